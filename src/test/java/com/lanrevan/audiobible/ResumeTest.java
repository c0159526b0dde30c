package com.lanrevan.audiobible;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lanrevan.audiobible.LastSongsPlaySqlLite.NewTestament_sqlLite_Second_Audio;
import com.lanrevan.audiobible.LastSongsPlaySqlLite.New_SqlLite_SlideUpActivity;
import com.lanrevan.audiobible.LastSongsPlaySqlLite.SqlLite_SlideUpActivity;
import com.lanrevan.audiobible.LastSongsPlaySqlLite.sqlLite_Second_Audio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 resume of the last listened chapter (Old and New Testament) and J9 the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    private static final String AUDIO = "http://media-host.example/audio/English/";

    @Before
    public void setUp() {
        AppHost.prepare();
        Constant.Audio_link = "";
        Constant.bulider_position = 1;
        // English stored as MainPage's submit stores it; the permissions the audio home asks for granted.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.RECORD_AUDIO);
        new DatabaseAdapter(app).open().insert("English", "Engdb.sqlite", "Bible_English", "3");
        app.getSharedPreferences("language1", 0).edit().putString("language", "English")
                .putString("database", "Engdb.sqlite").putString("table", "Bible_English").commit();
    }

    /** J10 (Old): a chapter played in the Old Testament player is offered and played again on the next start. */
    @Test
    public void resumeReplaysTheLastOldTestamentChapter() throws Exception {
        playInOldPlayer(1, 3); // Exodus 3

        Intent resume = answerYes(Robolectric.buildActivity(MainAudio.class).setup().get());
        assertEquals(sqlLite_Second_Audio.class.getName(), resume.getComponent().getClassName());
        Robolectric.buildActivity(sqlLite_Second_Audio.class, resume).setup();
        AppHost.idleUntil(() -> sqlLite_Second_Audio.mPlayer != null && sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(sqlLite_Second_Audio.mPlayer, AUDIO + "Old/2/3.mp3");
    }

    /** J10 (New) and GAPS §7: right after a start (no audio link yet) resume plays the chapter once the link arrives. */
    @Test
    public void resumeRightAfterStartPlaysTheNewTestamentChapterOnceTheLinkArrives() throws Exception {
        playInNewPlayer(3, 3); // John 3
        Constant.Audio_link = ""; // as after a new start of the app

        Intent resume = answerYes(Robolectric.buildActivity(MainAudio.class).setup().get());
        assertEquals(NewTestament_sqlLite_Second_Audio.class.getName(), resume.getComponent().getClassName());
        Robolectric.buildActivity(NewTestament_sqlLite_Second_Audio.class, resume).setup();
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/3.mp3");
        for (Dialog spinner : ShadowDialog.getShownDialogs()) {
            assertFalse(spinner instanceof ProgressDialog && spinner.isShowing());
        }
    }

    /** J10 (New): a chapter that ends plays the next and the record follows it; next from there (John 20 of 21) plays 21. */
    @Test
    public void resumeRecordsTheChapterItAdvancedToAndGoesOnFromIt() throws Exception {
        NewTestament_sqlLite_Second_Audio screen = resumeNew(3, 3).get(); // John 3
        tapChapter(screen, 19);
        finishChapter();
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/20.mp3");
        assertEquals("19", record().getString("sql_audio__last_position", ""));

        screen.findViewById(R.id.forword).performClick();
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/21.mp3");
        assertEquals("20", record().getString("sql_audio__last_position", ""));
    }

    /** J10 (New): next on the last chapter wraps to chapter 1, which then plays on to chapter 2. */
    @Test
    public void resumeWrapsToChapterOneAndPlaysOn() throws Exception {
        NewTestament_sqlLite_Second_Audio screen = resumeNew(3, 21).get(); // John 21, the last
        screen.findViewById(R.id.forword).performClick();
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/1.mp3");
        assertEquals("0", record().getString("sql_audio__last_position", ""));

        finishChapter();
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/2.mp3");
        assertEquals("1", record().getString("sql_audio__last_position", ""));
    }

    /** J10 (New): pause and play on the book's last chapter goes on with it. */
    @Test
    public void resumePausedOnTheLastChapterPlaysOn() throws Exception {
        NewTestament_sqlLite_Second_Audio screen = resumeNew(3, 21).get();
        screen.findViewById(R.id.pause).performClick();
        assertFalse(NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        screen.findViewById(R.id.play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/21.mp3");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** J10 (New): a chapter tap plays the book the strip shows, also after the strip was dragged a little; > moves on a book. */
    @Test
    public void resumeChapterTapsPlayTheBookTheStripShows() throws Exception {
        NewTestament_sqlLite_Second_Audio screen = resumeNew(3, 3).get();
        RecyclerView strip = screen.findViewById(R.id.recycleview_chapter);
        strip.scrollBy(30, 0); // Acts peeks in
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapChapter(screen, 5);
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/43/5.mp3");
        assertEquals("John", record().getString("sql_title", ""));

        strip.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.forward).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapChapter(screen, 1);
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/44/1.mp3");
        assertEquals("Acts", record().getString("sql_title", ""));
        assertEquals("44", record().getString("sql_folder_audio", ""));
    }

    /** J10 (New): after a chapter tap and > on the strip (Matthew 20, then Mark of 16), next plays Mark 1. */
    @Test
    public void resumeNextAfterTheStripMovedOnPlaysTheFirstChapterOfTheNewBook() throws Exception {
        NewTestament_sqlLite_Second_Audio screen = resumeNew(0, 20).get(); // Matthew 20
        tapChapter(screen, 20);
        RecyclerView strip = screen.findViewById(R.id.recycleview_chapter);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.forward).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        screen.findViewById(R.id.forword).performClick();
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/41/1.mp3");
        assertEquals("Mark", record().getString("sql_title", ""));
        assertEquals("0", record().getString("sql_audio__last_position", ""));
    }

    /** J10 (New): a chapter that can't be loaded takes the spinner down, with the link known and right after a start. */
    @Test
    public void resumeOfAChapterThatCannotLoadTakesTheSpinnerDown() throws Exception {
        playInNewPlayer(3, 3);
        // The server can't deliver John 3 any more; the media engine fails it as it fails a wrong URL.
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO + "New/43/3.mp3"),
                new IllegalArgumentException("not served"));
        Intent resume = answerYes(Robolectric.buildActivity(MainAudio.class).setup().get());
        Robolectric.buildActivity(NewTestament_sqlLite_Second_Audio.class, resume).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(AppHost.spinnerShows());
        assertFalse(NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());

        Constant.Audio_link = ""; // as after a new start of the app
        Constant.bulider_position = 1;
        resume = answerYes(Robolectric.buildActivity(MainAudio.class).setup().get());
        Robolectric.buildActivity(NewTestament_sqlLite_Second_Audio.class, resume).setup();
        AppHost.idleUntil(() -> !Constant.Audio_link.equals(""));
        assertFalse(AppHost.spinnerShows());
        assertFalse(NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
    }

    /** J10 (New): when the audio link can't be fetched the spinner goes. */
    @Test
    public void resumeWhoseAudioLinkCannotBeFetchedTakesTheSpinnerDown() throws Exception {
        playInNewPlayer(3, 3);
        Constant.Audio_link = "";
        Intent resume = answerYes(Robolectric.buildActivity(MainAudio.class).setup().get());
        String proxyPort = System.getProperty("http.proxyPort");
        int closed = AppHost.closedPort();
        System.setProperty("http.proxyPort", String.valueOf(closed)); // the server can't be reached
        try {
            Robolectric.buildActivity(NewTestament_sqlLite_Second_Audio.class, resume).setup();
            AppHost.idleUntil(() -> !AppHost.spinnerShows());
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
        assertEquals("", Constant.Audio_link);
    }

    /** J10 (New): the screen keeps one call listener however often it is left, pauses for a call while left, and drops it when closed. */
    @Test
    public void resumeKeepsOneCallListenerUntilClosed() throws Exception {
        ActivityController<NewTestament_sqlLite_Second_Audio> screen = resumeNew(3, 3);
        TelephonyManager phone = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        int before = AppHost.callListeners(screen.get());
        screen.pause().resume().pause().resume().pause();
        assertEquals(before + 1, AppHost.callListeners(screen.get()));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);

        screen.stop().destroy();
        assertEquals(before, AppHost.callListeners(screen.get()));
    }

    /**
     * J10 (New): leaving the screen (home, screen off) lets the chapter play on; opening the
     * full-screen player pauses it (that screen stops only a playing one), and so does the back key.
     */
    @Test
    public void resumePlaysOnWhenTheScreenIsLeft() throws Exception {
        Constant.Tele_Audio_Stop = 0; // as after a start of the app
        ActivityController<NewTestament_sqlLite_Second_Audio> screen = resumeNew(3, 3);
        MediaPlayer playing = NewTestament_sqlLite_Second_Audio.mPlayer;
        screen.pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());
        screen.resume().pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());

        screen.resume();
        tapSlide(screen.get());
        screen.pause();
        assertEquals(State.PAUSED, shadowOf(playing).getState());
        screen.resume();
        screen.get().findViewById(R.id.play).performClick();
        assertEquals(State.STARTED, shadowOf(playing).getState());
        screen.get().onBackPressed();
        screen.pause();
        assertEquals(State.PAUSED, shadowOf(playing).getState());
    }

    private ActivityController<NewTestament_sqlLite_Second_Audio> resumeNew(int book, int chapter) throws Exception {
        playInNewPlayer(book, chapter);
        Intent resume = answerYes(Robolectric.buildActivity(MainAudio.class).setup().get());
        ActivityController<NewTestament_sqlLite_Second_Audio> screen =
                Robolectric.buildActivity(NewTestament_sqlLite_Second_Audio.class, resume).setup();
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
        assertPlays(NewTestament_sqlLite_Second_Audio.mPlayer, AUDIO + "New/" + (book + 40) + "/" + chapter + ".mp3");
        return screen;
    }

    private static void tapChapter(Activity screen, int chapter) throws Exception {
        tap(screen.findViewById(R.id.recycleview), chapter - 1, R.id.title);
        AppHost.idleUntil(() -> NewTestament_sqlLite_Second_Audio.mPlayer.isPlaying());
    }

    private static void finishChapter() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
    }

    private static SharedPreferences record() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sql_language1", 0);
    }

    /** J9 (Old): click_slide of a playing player opens the full-screen player on the same chapter. */
    @Test
    public void slideUpTakesOverTheOldTestamentChapter() throws Exception {
        OldTestament_SecondMainAudio player = playInOldPlayer(1, 3);
        Intent slide = tapSlide(player);
        assertEquals(SqlLite_SlideUpActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(3, slide.getIntExtra("position", 0));
        assertEquals("English", slide.getStringExtra("language"));
        assertEquals("Old", slide.getStringExtra("oldaudio"));

        SqlLite_SlideUpActivity full = Robolectric.buildActivity(SqlLite_SlideUpActivity.class, slide).setup().get();
        AppHost.idleUntil(() -> full.mPlayer.isPlaying());
        assertFalse(OldTestament_SecondMainAudio.mPlayer.isPlaying());
        assertPlays(full.mPlayer, AUDIO + "Old/2/3.mp3");
        assertEquals(40, ((RecyclerView) full.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertWaveform(full, full.mVisualizer);
    }

    /** J9 (Old) and GAPS §7: opened right after a start (no audio link yet), it plays once the link arrives. */
    @Test
    public void slideUpRightAfterStartPlaysTheOldTestamentChapterOnceTheLinkArrives() throws Exception {
        Intent slide = tapSlide(playInOldPlayer(1, 3));
        Constant.Audio_link = ""; // as after a new start of the app
        SqlLite_SlideUpActivity full = Robolectric.buildActivity(SqlLite_SlideUpActivity.class, slide).setup().get();
        AppHost.idleUntil(() -> full.mPlayer.isPlaying());
        assertPlays(full.mPlayer, AUDIO + "Old/2/3.mp3");
        assertFalse(AppHost.spinnerShows());
    }

    /** J9 (Old): when the audio link can't be fetched (the server fails), the loading spinners go away. */
    @Test
    public void slideUpDropsItsSpinnersWhenTheAudioLinkCannotBeFetched() throws Exception {
        Intent slide = tapSlide(playInOldPlayer(1, 3));
        Constant.Audio_link = "";
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        String proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        try {
            Robolectric.buildActivity(SqlLite_SlideUpActivity.class, slide).setup();
            AppHost.idleUntil(() -> !AppHost.spinnerShows());
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
            failing.stop(0);
        }
        assertEquals("", Constant.Audio_link);
    }

    /** J9 (Old): a chapter the media engine rejects, on opening or after next, does not leave the spinner up. */
    @Test
    public void slideUpDropsItsSpinnerWhenAChapterCannotBeLoaded() throws Exception {
        Intent slide = tapSlide(playInOldPlayer(1, 3));
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO + "Old/2/3.mp3"), new IOException("unreachable"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO + "Old/2/4.mp3"), new IOException("unreachable"));
        SqlLite_SlideUpActivity full = Robolectric.buildActivity(SqlLite_SlideUpActivity.class, slide).setup().get();
        runMainLooper();
        assertFalse(AppHost.spinnerShows());
        full.findViewById(R.id.forword).performClick();
        runMainLooper();
        assertFalse(AppHost.spinnerShows());
    }

    /**
     * J9 (Old): after next, the book plays on to its last chapter, where play (tapped while playing,
     * and after pause) goes on; then it wraps to chapter 1, where back stops at the start and play
     * starts chapter 1 again, and next moves on from there. The last-listened record follows.
     */
    @Test
    public void slideUpPlaysOnToTheLastChapterAndBackToTheFirst() throws Exception {
        SqlLite_SlideUpActivity full = openOldSlideUp(38); // Exodus has 40 chapters
        full.findViewById(R.id.forword).performClick();
        runMainLooper();
        assertPlays(full.mPlayer, AUDIO + "Old/2/39.mp3");
        finishChapter();
        assertPlays(full.mPlayer, AUDIO + "Old/2/40.mp3");
        assertEquals("39", record().getString("sql_audio__last_position", ""));

        full.findViewById(R.id.play).performClick();
        assertPlays(full.mPlayer, AUDIO + "Old/2/40.mp3");
        full.findViewById(R.id.pause).performClick();
        assertEquals(State.PAUSED, shadowOf(full.mPlayer).getState());
        full.findViewById(R.id.play).performClick();
        assertPlays(full.mPlayer, AUDIO + "Old/2/40.mp3");

        finishChapter();
        assertPlays(full.mPlayer, AUDIO + "Old/2/1.mp3");
        assertEquals("0", record().getString("sql_audio__last_position", ""));
        full.findViewById(R.id.backward).performClick();
        runMainLooper();
        assertEquals("Minimum Chapter Reached", ShadowToast.getTextOfLatestToast());
        assertEquals(State.PAUSED, shadowOf(full.mPlayer).getState());
        full.findViewById(R.id.play).performClick();
        assertPlays(full.mPlayer, AUDIO + "Old/2/1.mp3");
        assertEquals(0, full.mPlayer.getCurrentPosition());

        full.findViewById(R.id.forword).performClick();
        runMainLooper();
        assertPlays(full.mPlayer, AUDIO + "Old/2/2.mp3");
        finishChapter();
        assertPlays(full.mPlayer, AUDIO + "Old/2/3.mp3");
    }

    /** J9 (Old): the next chapter of a slow stream prepares in the background; the screen is not held up. */
    @Test
    public void slideUpPreparesTheNextChapterInTheBackground() throws Exception {
        SqlLite_SlideUpActivity full = openOldSlideUp(3);
        // From here on each stream takes 5 s to prepare, as on a slow network.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, 5000));
        try {
            long before = SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
            assertEquals(before + AppHost.CHAPTER_MS + 500, SystemClock.uptimeMillis());
            assertEquals(State.PREPARING, shadowOf(full.mPlayer).getState());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertPlays(full.mPlayer, AUDIO + "Old/2/4.mp3");
        } finally {
            AppHost.prepare();
        }
    }

    /**
     * J9 (Old): next and back let go of the previous chapter's player and visualizer; the call listener
     * is one however often the screen goes to the background, and leaving lets go of all of them.
     */
    @Test
    public void slideUpLetsGoOfPlayersVisualizersAndTheCallListener() throws Exception {
        ActivityController<SqlLite_SlideUpActivity> screen = Robolectric.buildActivity(SqlLite_SlideUpActivity.class,
                tapSlide(playInOldPlayer(1, 3))).setup();
        SqlLite_SlideUpActivity full = screen.get();
        AppHost.idleUntil(() -> full.mPlayer.isPlaying());
        MediaPlayer third = full.mPlayer;
        Visualizer thirdWave = full.mVisualizer;
        full.findViewById(R.id.forword).performClick();
        runMainLooper();
        assertPlays(full.mPlayer, AUDIO + "Old/2/4.mp3");
        assertEquals(State.END, shadowOf(third).getState());
        assertTrue(visualizerReleased(thirdWave));
        MediaPlayer fourth = full.mPlayer;
        Visualizer fourthWave = full.mVisualizer;
        full.findViewById(R.id.backward).performClick();
        runMainLooper();
        assertPlays(full.mPlayer, AUDIO + "Old/2/3.mp3");
        assertEquals(State.END, shadowOf(fourth).getState());
        assertTrue(visualizerReleased(fourthWave));
        assertWaveform(full, full.mVisualizer);

        screen.pause().resume();
        screen.pause().resume();
        assertEquals(1, AppHost.callListeners(full));
        MediaPlayer last = full.mPlayer;
        Visualizer lastWave = full.mVisualizer;
        full.onBackPressed();
        screen.pause().stop().destroy();
        assertEquals(0, AppHost.callListeners(full));
        assertEquals(State.END, shadowOf(last).getState());
        assertTrue(visualizerReleased(lastWave));
    }

    /** J9 (Old): play pressed, then the screen is left while a call rings; the call's end does not crash it. */
    @Test
    public void slideUpLeftDuringACallClosesWhenTheCallEnds() throws Exception {
        ActivityController<SqlLite_SlideUpActivity> screen = Robolectric.buildActivity(SqlLite_SlideUpActivity.class,
                tapSlide(playInOldPlayer(1, 3))).setup();
        SqlLite_SlideUpActivity full = screen.get();
        AppHost.idleUntil(() -> full.mPlayer.isPlaying());
        full.findViewById(R.id.pause).performClick();
        full.findViewById(R.id.play).performClick();
        full.onBackPressed();
        screen.pause();
        TelephonyManager phone = (TelephonyManager) full.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        runMainLooper();
        screen.stop().destroy();
        assertEquals(0, AppHost.callListeners(full));
    }

    /** J9 (Old): leaving the screen (home, screen off) lets the chapter play on; only a call pauses it. */
    @Test
    public void slideUpPlaysOnWhenTheScreenIsLeft() throws Exception {
        ActivityController<SqlLite_SlideUpActivity> screen = Robolectric.buildActivity(SqlLite_SlideUpActivity.class,
                tapSlide(playInOldPlayer(1, 3))).setup();
        SqlLite_SlideUpActivity full = screen.get();
        AppHost.idleUntil(() -> full.mPlayer.isPlaying());
        screen.pause();
        assertPlays(full.mPlayer, AUDIO + "Old/2/3.mp3");
        screen.resume().pause();
        assertPlays(full.mPlayer, AUDIO + "Old/2/3.mp3");
    }

    private SqlLite_SlideUpActivity openOldSlideUp(int chapter) throws Exception {
        SqlLite_SlideUpActivity full = Robolectric.buildActivity(SqlLite_SlideUpActivity.class,
                tapSlide(playInOldPlayer(1, chapter))).setup().get();
        AppHost.idleUntil(() -> full.mPlayer.isPlaying());
        return full;
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A released Visualizer refuses every call. */
    private static boolean visualizerReleased(Visualizer visualizer) {
        try {
            visualizer.getEnabled();
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    /** J9 (New): the same from the New Testament player. */
    @Test
    public void slideUpTakesOverTheNewTestamentChapter() throws Exception {
        NewTestament_SecondMainAudio player = playInNewPlayer(3, 3); // John 3
        Intent slide = tapSlide(player);
        assertEquals(New_SqlLite_SlideUpActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(3, slide.getIntExtra("position", 0));
        assertEquals("New", slide.getStringExtra("oldaudio"));

        New_SqlLite_SlideUpActivity full = Robolectric.buildActivity(New_SqlLite_SlideUpActivity.class, slide).setup().get();
        AppHost.idleUntil(() -> full.mPlayer != null && full.mPlayer.isPlaying());
        assertFalse(NewTestament_SecondMainAudio.mPlayer.isPlaying());
        assertPlays(full.mPlayer, AUDIO + "New/43/3.mp3");
        assertEquals(21, ((RecyclerView) full.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertWaveform(full, full.mVisualizer);
    }

    /** J9 (New) for Swedish: the full-screen player asks for the folder that the player asked for. */
    @Test
    public void slideUpAsksForTheSwedishChapterAsThePlayerDoes() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("language1", 0).edit().putString("language", "Swedish")
                .putString("database", "swethis_bible.sqlite").putString("table", "Bible_Swedish").commit();
        String url = "http://media-host.example/audio/swedish/New/43/3.mp3";
        NewTestament_SecondMainAudio player = playInNewPlayer(3, 3); // John 3
        assertPlays(NewTestament_SecondMainAudio.mPlayer, url);

        New_SqlLite_SlideUpActivity full = Robolectric.buildActivity(New_SqlLite_SlideUpActivity.class, tapSlide(player)).setup().get();
        AppHost.idleUntil(() -> full.mPlayer != null && full.mPlayer.isPlaying());
        assertPlays(full.mPlayer, url);
    }

    private OldTestament_SecondMainAudio playInOldPlayer(int book, int chapter) throws Exception {
        MainAudio home = Robolectric.buildActivity(MainAudio.class).setup().get();
        tap(home.findViewById(R.id.recycleview), book, R.id.title);
        AppHost.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        OldTestament_SecondMainAudio player = Robolectric.buildActivity(OldTestament_SecondMainAudio.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tap(player.findViewById(R.id.recycleview), chapter - 1, R.id.title);
        AppHost.idleUntil(() -> OldTestament_SecondMainAudio.mPlayer.isPlaying());
        return player;
    }

    private NewTestament_SecondMainAudio playInNewPlayer(int book, int chapter) throws Exception {
        MainAudio home = Robolectric.buildActivity(MainAudio.class).setup().get();
        home.findViewById(R.id.new_test).performClick();
        tap(home.findViewById(R.id.recycleview), book, R.id.title2);
        AppHost.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        NewTestament_SecondMainAudio player = Robolectric.buildActivity(NewTestament_SecondMainAudio.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tap(player.findViewById(R.id.recycleview), chapter - 1, R.id.title);
        AppHost.idleUntil(() -> NewTestament_SecondMainAudio.mPlayer.isPlaying());
        return player;
    }

    private static void tap(RecyclerView grid, int position, int viewId) {
        grid.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent tapSlide(Activity player) {
        player.findViewById(R.id.click_slide).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(player).getNextStartedActivity();
    }

    private static Intent answerYes(MainAudio home) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want continue with last listened audio?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertPlays(MediaPlayer player, String url) {
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    /** The visualizer view draws the waveform the (enabled) Visualizer captures. */
    private static void assertWaveform(Activity screen, Visualizer visualizer) {
        assertTrue(visualizer.getEnabled());
        VisualizerView view = screen.findViewById(R.id.myvisualizerview);
        assertEquals(0, drawnSegments(view));
        ((ShadowVisualizer) Shadow.extract(visualizer)).triggerDataCapture();
        assertTrue(drawnSegments(view) > 0);
    }

    private static int drawnSegments(VisualizerView view) {
        int[] segments = {0};
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLines(float[] points, int offset, int count, Paint paint) {
                segments[0] += count / 4;
            }
        });
        return segments[0];
    }
}
