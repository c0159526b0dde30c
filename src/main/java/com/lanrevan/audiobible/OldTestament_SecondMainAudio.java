/*
 * Streams one book's chapters as audio, with a horizontal row of book titles above a six-column
 * grid of chapter numbers. A chapter tap or the forward and backward buttons create a new
 * MediaPlayer for a URL built from Constant.Audio_link, language, folder, Constant.Audioid and
 * chapter number; a Runnable on durationHandler then refreshes the seek bar and timers every 100
 * ms. Each completion advances Constant.position, wrapping to chapter 1 after the last. State is
 * shared through static fields here and in Constant, and the play, pause, forward and backward
 * listeners exist only after the chapter grid binds a cell.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanrevan.audiobible.LastSongsPlaySqlLite.SqlLite_SlideUpActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * mPlayer, seekbar, timer, first_timer and the two time values are static, so they belong to the
 * class rather than to one screen instance and keep their last values after this activity
 * finishes.
 */
public class OldTestament_SecondMainAudio extends AppCompatActivity{

    /**
     * play and pause sit in the same spot and are shown one at a time: pause is visible while a
     * chapter is loading or playing, play while nothing plays.
     */
    ImageView pause,play,backword,forword;
    /**
     * Runs the seek-bar update Runnables on the main thread; each one reposts itself every 100 ms
     * while the player reports isPlaying and stops reposting once it does not.
     */
    private Handler durationHandler = new Handler();
    /**
     * timer shows the chapter's total length and first_timer the elapsed time, both as minutes and
     * seconds without zero padding, for example "2:5".
     */
    static public TextView timer,first_timer;
    private Toolbar mToolbar;
    /**
     * Progress and max are both set in milliseconds straight from the player, so the bar's scale
     * changes with every chapter's duration.
     */
    static public SeekBarCompat seekbar;
    /**
     * Stays null until the first chapter is chosen, and most handlers use a null check on it to
     * decide whether to show "Please Choose Chapter". A new instance replaces it on every chapter
     * start from a tap or the forward and backward buttons.
     */
    static public MediaPlayer mPlayer;
    ProgressDialog progress;
    TextView click_slide;
    RelativeLayout new1,old,silde;
    /**
     * Cleared by the forward, backward and chapter-tap handlers just before they create a player,
     * so loading_fun shows the spinner, and by playAudio while the next chapter loads; set back to
     * true once the player is prepared or completes.
     */
    boolean flag = false;
    /**
     * Set to 1 by setForword after it restarts at chapter 1; the next forward press sees it, jumps
     * to chapter 2 (position 2, clicked_pos 1) and clears it.
     */
    public int value_check =0;
    /**
     * Set to 1 by completeListener() after a wrap to chapter 1; the next completion then moves to
     * chapter 2 (position 2, clicked_pos 1) instead of incrementing clicked_pos, and clears it.
     */
    public int completeListener = 0;
    RecyclerView.LayoutManager layoutManager1, layoutManager2, layoutManager_new_chapter, layoutManager_old_chapter;
    RecyclerView recyclerView1, recyclerView2, recyclerView_new_chapter, recyclerView_old_chapter;
    RecyclerView.Adapter adapter1, adapter2, adapter_new_chapter, adapter_old_chapter;
    private FragmentDrawer drawerFragment;
    private ProgressDialog prg_bar;
    private FirebaseAnalytics mfirebase;
    /**
     * Its list-loading calls must run before the adapters are built, since both adapters read
     * their sizes and rows from Constant lists this class never fills itself.
     */
    SqlLiteDbHelper dbHelper;
    /**
     * Starts at 1 so the first chapter cell ever bound just gets the plain background; after that,
     * binds compare the cell index with Constant.clicked_pos to decide the highlight.
     */
    public int valueofcheck = 1;
    TextView title_chapter;
    /**
     * Set to 1 on every seek-bar update tick while audio plays.
     */
    static public int oneTimeOnly = 0;
    /**
     * Folder segment placed between the language and the book id in every audio URL built here;
     * only oldaudio is used in those URLs. Both stay null when the stored language matches none of
     * the listed names.
     */
    String newaudio,oldaudio;
    String title_name;
    /**
     * Read once in onCreate from the "language1" preferences; the playback handlers read the
     * language again from preferences instead of using this field.
     */
    String language;
    /**
     * Created in onCreate with SampleAdListener, which shows it as soon as it has loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Registered through AdRegistration.setAppKey before the interstitial load; if registration
     * throws IllegalArgumentException, onCreate returns before any of the screen is wired up.
     */
    private static final String APP_KEY = "YOUR_AMAZON_APP_KEY";
    /**
     * Current playback position in milliseconds, cast to int for the seek bar and to long for the
     * TimeUnit conversions.
     */
    static public double startingTime = 0;
    /**
     * Duration of the current chapter in milliseconds, refreshed on every tick because getDuration
     * can change once streaming data arrives.
     */
    static public double finalTime = 0;
    TextView toolbar_text;
    int viewposition;
    /**
     * The call-state listener registered by the last onPause; the next onPause and onDestroy
     * unregister it.
     */
    PhoneStateListener callStateListener;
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
     * Loads the banner and interstitial ads, sizes the toolbar's back arrow, picks the folder name
     * from the stored language, logs an analytics event, fills the Constant lists through
     * dbHelper, builds the book row and chapter grid, and finally scrolls the book row to the book
     * named by the "title_position" extra.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_main_audio);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        // The banner is made visible and loaded before anything else, so it appears even when the
        // ad key registration below fails and onCreate returns early.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
        interstitialAd = new InterstitialAd(OldTestament_SecondMainAudio.this);
        // SampleAdListener shows the interstitial from its onAdLoaded callback, so no later call
        // is needed to display it.
        interstitialAd.setListener(new SampleAdListener());
        Log.e("sample123","sample");
        try {
            AdRegistration.setAppKey(APP_KEY);
        } catch (IllegalArgumentException e)
        {
            Log.e("sample","sample");
            // Without a valid key the rest of the screen is not set up
            return;
        }
        // The boolean result only decides whether the empty block runs; the ad itself appears
        // through SampleAdListener.onAdLoaded when loading finishes.
        if(interstitialAd.loadAd()) {
            }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        title_chapter = (TextView) findViewById(R.id.title_chapter);
        // The layout must contain R.id.toolbar: the navigation listener below dereferences
        // mToolbar outside this check, and click_slide is only looked up inside it.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            click_slide = (TextView)findViewById(R.id.click_slide);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Density is tested before screen size, so any high-density screen gets a 30x30 arrow
            // whatever its size; otherwise large screens get 30x30 and normal screens 55x55, and
            // small or extra-large screens keep the default navigation icon.
            int density = metrics.densityDpi;
            if (density==DisplayMetrics.DENSITY_HIGH) {
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
                // createScaledBitmap works in pixels, so the same 30x30 bitmap covers a different
                // physical size on each density.
                Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 30, 30, true);
                Drawable newdrawable = new BitmapDrawable(getResources(), bitmapResized);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            }
            else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
                Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 30, 30, true);
                Drawable newdrawable = new BitmapDrawable(getResources(), bitmapResized);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            }

            else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
                Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 55, 55, true);
                Drawable newdrawable = new BitmapDrawable(getResources(), bitmapResized);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(newdrawable);
            }


        }

        // Both branches clear Constant.Tele_Audio_Stop before finishing, so the call-state
        // listener does not resume on its next idle callback.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The player is only stopped when it is playing; a paused player is left as it is
                // when the screen closes.
                if(mPlayer!=null && mPlayer.isPlaying())
                {
                    mPlayer.stop();
                    Constant.Tele_Audio_Stop = 0;
                    finish();
                }

                else {
                    Constant.Tele_Audio_Stop = 0;
                    finish();

                }
            }
        });
        // The "language1" preferences hold the language, database and table chosen before this
        // screen opened; the playback code reads them again each time it builds a URL.
        Constant.notification_pref = this.getSharedPreferences("language1", MODE_PRIVATE);
        // With no stored language the default is the empty string, no branch below matches, and
        // oldaudio stays null, so string concatenation puts the text "null" into every audio URL
        // built later.
        language = Constant.notification_pref.getString("language","");

        // Each language maps to the same two folder names; Telugu, Malayalam and Czech use a
        // lowercase "old", so the URL path differs only by that letter's case.
        if(language.equals("English")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Tamil")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Hindi")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Spanish")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("French")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Telugu")){
            oldaudio = "old";
            newaudio = "New";
        }
        else if(language.equals("Portuguese")){
            oldaudio = "Old";
            newaudio = "New";
        }

        else if(language.equals("Malayalam")){
            oldaudio = "old";
            newaudio = "New";
        }
        else if(language.equals("Russian")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Czech")){
            oldaudio = "old";
            newaudio = "New";
        }
        else if(language.equals("Polish")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("German")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Italian")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Serbian")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Romanian")){
            oldaudio = "Old";
            newaudio = "New";
        }
        else if(language.equals("Bulgarian")){
            oldaudio = "Old";
            newaudio = "New";
        }

        else if(language.equals("Greek")){
            // Greek, Latin and Swedish start NewTestamentAudio on top of this activity without
            // finishing it; onCreate keeps running and sets up this screen with oldaudio still
            // null.
            Intent intent = new Intent(this,NewTestamentAudio.class);
            startActivity(intent);
        }

        else if(language.equals("Latin")){
            Intent intent = new Intent(this,NewTestamentAudio.class);
            startActivity(intent);
        }

        else if(language.equals("Swedish")){
            Intent intent = new Intent(this,NewTestamentAudio.class);
            startActivity(intent);
        }


            // The event name and every parameter except the item id are the language string, so
            // events are grouped per language.
            mfirebase = FirebaseAnalytics.getInstance(this);
            Bundle bundle1 = new Bundle();
            bundle1.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
            bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, language);
            bundle1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, language);
            bundle1.putString(FirebaseAnalytics.Param.VALUE, language);
            bundle1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, language);
            mfirebase.logEvent(language, bundle1);
            dbHelper = new SqlLiteDbHelper(this);

            dbHelper = new SqlLiteDbHelper(this);
            mToolbar.setTitle("");
            // These calls fill the Constant book and chapter lists; they come before either
            // adapter is created because getItemCount and every bind read those lists.
            if (dbHelper != null) {
                dbHelper.getallids_paticular_category();
                dbHelper.get_testament_title_1();
                dbHelper.get_testament_title_2();
            }
            play = (ImageView) findViewById(R.id.play);
            pause = (ImageView) findViewById(R.id.pause);
            backword = (ImageView) findViewById(R.id.backward);
            forword = (ImageView) findViewById(R.id.forword);
            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
            timer = (TextView)findViewById(R.id.timer);
            first_timer = (TextView)findViewById(R.id.first_timer);
            // Holds the title of the book to select; the same extra is read again below as
            // title_position for the scroll search.
            title_name = getIntent().getStringExtra("title_position");
            silde = (RelativeLayout)findViewById(R.id.slide);
            // Opens SqlLite_SlideUpActivity only while audio is playing, with this book's chapters
            // as its list, passing the chapter in Constant.position, the language and the folder
            // segment; the player here is paused, so play resumes it on return,
            // and the seek bar, timers and play/pause buttons here are reset to their idle look.
            click_slide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Tele_Audio_Stop = 0;
                    if(mPlayer!=null&&mPlayer.isPlaying()) {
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



                        Constant.sql_testament_1_chapter = new java.util.ArrayList<>(Constant.testament_1_chapter);
                        Intent intent = new Intent(OldTestament_SecondMainAudio.this, SqlLite_SlideUpActivity.class);
                        intent.putExtra("position", Constant.position);
                        intent.putExtra("language", language);
                        intent.putExtra("oldaudio", oldaudio);
                        startActivity(intent);
                    }
                    else {

                        // Shown whenever nothing is playing, which includes a chapter that is
                        // paused.
                        Toast.makeText(OldTestament_SecondMainAudio.this.getApplicationContext(), "Choose Chapter", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Chapter grid: GridLayoutManager with six spans, vertical.
            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
            recyclerView2.setLayoutManager(layoutManager2);
            // The chapter adapter's first bind also attaches the listeners of the play, pause,
            // forward and backward buttons, so those buttons do nothing until at least one chapter
            // cell is bound.
            adapter2 = new Testament_new_chapterAdapter();
            recyclerView2.setAdapter(adapter2);
            recyclerView2.setVisibility(View.VISIBLE);
            adapter2.notifyDataSetChanged();



            String title_position = getIntent().getStringExtra("title_position");
            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
            // Book row: one span, horizontal, so book titles form a single scrolling line.
            layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
            recyclerView1.setLayoutManager(layoutManager_new_chapter);
            adapter1 = new Testament_old_chapterAdapter();
            recyclerView1.setAdapter(adapter1);
            recyclerView1.setVisibility(View.VISIBLE);


        // While the book row is being dragged the touch is intercepted, so the title text and the
        // arrow views inside the cards do not receive it.
        recyclerView1.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if(rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // intercept touches while the book list is being dragged
                    return true;
                } else {
                    return false;
                }
            }

        });

            // Linear search for the book whose title equals the extra; the "title_position" extra
            // must be present, because equals is called on it. With duplicate titles the last
            // match wins; with no match the row stays at its start and title_chapter keeps its
            // layout text.
            for (int i = 0; i < Constant.testament_1_books.size(); i++) {
                String title = Constant.testament_1_books.get(i).get("title");
                if (title_position.equals(title)) {
                    // Only the book row scrolls here; the chapter grid keeps showing whatever
                    // chapter list dbHelper loaded.
                    layoutManager_new_chapter.scrollToPosition(i);
                    title_chapter.setText(title);
                    }
            }



    }
    /**
     * Used by the completion handlers to continue with the next chapter: it reuses the existing
     * mPlayer, so the completion listener already set on that player stays attached and the chain
     * continues chapter after chapter, and so does the prepared listener, which starts each
     * chapter. Any exception is only printed, leaving the title and seek bar unchanged.
     */
    private void playAudio(String audioFileName, final String title, int chapter)
    {
        try
        {
            // reset returns the player to its idle state from stopped or completed, which
            // setDataSource requires.
            mPlayer.reset();
            mPlayer.setDataSource(audioFileName);

            // prepareAsync returns at once; the prepared listener set on this player starts it
            // once enough of the stream is available. flag stays false until then, so the error
            // listener ends a stream that fails to prepare instead of taking it for a finished
            // chapter.
            flag = false;
            mPlayer.prepareAsync();
            // The title uses one space between book and chapter, unlike the two spaces used by the
            // other handlers.
            title_chapter.setText(title+" "+chapter);

            // One tick of the seek-bar loop: while playing it reads position and duration, updates
            // the bar and both labels, and reposts itself after 100 ms.
            Runnable updateSeekBarTime = new Runnable()
            {
                @Override
                public void run() {
                    if (mPlayer.isPlaying()) {

                        startingTime = mPlayer.getCurrentPosition();

                        finalTime = mPlayer.getDuration();


                        oneTimeOnly = 0;
                        oneTimeOnly = 1;

                        // Progress is set before max, so one tick may briefly clamp progress
                        // against the previous chapter's max until the next tick corrects it.
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);

                        double timeleft = finalTime - startingTime;

                        // Minutes come from toMinutes and seconds from the remainder; for 125000
                        // ms toMinutes gives 2 and toSeconds gives 125, minus 120, so the label
                        // reads "2:5".
                        timer.setText(String.format("%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                        first_timer.setText(String.format("%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) startingTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));

                        // Reposting only inside the playing branch is what ends the loop: after
                        // pause or stop the next tick writes the last values and posts nothing.
                        durationHandler.postDelayed(this, 100);

                        // The listener is replaced on every tick; only moves made by the user
                        // seek, so the progress updates above do not feed back into seekTo.
                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if (fromUser)
                                    mPlayer.seekTo(progress);

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                    }
                    else
                    {

                        // When not playing, the bar is set from the last values stored by a
                        // playing tick, which keeps it still while paused.
                        seekbar.setProgress((int) startingTime);
                        seekbar.setMax((int) finalTime);

                    }

                    }
            };
            // The first tick runs 100 ms after the request; if the chapter is still loading it
            // ends at once, and the prepared listener's own loop keeps the bar.
            durationHandler.postDelayed(updateSeekBarTime, 100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Shows string1 in a custom toast layout, centered vertically, for the short toast duration.
     */
    public void toastsettext(String string1) {
        LayoutInflater inflater = getLayoutInflater();

        // inflate the layout over the current view
        View layout = inflater.inflate(R.layout.toast,(ViewGroup) findViewById(R.id.toast_rl));

        // set a message
        TextView txt = (TextView) layout.findViewById(R.id.toast_txt);
        txt.setText(string1);

        // display a toast
        Toast tst = new Toast(this);
        tst.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        tst.setDuration(Toast.LENGTH_SHORT);
        tst.setView(layout);
        tst.show();
    }

    /**
     * prg_bar starts null and only loading_fun creates it, so this relies on loading_fun having
     * run at least once; flag starts false, so the first chapter load always creates it.
     */
    private void loading_hide() {
        if (prg_bar.isShowing()) {
            prg_bar.dismiss();
            prg_bar.cancel();
        }
    }

    /**
     * Builds a new spinner dialog on every call and overwrites prg_bar; it is not cancelable, so
     * only loading_hide removes it.
     */
    private void loading_fun() {
        prg_bar = new ProgressDialog(this, R.style.MyTheme);
        prg_bar.setMessage("");
        prg_bar.setIndeterminate(true);
        prg_bar.setCancelable(false);
        prg_bar.setMax(100);
        prg_bar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        prg_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader));
        prg_bar.show();
    }



    /**
     * Each pause replaces the call-state listener with a fresh one, which keeps reacting to calls
     * while the activity is in the background; onDestroy unregisters it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Pauses for ringing and off-hook states; on idle it either resumes or only sets
        // Constant.Tele_Audio_Stop from 0 to 1. The report that comes on registration is the
        // current state, not a call ending, so it never resumes.
        callStateListener = new PhoneStateListener()
        {
            boolean registered = false;
            public void onCallStateChanged(int state, String incomingNumber)
            {
                // A ringing call pauses only if something is playing; Constant.Audio_pause is left
                // as it was, so the idle branch can decide whether to resume.
                if (state == TelephonyManager.CALL_STATE_RINGING)
                {
                    if(mPlayer!=null&&mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
                if (state == TelephonyManager.CALL_STATE_OFFHOOK)
                {
                    if(mPlayer!=null&&mPlayer.isPlaying()) {

                        mPlayer.pause();
                    }
                }
                // With Tele_Audio_Stop at 1 an idle state after a call resumes; with 0, or on
                // registration, it sets the flag to 1, so the next idle callback takes the resume
                // path.
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (Constant.Tele_Audio_Stop == 1 && registered) {
                        if (mPlayer != null) {

                            // Constant.Audio_pause is 1 after play or an ad close and 0 after the
                            // pause button, so audio the user paused by hand is not restarted when
                            // a call ends.
                            if (Constant.Audio_pause == 1) {
                                mPlayer.start();

                            }
                            // Position and duration are read before the loop starts, so the first
                            // non-playing tick still shows correct values if start was skipped.
                            finalTime = mPlayer.getDuration();
                            startingTime = mPlayer.getCurrentPosition();
                            // Same tick as in playAudio but without replacing the seek-bar
                            // listener; the listener installed by the last playing tick stays
                            // active.
                            Runnable updateSeekBarTime = new Runnable() {
                                @Override
                                public void run() {
                                    if (mPlayer.isPlaying()) {
                                        startingTime = mPlayer.getCurrentPosition();
                                        finalTime = mPlayer.getDuration();


                                        oneTimeOnly = 0;
                                        oneTimeOnly = 1;

                                        seekbar.setProgress((int) startingTime);
                                        seekbar.setMax((int) finalTime);

                                        double timeleft = finalTime - startingTime;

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
                    else {
                        // Reached on registration, which leaves the audio as it is, and on an
                        // idle callback when the flag is 0, which pauses; the next idle callback
                        // may resume.
                        Constant.Tele_Audio_Stop = 1;
                        if (registered && mPlayer != null && mPlayer.isPlaying()) {

                            mPlayer.pause();
                        }

                    }


                }
                registered = true;

            }
        };
        // LISTEN_CALL_STATE needs no extra permission for the state itself; incomingNumber is not
        // read.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * The activity finishes first and the player is stopped afterwards; since mPlayer is static,
     * the stopped instance stays referenced after the screen closes.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    /**
     * Loads a Google interstitial for Constant.Adid and shows it only when Constant.old_Ad is 1;
     * closing the ad resumes playback and restarts the seek-bar loop. Any exception while setting
     * it up is printed.
     */
    public void showFullScreenAd() {

        try {

           final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

            mInterstitialAd.setAdUnitId(Constant.Adid);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is started before the listener is attached; the callbacks arrive through
            // the main thread's looper, so onAdLoaded cannot run before this method returns.
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    // Clearing Tele_Audio_Stop means a call-state idle callback during the ad
                    // does not resume.
                    Constant.Tele_Audio_Stop = 0;
                    // Constant.old_Ad is cleared in both branches, so one value of 1 allows
                    // exactly one showing; a later load with the flag at 0 is discarded.
                    if(Constant.old_Ad==1)
                    {
                        Constant.old_Ad =0;
                        mInterstitialAd.show();
                    }
                    else {
                        Constant.old_Ad =0;

                    }

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // start is called on whatever state the player is in; Tele_Audio_Stop 1 then
                    // makes a later call-idle callback resume.
                    if(mPlayer!=null) {
                        mPlayer.start();
                        Constant.Tele_Audio_Stop = 1;
                        finalTime = mPlayer.getDuration();
                        startingTime = mPlayer.getCurrentPosition();
                        Runnable updateSeekBarTime = new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayer.isPlaying()) {
                                    startingTime = mPlayer.getCurrentPosition();
                                    finalTime = mPlayer.getDuration();


                                    oneTimeOnly = 0;
                                    oneTimeOnly = 1;

                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);

                                    double timeleft = finalTime - startingTime;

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
                    // Marks playback as not paused by the user, so the call-state listener may
                    // restart it after a call.
                    Constant.Audio_pause = 1;

                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Restarts the current book at chapter set_position: stops any playing audio, shows the pause
     * button, and, when a network is connected, creates a new player, saves the playback details
     * and prepares the stream asynchronously. Callers pass 1. With no player yet it only shows
     * "Please Choose Chapter".
     */
    public void setForword(int set_position)
    {
       /*
       *】 If audio is already playing have to stop the player                       【
       *】*************************************************************************************************/
        if(mPlayer != null)
        {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            // Makes the next forward press go to chapter 2, and resets the selection so chapter 1
            // is highlighted after the adapter rebuild.
            value_check =1;
            Constant.position =set_position;
            Constant.clicked_pos = 0;
            play = (ImageView) findViewById(R.id.play);
            pause = (ImageView) findViewById(R.id.pause);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            ConnectivityManager ConnectionManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so both the null check
            // and isConnected are needed before streaming.
            if (networkInfo != null && networkInfo.isConnected() == true)

            {
                first_timer = (TextView) findViewById(R.id.first_timer);
                timer = (TextView) findViewById(R.id.timer);
                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                // The seek bar colors are reapplied each time a chapter starts: white thumb at
                // half alpha (128 of 255) and white progress on a blue track.
                seekbar.setThumbColor(Color.WHITE);
                seekbar.setProgressColor(Color.WHITE);
                seekbar.setProgressBackgroundColor(Color.BLUE);
                seekbar.setThumbAlpha(128);


            /*
            *】 Create a new media player for the audio 【
            *】*************************************************************************************************/
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                // The previous player is released before the new instance replaces the static
                // reference.
                mPlayer.release();
                mPlayer = new MediaPlayer();
                mPlayer.setOnErrorListener(loadErrorListener);
                try {
                    // flag is true after an earlier preparation, so here the spinner is shown only
                    // if no chapter has finished preparing since the last handler cleared flag.
                    if (flag != true) {
                        loading_fun();
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // A fresh adapter rebinds every cell, which recomputes the highlight from
                    // Constant.clicked_pos; scrolling to position minus one turns the 1-based
                    // chapter into a 0-based grid index.
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);
                    title_chapter.setText(Constant.title_name + "  " + Constant.position);
                    // Language, database and table are read from "language1" and copied into
                    // "sql_language1" together with the book title and ids, so the saved entry
                    // describes the chapter now starting.
                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    String database1 = Constant.notification_pref.getString("database", "");
                    String language = Constant.notification_pref.getString("language", "");
                    String table1 = Constant.notification_pref.getString("table", "");
                    // The editor opened below belongs to "sql_language1", and commit writes
                    // synchronously before the data source is set.
                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();

                    int k = Constant.position - 1;
                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(k).get("id"));
                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(k));
                    Constant.set_notification_permission.putString("sql_language", language);
                    Constant.set_notification_permission.putString("New", "Old");
                    Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                    Constant.set_notification_permission.putString("sql_database", database1);
                    Constant.set_notification_permission.putString("sql_table", table1);
                    Constant.set_notification_permission.putString("New", "Old");
                    Constant.set_notification_permission.commit();
                    // URL layout: Audio_link, language, "/", folder, "/", Audioid, "/", chapter,
                    // ".mp3"; for language "English", folder "Old", Audioid "3" and position 1 it
                    // ends in "English/Old/3/1.mp3". Constant.Audioid is the value last written by
                    // the book row's binds.
                    mPlayer.setDataSource(Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");

                    Log.e("songs",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");
                    Log.e("songs", newaudio);
                    Log.e("position", String.valueOf(Constant.position));


                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {

                } catch (IOException e) {
                    e.printStackTrace();

                }

                /** Prepares the player for playback, asynchronously. */
                try {
                    // If setDataSource failed above, the player is still idle and prepareAsync
                    // throws IllegalStateException; onPrepared never fires, so the spinner is
                    // hidden here.
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    loading_hide();
                }
                // Registering right after prepareAsync still catches the event, because the
                // callback is delivered through the main thread's looper after this handler
                // returns.
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {
                        // Starting before clearing the spinner means playback has begun by the
                        // time the dialog disappears.
                        mp.start();
                    /*
                    *】 Show the seekbar status when the audio in playing status】
                    *】*************************************************************************************************/
                        flag = true;
                        // flag is set first so the next handler that checks it still shows the
                        // spinner only after clearing it.
                        loading_hide();
                        seekbar.setClickable(false);

                        // Duration and position are read once here so the first non-playing tick
                        // has values to show.
                        finalTime = mp.getDuration();


                        startingTime = mp.getCurrentPosition();

                        Runnable updateSeekBarTime = new Runnable() {
                            @Override
                            public void run() {
                                // mPlayer is read on each tick, so once a newer player replaces
                                // it, this loop follows the newer instance.
                                if (mPlayer.isPlaying()) {
                                    startingTime = mPlayer.getCurrentPosition();
                                    finalTime = mPlayer.getDuration();


                                    oneTimeOnly = 0;
                                    oneTimeOnly = 1;

                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);

                                    double timeleft = startingTime - finalTime;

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
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            // Seeks mp, the player that was prepared, which may
                                            // differ from the static mPlayer after a later chapter
                                            // change.
                                            if (fromUser)
                                                mp.seekTo(progress);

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

                // This completion handler sets flag, hides the spinner and goes on to the next
                // chapter as a forward press does.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {


                        flag = true;
                        loading_hide();
                        forword.performClick();

                    }

                });

            } else {
                // The pause button was already made visible above, so with no connection the
                // screen shows pause with nothing playing.
                toastsettext("No Internet Connection");
            }

        }
        else {
            Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called when the last chapter of a book ends: sets chapter 1, clears the selection, marks
     * completeListener so the next completion goes to chapter 2, saves the playback details and
     * plays chapter 1 through playAudio on the current player.
     */
    public void completeListener() {
        Constant.position = 1;
        completeListener = 1;
        Constant.clicked_pos = 0;
         /*
                        *】 Store the values what we getting from the clicks】
                        *】*************************************************************************************************/
        Constant.notification_pref = this.getSharedPreferences("language1", MODE_PRIVATE);
        String database1 = Constant.notification_pref.getString("database", "");
        String language = Constant.notification_pref.getString("language", "");
        String table1 = Constant.notification_pref.getString("table", "");
        Constant.notification_pref = this.getSharedPreferences("sql_language1", MODE_PRIVATE);
        Constant.set_notification_permission = Constant.notification_pref.edit();

        /*
                        *】 Store table, databse, title name based on clicks while playing the audio】
                        *】*************************************************************************************************/


        Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(0).get("id"));
        // The record takes the first chapter because the book always restarts there.
        Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
        Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(0));
        Constant.set_notification_permission.putString("sql_language", language);
        Constant.set_notification_permission.putString("sql_title", Constant.title_name);
        Constant.set_notification_permission.putString("sql_database", database1);
        Constant.set_notification_permission.putString("sql_table", table1);
        Constant.set_notification_permission.putString("New", "Old");
        Constant.set_notification_permission.commit();

        // Built with Constant.position just set to 1, so for book id "3" the path ends in
        // "/3/1.mp3".
        String path = Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3";
        Log.e("path",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");
        Log.e("son", oldaudio);
        // playAudio resets the stopped player and prepares it asynchronously, keeping the
        // prepared and completion listeners the caller attached.
        playAudio(path, Constant.title_name, Constant.position);

    }
    /**
     * Adapter for the horizontal book row. Each card shows a title with "<" and ">" arrows that
     * stop playback, load the previous or next book's chapters and rebuild both lists; binding a
     * card also writes that book's title and id into Constant and the saved preferences.
     */
    class Testament_old_chapterAdapter extends RecyclerView.Adapter<Testament_old_chapterAdapter.ViewHolder_old_chapter> {

        @Override
        public ViewHolder_old_chapter onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.second_main_audio_title_item, viewGroup, false);
            ViewHolder_old_chapter viewHolder_old_chapter = new ViewHolder_old_chapter(v);

            return viewHolder_old_chapter;
        }

        /**
         * Every bind has side effects: the card of the book whose chapters the grid holds sets
         * Constant.title_name and Constant.Audioid, and every bind saves Constant.title_name.
         * Other cards, bound while the row scrolls, leave them.
         */
        @Override
        public void onBindViewHolder(final ViewHolder_old_chapter viewHolder_old_chapter, final int i) {
            final String title = Constant.testament_1_books.get(i).get("title");
            viewHolder_old_chapter.txt.setText(title);

            boolean gridBook = Constant.testament_1_chapter.isEmpty() || title.equals(Constant.testament_1_chapter.get(0).get("title"));
            if (gridBook) {
                Constant.title_name = title;
            }

            Constant.notification_pref = OldTestament_SecondMainAudio.this.getSharedPreferences("language1", MODE_PRIVATE);
            String database1 = Constant.notification_pref.getString("database", "");
            String language = Constant.notification_pref.getString("language", "");
            String table1 = Constant.notification_pref.getString("table", "");
            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
            Constant.set_notification_permission = Constant.notification_pref.edit();


            int k = Constant.position - 1;
            // The title, language, database and table are committed to "sql_language1" on every
            // bind, so scrolling the book row rewrites them with the same values.
            Constant.set_notification_permission.putString("sql_language", language);
            Constant.set_notification_permission.putString("sql_title", Constant.title_name);
            Constant.set_notification_permission.putString("sql_database", database1);
            Constant.set_notification_permission.putString("sql_table", table1);
            Constant.set_notification_permission.putString("New", "Old");
            Constant.set_notification_permission.commit();
            // Book id is the 1-based card index: the first card (i 0) gives "1", which becomes the
            // id segment of the audio URL.
            String databse_id = "" + (i + 1);
            if (gridBook) {
                Constant.Audioid = databse_id;
            }

            /*
                *】 Set the font family for the text view】
                *】*******************************************************************************************/

            final Typeface custom_font = Typeface.createFromAsset(OldTestament_SecondMainAudio.this.getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            // The font is created from assets on every bind rather than once per adapter.
            viewHolder_old_chapter.txt.setTypeface(custom_font);

            viewHolder_old_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewid = v.getId();


                }
            });
            // The arrow texts are set in code on every bind rather than taken from the layout.
            viewHolder_old_chapter.backward.setText("<");
            viewHolder_old_chapter.forward.setText(">");


            // Moves to the previous book: stops playing audio and resets the controls, sets
            // chapter 1, rebuilds the book row scrolled to i - 1, loads that book's chapters
            // through dbHelper, and rebuilds the chapter grid.
            viewHolder_old_chapter.backward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder_old_chapter.txt.setText(title);
                    // A clicked_pos of -1 matches no cell index, so no chapter cell gets the
                    // selected background after the rebuild.
                    Constant.clicked_pos = -1;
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
                    // For the first card i is 0, so backpostion is -1; the chapter list and title
                    // are then left as they were.
                    final int backpostion = i - 1;
                    Constant.position = 1;
                    recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
                    layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
                    recyclerView1.setLayoutManager(layoutManager_new_chapter);
                    adapter1 = new Testament_old_chapterAdapter();
                    recyclerView1.setAdapter(adapter1);
                    recyclerView1.setVisibility(View.VISIBLE);

                    layoutManager_new_chapter.scrollToPosition(backpostion);

                    if (backpostion != -1) {
                        String title1 = Constant.testament_1_books.get(backpostion).get("title");
                        title_chapter.setText(title1);
                        // get_chapter1 is given the previous book's title, so the chapter grid
                        // rebuilt below reads that book's chapters.
                        dbHelper.get_chapter1(Constant.testament_1_books.get(backpostion).get("title"));
                    }
                    // This writes the current card's title, but the new book adapter set above
                    // binds on a later layout pass, and its binds write Constant.title_name again.
                    Constant.title_name = title;

                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);
                    // The grid is scrolled to the book index, not to a chapter number.
                    layoutManager2.scrollToPosition(backpostion);


                }
            });
            // Moves to the next book: resets the controls and stops playing audio, reloads all
            // lists through dbHelper, rebuilds the book row at i + 1, loads that book's chapters
            // and rebuilds the chapter grid.
            viewHolder_old_chapter.forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Tele_Audio_Stop = 0;

                    Constant.clicked_pos = 0;
                    viewHolder_old_chapter.txt.setText(title);

                    /*
                    *】 Previous song stop 】
                    *】*************************************************************************************************/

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


                        // Unlike the backward arrow, the controls are reset before the player is
                        // stopped; both happen only when audio is playing.
                        mPlayer.stop();
                    }
                    final int forwardposition = i + 1;
                    Constant.position = 1;
                    // The loaders rerun before get_chapter1 so the book list read below matches
                    // what the adapters will show.
                    if (dbHelper != null) {
                        dbHelper.getallids_paticular_category();
                        dbHelper.get_testament_title_1();
                        dbHelper.get_testament_title_2();
                    }

                    recyclerView1 = (RecyclerView) findViewById(R.id.recycleview_chapter);
                    layoutManager_new_chapter = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
                    recyclerView1.setLayoutManager(layoutManager_new_chapter);
                    adapter1 = new Testament_old_chapterAdapter();
                    recyclerView1.setAdapter(adapter1);
                    recyclerView1.setVisibility(View.VISIBLE);

                    layoutManager_new_chapter.scrollToPosition(forwardposition);
                    // On the last card forwardposition equals the list size, so no chapter list is
                    // loaded and the title stays unchanged.
                    if (Constant.testament_1_books.size() != forwardposition) {
                        dbHelper.get_chapter1(Constant.testament_1_books.get(forwardposition).get("title"));
                        String title1 = Constant.testament_1_books.get(forwardposition).get("title");
                        title_chapter.setText(title1);
                    }
                    Constant.position = 1;
                    Constant.title_name = title;

                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);

                    // Set to -1 last, after the earlier 0, so no chapter cell is highlighted once
                    // the grid binds.
                    Constant.clicked_pos = -1;


                }
            });

        }

        @Override
        public int getItemCount() {
            // Size of the book list loaded by dbHelper; zero until the loaders have filled it.
            return Constant.testament_1_books.size();
        }

        /**
         * Holds the title and the two arrow views of one book card.
         */
        class ViewHolder_old_chapter extends RecyclerView.ViewHolder {
            public TextView txt,forward,backward;

            public ViewHolder_old_chapter(View itemView) {
                super(itemView);
                txt = (TextView) itemView.findViewById(R.id.chapter_text);
                forward = (TextView) itemView.findViewById(R.id.forward);
                backward = (TextView) itemView.findViewById(R.id.back);

            }
        }

    }
    /**
     * Adapter for the chapter grid. Each cell shows its 1-based number and starts that chapter on
     * tap; each bind also (re)attaches listeners to the activity's forward, backward, play and
     * pause buttons and adds a scroll listener to the grid, capturing this cell's index i.
     */
    class Testament_new_chapterAdapter extends RecyclerView.Adapter<Testament_new_chapterAdapter.ViewHolder_new_chapter> {
        @Override
        public ViewHolder_new_chapter onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.second_main_audio_item, viewGroup, false);
            ViewHolder_new_chapter viewHolder_new_chapter = new ViewHolder_new_chapter(v);

            return viewHolder_new_chapter;
        }

        /**
         * Because setOnClickListener keeps only the last listener, the shared buttons act with the
         * i of the most recently bound cell; addOnScrollListener instead adds one more listener
         * per bind.
         */
        @Override
        public void onBindViewHolder(final ViewHolder_new_chapter viewHolder_new_chapter, final int i) {
            String chaptername = Constant.testament_1_chapter.get(i).get("chapter");
            final String chapter_no_spaces = chaptername.replace(" ", "");
            final String chapter_number = chapter_no_spaces.substring(0, 2);


            int value = i + 1;

            // The label comes from the position, not from the "chapter" value, so cell index 6
            // shows "7".
            viewHolder_new_chapter.txt.setText(String.valueOf(value));

            Typeface custom_font = Typeface.createFromAsset(OldTestament_SecondMainAudio.this.getApplicationContext().getAssets(), "fonts/HelveticaNeue.ttf");
            viewHolder_new_chapter.txt.setTypeface(custom_font);


            viewHolder_new_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewid=  v.getId();


                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);


                    Constant.select_chapter_id = "";
                    int value = i + 1;
                    String value_chapter = String.valueOf(i);

                    Constant.select_chapter_id = Constant.testament_1_chapter.get(i).get("id");
                    String databse_id = "" + value;
                    Constant.Audioid = databse_id;


                }

            });
            viewHolder_new_chapter.first_image.setTag(i);
            viewHolder_new_chapter.second_Image.setTag(i);

            // Forward: past the end or on the last chapter it restarts the book at chapter 1
            // through setForword; otherwise it advances clicked_pos, builds the next chapter's
            // URL, and prepares a new player whose completion continues to the following chapters.
            forword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Cleared so the spinner is shown while the next chapter loads.
                    flag = false;
                    // Position equals size + 1 only after a completion has run past the last
                    // chapter; the restart then happens only if audio is still playing.
                    if (Constant.position == Constant.testament_1_chapter.size() + 1) {
                        if (mPlayer != null) {


                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();

                                int setposition = 1;
                                setForword(setposition);
                            }
                        }
                    } else if (mPlayer != null) {

                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                        // On the last chapter (position equals the list size), forward wraps to
                        // chapter 1 instead of requesting a chapter beyond the list.
                        if (Constant.position == Constant.testament_1_chapter.size()) {
                            if (mPlayer != null) {
                                mPlayer.stop();

                                int setposition = 1;
                                setForword(setposition);
                            }
                        } else {
                            play = (ImageView) findViewById(R.id.play);
                            pause = (ImageView) findViewById(R.id.pause);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                            if (networkInfo != null && networkInfo.isConnected() == true)

                            {
                                Log.e("Clicked_position", String.valueOf(Constant.clicked_pos));

                                first_timer = (TextView) findViewById(R.id.first_timer);
                                timer = (TextView) findViewById(R.id.timer);
                                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                                seekbar.setThumbColor(Color.WHITE);
                                seekbar.setProgressColor(Color.WHITE);
                                seekbar.setProgressBackgroundColor(Color.BLUE);
                                seekbar.setThumbAlpha(128);


                            /*
                            *】 Create a new media player for the next chapter 【
                            *】*************************************************************************************************/
                                if (mPlayer != null && mPlayer.isPlaying()) {
                                    mPlayer.stop();
                                }
                                mPlayer.release();
                                mPlayer = new MediaPlayer();
                                mPlayer.setOnErrorListener(loadErrorListener);
                                try {
                                    if (flag != true) {
                                        loading_fun();
                                    }
                                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                    // Right after setForword the next chapter is 2; otherwise
                                    // clicked_pos is incremented, and forwardaudio receives its
                                    // value before the increment. Example: clicked_pos 4 (chapter
                                    // 5) gives forwardaudio 4, clicked_pos 5, position 6.
                                    if (value_check == 1) {
                                        Constant.position = 1;
                                        Constant.clicked_pos = 1;
                                        value_check = 0;
                                        Constant.position = Constant.clicked_pos + 1;
                                    } else {
                                        Constant.forwardaudio = Constant.clicked_pos++;
                                        Constant.position = Constant.clicked_pos + 1;
                                    }

                                    adapter2 = new Testament_new_chapterAdapter();
                                    recyclerView2.setAdapter(adapter2);
                                    recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);
                                    title_chapter.setText(Constant.title_name + "  " + Constant.position);
                                /*
                                *】 Store the current playback details in preferences】
                                *】*************************************************************************************************/

                                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                    String database1 = Constant.notification_pref.getString("database", "");
                                    String language = Constant.notification_pref.getString("language", "");
                                    String table1 = Constant.notification_pref.getString("table", "");
                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    Constant.set_notification_permission = Constant.notification_pref.edit();

                                    int k = Constant.position - 1;
                                    // The record takes the new chapter.
                                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(k).get("id"));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(k));
                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("New", "Old");
                                    Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                                    Constant.set_notification_permission.putString("sql_database", database1);
                                    Constant.set_notification_permission.putString("sql_table", table1);
                                    Constant.set_notification_permission.putString("New", "Old");
                                    Constant.set_notification_permission.commit();
                                    // Uses the newly computed Constant.position as the file name,
                                    // so chapter 6 streams ".../6.mp3".
                                    mPlayer.setDataSource(Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");

                                    Log.e("songs",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");
                                    Log.e("songs", oldaudio);
                                    Log.e("position", String.valueOf(Constant.position));


                                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {

                                } catch (IOException e) {
                                    e.printStackTrace();

                                }

                                /** Prepares the player for playback, asynchronously. */
                                try {
                                    mPlayer.prepareAsync();
                                } catch (IllegalStateException e) {
                                    loading_hide();

                                }
                                // Same preparation flow as in setForword: start, set flag, hide
                                // the spinner, then keep the seek bar and timers updated every 100
                                // ms.
                                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                    /*
                                    *】 Show the seekbar status when the audio in playing status】
                                    *】*************************************************************************************************/
                                        flag = true;
                                        loading_hide();
                                        seekbar.setClickable(false);


                                        finalTime = mp.getDuration();


                                        startingTime = mp.getCurrentPosition();

                                        Runnable updateSeekBarTime = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mPlayer.isPlaying()) {
                                                    startingTime = mPlayer.getCurrentPosition();
                                                    finalTime = mPlayer.getDuration();


                                                    oneTimeOnly = 0;
                                                    oneTimeOnly = 1;

                                                    seekbar.setProgress((int) startingTime);
                                                    seekbar.setMax((int) finalTime);

                                                    double timeleft = startingTime - finalTime;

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
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                            if (fromUser)
                                                                mp.seekTo(progress);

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

                                // Advances on completion and keeps playing: the next chapter is
                                // played through playAudio on this same player, so this listener
                                // fires again at its end.
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        /*
                                    *】 Move the clicked position to the next chapter】
                                    *】*************************************************************************************************/

                                        flag = true;
                                        loading_hide();
                                        // After a wrap to chapter 1, the next chapter is fixed at
                                        // 2; otherwise clicked_pos steps by one and position is
                                        // clicked_pos + 1, with the old value copied to
                                        // Constant.media.
                                        if(completeListener==1)
                                        {
                                            Constant.position = 2;
                                            Constant.clicked_pos = 1;
                                            completeListener =0;
                                        }
                                        else {
                                            Constant.media = Constant.clicked_pos++;
                                            Constant.position = Constant.clicked_pos + 1;
                                        }

                                        adapter2 = new Testament_new_chapterAdapter();
                                        recyclerView2.setAdapter(adapter2);
                                        recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);

                                        // Trace with 50 chapters: chapter 50 ends, clicked_pos
                                        // goes from 49 to 50 and position to 51, which equals size
                                        // + 1, so the book restarts at chapter 1.
                                        if (Constant.position == Constant.testament_1_chapter.size() + 1) {

                                    /*
                                    *】**********【After the complet end of the chapter start the db table first chapter】【*************
                                    *】*************************************************************************************************/
                                            if (mPlayer != null) {

                                                mPlayer.stop();
                                                completeListener();
                                            }

                                        }
                                    /*
                                    *】**********【Store the playback details and play the next chapter】【*************
                                    *】*************************************************************************************************/
                                        else {
                                            Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                            String database1 = Constant.notification_pref.getString("database", "");
                                            String language = Constant.notification_pref.getString("language", "");
                                            String table1 = Constant.notification_pref.getString("table", "");
                                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                            Constant.set_notification_permission = Constant.notification_pref.edit();

                                            /*
                                    *】 Store table, databse, title name based on clicks while playing the audio】
                                    *】*************************************************************************************************/

                                            int k = Constant.position - 1;
                                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(k).get("id"));
                                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(k));
                                            Constant.set_notification_permission.putString("sql_language", language);
                                            Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                                            Constant.set_notification_permission.putString("sql_database", database1);
                                            Constant.set_notification_permission.putString("sql_table", table1);
                                            Constant.set_notification_permission.putString("New", "Old");
                                            Constant.set_notification_permission.commit();

                                            final String path = Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3";
                                            Log.e("path",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");
                                            Log.e("son", oldaudio);

                                            // The completed player is reset and reused, so no new
                                            // completion listener is needed.
                                            playAudio(path, Constant.title_name, Constant.position);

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

                    /*
                    *】************************【Play the previous song when the backword arrows clicks】*************************
                    *】*************************************************************************************************************/
            backword.setOnClickListener(new View.OnClickListener() {
                // Backward: with no player it shows "Please Choose Chapter"; on chapter 1 it stops
                // and reports the minimum; otherwise it steps clicked_pos back one and streams
                // that chapter with a new player and the same completion chain as forward.
                @Override
                public void onClick(View v) {

                    flag = false;
                    // A null mPlayer means no chapter has ever been started on this screen.
                    if (mPlayer != null) {

                   /*
                    * STEP: 1
                    *】 If song is already playing stop the song and reset the timer values
                    *】*************************************************************************************************/


                        if (mPlayer != null && mPlayer.isPlaying()) {

                            // Stopping and resetting the controls happens before the chapter
                            // check, so even the minimum case ends in the idle look.
                            mPlayer.stop();
                            seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                            seekbar.setProgress(0);
                            seekbar.setMax(0);
                            play = (ImageView) findViewById(R.id.play);
                            play.setVisibility(View.VISIBLE);
                            pause = (ImageView) findViewById(R.id.pause);
                            pause.setVisibility(View.GONE);

                            timer = (TextView) findViewById(R.id.timer);
                            first_timer.setText("0:0");
                            timer.setText("0:0");

                        }
                  /*
                    * STEP: 2
                    *】 It's the first song, it should't be clickable】
                    *】*************************************************************************************************/
                        if (Constant.position == 1) {
                            // Chapter 1 has no previous chapter; the player is stopped and the
                            // toast explains why nothing plays.
                            if (mPlayer != null) {

                                mPlayer.stop();

                                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                                seekbar.setProgress(0);
                                seekbar.setMax(0);

                                play = (ImageView) findViewById(R.id.play);
                                play.setVisibility(View.VISIBLE);
                                pause = (ImageView) findViewById(R.id.pause);
                                pause.setVisibility(View.GONE);

                                timer = (TextView) findViewById(R.id.timer);
                                first_timer.setText("0:0");
                                timer.setText("0:0");


                    /*
                    *】 Minimum chapter has been reached. show toast for that】
                    *】*************************************************************************************************/

                                Toast.makeText(getApplicationContext(), "Mininum chapter Reached", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            play = (ImageView) findViewById(R.id.play);
                            pause = (ImageView) findViewById(R.id.pause);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

                            // The pause button is already shown above, so without a network the
                            // screen shows pause with nothing playing.
                            if (networkInfo != null && networkInfo.isConnected() == true) {

                                /*
                    * STEP: 3
                    *】 Its not the first song, back the position of the chapters】
                    *】*************************************************************************************************/
                                Constant.forwardaudio = Constant.clicked_pos--;

                                /*
                    * STEP: 4
                    *】 Set the timer and seekbar for the audio】
                    *】*************************************************************************************************/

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

                                mPlayer.release();
                                mPlayer = new MediaPlayer();
                                mPlayer.setOnErrorListener(loadErrorListener);
                                try {
                                    if (flag != true) {
                                        loading_fun();
                                    }
                                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                    // clicked_pos was decremented just before, with its old value
                                    // copied to forwardaudio; from chapter 5 (clicked_pos 4) it
                                    // becomes 3, so position is 4.
                                    Constant.position = Constant.clicked_pos + 1;

                                    // Only the adapter is replaced; the grid keeps its existing
                                    // layout manager, which the scroll call below uses.
                                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                                    adapter2 = new Testament_new_chapterAdapter();
                                    recyclerView2.setAdapter(adapter2);
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);

                        /*
                        *】 Store the values what we getting from the clicks】
                        *】*************************************************************************************************/
                                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                    String database1 = Constant.notification_pref.getString("database", "");
                                    String language = Constant.notification_pref.getString("language", "");
                                    String table1 = Constant.notification_pref.getString("table", "");
                                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                    Constant.set_notification_permission = Constant.notification_pref.edit();
                        /*
                        *】 Store table, databse, title name based on clicks while playing the audio】
                        *】*************************************************************************************************/

                                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(Constant.position - 1).get("id"));
                                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.position - 1));
                                    Constant.set_notification_permission.putString("sql_language", language);
                                    Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                                    Constant.set_notification_permission.putString("sql_database", database1);
                                    Constant.set_notification_permission.putString("sql_table", table1);
                                    Constant.set_notification_permission.putString("New", "Old");
                                    Constant.set_notification_permission.commit();
                                    title_chapter.setText(Constant.title_name + "  " + Constant.position);

                                    // Same URL layout as the other handlers, with the decremented
                                    // chapter as the file name.
                                    mPlayer.setDataSource(Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");

                                    Log.e("songs",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");
                                    Log.e("position", String.valueOf(Constant.position));

                                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {

                                } catch (IOException e) {
                                    e.printStackTrace();

                                }


                        /*
                        *】 Prepares the player for playback, asynchronously.】
                        *】*************************************************************************************************/
                                try {
                                    // A failed setDataSource leaves the player idle, so this
                                    // throws IllegalStateException and the spinner is hidden.
                                    mPlayer.prepareAsync();

                                } catch (IllegalStateException e) {
                                    loading_hide();

                                }
                                // The prepared player is started here, so a backward step plays as
                                // soon as enough of the stream is ready.
                                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                    /*
                                    *】 Show the seekbar status when the audio in playing status】
                                    *】*************************************************************************************************/
                                        flag = true;
                                        loading_hide();
                                        seekbar.setClickable(false);
                                        finalTime = mp.getDuration();
                                        startingTime = mp.getCurrentPosition();
                                        Runnable updateSeekBarTime = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mPlayer.isPlaying()) {
                                                    startingTime = mPlayer.getCurrentPosition();
                                                    finalTime = mPlayer.getDuration();


                                                    oneTimeOnly = 0;
                                                    oneTimeOnly = 1;

                                                    seekbar.setProgress((int) startingTime);
                                                    seekbar.setMax((int) finalTime);

                                                    double timeleft = startingTime - finalTime;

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
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                            if (fromUser)
                                                                mp.seekTo(progress);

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

                       /*
                        * When the audio completes, play the next chapter】
                        *】*************************************************************************************************/

                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    // Same advance rules as the forward handler's completion:
                                    // after a wrap the next chapter is 2, otherwise clicked_pos
                                    // steps by one.
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        flag = true;
                                        loading_hide();
                                        if(completeListener==1)
                                        {
                                            Constant.position = 2;
                                            Constant.clicked_pos = 1;
                                            completeListener =0;
                                        }
                                        else {
                                            Constant.media = Constant.clicked_pos++;
                                            Constant.position = Constant.clicked_pos + 1;
                                        }

                                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);

                                        adapter2 = new Testament_new_chapterAdapter();
                                        recyclerView2.setAdapter(adapter2);
                                        recyclerView2.setVisibility(View.VISIBLE);
                                        recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);

                                        // Running past the last chapter stops the player and
                                        // restarts the book at chapter 1 through
                                        // completeListener().
                                        if (Constant.position == Constant.testament_1_chapter.size() + 1) {

                    /*
                    *】**********【After the complet end of the chapter start the db table first chapter】【*************
                    *】*************************************************************************************************/
                                            if (mPlayer != null) {

                                                mPlayer.stop();
                                                completeListener();
                                            }

                                        }
                            /*
                    *】**********【Store the playback details and play the next chapter】【*************
                    *】*************************************************************************************************/
                                        else {

                                            Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                                            String database = Constant.notification_pref.getString("database", "");
                                            String language = Constant.notification_pref.getString("language", "");
                                            String table = Constant.notification_pref.getString("table", "");
                                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                                            Constant.set_notification_permission = Constant.notification_pref.edit();
                                  /*
                        *】 Store table, databse, title name based on clicks while playing the audio】
                        *】*************************************************************************************************/

                                            int k = Constant.position - 1;
                                            // The record takes the id of the chapter just computed.
                                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(k).get("id"));
                                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(k));
                                            Constant.set_notification_permission.putString("sql_language", language);
                                            Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                                            Constant.set_notification_permission.putString("sql_database", database);
                                            Constant.set_notification_permission.putString("sql_table", table);
                                            Constant.set_notification_permission.putString("New", "Old");
                                            Constant.set_notification_permission.commit();

                                            final String path = Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3";
                                            Log.e("path",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");

                                            // The completed player is reused, so this listener
                                            // stays attached for the following chapter.
                                            playAudio(path, Constant.title_name, Constant.position);
                                        }
                                    }
                                });

                            } else {
                                toastsettext("No Internet Connection");
                            }

                        }

                    } else {
                        Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();

                    }


                }
            });

            // A new scroll listener is added on every bind, each one tied to the holder bound at
            // that moment.
            recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    switch (newState) {
                        // Idle and dragging both repaint the captured holder's two images with the
                        // fixed color; settling only logs.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            System.out.println("The RecyclerView is not scrolling");
                            viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                            viewHolder_new_chapter.second_Image.setBackgroundColor(Color.parseColor("#312a6c"));
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            System.out.println("Scrolling now");
                            viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                            viewHolder_new_chapter.second_Image.setBackgroundColor(Color.parseColor("#312a6c"));
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            System.out.println("Scroll Settling");
                            break;

                    }

                }
            });
            // The first bound cell after creation always gets the plain color and clears
            // valueofcheck; all later binds use the clicked_pos comparison.
            if (valueofcheck == 1) {
                viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
                valueofcheck = 0;

            } else {

                // The cell whose index equals Constant.clicked_pos is the current chapter; with
                // clicked_pos 2 the cell labeled 3 gets the highlight.
                if (i != (Constant.clicked_pos)) {
                    viewHolder_new_chapter.first_image.setBackgroundColor(Color.parseColor("#312a6c"));


                } else {

                    // The highlight is a drawable on the second image; other cells only get a
                    // color on the first image.
                    viewHolder_new_chapter.second_Image.setBackgroundResource(R.drawable.background);

                }
            }

            // Pause marks the pause as the user's, so the call-state listener will not restart it
            // after a call; the buttons swap even if nothing was playing.
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.Audio_pause = 0;
                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    if(mPlayer!=null&&mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }


                }
            });
            // Play resumes the existing player rather than loading a chapter, except that it
            // refuses when the current chapter is past the last one, or is the last one with no
            // player loaded.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The title is updated before any branch, so it changes even when play ends in
                    // the "Maximum Reached" case.
                    title_chapter.setText(Constant.title_name + "  " + Constant.position);


                    // A one-chapter book is checked first because its chapter 1 also equals the
                    // list size, which with no player would fall into the "Maximum Reached"
                    // branch.
                    if(Constant.testament_1_chapter.size()==1){
                        if (mPlayer != null) {

                            Constant.Audio_pause = 1;
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.pause();

                            }
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);
                            if (mPlayer != null) {
                                mPlayer.start();

                                play.setVisibility(View.GONE);
                                pause.setVisibility(View.VISIBLE);

                                Runnable updateSeekBarTime = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mPlayer.isPlaying()) {
                                            startingTime = mPlayer.getCurrentPosition();
                                            finalTime = mPlayer.getDuration();


                                            oneTimeOnly = 0;
                                            oneTimeOnly = 1;

                                            seekbar.setProgress((int) startingTime);
                                            seekbar.setMax((int) finalTime);

                                            double timeleft = startingTime - finalTime;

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
                    else if (Constant.position == Constant.testament_1_chapter.size() + 1) {

                        // Past the end of the book: controls are reset to idle and both flags
                        // cleared, so a call ending cannot resume playback.
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);

                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(View.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(View.GONE);

                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");
                        timer.setText("0:0");

                        Constant.Tele_Audio_Stop = 0;
                        Constant.Audio_pause = 0;

                        Toast.makeText(getApplicationContext(), "Maximum Reached", Toast.LENGTH_SHORT).show();

                    } else if (Constant.position == Constant.testament_1_chapter.size() && mPlayer == null) {
                        // On the last chapter with no player loaded the controls are also reset,
                        // matching the past-the-end case; a loaded player resumes below.
                        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                        seekbar.setProgress(0);
                        seekbar.setMax(0);
                        Constant.Tele_Audio_Stop = 0;
                        Constant.Audio_pause = 0;

                        play = (ImageView) findViewById(R.id.play);
                        play.setVisibility(View.VISIBLE);
                        pause = (ImageView) findViewById(R.id.pause);
                        pause.setVisibility(View.GONE);

                        timer = (TextView) findViewById(R.id.timer);
                        first_timer.setText("0:0");
                        timer.setText("0:0");


                        Toast.makeText(getApplicationContext(), "Maximum Reached", Toast.LENGTH_SHORT).show();

                    } else {

                        if (mPlayer != null) {

                            // Audio_pause 1 marks playback as user-started, so the call-state
                            // listener may resume it after a call.
                            Constant.Audio_pause = 1;
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                // Pausing first and starting again resumes from the current
                                // position; a paused player simply continues.
                                mPlayer.pause();

                            }
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            adapter2 = new Testament_new_chapterAdapter();
                            recyclerView2.setAdapter(adapter2);
                            recyclerView2.setVisibility(View.VISIBLE);
                            if (mPlayer != null) {
                                    // After resuming, the grid is scrolled to the current chapter
                                    // and the seek-bar loop is restarted, since the previous loop
                                    // stopped reposting when playback paused.
                                    mPlayer.start();
                                    recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);

                                    play.setVisibility(View.GONE);
                                    pause.setVisibility(View.VISIBLE);

                                    Runnable updateSeekBarTime = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mPlayer.isPlaying()) {
                                                startingTime = mPlayer.getCurrentPosition();
                                                finalTime = mPlayer.getDuration();


                                                oneTimeOnly = 0;
                                                oneTimeOnly = 1;

                                                seekbar.setProgress((int) startingTime);
                                                seekbar.setMax((int) finalTime);

                                                double timeleft = startingTime - finalTime;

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
                        else {
                            // Reached when no chapter has been started yet, so there is no player
                            // to resume.
                            Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();
                        }
                        }


                }
            });


            // Tapping a chapter cell stops playing audio and, with a network, makes the tapped
            // chapter current, saves its details and streams it with a new player whose completion
            // continues through the book.
            viewHolder_new_chapter.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

             /*
                    * STEP: 1
                    *】 If the audio play, need to stopp the previous at while */
            flag = false;
            // Only a playing player is stopped; a paused one is released below without being
            // stopped.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
            // Without a network only a toast is shown; clicked_pos and the player are left
            // unchanged.
            if (networkInfo != null && networkInfo.isConnected() == true) {

                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);

                    /*
                    * STEP: 2
                    *】On click the audio values are storing below variable */
                Constant.clicked_pos = i;
                // Constant.clicked_pos is set to the tapped index i just before this, so the next
                // forward or completion continues from this chapter.
                Constant.forwardcheck = i;

                /*
                    * STEP: 3
                    *】If the audio play or pause, on click need to show the the seekbar values perpectively!*/
                first_timer = (TextView) findViewById(R.id.first_timer);

                timer = (TextView) findViewById(R.id.timer);

                seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
                seekbar.setThumbColor(Color.WHITE);
                seekbar.setProgressColor(Color.WHITE);

                seekbar.setProgressBackgroundColor(Color.BLUE);
                seekbar.setThumbAlpha(128);

                              /*
                    * STEP: 4
                    *】Create new media player for play the audio on the play click */
                if (mPlayer != null) {
                    mPlayer.release();
                }
                mPlayer = new MediaPlayer();
                mPlayer.setOnErrorListener(loadErrorListener);
                // The spinner appears only when flag is false, which it always is here because it
                // was cleared at the start of this handler.
                try {
                    if (flag != true) {
                        loading_fun();
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // The 1-based chapter: tapping the cell labeled 7 (i 6) gives position 7 and
                    // the file ".../7.mp3".
                    Constant.position = Constant.clicked_pos + 1;
                    title_chapter.setText(Constant.title_name + "  " + Constant.position);
                    recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                    adapter2 = new Testament_new_chapterAdapter();
                    recyclerView2.setAdapter(adapter2);
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);
                    // The second scroll request replaces the first pending one, so the grid is
                    // asked to show index position, one past the tapped cell.
                    recyclerView2.scrollToPosition(Constant.position);

                    // Stores the tapped index in Constant.Image_check_position.
                    Constant.Image_check_position = i;
                   /*
                    * STEP: 5
                    *】 The Value of the clicked position is stored on preference */
                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    String database = Constant.notification_pref.getString("database", "");
                    String language = Constant.notification_pref.getString("language", "");
                    String table = Constant.notification_pref.getString("table", "");
                    Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                 /*
                    *】 Store table, databse, title name based on clicks while playing the audio】
                    *】*************************************************************************************************/

                    int k = Constant.position - 1;
                    // The saved position is the tapped chapter's "id" value from the chapter list,
                    // and the last position is its index.
                    Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(i).get("id"));
                    Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                    Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(i));
                    Constant.set_notification_permission.putString("sql_language", language);
                    Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                    Constant.set_notification_permission.putString("sql_database", database);
                    Constant.set_notification_permission.putString("sql_table", table);
                    Constant.set_notification_permission.putString("New", "Old");
                    Constant.set_notification_permission.commit();
                    // Reads the value back from the same preferences after commit, so the log
                    // shows what was just saved.
                    Log.e("sql", Constant.notification_pref.getString("sql_poition_audio", ""));
                    // Streams the tapped chapter using the current book id in Constant.Audioid.
                    mPlayer.setDataSource(Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");

                    Log.e("songs",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");
                    Log.e("position", String.valueOf(Constant.position));



                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {

                } catch (IOException e) {
                    e.printStackTrace();

                }

                /** Prepares the player for playback, asynchronously. */
                try {
                    // prepareAsync returns at once; the spinner stays until onPrepared hides it, or
                    // is hidden here when a failed setDataSource left the player idle.
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    loading_hide();
                }
                // Same start-and-update flow as the other handlers; the seek-bar listener seeks
                // mp, the player prepared here.
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    /*
                    *】 Show the seekbar status when the audio in playing status】
                    *】*************************************************************************************************/
                        flag = true;
                        loading_hide();
                        seekbar.setClickable(false);

                        finalTime = mp.getDuration();


                        startingTime = mp.getCurrentPosition();

                        Runnable updateSeekBarTime = new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayer.isPlaying()) {
                                    startingTime = mPlayer.getCurrentPosition();
                                    finalTime = mPlayer.getDuration();


                                    oneTimeOnly = 0;
                                    oneTimeOnly = 1;

                                    seekbar.setProgress((int) startingTime);
                                    seekbar.setMax((int) finalTime);

                                    double timeleft = startingTime - finalTime;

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
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            if (fromUser)
                                                mp.seekTo(progress);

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

                // Unlike the forward and backward completion handlers, this one leaves flag and
                // the spinner untouched before advancing.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        /*
                                    *】 Move the clicked position to the next chapter】
                                    *】*************************************************************************************************/
                        if(completeListener==1)
                        {
                            // After a wrap to chapter 1, the next chapter is fixed at 2 and the
                            // special case is cleared.
                            Constant.position = 2;
                            Constant.clicked_pos = 1;
                            completeListener =0;
                        }
                        else {
                            // Normal advance: Constant.media receives clicked_pos before the
                            // increment, and position becomes the new clicked_pos + 1; from
                            // chapter 7 (clicked_pos 6) the next is chapter 8.
                            Constant.media = Constant.clicked_pos++;
                            Constant.position = Constant.clicked_pos + 1;

                        }

                        // The grid is rebuilt with a new adapter so the highlight moves to the new
                        // clicked_pos.
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);

                        adapter2 = new Testament_new_chapterAdapter();
                        recyclerView2.setAdapter(adapter2);
                        recyclerView2.setVisibility(View.VISIBLE);
                        recyclerView2.getLayoutManager().scrollToPosition(Constant.position - 1);

                        // The layout manager's state is saved and restored right after the scroll
                        // request.
                        Parcelable wrapped = recyclerView2.getLayoutManager().onSaveInstanceState();
                        recyclerView2.getLayoutManager().onRestoreInstanceState(wrapped);


                        // Position equals size + 1 once the last chapter has ended; the book then
                        // restarts at chapter 1.
                        if (Constant.position == Constant.testament_1_chapter.size() + 1) {

                    /*
                    *】**********【After the complet end of the chapter start the db table first chapter】【*************
                    *】*************************************************************************************************/
                            if (mPlayer != null) {

                                mPlayer.stop();
                                // completeListener() reuses the stopped player through playAudio,
                                // so this completion listener stays attached for chapter 1.
                                completeListener();
                            }

                        }

                        else{
                            Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                            String database = Constant.notification_pref.getString("database", "");
                            String language = Constant.notification_pref.getString("language", "");
                            String table = Constant.notification_pref.getString("table", "");
                            Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
                            Constant.set_notification_permission = Constant.notification_pref.edit();

                                            /*
                                    *】 Store table, databse, title name based on clicks while playing the audio】
                                    *】*************************************************************************************************/

                            int k = Constant.position - 1;
                            // The record takes the chapter about to play.
                            Constant.set_notification_permission.putString("sql_poition_audio", Constant.testament_1_chapter.get(k).get("id"));
                            Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
                            Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(k));
                            Constant.set_notification_permission.putString("sql_language", language);
                            Constant.set_notification_permission.putString("sql_title", Constant.title_name);
                            Constant.set_notification_permission.putString("sql_database", database);
                            Constant.set_notification_permission.putString("sql_table", table);
                            Constant.set_notification_permission.putString("New", "Old");
                            Constant.set_notification_permission.commit();

                            final String path = Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3";
                            Log.e("path",Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.position + ".mp3");

                            // playAudio resets and prepares the same player asynchronously; its
                            // completion calls this handler again.
                            playAudio(path, Constant.title_name, Constant.position);

                        }

                    }
                });

                    } else {
                // Same toast layout as the other no-network cases, shown through toastsettext.
                toastsettext("No Internet Connection");
            }


        }
    });
}


/**
 * Size of the chapter list for the current book, as loaded into Constant by dbHelper.
 */
@Override
public int getItemCount() {
        return Constant.testament_1_chapter.size();
        }

/**
 * Holds the chapter label and the two images used for the plain color and the selected highlight.
 */
class ViewHolder_new_chapter extends RecyclerView.ViewHolder {
    public TextView txt;
    public ImageView first_image;
    public ImageView second_Image;

    /**
     * Looked up in the activity's view hierarchy rather than in itemView, so every holder gets the
     * same view, or null when the activity layout has no R.id.rel_title.
     */
    public RelativeLayout rel_title = (RelativeLayout) findViewById(R.id.rel_title);

    public ViewHolder_new_chapter(View itemView) {
        super(itemView);
        txt = (TextView) itemView.findViewById(R.id.title);
        first_image = (ImageView) itemView.findViewById(R.id.first_image);
        second_Image = (ImageView) itemView.findViewById(R.id.second_image);

    }


}
}

    /**
     * Listener for the interstitial created in onCreate: shows it the moment it finishes loading
     * and does nothing on dismissal or failure.
     */
    class SampleAdListener extends DefaultAdListener {

        @Override
        public void onAdLoaded(final Ad ad, final AdProperties adProperties) {

            // Shows the ad as soon as loading completes and then a short "Load" toast over it.
            interstitialAd.showAd();
            Toast.makeText(OldTestament_SecondMainAudio.this.getApplicationContext(), "Load", Toast.LENGTH_SHORT).show();
        }

        /**
         * Dismissal is not handled, so playback state is not touched when this ad closes.
         */
        @Override
        public void onAdDismissed(final Ad ad) {
        }

        /**
         * Load failures are not reported; the screen works the same without the ad.
         */
        @Override
        public void onAdFailedToLoad(final Ad view, final AdError error) {
        }
    }
}
