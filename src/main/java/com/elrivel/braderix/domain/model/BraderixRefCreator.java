package com.elrivel.braderix.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BraderixRef through its protected Parcel constructor, in write order.
 */
final class BraderixRefCreator implements Parcelable.Creator<BraderixRef> {
    @Override
    public BraderixRef createFromParcel(Parcel source) {
        return new BraderixRef(source);
    }

    @Override
    public BraderixRef[] newArray(int size) {
        return new BraderixRef[size];
    }
}
