/*
 * An Item of type PICTURE that also holds a source string and an optional File, and can share its
 * image through the system chooser. Its parcel is Item's layout followed by source and then the
 * File written as a Serializable, so the Parcel constructor reads them in that order after
 * super(in). Editing uses MarkerPictureDialog and request code 301, as Marker does.
 */
package com.elrivel.braderix.domain.model.item;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.dialogs.MarkerPictureDialog;

import java.io.File;

/**
 * Item of type PICTURE. Content holds the image path relative to the Braderix's directory.
 */
public class Picture extends Item {

    public Picture() {
        // super() runs implicitly here and sets DEFAULT, which this line replaces.
        this.setType(ItemType.PICTURE);
        source = "";
    }

    public Picture(String title, String imagePath, long position) {
        super(title, imagePath, position);
        this.setType(ItemType.PICTURE);
        source = "";
    }
    private String source;
    private File file;

    public File getFile() {
        return file;
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationInMilis) {
        Intent intent = new Intent(fragment.getContext(), MarkerPictureDialog.class);
        intent.putExtra("ITEM_KEY", this);
        intent.putExtra("DURATIONKEY_KEY", durationInMilis);

        fragment.startActivityForResult(intent, 301);

    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void share(Context context, Braderix braderix) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Resolves the image path against the Braderix's directory, which ends with a slash.
        File file = new File(braderix.getDirectory() + getContent());
        // With directory "/data/rec/" and content "img/1.jpg", the shared file is
        // "/data/rec/img/1.jpg".
        intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getUriForFile(context, file));
        intent.setType("image/*");
        // setFlags replaces all flags; this one lets the receiving app read the URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.source);
        // File is Serializable, so it is written that way; a null file is written and read back as
        // null.
        dest.writeSerializable(this.file);
    }

    protected Picture(Parcel in) {
        super(in);
        this.source = in.readString();
        this.file = (File) in.readSerializable();
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
