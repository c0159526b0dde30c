package com.lanrevan.audiobible;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J6-J8: the three players opened from the audio home, and the slips mended in them. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private static final String AUDIO = "http://media-host.example/audio/";
    private static final int ENGLISH = 2;
    private static final int GREEK = 5;

    @Before
    public void setUp() {
        AppHost.prepare();
        // Granted on an earlier start, so the audio home asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Constant.Audio_link = "";
        Constant.position = Constant.clicked_pos = 0;
        Constant.New_position = Constant.New_clicked_pos = 0;
        Constant.Tele_Audio_Stop = Constant.Audio_pause = 0;
        Constant.New_Tele_Audio_Stop = Constant.New_Audio_pause = 0;
        Constant.FirstAdapter = Constant.newtestment_clickpos = Constant.old_play_slide_up = 0;
        Constant.Audioid = Constant.New_Audioid = "";
        Constant.testament_1_chapter.clear();
        OldTestament_SecondMainAudio.mPlayer = null;
        NewTestament_SecondMainAudio.mPlayer = null;
        NewTestamentAudio.mPlayer = null;
    }

    /** Stores language i of MyData as MainPage's submit does (bookmark, active language, "not"). */
    private static void chooseLanguage(int i) {
        Context app = RuntimeEnvironment.getApplication();
        new DatabaseAdapter(app).open().insert(MyData.nameArray[i], MyData.versionArray[i],
                MyData.tableArray[i], String.valueOf(MyData.id_[i]));
        app.getSharedPreferences("not", 0).edit().putString("Mainnumber_sub", "2").commit();
        app.getSharedPreferences("language1", 0).edit().putString("language", MyData.nameArray[i])
                .putString("database", MyData.versionArray[i]).putString("table", MyData.tableArray[i])
                .commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Scrolls a grid to a cell and taps the view `id` in it. */
    private static void tapCell(Activity screen, int gridId, int position, int id) {
        RecyclerView grid = screen.findViewById(gridId);
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /** J5 as the player sees it: the audio home's tap on a book fetches the link and opens a player. */
    private static Intent tapBook(boolean newTestament, int book) throws InterruptedException {
        MainAudio home = Robolectric.buildActivity(MainAudio.class).setup().get();
        if (newTestament) {
            home.findViewById(R.id.new_test).performClick();
        }
        tapCell(home, R.id.recycleview, book, newTestament ? R.id.title2 : R.id.title);
        AppHost.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> openBook(Class<T> player, boolean newTestament,
            int book) throws InterruptedException {
        Intent intent = tapBook(newTestament, book);
        assertEquals(player.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(player, intent).setup();
        idle();
        return controller;
    }

    /** The screen was left and reopened, play pressed; then a call rings and ends. */
    private static void callWhilePlaying(ActivityController<? extends Activity> screen,
            Supplier<MediaPlayer> player) {
        screen.pause().resume();
        screen.get().findViewById(R.id.play).performClick();
        MediaPlayer playing = player.get();
        assertEquals(State.STARTED, shadowOf(playing).getState());

        TelephonyManager phone = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.PAUSED, shadowOf(playing).getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STARTED, shadowOf(playing).getState());
    }

    private static void assertPlays(String url, MediaPlayer player) {
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertEquals(State.STARTED, shadowOf(player).getState());
    }

    private static SharedPreferences record() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sql_language1", 0);
    }

    /**
     * J6: tap, next, pause/play and auto-advance in Exodus, with the last-listened record. Exodus'
     * chapter ids (51..90) differ from its chapter numbers, which the record must not take.
     */
    @Test
    public void oldTestamentPlayerPlaysExodus() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 1).get();

        tapCell(player, R.id.recycleview, 2, R.id.title);
        assertPlays(AUDIO + "English/Old/2/3.mp3", OldTestament_SecondMainAudio.mPlayer);
        assertEquals("Exodus", record().getString("sql_title", ""));
        assertEquals("Old", record().getString("New", ""));
        assertEquals("53", record().getString("sql_poition_audio", ""));

        player.findViewById(R.id.forword).performClick();
        idle();
        assertPlays(AUDIO + "English/Old/2/4.mp3", OldTestament_SecondMainAudio.mPlayer);
        assertEquals("3", record().getString("sql_audio__last_position", ""));

        player.findViewById(R.id.pause).performClick();
        assertEquals(State.PAUSED, shadowOf(OldTestament_SecondMainAudio.mPlayer).getState());
        player.findViewById(R.id.play).performClick();
        assertEquals(State.STARTED, shadowOf(OldTestament_SecondMainAudio.mPlayer).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
        assertPlays(AUDIO + "English/Old/2/5.mp3", OldTestament_SecondMainAudio.mPlayer);
        assertEquals("55", record().getString("sql_poition_audio", ""));
        assertEquals("4", record().getString("sql_audio__last_position", ""));
    }

    /** J6: a ringing phone pauses the chapter, and it plays on once the call ends. */
    @Test
    public void oldTestamentPlayerPausesForACall() throws Exception {
        chooseLanguage(ENGLISH);
        ActivityController<OldTestament_SecondMainAudio> screen =
                openBook(OldTestament_SecondMainAudio.class, false, 0);
        tapCell(screen.get(), R.id.recycleview, 2, R.id.title);
        callWhilePlaying(screen, () -> OldTestament_SecondMainAudio.mPlayer);
    }

    /** J6: leaving the screen (home, screen off) lets the chapter play on; only a call pauses it. */
    @Test
    public void oldTestamentPlayerPlaysOnWhenTheScreenIsLeft() throws Exception {
        chooseLanguage(ENGLISH);
        ActivityController<OldTestament_SecondMainAudio> screen =
                openBook(OldTestament_SecondMainAudio.class, false, 0);
        tapCell(screen.get(), R.id.recycleview, 2, R.id.title);
        MediaPlayer playing = OldTestament_SecondMainAudio.mPlayer;

        screen.pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());
        screen.resume().pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());
    }

    /**
     * J6: once the screen is closed with the back key its call listener is gone, so a later call
     * does not start the stopped chapter again (neither does closing the screen itself).
     */
    @Test
    public void oldTestamentPlayerClosedWithBackIgnoresLaterCalls() throws Exception {
        chooseLanguage(ENGLISH);
        ActivityController<OldTestament_SecondMainAudio> screen =
                openBook(OldTestament_SecondMainAudio.class, false, 0);
        tapCell(screen.get(), R.id.recycleview, 2, R.id.title);
        screen.pause().resume();
        screen.get().findViewById(R.id.play).performClick();
        MediaPlayer playing = OldTestament_SecondMainAudio.mPlayer;

        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertEquals(State.STOPPED, shadowOf(playing).getState());
        TelephonyManager phone = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STOPPED, shadowOf(playing).getState());
    }

    /** J6: a chapter tap, next and previous each release the player they replace. */
    @Test
    public void oldTestamentPlayerReleasesThePlayerItReplaces() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 0).get();
        tapCell(player, R.id.recycleview, 2, R.id.title);

        MediaPlayer before = OldTestament_SecondMainAudio.mPlayer;
        tapCell(player, R.id.recycleview, 4, R.id.title);
        assertEquals(State.END, shadowOf(before).getState());
        before = OldTestament_SecondMainAudio.mPlayer;
        player.findViewById(R.id.forword).performClick();
        idle();
        assertEquals(State.END, shadowOf(before).getState());
        before = OldTestament_SecondMainAudio.mPlayer;
        player.findViewById(R.id.backward).performClick();
        idle();
        assertEquals(State.END, shadowOf(before).getState());
        assertPlays(AUDIO + "English/Old/1/5.mp3", OldTestament_SecondMainAudio.mPlayer);
    }

    /** J6: a chapter that cannot be loaded (tapped or reached with next) takes the spinner down. */
    @Test
    public void oldTestamentPlayerHidesTheSpinnerWhenAChapterCannotBeLoaded() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 0).get();
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO + "English/Old/1/3.mp3"),
                new IOException("no connection"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO + "English/Old/1/6.mp3"),
                new IOException("no connection"));

        tapCell(player, R.id.recycleview, 2, R.id.title);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tapCell(player, R.id.recycleview, 4, R.id.title);
        assertPlays(AUDIO + "English/Old/1/5.mp3", OldTestament_SecondMainAudio.mPlayer);
        player.findViewById(R.id.forword).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J6: after a chapter ends the next one loads while the screen stays free, then plays. */
    @Test
    public void oldTestamentPlayerLoadsTheNextChapterWithoutHoldingTheScreen() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 0).get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "English/Old/1/4.mp3"),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, 2000));
        tapCell(player, R.id.recycleview, 2, R.id.title);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
        assertEquals(DataSource.toDataSource(AUDIO + "English/Old/1/4.mp3"),
                shadowOf(OldTestament_SecondMainAudio.mPlayer).getDataSource());
        assertEquals(State.PREPARING, shadowOf(OldTestament_SecondMainAudio.mPlayer).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertPlays(AUDIO + "English/Old/1/4.mp3", OldTestament_SecondMainAudio.mPlayer);
    }

    /**
     * J6: a chapter that fails to prepare, tapped or reached when the one before ends, takes the
     * spinner down and is not taken for a finished chapter (which would move on to the next one).
     */
    @Test
    public void oldTestamentPlayerTakesTheSpinnerDownWhenAChapterFailsToPrepare() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 0).get();
        String tapped = AUDIO + "English/Old/1/5.mp3";
        String next = AUDIO + "English/Old/1/3.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tapped),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, -1));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, -1));

        tapCell(player, R.id.recycleview, 4, R.id.title);
        MediaPlayer failing = OldTestament_SecondMainAudio.mPlayer;
        // The media engine reports that the stream can't be prepared, as a phone's does.
        shadowOf(failing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idle();
        assertFalse(AppHost.spinnerShows());
        assertEquals(failing, OldTestament_SecondMainAudio.mPlayer);
        assertEquals(DataSource.toDataSource(tapped), shadowOf(failing).getDataSource());

        tapCell(player, R.id.recycleview, 1, R.id.title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
        failing = OldTestament_SecondMainAudio.mPlayer;
        assertEquals(DataSource.toDataSource(next), shadowOf(failing).getDataSource());
        shadowOf(failing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idle();
        assertEquals(DataSource.toDataSource(next), shadowOf(OldTestament_SecondMainAudio.mPlayer).getDataSource());
    }

    /** J6: play after a pause in a book's last chapter (Ruth 4) resumes it. */
    @Test
    public void oldTestamentPlayerResumesTheLastChapterAfterAPause() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 7).get();
        tapCell(player, R.id.recycleview, 3, R.id.title);
        assertPlays(AUDIO + "English/Old/8/4.mp3", OldTestament_SecondMainAudio.mPlayer);

        player.findViewById(R.id.pause).performClick();
        assertEquals(State.PAUSED, shadowOf(OldTestament_SecondMainAudio.mPlayer).getState());
        player.findViewById(R.id.play).performClick();
        assertEquals(State.STARTED, shadowOf(OldTestament_SecondMainAudio.mPlayer).getState());
    }

    /**
     * J6: a book strip moved by hand half way to the next book (so that book's card is bound too)
     * leaves the chapters streaming from the book the grid shows, and the record on it.
     */
    @Test
    public void oldTestamentPlayerStreamsTheBookItsGridShows() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio player = openBook(OldTestament_SecondMainAudio.class, false, 1).get();
        RecyclerView books = player.findViewById(R.id.recycleview_chapter);
        books.scrollBy(books.getWidth() / 2, 0);
        idle();

        tapCell(player, R.id.recycleview, 2, R.id.title);
        assertPlays(AUDIO + "English/Old/2/3.mp3", OldTestament_SecondMainAudio.mPlayer);
        assertEquals("Exodus", record().getString("sql_title", ""));
        assertEquals("2", record().getString("sql_folder_audio", ""));
    }

    /** J7: a chapter tap in Matthew plays it from the New Testament folder. */
    @Test
    public void newTestamentPlayerPlaysMatthew() throws Exception {
        chooseLanguage(ENGLISH);
        NewTestament_SecondMainAudio player = openBook(NewTestament_SecondMainAudio.class, true, 0).get();

        tapCell(player, R.id.recycleview, 4, R.id.title);
        assertPlays(AUDIO + "English/New/40/5.mp3", NewTestament_SecondMainAudio.mPlayer);
        assertEquals("New", record().getString("New", ""));
        assertEquals("40", record().getString("sql_folder_audio", ""));
    }

    /**
     * J7: a chapter whose stream is refused takes the loading spinner down, whether a tap, next,
     * previous or next at the end of a one-chapter book loads it.
     */
    @Test
    public void newTestamentPlayerTakesTheSpinnerDownWhenAStreamIsRefused() throws Exception {
        chooseLanguage(ENGLISH);
        NewTestament_SecondMainAudio player = openBook(NewTestament_SecondMainAudio.class, true, 0).get();
        refuse(AUDIO + "English/New/40/3.mp3");
        tapCell(player, R.id.recycleview, 2, R.id.title);
        assertFalse(AppHost.spinnerShows());

        tapCell(player, R.id.recycleview, 0, R.id.title);
        assertPlays(AUDIO + "English/New/40/1.mp3", NewTestament_SecondMainAudio.mPlayer);
        refuse(AUDIO + "English/New/40/2.mp3");
        player.findViewById(R.id.forword).performClick();
        idle();
        assertFalse(AppHost.spinnerShows());
        refuse(AUDIO + "English/New/40/1.mp3");
        player.findViewById(R.id.backward).performClick();
        idle();
        assertFalse(AppHost.spinnerShows());

        NewTestament_SecondMainAudio jude = openBook(NewTestament_SecondMainAudio.class, true, 25).get();
        tapCell(jude, R.id.recycleview, 0, R.id.title);
        refuse(AUDIO + "English/New/65/1.mp3");
        jude.findViewById(R.id.forword).performClick();
        idle();
        assertFalse(AppHost.spinnerShows());
    }

    /**
     * J7: a chapter that fails to prepare takes the loading spinner down and is not taken for a
     * finished chapter (which would move on to the next one).
     */
    @Test
    public void newTestamentPlayerTakesTheSpinnerDownWhenAChapterFailsToPrepare() throws Exception {
        chooseLanguage(ENGLISH);
        NewTestament_SecondMainAudio player = openBook(NewTestament_SecondMainAudio.class, true, 0).get();
        String chapter = AUDIO + "English/New/40/5.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, -1));
        tapCell(player, R.id.recycleview, 4, R.id.title);
        MediaPlayer failing = NewTestament_SecondMainAudio.mPlayer;
        // The media engine reports that the stream can't be prepared, as a phone's does.
        shadowOf(failing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertFalse(AppHost.spinnerShows());
        assertEquals(failing, NewTestament_SecondMainAudio.mPlayer);
        assertEquals(DataSource.toDataSource(chapter), shadowOf(failing).getDataSource());
    }

    /** J7: each chapter loaded by a tap, next or previous releases the player it replaces. */
    @Test
    public void newTestamentPlayerReleasesThePlayerItReplaces() throws Exception {
        chooseLanguage(ENGLISH);
        NewTestament_SecondMainAudio player = openBook(NewTestament_SecondMainAudio.class, true, 0).get();
        tapCell(player, R.id.recycleview, 0, R.id.title);
        MediaPlayer first = NewTestament_SecondMainAudio.mPlayer;
        tapCell(player, R.id.recycleview, 1, R.id.title);
        assertEquals(State.END, shadowOf(first).getState());
        MediaPlayer second = NewTestament_SecondMainAudio.mPlayer;
        player.findViewById(R.id.forword).performClick();
        idle();
        assertEquals(State.END, shadowOf(second).getState());
        MediaPlayer third = NewTestament_SecondMainAudio.mPlayer;
        player.findViewById(R.id.backward).performClick();
        idle();
        assertEquals(State.END, shadowOf(third).getState());
        assertPlays(AUDIO + "English/New/40/2.mp3", NewTestament_SecondMainAudio.mPlayer);
    }

    /** J7: play after pause on the book's last chapter resumes that chapter. */
    @Test
    public void newTestamentPlayerResumesAPausedLastChapter() throws Exception {
        chooseLanguage(ENGLISH);
        NewTestament_SecondMainAudio player = openBook(NewTestament_SecondMainAudio.class, true, 0).get();
        tapCell(player, R.id.recycleview, 27, R.id.title);
        player.findViewById(R.id.pause).performClick();
        assertEquals(State.PAUSED, shadowOf(NewTestament_SecondMainAudio.mPlayer).getState());
        player.findViewById(R.id.play).performClick();
        idle();
        assertPlays(AUDIO + "English/New/40/28.mp3", NewTestament_SecondMainAudio.mPlayer);
    }

    /**
     * J7: the player, once left with the back key (which pauses its chapter), leaves no call
     * listener behind: a call that ends afterwards does not play that chapter on.
     */
    @Test
    public void newTestamentPlayerLeavesNoCallListenerBehind() throws Exception {
        chooseLanguage(ENGLISH);
        ActivityController<NewTestament_SecondMainAudio> screen =
                openBook(NewTestament_SecondMainAudio.class, true, 0);
        tapCell(screen.get(), R.id.recycleview, 0, R.id.title);
        // Sent to the background and back, then play, as in callWhilePlaying.
        screen.pause().resume();
        screen.get().findViewById(R.id.play).performClick();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        MediaPlayer left = NewTestament_SecondMainAudio.mPlayer;
        assertEquals(State.PAUSED, shadowOf(left).getState());

        TelephonyManager phone = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertEquals(State.PAUSED, shadowOf(left).getState());
    }

    /**
     * J7: leaving the screen (home, screen off) lets the chapter play on; opening the full-screen
     * player pauses it (so play resumes it on the return; that screen stops only a playing one).
     */
    @Test
    public void newTestamentPlayerPlaysOnWhenTheScreenIsLeft() throws Exception {
        chooseLanguage(ENGLISH);
        ActivityController<NewTestament_SecondMainAudio> screen =
                openBook(NewTestament_SecondMainAudio.class, true, 0);
        tapCell(screen.get(), R.id.recycleview, 2, R.id.title);
        MediaPlayer playing = NewTestament_SecondMainAudio.mPlayer;

        screen.pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());
        screen.resume().pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());

        screen.resume();
        screen.get().findViewById(R.id.click_slide).performClick();
        screen.pause();
        assertEquals(State.PAUSED, shadowOf(playing).getState());
    }

    /**
     * J7: after a chapter ends the next one loads while the screen stays free, then plays; one
     * that fails to prepare ends there, and is not taken for a finished chapter.
     */
    @Test
    public void newTestamentPlayerLoadsTheNextChapterWithoutHoldingTheScreen() throws Exception {
        chooseLanguage(ENGLISH);
        NewTestament_SecondMainAudio player = openBook(NewTestament_SecondMainAudio.class, true, 0).get();
        String next = AUDIO + "English/New/40/4.mp3";
        String failing = AUDIO + "English/New/40/5.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, 2000));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(failing),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, -1));
        tapCell(player, R.id.recycleview, 2, R.id.title);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
        assertEquals(DataSource.toDataSource(next), shadowOf(NewTestament_SecondMainAudio.mPlayer).getDataSource());
        assertEquals(State.PREPARING, shadowOf(NewTestament_SecondMainAudio.mPlayer).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertPlays(next, NewTestament_SecondMainAudio.mPlayer);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS));
        assertEquals(DataSource.toDataSource(failing), shadowOf(NewTestament_SecondMainAudio.mPlayer).getDataSource());
        shadowOf(NewTestament_SecondMainAudio.mPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN,
                MediaPlayer.MEDIA_ERROR_IO);
        idle();
        assertEquals(DataSource.toDataSource(failing), shadowOf(NewTestament_SecondMainAudio.mPlayer).getDataSource());
    }

    /** The media engine refuses this chapter's stream, as a phone's does one it can't open. */
    private static void refuse(String url) {
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("refused"));
    }

    /** J8: for Greek the Old Testament player hands over to the New-Testament-only player. */
    @Test
    public void greekNewTestamentOnlyPlayerPlaysMark() throws Exception {
        chooseLanguage(GREEK);
        // No screen opens the Old Testament player for Greek (the audio home hides that tab), so
        // the intent the home builds for a book (Matthew) is sent there, to the screen that starts J8.
        Intent book = tapBook(true, 0)
                .setClass(RuntimeEnvironment.getApplication(), OldTestament_SecondMainAudio.class);
        Activity old = Robolectric.buildActivity(OldTestament_SecondMainAudio.class, book).setup().get();
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(NewTestamentAudio.class.getName(), next.getComponent().getClassName());

        NewTestamentAudio player = Robolectric.buildActivity(NewTestamentAudio.class, next).setup().get();
        idle();
        tapCell(player, R.id.recycleview, 1, R.id.title2);
        tapCell(player, R.id.recycleview, 2, R.id.title);
        assertPlays(AUDIO + "Greek/New/41/3.mp3", NewTestamentAudio.mPlayer);
    }

    /** The intent with which the Old Testament player hands a Greek book over to the J8 player. */
    private static Intent newTestamentOnly() throws InterruptedException {
        chooseLanguage(GREEK);
        Intent book = tapBook(true, 0)
                .setClass(RuntimeEnvironment.getApplication(), OldTestament_SecondMainAudio.class);
        Activity old = Robolectric.buildActivity(OldTestament_SecondMainAudio.class, book).setup().get();
        return shadowOf(old).getNextStartedActivity();
    }

    private static ActivityController<NewTestamentAudio> openNewTestamentOnly(Intent intent) {
        ActivityController<NewTestamentAudio> controller =
                Robolectric.buildActivity(NewTestamentAudio.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * J8: when a chapter ends, the next one loads without holding the screen: a frame due while a
     * stream takes 3 s to buffer is drawn on time, and the chapter then plays.
     */
    @Test
    public void newTestamentOnlyPlayerLoadsTheNextChapterWithoutHoldingTheScreen() throws Exception {
        NewTestamentAudio player = openNewTestamentOnly(newTestamentOnly()).get();
        tapCell(player, R.id.recycleview, 1, R.id.title2);
        tapCell(player, R.id.recycleview, 2, R.id.title);
        assertPlays(AUDIO + "Greek/New/41/3.mp3", NewTestamentAudio.mPlayer);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "Greek/New/41/4.mp3"),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, 3000));

        long start = SystemClock.uptimeMillis();
        long[] drawn = {0};
        new Handler(Looper.getMainLooper()).postDelayed(() -> drawn[0] = SystemClock.uptimeMillis(),
                AppHost.CHAPTER_MS + 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 1000));
        assertEquals(AppHost.CHAPTER_MS + 500, drawn[0] - start);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertPlays(AUDIO + "Greek/New/41/4.mp3", NewTestamentAudio.mPlayer);
    }

    /**
     * J8: forward on the book grid of a reopened screen plays the next chapter of the book chosen
     * before; when that ends, the one after plays and the grid shows Mark's 16 chapters with it
     * marked (it swapped in the book grid, whose binding resets a playing chapter).
     */
    @Test
    public void newTestamentOnlyPlayerPlaysOnAfterForwardOnTheBookGrid() throws Exception {
        Intent intent = newTestamentOnly();
        ActivityController<NewTestamentAudio> first = openNewTestamentOnly(intent);
        tapCell(first.get(), R.id.recycleview, 1, R.id.title2);
        first.get().onBackPressed();
        first.pause().stop().destroy();

        NewTestamentAudio player = openNewTestamentOnly(intent).get();
        player.findViewById(R.id.forword).performClick();
        idle();
        assertPlays(AUDIO + "Greek/New/41/2.mp3", NewTestamentAudio.mPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHost.CHAPTER_MS + 500));
        assertPlays(AUDIO + "Greek/New/41/3.mp3", NewTestamentAudio.mPlayer);
        RecyclerView grid = player.findViewById(R.id.recycleview);
        assertEquals(16, grid.getAdapter().getItemCount());
        View marked = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.second_image);
        assertEquals(R.drawable.background, shadowOf(marked.getBackground()).getCreatedFromResId());
    }

    /** J8: each chapter step releases the player of the chapter before. */
    @Test
    public void newTestamentOnlyPlayerReleasesThePreviousChapter() throws Exception {
        NewTestamentAudio player = openNewTestamentOnly(newTestamentOnly()).get();
        tapCell(player, R.id.recycleview, 1, R.id.title2);
        tapCell(player, R.id.recycleview, 2, R.id.title);
        MediaPlayer tapped = NewTestamentAudio.mPlayer;
        player.findViewById(R.id.forword).performClick();
        idle();
        assertPlays(AUDIO + "Greek/New/41/4.mp3", NewTestamentAudio.mPlayer);
        assertEquals(State.END, shadowOf(tapped).getState());

        MediaPlayer forward = NewTestamentAudio.mPlayer;
        player.findViewById(R.id.backward).performClick();
        idle();
        assertPlays(AUDIO + "Greek/New/41/3.mp3", NewTestamentAudio.mPlayer);
        assertEquals(State.END, shadowOf(forward).getState());
    }

    /** J8: a chapter the server lacks (forward in one-chapter Jude) leaves no loading spinner up. */
    @Test
    public void newTestamentOnlyPlayerHidesTheSpinnerForAMissingChapter() throws Exception {
        NewTestamentAudio player = openNewTestamentOnly(newTestamentOnly()).get();
        tapCell(player, R.id.recycleview, 25, R.id.title2);
        player.findViewById(R.id.forword).performClick();
        idle();
        assertFalse(AppHost.spinnerShows());
    }

    /**
     * J8: however often the screen is left, one call listener is registered; it still pauses the
     * chapter for a call, and closing the screen removes it.
     */
    @Test
    public void newTestamentOnlyPlayerKeepsOneCallListener() throws Exception {
        ActivityController<NewTestamentAudio> screen = openNewTestamentOnly(newTestamentOnly());
        tapCell(screen.get(), R.id.recycleview, 1, R.id.title2);
        tapCell(screen.get(), R.id.recycleview, 2, R.id.title);
        screen.pause().resume();
        screen.pause().resume();
        callWhilePlaying(screen, () -> NewTestamentAudio.mPlayer);
        assertEquals(1, AppHost.callListeners(screen.get()));

        screen.pause().stop().destroy();
        assertEquals(0, AppHost.callListeners(screen.get()));
    }

    /** J8: leaving the screen (home, screen off) lets the chapter play on; only a call pauses it. */
    @Test
    public void newTestamentOnlyPlayerPlaysOnWhenTheScreenIsLeft() throws Exception {
        ActivityController<NewTestamentAudio> screen = openNewTestamentOnly(newTestamentOnly());
        tapCell(screen.get(), R.id.recycleview, 1, R.id.title2);
        tapCell(screen.get(), R.id.recycleview, 2, R.id.title);
        MediaPlayer playing = NewTestamentAudio.mPlayer;

        screen.pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());
        screen.resume().pause();
        assertEquals(State.STARTED, shadowOf(playing).getState());
    }

    /**
     * J8: a chapter that fails to prepare takes the loading spinner down and is not taken for a
     * finished chapter (which would move on to the next one).
     */
    @Test
    public void newTestamentOnlyPlayerTakesTheSpinnerDownWhenAChapterFailsToPrepare() throws Exception {
        NewTestamentAudio player = openNewTestamentOnly(newTestamentOnly()).get();
        String chapter = AUDIO + "Greek/New/41/3.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter),
                new ShadowMediaPlayer.MediaInfo(AppHost.CHAPTER_MS, -1));
        tapCell(player, R.id.recycleview, 1, R.id.title2);
        tapCell(player, R.id.recycleview, 2, R.id.title);
        MediaPlayer failing = NewTestamentAudio.mPlayer;
        shadowOf(failing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idle();
        assertFalse(AppHost.spinnerShows());
        assertEquals(failing, NewTestamentAudio.mPlayer);
        assertEquals(DataSource.toDataSource(chapter), shadowOf(failing).getDataSource());
    }

    /**
     * Slips: forward at the end of a one-chapter book plays chapter 1 again and records it: the OT
     * player saves the id of chapter 1 (it read index 1 and threw), the NT player the NT book's
     * folder (it saved the Old Testament Constant.Audioid).
     */
    @Test
    public void forwardAtTheEndOfAOneChapterBookPlaysItAgain() throws Exception {
        chooseLanguage(ENGLISH);
        OldTestament_SecondMainAudio old = openBook(OldTestament_SecondMainAudio.class, false, 30).get();
        tapCell(old, R.id.recycleview, 0, R.id.title);
        old.findViewById(R.id.forword).performClick();
        idle();
        assertPlays(AUDIO + "English/Old/31/1.mp3", OldTestament_SecondMainAudio.mPlayer);
        assertEquals("889", record().getString("sql_poition_audio", ""));

        NewTestament_SecondMainAudio jude = openBook(NewTestament_SecondMainAudio.class, true, 25).get();
        tapCell(jude, R.id.recycleview, 0, R.id.title);
        jude.findViewById(R.id.forword).performClick();
        idle();
        assertPlays(AUDIO + "English/New/65/1.mp3", NewTestament_SecondMainAudio.mPlayer);
        assertEquals("65", record().getString("sql_folder_audio", ""));
        assertEquals("1167", record().getString("sql_poition_audio", ""));
    }

    /** Slip: the NT player plays on after a call (its handlers write the flags its listener reads). */
    @Test
    public void newTestamentPlayerPlaysOnAfterACall() throws Exception {
        chooseLanguage(ENGLISH);
        ActivityController<NewTestament_SecondMainAudio> screen =
                openBook(NewTestament_SecondMainAudio.class, true, 0);
        tapCell(screen.get(), R.id.recycleview, 0, R.id.title);
        callWhilePlaying(screen, () -> NewTestament_SecondMainAudio.mPlayer);
    }
}
