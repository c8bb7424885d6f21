/*
 * ActiveAndroid maps this class to the table of a recording's items. Each row holds a title,
 * content, a position and an int type. The Braderix column is the foreign key that
 * Braderix.getItems filters on and orders by position.
 */
package com.elrivel.braderix.storage.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Stored item of a recording. The type is an ItemType ordinal; deleting the recording deletes its
 * items.
 */
@Table(name = "Item")
public class Item extends Model {

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    /**
     * Sets the order of items within one recording, because Braderix.getItems sorts by this column
     * in ascending order.
     */
    @Column(name = "position")
    private long position;

    @Column(name = "type")
    private int type;

    /**
     * The column name must stay "Braderix", because that name is the one the where clause in
     * Braderix.getItems uses.
     */
    @Column(name = "Braderix", onDelete = Column.ForeignKeyAction.CASCADE)
    private Braderix braderix;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Braderix getBraderix() {
        return braderix;
    }

    public void setBraderix(Braderix braderix) {
        this.braderix = braderix;
    }
}
