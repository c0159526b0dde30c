/*
 * Full-screen New Testament player with a waveform visualizer: the New Testament twin of
 * SqlLite_SlideUpActivity. NewTestament_SecondMainAudio and NewTestament_sqlLite_Second_Audio open
 * it from their "click_slide" while a chapter plays, with the extras position (int, chapter number
 * from 1), language and oldaudio (the folder, "New"); the main player adds title_name and audio_id.
 * It stops both New Testament players, plays
 * <Audio_link><language>/New/<New_Audioid>/<chapter>.mp3 (folder "swedish" for Swedish; fetching
 * Audio_link first when it is still empty), moves on chapter by chapter (wrapping to 1 after the
 * last) and keeps the "last listened" record (prefs "sql_language1", marker "New"="New") on the
 * chapter it plays.
 */
package com.lanrevan.audiobible.LastSongsPlaySqlLite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanrevan.audiobible.NewTestament_SecondMainAudio;
import com.lanrevan.audiobible.R;
import com.lanrevan.audiobible.VisualizerView;
import com.lanrevan.audiobible.WebClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds one MediaPlayer at a time. Every new chapter releases the previous player first, and the
 * callbacks ignore any player that is no longer mPlayer.
 */
public class New_SqlLite_SlideUpActivity extends AppCompatActivity {

	/**
	 * Returns JSON with an "audio_link" string, which becomes Constant.Audio_link, the prefix of
	 * every chapter URL.
	 */
	private static final String AUDIO_LINK_URL = "http://api.example/freebibleimages_apis/api/audiolink";

	/**
	 * Replaced for each chapter. It is null between releasePlayer and the next playChapter.
	 */
	public MediaPlayer mPlayer;
	/**
	 * Null when the effect could not be created, and every use checks for that.
	 */
	public Visualizer mVisualizer;
	VisualizerView mVisualizerView;
	TextView title_chapter, first_timer, timer;
	ImageView play, pause, backword, forword;
	SeekBarCompat seekbar;
	RecyclerView recyclerView2;
	GridLayoutManager layoutManager2;
	Testament_new_chapterAdapter adapter2;
	private ProgressDialog prg_bar;
	/**
	 * Keeps fetchAudioLink from starting a second request while one is pending.
	 */
	private boolean fetching;
	private final Handler durationHandler = new Handler();
	private PhoneStateListener callListener;
	/** Language and folder ("New") of the URL. */
	String language, newaudio;
	/** The chapter (from 1) that plays or is about to play. */
	int chapter;
	/** True once mPlayer is prepared, until it is replaced or released. */
	boolean prepared;
	/**
	 * Set only when a call paused playback, so the end of a call resumes only what the call
	 * stopped and never undoes a user pause.
	 */
	boolean pausedByCall;

	/**
	 * Refreshes the seek bar and timers every 100 ms while playing. It stops rescheduling itself
	 * once playback pauses or ends, and play, onPrepared and the call handler start it again.
	 */
	private final Runnable updateSeekBarTime = new Runnable() {
		public void run() {
			if (mPlayer == null || !prepared) {
				return;
			}
			showTimes(mPlayer.getCurrentPosition(), mPlayer.getDuration());
			if (mPlayer.isPlaying()) {
				durationHandler.postDelayed(this, 100);
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_up);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

		// Stops the other New Testament players so two chapters do not sound together. They are
		// stopped but not released.
		stopOther(NewTestament_SecondMainAudio.mPlayer);
		stopOther(NewTestament_sqlLite_Second_Audio.mPlayer);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);
		mAdView.loadAd(new AdRequest.Builder().build());

		// 0 when the extra is missing, and the check below then picks a chapter from the saved
		// record.
		chapter = getIntent().getIntExtra("position", 0);
		newaudio = getIntent().getStringExtra("oldaudio");
		if (newaudio == null || newaudio.equals("")) {
			newaudio = "New";
		}
		String title = getIntent().getStringExtra("title_name");
		String audioId = getIntent().getStringExtra("audio_id");
		if (title != null) {
			Constant.New_title_name = title;
		}
		if (audioId != null) {
			Constant.New_Audioid = audioId;
			// Opened from the main player: the record's chapter list is the playing book's.
			if (!Constant.testament_2_chapter.isEmpty()) {
				// The copy is skipped when the main list is empty, so an earlier record list is
				// kept instead of cleared.
				Constant.sql_testament_2_chapter.clear();
				Constant.sql_testament_2_chapter.addAll(Constant.testament_2_chapter);
			}
		}
		SharedPreferences prefs = getSharedPreferences("sql_language1", MODE_PRIVATE);
		// The stored record's language wins. The extra is used only when no language is stored.
		language = prefs.getString("sql_language", "");
		if (language.equals("") && getIntent().getStringExtra("language") != null) {
			language = getIntent().getStringExtra("language");
		}
		ArrayList<HashMap<String, String>> list = Constant.sql_testament_2_chapter;
		// An out-of-range number is recovered from the saved chapter id. For example, with 20
		// chapters, position 0 and a saved id matching the 7th row gives chapter 7, and with no
		// match it becomes 1. An empty list leaves any number of 1 or more unchanged.
		if (chapter < 1 || (!list.isEmpty() && chapter > list.size())) {
			String savedId = prefs.getString("sql_poition_audio", "");
			chapter = 1;
			for (int i = 0; i < list.size(); i++) {
				// There is no break, so with duplicate ids the last match wins.
				if (savedId.equals(list.get(i).get("id"))) {
					chapter = i + 1;
				}
			}
		}

		mVisualizerView = (VisualizerView) findViewById(R.id.myvisualizerview);
		title_chapter = (TextView) findViewById(R.id.title_chapter);
		play = (ImageView) findViewById(R.id.play);
		pause = (ImageView) findViewById(R.id.pause);
		backword = (ImageView) findViewById(R.id.backward);
		forword = (ImageView) findViewById(R.id.forword);
		first_timer = (TextView) findViewById(R.id.first_timer);
		timer = (TextView) findViewById(R.id.timer);
		seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
		seekbar.setThumbColor(Color.WHITE);
		seekbar.setProgressColor(Color.WHITE);
		seekbar.setProgressBackgroundColor(Color.BLUE);
		seekbar.setThumbAlpha(128);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags seek. showTimes calls setProgress with fromUser false, so timer
				// updates do not loop back into seekTo.
				if (fromUser && mPlayer != null && prepared) {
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

		setUpToolbar();

		recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
		// Six chapter cells per row.
		layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
		recyclerView2.setLayoutManager(layoutManager2);
		adapter2 = new Testament_new_chapterAdapter();
		recyclerView2.setAdapter(adapter2);
		recyclerView2.setVisibility(View.VISIBLE);
		// Scrolls to the 0-based cell of the chapter about to play.
		layoutManager2.scrollToPosition(chapter - 1);
		title_chapter.setText(Constant.New_title_name + "  " + chapter);

		forword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer == null) {
					Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();
					return;
				}
				int size = Constant.sql_testament_2_chapter.size();
				// Wraps after the last chapter: with 50 chapters, 50 goes to 1. When the list size
				// is unknown (0), it just adds one.
				start(size == 0 || chapter < size ? chapter + 1 : 1);
			}
		});
		backword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer == null) {
					Toast.makeText(getApplicationContext(), "Please Choose Chapter", Toast.LENGTH_SHORT).show();
				} else if (chapter <= 1) {
					releasePlayer();
					showIdle();
					Toast.makeText(getApplicationContext(), "Minimum Chapter Reached", Toast.LENGTH_SHORT).show();
				} else {
					start(chapter - 1);
				}
			}
		});
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Constant.New_Audio_pause is 0 after pause and 1 after play.
				Constant.New_Audio_pause = 0;
				if (mPlayer != null && prepared && mPlayer.isPlaying()) {
					mPlayer.pause();
				}
				pause.setVisibility(View.GONE);
				play.setVisibility(View.VISIBLE);
			}
		});
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constant.New_Audio_pause = 1;
				// A prepared player resumes where it paused. A player still preparing is left
				// alone because onPrepared starts it. With no player, the chapter is loaded again.
				if (mPlayer != null && prepared) {
					mPlayer.start();
					showPlaying();
					durationHandler.removeCallbacks(updateSeekBarTime);
					durationHandler.postDelayed(updateSeekBarTime, 100);
				} else if (mPlayer == null) {
					start(chapter);
				}
			}
		});

		listenToCalls();
		// Registers the call listener and then begins loading the chapter chosen above.
		start(chapter);
	}

	/** Plays chapter n once the audio base link is known, fetching it first when it is empty. */
	private void start(int n) {
		chapter = n;
		// Every path first records n in chapter, so a later play tap or the fetched link uses this
		// chapter.
		if (!isOnline()) {
			showIdle();
			toastsettext("No Internet Connection");
		} else if (Constant.Audio_link.equals("")) {
			// The old player is released before the link arrives, so nothing plays while
			// fetchAudioLink runs. showPlaying keeps the pause icon shown in the meantime.
			releasePlayer();
			showPlaying();
			fetchAudioLink();
		} else {
			playChapter(n);
		}
	}

	private void playChapter(int n) {
		chapter = n;
		// Publishes the chapter for other screens: New_position is 1-based and New_clicked_pos is
		// 0-based.
		Constant.Silideup_position = n;
		Constant.New_position = n;
		Constant.New_clicked_pos = n - 1;
		// The record is saved when loading starts, before playback has succeeded.
		saveRecord();
		title_chapter.setText(Constant.New_title_name + "  " + n);
		adapter2.notifyDataSetChanged();
		layoutManager2.scrollToPosition(n - 1);
		showPlaying();
		// Resets the seek bar and both timers to 0:0 until the new player is prepared.
		showTimes(0, 0);

		// Releasing first also frees the old visualizer, which is bound to the previous player's
		// audio session.
		releasePlayer();
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// The visualizer must attach to this player's session id, so it is created after the new
		// MediaPlayer and before prepare.
		setupVisualizerFxAndUI();
		loading_fun();
		// Swedish audio sits in a lower-case folder, as the New Testament players ask for it.
		String folder = language.equals("Swedish") ? "swedish" : language;
		// For chapter 3 in Swedish the path ends in swedish/New/<New_Audioid>/3.mp3. No slash is
		// added after Audio_link, so the link must end with '/' for the parts to join.
		String path = Constant.Audio_link + folder + "/" + newaudio + "/" + Constant.New_Audioid + "/" + n + ".mp3";
		Log.e("songs", path);
		// Captured so the listeners can compare the reporting player with mPlayer. Callbacks from
		// a player already replaced by a later chapter are ignored.
		final MediaPlayer player = mPlayer;
		try {
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					if (mp != mPlayer) {
						return;
					}
					// prepared gates every seek, pause and resume, because calling these before
					// preparation throws IllegalStateException.
					prepared = true;
					loading_hide();
					mp.start();
					enableVisualizer(true);
					showPlaying();
					durationHandler.removeCallbacks(updateSeekBarTime);
					durationHandler.postDelayed(updateSeekBarTime, 100);
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp != mPlayer) {
						return;
					}
					enableVisualizer(false);
					int size = Constant.sql_testament_2_chapter.size();
					// Auto-advance wraps like forward but calls playChapter directly, which skips
					// the online and link checks.
					playChapter(size == 0 || chapter < size ? chapter + 1 : 1);
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (mp == mPlayer) {
						loading_hide();
						releasePlayer();
						showIdle();
					}
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// onCompletion.
					return true;
				}
			});
			player.setDataSource(path);
			// prepareAsync returns at once, and playback starts in onPrepared.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			loading_hide();
			releasePlayer();
			showIdle();
		}
	}

	/** Keeps the "last listened" record on the chapter that plays. */
	private void saveRecord() {
		SharedPreferences prefs = getSharedPreferences("sql_language1", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		ArrayList<HashMap<String, String>> list = Constant.sql_testament_2_chapter;
		// The chapter id is stored only when the list covers this chapter. Otherwise the earlier
		// id stays.
		if (chapter >= 1 && chapter <= list.size()) {
			editor.putString("sql_poition_audio", list.get(chapter - 1).get("id"));
		}
		editor.putString("sql_folder_audio", Constant.New_Audioid);
		// Stored as 0-based text, so chapter 5 saves "4".
		editor.putString("sql_audio__last_position", String.valueOf(chapter - 1));
		editor.putString("sql_language", language);
		editor.putString("sql_title", Constant.New_title_name);
		// Database and table are written back with their current values, so the whole record is
		// committed together.
		editor.putString("sql_database", prefs.getString("sql_database", ""));
		editor.putString("sql_table", prefs.getString("sql_table", ""));
		editor.putString("New", "New");
		// commit writes synchronously, so the record is on disk before the player starts.
		editor.commit();
	}

	private void fetchAudioLink() {
		if (fetching) {
			return; // already on its way
		}
		fetching = true;
		loading_fun();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any failure, whether network, JSON or a missing key, leaves link null, which is
				// reported below as no connection.
				String link = null;
				try {
					link = new JSONObject(new WebClient().doGetReq(AUDIO_LINK_URL)).getString("audio_link");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String audio_link = link;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Reset on the UI thread, where start reads it, so a second request cannot
						// begin before this one is handled.
						fetching = false;
						loading_hide();
						// Nothing plays if the user left while the link was being fetched.
						if (isFinishing()) {
							return;
						}
						if (audio_link == null || audio_link.equals("")) {
							showIdle();
							toastsettext("No Internet Connection");
							return;
						}
						Constant.Audio_link = audio_link;
						// chapter may have changed since the fetch began, for instance through a
						// cell tap, and the latest value is played.
						playChapter(chapter);
					}
				});
			}
		}).start();
	}

	private void setupVisualizerFxAndUI() {
		try {
			mVisualizer = new Visualizer(mPlayer.getAudioSessionId());
			int[] range = Visualizer.getCaptureSizeRange();
			if (range != null) {
				// range[1] is the largest capture size, which gives the most waveform points per
				// callback.
				mVisualizer.setCaptureSize(range[1]);
			}
			mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
				public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
					if (mVisualizerView != null) {
						mVisualizerView.updateVisualizer(bytes);
					}
				}

				@Override
				public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
				}
			}, Visualizer.getMaxCaptureRate() / 2, true, false);
		} catch (RuntimeException e) {
			// No audio effect engine (or no RECORD_AUDIO): play without the waveform.
			e.printStackTrace();
			if (mVisualizer != null) {
				mVisualizer.release();
			}
			mVisualizer = null;
		}
	}

	private void enableVisualizer(boolean on) {
		if (mVisualizer != null) {
			try {
				mVisualizer.setEnabled(on);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private void releasePlayer() {
		// The timer is stopped first, so no pending update runs against the player being released.
		durationHandler.removeCallbacks(updateSeekBarTime);
		prepared = false;
		if (mVisualizer != null) {
			enableVisualizer(false);
			mVisualizer.release();
			mVisualizer = null;
		}
		if (mPlayer != null) {
			try {
				// isPlaying throws on a player in an error state. That exception is caught so
				// release still runs.
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
			} catch (IllegalStateException ignored) {
			}
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * These are the static players of the other screens. isPlaying throws if such a player is in
	 * an invalid state, and that is ignored.
	 */
	private static void stopOther(MediaPlayer other) {
		try {
			if (other != null && other.isPlaying()) {
				other.stop();
			}
		} catch (IllegalStateException ignored) {
		}
	}

	private void showTimes(double startingTime, double finalTime) {
		// Max and progress are both in milliseconds.
		seekbar.setMax((int) finalTime);
		seekbar.setProgress((int) startingTime);
		timer.setText(format(finalTime));
		first_timer.setText(format(startingTime));
	}

	/**
	 * Shows minutes and then the remaining seconds, unpadded: 125000 ms gives "2:5".
	 */
	private static String format(double millis) {
		long ms = (long) millis;
		return String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(ms),
				TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
	}

	private void showPlaying() {
		play.setVisibility(View.GONE);
		pause.setVisibility(View.VISIBLE);
	}

	private void showIdle() {
		play.setVisibility(View.VISIBLE);
		pause.setVisibility(View.GONE);
		showTimes(0, 0);
	}

	private boolean isOnline() {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	private void setUpToolbar() {
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		Drawable drawable = getResources().getDrawable(R.drawable.back_arrow);
		// Only a bitmap drawable can be rescaled, and any other kind is not set as the navigation
		// icon here.
		if (drawable instanceof BitmapDrawable) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// A high-density or large screen gets a 30 px icon, and every other screen gets 55 px.
			boolean small = metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
			int px = small ? 30 : 55;
			mToolbar.setNavigationIcon(new BitmapDrawable(getResources(),
					Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), px, px, true)));
		}
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});
	}

	/**
	 * Shared exit for the toolbar and back: stops playback, clears the call flag and slide-up
	 * position, and stores the chapter in Constant.countinue_play_position.
	 */
	private void leave() {
		releasePlayer();
		Constant.New_Tele_Audio_Stop = 0;
		Constant.countinue_play_position = chapter;
		Constant.Silideup_position = 0;
		finish();
	}

	@Override
	public void onBackPressed() {
		leave();
	}

	/** Pauses while the phone rings or a call is on, and resumes when it ends. */
	private void listenToCalls() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			return;
		}
		callListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				super.onCallStateChanged(state, incomingNumber);
				// Both ringing and an active call pause playback. Only a pause made here is undone
				// at idle.
				if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (mPlayer != null && prepared && mPlayer.isPlaying()) {
						mPlayer.pause();
						pausedByCall = true;
						Constant.New_Tele_Audio_Stop = 1;
					}
				} else if (state == TelephonyManager.CALL_STATE_IDLE && pausedByCall) {
					pausedByCall = false;
					Constant.New_Tele_Audio_Stop = 0;
					if (mPlayer != null && prepared) {
						mPlayer.start();
						showPlaying();
						durationHandler.removeCallbacks(updateSeekBarTime);
						durationHandler.postDelayed(updateSeekBarTime, 100);
					}
				}
			}
		};
		try {
			telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (SecurityException e) {
			callListener = null;
		}
	}

	@Override
	protected void onDestroy() {
		// The listener must be removed, or TelephonyManager would keep calling it after the
		// activity is gone.
		if (callListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
		}
		// Dismisses the dialog before the window goes away.
		loading_hide();
		releasePlayer();
		super.onDestroy();
	}

	public void toastsettext(String msg) {
		View layout = getLayoutInflater().inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_rl));
		((TextView) layout.findViewById(R.id.toast_txt)).setText(msg);
		Toast tst = new Toast(this);
		tst.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		tst.setDuration(Toast.LENGTH_SHORT);
		tst.setView(layout);
		tst.show();
	}

	private void loading_fun() {
		// Reuses a dialog that is already showing, so fetchAudioLink and playChapter never stack
		// two spinners.
		if (prg_bar != null && prg_bar.isShowing()) {
			return;
		}
		prg_bar = new ProgressDialog(this, R.style.MyTheme);
		prg_bar.setMessage("");
		prg_bar.setIndeterminate(true);
		prg_bar.setCancelable(false);
		prg_bar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		prg_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader));
		prg_bar.show();
	}

	private void loading_hide() {
		if (prg_bar != null && prg_bar.isShowing()) {
			prg_bar.dismiss();
		}
	}

	/** One visualize_view cell per chapter of the playing book; a tap plays that chapter. */
	class Testament_new_chapterAdapter extends RecyclerView.Adapter<Testament_new_chapterAdapter.ViewHolder_new_chapter> {

		class ViewHolder_new_chapter extends RecyclerView.ViewHolder {
			ViewHolder_new_chapter(View itemView) {
				super(itemView);
			}
		}

		@Override
		public ViewHolder_new_chapter onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder_new_chapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.visualize_view, parent, false));
		}

		@Override
		public void onBindViewHolder(final ViewHolder_new_chapter holder, int position) {
			// Highlights the playing chapter. notifyDataSetChanged in playChapter rebinds the
			// cells to move the highlight.
			holder.itemView.setSelected(position == chapter - 1);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at tap time instead of being captured at bind, so a
					// reused holder plays the right chapter.
					int pos = holder.getAdapterPosition();
					if (pos != RecyclerView.NO_POSITION) {
						start(pos + 1);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			// One cell per entry of the record's chapter list, so the grid is empty until that
			// list is filled.
			return Constant.sql_testament_2_chapter.size();
		}
	}
}
