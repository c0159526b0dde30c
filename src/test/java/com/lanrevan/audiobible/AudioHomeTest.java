/*
 * Drives the audio home screen (MainAudio) under Robolectric. Each test seeds stored languages and
 * preferences through home, builds the activity, taps views and idles the main looper, then checks
 * views, shared preferences, started intents, toasts and shown dialogs. setUp calls
 * AppHost.prepare and resets two static Constant fields that outlive a test. tearDown clears the
 * version property that the update test sets. Fetches run off the main thread, so tests that wait
 * on them poll with AppHost.idleUntil. Tests that reroute traffic change http.proxyPort and
 * restore it in a finally block.
 */
package com.lanrevan.audiobible;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio home (MainAudio): book grid, language chips, opening a book, update prompt, push registration, drawer. */
@RunWith(RobolectricTestRunner.class)
public class AudioHomeTest {

    /**
     * dialogShows compares this text with equals, so any change to the dialog's wording makes the
     * update test fail.
     */
    private static final String UPDATE = "New Version Available on PlayStore Please Update";
    /**
     * The update test sets this property to choose the value the app fetches under the key
     * "Audiobible". tearDown clears it so the next test starts without one.
     */
    private static final String VERSION_PROPERTY = "standin.remoteconfig.Audiobible";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Constant fields are static and keep their values between tests in this JVM. Audio_link
        // is emptied so a link assertion can't pass on a value left by an earlier test.
        AppHost.prepare();
        Constant.Audio_link = "";
        Constant.bulider_position = 1;
    }

    @After
    public void tearDown() {
        System.clearProperty(VERSION_PROPERTY);
    }

    /** Stores the languages as MainPage's cards and submit do (the first one active), then opens the audio home. */
    private MainAudio home(String... languages) {
        // For each name, indexOf finds its index in MyData.nameArray, and that same index picks
        // the version, table and id. A name not in the array gives -1 and an
        // ArrayIndexOutOfBoundsException.
        DatabaseAdapter stored = new DatabaseAdapter(app).open();
        for (String name : languages) {
            int i = Arrays.asList(MyData.nameArray).indexOf(name);
            stored.insert(name, MyData.versionArray[i], MyData.tableArray[i], String.valueOf(MyData.id_[i]));
        }
        // The first language passed becomes the active one in the "language1" preferences.
        int first = Arrays.asList(MyData.nameArray).indexOf(languages[0]);
        // commit writes synchronously, so the values are stored before the activity reads them at
        // creation.
        app.getSharedPreferences("not", Context.MODE_PRIVATE).edit().putString("Mainnumber_sub", "2").commit();
        app.getSharedPreferences("language1", Context.MODE_PRIVATE).edit()
                .putString("language", languages[0])
                .putString("database", MyData.versionArray[first])
                .putString("table", MyData.tableArray[first]).commit();
        // The user has granted what MainAudio asks for, so no permission screen comes first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // setup runs create, start and resume, so the returned screen has its views laid out.
        return Robolectric.buildActivity(MainAudio.class).setup().get();
    }

    private static void idle() {
        // Runs only tasks queued on the main looper. Work on background threads needs
        // AppHost.idleUntil instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.recycleview);
    }

    /** The label of a book cell (testament_item's title / testament_item2's title2). */
    private static TextView cell(Activity screen, int position) {
        // Idling first lets the RecyclerView bind its view holders. An unbound position returns a
        // null holder, and the next line then throws.
        idle();
        View item = grid(screen).findViewHolderForAdapterPosition(position).itemView;
        TextView label = item.findViewById(R.id.title);
        // Old and New Testament cells use different layouts, so the label is looked up under
        // either id.
        return label != null ? label : (TextView) item.findViewById(R.id.title2);
    }

    private static void tap(View view) {
        // performClick runs the listener synchronously; idling then runs whatever it posted.
        view.performClick();
        idle();
    }

    private static Intent nextScreen(Activity screen) throws InterruptedException {
        final ShadowActivity shadow = shadowOf(screen);
        // The start may be recorded only after a background fetch finishes. peek waits without
        // consuming; get then removes the intent, so a later call sees the following start.
        AppHost.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private static boolean dialogShows(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs with the platform message view can match; a dialog with a custom layout
            // gives null and is skipped.
            TextView shown = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && shown != null && message.equals(shown.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Taps a row of the screen's navigation drawer (FragmentDrawer's drawerList). */
    private static void tapDrawerRow(AppCompatActivity screen, int row, String title) {
        Fragment drawer = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        RecyclerView list = drawer.getView().findViewById(R.id.drawerList);
        // Rows are bound only after the looper runs, as with the book grid.
        idle();
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Checking the title before tapping makes the test fail if the row order changes, instead
        // of tapping the wrong row.
        assertEquals(title, text(item, R.id.title));
        tap(item);
    }

    /** J3: localized testament tabs over a 6-column grid of 3-letter book labels from the bundled DB. */
    @Test
    public void showsTheBooksOfTheActiveLanguageByTestament() {
        MainAudio screen = home("English");
        assertEquals("Old Testament", text(screen, R.id.old_test));
        assertEquals("New Testament", text(screen, R.id.new_test));
        assertEquals(6, ((GridLayoutManager) grid(screen).getLayoutManager()).getSpanCount());
        // 39 Old Testament books. Position 8 is the ninth book, so its label below is "1Sa".
        assertEquals(39, grid(screen).getAdapter().getItemCount());
        assertEquals("Gen", cell(screen, 0).getText().toString());
        assertEquals("1Sa", cell(screen, 8).getText().toString());

        tap(screen.findViewById(R.id.new_test));
        // After the tab tap the adapter holds the 27 New Testament books.
        assertEquals(27, grid(screen).getAdapter().getItemCount());
        assertEquals("Mat", cell(screen, 0).getText().toString());
    }

    /** J3: Greek has the New Testament only; French labels are French (slip: "Viejo Testamento"). */
    @Test
    public void greekShowsOnlyTheNewTestamentAndFrenchLabelsAreFrench() {
        MainAudio greek = home("Greek");
        // With no Old Testament the tab is GONE, and the grid opens on the New Testament.
        assertEquals(View.GONE, greek.findViewById(R.id.old_test).getVisibility());
        assertEquals("Καινή Διαθήκη", text(greek, R.id.new_test));
        assertEquals(27, grid(greek).getAdapter().getItemCount());
        assertEquals("Ματ", cell(greek, 0).getText().toString());

        // Switches the active language by writing the preferences directly and building a new
        // screen, so the stored languages are not inserted again.
        app.getSharedPreferences("language1", Context.MODE_PRIVATE).edit().putString("language", "French")
                .putString("database", "French.sqlite").putString("table", "Bible_French").commit();
        MainAudio french = Robolectric.buildActivity(MainAudio.class).setup().get();
        assertEquals("L'Ancien Testament", text(french, R.id.old_test));
        assertEquals("Nouveau Testament", text(french, R.id.new_test));
        assertEquals("Lév", cell(french, 2).getText().toString());
    }

    /** J4: with two stored languages the chip shows the other one (flag + name); tapping it switches. */
    @Test
    public void chipSwitchesToTheOtherStoredLanguage() {
        MainAudio screen = home("English", "French");
        View chip = screen.findViewById(R.id.linear_first);
        assertEquals(View.VISIBLE, chip.getVisibility());
        // With one other stored language, only the first chip shows.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_second).getVisibility());
        assertEquals("French", text(chip, R.id.textbible));
        assertEquals(R.drawable.french, flag(chip));
        assertEquals("Lev", cell(screen, 2).getText().toString());

        // The tap rewrites all three "language1" values and reloads the same screen, so the tab
        // and cell checks read refreshed views.
        tap(chip);
        SharedPreferences active = app.getSharedPreferences("language1", Context.MODE_PRIVATE);
        assertEquals("French", active.getString("language", ""));
        assertEquals("French.sqlite", active.getString("database", ""));
        assertEquals("Bible_French", active.getString("table", ""));
        assertEquals("L'Ancien Testament", text(screen, R.id.old_test));
        assertEquals("Lév", cell(screen, 2).getText().toString());
        assertEquals("English", text(chip, R.id.textbible));
        assertEquals(R.drawable.english, flag(chip));
    }

    private static int flag(View chip) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so flags are
        // compared by resource and not by pixels.
        return shadowOf(((ImageView) chip.findViewById(R.id.first_image)).getDrawable()).getCreatedFromResId();
    }

    private static int secondFlag(View chip) {
        return shadowOf(((ImageView) chip.findViewById(R.id.second_image)).getDrawable()).getCreatedFromResId();
    }

    /** J4: after a restart the chip shows the language switched away from, and a tap switches back. */
    @Test
    public void chipSwitchesBackAfterARestart() {
        // The switch to French is stored, so the new screen starts with French active and English
        // on the chip.
        tap(home("English", "French").findViewById(R.id.linear_first));

        MainAudio again = Robolectric.buildActivity(MainAudio.class).setup().get();
        View chip = again.findViewById(R.id.linear_first);
        assertEquals("English", text(chip, R.id.textbible));
        assertEquals(R.drawable.english, flag(chip));
        tap(chip);
        assertEquals("English", app.getSharedPreferences("language1", Context.MODE_PRIVATE).getString("language", ""));
        assertEquals("Old Testament", text(again, R.id.old_test));
        assertEquals("French", text(chip, R.id.textbible));
        assertEquals(R.drawable.french, flag(chip));
    }

    /** J4: with three languages, after a restart the chips still show the two not active, and a tap keeps it so. */
    @Test
    public void chipsShowTheOtherTwoLanguagesAfterARestart() {
        // Taps the second chip so the restart begins from a language other than the first stored
        // one.
        tap(home("English", "French", "German").findViewById(R.id.linear_second));

        MainAudio again = Robolectric.buildActivity(MainAudio.class).setup().get();
        View first = again.findViewById(R.id.linear_first);
        View second = again.findViewById(R.id.linear_second);
        // After each tap, the two chips must list exactly the two languages that are not active.
        tap(first);
        SharedPreferences active = app.getSharedPreferences("language1", Context.MODE_PRIVATE);
        assertEquals("French", active.getString("language", ""));
        assertEquals("English", text(first, R.id.textbible));
        assertEquals(R.drawable.english, flag(first));
        assertEquals("German", text(second, R.id.secondtextbible));
        assertEquals(R.drawable.german, secondFlag(second));

        tap(second);
        assertEquals("German", active.getString("language", ""));
        assertEquals("French", text(first, R.id.textbible));
        assertEquals("English", text(second, R.id.secondtextbible));
    }

    /** J5: a book cell fetches the audio link and opens the Old or New Testament player for that book. */
    @Test
    public void bookOpensItsTestamentPlayerWithTheFetchedLink() throws Exception {
        MainAudio screen = home("English");
        // Genesis at position 0 opens the Old Testament player with click_oldmentid "1".
        tap(cell(screen, 0));
        Intent old = nextScreen(screen);
        assertEquals(OldTestament_SecondMainAudio.class.getName(), old.getComponent().getClassName());
        assertEquals("Genesis", old.getStringExtra("title_position"));
        assertEquals("Old", old.getStringExtra("old_audio"));
        assertEquals("http://media-host.example/audio/", Constant.Audio_link);
        assertEquals("1", Constant.click_oldmentid);

        // Emptied so the next assertion proves the second fetch wrote the link again.
        Constant.Audio_link = "";
        tap(screen.findViewById(R.id.new_test));
        // Mark is position 1 of the New Testament, so its number is 39 + 2 = 41, the
        // click_newtestmanid checked below.
        tap(cell(screen, 1));
        Intent neu = nextScreen(screen);
        assertEquals(NewTestament_SecondMainAudio.class.getName(), neu.getComponent().getClassName());
        assertEquals("Mark", neu.getStringExtra("title_position"));
        assertEquals("http://media-host.example/audio/", Constant.Audio_link);
        assertEquals("41", Constant.click_newtestmanid);
    }

    /**
     * J5: when the link server can't be reached (Old Testament book) or its reply is not JSON (New
     * Testament book), the spinner goes, nothing opens, and a later tap opens the book.
     */
    @Test
    public void failedLinkFetchDismissesTheSpinner() throws Exception {
        MainAudio screen = home("English");
        // Saved so the finally block can restore the port AppHost.prepare set up.
        String proxyPort = System.getProperty("http.proxyPort");
        // Port 0 takes any free port. The server answers every path with 200 and an HTML page, so
        // the request succeeds but the body is not JSON.
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", exchange -> {
            byte[] page = "<html><body>Service unavailable</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        errorPage.start();
        try {
            int closed = AppHost.closedPort();
            // Pointing the proxy at a port nothing listens on makes the connection fail.
            System.setProperty("http.proxyPort", String.valueOf(closed));
            // performClick without idling, so the spinner can be seen before the failed fetch
            // dismisses it.
            cell(screen, 0).performClick();
            assertTrue(AppHost.spinnerShows());
            AppHost.idleUntil(() -> !AppHost.spinnerShows());

            // Every request now reaches the HTML server.
            System.setProperty("http.proxyPort", String.valueOf(errorPage.getAddress().getPort()));
            tap(screen.findViewById(R.id.new_test));
            cell(screen, 1).performClick();
            assertTrue(AppHost.spinnerShows());
            AppHost.idleUntil(() -> !AppHost.spinnerShows());
        } finally {
            // Restores the proxy and stops the server even when an assertion above fails; stop(0)
            // waits for nothing.
            System.setProperty("http.proxyPort", proxyPort);
            errorPage.stop(0);
        }
        // Neither failed fetch started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With the normal proxy back, the same cell now opens its player, so the failures left no
        // blocking state.
        tap(cell(screen, 1));
        assertEquals(NewTestament_SecondMainAudio.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    /** J5: offline, a book cell only says "No Internet Connection". */
    @Test
    public void offlineBookSaysNoInternet() {
        MainAudio screen = home("English");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is read as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(cell(screen, 0));
        // The toast uses a custom view whose text sits under toast_txt.
        assertEquals("No Internet Connection", text(ShadowToast.getLatestToast().getView(), R.id.toast_txt));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Still the empty value from setUp, so no fetch wrote a link.
        assertEquals("", Constant.Audio_link);
    }

    /** J11: the update prompt shows for a newer remote version, not for the installed one (1.0). */
    @Test
    public void updatePromptOnlyForANewerVersion() throws Exception {
        // "1.00" is version 1.0 but tells the fetched value from the XML default "1.0".
        System.setProperty(VERSION_PROPERTY, "1.00");
        home("English");
        // Waits until the fetched value is visible, so the next assertion can't run before the
        // version check has had its value.
        AppHost.idleUntil(() -> "1.00".equals(FirebaseRemoteConfig.getInstance().getString("Audiobible")));
        assertFalse(dialogShows(UPDATE));

        System.setProperty(VERSION_PROPERTY, "2.0");
        // A new screen runs the check again with the property now set to 2.0.
        Robolectric.buildActivity(MainAudio.class).setup();
        AppHost.idleUntil(() -> dialogShows(UPDATE));
    }

    /** J12: the home starts GcmIntentServicee, which registers for pushes and subscribes to the topic. */
    @Test
    public void homeRegistersForPushesAndSubscribesToTheTopic() throws Exception {
        home("English");
        // getNextStartedService removes the first recorded start, so the next call returns the one
        // after it.
        Intent subscribe = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentServicee.class.getName(), subscribe.getComponent().getClassName());
        assertEquals("subscribe", subscribe.getStringExtra("key"));
        assertEquals(Constant.Topicname, subscribe.getStringExtra("audio_bible"));

        // onHandleIntent is called directly, so registration and subscription finish before the
        // next lines.
        Robolectric.buildService(GcmIntentServicee.class, subscribe).create().get().onHandleIntent(subscribe);
        final String id = GCMRegistrar.getRegistrationId(app);
        assertFalse(id.isEmpty());
        // The stand-in keeps the subscribed topics in its own preferences.
        assertTrue(app.getSharedPreferences("com.google.android.gcm.standin", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains(Constant.Topicname));

        // Handling the subscribe intent started the registration service, recorded after it.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1. The id is stored in "push" under
        // "register_id" later, so the test polls for it.
        Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
        final SharedPreferences push = app.getSharedPreferences("push", Context.MODE_PRIVATE);
        AppHost.idleUntil(() -> id.equals(push.getString("register_id", "")));
    }

    /** J16: the drawer lists both sections; Illustration Bible opens ImageBible, whose Audio Bible opens the home. */
    @Test
    public void drawerMovesBetweenAudioAndIllustrationBible() throws Exception {
        MainAudio screen = home("English");
        // Row 1 is Illustration Bible; in ImageBible's drawer, row 0 is Audio Bible.
        tapDrawerRow(screen, 1, "Illustration Bible");
        Intent illustration = nextScreen(screen);
        assertEquals(ImageBible.class.getName(), illustration.getComponent().getClassName());

        // Built from the captured intent, so ImageBible gets the same extras the home sent.
        ImageBible images = Robolectric.buildActivity(ImageBible.class, illustration).setup().get();
        tapDrawerRow(images, 0, "Audio Bible");
        assertEquals(MainAudio.class.getName(), nextScreen(images).getComponent().getClassName());
    }
}
