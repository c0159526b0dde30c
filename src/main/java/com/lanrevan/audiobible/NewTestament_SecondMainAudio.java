/*
 * Streams chapter audio for the books of a testament list, one MP3 per chapter, from a URL built
 * from Constant.Audio_link, the language, a folder name, a per-book folder id and the 1-based
 * chapter number. onCreate builds a horizontal book strip and a six-column chapter grid. Their
 * adapters install the handlers that create the static MediaPlayer and chain chapters through
 * completion listeners, with playAudio, setForword and completeListener moving on or wrapping to
 * chapter 1. The current chapter lives in static Constant fields, New_clicked_pos (0-based) and
 * New_position (that plus one), which every handler must keep in step.
 */
package com.lanrevan.audiobible;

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
import android.view.View.OnClickListener;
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
import com.lanrevan.audiobible.LastSongsPlaySqlLite.New_SqlLite_SlideUpActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * File Name                    : NewTestament_SecondMainAudio.java
 * Description                  : This file shows book names in the chapter
 **/

public class NewTestament_SecondMainAudio extends AppCompatActivity
{

    /**
     * Loading spinner shown while a stream prepares. loading_fun creates it, and it must exist
     * before loading_hide runs, because loading_hide calls isShowing on it without a null check.
     */
    private ProgressDialog prg_bar;
    private FragmentDrawer drawerFragment;
    /**
     * Book Name, Folder Names, Language
     **/
    String title_name, oldaudio, newaudio, language = "";

    /**
     * Static so that the refresh Runnables, the call-state listener and the ad listener can all
     * write to the same labels. first_timer shows the elapsed time and timer shows the total
     * duration, both as minutes:seconds.
     */
    public static TextView timer, first_timer;
    /**
     * Single player shared by every handler in the activity. Each user-started load releases it
     * and replaces it with a fresh MediaPlayer, while playAudio reuses whatever instance is
     * current through reset().
     */
    public static MediaPlayer mPlayer;
    ImageView pause, forword, backword, play;
    /**
     * Its max is set to the duration in milliseconds and its progress to the position in
     * milliseconds, so a value the user drags to can go straight to seekTo without conversion.
     */
    public static SeekBarCompat seekbar;
    TextView title_chapter;
    /**
     * Last position and duration read from the player, in milliseconds. The paused branch of each
     * refresh Runnable redraws the seekbar from these cached values instead of querying the
     * player.
     */
    public static double startingTime = 0, finalTime = 0;
    public static int oneTimeOnly = 0;
    /**
     * Drives the 100 ms refresh loop. Every start or resume posts a new Runnable, which reposts
     * itself only while the player reports that it is playing.
     */
    private Handler durationHandler = new Handler();
    int viewposition;
    /**
     * Cleared by each user action so that the next load shows the spinner, and by playAudio while
     * the next chapter loads. Set true when a stream is prepared or finishes, which suppresses the
     * spinner until another press clears it.
     */
    boolean flag = false;
    ProgressDialog progress;
    RecyclerView.Adapter adapter2, adapter_new_chapter, adapter1, adapter_old_chapter;
    RecyclerView.LayoutManager layoutManager2, layoutManager_new_chapter, layoutManager1, layoutManager_old_chapter;
    RecyclerView recyclerView2, recyclerView_new_chapter, recyclerView1, recyclerView_old_chapter;
    RelativeLayout old, new1, silde;

    /**
     * Class/Library object - Reference for Toolbar(Header)
     **/
    private Toolbar mToolbar;

    /**
     * While this is 1, the first chapter cell bound gets the first_image colour whatever the
     * selection is, and binding then resets it to 0 for good.
     */
    public int valueofcheck = 1;
    /**
     * Set to 1 by setForword after a wrap to chapter 1. The next forward press then forces index 1
     * and chapter 2 instead of incrementing the reset index, and clears it again.
     */
    public int value_check = 0;
    /**
     * Set to 1 by completeListener() when automatic playback wraps to chapter 1. The next
     * completion then moves to chapter 2 with index 1 and resets it to 0.
     */
    public int completeListener = 0;
    TextView click_slide, toolbar_text;
    SqlLiteDbHelper dbHelper;
    /**
     * The call-state listener of the last onPause; it is removed before the next one is
     * registered and when the activity is destroyed.
     */
    private PhoneStateListener callStateListener;
    /**
     * The player that the pause button paused. Play resumes it even on the book's last chapter,
     * where it otherwise reports Maximum Reached.
     */
    private static MediaPlayer pausedPlayer;
    /**
     * Set on each player that a chapter load creates. An error while a chapter loads (flag is
     * false until it is prepared), such as a stream that fails to prepare, hides the spinner and
     * ends there; a later error goes on to the completion listener as before.
     */
    MediaPlayer.OnErrorListener loadErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            boolean loading = !flag;
            loading_hide();
            return loading;
        }
    };


    /**
     * Action Type : onCreate()
     * Description : Define and Declare Header fields
     **/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every id looked up below, including the two RecyclerViews, the
        // transport buttons, the seekbar and both timer labels, because later handlers fetch them
        // again by id.
        setContentView(R.layout.second_main_audio);

        click_slide = (TextView) findViewById(R.id.click_slide);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        title_chapter = (TextView) findViewById(R.id.title_chapter);


        // The banner is forced visible and loaded with a default request on every creation of the
        // activity, independently of the interstitial that showFullScreenAd requests.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Everything that configures the back icon needs the toolbar; the navigation click
        // listener further down is attached without this check.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            /**
             * Load the Screen Density
             * Resize the Back Button Size and configure the Image for all screen resolution
             **/

            DisplayMetrics metrics = new DisplayMetrics();
            // Density and screen-size class decide how big the back arrow bitmap is scaled: 30x30
            // pixels for high density or large screens, 55x55 for normal screens. For any other
            // combination the toolbar keeps its default icon, and the home button is not enabled
            // here.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The density test comes first, so a high-density screen of normal size gets the 30x30
            // icon rather than 55x55.
            if (metrics.densityDpi == metrics.DENSITY_HIGH) {

                Drawable drawable = getResources().getDrawable(R.drawable.back_arrow);
                // The cast requires back_arrow to resolve to a BitmapDrawable; any other drawable
                // type would throw ClassCastException here.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 30, true));

                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                Drawable drawable = getResources().getDrawable(R.drawable.back_arrow);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 30, true));
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            }
            else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                Drawable drawable = getResources().getDrawable(R.drawable.back_arrow);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 55, 55, true));
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            }
        }


        // The toolbar arrow stops playback only if audio is playing, then clears
        // New_Tele_Audio_Stop, so the call-state listener does not resume on its next idle report.
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    Constant.New_Tele_Audio_Stop=0;
                    finish();
                } else {
                    Constant.New_Tele_Audio_Stop=0;
                    finish();
                }
            }
        });


        // Requested before the rest of the screen is wired up. Whether the ad appears depends on
        // Constant.new_Ad at the moment loading finishes.
        showFullScreenAd();


        /**
         * Load the language selected by the user from preference
         **/

        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        // The stored language picks the folder names below and also becomes a path segment of
        // every audio URL built later.
        language = Constant.notification_pref.getString("language", "");

        /**
         * Configure the folder you want to access in order
         * Based on the language select folder is configured with respective audio's extracted from selected user value
         **/

        if (language.equals("English")) {
            // oldaudio and newaudio are folder names for the URL path. Some languages use a
            // lowercase old folder, and Greek, Latin and Swedish assign only newaudio. For an
            // empty or unrecognised language newaudio stays null, and string concatenation then
            // puts the text null into the path.
            oldaudio = "Old";
            newaudio = "New";
        } else if (language.equals("Tamil")) {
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
        }
      else if (language.equals("Russian")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("Czech")) {
            oldaudio = "old";
            newaudio = "New";
        }
        else if (language.equals("Polish")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("German")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("Italian")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("Serbian")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("Romanian")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("Bulgarian")) {
            oldaudio = "Old";
            newaudio = "New";
        }
        else if (language.equals("Greek")) {
            newaudio = "New";
        }
        else if (language.equals("Latin")) {
            newaudio = "New";
        }

else if (language.equals("Swedish")) {
            newaudio = "New";
        }



        // The first helper copies the database from assets if needed; the database it opens is
        // closed at once. The field is then replaced by a second instance, and the three loaders
        // run on that one.
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase().close();

        dbHelper = new SqlLiteDbHelper(this);
        mToolbar.setTitle("");
        // The adapters take their sizes and titles from Constant.testament_2_books and
        // Constant.testament_2_chapter, so those lists must be filled before the adapters below
        // are attached.
        if (dbHelper != null) {
            dbHelper.getallids_paticular_category();
            dbHelper.get_testament_title_1();
            dbHelper.get_testament_title_2();
        }

        // These are the activity-wide transport buttons. Their click listeners are installed by
        // the chapter adapter's onBindViewHolder, not by onCreate.
        play = (ImageView) findViewById(R.id.play);
        pause = (ImageView) findViewById(R.id.pause);
        backword = (ImageView) findViewById(R.id.backward);
        forword = (ImageView) findViewById(R.id.forword);
        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
        timer = (TextView) findViewById(R.id.timer);
        first_timer = (TextView) findViewById(R.id.first_timer);

        // title_position carries the title of the book to open. The same extra is read again below
        // to choose the strip position.
        title_name = getIntent().getStringExtra("title_position");

        /**
         * Configures the slide up on click effect
         * If the mPlayer has data and playing mode , on click displays the slide up with Newtestament_slideupactivity
         * If the mPlayer has no data, displays warning message
         **/

        silde = (RelativeLayout) findViewById(R.id.slide);
        // Opens the slide-up player only while audio is playing. Before leaving it pauses the
        // player, so play resumes it on return, zeroes the seekbar and timers, shows the play icon,
        // clears New_Tele_Audio_Stop and New_Audio_pause, and sets old_play_slide_up. That flag
        // makes the next play press here rewrite the heading and step New_clicked_pos back one.
        click_slide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {

                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();


                    /**
                     * Based on slide up mode, audio playing modes are configured like seekbar, play/pause icon, timer and text
                     **/

                    seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                    seekbar.setProgress(0);
                    seekbar.setMax(0);
                    play = (ImageView) findViewById(R.id.play);
                    play.setVisibility(view.VISIBLE);

                    pause = (ImageView) findViewById(R.id.pause);
                    pause.setVisibility(view.GONE);

                    first_timer = (TextView) findViewById(R.id.first_timer);
                    timer = (TextView) findViewById(R.id.timer);
                    first_timer.setText("0:0");
                    timer.setText("0:0");
                    Constant.New_Tele_Audio_Stop=0;
                    Constant.New_Audio_pause=0;
                    Constant.old_play_slide_up=1;


                    /**
                     * Opens the slide up activity for the playing chapter
                     **/
                    Intent intent = new Intent(NewTestament_SecondMainAudio.this, New_SqlLite_SlideUpActivity.class);
                    // The extras pass the current chapter number, the language, the book title and
                    // the folder id. The key oldaudio carries the newaudio folder name.
                    intent.putExtra("position", Constant.New_position);
                    intent.putExtra("language", language);
                    intent.putExtra("title_name", Constant.New_title_name);
                    intent.putExtra("oldaudio", newaudio);
                    intent.putExtra("audio_id", Constant.New_Audioid);
                    startActivity(intent);


                } else {
                    // When nothing is playing, including while paused, the tap only asks the user
                    // to pick a chapter.
                    Toast.makeText(getApplicationContext(), "Choose Chapter", Toast.LENGTH_SHORT).show();


                }

            }
        });



        /**
         * Configures the RecycleView - Chapters View Data sets
         * Configured Adapter is called
         **/
        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
        // Six columns, vertical; each cell is one chapter of the current book, labelled from 1.
        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        adapter2 = new Testament_new_chapterAdapter();
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setVisibility(View.VISIBLE);



        /**
         * Configures the RecycleView -Book Name , Backward and Forward Image data sets
         * Configured Adapter is called
         **/

        String position=getIntent().getStringExtra("title_position");
        // A single row that scrolls horizontally; each item is a whole book with its own back and
        // forward arrows.
        recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
        layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutManager_new_chapter);
        adapter1 = new Testament_old_chapterAdapter();
        recyclerView1.setAdapter(adapter1);
        recyclerView1.setVisibility(View.VISIBLE);
        // Returning true while the strip is being dragged makes the RecyclerView keep the touch,
        // so swiping over an arrow or a title scrolls the strip instead of clicking the item.
        recyclerView1.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
            }
        });

        // Finds the book whose title equals title_position, scrolls the strip to it and shows its
        // title. position must be non-null because equals is called on it. If no title matches,
        // neither the scroll nor the heading changes; if titles repeat, the last match wins.
        for (int i = 0; i < Constant.testament_2_books.size(); i++)
        {
            String title = Constant.testament_2_books.get(i).get("title");
            if (position.equals(title))
            {
                layoutManager_new_chapter.scrollToPosition(i);
                title_chapter.setText(title);
            }
        }

    }


    /**
     * Action type  : playAudio()
     * Description  : Audio Playing Mode
     *              : Play the audio file
     *              : Invoked during playing of the media file event
     **/
    private void playAudio(String url, String book, int chapter) {

        // Used for automatic advance after a completion and for the wrap to chapter 1.
        // New_position is recomputed from the 0-based index, so callers set New_clicked_pos first:
        // an index of 3 gives chapter 4, matching the 4.mp3 the caller put in url.
        Constant.New_position = Constant.New_clicked_pos + 1;
        try {
            // The current player is reused. reset returns it to the idle state so that a new
            // source can be set; prepareAsync returns at once, and the prepared listener set on
            // this player starts it once the stream is ready. flag stays false until then, so the
            // error listener ends a stream that fails to prepare instead of taking it for a
            // finished chapter. Any exception skips everything that follows.
            mPlayer.reset();
            mPlayer.setDataSource(url);
            flag = false;
            mPlayer.prepareAsync();
            // The heading takes the chapter argument, with one space, rather than reading
            // New_position.
            title_chapter.setText(book + " " + chapter);

            // The refresh loop. While playing it copies position and duration into the statics,
            // sets the seekbar range and progress in milliseconds, and formats both timers. Once
            // the player stops playing it redraws from the cached values and does not repost,
            // which ends this loop; if the chapter is still loading at the first tick it ends at
            // once, and the prepared listener's own loop keeps the bar.
            Runnable updateSeekBarTime = new Runnable() {
                public void run() {
                    if (mPlayer.isPlaying()) {
                        startingTime = mPlayer.getCurrentPosition();

                        finalTime = mPlayer.getDuration();

                        oneTimeOnly = 0;

                        oneTimeOnly = 1;

                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);


                        double finalTime_World = startingTime - finalTime;
                        // Minutes are whole minutes and seconds are the remainder, with no zero
                        // padding: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
                        // 2:5.
                        timer.setText(String.format("%d:%d",


                                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                        first_timer.setText(String.format("%d:%d",

                                TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                        // Because only the playing branch reposts, a pause or stop ends this loop,
                        // and any code that resumes playback must post a fresh Runnable.
                        durationHandler.postDelayed(this, 100);
                        // The listener is installed again on every tick. Only changes made by the
                        // user seek the player, so the setProgress calls above do not feed back
                        // into seekTo.
                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean
                                    fromUser) {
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
                        // The player is not playing here, so the last cached times are drawn and
                        // the loop ends.
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);
                    }


                }
            };


            durationHandler.postDelayed(updateSeekBarTime, 100);


        } catch (Exception e) {
            // A failure in reset, setDataSource or prepareAsync is only printed. The heading and
            // refresh loop are then not set up, and the player is left in whatever state the
            // failing call produced.
            e.printStackTrace();
        }
    }

    /**
     * Action Type : toastsettext()
     * Description : Warning Text Message display if theres no internet which raised on onclick event
     * Return      : None
     */
    public void toastsettext(String string1) {
        // Inflates the custom toast layout, puts the text into toast_txt, and shows it centred
        // vertically for the short duration. The handlers use it to report that there is no
        // connection.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,(ViewGroup) findViewById(R.id.toast_rl));
        TextView txt = (TextView)layout.findViewById(R.id.toast_txt);
        txt.setText(string1);
        Toast tst = new Toast(this);
        tst.setGravity(Gravity.CENTER_VERTICAL,0,0);
        tst.setDuration(Toast.LENGTH_SHORT);
        tst.setView(layout);
        tst.show();
    }

    /**
     * Action Type   : loading_hide()
     * Provide       : While Loading the data , loading progrss bar cancel,dismiss event is handled
     * Return        : None
     **/
    private void loading_hide() {
        // prg_bar must already exist, because loading_fun creates it. Dismissing only while it is
        // showing means a later call from a completion listener does nothing.
        if (prg_bar.isShowing()) {
            prg_bar.dismiss();
            prg_bar.cancel();
        }
    }

    /**
     * Action Type   : loading_fun()
     * Provide       : While Loading the data , loading progrss bar declare ,clickable event is handled
     *               : Indeterminate Drawable set the loading image icon
     * Return        : None
     **/
    private void loading_fun() {

        // A new non-cancelable spinner is created and assigned on every call. Back presses cannot
        // close it while a stream prepares; only loading_hide does.
        prg_bar = new ProgressDialog(this,R.style.MyTheme);

        prg_bar.setMessage("");
        prg_bar.setIndeterminate(true);
        prg_bar.setCancelable(false);
        prg_bar.setMax(100);
        prg_bar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        prg_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader));
        prg_bar.show();
    }


    /**
     * Action Type   : onPause()
     * Provide       : Registers a call state listener that pauses the audio on incoming or active calls
     *               : and resumes it with the seekbar updates when the call state goes idle
     * Return        : None
     **/
    @Override
    protected void onPause() {
        super.onPause();


        // Every onPause replaces the listener for call-state changes: the previous one is removed
        // first, so only one is registered. The listener works on the static player, so it acts on
        // whichever player is current when a call event arrives.
        TelephonyManager telephonyManager=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        callStateListener = new PhoneStateListener() {
            boolean registered = false;
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // A ringing phone or an active call pauses playback, but only if audio is playing
                // at that moment.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();

                    }

                }
                if (state == TelephonyManager.CALL_STATE_OFFHOOK)

                {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();

                    }
                }

                // On idle, New_Tele_Audio_Stop decides what happens. At 1, the player restarts if
                // New_Audio_pause is 1 and the refresh loop starts again. Otherwise the flag
                // becomes 1 and any playback pauses, so with the flag at 0 the first idle report
                // pauses and a later one resumes. The report that comes on registration is the
                // current state, not a call ending: it only sets the flag to 1 and leaves the audio.
                if (state == TelephonyManager.CALL_STATE_IDLE)

                {
                    if (Constant.New_Tele_Audio_Stop == 1 && registered) {


                        if (mPlayer != null) {
                            if(Constant.New_Audio_pause==1) {
                                mPlayer.start();
                            }
                            // The times are read before the loop is posted, so that its paused
                            // branch has values to draw if the player did not restart.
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


                                        double finalTime_World = finalTime - startingTime;
                                        timer.setText(String.format("%d:%d",


                                                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                        first_timer.setText(String.format("%d:%d",

                                                TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                                TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                                        durationHandler.postDelayed(this, 100);
                                    } else {
                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);
                                    }

                                }
                            };
                            // A new loop is needed because the previous one ended when the player
                            // paused for the call.
                            durationHandler.postDelayed(updateSeekBarTime, 100);


                        }
                    } else {
                        // From here on, a later idle report takes the resume branch above.
                        Constant.New_Tele_Audio_Stop = 1;
                        if (registered && mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.pause();

                        }
                    }


                }
                registered = true;
            }
        };
        // LISTEN_CALL_STATE limits the callbacks this listener receives to call-state changes.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Action Type   : onDestroy()
     * Provide       : Removes the call state listener, which stays registered while the activity
     *               : is in the background
     * Return        : None
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }




    /**
     * Action type   : Adapter
     * Provides      : Testament_old_chapterAdapter
     * */
    class Testament_old_chapterAdapter extends RecyclerView.Adapter<Testament_old_chapterAdapter.ViewHolder_old_chapter> {


        /**
         * Book strip adapter with one item per entry of Constant.testament_2_books. Each item
         * shows a title and back and forward arrows that switch the screen to the neighbouring
         * book and rebuild both lists.
         */
        public Testament_old_chapterAdapter() {
        }

        @Override
        public Testament_old_chapterAdapter.ViewHolder_old_chapter onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.second_main_audio_title_item, viewGroup, false);

            ViewHolder_old_chapter viewHolder_old_chapter = new ViewHolder_old_chapter(v);
            return viewHolder_old_chapter;
        }

        @Override
        public void onBindViewHolder(final ViewHolder_old_chapter viewHolder_old_chapter, final int i) {

                /**
                 * Shows the book name and sets it as the current book and audio folder id
                 **/

                 final   String title = Constant.testament_2_books.get(i).get("title");
                viewHolder_old_chapter.txt.setText(title);
                // Binding writes the global title and folder id, so whichever item was bound last
                // decides Constant.New_title_name and New_Audioid, which the chapter handlers then
                // use for headings and URLs.
                Constant.New_title_name = title;
                // The folder id is the item index plus 40, as text: item 0 gives 40 and item 3
                // gives 43.
                final   String position = String.valueOf(i + 40);
                Constant.New_Audioid = position;

            // The typeface is loaded from assets again on every bind, for the title only.
            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder_old_chapter.txt.setTypeface(custom_font);

            viewHolder_old_chapter.txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

                /**
                 * Backward moves to the previous book from the database
                 * On Backward click event, specified book  Chapter data is filterd and displayed in the RecycleView
                 * Media Player is stopped from the current Playing
                 **/
                viewHolder_old_chapter.backward.setText("<");
                viewHolder_old_chapter.forward.setText(">");

                // Back arrow: clears the chapter selection and the call flag, stops and resets the
                // display if audio is playing, then loads and shows the previous book and rebuilds
                // both lists for it.
                viewHolder_old_chapter.backward.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Setting the index to -1 means the forward handler's next increment
                        // yields index 0, so forward then starts the new book at chapter 1; it
                        // also leaves no grid cell matching the selection.
                        Constant.New_clicked_pos = -1;
                        Constant.New_Tele_Audio_Stop = 0;

                        // The display is reset only when something was playing; a paused player
                        // keeps its seekbar and timer values.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                            /**
                             * Once player has stopped , audio playing mode icon reload and seekbar value get reset
                             **/

                            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                            seekbar.setProgress(0);
                            seekbar.setMax(0);
                            play = (ImageView) findViewById(R.id.play);
                            play.setVisibility(v.VISIBLE);

                            pause = (ImageView) findViewById(R.id.pause);
                            pause.setVisibility(v.GONE);

                            first_timer = (TextView) findViewById(R.id.first_timer);
                            timer = (TextView) findViewById(R.id.timer);
                            first_timer.setText("0:0");
                            timer.setText("0:0");

                        }

                        // Index of the previous book. From the first item this is -1, which is
                        // still passed to scrollToPosition but skips the chapter load and the
                        // heading change.
                        int backpostion = i - 1;

                        // Chapter numbering restarts at 1 for the newly chosen book.
                        Constant.New_position = 1;

                        // A fresh adapter rebinds the strip, and that rebinding rewrites
                        // New_title_name and New_Audioid from the items it binds.
                        recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
                        layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
                        recyclerView1.setLayoutManager(layoutManager_new_chapter);
                        adapter1 = new Testament_old_chapterAdapter();
                        recyclerView1.setAdapter(adapter1);
                        recyclerView1.setVisibility(View.VISIBLE);
                        layoutManager_new_chapter.scrollToPosition(backpostion);

                        if (backpostion != -1) {

                            // get_chapter2 runs with the previous book's title before the grid is
                            // rebuilt below, and the grid sizes itself from
                            // Constant.testament_2_chapter.
                            dbHelper.get_chapter2(Constant.testament_2_books.get(backpostion).get("title"));
                            final String title1 = Constant.testament_2_books.get(backpostion).get("title");
                            title_chapter.setText(title1);

                        }
                        // title is the value this item captured when it was bound.
                        Constant.New_title_name = title;


                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament_new_chapterAdapter();
                        recyclerView2.setAdapter(adapter2);
                        recyclerView2.setVisibility(View.VISIBLE);
                        // The grid is scrolled by the book index, the same value used for the
                        // strip.
                        layoutManager2.scrollToPosition(backpostion);


                    }
                });

                /**
                 * Forward moves to the next book from the database
                 * On Forward click event, specified book  Chapter data is filterd and displayed in the RecycleView
                 * Media Player is stopped from the current Playing
                 **/

                viewHolder_old_chapter.forward.setOnClickListener(new OnClickListener() {
                    // Forward arrow: works like the back arrow for the next book, and also reruns
                    // the three category loaders before the strip is rebuilt.
                    @Override
                    public void onClick(View v) {


                        Constant.New_Tele_Audio_Stop=0;
                        Constant.New_clicked_pos = -1;
                        viewHolder_old_chapter.txt.setText(title);


                        if (mPlayer != null && mPlayer.isPlaying()) {

                            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                            seekbar.setProgress(0);
                            seekbar.setMax(0);
                            play = (ImageView) findViewById(R.id.play);
                            play.setVisibility(v.VISIBLE);

                            pause = (ImageView) findViewById(R.id.pause);
                            pause.setVisibility(v.GONE);

                            first_timer = (TextView) findViewById(R.id.first_timer);
                            timer = (TextView) findViewById(R.id.timer);
                            first_timer.setText("0:0");
                            timer.setText("0:0");

                            // Here the display is reset before the player is stopped; the back
                            // arrow does it in the opposite order.
                            mPlayer.stop();
                        }

                        // Index of the next book. On the last item it equals the list size, and
                        // the size check below then skips the chapter load and the heading change.
                        int forwardposition = i + 1;

                        Constant.New_position = 1;



                        // The loaders rerun before the strip adapter is rebuilt, and that adapter
                        // rebinds from Constant.testament_2_books.
                        if (dbHelper != null) {
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();


                        }

                        viewHolder_old_chapter.txt.setText(title);


                        recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
                        layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
                        recyclerView1.setLayoutManager(layoutManager_new_chapter);
                        adapter1 = new Testament_old_chapterAdapter();
                        recyclerView1.setAdapter(adapter1);

                        recyclerView1.setVisibility(View.VISIBLE);
                        layoutManager_new_chapter.scrollToPosition(forwardposition);

                        // Without this check, an index equal to the size would be out of range for
                        // get on the list.
                        if (Constant.testament_2_books.size() != forwardposition) {

                            dbHelper.get_chapter2(Constant.testament_2_books.get(forwardposition).get("title"));
                            final String title1 = Constant.testament_2_books.get(forwardposition).get("title");
                            title_chapter.setText(title1);

                        }
                        // New_position was already set to 1 above and is set again after the
                        // chapter load.
                        Constant.New_position = 1;

                        Constant.New_title_name = title;


                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament_new_chapterAdapter();
                        recyclerView2.setAdapter(adapter2);
                        recyclerView2.setVisibility(View.VISIBLE);
                        // The grid, like the strip, is scrolled by the book index.
                        layoutManager2.scrollToPosition(forwardposition);

                    }

                });


            }

            class ViewHolder_old_chapter extends RecyclerView.ViewHolder {

                /**
                 * Views of one strip item: the book title and the two arrow labels, looked up once
                 * in the constructor.
                 */
                public TextView txt,forward,backward;

                public ViewHolder_old_chapter(View itemView) {
                    super(itemView);
                    /**
                     * Find the view by ID
                     **/

                    txt = (TextView) itemView.findViewById(R.id.chapter_text);
                    forward = (TextView) itemView.findViewById(R.id.forward);
                    backward = (TextView) itemView.findViewById(R.id.back);


                }
            }


            @Override
            public int getItemCount() {
                // One item per book in the list.
                return Constant.testament_2_books.size();
            }
        }





    /**
     * Action type   : Adapter
     * Provides      : Testament_new_chapterAdapter
     * */

    class Testament_new_chapterAdapter extends RecyclerView.Adapter<Testament_new_chapterAdapter.ViewHolder_new_chapter> {


        /**
         * Chapter grid adapter with one cell per entry of Constant.testament_2_chapter. Each bind
         * also re-installs the activity's forword, backword, pause and play listeners; those
         * buttons save the chapter id and index of New_position, the chapter they play.
         */
        public Testament_new_chapterAdapter() {
        }

        @Override
        public Testament_new_chapterAdapter.ViewHolder_new_chapter onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.second_main_audio_item, viewGroup, false);

            ViewHolder_new_chapter viewHolder_new_chapter = new ViewHolder_new_chapter(v);

            return viewHolder_new_chapter;
        }

        @Override
        public void onBindViewHolder(final ViewHolder_new_chapter viewHolder_new_chapter, final int i) {


                /**
                  * Shows the chapter number
                  **/

            Constant.testament_2_chapter.get(i).get("chapter").replace(" ", "").substring(0, 2);
            // The cell label is the 1-based position, so cell i shows i+1 whatever the chapter
            // record contains.
            viewHolder_new_chapter.txt.setText(String.valueOf(i+1));

            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder_new_chapter.txt.setTypeface(custom_font);

            viewHolder_new_chapter.txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament_new_chapterAdapter();
                        recyclerView2.setAdapter(adapter2);
                        recyclerView2.setVisibility(View.VISIBLE);
                        Constant.New_select_chapter_id = "";

                        Constant.New_select_chapter_id = Constant.testament_2_chapter.get(i).get("id");

                        String position = String.valueOf(i + 40);
                        Constant.New_Audioid = position;

                }
            });



                /**
                 * Forward button implementation
                 * Moves to the next chapter of the book
                 * At the last chapter, playing restarts from the first chapter
                 **/
            forword.setOnClickListener(new OnClickListener()
            {
                // Forward press. With New_position one past the last chapter it wraps through
                // setForword(1), but only if audio is playing. At the last chapter it stops and
                // wraps to chapter 1. Otherwise it advances one chapter: with five chapters,
                // chapter 3 goes to 4 and chapter 5 goes to 1.
                @Override
                public void onClick(View view)
                {
                    // Clearing flag makes the load below show the spinner.
                    flag = false;
                    if (Constant.New_position == Constant.testament_2_chapter.size() + 1)
                    {
                        if (mPlayer != null) {
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();
                                int setposition = 1;
                                setForword(setposition);

                            }
                        }


                }
                    else if (mPlayer != null) {
                        // Any playback is stopped before the decision; without a player the press
                        // only shows Please Choose Chapter.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                        if (Constant.New_position == Constant.testament_2_chapter.size())

                        {
                            if (mPlayer != null) {
                                mPlayer.stop();
                                int setposition = 1;
                                setForword(setposition);
                            }
                        }
                        else

                        {




                            // The icons switch to the playing state before the network check, so
                            // they stay switched even when the no-connection toast follows.
                            play = (ImageView) findViewById(R.id.play);
                            pause = (ImageView) findViewById(R.id.pause);
                            play.setVisibility(view.GONE);
                            pause.setVisibility(view.VISIBLE);
                            // Streaming requires an active, connected network; otherwise only the
                            // no-connection toast is shown.
                            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

                            if (networkInfo != null && networkInfo.isConnected()) {

                                // Rebuilding the grid rebinds every cell, which refreshes the
                                // selection highlight and installs these button listeners again.
                                recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                                layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                                recyclerView2.setLayoutManager(layoutManager2);
                                adapter2 = new Testament_new_chapterAdapter();
                                recyclerView2.setAdapter(adapter2);
                                recyclerView2.setVisibility(View.VISIBLE);





                                first_timer = (TextView) findViewById(R.id.first_timer);
                                timer = (TextView) findViewById(R.id.timer);
                                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                                // The seekbar colours and thumb transparency are applied again on
                                // every load.
                                seekbar.setThumbColor(Color.WHITE);
                                seekbar.setProgressColor(Color.WHITE);
                                seekbar.setProgressBackgroundColor(Color.BLUE);
                                seekbar.setThumbAlpha(128);


                                if (mPlayer != null && mPlayer.isPlaying()) {
                                    mPlayer.stop();
                                }
                                // The previous player is released, and the seekbar stops seeking
                                // it. A fresh player replaces the static one, and the listeners
                                // below are attached to the new instance only.
                                mPlayer.release();
                                seekbar.setOnSeekBarChangeListener(null);
                                mPlayer = new MediaPlayer();
                                mPlayer.setOnErrorListener(loadErrorListener);



                                try {
                                    // flag was cleared at the top of this press, so the spinner
                                    // normally shows here.
                                    if(!flag)
                                    {
                                        loading_fun();
                                    }
                                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                    // After a wrap by setForword, value_check forces index 1 and
                                    // chapter 2. Otherwise the post-increment stores the old index
                                    // in Constant.forwardaudio and advances the index, so index 2
                                    // becomes 3 and chapter 4 is requested.
                                    if (value_check==1)
                                    {
                                        Constant.New_position=1;
                                        Constant.New_clicked_pos=1;
                                        value_check=0;
                                        Constant.New_position = Constant.New_clicked_pos + 1;
                                    }
                                    else {
                                        Constant.forwardaudio = Constant.New_clicked_pos++;
                                        Constant.New_position = Constant.New_clicked_pos + 1;
                                    }


                                    // The heading puts two spaces between the book title and the
                                    // chapter number.
                                    title_chapter.setText(Constant.New_title_name + "  " + Constant.New_position);


                                    // Reads the chosen database, language and table from the
                                    // language1 preferences. It copies them into sql_language1
                                    // together with the chapter id, folder id, grid index and
                                    // title, and commit writes them synchronously before the
                                    // stream is requested.
                                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                    String databse = Constant.notification_pref.getString("database", "");
                                    String language = Constant.notification_pref.getString("language", "");
                                    String table = Constant.notification_pref.getString("table", "");

                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    Constant.set_notification_permission = Constant.notification_pref.edit();
                                    // The record takes the chapter about to play.
                                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(Constant.New_position - 1).get("id"));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.New_position - 1));
                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("New", "New");
                                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                    Constant.set_notification_permission.putString("sql_database", databse);
                                    Constant.set_notification_permission.putString("sql_table", table);
                                    Constant.set_notification_permission.commit();



                                    // Only the URL uses the lowercase form; the preferences above
                                    // were saved with the stored spelling.
                                    if (language.equals("Swedish"))
                                    {
                                        language="swedish";

                                    }

                                    // The URL joins Audio_link, language, newaudio, the folder id
                                    // and the chapter number with slashes and appends .mp3. For
                                    // English, folder New, id 43 and chapter 4, the tail is
                                    // English/New/43/4.mp3.
                                    mPlayer.setDataSource(Constant.Audio_link +  language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");

                                    Log.e("songs", Constant.Audio_link + language + "/"  + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");

                                    Log.e("songs", newaudio);
                                    Log.e("position", String.valueOf(Constant.New_position));


                                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                                    loading_hide();
                                } catch (IOException e) {
                                    // A failure here hides the spinner, and only IOException is
                                    // printed. If setDataSource failed, the player is still idle,
                                    // so prepareAsync below throws IllegalStateException, which is
                                    // dropped, and onPrepared never runs.
                                    e.printStackTrace();
                                    loading_hide();
                                }
                                try {
                                    // Asynchronous preparation returns at once; playback begins in
                                    // the prepared callback.
                                    mPlayer.prepareAsync();
                                } catch (IllegalStateException e) {
                                }
                                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // When the stream is ready, playback starts, flag is set,
                                        // the spinner is hidden and the 100 ms refresh loop
                                        // begins.
                                        mp.start();
                                        flag=true;
                                        loading_hide();
                                        seekbar.setClickable(false);
                                        // Duration and position are read once here, so the first
                                        // tick and the paused branch have values to use.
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


                                                    double finalTime_World = startingTime - finalTime;
                                                    timer.setText(String.format("%d:%d",


                                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                                    first_timer.setText(String.format("%d:%d",

                                                            TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                                            TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                                                    durationHandler.postDelayed(this, 100);
                                                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                        @Override
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean
                                                                fromUser) {
                                                            if (fromUser) {
                                                                // The seek goes to the prepared player passed to
                                                                // this callback.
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

                                        durationHandler.postDelayed(updateSeekBarTime, 100);

                                    }
                                });

                                // At the end of a chapter, works out the next one. Just after a
                                // wrap, completeListener makes it chapter 2 with index 1.
                                // Otherwise the index is post-incremented into Constant.media and
                                // the next chapter is the index plus one. One past the last
                                // chapter wraps through completeListener(); any other chapter is
                                // saved and played by playAudio on the same player.
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        flag=true;
                                        loading_hide();
                                        int position;
                                        if(completeListener==1)
                                        {
                                            Constant.New_position=2;
                                            position = 2;
                                            Constant.New_clicked_pos=1;
                                            completeListener=0;

                                        }

                                        else
                                        {
                                            Constant.media = Constant.New_clicked_pos++;
                                            position = Constant.New_clicked_pos + 1;
                                        }

                                        // The grid is rebuilt so that the highlight follows the
                                        // new index before the next chapter starts.
                                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                                        recyclerView2.setLayoutManager(layoutManager2);
                                        adapter2 = new Testament_new_chapterAdapter();
                                        recyclerView2.setAdapter(adapter2);
                                        recyclerView2.setVisibility(View.VISIBLE);

                                        // With five chapters, finishing chapter 5 makes the index
                                        // 5 and position 6, equal to size + 1, so playback wraps
                                        // to chapter 1.
                                        if (position == Constant.testament_2_chapter.size() + 1) {
                                            if (mPlayer != null) {
                                                mPlayer.stop();
                                                completeListener();
                                            }
                                        } else {

                                            Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                            String databse = Constant.notification_pref.getString("database", "");
                                            String language = Constant.notification_pref.getString("language", "");
                                            String table = Constant.notification_pref.getString("table", "");

                                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                            Constant.set_notification_permission.putString("New", "New");
                                            Constant.set_notification_permission = Constant.notification_pref.edit();
                                            // New_position still holds the chapter that just
                                            // ended, because playAudio updates it only afterwards;
                                            // the record takes position, the chapter about to play.
                                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(position - 1).get("id"));
                                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(position - 1));
                                            Constant.set_notification_permission.putString("New", "New");
                                            Constant.set_notification_permission.putString("sql_language", language);
                                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                            Constant.set_notification_permission.putString("sql_database", databse);
                                            Constant.set_notification_permission.putString("sql_table", table);
                                            Constant.set_notification_permission.commit();

                                            if (language.equals("Swedish"))
                                            {
                                                language="swedish";

                                            }
                                            // The path uses the local position, the next chapter
                                            // number, which playAudio also derives from
                                            // New_clicked_pos.
                                            String path = Constant.Audio_link + language+ "/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3";

                                            Log.e("path", Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3");

                                            Log.e("son", newaudio);

                                            playAudio(path, Constant.New_title_name, position);
                                        }
                                    }
                                });


                            } else {
                                // The icons stay in their switched state when this toast is shown.
                                toastsettext("No Internet Connection");
                            }}

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();


                    }






                }
            });

                /**
                 * Backward button implementation
                 * Moves to the previous chapter of the book
                 * At the first chapter, playing stops and a warning is shown
                 **/
            backword.setOnClickListener(new OnClickListener() {
                // Backward press: stops any playback. At chapter 1 it resets the display and shows
                // Minimum chapter Reached; otherwise it steps back one chapter and streams it.
                // Without a player it only asks the user to choose a chapter.
                @Override
                public void onClick(View view) {
                    flag=false;

                    if(mPlayer != null)
                    {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                        // Chapter 1 is the lower bound, and the index is left unchanged there.
                        if (Constant.New_position == 1)

                        {
                            if (mPlayer != null) {
                                mPlayer.stop();

                            }
                            // Zeroing the seekbar range and progress together with the timers
                            // makes the display match the stopped player.
                            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                            seekbar.setProgress(0);
                            seekbar.setMax(0);
                            play = (ImageView) findViewById(R.id.play);
                            play.setVisibility(view.VISIBLE);

                            pause = (ImageView) findViewById(R.id.pause);
                            pause.setVisibility(view.GONE);


                            first_timer = (TextView) findViewById(R.id.first_timer);
                            timer = (TextView) findViewById(R.id.timer);
                            first_timer.setText("0:0");
                            timer.setText("0:0");
                            Toast.makeText(getApplicationContext(), "Minimum chapter Reached", Toast.LENGTH_SHORT).show();

                        }
                        else
                        {
                            // As with forward, the icons switch before the connection is known.
                            play = (ImageView) findViewById(R.id.play);
                            pause = (ImageView) findViewById(R.id.pause);
                            play.setVisibility(view.GONE);
                            pause.setVisibility(view.VISIBLE);

                            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

                            if (networkInfo != null && networkInfo.isConnected()) {

                                recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                                layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                                recyclerView2.setLayoutManager(layoutManager2);
                                adapter2 = new Testament_new_chapterAdapter();
                                recyclerView2.setAdapter(adapter2);
                                recyclerView2.setVisibility(View.VISIBLE);
                                // Post-decrement: the old index goes into New_forwardaudio and the
                                // index drops by one, so from chapter 4 (index 3) the load below
                                // plays chapter 3. The index changes only inside the connected
                                // branch, so it stays put when offline.
                                Constant.New_forwardaudio =Constant.New_clicked_pos--;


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
                                // The previous player is released, and the seekbar stops seeking
                                // it. A new player, so the prepared and completion listeners below
                                // belong to this load only.
                                mPlayer.release();
                                seekbar.setOnSeekBarChangeListener(null);
                                mPlayer = new MediaPlayer();
                                mPlayer.setOnErrorListener(loadErrorListener);



                                try {
                                    if(!flag)
                                    {
                                        loading_fun();
                                    }
                                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                    // The chapter number follows from the decremented index.
                                    Constant.New_position = Constant.New_clicked_pos + 1;
                                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                    String databse = Constant.notification_pref.getString("database", "");
                                    String language = Constant.notification_pref.getString("language", "");
                                    String table = Constant.notification_pref.getString("table", "");

                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    Constant.set_notification_permission = Constant.notification_pref.edit();
                                    // As in the forward handler, the record takes the chapter
                                    // about to play.
                                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(Constant.New_position - 1).get("id"));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.New_position - 1));
                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("New", "New");
                                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                    Constant.set_notification_permission.putString("sql_database", databse);
                                    Constant.set_notification_permission.putString("sql_table", table);
                                    Constant.set_notification_permission.commit();


                                    if (language.equals("Swedish"))
                                    {
                                        language="swedish";

                                    }

                                    // The heading is set after the preferences are saved, which is
                                    // the reverse of the forward handler's order.
                                    title_chapter.setText(Constant.New_title_name + "  " + Constant.New_position);

                                    mPlayer.setDataSource(Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");

                                    Log.e("songs", Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");

                                    Log.e("position", String.valueOf(Constant.New_position));



                                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                                    loading_hide();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    loading_hide();
                                }
                                try {
                                    mPlayer.prepareAsync();
                                } catch (IllegalStateException e) {
                                }
                                // Same preparation flow as the forward handler: start, mark flag,
                                // hide the spinner, then run the refresh loop.
                                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                        flag=true;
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


                                                    double finalTime_World = startingTime - finalTime;
                                                    timer.setText(String.format("%d:%d",


                                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                                    first_timer.setText(String.format("%d:%d",

                                                            TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                                            TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                                                    durationHandler.postDelayed(this, 100);
                                                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                        @Override
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean
                                                                fromUser) {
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

                                        durationHandler.postDelayed(updateSeekBarTime, 100);

                                    }
                                });

                                // Unlike the other completion handlers, the end test here reads
                                // New_position, which still holds the chapter that just ended.
                                // Finishing the last chapter, or a value one past it, wraps to
                                // chapter 1 through completeListener(). With five chapters, ending
                                // chapter 4 plays chapter 5, and ending chapter 5 wraps.
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        flag=true;
                                        loading_hide();

                                        int position;
                                        if(completeListener==1)
                                        {
                                            Constant.New_position=2;
                                            Constant.New_clicked_pos=1;
                                            completeListener=0;
                                            position = 2;

                                        }


                                        else
                                        {
                                            Constant.media = Constant.New_clicked_pos++;
                                            position = Constant.New_clicked_pos + 1;
                                        }


                                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                                        recyclerView2.setLayoutManager(layoutManager2);
                                        adapter2 = new Testament_new_chapterAdapter();
                                        recyclerView2.setAdapter(adapter2);
                                        recyclerView2.setVisibility(View.VISIBLE);


                                        if (Constant.New_position == Constant.testament_2_chapter.size() + 1) {
                                            if (mPlayer != null) {
                                                mPlayer.stop();
                                                completeListener();
                                            }
                                        }
                                        else if (Constant.New_position == Constant.testament_2_chapter.size()) {
                                            if (mPlayer != null) {
                                                mPlayer.stop();
                                                completeListener();
                                            }
                                        }

                                        else {

                                            Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                            String databse = Constant.notification_pref.getString("database", "");
                                            String language = Constant.notification_pref.getString("language", "");
                                            String table = Constant.notification_pref.getString("table", "");

                                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                            Constant.set_notification_permission = Constant.notification_pref.edit();
                                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(position - 1).get("id"));
                                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(position - 1));
                                            Constant.set_notification_permission.putString("sql_language", language);
                                            Constant.set_notification_permission.putString("New", "New");
                                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                            Constant.set_notification_permission.putString("sql_database", databse);
                                            Constant.set_notification_permission.putString("sql_table", table);
                                            Constant.set_notification_permission.commit();

                                            if (language.equals("Swedish"))
                                            {
                                                language="swedish";

                                            }
                                            String path = Constant.Audio_link + language+ "/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3";
                                            Log.e("path", Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + position + ".mp3");
                                            // The local position, the next chapter, is used both
                                            // for the path and for the heading that playAudio
                                            // sets.
                                            playAudio(path, Constant.New_title_name, position);
                                        }

                                    }
                                });




                            } else {
                                toastsettext("No Internet Connection");
                            }
                        }


                    }else {
                        Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();


                    }




                }
            });
            // Selection highlight. The first cell bound while valueofcheck is 1 gets the
            // first_image colour and clears the flag. After that, every cell except
            // New_clicked_pos gets that colour, and the selected cell instead gets the background
            // drawable on second_Image.
            if (valueofcheck==1) {
                viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                valueofcheck=0;

            } else {

            if (i !=Constant.New_clicked_pos)
            {
                viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
            }

            else {
                viewHolder_new_chapter.second_Image.setBackgroundResource(R.drawable.background);
            }}


                /**
                 * Pause event Implementation
                 * Handles the event on Pause click from the user
                 * Media player - respective audio gets paused
                 **/

            pause.setOnClickListener(new OnClickListener() {
                // Pause press: clears New_Audio_pause, so the call-state listener will not restart
                // playback on idle. It swaps the icons and pauses only if audio is playing, keeping
                // that player as pausedPlayer; the refresh loop then ends on its next tick.
                @Override
                public void onClick(View view) {

                    Constant.New_Audio_pause=0;

                    pause.setVisibility(view.GONE);
                    play.setVisibility(view.VISIBLE);
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                        pausedPlayer = mPlayer;


                    }


                }
            });

                /**
                 * Play event Implementation
                 * Handles the event on play click from the user
                 * Media player - respective audio gets playing its respective time called on the activity
                 * If there's no data filter , warning is raised
                 **/

            play.setOnClickListener(new OnClickListener() {
                // Play press resumes the current player. After a return from the slide-up screen
                // it first restores the heading and steps New_clicked_pos back one. A one-chapter
                // book resumes whenever a player exists. Otherwise, being at the last chapter or
                // one past it resets the display and shows Maximum Reached, unless the pause button
                // paused the current player; any other position, or that paused player, resumes,
                // or asks for a chapter when there is no player.
                @Override
                public void onClick(View v) {

                    if(Constant.old_play_slide_up==1)
                    {
                        Constant.old_play_slide_up=0;
                        title_chapter.setText(Constant.New_title_name + "  " + Constant.New_position);
                        Constant.New_clicked_pos--;
                    }

                    if (Constant.testament_2_chapter.size() == 1) {
                        if (mPlayer != null) {

                            Constant.New_Audio_pause = 1;
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.pause();

                            }


                            // The grid is rebound before resuming, which refreshes the highlight
                            // and installs these listeners again.
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);


                            if (mPlayer != null) {

                                // start resumes from the paused position. A fresh Runnable is
                                // posted because the earlier loop ended when playback paused.
                                mPlayer.start();
                                pausedPlayer = null;
                                play.setVisibility(v.GONE);
                                pause.setVisibility(v.VISIBLE);


                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();

                                            finalTime = mPlayer.getDuration();

                                            oneTimeOnly = 0;

                                            oneTimeOnly = 1;

                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);


                                            double finalTime_World = startingTime - finalTime;
                                            timer.setText(String.format("%d:%d",


                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                            first_timer.setText(String.format("%d:%d",

                                                    TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                                    TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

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

                    }
                    else if (Constant.New_position == Constant.testament_2_chapter.size() + 1 && (mPlayer == null || mPlayer != pausedPlayer))
                    {
                        // Both end cases clear New_Tele_Audio_Stop and New_Audio_pause and zero the
                        // seekbar and timers without touching the player.
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);
                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(v.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);

                        pause.setVisibility(v.GONE);
                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");
                        timer.setText("0:0");


                        Constant.New_Tele_Audio_Stop=0;
                        Constant.New_Audio_pause = 0;


                        Toast.makeText(getApplicationContext(), "Maximum Reached", Toast.LENGTH_SHORT).show();


                    }
                    else if (Constant.New_position == Constant.testament_2_chapter.size() && (mPlayer == null || mPlayer != pausedPlayer)) {


                        // This case is the same as the previous one but is reached when
                        // New_position equals the chapter count exactly.
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);

                        Constant.New_Tele_Audio_Stop=0;
                        Constant.New_Audio_pause = 0;

                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(v.VISIBLE);

                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(v.GONE);
                        timer = (TextView) findViewById(R.id.timer);



                        first_timer.setText("0:0");
                        timer.setText("0:0");

                        Toast.makeText(getApplicationContext(), "Maximum Reached", Toast.LENGTH_SHORT).show();

                    }

                    else
                    {
                        if (mPlayer != null) {

                            // New_Audio_pause is set to 1 before the player is resumed.
                            Constant.New_Audio_pause = 1;

                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.pause();


                            }


                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);

                            if (mPlayer != null) {
                                mPlayer.start();
                                pausedPlayer = null;
                                play.setVisibility(v.GONE);


                                pause.setVisibility(v.VISIBLE);


                                Runnable updateSeekBarTime = new Runnable() {
                                    public void run() {
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();

                                            finalTime = mPlayer.getDuration();

                                            oneTimeOnly = 0;

                                            oneTimeOnly = 1;

                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);


                                            double finalTime_World = startingTime - finalTime;
                                            timer.setText(String.format("%d:%d",


                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                            first_timer.setText(String.format("%d:%d",

                                                    TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                                    TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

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
                            // Without a player there is nothing to resume, so the user is asked to
                            // pick a chapter.
                            Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();


                        }




                    }


                }
            });




            /**
             * On chapter Itemclick event
             * Handles the event on selected chapter click from the recycleview
             * Media player - respective audio gets playing its respective time called on the activity
             * If there's no data filter , warning is raised
             **/

            viewHolder_new_chapter.txt.setOnClickListener(new View.OnClickListener() {
                // Tapping a chapter cell makes it current, with index i and chapter i+1. The
                // handler stops playback, requires a connection, rebuilds the grid scrolled to i,
                // then creates a new player, saves the choice to preferences and streams the
                // chapter asynchronously.
                @Override
                public void onClick(View v) {

                    flag=false;

                    // Stopping happens before the connection check, so an offline tap still
                    // silences the current chapter.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }


                    ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

                    if (networkInfo != null && networkInfo.isConnected()) {

                        play.setVisibility(v.GONE);
                        pause.setVisibility(v.VISIBLE);

                        // New_forwardcheck also records the tapped index.
                        Constant.New_clicked_pos = i;
                        Constant.New_forwardcheck = i;

                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        adapter2 = new Testament_new_chapterAdapter();
                        recyclerView2.setAdapter(adapter2);
                        recyclerView2.setVisibility(View.VISIBLE);
                        recyclerView2.getLayoutManager().scrollToPosition(i);

                        // Keep the scroll position of the chapter list
                        Parcelable recyclerViewState;
                        recyclerViewState = recyclerView2.getLayoutManager().onSaveInstanceState();
                        recyclerView2.getLayoutManager().onRestoreInstanceState(recyclerViewState);





                        first_timer = (TextView) findViewById(R.id.first_timer);
                        timer = (TextView) findViewById(R.id.timer);
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setThumbColor(Color.WHITE);
                        seekbar.setProgressColor(Color.WHITE);
                        seekbar.setProgressBackgroundColor(Color.BLUE);
                        seekbar.setThumbAlpha(128);



                        // The previous player is released, and the seekbar stops seeking it.
                        // The new player for this chapter; playAudio later reuses this same
                        // instance for automatic advance.
                        if (mPlayer != null) {
                            mPlayer.release();
                            seekbar.setOnSeekBarChangeListener(null);
                        }
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(loadErrorListener);

                        try {
                            if(!flag)
                            {
                                loading_fun();
                            }
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);





                            // Tapping the third cell (i = 2), for example, gives chapter 3, so the
                            // URL ends in /3.mp3.
                            Constant.New_position = Constant.New_clicked_pos + 1;





                            title_chapter.setText(Constant.New_title_name + "  " + Constant.New_position);
                            Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                            String databse = Constant.notification_pref.getString("database", "");
                            String language = Constant.notification_pref.getString("language", "");
                            String table = Constant.notification_pref.getString("table", "");

                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                            Constant.set_notification_permission = Constant.notification_pref.edit();
                            // This handler saves the chapter id of the tapped cell itself, because
                            // i is that cell's index.
                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(i).get("id"));
                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(i));
                            Constant.set_notification_permission.putString("sql_language", language);
                            Constant.set_notification_permission.putString("New", "New");
                            Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                            Constant.set_notification_permission.putString("sql_database", databse);
                            Constant.set_notification_permission.putString("sql_table", table);
                            Constant.set_notification_permission.commit();

                            if (language.equals("Swedish"))
                            {
                                language="swedish";

                            }



                            mPlayer.setDataSource(Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");


                            Log.e("songs", Constant.Audio_link +  language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");
                            Log.e("position", String.valueOf(Constant.New_position));



                        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                            loading_hide();
                        } catch (IOException e) {
                            e.printStackTrace();
                            loading_hide();
                        }
                        try {
                            mPlayer.prepareAsync();
                        } catch (IllegalStateException e) {
                        }
                        // When ready, the chapter starts, the spinner is hidden and the refresh
                        // loop begins, as in the other handlers.
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                flag=true;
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


                                            double finalTime_World = startingTime - finalTime;
                                            timer.setText(String.format("%d:%d",


                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                            first_timer.setText(String.format("%d:%d",

                                                    TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                                    TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                                            durationHandler.postDelayed(this, 100);
                                            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                @Override
                                                public void onProgressChanged(SeekBar seekBar, int progress, boolean
                                                        fromUser) {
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

                                durationHandler.postDelayed(updateSeekBarTime, 100);


                            }
                        });
                        // This completion updates New_position before the end test. With five
                        // chapters, finishing chapter 5 gives index 5 and New_position 6, equal to
                        // size + 1, which wraps to chapter 1; otherwise the new chapter is saved
                        // and passed to playAudio. After a wrap, completeListener is 1, so the
                        // next completion jumps to chapter 2.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {


                                if(completeListener==1)
                                {
                                    Constant.New_position=2;
                                    Constant.New_clicked_pos=1;
                                    completeListener=0;

                                }

                                else {
                                    Constant.media = Constant.New_clicked_pos++;
                                    Constant.New_position = Constant.New_clicked_pos + 1;

                                }
                                recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                                adapter2 = new Testament_new_chapterAdapter();
                                recyclerView2.setAdapter(adapter2);
                                recyclerView2.setVisibility(View.VISIBLE);
                                // The grid is scrolled back to the cell first tapped (i), not to
                                // the chapter now starting.
                                recyclerView2.getLayoutManager().scrollToPosition(i);



                                if (Constant.New_position == Constant.testament_2_chapter.size() + 1) {
                                    if (mPlayer != null) {
                                        mPlayer.stop();
                                        completeListener();
                                    }
                                }

                                else {

                                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                    String databse = Constant.notification_pref.getString("database", "");
                                    String language = Constant.notification_pref.getString("language", "");
                                    String table = Constant.notification_pref.getString("table", "");

                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    Constant.set_notification_permission = Constant.notification_pref.edit();
                                    // New_position was already advanced above, so this stores the
                                    // chapter about to play.
                                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(Constant.New_position - 1).get("id"));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.New_position - 1));
                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("New", "New");
                                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                                    Constant.set_notification_permission.putString("sql_database", databse);
                                    Constant.set_notification_permission.putString("sql_table", table);
                                    Constant.set_notification_permission.commit();
                                    if (language.equals("Swedish"))
                                    {
                                        language="swedish";

                                    }
                                    String path = Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3";

                                    Log.e("path", Constant.Audio_link + language+ "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");
                                    playAudio(path, Constant.New_title_name, Constant.New_position);

                                }


                            }
                        });

                    } else {
                        toastsettext("No Internet Connection");
                    }


                }
            });
        }
            class  ViewHolder_new_chapter extends RecyclerView.ViewHolder {
                /**
                 * One chapter cell: the number label and the two images used for the normal and
                 * selected backgrounds.
                 */
                public TextView txt;

                    public RelativeLayout rel_title=(RelativeLayout) findViewById(R.id.rel_title);
                public ImageView first_image,second_Image;

                public ViewHolder_new_chapter(View itemView) {
                    super(itemView);
                    /**
                     * Find the view by ID
                     **/
                    txt = (TextView) itemView.findViewById(R.id.title);
                    first_image = (ImageView) itemView.findViewById(R.id.first_image);
                    second_Image = (ImageView) itemView.findViewById(R.id.second_image);

                }
            }


            @Override
            public int getItemCount() {
                // One cell per chapter of the current book.
                return Constant.testament_2_chapter.size();
            }
        }


    /**
     * Action type   : Activity Overrides - Configuring the back button event
     * Description   : Closes the activity, pauses the audio and resets the call state flag
     * Return        : None
     */
    @Override
    public void onBackPressed() {
        // finish only schedules the end of the activity, so the reset below still runs. Playback
        // is paused here, whereas the toolbar arrow stops it.
        finish();
        Constant.New_Tele_Audio_Stop=0;
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }

    }


    /**
     * Loads an interstitial with Constant.Adid. When it loads, New_Tele_Audio_Stop is cleared and the
     * ad is shown only if Constant.new_Ad is 1; new_Ad is then left at 0 either way, so each
     * arming gives at most one showing. Closing the ad restarts any existing player, sets
     * New_Tele_Audio_Stop to 1 and restarts the refresh loop. Setup exceptions are only printed.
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
                Constant.New_Tele_Audio_Stop=0;

                    if (Constant.new_Ad == 1)
                    {
                        Constant.new_Ad = 0;
                        interstitial.show();
                    }
                    else
                        {
                        Constant.new_Ad = 0;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();


                    // Closing the ad restarts playback whenever a player exists, including one
                    // that was paused before the ad appeared.
                    if (mPlayer != null) {
                        mPlayer.start();
                        Constant.New_Tele_Audio_Stop=1;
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


                                    double finalTime_World = finalTime - startingTime;
                                    timer.setText(String.format("%d:%d",


                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                    first_timer.setText(String.format("%d:%d",

                                            TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                            TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Restarts the current book at chapter set_position, which the forward handler passes as 1, on
     * a new player. It sets value_check so that the next forward press goes to chapter 2, zeroes
     * New_clicked_pos, saves the choice and streams asynchronously. Its completion listener hides
     * the spinner and goes on as a forward press does. Without a player it asks the user to choose
     * a chapter.
     */
    public void setForword(int set_position)
    {
        if (mPlayer != null) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            value_check=1;

            Constant.New_position = set_position;
            Constant.New_clicked_pos=0;


            play = (ImageView) findViewById(R.id.play);
            pause = (ImageView) findViewById(R.id.pause);
            // The icons switch to the playing state before the connection check.
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);

            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {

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
                // The previous player is released, and the seekbar stops seeking it.
                mPlayer.release();
                seekbar.setOnSeekBarChangeListener(null);
                mPlayer = new MediaPlayer();
                mPlayer.setOnErrorListener(loadErrorListener);



                try {
                    if(!flag)
                    {
                        loading_fun();
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // This reuses the recyclerView2 field rather than looking it up, so onCreate
                    // must already have assigned it. The grid is scrolled to the cell for
                    // set_position.
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.getLayoutManager().scrollToPosition(Constant.New_position-1);
                    title_chapter.setText(Constant.New_title_name + "  " + Constant.New_position);


                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    String databse = Constant.notification_pref.getString("database", "");
                    String language = Constant.notification_pref.getString("language", "");
                    String table = Constant.notification_pref.getString("table", "");

                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    // The chapter id is looked up at set_position - 1, so chapter 1 reads entry 0.
                    int chapter_index = Constant.New_position - 1;
                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(chapter_index).get("id"));
                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(chapter_index));
                    Constant.set_notification_permission.putString("sql_language", language);
                    Constant.set_notification_permission.putString("New", "Old");
                    Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
                    Constant.set_notification_permission.putString("sql_database", databse);
                    Constant.set_notification_permission.putString("sql_table", table);
                    // The key New is written twice; the later value, New, is the one commit saves.
                    Constant.set_notification_permission.putString("New", "New");
                    Constant.set_notification_permission.commit();

                    if (language.equals("Swedish"))
                    {
                        language="swedish";

                    }


                    mPlayer.setDataSource(Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");


                    Log.e("songs", Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");
                    Log.e("songs", newaudio);
                    Log.e("position", String.valueOf(Constant.New_position));




                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                    loading_hide();
                } catch (IOException e) {
                    e.printStackTrace();
                    loading_hide();
                }
                try {
                    // As elsewhere, an IllegalStateException from preparing is dropped and no
                    // prepared callback follows.
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                }
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        flag=true;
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


                                    double finalTime_World = startingTime - finalTime;
                                    timer.setText(String.format("%d:%d",


                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                                    first_timer.setText(String.format("%d:%d",

                                            TimeUnit.MILLISECONDS.toMinutes((long) startingTime),


                                            TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -

                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                                    durationHandler.postDelayed(this, 100);
                                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean
                                                fromUser) {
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

                        durationHandler.postDelayed(updateSeekBarTime, 100);

                    }
                });

                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion here goes on to the next chapter as a forward press does.
                        flag=true;
                        loading_hide();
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
     * Wraps the current book to chapter 1. It sets New_position to 1, the index to 0 and
     * completeListener to 1, saves chapter 1's id and index 0 in the record, and plays
     * through playAudio on the existing player. The flag makes the next completion go straight to
     * chapter 2 with index 1.
     */
    public void completeListener()
    {
        int setpositipon=1;
        Constant.New_position=setpositipon;
        completeListener=1;
        Constant.New_clicked_pos=0;


        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        String databse = Constant.notification_pref.getString("database", "");
        String language = Constant.notification_pref.getString("language", "");
        String table = Constant.notification_pref.getString("table", "");

        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        Constant.set_notification_permission = Constant.notification_pref.edit();
        Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_2_chapter.get(setpositipon - 1).get("id"));
        Constant.set_notification_permission.putString("sql_folder_audio", Constant.New_Audioid);
        Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(setpositipon - 1));
        Constant.set_notification_permission.putString("sql_language", language);
        Constant.set_notification_permission.putString("sql_title", Constant.New_title_name);
        Constant.set_notification_permission.putString("sql_database", databse);
        Constant.set_notification_permission.putString("sql_table", table);
        Constant.set_notification_permission.putString("New", "New");
        Constant.set_notification_permission.commit();
        if (language.equals("Swedish"))
        {
            language="swedish";

        }

        // For English, folder New and id 43, for example, the path tail is English/New/43/1.mp3.
        String path = Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3";

        Log.e("path", Constant.Audio_link + language + "/" + newaudio + "/" + Constant.New_Audioid + "/" + Constant.New_position + ".mp3");
        Log.e("son", newaudio);

        // playAudio recomputes New_position from index 0, which gives 1 again and matches the
        // value set above.
        playAudio(path, Constant.New_title_name, Constant.New_position);
    }



}
