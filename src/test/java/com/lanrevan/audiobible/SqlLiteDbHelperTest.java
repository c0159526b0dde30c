/*
 * Checks, under Robolectric, that SqlLiteDbHelper reads the bundled English database in order:
 * each test points the helper at a file and table, opens it, runs a loader and inspects the shared
 * lists on Constant that the loader fills.
 */
package com.lanrevan.audiobible;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The bundled Bible databases as SqlLiteDbHelper reads them for the active language. */
@RunWith(RobolectricTestRunner.class)
public class SqlLiteDbHelperTest {

    /**
     * Puts the database file and table into the language1 preferences and passes them through
     * Constant.notification_pref before the helper is built; commit writes at once, so the values
     * are stored before the constructor runs.
     */
    private SqlLiteDbHelper open(String database, String table) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("language1", Context.MODE_PRIVATE);
        prefs.edit().putString("database", database).putString("table", table).commit();
        Constant.notification_pref = prefs;
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        helper.openDataBase();
        return helper;
    }

    @Test
    public void booksOfEachTestamentComeInCanonicalOrder() {
        SqlLiteDbHelper helper = open("Engdb.sqlite", "Bible_English");
        // These loaders return nothing; their results land in Constant.testament_1_books and
        // testament_2_books.
        helper.get_testament_title_1();
        helper.get_testament_title_2();
        assertEquals(39, Constant.testament_1_books.size());
        assertEquals("Genesis", Constant.testament_1_books.get(0).get("title"));
        assertEquals("Malachi", Constant.testament_1_books.get(38).get("title"));
        assertEquals(27, Constant.testament_2_books.size());
        assertEquals("Matthew", Constant.testament_2_books.get(0).get("title"));
        assertEquals("Revelation", Constant.testament_2_books.get(26).get("title"));
    }

    @Test
    public void chaptersOfABookComeInOrder() {
        SqlLiteDbHelper helper = open("Engdb.sqlite", "Bible_English");
        helper.get_chapter1("Psalms");
        assertEquals(150, Constant.testament_1_chapter.size());
        // Chapters are strings padded to two digits, so "150" last at index 149 shows numeric
        // order; plain string order would end at "99".
        assertEquals("01", Constant.testament_1_chapter.get(0).get("chapter"));
        assertEquals("150", Constant.testament_1_chapter.get(149).get("chapter"));
        // Jude has one chapter, so exactly one entry.
        helper.get_chapter2("Jude");
        assertEquals(1, Constant.testament_2_chapter.size());
    }
}
