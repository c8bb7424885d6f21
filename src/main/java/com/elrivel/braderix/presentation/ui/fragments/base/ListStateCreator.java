/*
 * Rebuilds AbstractListFragment.ParcelableString objects from a Parcel through their Parcel
 * constructor, and makes empty typed arrays of the requested size for the Parcelable machinery.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ListStateCreator implements Parcelable.Creator<AbstractListFragment.ParcelableString> {
    @Override
    public AbstractListFragment.ParcelableString createFromParcel(final Parcel source) {
        return new AbstractListFragment.ParcelableString(source);
    }

    @Override
    public AbstractListFragment.ParcelableString[] newArray(final int size) {
        return new AbstractListFragment.ParcelableString[size];
    }
}
