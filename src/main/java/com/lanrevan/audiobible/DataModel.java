package com.lanrevan.audiobible;

/**
 * One language card of MainPage: its name, database file, table, stable id and flag drawable.
 */
public class DataModel {

    String name;
    String version;
    String table;
    Integer id;
    Integer image;

    public DataModel(String name, String version, String table, Integer id, Integer image) {
        this.name = name;
        this.version = version;
        this.table = table;
        this.id = id;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getTable() {
        return table;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImage() {
        return image;
    }
}
