/*
 * Defines the marker annotation: a base annotation with a title, empty content and a moment,
 * tagged MARKER. It travels as a Parcelable and is edited in MarkerPictureDialog.
 */
package com.elrivel.braderix.domain.model.annotation;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.presentation.ui.dialogs.MarkerPictureDialog;

public class Marker extends BaseAnnotation {
    public static final Parcelable.Creator<Marker> CREATOR = new Parcelable.Creator<Marker>() {
        @Override
        public Marker createFromParcel(Parcel in) {
            return new Marker(in);
        }

        @Override
        public Marker[] newArray(int size) {
            return new Marker[size];
        }
    };

    public Marker() {
        setType(AnnotationType.MARKER);
    }

    /**
     * Content is passed as an empty string, so a marker carries only its title and moment.
     */
    public Marker(String title, long moment) {
        super(title, "", moment);
        setType(AnnotationType.MARKER);
    }

    /**
     * Unlike the other constructors this one does not call setType, so the type is whatever the
     * base parcel read leaves.
     */
    protected Marker(Parcel in) {
        super(in);
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationMiliseconds) {
        // The annotation itself and the duration travel as extras, and the dialog's result comes
        // back to the fragment under request code 301.
        Intent picte = new Intent(fragment.C0(), MarkerPictureDialog.class);
        picte.putExtra("ANNOTATION_KEY", this);
        picte.putExtra("DURATION_KEY", durationMiliseconds);
		fragment.startActivityForResult(picte,
                301);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Adds no fields, so the parcel layout is exactly the base layout that Marker(Parcel) reads
     * back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
