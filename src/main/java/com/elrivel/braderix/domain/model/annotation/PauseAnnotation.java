/*
 * Defines the pause annotation: a base annotation with an empty title and empty content, holding
 * only a moment and tagged PAUSE. It parcels exactly like its base and is edited in
 * PauseAnnotationDialog.
 */
package com.elrivel.braderix.domain.model.annotation;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.presentation.ui.dialogs.PauseAnnotationDialog;

public class PauseAnnotation extends BaseAnnotation {
    public static final Parcelable.Creator<PauseAnnotation> CREATOR = new Parcelable.Creator<PauseAnnotation>() {
        @Override
        public PauseAnnotation createFromParcel(Parcel in) {
            return new PauseAnnotation(in);
        }

        @Override
        public PauseAnnotation[] newArray(int size) {
            return new PauseAnnotation[size];
        }
    };

    public PauseAnnotation() {
        setType(AnnotationType.PAUSE);
    }

    /**
     * Both title and content are empty strings, so only the moment tells one pause from another.
     */
    public PauseAnnotation(long moment) {
        super("", "", moment);
        setType(AnnotationType.PAUSE);
    }

    /**
     * Does not call setType, unlike the other constructors, so every field comes from the base
     * parcel read.
     */
    protected PauseAnnotation(Parcel in) {
        super(in);
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationMiliseconds) {
        // Uses the same extras and request code 301 as Marker and Picture, so the calling fragment
        // gets every annotation editor's result under one code.
        Intent picte = new Intent(fragment.C0(), PauseAnnotationDialog.class);
        picte.putExtra("ANNOTATION_KEY", this);
        picte.putExtra("DURATION_KEY", durationMiliseconds);
		fragment.startActivityForResult(picte,
                301);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
