/*
 * Streams New Testament chapter audio in the chosen language. One RecyclerView shows a grid of
 * book abbreviations; a book tap swaps in a grid of chapter numbers, and a chapter tap or the
 * forward and backward buttons build an mp3 URL and play it on the static MediaPlayer. The static
 * counter Constant.newtestment_clickpos holds the 0-based chapter index, and each load requests
 * file index + 1 under the book's audio id. Each completion listener steps the counter and passes
 * the next URL to playAudio, so chapters play on in sequence. A Handler loop refreshes the seek
 * bar and the remaining time every 100 ms while audio plays. A call-state listener registered in
 * onPause pauses on calls and resumes afterwards when the user had not paused, and an optional
 * rewarded ad pauses and resumes the same player.
 */
package com.lanrevan.audiobible;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * State shared across screens lives in static fields: Constant holds the book's audio id, the
 * chapter counter and the pause and call flags, and this class holds mPlayer and seekbar. A new
 * instance of this screen can therefore pick up a player an earlier one left running. The class
 * acts as the drawer listener, so drawer taps reach displayView.
 */
public class NewTestamentAudio extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    /**
     * Read from preferences in onCreate. It is the first path segment of every audio URL, and it
     * selects the Greek, Latin or Swedish label texts.
     */
    String language;
    SqlLiteDbHelper dbHelper;
    /**
     * New_Audio is the URL segment after the language and is only set for the three known
     * languages. new_testment holds the testament label text, which carries a leading '<' while
     * the chapter grid is shown.
     */
    String New_Audio = "", new_testment = "";
    TextView toolbar_text, newtestman, oldtestman;
    private Toolbar mToolbar;
    /**
     * Static so that a later instance of this screen can point it at its own view, as the
     * isPlaying check at the end of onCreate does. Every load started by a button or a chapter tap
     * looks it up again before use.
     */
    public static SeekBarCompat seekbar;
    public static int oneTimeOnly = 0;
    /**
     * Static and shared by every instance of this screen. Each new chapter releases it and
     * replaces it with a fresh MediaPlayer, so any code that keeps a reference to an older player
     * acts on a released one.
     */
    public static MediaPlayer mPlayer;
    int viewposition;
    /**
     * Playback position and duration in milliseconds. Every seek-bar loop writes them while audio
     * plays and reads them back when it stops, so the bar keeps its last values.
     */
    double startingTime = 0, finalTime = 0;
    /**
     * Created with the activity on the main thread, so every runnable posted here runs on the UI
     * thread and may update views.
     */
    private Handler durationHandler = new Handler();
    TextView timer;
    /**
     * Only recyclerView1 is used: the book grid and the chapter grid take turns on it by swapping
     * its layout manager and adapter.
     */
    RecyclerView recyclerView1, recyclerView2, recyclerView_old_chapter, recyclerView_new_chapter;
    RecyclerView.Adapter adapter1, adapter2, adapter_old_chapter, adapter_new_chapter;
    RecyclerView.LayoutManager layoutManager1, layoutManager2, layoutManager_old_chapter, layoutManager_new_chapter;
    ImageView forword, backword, play, pause;
    private Parcelable recyclerViewState;
    private ProgressDialog prg_bar;
    /**
     * False until the first chapter of this screen instance has prepared. While it is false each
     * load shows the spinner; afterwards loads start without one. Nothing sets it back to false.
     */
    boolean flag = false;
    /**
     * Set on each player that a chapter load creates. An error while the spinner shows (while flag
     * is false), such as a stream that fails to prepare, hides the spinner and ends there; a later
     * error goes on to the completion listener as before.
     */
    MediaPlayer.OnErrorListener loadErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Read before the spinner is hidden. A true return consumes the error. A false return
            // lets MediaPlayer go on to its completion listener, which steps the counter and
            // starts the next chapter.
            boolean loading = !flag;
            loading_hide();
            return loading;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_testament_audio);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        String tool = "Audio Bible";
        toolbar_text = (TextView) findViewById(R.id.toolbar_text);
        toolbar_text.setText(tool);
        // Kept in the static Constant field so other code uses the same preferences. A missing key
        // gives an empty language, which matches none of the branches below.
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        language = Constant.notification_pref.getString("language", "");
        newtestman = (TextView) findViewById(R.id.new_test);

        // Only Greek, Latin and Swedish set the label and New_Audio; any other language keeps the
        // layout text and the initial New_Audio.
        if (language.equals("Greek")) {
            newtestman.setText("Καινή Διαθήκη");
            New_Audio = "New";
        } else if (language.equals("Latin")) {
            newtestman.setText("novum Testamentum");
            New_Audio = "New";
        } else if (language.equals("Swedish")) {
            newtestman.setText("Nya testamentet");
            New_Audio = "New";
        }
        dbHelper = new SqlLiteDbHelper(this);
        mToolbar.setTitle("");
        oldtestman = (TextView) findViewById(R.id.old_test);

        forword = (ImageView) findViewById(R.id.forword);
        backword = (ImageView) findViewById(R.id.backward);
        play = (ImageView) findViewById(R.id.play);
        pause = (ImageView) findViewById(R.id.pause);
        // FirstAdapter 0 opens on the book grid and 1 on the chapter grid; onRewardedVideoAdClosed
        // writes the value. Any other value leaves recyclerView1 without an adapter here.
        if (Constant.FirstAdapter == 0) {
            /**testament_adapter**/
            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
            recyclerView1.setLayoutManager(layoutManager1);
            adapter1 = new Testament2Adapter();
            recyclerView1.setAdapter(adapter1);
        } else if (Constant.FirstAdapter == 1) {
            /**testament_adapter**/
            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
            recyclerView1.setLayoutManager(layoutManager1);
            adapter1 = new Testament2Adapter();
            recyclerView1.setAdapter(adapter1);
            /**old__testament**/
            layoutManager_old_chapter = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
            // The book adapter set just above is replaced before any layout pass, so only the
            // chapter grid is drawn. It binds from whatever Constant.testament_2_chapter holds
            // from the last book tap.
            recyclerView1.setLayoutManager(layoutManager_old_chapter);
            adapter_old_chapter = new Testament_old_chapterAdapter();
            recyclerView1.setAdapter(adapter_old_chapter);
            recyclerView1.setVisibility(View.VISIBLE);
        }

        // The same asset font is loaded again on every bind in both adapters.
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
        newtestman.setTypeface(custom_font);
        oldtestman.setTypeface(custom_font);
        // The New Testament label starts highlighted, white on brown, and the Old Testament label
        // plain, brown on white. A tap on the New Testament label later turns the Old one white on
        // brown as well.
        newtestman.setBackgroundColor(Color.parseColor("#664806"));
        newtestman.setTextColor(Color.WHITE);
        oldtestman.setBackgroundColor(Color.WHITE);
        oldtestman.setTextColor(Color.parseColor("#664806"));

        forword = (ImageView) findViewById(R.id.forword);
        // Forward before a book's chapter grid is bound. It steps Constant.newtestment_clickpos,
        // the counter the chapter grid highlights; once that grid is bound, its adapter replaces
        // this listener with its own.
        forword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a playing player is stopped and reset here; a paused or idle one is simply
                // released further down.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.reset();
                }
                play = (ImageView) findViewById(R.id.play);
                pause = (ImageView) findViewById(R.id.pause);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                // Without a network only a toast appears; the counter and the player stay as they
                // were.
                if (networkInfo != null && networkInfo.isConnected()) {
                /**testament_adapter**/
                    recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView1.setLayoutManager(layoutManager1);
                    adapter1 = new Testament2Adapter();
                    recyclerView1.setAdapter(adapter1);
                /**old__testament**/
                    layoutManager_old_chapter = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView1.setLayoutManager(layoutManager_old_chapter);
                    adapter_old_chapter = new Testament_old_chapterAdapter();
                    recyclerView1.setAdapter(adapter_old_chapter);
                    recyclerView1.setVisibility(View.VISIBLE);

                    // Post-increment: forwardaudio gets the old index and newtestment_clickpos
                    // moves on by one. For example, 3 stores 3, becomes 4, and the file requested
                    // below is 5.mp3.
                    Constant.forwardaudio = Constant.newtestment_clickpos++;
                    // Looked up again because the static seekbar may still point at a view from an
                    // earlier instance of this screen.
                    timer = (TextView) findViewById(R.id.timer);
                    seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                    seekbar.setThumbColor(Color.WHITE);
                    seekbar.setProgressColor(Color.WHITE);
                    seekbar.setProgressBackgroundColor(Color.BLUE);
                    seekbar.setThumbAlpha(128);
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.reset();
                        }
                    }
                    // A new player for every chapter. The old one is released first, so its
                    // decoder does not stay allocated.
                    if (mPlayer != null) {
                        mPlayer.release();
                    }
                    mPlayer = new MediaPlayer();
                    mPlayer.setOnErrorListener(loadErrorListener);
                    try {
                        // The spinner shows only while no chapter has prepared yet in this screen.
                        if (flag == false) {
                            loading_fun();
                        }

                        // The stream type only takes effect when set before prepare, so it comes
                        // before the source.
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Files are numbered from 1 while the counter is 0-based. The URL joins
                        // Audio_link, language, New_Audio, the book's audio id and the file name
                        // with slashes, so audio id 40 with counter 0 ends in 40/1.mp3.
                        int position = Constant.newtestment_clickpos + 1;
                        mPlayer.setDataSource(Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                        Log.e("songs", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                        Log.e("position", String.valueOf(position));
                    } catch (IllegalArgumentException e) {
                        // A source the player rejects never prepares, so the spinner goes here.
                        loading_hide();
                    } catch (SecurityException e) {
                    } catch (IllegalStateException e) {
                    } catch (IOException e) {
                        e.printStackTrace();
                        loading_hide();
                    }
                    try {
                        // Kept in its own try. If setDataSource threw, the player is still idle,
                        // prepareAsync throws IllegalStateException and that is swallowed, so
                        // nothing plays and the listeners below never fire.
                        mPlayer.prepareAsync();

                    } catch (IllegalStateException e) {
                    }
                    // Set after prepareAsync, yet still in time: the prepared event comes as a
                    // message on the main thread's looper, which this click handler is still
                    // occupying.
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Starts playback, then sets flag so later loads skip the spinner. The
                            // seek bar is made display-only because no seeking is wired to it.
                            mp.start();
                            flag = true;
                            loading_hide();
                            seekbar.setClickable(false);
                            finalTime = mp.getDuration();
                            startingTime = mp.getCurrentPosition();
                            // Posts itself again every 100 ms while the static mPlayer plays. Once
                            // playback pauses or ends it stops posting and leaves the bar at the
                            // last values. Play, a call ending and playAudio each post a new loop.
                            Runnable updateSeekBarTime = new Runnable() {
                                public void run() {
                                    //get current position
                                    if (mPlayer.isPlaying()) {
                                        // Reads mPlayer rather than mp, so the loop follows
                                        // whichever player is current.
                                        startingTime = mPlayer.getCurrentPosition();
                                        finalTime = mPlayer.getDuration();
                                        oneTimeOnly = 0;
                                        oneTimeOnly = 1;
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);

                                        // The remaining time shows as minutes and seconds without
                                        // zero padding: 125,000 ms left gives 2 minutes and 125 -
                                        // 120 = 5 seconds, shown as 2:5.
                                        double timeRemaining = finalTime - startingTime;
                                        timer.setText(String.format("%d:%d",
                                                TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                                TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                        //repeat yourself that again in 100 miliseconds
                                        durationHandler.postDelayed(this, 100);

                                    } else {
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);
                                    }
                                }
                            };
                            // The first tick comes 100 ms after start.
                            durationHandler.postDelayed(updateSeekBarTime, 100);
                        }
                    });
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // A playback error after loading also ends up here through
                            // loadErrorListener, so the next chapter follows a failed one too.
                            flag = true;
                            loading_hide();
                            // Same post-increment rule as forward: media keeps the finished index
                            // and newtestment_clickpos points at the next one. Chapter index 2
                            // finishing plays 4.mp3.
                            Constant.media = Constant.newtestment_clickpos++;
                            int position = Constant.newtestment_clickpos + 1;
                    /**old__testament**/
                            // The chapter grid stays, as after the other chapters: binding the book
                            // grid would reset the chapter that playAudio starts.
                            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager_old_chapter = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                            recyclerView1.setLayoutManager(layoutManager_old_chapter);
                            adapter_old_chapter = new Testament_old_chapterAdapter();
                            recyclerView1.setAdapter(adapter_old_chapter);
                            String path = Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3";
                            Log.e("path", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            // playAudio reuses the finished player and sets no completion listener
                            // of its own, so this listener handles the chapters that follow until
                            // a button or a tap creates a new player.
                            playAudio(path);
                        }
                    });
                } else {
                    toastsettext("No Internet Connection");
                }

            }
        });

        // These play and pause listeners, and forward above, hold only until a cell of the chapter
        // grid binds, which sets its own listeners on the same views.
        play = (ImageView) findViewById(R.id.play);

        pause = (ImageView) findViewById(R.id.pause);
        // Audio_pause 0 records a user pause. The call listener reads it, so hanging up does not
        // resume audio the user stopped. The buttons swap even when nothing plays.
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
        // Audio_pause 1 lets the call listener resume after a call. start() is called on whatever
        // player mPlayer holds, and a new seek-bar loop is posted.
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.Audio_pause = 1;
                if (mPlayer != null) {
                    mPlayer.start();
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    Runnable updateSeekBarTime = new Runnable() {
                        public void run() {
                            //get current position
                            if (mPlayer.isPlaying()) {
                                startingTime = mPlayer.getCurrentPosition();
                                finalTime = mPlayer.getDuration();
                                oneTimeOnly = 0;
                                oneTimeOnly = 1;
                                seekbar.setProgress((int) startingTime);
                                seekbar.setMax((int) finalTime);

                                double timeRemaining = finalTime - startingTime;//final time - starting time
                                timer.setText(String.format("%d:%d",
                                        TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                        TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                //repeat yourself that again in 100 miliseconds
                                durationHandler.postDelayed(this, 100);

                            } else {
                                seekbar.setProgress((int) startingTime);
                                seekbar.setMax((int) finalTime);
                            }
                        }
                    };
                    durationHandler.postDelayed(updateSeekBarTime, 100);
                }
            }
        });
        // mPlayer is static, so audio started by an earlier instance of this screen may still
        // play. Here the seek bar and timer are pointed at this layout, the pause button is shown
        // and the loop is restarted.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                timer = (TextView) findViewById(R.id.timer);
                seekbar.setThumbColor(Color.WHITE);
                seekbar.setProgressColor(Color.WHITE);
                seekbar.setProgressBackgroundColor(Color.BLUE);
                seekbar.setThumbAlpha(128);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                Runnable updateSeekBarTime = new Runnable() {
                    public void run() {
                        //get current position
                        if (mPlayer.isPlaying()) {
                            startingTime = mPlayer.getCurrentPosition();
                            finalTime = mPlayer.getDuration();
                            oneTimeOnly = 0;
                            oneTimeOnly = 1;
                            seekbar.setProgress((int) startingTime);
                            seekbar.setMax((int) finalTime);

                            double timeRemaining = finalTime - startingTime;//final time - starting time
                            timer.setText(String.format("%d:%d",
                                    TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                    TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                            //repeat yourself that again in 100 miliseconds
                            durationHandler.postDelayed(this, 100);

                        } else {
                            seekbar.setProgress((int) startingTime);
                            seekbar.setMax((int) finalTime);
                        }
                    }
                };
                durationHandler.postDelayed(updateSeekBarTime, 100);
            }
        }
        forword = (ImageView) findViewById(R.id.forword);
        backword = (ImageView) findViewById(R.id.backward);

        play = (ImageView) findViewById(R.id.play);
        pause = (ImageView) findViewById(R.id.pause);

        // Only stops a playing player, clears the bar and sets Constant.clicked_pos to 0; the grid
        // does not change.
        oldtestman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.reset();
                    seekbar.setProgress(0);
                    seekbar.setMax(0);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                }
                Constant.clicked_pos = 0;
            }
        });
        // While the chapter grid shows, this label reads '<…' and acts as the way back. It stops
        // playback, moves the counter to chapter index 0 and puts back the book grid with the
        // plain label.
        newtestman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.reset();
                    seekbar.setProgress(0);
                    seekbar.setMax(0);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                }
                Constant.newtestment_clickpos = 0;

                /**testament_adapter**/
                recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                recyclerView1.setLayoutManager(layoutManager1);
                adapter1 = new Testament2Adapter();
                recyclerView1.setAdapter(adapter1);

                // For any other language new_testment keeps its last value, which may still be the
                // '<' form written by the chapter grid.
                if (language.equals("Greek")) {
                    new_testment = "Καινή Διαθήκη";
                } else if (language.equals("Latin")) {
                    new_testment = "novum Testamentum";
                } else if (language.equals("Swedish")) {
                    new_testment = "Nya testamentet";
                }
                newtestman.setText(new_testment);
                // Both labels now read white on brown.
                oldtestman.setTextColor(Color.WHITE);
                oldtestman.setBackgroundColor(Color.parseColor("#664806"));

            }
        });

        // The toolbar's own title was blanked earlier, so the heading shows only in toolbar_text.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The drawer fragment gets this screen as its listener, so drawer taps arrive in
        // onDrawerItemSelected.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
    }

    /**
     * Inflates menu_main; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item falls through to the default handling.

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);

    }

    private FragmentDrawer drawerFragment;

    /**
     * Drawer position 1 opens ImageBible; other positions reach the empty default.
     */
    private void displayView(int position) {
        switch (position) {
            case 1:
                startActivity(new Intent(NewTestamentAudio.this, ImageBible.class));
                break;
            default:
                break;
        }

    }

    /**
     * Replays on the current shared player: reset, set source, then an asynchronous prepare, so
     * the UI thread is not held while the stream buffers, and start once it is prepared. Any
     * failure is only printed or ignored, ending the auto-advance, and the seek bar simply stops
     * updating.
     */
    private void playAudio(String filename) {
        try {
            // reset returns the player to idle, whether it had completed or was still playing, so
            // a new source can be set.
            mPlayer.reset();
            mPlayer.setDataSource(filename);
            // Built before prepare so the prepared listener below can post it.
            Runnable updateSeekBarTime = new Runnable() {
                public void run() {
                    //get current position
                    if (mPlayer.isPlaying()) {
                        startingTime = mPlayer.getCurrentPosition();
                        finalTime = mPlayer.getDuration();
                        oneTimeOnly = 0;
                        oneTimeOnly = 1;
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);

                        double timeRemaining = finalTime - startingTime;
                        timer.setText(String.format("%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                        //repeat yourself that again in 100 miliseconds
                        durationHandler.postDelayed(this, 100);

                    } else {
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);
                    }
                }
            };

            // Unlike the loads started by buttons and taps, this leaves flag, the spinner and the
            // seek bar's clickable state as they are.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    durationHandler.postDelayed(updateSeekBarTime, 100);
                }
            });
            // Handled here, so a chapter that fails to load does not reach the completion listener,
            // which would advance to the next one.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
            // An exception from reset, setDataSource or prepareAsync goes to the catch below and
            // is only printed, so that chapter does not play.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The book grid has one cell per entry of Constant.testament_2_books. A tap calls
     * dbHelper.get_chapter2 with the book's title, binds the chapter grid and records the book's
     * audio id.
     */
    class Testament2Adapter extends RecyclerView.Adapter<Testament2Adapter.ViewHolderr2> {
        public Testament2Adapter() {
        }

        @Override
        public Testament2Adapter.ViewHolderr2 onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testament_item2, viewGroup, false);

            Testament2Adapter.ViewHolderr2 viewHolder2 = new Testament2Adapter.ViewHolderr2(v);
            return viewHolder2;
        }

        @Override
        public void onBindViewHolder(Testament2Adapter.ViewHolderr2 viewHolder2, final int i) {

            // Spaces are removed before cutting, so "1 John" shows as "1Jo". A title with fewer
            // than three non-space characters throws here.
            String split_title = Constant.testament_2_books.get(i).get("title").replace(" ", "").substring(0, 3);
            viewHolder2.txt2.setText(split_title);
            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder2.txt2.setTypeface(custom_font);


            // Unless Constant.Tele_Audio_Stop is 1, binding any book cell resets a playing player,
            // so showing the book grid stops the audio.
            if (Constant.Tele_Audio_Stop == 1) {
            } else {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.reset();
                }
            }

            viewHolder2.txt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Called before the chapter grid is bound. The new adapter reads
                    // Constant.testament_2_chapter later, when it binds at layout.
                    dbHelper.get_chapter2(Constant.testament_2_books.get(i).get("title"));
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.reset();
                    }
                    layoutManager_old_chapter = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                    recyclerView1.setLayoutManager(layoutManager_old_chapter);
                    adapter_old_chapter = new Testament_old_chapterAdapter();
                    recyclerView1.setAdapter(adapter_old_chapter);

                    recyclerView1.setVisibility(View.VISIBLE);
                    // New Testament audio ids start at 40
                    String position = String.valueOf(i + 40);
                    // The first cell, i = 0, gives id 40 and the fourth gives 43. The chapter
                    // counter is not reset here, so the highlight and the next forward start from
                    // its old value.
                    Constant.newteastment_audioid = position;


                }
            });


        }

        @Override
        public int getItemCount() {
            return Constant.testament_2_books.size();
        }

        class ViewHolderr2 extends RecyclerView.ViewHolder {
            public TextView txt2;
            public RelativeLayout rel_title2 = (RelativeLayout) findViewById(R.id.rel_title2);

            public ViewHolderr2(View itemView) {
                super(itemView);
                txt2 = (TextView) itemView.findViewById(R.id.title2);
            }


        }
    }

    /**
     * The chapter grid has one numbered cell per entry of Constant.testament_2_chapter, with the
     * counter's cell highlighted. Each bind also relabels the testament label and the toolbar and
     * re-attaches the forward, backward, play and pause listeners, so those buttons follow this
     * adapter's logic once any cell has bound.
     */
    class Testament_old_chapterAdapter extends RecyclerView.Adapter<Testament_old_chapterAdapter.ViewHolder_old_chapter> {
        public Testament_old_chapterAdapter() {
        }

        @Override
        public ViewHolder_old_chapter onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testament_item, viewGroup, false);

            ViewHolder_old_chapter viewHolder_old_chapter = new ViewHolder_old_chapter(v);
            return viewHolder_old_chapter;
        }

        @Override
        public void onBindViewHolder(ViewHolder_old_chapter viewHolder_old_chapter, final int i) {

            Constant.testament_2_chapter.get(i).get("chapter").replace(" ", "").substring(0, 2);
            // Cell numbers come from the position, not from the chapter data: position 0 shows 1.
            int ch = i + 1;
            viewHolder_old_chapter.txt.setText(String.valueOf(ch));
            // Shown in the toolbar on every bind and again on tap, so the title from the cell
            // bound last is the one left showing.
            final String name = Constant.testament_2_chapter.get(i).get("title");
            // The '<' marks the label as the way back to the book grid (see the newtestman
            // listener).
            if (language.equals("Greek")) {
                new_testment = "<Καινή Διαθήκη";
            } else if (language.equals("Latin")) {
                new_testment = "<novum Testamentum";
            } else if (language.equals("Swedish")) {
                new_testment = "<Nya testamentet";
            }
            newtestman.setText(new_testment);
            toolbar_text.setText(name);
            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder_old_chapter.txt.setTypeface(custom_font);

            // Every bound cell sets the same listener on the shared button. None of these button
            // listeners reads i or name, so which cell binds last makes no difference.
            forword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    play = (ImageView) findViewById(R.id.play);
                    pause = (ImageView) findViewById(R.id.pause);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {


                        if (mPlayer != null) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.reset();
                            }
                        }/**old__testament**/
                        // Keeps the layout manager already on recyclerView1 and binds a new
                        // adapter, so the highlight moves to the counter after it steps below.
                        recyclerView1.setLayoutManager(layoutManager_old_chapter);
                        adapter_old_chapter = new Testament_old_chapterAdapter();
                        recyclerView1.setAdapter(adapter_old_chapter);
                        recyclerView1.setVisibility(View.VISIBLE);
                        // Post-increment as in the onCreate forward: counter 5 becomes 6 and 7.mp3
                        // is requested, and the old value 5 is kept in backwardaudio.
                        Constant.backwardaudio = Constant.newtestment_clickpos++;
                        timer = (TextView) findViewById(R.id.timer);
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setThumbColor(Color.WHITE);
                        seekbar.setProgressColor(Color.WHITE);
                        seekbar.setProgressBackgroundColor(Color.BLUE);
                        seekbar.setThumbAlpha(128);
                        if (mPlayer != null) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.reset();
                            }
                        }
                        // A new player replaces the static one, which is released first.
                        // Completion and prepare listeners are attached to this instance only.
                        if (mPlayer != null) {
                            mPlayer.release();
                        }
                        // The shared loadErrorListener is attached first, so a failure while
                        // preparing only hides the spinner and does not advance.
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(loadErrorListener);
                        try {
                            if (flag == false) {
                                loading_fun();
                            }
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Read after the step above, so this is the new counter + 1.
                            int position = Constant.newtestment_clickpos + 1;
                            mPlayer.setDataSource(Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            Log.e("songs", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            Log.e("position", String.valueOf(position));

                        } catch (IllegalArgumentException e) {
                            // A source the player rejects never prepares, so the spinner goes here.
                            loading_hide();
                        } catch (SecurityException e) {
                        } catch (IllegalStateException e) {
                        } catch (IOException e) {
                            e.printStackTrace();
                            loading_hide();
                        }
                        try {
                            // As in the onCreate forward, an IllegalStateException here means the
                            // source was never set, and it is swallowed.
                            mPlayer.prepareAsync();

                        } catch (IllegalStateException e) {
                        }
                        // Starts the chapter, marks the first load done, hides the spinner and
                        // begins the 100 ms seek-bar loop.
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                flag = true;
                                loading_hide();
                                seekbar.setClickable(false);
                                finalTime = mp.getDuration();
                                startingTime = mp.getCurrentPosition();
                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        //get current position
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();
                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);

                                            double timeRemaining = finalTime - startingTime;//final time - starting time
                                            timer.setText(String.format("%d:%d",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                            //repeat yourself that again in 100 miliseconds
                                            durationHandler.postDelayed(this, 100);

                                        } else {
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);
                                        }
                                    }
                                };
                                durationHandler.postDelayed(updateSeekBarTime, 100);
                            }
                        });
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                flag = true;
                                loading_hide();
                                // Counter 6 finishing stores 6 in newtestment_media, moves the
                                // counter to 7 and plays 8.mp3 through playAudio.
                                Constant.newtestment_media = Constant.newtestment_clickpos++;
                                int position = Constant.newtestment_clickpos + 1;
                        /**old__testament**/
                                recyclerView1.setLayoutManager(layoutManager_old_chapter);
                                adapter_old_chapter = new Testament_old_chapterAdapter();
                                recyclerView1.setAdapter(adapter_old_chapter);
                                recyclerView1.setVisibility(View.VISIBLE);
                                String path = Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3";
                                Log.e("path", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                                playAudio(path);
                            }
                        });
                    } else {
                        toastsettext("No Internet Connection");
                    }
                }
            });
            // Mirrors forward, but steps the counter back and never below 0.
            backword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    play = (ImageView) findViewById(R.id.play);
                    pause = (ImageView) findViewById(R.id.pause);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {


                        if (mPlayer != null) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.reset();
                            }
                        }/**old__testament**/
                        // Rebinds the chapter grid so the highlight moves back one cell as well.
                        recyclerView1.setLayoutManager(layoutManager_old_chapter);
                        adapter_old_chapter = new Testament_old_chapterAdapter();
                        recyclerView1.setAdapter(adapter_old_chapter);
                        recyclerView1.setVisibility(View.VISIBLE);
                        // Post-decrement: backwardaudio gets the old index and the counter steps
                        // back one. For example, counter 3 stores 3, becomes 2, and the request is
                        // 3.mp3. On the first chapter it stays, so chapter 1 plays again.
                        if (Constant.newtestment_clickpos > 0) {
                            Constant.backwardaudio = Constant.newtestment_clickpos--;
                        }
                        timer = (TextView) findViewById(R.id.timer);
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setThumbColor(Color.WHITE);
                        seekbar.setProgressColor(Color.WHITE);
                        seekbar.setProgressBackgroundColor(Color.BLUE);
                        seekbar.setThumbAlpha(128);
                        if (mPlayer != null) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.reset();
                            }
                        }
                        if (mPlayer != null) {
                            mPlayer.release();
                        }
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(loadErrorListener);
                        try {
                            if (flag == false) {
                                loading_fun();
                            }
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // After the guarded decrement: counter 3 loads 3.mp3, and counter 0
                            // loads 1.mp3 again.
                            int position = Constant.newtestment_clickpos + 1;
                            mPlayer.setDataSource(Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            Log.e("songs", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            Log.e("position", String.valueOf(position));

                        } catch (IllegalArgumentException e) {
                            // A source the player rejects never prepares, so the spinner goes here.
                            loading_hide();
                        } catch (SecurityException e) {
                        } catch (IllegalStateException e) {
                        } catch (IOException e) {
                            e.printStackTrace();
                            loading_hide();
                        }
                        try {
                            mPlayer.prepareAsync();

                        } catch (IllegalStateException e) {
                        }
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                flag = true;
                                loading_hide();
                                seekbar.setClickable(false);
                                finalTime = mp.getDuration();
                                startingTime = mp.getCurrentPosition();
                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        //get current position
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();
                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);

                                            double timeRemaining = finalTime - startingTime;//final time - starting time
                                            timer.setText(String.format("%d:%d",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                            //repeat yourself that again in 100 miliseconds
                                            durationHandler.postDelayed(this, 100);

                                        } else {
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);
                                        }
                                    }
                                };
                                durationHandler.postDelayed(updateSeekBarTime, 100);
                            }
                        });
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // This completion listener only advances and plays: counter 2
                                // finishing stores 2, moves the counter to 3 and plays 4.mp3.
                                Constant.newtestment_media = Constant.newtestment_clickpos++;
                                int position = Constant.newtestment_clickpos + 1;
                        /**old__testament**/
                                recyclerView1.setLayoutManager(layoutManager_old_chapter);
                                adapter_old_chapter = new Testament_old_chapterAdapter();
                                recyclerView1.setAdapter(adapter_old_chapter);
                                recyclerView1.setVisibility(View.VISIBLE);
                                String path = Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3";
                                Log.e("path", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                                playAudio(path);
                            }
                        });
                    } else {
                        toastsettext("No Internet Connection");
                    }
                }
            });
            // Same pause as in onCreate, now attached from the chapter grid; Audio_pause 0 keeps
            // the call listener from resuming.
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
            // Same play as in onCreate. A fresh seek-bar loop is posted each time, because the old
            // one stopped posting when playback paused.
            play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Audio_pause = 1;
                    if (mPlayer != null) {
                        mPlayer.start();
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        Runnable updateSeekBarTime = new Runnable() {
                            public void run() {
                                //get current position
                                if (mPlayer.isPlaying()) {
                                    startingTime = mPlayer.getCurrentPosition();
                                    finalTime = mPlayer.getDuration();
                                    oneTimeOnly = 0;
                                    oneTimeOnly = 1;
                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);

                                    double timeRemaining = finalTime - startingTime;//final time - starting time
                                    timer.setText(String.format("%d:%d",
                                            TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                            TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                    //repeat yourself that again in 100 miliseconds
                                    durationHandler.postDelayed(this, 100);

                                } else {
                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);
                                }
                            }
                        };
                        durationHandler.postDelayed(updateSeekBarTime, 100);
                    }
                }
            });
            // Cells other than the counter's get the plain brown square; the counter's cell gets
            // the background drawable. With counter 4 the cell labelled 5 is highlighted, and with
            // counter 0 the first cell stays plain like the rest.
            if (i != Constant.newtestment_clickpos) {
                viewHolder_old_chapter.first_image.setBackgroundColor(Color.parseColor("#664806"));
            } else if (Constant.newtestment_clickpos == 0) {
                viewHolder_old_chapter.first_image.setBackgroundColor(Color.parseColor("#664806"));
            }
            else {
                viewHolder_old_chapter.second_Image.setBackgroundResource(R.drawable.background);
            }
            // A chapter tap starts that chapter directly; forward, backward and auto-advance then
            // continue from it.
            viewHolder_old_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {


                        toolbar_text.setText(name);
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.reset();

                        }
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        // The tapped position becomes the counter, and backwardcheck gets the same
                        // value.
                        Constant.newtestment_clickpos = i;
                        Constant.backwardcheck = i;
                        // A new adapter so the highlight moves to the tapped cell at the next
                        // layout pass.
                        layoutManager_old_chapter = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                        recyclerView1.setLayoutManager(layoutManager_old_chapter);
                        adapter_old_chapter = new Testament_old_chapterAdapter();
                        recyclerView1.setAdapter(adapter_old_chapter);
                        recyclerView1.setVisibility(View.VISIBLE);

                        timer = (TextView) findViewById(R.id.timer);
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setThumbColor(Color.WHITE);
                        seekbar.setProgressColor(Color.WHITE);
                        seekbar.setProgressBackgroundColor(Color.BLUE);
                        seekbar.setThumbAlpha(128);

                        // The old player is released before a fresh one replaces it, as in forward
                        // and backward.
                        if (mPlayer != null) {
                            mPlayer.release();
                        }
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(loadErrorListener);
                        try {
                            if (flag == false) {
                                loading_fun();
                            }
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Equals counter + 1, since the counter was just set to i: tapping the
                            // cell labelled 3, i = 2, loads 3.mp3.
                            int position = i + 1;
                            mPlayer.setDataSource(Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            Log.e("songs", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                            Log.e("position", String.valueOf(position));
                        } catch (IllegalArgumentException e) {
                            // A source the player rejects never prepares, so the spinner goes here.
                            loading_hide();
                        } catch (SecurityException e) {
                        } catch (IllegalStateException e) {
                        } catch (IOException e) {
                            e.printStackTrace();
                            loading_hide();
                        }
                        try {
                            mPlayer.prepareAsync();

                        } catch (IllegalStateException e) {
                        }
                        // Same steps as the forward and backward loads: start, set flag, hide the
                        // spinner, make the bar display-only and begin the loop.
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                flag = true;
                                loading_hide();
                                seekbar.setClickable(false);
                                finalTime = mp.getDuration();
                                startingTime = mp.getCurrentPosition();
                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        //get current position
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();
                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);

                                            double timeRemaining = finalTime - startingTime;
                                            timer.setText(String.format("%d:%d",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                            //repeat yourself that again in 100 miliseconds
                                            durationHandler.postDelayed(this, 100);

                                        } else {
                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);
                                        }
                                    }
                                };
                                durationHandler.postDelayed(updateSeekBarTime, 100);
                            }
                        });
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                flag = true;
                                loading_hide();
                                // After a tapped chapter ends, the counter set by the chapter
                                // tap advances. Tapping index 2 leads next to index 3, file 4.mp3.
                                Constant.newtestment_media = Constant.newtestment_clickpos++;
                                int position = Constant.newtestment_clickpos + 1;
                        /**old__testament**/
                                layoutManager_old_chapter = new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                                recyclerView1.setLayoutManager(layoutManager_old_chapter);
                                adapter_old_chapter = new Testament_old_chapterAdapter();
                                recyclerView1.setAdapter(adapter_old_chapter);
                                recyclerView1.setVisibility(View.VISIBLE);
                                String path = Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3";
                                Log.e("path", Constant.Audio_link + language + "/" + New_Audio + "/" + Constant.newteastment_audioid + "/" + position + ".mp3");
                                playAudio(path);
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

            // One cell per chapter entry; an empty list shows an empty grid.
            return Constant.testament_2_chapter.size();
        }

        class ViewHolder_old_chapter extends RecyclerView.ViewHolder {
            public TextView txt;
            public RelativeLayout rel_title = (RelativeLayout) findViewById(R.id.rel_title);
            public ImageView first_image, second_Image;

            /**
             * first_image and second_Image hold the plain and highlighted backgrounds chosen in
             * onBindViewHolder.
             */
            public ViewHolder_old_chapter(View itemView) {
                super(itemView);
                txt = (TextView) itemView.findViewById(R.id.title);
                first_image = (ImageView) itemView.findViewById(R.id.first_image);
                second_Image = (ImageView) itemView.findViewById(R.id.second_image);

            }

        }
    }

    /**
     * Shows a short toast centred vertically, using the app's own toast layout instead of the
     * default view. In this screen it only carries the missing-network message.
     */
    public void toastsettext(String string1) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_rl));
        TextView txt = (TextView) layout.findViewById(R.id.toast_txt);
        txt.setText(string1);
        Toast tst = new Toast(NewTestamentAudio.this);
        tst.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        tst.setDuration(Toast.LENGTH_SHORT);
        tst.setView(layout);
        tst.show();
    }

    /**
     * Dismisses the dialog most recently made by loading_fun, and only while it is still showing,
     * so a second call does nothing. prg_bar is only assigned in loading_fun, so that must have
     * run first.
     */
    private void loading_hide() {
        if (prg_bar.isShowing()) {
            prg_bar.dismiss();
            prg_bar.cancel();
        }
    }

    /**
     * Builds a new spinner dialog on each call and keeps it in prg_bar, replacing the earlier
     * reference. It cannot be cancelled by the user, so only loading_hide ends it.
     */
    private void loading_fun() {
        prg_bar = new ProgressDialog(NewTestamentAudio.this, R.style.MyTheme);
        prg_bar.setMessage("");
        prg_bar.setIndeterminate(true);
        prg_bar.setCancelable(false);
        prg_bar.setMax(100);
        prg_bar.setProgressStyle(ProgressDialog.STYLE_SPINNER); //Set Style
        prg_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader));
        prg_bar.show();
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the screen. A playing player is then stopped but not
        // released, and a stopped player is not playing, so the next screen's isPlaying check does
        // not pick it up.
        super.onBackPressed();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    /**
     * Loads a rewarded ad and shows it only when Constant.Audio_count is 1 at load time. The count
     * is cleared either way, so one load shows at most one ad.
     */
    public void reward_ad() {
        final RewardedVideoAd mAd = MobileAds.getRewardedVideoAdInstance(NewTestamentAudio.this);

        mAd.loadAd(Constant.reward_Ad_id, new AdRequest.Builder().build());

        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                if (Constant.Audio_count == 1) {
                    Constant.Audio_count = 0;
                    // Playback is paused for the ad only when Tele_Audio_Stop is 1, and the flag
                    // is cleared at the same time.
                    if (Constant.Tele_Audio_Stop == 1) {
                        Constant.Tele_Audio_Stop = 0;
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.pause();
                        }
                    }
                    if (mAd.isLoaded()) {
                        mAd.show();
                    }
                } else {
                    Constant.Audio_count = 0;
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // Opening or starting the ad clears Tele_Audio_Stop, so an idle call report during
                // the ad takes the pausing branch of the call listener instead of resuming.
                Constant.Tele_Audio_Stop = 0;
            }

            @Override
            public void onRewardedVideoStarted() {
                Constant.Tele_Audio_Stop = 0;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // start() runs on any non-null player, whether or not it was playing before the
                // ad, and Tele_Audio_Stop goes back to 1.
                if (mPlayer != null) {
                    mPlayer.start();
                    Constant.Tele_Audio_Stop = 1;
                }
                // Both inner branches set 1, so FirstAdapter ends as 1 when Tele_Audio_Stop is 1
                // and as 0 otherwise; onCreate reads it to choose the opening grid.
                if (Constant.Tele_Audio_Stop == 1) {
                    if (Constant.FirstAdapter == 0) {
                        Constant.FirstAdapter = 1;
                    } else {
                        Constant.FirstAdapter = 1;
                    }
                } else {
                    Constant.FirstAdapter = 0;
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The call-state listener of the last pause. It stays registered while the screen is in the
     * background, so a call pauses the audio, and is replaced on the next pause.
     */
    PhoneStateListener callStateListener;

    /**
     * Each pause unregisters the previous call-state listener and registers a new one, so one
     * listener reacts to a call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        callStateListener = new PhoneStateListener() {
            // Belongs to each listener instance, so each pause starts a new listener with
            // registered false.
            boolean registered = false;
            public void onCallStateChanged(int state, String incomingNumber) {
                // state=1 means call is ringing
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
                // Code written here gets executed only when call is hung up
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // On a return to idle, Tele_Audio_Stop 1 resumes playback, but only if the
                    // user had not paused it (Audio_pause 1). Otherwise the flag is set to 1 and
                    // any playing audio is paused, so the next idle event can resume. The report
                    // that comes on registration only sets the flag and leaves the audio.
                    if (Constant.Tele_Audio_Stop == 1 && registered) {
                        if (mPlayer != null) {
                            if (Constant.Audio_pause == 1) {
                                mPlayer.start();
                            }
                            // Posted after a resume. If the user had paused, the loop finds the
                            // player stopped and only redraws the last values once.
                            Runnable updateSeekBarTime = new Runnable() {
                                public void run() {
                                    //get current position
                                    if (mPlayer.isPlaying()) {
                                        startingTime = mPlayer.getCurrentPosition();
                                        finalTime = mPlayer.getDuration();
                                        oneTimeOnly = 0;
                                        oneTimeOnly = 1;
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);

                                        double timeRemaining = finalTime - startingTime;//final time - starting time
                                        timer.setText(String.format("%d:%d",
                                                TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                                TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                                        //repeat yourself that again in 100 miliseconds
                                        durationHandler.postDelayed(this, 100);

                                    } else {
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);
                                    }
                                }
                            };
                            durationHandler.postDelayed(updateSeekBarTime, 100);

                        }
                    } else {
                        Constant.Tele_Audio_Stop = 1;
                        if (registered && mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.pause();
                        }
                    }


                }
                // Set after the first report, so only later idle reports may resume or pause.
                registered = true;

            }
        };
        // Registering with LISTEN_CALL_STATE also reports the current call state right away, so
        // the idle branch runs at once on registration; that report is not a call ending.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
