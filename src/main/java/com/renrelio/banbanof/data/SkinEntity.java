/*
 * Holds one skin record as a Room row: an auto-numbered id, three text columns read through
 * getters, and two constructors, one empty and one that sets every field.
 */
package com.renrelio.banbanof.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SkinEntity {
    /**
     * When left at 0, the id is assigned by Room as the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "name_skin")
    public String name_skin;
    @ColumnInfo(name = "skin_url")
    public String skin_url;
    @ColumnInfo(name = "view_skin")
    public String view_skin;

    public SkinEntity() {
    }

    public String getName_skin() {
        return name_skin;
    }

    public String getSkin_url() {
        return skin_url;
    }

    public String getView_skin() {
        return view_skin;
    }

    public SkinEntity(int id, String name_skin, String skin_url, String view_skin) {
        this.id = id;
        this.name_skin = name_skin;
        this.skin_url = skin_url;
        this.view_skin = view_skin;
    }
}
