/*
 * Holds the metadata of one record file (title, file name, directory, duration, date and folder)
 * plus a list of Item entries, and passes it between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle fields in the same order, and
 * BraderixCreator calls that constructor. equals and hashCode use only id.
 */
package com.elrivel.braderix.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivel.braderix.domain.model.item.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Braderix implements Parcelable {

    private long id;
    private String title;
    private String recordFileName;
    private String directory;
    private long durationInMilis;
    private Date date;
    private List<Item> items;
    private Folder2 folder;
    /**
     * Not parceled, so an instance rebuilt from a Parcel always starts as true from this
     * initializer.
     */
    private boolean isExists = true;

    public Braderix() {
        // Starts empty so addItem works before setItems is ever called.
        items = new ArrayList<>();
    }

    public void addItem(Item item) {
        items.add(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Braderix.class != o.getClass()) return false;
        Braderix braderix = (Braderix) o;
        // Only id counts: two unsaved instances both at id 0 compare equal whatever their content.
        return getId() == braderix.getId();
    }

    public Date getDate() {
        return date;
    }

    public String getDirectory() {
        return directory;
    }

    public long getDurationInMilis() {
        return durationInMilis;
    }

    public Folder2 getFolder() {
        return folder;
    }

    public long getId() {
        return id;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public String getRecordFilePath() {
        // Relies on the trailing slash that setDirectory adds: "/data/rec/" + "a.m4a" gives
        // "/data/rec/a.m4a".
        return getDirectory() + getRecordFileName();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, matching equals, which also uses only id; id 5
        // hashes to 5.
        return (int) (getId() ^ (getId() >>> 32));
    }

    public boolean isExists() {
        return isExists;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDirectory(String dir) {
        // A null argument leaves the previous directory unchanged.
        if (dir != null) {
            directory = dir.trim();
            // " /data/rec " becomes "/data/rec/"; a path that already ends in a slash gains
            // nothing.
            if (!directory.endsWith("/")) {
                directory = String.format("%s/", directory);
            }
        }
    }

    public void setDurationInMilis(long durationInMilis) {
        this.durationInMilis = durationInMilis;
    }

    public void setExists(boolean exists) {
        isExists = exists;
    }

    public void setFolder(Folder2 folder) {
        this.folder = folder;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setRecordFileName(String fileName) {
        this.recordFileName = fileName.trim();
    }

    public void setTitle(String value) {
        this.title = value.trim();
    }

    @Override
    public String toString() {
        return "Braderix{" +
                "id=" + id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // -1 stands for a missing date; the Parcel constructor turns it back into null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.recordFileName);
        dest.writeLong(this.durationInMilis);
        // Each element is written with its class name, so subclass items come back through their
        // own CREATOR.
        dest.writeList(this.items);
        dest.writeString(this.directory);
        dest.writeParcelable(this.folder, flags);
    }

    protected Braderix(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.recordFileName = in.readString();
        this.durationInMilis = in.readLong();
        // readList appends into the list it is given, so the list must exist first.
        this.items = new ArrayList<>();
        in.readList(this.items, Item.class.getClassLoader());
        this.directory = in.readString();
        this.folder = in.readParcelable(Folder2.class.getClassLoader());
    }

    public static final Parcelable.Creator<Braderix> CREATOR = new BraderixCreator();
}
