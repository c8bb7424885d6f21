package com.elrivel.braderix.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a Braderix with a label string. The Braderix is nested in the same parcel.
 */
public class BraderixRef implements Parcelable {

    public BraderixRef(Braderix braderix, String label) {
        this.label = label;
        this.braderix = braderix;
    }

    private String label;
    private Braderix braderix;

    public Braderix getBraderix() {
        return braderix;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        // Written after the label. The Parcel constructor reads it second, using Braderix's class
        // loader.
        dest.writeParcelable(this.braderix, flags);
    }

    protected BraderixRef(Parcel in) {
        this.label = in.readString();
        this.braderix = in.readParcelable(Braderix.class.getClassLoader());
    }

    public static final Parcelable.Creator<BraderixRef> CREATOR = new BraderixRefCreator();
}
