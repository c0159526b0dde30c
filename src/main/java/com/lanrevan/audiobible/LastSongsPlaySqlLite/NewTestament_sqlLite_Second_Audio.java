/*
 * Streams and plays the chapters of one New Testament book from a remote base link, resuming the
 * chapter saved in the sql_language1 preferences and showing a horizontal book row above a
 * six-column chapter grid. Every chapter change builds Constant.Audio_link + language + "/" +
 * newaudio + "/" + Constant.New_Audioid + "/" + chapter + ".mp3", writes the new state back to the
 * preferences and feeds the static MediaPlayer. Two Constant counters carry the position between
 * handlers: countinue_play_position is the 1-based chapter number and clicked_pos its 0-based grid
 * index. Completion listeners chain to the next chapter through playAudio, wrap to chapter 1
 * through completeListener, and a Handler polls the player every 100 ms for the seek bar and
 * timers.
 */
package com.lanrevan.audiobible.LastSongsPlaySqlLite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanrevan.audiobible.Constant;
import com.lanrevan.audiobible.FragmentDrawer;
import com.lanrevan.audiobible.R;
import com.lanrevan.audiobible.WebClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTestament_sqlLite_Second_Audio extends AppCompatActivity {

    /**
     * recyclerView2 with layoutManager2 is the six-column chapter grid, and recyclerView1 with
     * layoutManager_new_chapter is the single-row book list. Handlers rebuild both by assigning
     * fresh managers and adapters, so a reference kept from before a chapter or book change points
     * at an object the list no longer uses.
     */
    RecyclerView.LayoutManager layoutManager2,layoutManager_new_chapter ,layoutManager1,layoutManager_old_chapter;
    RecyclerView recyclerView2 , recyclerView_new_chapter,recyclerView1, recyclerView_old_chapter;
    /**
     * adapter2 is replaced after every chapter change so that each cell rebinds and the highlight
     * follows clicked_pos; adapter1 is replaced after every book change.
     */
    RecyclerView.Adapter adapter2, adapter_new_chapter,adapter1,adapter_old_chapter;
    String title_name;
    /**
     * Spinner shown while a chapter buffers. loading_fun stores a new dialog here on each call and
     * loading_hide dismisses it only while it is showing; loading_hide reads it without a null
     * check, so loading_fun must have run at least once before any path reaches loading_hide.
     */
    private ProgressDialog prg_bar;
    /**
     * Runs the seek bar pollers on the main thread. Every place that starts a poller first calls
     * removeCallbacksAndMessages(null) on it, so at most one poller chain is queued at a time, and
     * onDestroy clears it the same way.
     */
    private Handler durationHandler = new Handler();
    /**
     * Static millisecond values last read from the player: startingTime is the current position
     * and finalTime the duration. The pollers keep writing them while the player plays and, once
     * it stops playing, reapply the last pair to the seek bar instead of reading the player again.
     */
    public static double startingTime = 0;
    public static double finalTime = 0;
    /**
     * Static labels: timer shows the chapter's duration and first_timer the elapsed time, both as
     * minutes and seconds without zero padding.
     */
    public static TextView timer,first_timer;
    /**
     * Static, so it outlives this activity; onCreate and each chapter start stop and release
     * whichever instance is already here before creating a new one, which means listeners of an
     * earlier chapter cannot fire on the new player.
     */
    public static MediaPlayer mPlayer;
    ImageView play,pause;
    /**
     * 1-based number of the chapter last started; the play handler puts it in the title and
     * Click_slide passes it to the slide-up screen.
     */
    public int continue_song;
    private Toolbar mToolbar;
    LastSong_SqlLiteHelper dbHelper;
    ImageView forword, backword;
    TextView toolbar_text,title_chapter;
    RelativeLayout silde,old,new1;
    /**
     * False while a new chapter is being requested and true once a chapter has been prepared or
     * has completed; a chapter start shows the spinner only while it is false. The next, previous
     * and chapter-cell handlers clear it before starting.
     */
    boolean flag = false;
    /**
     * sample_first_check is 0 at start, set to 1 by the book arrows and turned into 2 by the next
     * play tap; while it is 2, completion handlers pull clicked_pos back by two. po is the chapter
     * id saved under sql_poition_audio, parsed in onCreate.
     */
    int sample_first_check = 0 , po;
    public static int oneTimeOnly = 0;
    public static SeekBarCompat seekbar;
    /**
     * value_check is set to 1 by setForword and makes the next tap on the next button play chapter
     * 2. valueofcheck is set to 1 by the book arrows and makes the next bind in the chapter grid
     * paint its cell plain. completeListener is set to 1 after a wrap to chapter 1 and makes the
     * next completion go to chapter 2.
     */
    public int value_check = 0, valueofcheck = 1, completeListener = 0 ;
    /**
     * newaudio is the second path segment of every chapter link. The field language is read in
     * onCreate; several handlers declare a local language that shadows it and is the one placed in
     * their links.
     */
    String language = "", newaudio, oldaudio;
    TextView Click_slide;
    /**
     * Dialog for the audio link request; oldtestament_audio_link creates it only when it is null,
     * and the response handlers set it back to null after dismissing it.
     */
    ProgressDialog progress;
    int viewposition, first_audio_play = 1;
    private FragmentDrawer drawerFragment;
    /**
     * The call-state listener registered in onPause, kept so that it can be unregistered before a
     * new one replaces it and again in onDestroy.
     */
    PhoneStateListener callStateListener;
    // A chapter that fails to load takes the spinner down and does not count as played to the end.
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            loading_hide();
            return true;
        }
    };

    /**
     * Restores the saved book and chapter, builds both lists and, when online, starts the saved
     * chapter at once. Preferences are read before the helper queries and list scans, and the
     * scans run before the player is built, because the player's link needs the folder, title and
     * position they produce.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared first so that a value left by an earlier screen cannot reach the chapter scan
        // and the button handlers, which compare this counter with 1 and with the chapter count.
        Constant.countinue_play_position = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_main_audio);
        // With no base link cached in Constant.Audio_link yet, the link is requested in the
        // background; its response later sets a data source on the player created further down and
        // prepares it.
        if(Constant.Audio_link.equals("")){
            String url = "http://audio-api.example/freebibleimages_apis/api/audiolink";
            oldtestament_audio_link(url);
        }

        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        title_chapter = (TextView) findViewById(R.id.title_chapter);
        // A banner ad request is made each time the screen is created.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            Click_slide = (TextView) findViewById(R.id.click_slide);
            // The back arrow is rescaled to the display: 30 by 30 pixels on high-density screens,
            // otherwise 30 by 30 on large screens and 55 by 55 on normal ones. Screens that match
            // none of these keep the toolbar's default navigation icon and the action bar's
            // default title and home settings.
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int density = metrics.densityDpi;

            if (density == DisplayMetrics.DENSITY_HIGH) {
                Drawable drawable = getResources().getDrawable(R.drawable.back_arrow);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 30, true));
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);

            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                    Configuration.SCREENLAYOUT_SIZE_LARGE) {
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 30, true));
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                    Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 55, 55, true));
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            }


        }
        // Leaving through the toolbar arrow stops a playing chapter and clears Tele_Audio_Stop, so
        // an idle report from an already registered call listener pauses the player instead of
        // resuming it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    Constant.Tele_Audio_Stop = 0;
                    finish();
                } else {
                    Constant.Tele_Audio_Stop = 0;
                    finish();
                }
            }
        });

        // The saved playback state lives in the sql_language1 preferences: sql_language,
        // sql_folder_audio as the audio folder id, sql_poition_audio as a chapter id,
        // sql_audio__last_position as a 0-based chapter index and sql_title as the book title.
        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        language = Constant.notification_pref.getString("sql_language", "");
        Constant.New_Audioid = Constant.notification_pref.getString("sql_folder_audio", "");
        String pos = Constant.notification_pref.getString("sql_poition_audio", "");
        // sql_poition_audio must hold a number; with the empty default, parseInt throws
        // NumberFormatException and the exception leaves onCreate.
        po = Integer.parseInt(pos);
        String getposition = Constant.notification_pref.getString("sql_audio__last_position", "");
        // Cleared so the play handler applies its slide-up step to clicked_pos only after
        // Click_slide has set this again.
        Constant.old_play_slide_up = 0;
        // Requested here, before the player exists; the ad's close handler starts whatever player
        // is current at that moment.
        showFullScreenAd();

        // Only newaudio reaches the chapter links, and each listed language maps it to New. A
        // language outside this list leaves newaudio null, which string concatenation writes into
        // each link as the text null.
        if (language.equals("English")) {
            oldaudio = "Old";
            newaudio = "New";
        }else if (language.equals("Tamil")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Hindi")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Spanish")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("French")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Telugu")) {
            oldaudio = "old";
            newaudio = "New";
        } else if (language.equals("Portuguese")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Malayalam")) {
            oldaudio = "old";
            newaudio = "New";
        } else if (language.equals("Russian")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Czech")) {
            oldaudio = "old";
            newaudio = "New";
        } else if (language.equals("Polish")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("German")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Italian")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Serbian")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Romanian")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Bulgarian")) {
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Greek")) {
            newaudio = "New";
        } else if (language.equals("Latin")) {
            newaudio = "New";
        } else if (language.equals("Swedish")) {
            newaudio = "New";
        }
        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);

        // The helper is opened and queried before any list is built; the adapters and scans below
        // read Constant.sql_testament_2_books and Constant.sql_testament_2_chapter.
        dbHelper = new LastSong_SqlLiteHelper(this);
        dbHelper.openDataBase();
        mToolbar.setTitle("");
        if (dbHelper != null) {
            dbHelper.openDataBase();
            dbHelper.getallids_paticular_category();
            dbHelper.get_testament_title_1();
            dbHelper.get_testament_title_2();
        }
        play = (ImageView) findViewById(R.id.play);
        pause = (ImageView) findViewById(R.id.pause);
        backword = (ImageView) findViewById(R.id.backward);
        forword = (ImageView) findViewById(R.id.forword);
        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
        timer = (TextView) findViewById(R.id.timer);
        first_timer = (TextView) findViewById(R.id.first_timer);

        title_name = getIntent().getStringExtra("title_position");
        silde = (RelativeLayout) findViewById(R.id.slide);

        // Opens the slide-up player only while a chapter is playing: it pauses here, zeroes the
        // bar and timers, and hands over continue_song, the language and newaudio under the extra
        // named oldaudio. Setting old_play_slide_up to 1 makes the next play tap on this screen
        // step clicked_pos back by one.
        Click_slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);

                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                    seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                    seekbar.setProgress(0);
                    seekbar.setMax(0);
                    play = (ImageView) findViewById(R.id.play);
                    play.setVisibility(View.VISIBLE);
                    pause = (ImageView) findViewById(R.id.pause);
                    pause.setVisibility(View.GONE);
                    first_timer = (TextView) findViewById(R.id.first_timer);
                    timer = (TextView) findViewById(R.id.timer);
                    first_timer.setText("0:0");
                    timer.setText("0:0");

                    Constant.old_play_slide_up = 1;
                    Intent intent = new Intent(NewTestament_sqlLite_Second_Audio.this, New_SqlLite_SlideUpActivity.class);
                    intent.putExtra("position", continue_song);
                    intent.putExtra("language", language);
                    intent.putExtra("oldaudio", newaudio);
                    startActivity(intent);

                } else {
                    // With nothing playing, only a hint is shown and no screen opens.
                    Toast.makeText(getApplicationContext(), "Choose Chapter", Toast.LENGTH_SHORT).show();

                }

            }
        });

        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
        // Six chapter cells per row, scrolling vertically; the orientation constant passed here
        // has the same value as GridLayoutManager's own.
        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        adapter2 = new Testament_new_chapterAdapter();
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setVisibility(View.VISIBLE);
        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        // The saved book title drives the book scan below and the title shown with the chapter
        // number.
        String title_position = Constant.notification_pref.getString("sql_title", "");
        Constant.New_title_name = title_position;
        recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
        // A single-row horizontal grid holds the books; each book item carries its own previous
        // and next arrows.
        layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutManager_new_chapter);
        adapter1 = new Testament_old_chapterAdapter();
        recyclerView1.setAdapter(adapter1);
        recyclerView1.setVisibility(View.VISIBLE);

        recyclerView1.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Swallow item touches while the book row is being dragged
                return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
            }
        });

        // Finds the saved book by exact title, asks the helper for its chapters and scrolls the
        // book row to it. If several titles match, each reloads the chapters and the last match
        // decides the scroll; if none matches, nothing is reloaded or scrolled.
        for (int i = 0; i < Constant.sql_testament_2_books.size(); i++) {
            String title = Constant.sql_testament_2_books.get(i).get("title");
            if (title_position.equals(title)) {
                dbHelper.get_chapter2(title);
                layoutManager_new_chapter.scrollToPosition(i);
            }
        }

        Log.e("sizw_sql", String.valueOf(title_position));
        Log.e("sizesql", title_position);

        // Looks up the saved chapter id po in the chapter list and scrolls the grid to it; every
        // id it visits must parse as an integer. Example: if the id at index 5 equals po, the grid
        // scrolls to 5 and countinue_play_position becomes 4; when online, that value is replaced
        // below from the saved last position before any link is built.
        for (int i = 1; i < Constant.sql_testament_2_chapter.size(); i++) {
            String audioid = Constant.sql_testament_2_chapter.get(i).get("id");
            int audio_position = Integer.parseInt(audioid);

            if (po == audio_position) {
                layoutManager2.scrollToPosition(i);
                Constant.countinue_play_position = i-1;

            }
        }

        // A player left by an earlier visit is stopped and the controls are zeroed before the
        // resumed chapter is loaded.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
            seekbar.setProgress(0);
            seekbar.setMax(0);
            play = (ImageView) findViewById(R.id.play);
            play.setVisibility(View.VISIBLE);
            pause = (ImageView) findViewById(R.id.pause);
            pause.setVisibility(View.GONE);
            first_timer = (TextView) findViewById(R.id.first_timer);
            timer = (TextView) findViewById(R.id.timer);
            first_timer.setText("0:0");
            timer.setText("0:0");
        }

        // The pause icon is shown from the start because the saved chapter is about to play.
        play = (ImageView) findViewById(R.id.play);
        pause = (ImageView) findViewById(R.id.pause);
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        // Without an active connection nothing is loaded: only a toast is shown and mPlayer stays
        // as the lines above left it.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() == true) {
            first_timer = (TextView) findViewById(R.id.first_timer);
            timer = (TextView) findViewById(R.id.timer);
            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
            // The bar's colours and thumb transparency are set again on each chapter start.
            seekbar.setThumbColor(Color.WHITE);
            seekbar.setProgressColor(Color.WHITE);
            seekbar.setProgressBackgroundColor(Color.BLUE);
            seekbar.setThumbAlpha(128);
            // The previous static player is stopped if playing, released and replaced by a new one
            // with the shared error listener.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.setOnErrorListener(errorListener);
            try {
                // flag is still false on first entry, so the buffering spinner shows until the
                // chapter is prepared or fails.
                if (!flag) {
                    loading_fun();
                }
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The saved last position is a 0-based index, so one is added to get the chapter
                // number and clicked_pos keeps the index. Example: a stored 4 gives chapter 5,
                // clicked_pos 4, a grid scrolled to 4 and a link ending in 5.mp3. A non-numeric
                // value throws NumberFormatException, an IllegalArgumentException, so the empty
                // catch below takes it and no data source is set.
                Constant.countinue_play_position = Integer.parseInt(getposition);
                Constant.countinue_play_position = Constant.countinue_play_position + 1;
                Constant.clicked_pos=Constant.countinue_play_position-1;
                // A fresh adapter makes every cell rebind so the highlight lands on clicked_pos.
                adapter2 = new Testament_new_chapterAdapter();
                recyclerView2.setAdapter(adapter2);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);
                continue_song = Constant.countinue_play_position;
                // The title shows the book and chapter, for example Title  5 for chapter 5.
                title_chapter.setText(title_position + "  " + Constant.countinue_play_position);

                // The state is read back and written again so every key reflects the resumed
                // chapter; this local language shadows the field and is the one placed in the
                // link.
                Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                String databse = Constant.notification_pref.getString("sql_database", "");
                String language = Constant.notification_pref.getString("sql_language", "");
                String Tablename = Constant.notification_pref.getString("sql_table", "");
                String title = Constant.notification_pref.getString("sql_title", "");
                Constant.New_title_name = title;
                Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                Constant.set_notification_permission = Constant.notification_pref.edit();
                Constant.set_notification_permission.putString("sql_poition_audio",getposition);
                Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                // Written as countinue_play_position minus one, so it keeps the 0-based form that
                // the next onCreate adds one to.
                Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.countinue_play_position - 1));
                Constant.set_notification_permission.putString("sql_language", language);
                Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                Constant.set_notification_permission.putString("sql_database", databse);
                Constant.set_notification_permission.putString("sql_table", Tablename);
                Constant.set_notification_permission.putString("New", "New");
                // commit writes synchronously, so the state is stored before the chapter starts
                // loading.
                Constant.set_notification_permission.commit();

                // Only the link uses the lowercase Swedish folder name; the preferences keep the
                // language as it was stored.
                if (language.equals("Swedish")) {
                    language = "swedish";
                }

                // Example: base link B, language English, folder 42 and chapter 5 give B followed
                // by English/New/42/5.mp3.
                mPlayer.setDataSource(Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + (Constant.countinue_play_position) + ".mp3");

                Log.e("songs", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + (Constant.countinue_play_position) + ".mp3");

                Log.e("songs", newaudio);

                Log.e("position", String.valueOf(Constant.countinue_play_position));

            } catch (IllegalArgumentException e) {

            } catch (SecurityException e) {

            } catch (IllegalStateException e) {

            } catch (IOException e) {
                e.printStackTrace();
            }
            // If no data source was set above, the player is still idle and prepareAsync throws
            // IllegalStateException, which is caught to take the spinner down.
            try {
                mPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                loading_hide();
            }
            // On preparation the chapter starts, the spinner goes away and a 100 ms poller takes
            // over the bar and the two labels. The seek listener it installs acts only on changes
            // reported as coming from the user.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {

                    mp.start();
                    flag = true;
                    loading_hide();
                    seekbar.setClickable(false);
                    finalTime = mp.getDuration();
                    startingTime = mp.getCurrentPosition();
                    Runnable updateSeekBarTime = new Runnable() {
                        public void run() {

                            // While playing, each tick reads position and duration, refreshes the
                            // bar, both labels and the seek listener, and posts itself again; once
                            // the player is paused or stopped, the tick writes the last values
                            // once and the chain ends, so whoever resumes playback must post a new
                            // poller.
                            if (mPlayer.isPlaying()) {
                                startingTime = mPlayer.getCurrentPosition();
                                finalTime = mPlayer.getDuration();
                                oneTimeOnly = 0;
                                oneTimeOnly = 1;
                                seekbar.setProgress((int) startingTime);
                                seekbar.setMax((int) finalTime);
                                double timeRemaining = startingTime - finalTime;
                                // Whole minutes, then the leftover seconds without padding.
                                // Example: a duration of 125000 ms gives 2 minutes and 125 minus
                                // 120 = 5 seconds, shown as 2:5.
                                timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                durationHandler.postDelayed(this, 100);
                                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        if (fromUser) {
                                            // mp is the player this listener was prepared on, so a
                                            // drag seeks the chapter that was started here.
                                            mp.seekTo(progress);
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });

                            } else {
                                seekbar.setProgress((int) startingTime);
                                seekbar.setMax((int) finalTime);

                            }

                        }
                    };

                    // Older pollers are cleared first so that only this chain updates the bar.
                    durationHandler.removeCallbacksAndMessages(null);
                    durationHandler.postDelayed(updateSeekBarTime, 100);

                }

            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    flag = true;
                    loading_hide();
                    int position;
                    // The next chapter is chosen from clicked_pos. After a wrap to chapter 1,
                    // completeListener is 1 and the next chapter is 2; otherwise clicked_pos moves
                    // on by one and the chapter number is one more. Example: chapter 5 ends with
                    // clicked_pos 4, so Constant.media gets 4, clicked_pos becomes 5 and position
                    // 6.
                    if (completeListener == 1) {
                        Constant.countinue_play_position = 2;
                        Constant.clicked_pos = 1;
                        completeListener = 0;
                        position = 2;
                    } else {
                        Constant.media = Constant.clicked_pos++;
                        position = Constant.clicked_pos + 1;
                    }

                    // The grid is rebuilt with a new manager and adapter so the highlight moves to
                    // the new clicked_pos.
                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);

                    // One past the last chapter means the book has ended: the player stops and
                    // completeListener starts chapter 1 again. Example: with 28 chapters,
                    // clicked_pos 28 gives position 29, which equals 28 plus 1.
                    if (position == Constant.sql_testament_2_chapter.size()+1) {
                        if (mPlayer != null) {
                            mPlayer.stop();
                            completeListener();
                        }
                    } else {
                        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                        String databse = Constant.notification_pref.getString("sql_database", "");
                        String language = Constant.notification_pref.getString("sql_language", "");
                        String Tablename = Constant.notification_pref.getString("sql_table", "");

                        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                        String language1 = Constant.notification_pref.getString("sql_language", null);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        // setpositipon is the 0-based index of the chapter about to play, taken
                        // before the correction below, so the stored id and index follow the
                        // unadjusted position.
                        int setpositipon = position - 1;

                        // After a book change and a play tap, sample_first_check is 2 and
                        // clicked_pos was set to 1; the increment above made it 2 and this step
                        // brings it to 0, so position becomes 1 and chapter 1 is requested.
                        if (sample_first_check == 2) {
                            Constant.clicked_pos = Constant.clicked_pos - 2;
                            position = Constant.clicked_pos + 1;
                        }

                        // An index beyond the chapter list plays chapter 1 and stores id 1 and
                        // last position 1.
                        if(Constant.sql_testament_2_chapter.size()< setpositipon){
                            int first_chapter = 1;
                            String sql_audio_id_get = "1";
                            Constant.set_notification_permission.putString("sql_poition_audio", sql_audio_id_get);
                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(first_chapter));
                            Constant.set_notification_permission.putString("sql_language", language);
                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                            Constant.set_notification_permission.putString("sql_database", databse);
                            Constant.set_notification_permission.putString("sql_table", Tablename);
                            Constant.set_notification_permission.putString("New", "New");
                            Constant.set_notification_permission.commit();
                            continue_song = first_chapter;

                            if (language.equals("Swedish")) {
                                language = "swedish";
                            }


                            final String path = Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + first_chapter + ".mp3";

                            Log.e("path", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + first_chapter + ".mp3");
                            Log.e("son", newaudio);

                            final String file_name = Constant.New_title_name;
                            playAudio(path, file_name, first_chapter);

                        }else {
                            // Otherwise the chapter id at setpositipon is stored with that index.
                            // Example: position 6 stores the id at index 5 and last position 5,
                            // sets continue_song to 6 and requests 6.mp3.
                            String sql_audio_id_get = Constant.sql_testament_2_chapter.get(setpositipon).get("id");
                            Constant.set_notification_permission.putString("sql_poition_audio", sql_audio_id_get);
                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(setpositipon));
                            Constant.set_notification_permission.putString("sql_language", language);
                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                            Constant.set_notification_permission.putString("sql_database", databse);
                            Constant.set_notification_permission.putString("sql_table", Tablename);
                            Constant.set_notification_permission.putString("New", "New");
                            Constant.set_notification_permission.commit();
                            continue_song = position;

                            if (language.equals("Swedish")) {
                                language = "swedish";
                            }

                            final String path = Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3";

                            Log.e("path", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3");
                            Log.e("son", newaudio);

                            final String file_name = Constant.New_title_name;
                            // playAudio resets and reuses mPlayer rather than creating a new one,
                            // so this prepared and completion listener pair stays attached for the
                            // next chapter.
                            playAudio(path, file_name, position);

                        }

                    }
                }
            });}
        else {
            // Offline, only the custom toast is shown and no player is created.
            toastsettext("No Internet Connection");
        }
    }


    /**
     * Switches the existing player to another link: reset returns it to idle, the new source is
     * set and prepared asynchronously, and countinue_play_position and the title follow the
     * chapter number given. Nothing here calls start; the prepared listener already attached to
     * mPlayer starts playback. Any exception is only printed; one from setDataSource or
     * prepareAsync leaves the position and title as they were.
     */
    private void playAudio(String filename, String title_name, int position) {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(filename);
            mPlayer.prepareAsync();
            Constant.countinue_play_position = position;
            title_chapter.setText(title_name + " " + position);

            // The poller posted here runs 100 ms later; if the chapter is still buffering it finds
            // the player not playing, writes the previous values once and stops, and the prepared
            // listener's poller takes over.
            Runnable updateSeekBarTime = new Runnable() {
                public void run() {
                    if (mPlayer.isPlaying()) {
                        startingTime = mPlayer.getCurrentPosition();
                        finalTime = mPlayer.getDuration();
                        oneTimeOnly = 0;
                        oneTimeOnly = 1;
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);
                        double timeRemaining = startingTime - finalTime;
                        timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                        first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                        durationHandler.postDelayed(this, 100);

                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if (fromUser) {
                                    mPlayer.seekTo(progress);
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                    } else {
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);

                    }

                }

            };

            durationHandler.removeCallbacksAndMessages(null);
            durationHandler.postDelayed(updateSeekBarTime, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows msg in the custom toast layout, centred vertically, for the short duration; the layout
     * is inflated again on each call.
     */
    public void toastsettext(String msg) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_rl));


        TextView txt = (TextView) layout.findViewById(R.id.toast_txt);
        txt.setText(msg);
        Toast tst = new Toast(this);
        tst.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        tst.setDuration(Toast.LENGTH_SHORT);
        tst.setView(layout);
        tst.show();
    }

    /**
     * dismiss and cancel are both applied, and only while the dialog is showing, so a second call
     * or a call after it closed does nothing further.
     */
    private void loading_hide() {
        if (prg_bar.isShowing()) {
            prg_bar.dismiss();
            prg_bar.cancel();
        }
    }

    /**
     * Each call builds, shows and stores in prg_bar a new non-cancelable indeterminate spinner
     * with the loader drawable; chapter starts call it only while flag is false.
     */
    private void loading_fun() {
        prg_bar = new ProgressDialog(NewTestament_sqlLite_Second_Audio.this, R.style.MyTheme);
        prg_bar.setMessage("");
        prg_bar.setIndeterminate(true);
        prg_bar.setCancelable(false);
        prg_bar.setMax(100);
        prg_bar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        prg_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader));
        prg_bar.show();
    }

    /**
     * Re-arms call handling whenever the screen leaves the foreground: an earlier listener is
     * unregistered and a new one registered, which stays active until the next onPause or
     * onDestroy. Ringing and off-hook states pause a playing chapter. An idle report resumes
     * playback only when Tele_Audio_Stop is 1 and Audio_pause is 1 from the last play tap;
     * otherwise it sets Tele_Audio_Stop to 1 and pauses a playing chapter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (callStateListener != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        callStateListener = new PhoneStateListener() {
            // Starts false and is set true at the end of every report, so only the first report
            // sees it false.
            boolean registered = false;
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {

                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }

                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {

                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }

                // The report that comes on registration is the current state, not a call ending:
                // it only sets Tele_Audio_Stop and leaves the audio.
                if (state == TelephonyManager.CALL_STATE_IDLE) {

                    // Example: a call ends while a chapter was playing; Tele_Audio_Stop is 1 and
                    // Audio_pause is 1 from the last play tap, so the chapter continues from where
                    // the ringing state paused it and a fresh poller drives the bar again.
                    if (Constant.Tele_Audio_Stop == 1 && registered) {

                        if (mPlayer != null) {
                            if (Constant.Audio_pause == 1) {
                                mPlayer.start();
                            }

                            // Position and duration are read again so the bar resumes from the
                            // player's actual place, also when Audio_pause kept the player paused.
                            finalTime = mPlayer.getDuration();
                            startingTime = mPlayer.getCurrentPosition();

                            Runnable updateSeekBarTime = new Runnable() {
                                public void run() {
                                    if (mPlayer.isPlaying()) {
                                        startingTime = mPlayer.getCurrentPosition();
                                        finalTime = mPlayer.getDuration();
                                        oneTimeOnly = 0;
                                        oneTimeOnly = 1;
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);
                                        double timeRemaining = finalTime - startingTime;
                                        timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                        first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                        durationHandler.postDelayed(this, 100);

                                    } else {
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);

                                    }

                                }

                            };

                            durationHandler.removeCallbacksAndMessages(null);
                            durationHandler.postDelayed(updateSeekBarTime, 100);

                        }
                    } else {
                        // A later idle report with Tele_Audio_Stop at 0, such as after the back
                        // arrow or an ad load, re-arms the flag and pauses a playing chapter
                        // instead of resuming it.
                        Constant.Tele_Audio_Stop = 1;
                        if (registered && mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.pause();
                        }
                    }


                }
                registered = true;

            }
        };
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * The call listener is unregistered and pending poller ticks are dropped, so neither touches
     * this screen's views after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        durationHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Back pauses rather than stops the static player, and clears Tele_Audio_Stop so that an idle
     * report from an already registered call listener pauses instead of resuming.
     */
    @Override
    public void onBackPressed() {

        finish();
        Constant.Tele_Audio_Stop = 0;
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }

    }

    /**
     * Feeds the horizontal book row from Constant.sql_testament_2_books. Each item's arrows switch
     * to the neighbouring book: they stop playback, reset the chapter counters, load that book's
     * chapters through the helper, set Constant.New_Audioid to the book index plus 40 and rebuild
     * both lists, but start nothing until play or a chapter is tapped.
     */
    class Testament_old_chapterAdapter extends RecyclerView.Adapter<Testament_old_chapterAdapter.ViewHolder_old_chapter> {


        public Testament_old_chapterAdapter() {

        }

        @Override
        public ViewHolder_old_chapter onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.second_main_audio_title_item, viewGroup, false);
            ViewHolder_old_chapter viewHolder = new ViewHolder_old_chapter(v);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final ViewHolder_old_chapter viewHolder_old_chapter, final int i) {
            // The font is loaded from the app's assets on every bind.
            final String sql_title = Constant.sql_testament_2_books.get(i).get("title");
            viewHolder_old_chapter.txt.setText(sql_title);
            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder_old_chapter.txt.setTypeface(custom_font);
            viewHolder_old_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();

                }
            });

            viewHolder_old_chapter.backward.setText("<");
            viewHolder_old_chapter.forward.setText(">");

            // Moves to the previous book. Example: on the item at index 3 the previous book is
            // index 2, its chapters are loaded and the audio folder becomes 42. On the first item
            // backpostion is -1: playback still stops and both lists are rebuilt, but the chapter
            // list, title and folder stay as they were.
            viewHolder_old_chapter.backward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Constant.Tele_Audio_Stop = 0;

                    if (mPlayer != null && mPlayer.isPlaying()) {

                        mPlayer.stop();
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);
                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(View.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(View.GONE);
                        first_timer = (TextView) findViewById(R.id.first_timer);
                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");

                        timer.setText("0:0");

                    }

                    int backpostion = i - 1;
                    // With countinue_play_position 1 and clicked_pos -1, a tap on next raises
                    // clicked_pos to 0 and plays chapter 1 of the new book.
                    Constant.countinue_play_position = 1;
                    Constant.clicked_pos = -1;
                    recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
                    layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView1.setLayoutManager(layoutManager_new_chapter);
                    adapter1 = new Testament_old_chapterAdapter();
                    recyclerView1.setAdapter(adapter1);
                    recyclerView1.setVisibility(View.VISIBLE);
                    layoutManager_new_chapter.scrollToPosition(backpostion);

                    if (backpostion != -1) {
                        dbHelper.get_chapter2(Constant.sql_testament_2_books.get(backpostion).get("title"));
                        String testament_title = Constant.sql_testament_2_books.get(backpostion).get("title");
                        title_chapter.setText(testament_title);
                        Constant.New_title_name = testament_title;
                        Constant.New_Audioid = String.valueOf(backpostion + 40);
                    }

                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);
                    layoutManager2.scrollToPosition(backpostion);
                    // sample_first_check 1 makes the next play tap set clicked_pos to 1, and
                    // valueofcheck 1 makes the first cell bound in the rebuilt grid plain.
                    sample_first_check = 1;
                    valueofcheck = 1;


                }
            });

            // Moves to the next book. Example: on the item at index 3, book 4 is loaded and the
            // audio folder becomes 44. On the last item forwardposition equals the book count, so
            // playback stops and both lists are rebuilt, but the current book's chapters, title
            // and folder stay.
            viewHolder_old_chapter.forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Constant.Tele_Audio_Stop = 0;

                    if (mPlayer != null && mPlayer.isPlaying()) {
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);
                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(View.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(View.GONE);
                        first_timer = (TextView) findViewById(R.id.first_timer);
                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");

                        timer.setText("0:0");
                        mPlayer.stop();

                    }

                    int forwardposition = i + 1;
                    Constant.countinue_play_position = 1;
                    Constant.clicked_pos = -1;
                    // The helper queries are run again before the row is rebuilt, the same set
                    // onCreate runs.
                    if (dbHelper != null) {
                        dbHelper.openDataBase();
                        dbHelper.getallids_paticular_category();
                        dbHelper.get_testament_title_1();
                        dbHelper.get_testament_title_2();

                    }
                    recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
                    layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView1.setLayoutManager(layoutManager_new_chapter);
                    adapter1 = new Testament_old_chapterAdapter();
                    recyclerView1.setAdapter(adapter1);
                    recyclerView1.setVisibility(View.VISIBLE);
                    layoutManager_new_chapter.scrollToPosition(forwardposition);

                    if (Constant.sql_testament_2_books.size() != forwardposition) {

                        dbHelper.get_chapter2(Constant.sql_testament_2_books.get(forwardposition).get("title"));
                        String testament_title = Constant.sql_testament_2_books.get(forwardposition).get("title");
                        title_chapter.setText(testament_title);
                        Constant.New_title_name = testament_title;
                        Constant.New_Audioid = String.valueOf(forwardposition + 40);
                    }
                    Constant.countinue_play_position = 1;

                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);
                    layoutManager2.scrollToPosition(forwardposition);
                    sample_first_check = 1;
                    valueofcheck = 1;
                }
            });

        }

        /**
         * One item per entry in the book list.
         */
        @Override
        public int getItemCount() {
            return Constant.sql_testament_2_books.size();
        }

        /**
         * Holds a book item's title label and its two arrow labels, looked up once when the view
         * is created.
         */
        class ViewHolder_old_chapter extends RecyclerView.ViewHolder {

            public TextView txt;
            public TextView forward;
            public TextView backward;


            public ViewHolder_old_chapter(View itemView) {
                super(itemView);

                txt = (TextView) itemView.findViewById(R.id.chapter_text);
                forward = (TextView) itemView.findViewById(R.id.forward);
                backward = (TextView) itemView.findViewById(R.id.back);

            }
        }
    }


    /**
     * Feeds the chapter grid from Constant.sql_testament_2_chapter and, on every bind, also wires
     * the shared next, previous, play and pause controls of the activity. Because those controls
     * are shared, each bind replaces their listeners, so the handlers that run are those of the
     * cell bound last; they read Constant's counters, and the previous handler also reads that
     * cell's i. Handlers that change chapter replace this adapter so every cell rebinds.
     */
    class Testament_new_chapterAdapter extends RecyclerView.Adapter<Testament_new_chapterAdapter.ViewHolder_new_chapter> {


        public Testament_new_chapterAdapter() {

        }

        @Override
        public ViewHolder_new_chapter onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.second_main_audio_item, viewGroup, false);
            ViewHolder_new_chapter viewHolder = new ViewHolder_new_chapter(v);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final ViewHolder_new_chapter viewHolder_new_chapter, final int i) {
            // Each chapter string must keep at least two characters after spaces are removed, or
            // substring throws StringIndexOutOfBoundsException during binding.
            String chaptername = Constant.sql_testament_2_chapter.get(i).get("chapter");
            String testament_title = chaptername.replace(" ", "");
            String name = testament_title.substring(0, 2);
            // Cells are labelled by position, so the cell at index 4 shows 5 whatever id its
            // chapter row holds.
            int ch = i+1;
            Log.e("jdoe", String.valueOf(Constant.countinue_play_position));
            Log.e("sizeofsqlite", String.valueOf(Constant.sql_testament_2_books.size()));
            String sql_chapter = String.valueOf(ch);
            viewHolder_new_chapter.txt.setText(sql_chapter);

            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder_new_chapter.txt.setTypeface(custom_font);

            viewHolder_new_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);

                    String item = "";
                    Constant.select_chapter_id = "";
                    item = String.valueOf(i);

                    Constant.select_chapter_id = Constant.sql_testament_2_chapter.get(i).get("id");
                    String audio_id = String.valueOf(i + 40);
                    Constant.New_Audioid = audio_id;
                }
            });

            // Plays the chapter after countinue_play_position. One past the end, or on the last
            // chapter, it wraps to chapter 1 through setForword; with no player it only asks for a
            // chapter. Otherwise a new player is built: right after setForword value_check is 1
            // and chapter 2 follows, else clicked_pos moves on by one. Example: on chapter 5 with
            // clicked_pos 4, clicked_pos becomes 5 and 6.mp3 is requested.
            forword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = false;

                    if (Constant.countinue_play_position == Constant.sql_testament_2_chapter.size()+1) {
                        setForword(1);
                    } else if (mPlayer != null) {
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();

                            }
                            // On the last chapter the next chapter is chapter 1 of the same book,
                            // not the first chapter of the next book.
                            if (Constant.countinue_play_position == Constant.sql_testament_2_chapter.size()) {
                                if (mPlayer != null) {
                                    mPlayer.stop();
                                    setForword(1);
                                }

                            } else {
                                play = (ImageView) findViewById(R.id.play);
                                pause = (ImageView) findViewById(R.id.pause);
                                play.setVisibility(View.GONE);
                                pause.setVisibility(View.VISIBLE);
                                ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                                // The connection is checked after the current chapter was stopped,
                                // so an offline tap leaves nothing playing and shows only the
                                // toast.
                                if (networkInfo != null && networkInfo.isConnected() == true) {

                                    first_timer = (TextView) findViewById(R.id.first_timer);
                                    timer = (TextView) findViewById(R.id.timer);
                                    seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);

                                    seekbar.setThumbColor(Color.WHITE);
                                    seekbar.setProgressColor(Color.WHITE);
                                    seekbar.setProgressBackgroundColor(Color.BLUE);
                                    seekbar.setThumbAlpha(128);

                                    if (mPlayer != null && mPlayer.isPlaying()) {
                                        mPlayer.stop();

                                    }
                                    if (mPlayer != null) {
                                        mPlayer.release();
                                    }
                                    mPlayer = new MediaPlayer();
                                    mPlayer.setOnErrorListener(errorListener);
                                    try {
                                        if (!flag) {
                                            loading_fun();
                                        }
                                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        // setForword leaves value_check at 1 after starting
                                        // chapter 1, so the following step, whether a user tap or
                                        // setForword's completion listener clicking this button,
                                        // goes to chapter 2 and clears the flag.
                                        if (value_check == 1) {
                                            Constant.countinue_play_position = 1;
                                            Constant.clicked_pos = 1;
                                            value_check = 0;
                                            Constant.countinue_play_position = Constant.clicked_pos + 1;
                                        } else {
                                            // Constant.forwardaudio receives the index from before
                                            // the increment.
                                            Constant.forwardaudio = Constant.clicked_pos++;
                                            Constant.countinue_play_position = Constant.clicked_pos + 1;
                                        }
                                        adapter2 = new Testament_new_chapterAdapter();
                                        recyclerView2.setAdapter(adapter2);
                                        recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);
                                        title_chapter.setText(Constant.New_title_name + "  " + Constant.countinue_play_position);

                                        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                        String databse = Constant.notification_pref.getString("sql_database", "");
                                        String language = Constant.notification_pref.getString("sql_language", "");
                                        String Tablename = Constant.notification_pref.getString("sql_table", "");

                                        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                        String language1 = Constant.notification_pref.getString("sql_language", null);
                                        Constant.set_notification_permission = Constant.notification_pref.edit();
                                        // The stored id is the one at index
                                        // countinue_play_position minus one, which is the new
                                        // clicked_pos.
                                        Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_2_chapter.get(Constant.countinue_play_position - 1).get("id"));
                                        Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                        Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.countinue_play_position - 1));
                                        Constant.set_notification_permission.putString("sql_language", language);
                                        Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                        Constant.set_notification_permission.putString("sql_database", databse);
                                        Constant.set_notification_permission.putString("sql_table", Tablename);
                                        Constant.set_notification_permission.putString("New", "New");
                                        Constant.set_notification_permission.commit();
                                        if (language.equals("Swedish")) {
                                            language = "swedish";
                                        }
                                        continue_song = Constant.countinue_play_position;
                                        mPlayer.setDataSource(Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                                        Log.e("songs", Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");
                                        Log.e("songs", newaudio);

                                        Log.e("position", String.valueOf(Constant.countinue_play_position));

                                    } catch (IllegalArgumentException e) {

                                    } catch (SecurityException e) {

                                    } catch (IllegalStateException e) {

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        mPlayer.prepareAsync();
                                    } catch (IllegalStateException e) {
                                        loading_hide();
                                    }
                                    // Same start, spinner and poller sequence as the player built
                                    // in onCreate.
                                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        public void onPrepared(MediaPlayer mp) {

                                            mp.start();
                                            flag = true;
                                            loading_hide();
                                            seekbar.setClickable(false);
                                            finalTime = mp.getDuration();
                                            startingTime = mp.getCurrentPosition();
                                            Runnable updateSeekBarTime = new Runnable() {
                                                public void run() {

                                                    if (mPlayer.isPlaying()) {
                                                        startingTime = mPlayer.getCurrentPosition();
                                                        finalTime = mPlayer.getDuration();
                                                        oneTimeOnly = 0;
                                                        oneTimeOnly = 1;
                                                        seekbar.setProgress((int) startingTime);
                                                        seekbar.setMax((int) finalTime);
                                                        double timeRemaining = startingTime - finalTime;
                                                        timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                                        first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                                        durationHandler.postDelayed(this, 100);
                                                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                            @Override
                                                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                                if (fromUser) {
                                                                    mp.seekTo(progress);
                                                                }
                                                            }

                                                            @Override
                                                            public void onStartTrackingTouch(SeekBar seekBar) {

                                                            }

                                                            @Override
                                                            public void onStopTrackingTouch(SeekBar seekBar) {

                                                            }
                                                        });


                                                    } else {
                                                        seekbar.setProgress((int) startingTime);
                                                        seekbar.setMax((int) finalTime);



                                                    }

                                                }

                                            };

                                            durationHandler.removeCallbacksAndMessages(null);
                                            durationHandler.postDelayed(updateSeekBarTime, 100);

                                        }

                                    });

                                    // Advances like the completion handler in onCreate, with two
                                    // differences: the wrap case sets Constant.position instead of
                                    // countinue_play_position, and sql_poition_audio receives the
                                    // chapter number itself.
                                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            flag = true;
                                            loading_hide();
                                            int position;
                                            if (completeListener == 1) {
                                                Constant.position = 2;
                                                Constant.clicked_pos = 1;
                                                completeListener = 0;
                                                position = 2;
                                            } else {
                                                Constant.media = Constant.clicked_pos++;
                                                position = Constant.clicked_pos + 1;
                                            }

                                            adapter2 = new Testament_new_chapterAdapter();
                                            recyclerView2.setAdapter(adapter2);
                                            // The grid scrolls to position minus one, the index of
                                            // the chapter about to play.
                                            recyclerView2.getLayoutManager().scrollToPosition(position - 1);

                                            if (position == Constant.sql_testament_2_chapter.size()+1) {
                                                if (mPlayer != null) {
                                                    mPlayer.stop();

                                                    completeListener();

                                                }
                                            } else {


                                                Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                                String databse = Constant.notification_pref.getString("sql_database", "");
                                                String language = Constant.notification_pref.getString("sql_language", "");
                                                String Tablename = Constant.notification_pref.getString("sql_table", "");

                                                Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                                String language1 = Constant.notification_pref.getString("sql_language", null);
                                                Constant.set_notification_permission = Constant.notification_pref.edit();
                                                Constant.set_notification_permission.putString("sql_poition_audio", String.valueOf(position));
                                                Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                                Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(position - 1));

                                                // The correction runs after the stored index was
                                                // written. Example: clicked_pos 1 becomes 2 and
                                                // position 3, sql_audio__last_position gets 2, then
                                                // this step gives clicked_pos 0 and position 1, so
                                                // 1.mp3 is requested.
                                                if (sample_first_check == 2) {
                                                    Constant.clicked_pos = Constant.clicked_pos - 2;
                                                    position = Constant.clicked_pos + 1;
                                                }

                                                Constant.countinue_play_position = position;

                                                Constant.set_notification_permission.putString("sql_language", language);
                                                Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                                Constant.set_notification_permission.putString("sql_database", databse);
                                                Constant.set_notification_permission.putString("sql_table", Tablename);
                                                Constant.set_notification_permission.putString("New", "New");
                                                Constant.set_notification_permission.commit();
                                                continue_song = position;

                                                if (language.equals("Swedish")) {
                                                    language = "swedish";
                                                }
                                                final String path = Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3";

                                                Log.e("path", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3");
                                                Log.e("son", newaudio);

                                                playAudio(path, Constant.New_title_name, position);
                                            }

                                        }
                                    });


                                } else {
                                    toastsettext("No Internet Connection");
                                }

                            }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            // Plays the chapter before countinue_play_position. On chapter 1 it stops playback,
            // zeroes the controls and shows a toast; with no player it asks for a chapter.
            // Otherwise clicked_pos drops by one, but only after a connection is confirmed, so an
            // offline tap leaves the position unchanged. Example: on chapter 6 with clicked_pos 5,
            // clicked_pos becomes 4 and 5.mp3 is requested.
            backword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = false;

                    if (mPlayer != null) {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }

                        if (Constant.countinue_play_position == 1) {
                            if (mPlayer != null) {
                                mPlayer.stop();

                            }

                            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                            seekbar.setProgress(0);
                            seekbar.setMax(0);
                            play = (ImageView) findViewById(R.id.play);
                            play.setVisibility(View.VISIBLE);
                            pause = (ImageView) findViewById(R.id.pause);
                            pause.setVisibility(View.GONE);
                            first_timer = (TextView) findViewById(R.id.first_timer);
                            timer = (TextView) findViewById(R.id.timer);
                            first_timer.setText("0:0");
                            timer.setText("0:0");

                            Toast.makeText(getApplicationContext(), "Minimum Chapter Reached", Toast.LENGTH_SHORT).show();

                        } else {

                            play = (ImageView) findViewById(R.id.play);
                            pause = (ImageView) findViewById(R.id.pause);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                            if (networkInfo != null && networkInfo.isConnected() == true) {
                                // Constant.forwardaudio receives the index from before the
                                // decrement.
                                Constant.forwardaudio = Constant.clicked_pos--;

                                first_timer = (TextView) findViewById(R.id.first_timer);
                                timer = (TextView) findViewById(R.id.timer);
                                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);

                                seekbar.setThumbColor(Color.WHITE);
                                seekbar.setProgressColor(Color.WHITE);
                                seekbar.setProgressBackgroundColor(Color.BLUE);
                                seekbar.setThumbAlpha(128);

                                if (mPlayer != null && mPlayer.isPlaying()) {
                                    mPlayer.stop();

                                }
                                if (mPlayer != null) {
                                    mPlayer.release();
                                }
                                mPlayer = new MediaPlayer();
                                mPlayer.setOnErrorListener(errorListener);
                                try {
                                    if (!flag) {
                                        loading_fun();
                                    }
                                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                    Constant.countinue_play_position = Constant.clicked_pos + 1;
                                    recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);

                                    adapter2 = new Testament_new_chapterAdapter();
                                    recyclerView2.setAdapter(adapter2);
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    String databse = Constant.notification_pref.getString("sql_database", "");
                                    String language = Constant.notification_pref.getString("sql_language", "");
                                    String Tablename = Constant.notification_pref.getString("sql_table", "");

                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    String language1 = Constant.notification_pref.getString("sql_language", null);
                                    Constant.set_notification_permission = Constant.notification_pref.edit();
                                    // The stored id comes from index i, the cell whose bind last
                                    // installed this handler, while the stored last position
                                    // follows the new chapter.
                                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_2_chapter.get(i).get("id"));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.countinue_play_position - 1));
                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                    Constant.set_notification_permission.putString("sql_database", databse);
                                    Constant.set_notification_permission.putString("sql_table", Tablename);
                                    Constant.set_notification_permission.putString("New", "New");
                                    Constant.set_notification_permission.commit();
                                    continue_song = Constant.countinue_play_position;
                                    if (language.equals("Swedish")) {
                                        language = "swedish";
                                    }
                                    title_chapter.setText(Constant.New_title_name+ "  " + Constant.countinue_play_position);

                                    mPlayer.setDataSource(Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                                    Log.e("songs", Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                                    Log.e("position", String.valueOf(Constant.countinue_play_position));

                                } catch (IllegalArgumentException e) {

                                } catch (SecurityException e) {

                                } catch (IllegalStateException e) {

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mPlayer.prepareAsync();
                                } catch (IllegalStateException e) {
                                    loading_hide();
                                }
                                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    public void onPrepared(MediaPlayer mp) {

                                        mp.start();
                                        flag = true;
                                        loading_hide();
                                        seekbar.setClickable(false);
                                        finalTime = mp.getDuration();
                                        startingTime = mp.getCurrentPosition();
                                        Runnable updateSeekBarTime = new Runnable() {
                                            public void run() {

                                                if (mPlayer.isPlaying()) {
                                                    startingTime = mPlayer.getCurrentPosition();
                                                    finalTime = mPlayer.getDuration();
                                                    oneTimeOnly = 0;
                                                    oneTimeOnly = 1;
                                                    seekbar.setProgress((int) startingTime);
                                                    seekbar.setMax((int) finalTime);
                                                    double timeRemaining = startingTime - finalTime;
                                                    timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                                    first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                                    durationHandler.postDelayed(this, 100);
                                                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                        @Override
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                            if (fromUser) {
                                                                mp.seekTo(progress);
                                                            }
                                                        }

                                                        @Override
                                                        public void onStartTrackingTouch(SeekBar seekBar) {

                                                        }

                                                        @Override
                                                        public void onStopTrackingTouch(SeekBar seekBar) {

                                                        }
                                                    });



                                                } else {
                                                    seekbar.setProgress((int) startingTime);
                                                    seekbar.setMax((int) finalTime);


                                                }

                                            }

                                        };

                                        durationHandler.removeCallbacksAndMessages(null);
                                        durationHandler.postDelayed(updateSeekBarTime, 100);

                                    }

                                });

                                // Advances like the other completion handlers, without the
                                // sample_first_check step; sql_poition_audio receives the chapter
                                // number and sql_audio__last_position that number minus one.
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        flag = true;
                                        loading_hide();
                                        int position;
                                        if (completeListener == 1) {
                                            Constant.position = 2;
                                            Constant.clicked_pos = 1;
                                            completeListener = 0;
                                            position = 2;
                                        } else {
                                            Constant.media = Constant.clicked_pos++;
                                            position = Constant.clicked_pos + 1;
                                        }

                                        adapter2 = new Testament_new_chapterAdapter();
                                        recyclerView2.setAdapter(adapter2);
                                        recyclerView2.setVisibility(View.VISIBLE);

                                        recyclerView2.getLayoutManager().scrollToPosition(position - 1);

                                        if (position == Constant.sql_testament_2_chapter.size()+1) {
                                            if (mPlayer != null) {
                                                mPlayer.stop();

                                                completeListener();

                                            }
                                        } else {

                                            continue_song = position;

                                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                            String databse = Constant.notification_pref.getString("sql_database", "");
                                            String language = Constant.notification_pref.getString("sql_language", "");
                                            String Tablename = Constant.notification_pref.getString("sql_table", "");

                                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                            String language1 = Constant.notification_pref.getString("sql_language", null);
                                            Constant.set_notification_permission = Constant.notification_pref.edit();
                                            Constant.set_notification_permission.putString("sql_poition_audio", String.valueOf(position));
                                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(position - 1));
                                            Constant.set_notification_permission.putString("sql_language", language);
                                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                            Constant.set_notification_permission.putString("sql_database", databse);
                                            Constant.set_notification_permission.putString("sql_table", Tablename);
                                            Constant.set_notification_permission.putString("New", "New");
                                            Constant.set_notification_permission.commit();

                                            if (language.equals("Swedish")) {
                                                language = "swedish";
                                            }
                                            final String path = Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3";

                                            Log.e("path", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3");

                                            playAudio(path, Constant.New_title_name, position);
                                        }

                                    }
                                });


                            } else {
                                toastsettext("No Internet Connection");
                            }
                        }
                    }
                    // Checked after the branch above as well; it shows the hint only when no
                    // player exists.
                    if (mPlayer == null) {
                        Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // Each bind adds another scroll listener to the grid, tied to the holder it was bound
            // with; when a drag starts or scrolling stops, that holder's two images get the plain
            // colour, replacing any highlight drawable until the cell is bound again.
            recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            System.out.println("Scrolling now");
                            viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                            viewHolder_new_chapter.second_Image.setBackgroundColor(Color.parseColor("#312a6c"));
                            break;

                        case RecyclerView.SCROLL_STATE_SETTLING:
                            System.out.println("Scroll Settling");

                            break;

                        case RecyclerView.SCROLL_STATE_IDLE:
                            System.out.println("The RecyclerView is not scrolling");
                            viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                            viewHolder_new_chapter.second_Image.setBackgroundColor(Color.parseColor("#312a6c"));
                            break;
                    }
                }
            });

            // Right after a book change the first cell bound is painted plain and valueofcheck is
            // cleared; otherwise every cell except the one at clicked_pos gets a plain first
            // image, and the cell at clicked_pos gets the highlight drawable behind its second
            // image. Example: with clicked_pos 4 the cell labelled 5 is highlighted.
            if (valueofcheck == 1) {
                viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                valueofcheck = 0;
            } else if (i != Constant.clicked_pos) {
                viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
            } else {
                viewHolder_new_chapter.second_Image.setBackgroundResource(R.drawable.background);
            }



            // Pausing sets Audio_pause to 0, so a call ending later does not restart the chapter;
            // the running poller then writes its last values once and stops.
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Audio_pause = 0;
                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();

                    }
                }

            });


            // Resumes the current chapter. Two one-shot steps run first: returning from the
            // slide-up screen moves clicked_pos back by one, and the first tap after a book change
            // sets clicked_pos to 1 and sample_first_check to 2. With a player, chapters 1 up to
            // the last are started and a new poller posted; one past the last, or the last with no
            // player, zeroes the controls; other cases without a player show a hint, except
            // chapter 1, where nothing happens.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title_chapter.setText(Constant.New_title_name + "  " + continue_song);
                    if (Constant.old_play_slide_up == 1) {
                        Constant.old_play_slide_up = 0;
                        Constant.clicked_pos = Constant.clicked_pos - 1;
                    }

                    if (sample_first_check == 1) {
                        sample_first_check = 2;
                        Constant.clicked_pos = 1;
                    }

                    if (Constant.countinue_play_position == 1) {
                        if (mPlayer != null) {
                            // Audio_pause 1 lets the call listener continue this chapter after a
                            // call ends.
                            Constant.Audio_pause = 1;
                            // Only a playing player is stopped, so a paused chapter reaches start
                            // below and continues from where it paused.
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();

                            }

                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);

                            if (mPlayer != null) {
                                mPlayer.start();

                                play.setVisibility(View.GONE);
                                pause.setVisibility(View.VISIBLE);

                                // This poller registers no seek listener; any listener attached to
                                // the bar earlier stays in place.
                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();
                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);
                                            double timeRemaining = startingTime - finalTime;
                                            timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                            first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                            durationHandler.postDelayed(this, 100);

                                        } else {
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);

                                        }

                                    }

                                };

                                durationHandler.removeCallbacksAndMessages(null);
                                durationHandler.postDelayed(updateSeekBarTime, 100);
                            }
                        }
                    } else if (Constant.countinue_play_position == Constant.sql_testament_2_chapter.size()+1) {
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);
                        Constant.Tele_Audio_Stop = 0;
                        Constant.Audio_pause = 0;
                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(View.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(View.GONE);
                        first_timer = (TextView) findViewById(R.id.first_timer);
                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");

                        timer.setText("0:0");

                        Toast.makeText(getApplicationContext(), "Maximum Reached", Toast.LENGTH_SHORT).show();
                    } else if (Constant.countinue_play_position == Constant.sql_testament_2_chapter.size() && mPlayer == null) {
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);
                        Constant.Tele_Audio_Stop = 0;
                        Constant.Audio_pause = 0;
                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(View.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(View.GONE);
                        first_timer = (TextView) findViewById(R.id.first_timer);
                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");

                        timer.setText("0:0");
                        // Maximum Reached is shown for both end cases; the counters are left as
                        // they are, so the next tap lands in the same branch.
                        Toast.makeText(getApplicationContext(), "Maximum Reached", Toast.LENGTH_SHORT).show();
                    } else if (mPlayer != null) {
                            Constant.Audio_pause = 1;
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();

                            }

                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);
                            // The grid scrolls to the current chapter's index after the rebuild.
                            recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);
                            if (mPlayer != null) {
                                mPlayer.start();

                                play.setVisibility(View.GONE);
                                pause.setVisibility(View.VISIBLE);

                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();
                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;
                                            seekbar.setProgress((int) startingTime);

                                            seekbar.setMax((int) finalTime);
                                            double timeRemaining = startingTime - finalTime;
                                            timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                            first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                            durationHandler.postDelayed(this, 100);

                                        } else {

                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);

                                        }

                                    }

                                };

                                durationHandler.removeCallbacksAndMessages(null);
                                durationHandler.postDelayed(updateSeekBarTime, 100);

                            }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();
                    }


                }


            });


            // Starts the tapped chapter. The current one is stopped before the connection check,
            // so an offline tap leaves nothing playing. Online, clicked_pos and
            // Constant.forwardcheck take the cell index, a new player is built, and that cell's id
            // and index are stored. Example: tapping the cell at index 2 requests 3.mp3 and stores
            // last position 2.
            viewHolder_new_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = false;

                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.stop();


                    }

                    ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected() == true) {

                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        // From here on clicked_pos is the tapped index, which the next, previous
                        // and completion handlers count from.
                        Constant.clicked_pos = i;
                        Constant.forwardcheck = i;
                        first_timer = (TextView) findViewById(R.id.first_timer);
                        timer = (TextView) findViewById(R.id.timer);
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setThumbColor(Color.WHITE);
                        seekbar.setProgressColor(Color.WHITE);
                        seekbar.setProgressBackgroundColor(Color.BLUE);
                        seekbar.setThumbAlpha(128);

                        if (mPlayer != null) {
                            mPlayer.release();
                        }
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(errorListener);
                        try {
                            if (!flag) {
                                loading_fun();
                            }
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                            Constant.countinue_play_position = Constant.clicked_pos + 1;
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);
                            recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);
                            title_chapter.setText(Constant.New_title_name + "  " + Constant.countinue_play_position);
                            Parcelable recyclerviewstate = recyclerView2.getLayoutManager().onSaveInstanceState();
                            recyclerView2.getLayoutManager().onRestoreInstanceState(recyclerviewstate);

                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                            String databse = Constant.notification_pref.getString("sql_database", "");
                            String language = Constant.notification_pref.getString("sql_language", "");
                            String Tablename = Constant.notification_pref.getString("sql_table", "");

                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                            String language1 = Constant.notification_pref.getString("sql_language", null);
                            Constant.set_notification_permission = Constant.notification_pref.edit();


                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_2_chapter.get(i).get("id"));

                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(i));

                            Constant.set_notification_permission.putString("sql_language", language);
                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                            Constant.set_notification_permission.putString("sql_database", databse);
                            Constant.set_notification_permission.putString("sql_table", Tablename);
                            Constant.set_notification_permission.putString("New", "New");
                            Constant.set_notification_permission.commit();
                            if (language.equals("Swedish")) {
                                language = "swedish";
                            }
                            continue_song = Constant.countinue_play_position;
                            mPlayer.setDataSource(Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                            Log.e("songs", Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                            Log.e("position", String.valueOf(Constant.countinue_play_position));

                        } catch (IllegalArgumentException e) {

                        } catch (SecurityException e) {

                        } catch (IllegalStateException e) {

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            mPlayer.prepareAsync();
                        } catch (IllegalStateException e) {
                            loading_hide();
                        }
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {

                                mp.start();
                                flag = true;
                                loading_hide();
                                seekbar.setClickable(false);
                                finalTime = mp.getDuration();
                                startingTime = mp.getCurrentPosition();
                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {

                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();
                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);
                                            double timeRemaining = startingTime - finalTime;
                                            timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                            first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                            durationHandler.postDelayed(this, 100);
                                            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                @Override
                                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                    if (fromUser) {
                                                        mp.seekTo(progress);
                                                    }
                                                }

                                                @Override
                                                public void onStartTrackingTouch(SeekBar seekBar) {

                                                }

                                                @Override
                                                public void onStopTrackingTouch(SeekBar seekBar) {

                                                }
                                            });


                                        } else {
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);


                                        }

                                    }

                                };

                                durationHandler.removeCallbacksAndMessages(null);
                                durationHandler.postDelayed(updateSeekBarTime, 100);

                            }

                        });

                        // Unlike the other completion handlers, this one neither sets flag nor
                        // hides the spinner, and it moves countinue_play_position directly instead
                        // of a local position; the wrap, advance and sample_first_check steps
                        // otherwise match.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (completeListener == 1) {
                                    Constant.countinue_play_position = 2;
                                    Constant.clicked_pos = 1;
                                    completeListener = 0;
                                } else {
                                    // Example: chapter 3 ends with clicked_pos 2, so clicked_pos
                                    // becomes 3, countinue_play_position 4, last position 3 is
                                    // stored and 4.mp3 is requested.
                                    Constant.media = Constant.clicked_pos++;
                                    Constant.countinue_play_position = Constant.clicked_pos + 1;
                                }
                                adapter2 = new Testament_new_chapterAdapter();
                                recyclerView2.setAdapter(adapter2);
                                recyclerView2.setVisibility(View.VISIBLE);
                                recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);

                                if (Constant.countinue_play_position == Constant.sql_testament_2_chapter.size()+1) {
                                    if (mPlayer != null) {
                                        mPlayer.stop();

                                        completeListener();

                                    }
                                } else {


                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    String databse = Constant.notification_pref.getString("sql_database", "");
                                    String language = Constant.notification_pref.getString("sql_language", "");
                                    String Tablename = Constant.notification_pref.getString("sql_table", "");

                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    String language1 = Constant.notification_pref.getString("sql_language", null);
                                    continue_song = Constant.countinue_play_position;
                                    Constant.set_notification_permission = Constant.notification_pref.edit();
                                    Constant.set_notification_permission.putString("sql_poition_audio", String.valueOf(Constant.countinue_play_position));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.countinue_play_position - 1));

                                    if (sample_first_check == 2) {
                                        Constant.clicked_pos = Constant.clicked_pos - 2;
                                        Constant.countinue_play_position = Constant.clicked_pos + 1;
                                    }

                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                    Constant.set_notification_permission.putString("sql_database", databse);
                                    Constant.set_notification_permission.putString("sql_table", Tablename);
                                    Constant.set_notification_permission.putString("New", "New");
                                    Constant.set_notification_permission.commit();
                                    continue_song = Constant.countinue_play_position;

                                    if (language.equals("Swedish")) {
                                        language = "swedish";
                                    }
                                    final String path = Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3";

                                    Log.e("path", Constant.Audio_link +language+"/"+ newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                                    final String file_name = Constant.New_title_name;
                                    playAudio(path, file_name, Constant.countinue_play_position);
                                }

                            }
                        });

                    } else {
                        toastsettext("No Internet Connection");
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return Constant.sql_testament_2_chapter.size();
        }

        /**
         * Holds the number label and the two images used for highlighting; rel_title is looked up
         * in the activity's layout when the holder is created, not in the item view.
         */
        class ViewHolder_new_chapter extends RecyclerView.ViewHolder {
            public TextView txt;
            public RelativeLayout rel_title = (RelativeLayout) findViewById(R.id.rel_title);
            public ImageView first_image, second_Image;


            public ViewHolder_new_chapter(View itemView) {
                super(itemView);
                txt = (TextView) itemView.findViewById(R.id.title);

                first_image = (ImageView) itemView.findViewById(R.id.first_image);
                second_Image = (ImageView) itemView.findViewById(R.id.second_image);
            }
        }
    }


    /**
     * Requests an interstitial on each creation but shows it only when Constant.sql_old_Ad is 1,
     * then clears that flag, so one setting shows at most one ad. Loading clears Tele_Audio_Stop;
     * closing the ad starts the existing player, sets Tele_Audio_Stop to 1 and posts a new poller.
     * Any exception during setup is only printed.
     */
    public void showFullScreenAd() {
        try {
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Constant.Adid);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Constant.Tele_Audio_Stop = 0;
                    if (Constant.sql_old_Ad == 1) {
                        Constant.sql_old_Ad = 0;
                        interstitial.show();
                    } else {
                        Constant.sql_old_Ad = 0;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // Without a player nothing restarts and Tele_Audio_Stop stays as the load left
                    // it.
                    if (mPlayer != null) {

                        mPlayer.start();

                        Constant.Tele_Audio_Stop = 1;

                        finalTime = mPlayer.getDuration();
                        startingTime = mPlayer.getCurrentPosition();

                        Runnable updateSeekBarTime = new Runnable() {
                            public void run() {
                                if (mPlayer.isPlaying()) {
                                    startingTime = mPlayer.getCurrentPosition();
                                    finalTime = mPlayer.getDuration();
                                    oneTimeOnly = 0;
                                    oneTimeOnly = 1;
                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);
                                    double timeRemaining = finalTime - startingTime;
                                    timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                    first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                    durationHandler.postDelayed(this, 100);

                                } else {
                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);
                                }
                            }

                        };

                        durationHandler.removeCallbacksAndMessages(null);
                        durationHandler.postDelayed(updateSeekBarTime, 100);

                    }


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts chapter set_position of the current book from a new player; both wrap paths of the
     * next button call it with 1. It sets value_check so the next forward step goes to chapter 2,
     * and its completion listener clicks the next button, so the chain continues through that
     * handler. With no player it only asks for a chapter; offline it shows a toast after stopping
     * playback.
     */
    public void setForword(int set_position) {
        if (mPlayer != null) {

            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();


            }

            value_check = 1;
            Constant.countinue_play_position = set_position;
            Constant.clicked_pos = 0;
            // i is the 0-based index of set_position; the id at that index and the index itself
            // are stored. Example: set_position 1 stores the first chapter's id and last position
            // 0, and requests 1.mp3.
            int i = set_position - 1;
            play = (ImageView) findViewById(R.id.play);
            pause = (ImageView) findViewById(R.id.pause);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            final ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() == true) {

                first_timer = (TextView) findViewById(R.id.first_timer);
                timer = (TextView) findViewById(R.id.timer);
                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                seekbar.setThumbColor(Color.WHITE);
                seekbar.setProgressColor(Color.WHITE);
                seekbar.setProgressBackgroundColor(Color.BLUE);
                seekbar.setThumbAlpha(128);
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();


                }
                if (mPlayer != null) {
                    mPlayer.release();
                }
                mPlayer = new MediaPlayer();
                mPlayer.setOnErrorListener(errorListener);
                try {
                    if (!flag) {
                        loading_fun();
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.getLayoutManager().scrollToPosition(Constant.countinue_play_position - 1);
                    title_chapter.setText(Constant.New_title_name + "  " + Constant.countinue_play_position);

                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                    String databse = Constant.notification_pref.getString("sql_database", "");
                    String language = Constant.notification_pref.getString("sql_language", "");
                    String Tablename = Constant.notification_pref.getString("sql_table", "");

                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                    String language1 = Constant.notification_pref.getString("sql_language", null);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_2_chapter.get(i).get("id"));
                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(i));
                    Constant.set_notification_permission.putString("sql_language", language);
                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                    Constant.set_notification_permission.putString("sql_database", databse);
                    Constant.set_notification_permission.putString("sql_table", Tablename);
                    Constant.set_notification_permission.putString("New", "New");
                    Constant.set_notification_permission.commit();

                    if (language.equals("Swedish")) {
                        language = "swedish";
                    }
                    mPlayer.setDataSource(Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                    Log.e("songs", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");

                    Log.e("songs", newaudio);

                    Log.e("position", String.valueOf(Constant.countinue_play_position));

                } catch (IllegalArgumentException e) {

                } catch (SecurityException e) {

                } catch (IllegalStateException e) {

                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    loading_hide();
                }
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {

                        mp.start();
                        flag = true;
                        loading_hide();
                        seekbar.setClickable(false);
                        finalTime = mp.getDuration();
                        startingTime = mp.getCurrentPosition();
                        Runnable updateSeekBarTime = new Runnable() {
                            public void run() {

                                if (mPlayer.isPlaying()) {
                                    startingTime = mPlayer.getCurrentPosition();
                                    finalTime = mPlayer.getDuration();
                                    oneTimeOnly = 0;
                                    oneTimeOnly = 1;
                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);
                                    double timeRemaining = startingTime - finalTime;
                                    timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                    first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime), TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
                                    durationHandler.postDelayed(this, 100);
                                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            if (fromUser) {
                                                mp.seekTo(progress);
                                            }
                                        }

                                        @Override
                                        public void onStartTrackingTouch(SeekBar seekBar) {

                                        }

                                        @Override
                                        public void onStopTrackingTouch(SeekBar seekBar) {

                                        }
                                    });


                                } else {
                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);


                                }

                            }

                        };

                        durationHandler.removeCallbacksAndMessages(null);
                        durationHandler.postDelayed(updateSeekBarTime, 100);

                    }

                });

                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        flag = true;
                        loading_hide();
                        // Ending chapter 1 this way runs the next handler with value_check 1,
                        // which plays chapter 2 on a new player carrying that handler's own
                        // completion listener.
                        forword.performClick();
                    }
                });


            } else {
                toastsettext("No Internet Connection");
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Wraps the book to chapter 1 after its last chapter ends: completeListener is set so the next
     * completion goes to chapter 2, clicked_pos becomes 0, id 1 and last position 1 are stored,
     * and chapter 1 is requested through playAudio on the existing player.
     */
    public void completeListener() {
        int setpositipon = 1;
        // Constant.position carries the chapter number into the link and into playAudio.
        Constant.position = setpositipon;
        completeListener = 1;
        Constant.clicked_pos =0;

        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        String databse = Constant.notification_pref.getString("sql_database", "");
        String language = Constant.notification_pref.getString("sql_language", "");
        String Tablename = Constant.notification_pref.getString("sql_table", "");

        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        String language1 = Constant.notification_pref.getString("sql_language", null);
        Constant.set_notification_permission = Constant.notification_pref.edit();


        Constant.set_notification_permission.putString("sql_poition_audio", String.valueOf(1));
        Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
        Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(1));

        Constant.set_notification_permission.putString("sql_language", language);
        Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
        Constant.set_notification_permission.putString("sql_database", databse);
        Constant.set_notification_permission.putString("sql_table", Tablename);
        Constant.set_notification_permission.putString("New", "New");
        Constant.set_notification_permission.commit();

        if (language.equals("Swedish")) {
            language = "swedish";
        }

        final String path = Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.position + ".mp3";

        Log.e("path", Constant.Audio_link+language+"/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.position + ".mp3");
        Log.e("son", newaudio);
        final String file_name = Constant.New_title_name;
        playAudio(path, file_name, Constant.position);

    }

    /**
     * Fetches the base audio link, a JSON object with status and audio_link, on a background
     * thread and applies it on the UI thread. Offline it only shows a toast. On success it stores
     * Constant.Audio_link and sets the current chapter as data source of mPlayer before preparing
     * it; a JSON or I/O failure only dismisses the dialog, leaving the link unset; any other
     * exception is printed and leaves the dialog showing.
     */
    public void oldtestament_audio_link(String sTempUrl){
        final String url = sTempUrl;
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() == true) {

            // Only one request dialog exists at a time; an existing one is kept without being
            // shown again.
            if (progress == null) {
                progress = new ProgressDialog(NewTestament_sqlLite_Second_Audio.this, R.style.MyTheme);
                progress.setMessage("");
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.setMax(100);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader1_progress));
                progress.show();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebClient webClient = new WebClient();
                        try {
                            String getRes = webClient.doGetReq(url);
                            JSONObject res = new JSONObject(getRes);
                            final int status = res.getInt("status");
                            final String audio_link = res.getString("audio_link");

                            // runOnUiThread queues this behind the current UI work, so when the
                            // request starts in onCreate it runs after onCreate has returned, and
                            // countinue_play_position then holds the resumed chapter.
                            NewTestament_sqlLite_Second_Audio.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                            if(progress!=null&&progress.isShowing()){
                                                progress.dismiss();progress=null;
                                            }
                                            Constant.Audio_link = audio_link;
                                            // The chapter's player is still idle without the link.
                                            String language = getSharedPreferences("sql_language1", MODE_PRIVATE).getString("sql_language", "");
                                            if (language.equals("Swedish")) {
                                                language = "swedish";
                                            }
                                            // The spinner covers the buffering that follows; the
                                            // prepared listener attached to mPlayer hides it.
                                            loading_fun();
                                            try {
                                                mPlayer.setDataSource(Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.countinue_play_position + ".mp3");
                                                mPlayer.prepareAsync();
                                            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                                                e.printStackTrace();
                                                loading_hide();
                                            }
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            NewTestament_sqlLite_Second_Audio.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(progress!=null&&progress.isShowing()){
                                        progress.dismiss();progress=null;
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            NewTestament_sqlLite_Second_Audio.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(progress!=null&&progress.isShowing()){
                                        progress.dismiss();progress=null;
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }else{
            toastsettext("No Internet Connection");
        }

    }
}
