/*
 * Defines the picture annotation, a base annotation whose content is used as an image path
 * relative to a Braderix directory. It appends a source string and a File to the base parcel data.
 * Editing opens MarkerPictureDialog, and sharing sends the image through a chooser using a content
 * URI from FileUtils with read permission granted.
 */
package com.elrivel.braderix.domain.model.annotation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.dialogs.MarkerPictureDialog;

import app.common.core.util.FileUtils;

import java.io.File;

public class Picture extends BaseAnnotation {
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
    /**
     * Starts as an empty string in both public constructors and is parcelled right after the base
     * fields.
     */
    private String source;
    private File file;

    public Picture() {
        setType(AnnotationType.PICTURE);
        source = "";
    }

    public Picture(String title, String path, long mSeconds) {
        super(title, path, mSeconds);
        setType(AnnotationType.PICTURE);
        source = "";
    }

    /**
     * Reads source and then file in the same order writeToParcel writes them; swapping either side
     * would misread the parcel.
     */
    protected Picture(Parcel in) {
        super(in);
        source = in.readString();
        file = (File) in.readSerializable();
    }

    public File getFile() {
        return file;
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationMiliseconds) {
        Intent picture = new Intent(fragment.C0(), MarkerPictureDialog.class);
        picture.putExtra("ANNOTATION_KEY", this);
        picture.putExtra("DURATION_KEY", durationMiliseconds);
		fragment.startActivityForResult(picture,
                301);
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void share(Context context, Braderix braderix) {
        Intent intentShare = new Intent();
        intentShare.setAction(Intent.ACTION_SEND);

        // The directory and the content are joined as plain strings with no separator inserted, so
        // one of them must already carry it.
        File file = new File(braderix.getDirectory() + getContent());
        Uri uri = FileUtils.getUriForFile(context, file);

        intentShare.putExtra(Intent.EXTRA_STREAM, uri);
        intentShare.setType("image/*");
        // setFlags replaces all flags with the read grant, which lets the receiving app open the
        // content URI without storage access of its own.
        intentShare.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intentShare, context.getString(R.string.share)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(source);
        parcel.writeSerializable(file);
    }
}
