package com.elrivel.braderix.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Braderix through its protected Parcel constructor, in write order.
 */
final class BraderixCreator implements Parcelable.Creator<Braderix> {
    @Override
    public Braderix createFromParcel(Parcel source) {
        return new Braderix(source);
    }

    @Override
    public Braderix[] newArray(int size) {
        return new Braderix[size];
    }
}
