/*
 * Holds a folder's id and name as a Parcelable. Equality and hashing use only id. The parcel
 * carries id and then name, and the Parcel constructor reads them back in that order when
 * FolderCreator calls it.
 */
package com.elrivel.braderix.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Folder2 implements Parcelable {

    /**
     * Defaults to id 0 and an empty name rather than null.
     */
    public Folder2() {
        this.id = 0;
        this.name = "";
    }

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Folder2.class != o.getClass()) return false;
        Folder2 folder = (Folder2) o;
        // Name is ignored: two folders with id 3 are equal even if their names differ.
        return getId() == folder.getId();
    }

    @Override
    public int hashCode() {
        return (int) (getId() ^ (getId() >>> 32));
    }

    @Override
    public String toString() {
        return "Folder{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: long first, then string.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected Folder2(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Folder2> CREATOR = new FolderCreator();
}
