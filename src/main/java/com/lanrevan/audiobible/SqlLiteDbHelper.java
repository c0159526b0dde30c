/*
 * Reads book titles and chapter rows for the chosen language from a pre-built SQLite file, copying
 * that file out of the app's assets on first use. Each query method reloads the database and table
 * names from the "language1" preferences into the static value and table fields. It then clears
 * one shared list on Constant, adds one HashMap per row and returns null. openDataBase sets value,
 * and CopyDataBaseFromAsset and getDatabasePath both read it, so it must run before them.
 */
package com.lanrevan.audiobible;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class SqlLiteDbHelper extends SQLiteOpenHelper {



    /**
     * Static, so every instance shares them. They are overwritten on each query and on
     * openDataBase.
     */
    public static String value = "";
    public static String table = "";
    private static final String DB_PATH_SUFFIX = "/databases/";
    public String database;
    private static final int DATABASE_VERSION = 1;
    /**
     * Static, so the context of the most recently constructed helper is the one all instances use.
     */
    static Context ctx;
    public SqlLiteDbHelper(Context context) {
        // Reads "database" from whichever preferences Constant.notification_pref refers to at this
        // moment, so that field must be non-null. The query methods later switch it to
        // "language1".
        super(context, Constant.notification_pref.getString("database", ""), null, DATABASE_VERSION);
        this.ctx = context;



    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Runs the same testament '1' title query as get_testament_title_1, but fills
     * Constant.ArrayList.
     */
    public String getallids_paticular_category() {

        Constant.ArrayList.clear();
        Constant.notification_pref = ctx.getSharedPreferences("language1", Context.MODE_PRIVATE);
        value = Constant.notification_pref.getString("database", "");
        table = Constant.notification_pref.getString("table", "");
        SQLiteDatabase db = this.getReadableDatabase();
        // A table name cannot be bound as a ? parameter, so it is spliced in between backticks.
        String selectQuery = "SELECT distinct `title` FROM `"+table+"` WHERE testament='1'";

        Cursor c = db.rawQuery(selectQuery, new String[] {});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                String title = c.getString(c.getColumnIndex("title"));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", title);
                Constant.ArrayList.add(map);


            } while (c.moveToNext());
        }

        c.close();
        return null;


    }


    public String get_testament_title_1() {
        Constant.testament_1_books.clear();
        Constant.notification_pref = ctx.getSharedPreferences("language1", Context.MODE_PRIVATE);
        value = Constant.notification_pref.getString("database", "");
        table = Constant.notification_pref.getString("table", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT distinct `title` FROM `"+table+"` WHERE testament='1'";

        Cursor c = db.rawQuery(selectQuery, new String[] {});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                String title = c.getString(c.getColumnIndex("title"));

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", title);
                Constant.testament_1_books.add(map);


            } while (c.moveToNext());
        }

        c.close();
        return null;


    }



    /**
     * Same steps as get_testament_title_1, but for testament '2' rows, filling
     * Constant.testament_2_books.
     */
    public String get_testament_title_2() {
        Constant.testament_2_books.clear();
        Constant.notification_pref = ctx.getSharedPreferences("language1", Context.MODE_PRIVATE);
        value = Constant.notification_pref.getString("database", "");
        table = Constant.notification_pref.getString("table", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT distinct `title` FROM `"+table+"` WHERE testament='2'";

        Cursor c = db.rawQuery(selectQuery, new String[] {});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                String title = c.getString(c.getColumnIndex("title"));

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", title);
                Constant.testament_2_books.add(map);


            } while (c.moveToNext());
        }

        c.close();
        return null;


    }

    /**
     * Collects every row whose title matches, keeping chapter, id and title per map. The title is
     * bound as a parameter.
     */
    public String get_chapter1(String title) {
        Constant.testament_1_chapter.clear();
        Constant.notification_pref = ctx.getSharedPreferences("language1", Context.MODE_PRIVATE);
        value = Constant.notification_pref.getString("database", "");
        table = Constant.notification_pref.getString("table", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM `"+table+"` WHERE title=?";
        Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(title)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                String chapter = c.getString(c.getColumnIndex("chapter"));
                String id = c.getString(c.getColumnIndex("id"));
                String title1= c.getString(c.getColumnIndex("title"));


                HashMap<String, String> map = new HashMap<String, String>();
                map.put("chapter", chapter);
                map.put("id", id);
                map.put("title", title1);
                Constant.testament_1_chapter.add(map);


            } while (c.moveToNext());
        }

        c.close();
        return null;


    }

    /**
     * Same as get_chapter1, but fills Constant.testament_2_chapter.
     */
    public String get_chapter2(String title) {
        Constant.testament_2_chapter.clear();
        Constant.notification_pref = ctx.getSharedPreferences("language1", Context.MODE_PRIVATE);
        value = Constant.notification_pref.getString("database", "");
        table = Constant.notification_pref.getString("table", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM `"+table+"` WHERE title=?";
        Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(title)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                String chapter = c.getString(c.getColumnIndex("chapter"));
                String id = c.getString(c.getColumnIndex("id"));
                String title1= c.getString(c.getColumnIndex("title"));


                HashMap<String, String> map = new HashMap<String, String>();
                map.put("chapter", chapter);
                map.put("id", id);
                map.put("title", title1);
                Constant.testament_2_chapter.add(map);


            } while (c.moveToNext());
        }

        c.close();
        return null;


    }


    /**
     * Copies the asset named by value to dataDir/databases/value in 1024-byte chunks. Example:
     * value "Engdb.sqlite" produces dataDir/databases/Engdb.sqlite. FileOutputStream truncates any
     * existing file at that path.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = ctx.getAssets().open(value);
        Log.e("welcome",value);

        // Path of the database file to write
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();

        // Open the database file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + value;
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        Constant.notification_pref = ctx.getSharedPreferences("language1", Context.MODE_PRIVATE);
        value = Constant.notification_pref.getString("database", "");
        Log.e("value",value);


        File dbFile = ctx.getDatabasePath(value);

        // The asset is copied only when no file exists yet. An existing file is opened as it is.
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // The IOException is rethrown unchecked, so a missing asset fails the call instead
                // of opening an empty database.
                throw new RuntimeException("Error creating source database", e);
            }
        }

        // NO_LOCALIZED_COLLATORS skips Android's locale metadata setup. CREATE_IF_NECESSARY lets
        // the open succeed even if the file is absent.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }






}
