/*
 * Base entry of a Braderix item list: a title, content and position plus an ItemType tag, with an
 * id and a creation-time tempId that together decide equality. Subclasses set their own type and
 * override openEditDialog and share, which do nothing here. The parcel layout is id, tempId,
 * title, content, position, then the type's ordinal, and subclasses append their own fields after
 * it.
 */
package com.elrivel.braderix.domain.model.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.domain.model.Braderix;

import java.util.Date;

public class Item implements Parcelable {

    public Item() {
        this.title = "";
        this.content = "";
        this.position = 0;
        // Current time in milliseconds, so items built in the same millisecond get the same
        // tempId.
        this.tempId = new Date().getTime();
        this.type = ItemType.DEFAULT;
    }

    public Item(String title, String content, long position) {
        // this() runs first to set tempId and the DEFAULT type; the fields are then overwritten
        // without trimming.
        this();
        this.content = content;
        this.title = title;
        this.position = position;
    }

    private long id;
    private long tempId;
    private String title;
    private String content;
    private long position;
    private ItemType type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item itemBase = (Item) o;
        if (getId() != itemBase.getId()) return false;
        // Both ids must match, so two unsaved items with id 0 differ only when their tempIds
        // differ.
        return getTempId() == itemBase.getTempId();
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public long getPosition() {
        return position;
    }

    public long getTempId() {
        return tempId;
    }

    public String getTitle() {
        return title;
    }

    public ItemType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (int) (getTempId() ^ (getTempId() >>> 32));
        return result;
    }

    public void openEditDialog(Fragment fragment, long durationInMilis) {
    }

    public void setContent(String value) {
        // Null or empty input keeps the current content; "  a  " becomes "a", and "   " becomes
        // "".
        if (value != null && !value.equals("")) {
            this.content = value.trim();
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(long value) {
        position = value;
    }

    public void setTempId(long tempId) {
        this.tempId = tempId;
    }

    public void setTitle(String value) {
        // trim() on a null value throws NullPointerException.
        this.title = value.trim();
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void share(Context context, Braderix braderix) {
    }

    @Override
    public String toString() {
        return "Item{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", position=" + position +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.tempId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.position);
        // -1 marks a missing type; otherwise the ordinal is written, which the Parcel constructor
        // uses as an index into ItemType.values().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    protected Item(Parcel in) {
        this.id = in.readLong();
        this.tempId = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.position = in.readLong();
        int tmpType = in.readInt();
        // Indexes by declaration order, not through ItemType.getValue; for the current constants
        // both give the same result.
        this.type = tmpType == -1 ? null : ItemType.values()[tmpType];
    }

    /**
     * Always builds a plain Item; subclasses declare their own CREATOR, which Parcel uses when a
     * subclass was written through writeParcelable or writeList.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
