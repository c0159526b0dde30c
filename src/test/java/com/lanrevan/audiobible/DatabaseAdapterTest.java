/*
 * Checks that language rows inserted through DatabaseAdapter come back through exisit_cloud_data
 * in the static Constant.Bookmark list. The list must keep the order of insertion, not repeat rows
 * when loaded more than once, and reflect a deletion by name.
 */
package com.lanrevan.audiobible;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The stored language choices behind MainPage and the audio home. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    private DatabaseAdapter adapter;

    @Before
    public void setUp() {
        adapter = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
        adapter.insert("Tamil", "Tamil_Bible.sqlite", "Bible_Tamil", "18");
        adapter.insert("English", "Engdb.sqlite", "Bible_English", "3");
        adapter.insert("Latin", "Latin_bible.sqlite", "Bible_Latin", "9");
    }

    @Test
    public void bookmarkKeepsTheOrderOfChoiceWithoutDuplicates() {
        adapter.exisit_cloud_data();
        // A second load must replace the static list, not append to it, so the size stays 3 rather
        // than 6.
        adapter.exisit_cloud_data();
        assertEquals(3, Constant.Bookmark.size());
        assertEquals("Tamil", Constant.Bookmark.get(0).get("newsid"));
        assertEquals("Tamil_Bible.sqlite", Constant.Bookmark.get(0).get("database"));
        assertEquals("Bible_Tamil", Constant.Bookmark.get(0).get("table"));
        assertEquals("Latin", Constant.Bookmark.get(2).get("newsid"));
    }

    @Test
    public void deleteByNameAndCountById() {
        // The fourth insert argument is the id, and only English was stored with "3", so exactly
        // one row matches until delete1 removes it by name.
        assertEquals(1, adapter.fav_total_idbased("3"));
        adapter.delete1("English");
        assertEquals(0, adapter.fav_total_idbased("3"));
        adapter.exisit_cloud_data();
        assertEquals(2, Constant.Bookmark.size());
        // With English gone, Latin moves from index 2 to 1, so order survives the gap.
        assertEquals("Latin", Constant.Bookmark.get(1).get("newsid"));
    }
}
