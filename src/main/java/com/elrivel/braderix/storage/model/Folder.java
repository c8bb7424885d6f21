package com.elrivel.braderix.storage.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Stored folder. The default folder is the row with an empty name.
 */
@Table(name = "Folder")
public class Folder extends Model {

    @Column(name = "name")
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
