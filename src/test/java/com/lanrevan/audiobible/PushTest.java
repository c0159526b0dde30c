/*
 * Tests push handling end to end under Robolectric by sending a push broadcast, running the
 * service it starts and reading back every notification the NotificationManager holds. The
 * expanded notification view is checked for its verse, reference and image, and for a Share button
 * that hands out a cached copy through the FileProvider. Tapping the notification starts
 * ImagePushBefore, which must start PushImageBible on the pushed verse. Each test sets the saved
 * language first, because deliver() posts nothing for a language other than the saved one. Static
 * state in Constant and FileProvider is reset in setUp so that counts and cache files come only
 * from the current test.
 */
package com.lanrevan.audiobible;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13-J14: a push posts the verse notification, which opens the category's image verses at the pushed verse. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Both the pushed image URL and the one image() downloads for comparison are built from this
     * prefix, so the pixels can be compared.
     */
    private static final String IMAGES = "http://media-host.example/images/";
    /**
     * The verses extra holds the verse, a separator and the reference: a double quote here, and an
     * asterisk in the Swedish verse below.
     */
    private static final String LOVE_1008 = "Greater love hath no man than this, that a man lay down his life for"
            + " his friends.\"John 15:13";
    private static final String KARLEK_3006 = "Ingen har större kärlek än den som giver sitt liv för sina vänner."
            + "*Johannes 15:13";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // FileProvider keeps its roots in a static cache; each test here has a new cache folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to open it before it can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Both statics persist from one test to the next, so ImagePush.size() checked later counts
        // only this test's verses.
        Constant.vals = 0;
        Constant.ImagePush.clear();
    }

    /**
     * commit() writes synchronously, so the preference is saved before any push is delivered.
     */
    private void saveLanguage(String language) {
        app.getSharedPreferences("language1", Context.MODE_PRIVATE).edit().putString("language", language).commit();
    }

    /** A type-1 push as the server sends it; image is e.g. "love_2" on the stand-in server. */
    private Intent pushOf(String language, String category, String newsid, String image, String verses) {
        // Every extra is a string, as a push delivers them; title repeats the category and count
        // is always "3".
        return new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("type", "1").putExtra("newsid", newsid).putExtra("category", category)
                .putExtra("title", category).putExtra("count", "3").putExtra("verses", verses)
                .putExtra("image", IMAGES + image + ".png").putExtra("language", language);
    }

    /** Delivers a push as the phone does (GCM broadcast, the manifest's receiver, GCMIntentService). */
    private List<Notification> deliver(Intent push) throws Exception {
        // The broadcast reaches the receiver only after the main looper runs, and the receiver
        // then starts the service.
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService pops the queue, so each delivery has to find a newly started
        // service here.
        Intent delivered = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), delivered.getComponent().getClassName());
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        // An exception thrown on any thread during the service's work is captured rather than
        // lost, so the wait below can end and report it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // Robolectric does not run the started service by itself; it is built from the intent
            // the receiver sent, then created and given one start command.
            ServiceController<GCMIntentService> service =
                    Robolectric.buildService(GCMIntentService.class, delivered).create().startCommand(0, 1);
            // Waiting ends when the service stops itself or a crash is captured; otherwise it
            // would never end on a crash.
            AppHost.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf() || crash.get() != null);
        } finally {
            // The previous handler is restored even if the wait throws, so later tests keep normal
            // crash handling.
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
        if (crash.get() != null) {
            throw new AssertionError("GCMIntentService crashed on the push", crash.get());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The list holds every notification posted so far, not just the last one, so counts grow
        // within a test: 2 after the second delivery, then 3 and 4.
        return shadowOf(manager).getAllNotifications();
    }

    private View expanded(Notification notification) {
        // The expanded layout is a RemoteViews; applying it inflates real views under a
        // FrameLayout parent so that findViewById works.
        return notification.bigContentView.apply(app, new FrameLayout(app));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Bitmap shown(View expanded) {
        // If the image view does not hold a BitmapDrawable, the cast throws and the test fails.
        return ((BitmapDrawable) ((ImageView) expanded.findViewById(R.id.view_image)).getDrawable()).getBitmap();
    }

    /** Taps Share in the notification's expanded view: the share intent it starts. */
    private Intent share(View expanded) {
        expanded.findViewById(R.id.share_btn).performClick();
        // The started activity is popped from the queue, so each tap returns its own intent.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The image shared as stream: the cache file that the app's FileProvider resolves it to. */
    private Bitmap shared(Uri stream) {
        assertEquals("com.lanrevan.audiobible.fileprovider", stream.getAuthority());
        // With a null projection, FileProvider returns the display name in column 0 and the size
        // in column 1.
        try (Cursor file = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // The file name is looked up under the images folder of the cache, and its length must
            // equal the size the provider reports.
            File cached = new File(app.getCacheDir(), "images/" + file.getString(0));
            assertEquals(file.getLong(1), cached.length());
            return BitmapFactory.decodeFile(cached.getPath());
        }
    }

    private static Bitmap image(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Taps the notification: ImagePushBefore loads the category, then opens PushImageBible. */
    private Intent tap(Notification notification) throws Exception {
        // getSavedIntent reads the PendingIntent's intent without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ImagePushBefore.class.getName(), open.getComponent().getClassName());
        // setup() creates, starts and resumes the activity; the category can still be loading when
        // it returns, hence the wait for the next activity.
        Activity before = Robolectric.buildActivity(ImagePushBefore.class, open).setup().get();
        // peek does not remove the started intent, so the line below can still take it.
        AppHost.idleUntil(() -> shadowOf(before).peekNextStartedActivity() != null);
        return shadowOf(before).getNextStartedActivity();
    }

    private static String page(ViewPager pager, String tag) {
        // Views on each page are tagged with a name plus the page index; for example, the title on
        // page 1 is found as "title1".
        return ((TextView) pager.findViewWithTag(tag + pager.getCurrentItem())).getText().toString();
    }

    /** J13: a push in the saved language shows verse, reference, image and Share, and opens the pushed verse. */
    @Test
    public void pushShowsTheVerseAndOpensItsImageVerses() throws Exception {
        saveLanguage("English");
        List<Notification> posted = deliver(pushOf("english", "Love", "1008", "love_2", LOVE_1008));
        assertEquals(1, posted.size());
        View expanded = expanded(posted.get(0));
        // The verse shown is cut at the separator and loses its last period, while the reference
        // appears in brackets.
        assertEquals("Greater love hath no man than this, that a man lay down his life for his friends",
                text(expanded, R.id.view_text));
        assertEquals("[John 15:13]", text(expanded, R.id.view_genis));
        assertTrue(shown(expanded).sameAs(image(IMAGES + "love_2.png")));

        // Share offers the image through the app's FileProvider.
        Intent share = share(expanded);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream must decode to the same pixels the notification shows.
        assertTrue(shared(share.getParcelableExtra(Intent.EXTRA_STREAM)).sameAs(shown(expanded)));

        Intent pager = tap(posted.get(0));
        assertEquals(PushImageBible.class.getName(), pager.getComponent().getClassName());
        // ImagePushBefore has filled ImagePush with the category's verses before starting the
        // pager.
        assertEquals(3, Constant.ImagePush.size());
        PushImageBible screen = Robolectric.buildActivity(PushImageBible.class, pager).setup().get();
        ViewPager pages = screen.findViewById(R.id.pagerview);
        // The pager opens on index 1, the pushed verse, not on the first page.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("John 15:13", page(pages, "title"));
        assertEquals("Love", text(screen.getWindow().getDecorView(), R.id.testment));
    }

    /** J13 (GAPS §7 Swedish slip): a Swedish user gets a Swedish push. */
    @Test
    public void swedishUserGetsSwedishPush() throws Exception {
        saveLanguage("Swedish");
        List<Notification> posted = deliver(pushOf("swedish", "Love", "3006", "love_2", KARLEK_3006));
        assertEquals(1, posted.size());
        assertEquals("[Johannes 15:13]", text(expanded(posted.get(0)), R.id.view_genis));
        // The screen it opens is given the category's name in Swedish.
        assertEquals("K\u00e4rlek", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("send_testament"));
    }

    /** The posted notification whose expanded view shows this reference. */
    private Notification withReference(List<Notification> posted, String reference) {
        for (Notification notification : posted) {
            // Notifications are matched by the bracketed reference, because their order in the
            // list is not asserted.
            if (text(expanded(notification), R.id.view_genis).equals(reference)) {
                return notification;
            }
        }
        throw new AssertionError("no notification shows " + reference);
    }

    /** J13: two pushes whose verses have the same length each open their own verse. */
    @Test
    public void pushesOfEqualLengthOpenTheirOwnVerses() throws Exception {
        saveLanguage("English");
        String genesis = "In the beginning God created the heaven and the earth.\"Genesis 1:1";
        String matthew = "Blessed are the pure in heart: for they shall see God.\"Matthew 5:8";
        // This check guards the test data: if either verse were edited to another length, the test
        // would stop covering equal lengths.
        assertEquals(genesis.length(), matthew.length());
        deliver(pushOf("english", "Old", "1001", "old_1", genesis));
        List<Notification> posted = deliver(pushOf("english", "Heart", "1039", "heart_3", matthew));
        assertEquals(2, posted.size());

        // Each tap has to carry the category and newsid of its own push, not those of the other
        // push.
        Intent heart = tap(withReference(posted, "[Matthew 5:8]"));
        assertEquals("Heart", heart.getStringExtra("category"));
        assertEquals("1039", heart.getStringExtra("newsid"));
        PushImageBible screen = Robolectric.buildActivity(PushImageBible.class, heart).setup().get();
        assertEquals("Matthew 5:8", page((ViewPager) screen.findViewById(R.id.pagerview), "title"));

        Intent old = tap(withReference(posted, "[Genesis 1:1]"));
        assertEquals("Old", old.getStringExtra("category"));
        assertEquals("1001", old.getStringExtra("newsid"));
    }

    /** J13: a verse without its reference, or a push without a verse, still posts its notification. */
    @Test
    public void pushWithoutReferenceOrVerseStillPosts() throws Exception {
        saveLanguage("English");
        List<Notification> posted = deliver(pushOf("english", "Joy", "1024", "joy_3", "Rejoice evermore."));
        assertEquals(1, posted.size());
        assertEquals("Rejoice evermore.", text(expanded(posted.get(0)), R.id.view_text));

        Intent noVerse = pushOf("english", "Joy", "1024", "joy_3", null);
        // pushOf puts a null verses value; removing the extra makes the push have no verses key at
        // all.
        noVerse.removeExtra("verses");
        posted = deliver(noVerse);
        assertEquals(2, posted.size());
        boolean appName = false;
        for (Notification notification : posted) {
            // String.valueOf turns a missing text into "null" instead of throwing, and the OR over
            // all notifications needs only one to show the app name.
            appName |= "Audio Bible".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(appName);

        saveLanguage("Swedish");
        // The two English notifications remain posted, so one Swedish push brings the count to 3,
        // and the next one to 4.
        assertEquals(3, deliver(pushOf("swedish", "Joy", "3016", "joy_2", "Gl\u00e4djen eder i Herren alltid.")).size());
        Intent swedishNoVerse = pushOf("swedish", "Joy", "3016", "joy_2", null);
        swedishNoVerse.removeExtra("verses");
        assertEquals(4, deliver(swedishNoVerse).size());
    }

    /** J13: nothing is posted when pushes are switched off, for a language not saved, or for type 2. */
    @Test
    public void pushPostsNothingWhenOffOtherLanguageOrOtherType() throws Exception {
        saveLanguage("English");
        // With push_all false, even a push in the saved language posts nothing; the switch is set
        // back to true before the next two cases.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("push_all", false).commit();
        assertTrue(deliver(pushOf("english", "Love", "1008", "love_2", LOVE_1008)).isEmpty());
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("push_all", true).commit();
        saveLanguage("Swedish");
        // The saved language is Swedish but the push is English, so nothing is posted.
        assertTrue(deliver(pushOf("english", "Love", "1008", "love_2", LOVE_1008)).isEmpty());
        // putExtra replaces type "1" with "2" on the same intent.
        assertTrue(deliver(pushOf("swedish", "Love", "3006", "love_2", KARLEK_3006).putExtra("type", "2")).isEmpty());
    }

    /** J14: the pager swipes to the next verse, shares a screenshot and goes back to the start. */
    @Test
    public void pagerSwipesSharesAndGoesBack() throws Exception {
        saveLanguage("English");
        Intent pager = tap(deliver(pushOf("english", "Love", "1008", "love_2", LOVE_1008)).get(0));
        PushImageBible screen = Robolectric.buildActivity(PushImageBible.class, pager).setup().get();
        ViewPager pages = screen.findViewById(R.id.pagerview);
        pages.setCurrentItem(2);
        // The main looper runs so that the page change settles before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("And now abideth faith, hope, charity, these three; but the greatest of these is charity",
                page(pages, "text"));
        assertEquals("1 Corinthians 13:13", page(pages, "title"));

        screen.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the ACTION_SEND intent is wrapped inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Unlike the notification's share, this stream is read as a file path, and the screenshot
        // file must not be empty.
        assertTrue(new File(shot.getPath()).length() > 0);

        screen.findViewById(R.id.image_back).performClick();
        // The back image leaves for SplashScreen rather than the previous activity.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
