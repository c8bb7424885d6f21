/*
 * Rebuilds Folder2 objects from a Parcel through their protected constructor and allocates typed
 * arrays; Folder2.CREATOR holds it.
 */
package com.elrivel.braderix.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FolderCreator implements Parcelable.Creator<Folder2> {
    @Override
    public Folder2 createFromParcel(Parcel source) {
        return new Folder2(source);
    }

    @Override
    public Folder2[] newArray(int size) {
        return new Folder2[size];
    }
}
