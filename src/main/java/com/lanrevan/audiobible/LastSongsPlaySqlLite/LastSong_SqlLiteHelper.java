package com.lanrevan.audiobible.LastSongsPlaySqlLite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrevan.audiobible.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The twin of SqlLiteDbHelper for the "last listened" record: the bundled Bible database and its
 * table are those named by prefs "sql_language1" (keys "sql_database", "sql_table"), and the
 * results go to the Constant.sql_* lists (Constant.ArrayList for getallids_paticular_category).
 * The database name is bound at construction, as in SqlLiteDbHelper.
 */
public class LastSong_SqlLiteHelper extends SQLiteOpenHelper {

    private static final String PREFS = "sql_language1";
    private final Context ctx;
    private final String database;

    public LastSong_SqlLiteHelper(Context context) {
        this(context, context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("sql_database", ""));
    }

    private LastSong_SqlLiteHelper(Context context, String database) {
        super(context, database, null, 1);
        this.ctx = context;
        this.database = database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Copies the record's database from the assets on first use and opens it. */
    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(database);
        if (!dbFile.exists()) {
            try {
                copyDataBaseFromAsset(dbFile);
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return getReadableDatabase();
    }

    private void copyDataBaseFromAsset(File dbFile) throws IOException {
        dbFile.getParentFile().mkdirs();
        InputStream in = ctx.getAssets().open(database);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /** Fills Constant.ArrayList with the Old Testament book titles (key title). */
    public String getallids_paticular_category() {
        fill(Constant.ArrayList, "SELECT distinct `title` FROM `" + table() + "` WHERE testament='1'", null, "title");
        return null;
    }

    /** Fills Constant.sql_testament_1_books with the Old Testament book titles (key title). */
    public String get_testament_title_1() {
        fill(Constant.sql_testament_1_books, "SELECT distinct `title` FROM `" + table() + "` WHERE testament='1'", null, "title");
        return null;
    }

    /** Fills Constant.sql_testament_2_books with the New Testament book titles (key title). */
    public String get_testament_title_2() {
        fill(Constant.sql_testament_2_books, "SELECT distinct `title` FROM `" + table() + "` WHERE testament='2'", null, "title");
        return null;
    }

    /** Fills Constant.sql_testament_1_chapter with that book's rows (keys chapter, id, title). */
    public String get_chapter1(String title) {
        fill(Constant.sql_testament_1_chapter, "SELECT * FROM `" + table() + "` WHERE title=?", title, "chapter", "id", "title");
        return null;
    }

    /** Fills Constant.sql_testament_2_chapter with that book's rows (keys chapter, id, title). */
    public String get_chapter2(String title) {
        fill(Constant.sql_testament_2_chapter, "SELECT * FROM `" + table() + "` WHERE title=?", title, "chapter", "id", "title");
        return null;
    }

    private String table() {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString("sql_table", "");
    }

    /** Clears the list, then adds one map per row holding the given columns. */
    private void fill(ArrayList<HashMap<String, String>> list, String sql, String arg, String... columns) {
        list.clear();
        Cursor c = openDataBase().rawQuery(sql, arg == null ? new String[0] : new String[]{arg});
        try {
            while (c.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                for (String column : columns) {
                    map.put(column, c.getString(c.getColumnIndexOrThrow(column)));
                }
                list.add(map);
            }
        } finally {
            c.close();
        }
    }
}
