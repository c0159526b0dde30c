/*
 * Drives the Illustration Bible screen under Robolectric. A language stored in the "language1"
 * preferences picks the captions shown, and a tile tap must start Image_Second_page, whose pager
 * is filled with that category's verses from the server. AppHost.prepare runs before each test.
 * The tests idle the main looper through AppHost.idleUntil because the next screen starts only
 * after the load finishes.
 */
package com.lanrevan.audiobible;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the Illustration Bible's captions and a category's image verses from the server. */
@RunWith(RobolectricTestRunner.class)
public class ImageBibleTest {

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    private ImageBible open(String language) {
        // commit writes synchronously, so the choice is stored before buildActivity runs onCreate
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("language1", Context.MODE_PRIVATE)
                .edit().putString("language", language).commit();
        return Robolectric.buildActivity(ImageBible.class).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a tile and idles until an activity start is recorded; peek leaves it queued, so the
     * final get returns that same intent.
     */
    private static Intent tap(ImageBible screen, int tile) throws InterruptedException {
        final ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(tile).performClick();
        AppHost.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void tileShowsTheCategoryVersesFromTheServer() throws Exception {
        ImageBible screen = open("English");
        assertEquals("Love", text(screen, R.id.love_text_second));
        assertEquals("Old Testament", text(screen, R.id.old_text_second));

        Intent intent = tap(screen, R.id.Love);
        assertEquals(Image_Second_page.class.getName(), intent.getComponent().getClassName());
        // The extras are named against their content: "language" carries the lower-cased category
        // and "image_testament" the lower-cased chosen language.
        assertEquals("love", intent.getStringExtra("language"));
        assertEquals("english", intent.getStringExtra("image_testament"));

        Image_Second_page verses = Robolectric.buildActivity(Image_Second_page.class, intent).setup().get();
        ViewPager pager = verses.findViewById(R.id.pagerview);
        // Love has three verses on the host, and the first page shows the first verse and its
        // reference.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Beloved, let us love one another: for love is of God; and every one that loveth"
                + " is born of God, and knoweth God", text(verses, R.id.view_text));
        assertEquals("1 John 4:7", text(verses, R.id.view_genis));
    }

    @Test
    public void swedishUserGetsSwedishVerses() throws Exception {
        ImageBible screen = open("Swedish");
        assertEquals("Kärlek", text(screen, R.id.love_text_second));

        Intent intent = tap(screen, R.id.Love);
        assertEquals("swedish", intent.getStringExtra("image_testament"));
        // Unlike the lower-cased keys, "testament" carries the caption as displayed, here the
        // Swedish one.
        assertEquals("Kärlek", intent.getStringExtra("testament"));
        Image_Second_page verses = Robolectric.buildActivity(Image_Second_page.class, intent).setup().get();
        assertEquals("1 Korinthierbrevet 13:13", text(verses, R.id.view_genis));
    }

    /** J15: a load that fails (no network) hides the spinner, and a later tap loads the category. */
    @Test
    public void failedLoadHidesTheSpinner() throws Exception {
        ImageBible screen = open("English");
        // Kept so the finally block can put the proxy back for the later, successful tap.
        String port = System.getProperty("http.proxyPort");
        int closed = AppHost.closedPort();
        // The app's web hosts are reached through the proxy setting: a closed port is no network.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        final Dialog spinner;
        try {
            screen.findViewById(R.id.Love).performClick();
            // Checked before any idling, so the click itself must put the spinner up.
            spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            // Waits for the failed load to dismiss the spinner; spinner is final so the lambda can
            // read it.
            AppHost.idleUntil(() -> !spinner.isShowing());
        } finally {
            // Restored even when an assertion fails, so other tests still reach the host.
            System.setProperty("http.proxyPort", port);
        }
        // A failed load must not start Image_Second_page.
        assertNull(shadowOf(screen).getNextStartedActivity());

        Intent intent = tap(screen, R.id.Love);
        // The retry shows a new dialog instead of reusing the dismissed one.
        assertNotSame(spinner, ShadowDialog.getLatestDialog());
        assertEquals("love", intent.getStringExtra("language"));
    }
}
