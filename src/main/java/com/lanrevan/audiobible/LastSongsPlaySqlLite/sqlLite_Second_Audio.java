/*
 * Resumes listening from the book and chapter stored in the "sql_language1" preferences, then acts
 * as a streaming chapter player with a book strip, a chapter grid, transport buttons and a seek
 * bar. onCreate loads the book and chapter lists through LastSong_SqlLiteHelper, picks the stored
 * book by title or folder number, wires the controls and calls playChapter. playChapter stops
 * playback and clamps and shows the chapter. If Constant.Audio_link is empty it fetches the link
 * on a background thread and calls itself again; otherwise it saves the record and prepares the
 * MediaPlayer asynchronously, and onPrepared starts playback and the tick runnable. State is
 * shared through static Constant fields and the static mPlayer.
 */
package com.lanrevan.audiobible.LastSongsPlaySqlLite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanrevan.audiobible.Constant;
import com.lanrevan.audiobible.R;
import com.lanrevan.audiobible.WebClient;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Old Testament resume player (the twin of NewTestament_sqlLite_Second_Audio): reopens the book
 * and chapter of the "last listened" record (prefs "sql_language1") and plays it, then behaves
 * as a player (book strip with &lt; &gt;, chapter grid, play/pause, previous/next, seek bar,
 * auto-advance) and keeps the record current. Audio:
 * {@code <Audio_link><language>/<Old|old>/<book 1..39>/<chapter>.mp3}.
 */
public class sqlLite_Second_Audio extends AppCompatActivity {

    /** The playing player; SqlLite_SlideUpActivity stops it. */
    public static MediaPlayer mPlayer;

    /**
     * The audio_link field of this endpoint's JSON reply becomes Constant.Audio_link, the prefix
     * that playChapter puts in front of each chapter path.
     */
    private static final String AUDIO_LINK_API = "http://audio-api.example/freebibleimages_apis/api/audiolink";

    /**
     * Created with the activity on the UI thread, so tick runs there and may update views
     * directly.
     */
    private final Handler handler = new Handler();
    /**
     * The same object as mPlayer from onCreate until onDestroy releases it and sets this to null.
     */
    private MediaPlayer player;
    /**
     * prepared is true only between onPrepared and the next stopPlayback or error, and it guards
     * every call that needs a prepared player; pausedByCall lets the end of a call resume only a
     * pause that the call caused; fetching keeps to one link request at a time.
     */
    private boolean prepared, pausedByCall, fetching;
    private SharedPreferences record;
    private LastSong_SqlLiteHelper dbHelper;
    /**
     * oldaudio is the folder segment between the language and the book number in the audio path.
     */
    private String language, oldaudio;
    /** Index of the book in Constant.sql_testament_1_books and 1-based chapter of that book. */
    private int book, chapter = 1;
    private TextView title_chapter, timer, first_timer;
    private ImageView play, pause;
    private SeekBarCompat seekbar;
    private RecyclerView books, chapters;
    private ProgressDialog loading;
    private Typeface font;
    private PhoneStateListener callListener;

    /** Refreshes the seek bar and timers every 100 ms while playing. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared) {
                return;
            }
            // Both values are in milliseconds; the max is set again on each tick because the
            // duration is only known once preparing is done.
            int now = player.getCurrentPosition(), total = player.getDuration();
            seekbar.setMax(total);
            seekbar.setProgress(now);
            first_timer.setText(time(now));
            timer.setText(time(total));
            // Rescheduling stops once playback pauses or ends, and restartTick starts the loop
            // again.
            if (player.isPlaying()) {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_main_audio);
        // The same preferences object is also published through Constant.notification_pref.
        record = getSharedPreferences("sql_language1", MODE_PRIVATE);
        Constant.notification_pref = record;
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
        setUpToolbar();

        title_chapter = (TextView) findViewById(R.id.title_chapter);
        play = (ImageView) findViewById(R.id.play);
        pause = (ImageView) findViewById(R.id.pause);
        timer = (TextView) findViewById(R.id.timer);
        first_timer = (TextView) findViewById(R.id.first_timer);
        seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
        seekbar.setThumbColor(Color.WHITE);
        seekbar.setProgressColor(Color.WHITE);
        seekbar.setProgressBackgroundColor(Color.BLUE);
        seekbar.setThumbAlpha(128);
        font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");

        language = record.getString("sql_language", "");
        // The three listed languages use a lowercase folder, e.g. Telugu gives
        // ".../Telugu/old/<book>/<chapter>.mp3", and every other language uses "Old".
        oldaudio = language.equals("Telugu") || language.equals("Malayalam") || language.equals("Czech") ? "old" : "Old";

        dbHelper = new LastSong_SqlLiteHelper(this);
        // The helper calls fill the Constant lists; with no books the activity finishes before the
        // lists, listeners or player are set up, so player stays null for onDestroy.
        dbHelper.openDataBase();
        dbHelper.getallids_paticular_category();
        dbHelper.get_testament_title_1();
        dbHelper.get_testament_title_2();
        if (Constant.sql_testament_1_books.isEmpty()) {
            finish();
            return;
        }

        chapters = (RecyclerView) findViewById(R.id.recycleview);
        // The chapter grid has six columns and scrolls vertically; the book strip below is a
        // single horizontal row.
        chapters.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false));
        chapters.setAdapter(new ChapterAdapter());
        books = (RecyclerView) findViewById(R.id.recycleview_chapter);
        books.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false));
        books.setAdapter(new BookAdapter());

        // The record's book (by title, else by its folder number) and chapter.
        String title = record.getString("sql_title", "");
        // The folder number is 1-based, so "5" gives index 4, and a missing or non-numeric value
        // gives 0; a title match in the loop overrides it, and selectBook clamps whatever is left.
        int index = parse(record.getString("sql_folder_audio", ""), 1) - 1;
        for (int i = 0; i < Constant.sql_testament_1_books.size(); i++) {
            if (title.equals(Constant.sql_testament_1_books.get(i).get("title"))) {
                index = i;
                break;
            }
        }
        selectBook(index);
        // The stored position is 0-based, so "3" selects chapter 4, and an empty value selects
        // chapter 1.
        setChapter(parse(record.getString("sql_audio__last_position", ""), 0) + 1);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A prepared player is resumed where it paused; otherwise the current chapter is
                // loaded again over the network.
                if (prepared) {
                    player.start();
                    showPlaying(true);
                    restartTick();
                } else {
                    playChapter(chapter);
                }
            }
        });
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon switches back to play even when nothing was playing, e.g. while the
                // chapter is still preparing.
                if (prepared && player.isPlaying()) {
                    player.pause();
                }
                showPlaying(false);
            }
        });
        findViewById(R.id.forword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward wraps around: with 50 chapters, chapter 50 goes to chapter 1 of
                // the same book.
                playChapter(chapter < Constant.sql_testament_1_chapter.size() ? chapter + 1 : 1);
            }
        });
        findViewById(R.id.backward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back from chapter 1 does not wrap; it stops playback and reports the
                // limit instead.
                if (chapter > 1) {
                    playChapter(chapter - 1);
                } else {
                    stopPlayback();
                    Toast.makeText(getApplicationContext(), "Minimum Chapter Reached", Toast.LENGTH_SHORT).show();
                }
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so the setProgress calls made by tick do not feed
                // back into seekTo.
                if (fromUser && prepared) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The full-screen player takes over the playing chapter.
        findViewById(R.id.click_slide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off only while this screen is playing. It stops local playback and sets
                // Constant.old_play_slide_up so that onRestart reads the record again, and it
                // passes the chapter, language and folder case.
                if (prepared && player.isPlaying()) {
                    stopPlayback();
                    Constant.old_play_slide_up = 1;
                    Intent intent = new Intent(sqlLite_Second_Audio.this, SqlLite_SlideUpActivity.class);
                    intent.putExtra("position", chapter);
                    intent.putExtra("language", language);
                    intent.putExtra("oldaudio", oldaudio);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Chapter", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A player left in mPlayer by an earlier instance is stopped before mPlayer is replaced;
        // the catch covers a player in a state where isPlaying throws.
        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
        }
        mPlayer = player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepared is set before start so that tick, the buttons and the seek bar accept
                // the player from this point on.
                prepared = true;
                hideLoading();
                mp.start();
                showPlaying(true);
                restartTick();
            }
        });
        // Auto-advance; after the last chapter it wraps to chapter 1 of the same book.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playChapter(chapter < Constant.sql_testament_1_chapter.size() ? chapter + 1 : 1);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and auto-advance.
                prepared = false;
                hideLoading();
                showPlaying(false);
                return true;
            }
        });

        // Pause during a phone call, resume after it.
        callListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Both ringing and off-hook pause a playing chapter; idle resumes only if the
                // pause came from this listener.
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    if (prepared && player.isPlaying()) {
                        player.pause();
                        pausedByCall = true;
                    }
                } else if (pausedByCall) {
                    pausedByCall = false;
                    // If the chapter was changed during the call, stopPlayback has cleared
                    // prepared and pausedByCall, and nothing resumes.
                    if (prepared) {
                        player.start();
                        restartTick();
                    }
                }
            }
        };
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Starts the restored chapter at once, which may first trigger the link fetch.
        playChapter(chapter);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        // The back arrow is scaled to 30 px on high-density or large screens and to 55 px
        // otherwise.
        boolean small = getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
        int size = small ? 30 : 55;
        Bitmap arrow = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
        toolbar.setNavigationIcon(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(arrow, size, size, true)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Makes book {@code index} current: Constant.title_name, Constant.Audioid and its chapters. */
    private void selectBook(int index) {
        // The index is clamped to the book list, e.g. -1 becomes 0, and 100 becomes 38 when there
        // are 39 books.
        book = Math.max(0, Math.min(index, Constant.sql_testament_1_books.size() - 1));
        Constant.title_name = Constant.sql_testament_1_books.get(book).get("title");
        Constant.Audioid = String.valueOf(book + 1);
        // The title is passed to get_chapter1, and the chapter clamp and grid that follow read
        // Constant.sql_testament_1_chapter.
        dbHelper.get_chapter1(Constant.title_name);
        books.getAdapter().notifyDataSetChanged();
        books.scrollToPosition(book);
    }

    private void setChapter(int n) {
        // With an empty chapter list, min gives 0 and max lifts it to 1, so the result is never
        // below 1.
        chapter = Math.max(1, Math.min(n, Constant.sql_testament_1_chapter.size()));
        Constant.position = chapter;
        // clicked_pos is 0-based, while position and countinue_play_position are 1-based.
        Constant.clicked_pos = chapter - 1;
        Constant.countinue_play_position = chapter;
        title_chapter.setText(Constant.title_name + "  " + chapter);
        // Rebinding moves the highlight in ChapterAdapter to the new chapter.
        chapters.getAdapter().notifyDataSetChanged();
        chapters.scrollToPosition(chapter - 1);
    }

    /** Plays chapter n of the current book, once the audio link is known. */
    private void playChapter(int n) {
        // The old tick and prepared state are cleared first, and the chapter is shown even when
        // there is no connection.
        stopPlayback();
        setChapter(n);
        if (!isOnline()) {
            toastsettext("No Internet Connection");
            return;
        }
        // With no link yet, fetchAudioLink calls playChapter again once the link arrives.
        if (Constant.Audio_link.equals("")) {
            fetchAudioLink();
            return;
        }
        // The record is written before preparing, so it names the chapter being started even if
        // loading fails.
        saveRecord();
        // The pause icon is shown while loading, so the play button cannot start a second request.
        showPlaying(true);
        showLoading();
        try {
            // reset returns the player to the idle state from any earlier state, which
            // setDataSource requires.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // For example, with language English, the book at index 0 and chapter 3, the path is
            // the link followed by "English/Old/1/3.mp3".
            player.setDataSource(Constant.Audio_link + language + "/" + oldaudio + "/" + Constant.Audioid + "/" + chapter + ".mp3");
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            showPlaying(false);
        }
    }

    private void stopPlayback() {
        handler.removeCallbacks(tick);
        // A prepared player that is paused is not stopped here; the reset in playChapter takes
        // care of it.
        if (player != null && prepared && player.isPlaying()) {
            player.stop();
        }
        prepared = false;
        pausedByCall = false;
        // The seek bar is null only if this runs before onCreate looks up the views.
        if (seekbar != null) {
            seekbar.setProgress(0);
            seekbar.setMax(0);
            first_timer.setText("0:0");
            timer.setText("0:0");
            showPlaying(false);
        }
    }

    /** Keeps the "last listened" record on the chapter now starting. */
    private void saveRecord() {
        // Stores the chapter's database id, the 1-based folder, the 0-based position, the
        // language, the title and the "Old" testament marker; commit writes the values
        // synchronously.
        record.edit()
                .putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(chapter - 1).get("id"))
                .putString("sql_folder_audio", Constant.Audioid)
                .putString("sql_audio__last_position", String.valueOf(chapter - 1))
                .putString("sql_language", language)
                .putString("sql_title", Constant.title_name)
                .putString("New", "Old")
                .commit();
    }

    private void fetchAudioLink() {
        // Taps made while a request is in flight are dropped.
        if (fetching) {
            return;
        }
        fetching = true;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String link = "";
                try {
                    // The network call runs off the UI thread; any failure, including a reply
                    // without audio_link, leaves link empty.
                    link = new JSONObject(new WebClient().doGetReq(AUDIO_LINK_API)).optString("audio_link", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String arrived = link;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fetching = false;
                        hideLoading();
                        // A result that arrives after the screen is finishing or destroyed (player
                        // is null after onDestroy) is ignored.
                        if (isFinishing() || player == null) {
                            return;
                        }
                        if (arrived.equals("")) {
                            toastsettext("No Internet Connection");
                        } else {
                            // Storing the link first makes the repeated playChapter pass its
                            // empty-link check and go on to play.
                            Constant.Audio_link = arrived;
                            playChapter(chapter);
                        }
                    }
                });
            }
        }).start();
    }

    private void changeBook(int index) {
        // Taps on < at the first book or > at the last book do nothing.
        if (index < 0 || index >= Constant.sql_testament_1_books.size()) {
            return;
        }
        // Changing the book stops playback and selects chapter 1 without playing it; the title is
        // then shown without a chapter number.
        stopPlayback();
        selectBook(index);
        setChapter(1);
        title_chapter.setText(Constant.title_name);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the full-screen player: show the chapter it left in the record.
        if (Constant.old_play_slide_up == 1) {
            Constant.old_play_slide_up = 0;
            setChapter(parse(record.getString("sql_audio__last_position", ""), 0) + 1);
        }
    }

    @Override
    public void finish() {
        // Stopping here ends the audio when the screen is closed with the toolbar arrow or back.
        stopPlayback();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the tick and the call listener, and then releases the player.
        handler.removeCallbacks(tick);
        hideLoading();
        if (callListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
        if (player != null) {
            // mPlayer is cleared only if it still points to this player, so a newer instance's
            // player keeps its reference.
            if (mPlayer == player) {
                mPlayer = null;
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void restartTick() {
        // Removing the callback before posting keeps a single tick chain running.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void showPlaying(boolean playing) {
        play.setVisibility(playing ? View.GONE : View.VISIBLE);
        pause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    private boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns true only when an active network exists and is connected.
        return info != null && info.isConnected();
    }

    private void showLoading() {
        // The dialog is built once and reused, and it cannot be cancelled by the user.
        if (loading == null) {
            loading = new ProgressDialog(this, R.style.MyTheme);
            loading.setMessage("");
            loading.setIndeterminate(true);
            loading.setCancelable(false);
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader));
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    private void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void toastsettext(String msg) {
        View layout = getLayoutInflater().inflate(R.layout.toast, null);
        ((TextView) layout.findViewById(R.id.toast_txt)).setText(msg);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Returns fallback for null or non-numeric input, since both NumberFormatException and
     * NullPointerException are RuntimeExceptions, e.g. "" gives fallback and " 7 " gives 7.
     */
    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String time(long ms) {
        // Seconds are not zero-padded: 125000 ms gives "2:5".
        return String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(ms), TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
    }

    /** Views of both item layouts (second_main_audio_item, second_main_audio_title_item). */
    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Each adapter reads only the views that exist in its own layout.
         */
        final TextView title, chapter_text, forward, back;
        final ImageView first_image, second_image;

        Holder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            first_image = (ImageView) v.findViewById(R.id.first_image);
            second_image = (ImageView) v.findViewById(R.id.second_image);
            chapter_text = (TextView) v.findViewById(R.id.chapter_text);
            forward = (TextView) v.findViewById(R.id.forward);
            back = (TextView) v.findViewById(R.id.back);
        }
    }

    /** The book strip: one book at a time with &lt; and &gt; to its neighbours. */
    class BookAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the title-item layout, which provides chapter_text, back and forward.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.second_main_audio_title_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder h, int i) {
            h.chapter_text.setText(Constant.sql_testament_1_books.get(i).get("title"));
            h.chapter_text.setTypeface(font);
            h.back.setText("<");
            h.forward.setText(">");
            h.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time rather than the bound i, so the
                    // neighbour is found from where the item currently is.
                    changeBook(h.getAdapterPosition() - 1);
                }
            });
            h.forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBook(h.getAdapterPosition() + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The strip has one item per book.
            return Constant.sql_testament_1_books.size();
        }
    }

    /** The chapter grid of the current book; a tap plays that chapter. */
    class ChapterAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the item layout, which provides title, first_image and second_image.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.second_main_audio_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder h, int i) {
            // The label is the 1-based chapter number for grid position i.
            h.title.setText(String.valueOf(i + 1));
            h.title.setTypeface(font);
            h.first_image.setBackgroundColor(Color.parseColor("#312a6c"));
            // Only the current chapter gets the highlight background; the others are cleared,
            // because views are recycled.
            if (i == chapter - 1) {
                h.second_image.setBackgroundResource(R.drawable.background);
            } else {
                h.second_image.setBackgroundColor(Color.TRANSPARENT);
            }
            h.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap plays the chapter at the item's current position, converted to a
                    // 1-based number.
                    playChapter(h.getAdapterPosition() + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid has one cell per entry in the current book's chapter list.
            return Constant.sql_testament_1_chapter.size();
        }
    }
}
