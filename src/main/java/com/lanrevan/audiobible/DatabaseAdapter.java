/*
 * Keeps the chosen languages in a small SQLite table and copies them into a shared list. Call
 * open() before insert, delete1, fav_total_idbased or exisit_cloud_data, because each of them uses
 * the database that open() sets. The Helper creates the table the first time the file is opened.
 */
package com.lanrevan.audiobible;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The languages the user picked, in the order they were picked. exisit_cloud_data copies them
 * into Constant.Bookmark, whose first entry is the active language.
 */
public class DatabaseAdapter {

    private static final String DATABASE_NAME = "languages.db";
    private static final String TABLE = "language";

    private final Helper helper;
    /**
     * Null until open() runs, and every query method dereferences it.
     */
    private SQLiteDatabase db;

    public DatabaseAdapter(Context context) {
        helper = new Helper(context);
    }

    public DatabaseAdapter open() {
        // getWritableDatabase runs Helper.onCreate the first time the file is created.
        db = helper.getWritableDatabase();
        return this;
    }

    /**
     * Appends a row and returns its row id, or -1 when SQLite rejects the insert. No column is
     * unique, so inserting a language twice leaves two rows.
     */
    public long insert(String name, String database, String table, String id) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("database_file", database);
        values.put("table_name", table);
        values.put("language_id", id);
        return db.insert(TABLE, null, values);
    }

    /**
     * Removes every row with this name and returns how many were removed, which is 0 when none
     * matched.
     */
    public int delete1(String name) {
        return db.delete(TABLE, "name=?", new String[]{name});
    }

    /** Rows stored for the language with this id: 0 when it is not chosen. */
    public int fav_total_idbased(String id) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE language_id=?", new String[]{id});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Refills Constant.Bookmark with the stored languages in the order they were chosen. */
    public void exisit_cloud_data() {
        Constant.Bookmark.clear();
        // ORDER BY _id gives insertion order because AUTOINCREMENT ids only grow. The empty
        // argument array binds nothing.
        Cursor c = db.rawQuery("SELECT name, database_file, table_name FROM " + TABLE + " ORDER BY _id", new String[]{});
        try {
            while (c.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("newsid", c.getString(0));
                map.put("database", c.getString(1));
                map.put("table", c.getString(2));
                Constant.Bookmark.add(map);
            }
        } finally {
            c.close();
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The _id AUTOINCREMENT column supplies the order that exisit_cloud_data reads.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " database_file TEXT, table_name TEXT, language_id TEXT)");
        }

        /**
         * Nothing runs here. The schema version passed to the constructor stays 1.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
