package com.lanrevan.audiobible;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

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
