package com.renrelio.banbanof.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AddonsEntity {
    /**
     * With autoGenerate, an id of 0 on insert tells Room to assign the next key; the five-argument
     * constructor can still set an explicit id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public AddonsEntity() {
    }

    public String getName_add() {
        return name_add;
    }

    public String getAdd_url() {
        return add_url;
    }

    public String getView_add() {
        return view_add;
    }

    public String getDes_add() {
        return des_add;
    }

    @ColumnInfo(name = "name_add")
    public String name_add;
    @ColumnInfo(name = "add_url")
    public String add_url;
    @ColumnInfo(name = "view_add")
    public String view_add;
    @ColumnInfo(name = "des_add")
    public String des_add;

    public AddonsEntity(int id, String name_add, String add_url, String view_add, String des_add) {
        this.id = id;
        this.name_add = name_add;
        this.add_url = add_url;
        this.view_add = view_add;
        this.des_add = des_add;
    }
}
