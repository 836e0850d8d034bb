/*
 * Describes one map record stored by Room as a table row: an auto-numbered id plus four text
 * columns, each read through a getter, with an empty constructor and one that sets every field.
 */
package com.renrelio.banbanof.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MapsEntity {
    /**
     * When left at 0, this id is filled in by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public MapsEntity() {
    }

    public String getName_map() {
        return name_map;
    }

    public String getMap_url() {
        return map_url;
    }

    public String getView_map() {
        return view_map;
    }

    public String getDes_map() {
        return des_map;
    }

    /**
     * The column names are fixed here, so renaming a Java field does not change the stored schema.
     */
    @ColumnInfo(name = "name_map")
    public String name_map;
    @ColumnInfo(name = "map_url")
    public String map_url;
    @ColumnInfo(name = "view_map")
    public String view_map;
    @ColumnInfo(name = "des_map")
    public String des_map;

    public MapsEntity(int id, String name_map, String map_url, String view_map, String des_map) {
        this.id = id;
        this.name_map = name_map;
        this.map_url = map_url;
        this.view_map = view_map;
        this.des_map = des_map;
    }
}
