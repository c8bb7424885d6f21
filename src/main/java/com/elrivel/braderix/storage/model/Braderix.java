/*
 * ActiveAndroid maps this class to a table of recordings. Each field marked as a column is saved,
 * and the folder column links a row to a Folder row. getItems queries the Item table through that
 * table's foreign key back to this row's id. getmItems keeps the first such result on the
 * instance.
 */
package com.elrivel.braderix.storage.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stored recording. Its items are the Item rows that point at it, in position order.
 */
@Table(name = "Braderix")
public class Braderix extends Model {

    @Column(name = "title")
    private String title;

    @Column(name = "directory")
    private String directory;

    @Column(name = "recordFileName")
    private String recordFileName;

    @Column(name = "date")
    private Date date;

    @Column(name = "creationTime")
    private long creationTime;

    /**
     * The length of the recording, in milliseconds.
     */
    @Column(name = "durationInMilis")
    private long durationInMilis;

    /**
     * Saved as a link to a Folder row, not as a copy of its name.
     */
    @Column(name = "folder")
    private Folder folder;

    /**
     * This field has no Column annotation, so it is never saved. It only caches what getItems
     * returns.
     */
    private List<Item> mItems;

    public List<Item> getItems() {
        // A row that has not been saved has no id, so no Item can point at it yet. The empty list
        // means the query never runs with a null argument.
        if (getId() == null) {
            return new ArrayList<>();
        }
        // Each call runs a new query, so it also sees items saved after earlier calls. "Braderix"
        // is the name of Item's foreign key column.
        return new Select().from(Item.class).where("Braderix = ?", getId()).orderBy("position asc").execute();
    }

    /**
     * The items as loaded once for this instance.
     */
    public List<Item> getmItems() {
        // The first result is kept. Items added or removed later do not show here. A call made
        // before the first save caches an empty list, and that list stays after saving.
        if (mItems == null) {
            mItems = getItems();
        }
        return mItems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getDurationInMilis() {
        return durationInMilis;
    }

    public void setDurationInMilis(long durationInMilis) {
        this.durationInMilis = durationInMilis;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }
}
