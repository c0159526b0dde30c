/*
 * Drives the splash routing and the language grid under Robolectric. Tests share state through the
 * "not" and "language1" preference files and the static Constant.Bookmark list, so setUp resets
 * the host and empties that list before each test. Taps are followed by idling the main looper so
 * click handlers finish before the asserts, and stored languages are read back through
 * DatabaseAdapter into Constant.Bookmark.
 */
package com.lanrevan.audiobible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J1 and J2: the splash routing and the language grid (MainPage with its DatabaseAdapter). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Adapter positions of the first four cards; the tests depend on the grid listing languages in
     * this order.
     */
    private static final int BULGARIAN = 0, CZECH = 1, ENGLISH = 2, FRENCH = 3;

    @Before
    public void setUp() {
        AppHost.prepare();
        // Bookmark is static, so entries left by an earlier test would otherwise show up in
        // stored().
        Constant.Bookmark.clear();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Launches the splash and returns the screen it opens once its 2 s are over. */
    private static String launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The splash starts its next screen only after a delay, so the looper is driven until a
        // started activity is recorded rather than idled once.
        AppHost.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    /** J1: first launch opens the grid and records it; later launches open the audio home once submitted. */
    @Test
    public void splashRoutesByTheStoredFlags() throws Exception {
        // First launch has no Mainnumber yet, so it opens the grid and stores "1".
        assertEquals(MainPage.class.getName(), launch());
        assertEquals("1", prefs("not").getString("Mainnumber", null));

        // Mainnumber alone still routes to the grid; only Mainnumber_sub of "2" sends the splash
        // to MainAudio.
        assertEquals(MainPage.class.getName(), launch());

        prefs("not").edit().putString("Mainnumber_sub", "2").commit();
        assertEquals(MainAudio.class.getName(), launch());
    }

    private static View card(MainPage page, int position) {
        RecyclerView grid = page.findViewById(R.id.my_recycler_view);
        // Fails with a NullPointerException if the card at that position is not laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(MainPage page, int position, int face) {
        card(page, position).findViewById(face).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> stored() {
        // A fresh adapter reloads the stored rows into Constant.Bookmark; each row's newsid gives
        // the language name, in stored order.
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).open().exisit_cloud_data();
        List<String> names = new ArrayList<>();
        for (HashMap<String, String> language : Constant.Bookmark) {
            names.add(language.get("newsid"));
        }
        return names;
    }

    /** J2: up to three languages are stored, a chosen card is removed, submit makes the first active. */
    @Test
    public void chooseLanguagesAndSubmit() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // With nothing chosen, submit only shows a toast and starts no screen.
        page.findViewById(R.id.submit).performClick();
        assertEquals("Please select language", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // linear is the plain face, and tapping it stores the language; names are stored in tap
        // order, not grid order.
        tap(page, ENGLISH, R.id.linear);
        tap(page, BULGARIAN, R.id.linear);
        tap(page, CZECH, R.id.linear);
        assertEquals(Arrays.asList("English", "Bulgarian", "Czech"), stored());

        // A fourth choice is refused with a toast and leaves the three stored languages unchanged.
        tap(page, FRENCH, R.id.linear);
        assertEquals("Maximum Three Language only", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("English", "Bulgarian", "Czech"), stored());

        // linear_2 is the chosen face; tapping it removes Bulgarian and flips the card back to the
        // plain face.
        tap(page, BULGARIAN, R.id.linear_2);
        assertEquals(Arrays.asList("English", "Czech"), stored());
        assertEquals(View.VISIBLE, card(page, BULGARIAN).findViewById(R.id.linear).getVisibility());
        assertEquals(View.GONE, card(page, BULGARIAN).findViewById(R.id.linear_2).getVisibility());

        // Submit takes the first stored language, English, writes its name, database and table to
        // language1, sets the same Mainnumber_sub flag the splash checks, and opens MainAudio.
        page.findViewById(R.id.submit).performClick();
        SharedPreferences active = prefs("language1");
        assertEquals("English", active.getString("language", null));
        assertEquals("Engdb.sqlite", active.getString("database", null));
        assertEquals("Bible_English", active.getString("table", null));
        assertEquals("2", prefs("not").getString("Mainnumber_sub", null));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainAudio.class.getName(), next.getComponent().getClassName());
    }

    /** J2 (GAPS §7 MainPage): a recycled selected card rebound to a language not stored shows the plain face. */
    @Test
    public void recycledCardShowsThePlainFaceForALanguageNotStored() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        shadowOf(getMainLooper()).idle();
        tap(page, ENGLISH, R.id.linear);

        RecyclerView grid = page.findViewById(R.id.my_recycler_view);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(ENGLISH);
        // Rebinding English's chosen holder to Bulgarian, which is not stored, imitates recycling;
        // the holder must drop back to the plain face.
        grid.getAdapter().bindViewHolder(holder, BULGARIAN);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linear).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.linear_2).getVisibility());
    }
}
