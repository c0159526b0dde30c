/*
 * Streams numbered chapter audio files for one title and shows a seek bar, elapsed and total
 * timers, a waveform visualizer and a six-column grid of chapters. onCreate stops the other
 * players, reads the saved chapter from the "sql_language1" preferences, builds a URL from
 * Constant.Audio_link, the stored language, oldaudio, Constant.Audioid and the chapter number, and
 * prepares it asynchronously. The prepared listener starts playback and a 100 ms Handler loop that
 * refreshes the seek bar and timers. Completion, forward and backward handlers move
 * Constant.clicked_pos and Constant.Silideup_position, write the same preference keys again, and
 * go on to the next file or back to chapter 1 through completeListener. Most shared state lives in
 * static fields of Constant, so other screens see these values.
 */
package com.lanrevan.audiobible.LastSongsPlaySqlLite;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.lanrevan.audiobible.OldTestament_SecondMainAudio;
import com.lanrevan.audiobible.R;
import com.lanrevan.audiobible.VisualizerView;
import com.lanrevan.audiobible.WebClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds at most one MediaPlayer at a time in mPlayer. Every chapter change builds a new player (or
 * resets the current one in playAudio) and moves the chapter counters kept in Constant.
 */
public class SqlLite_SlideUpActivity extends AppCompatActivity{
	/**
	 * Comes from the "language" intent extra. The methods that build URLs declare a local of the
	 * same name read from preferences, and that local is the value that goes into the path.
	 */
	String language;
	/**
	 * Comes from the "oldaudio" intent extra and is used as the folder segment between language
	 * and Constant.Audioid in every audio URL.
	 */
	String oldaudio;
	/**
	 * Set to 1 only by setForword. The next forward tap then restarts counting at clicked_pos 1,
	 * Silideup_position 2, instead of incrementing, and clears it back to 0.
	 */
	public int value_check =0;
	/**
	 * Set to 1 by completeListener after playback wraps to chapter 1. The next completion then
	 * sets clicked_pos to 1 and Silideup_position to 2, and clears it again; a forward or
	 * backward tap to another chapter clears it too.
	 */
	public int completeListener=0;
	/**
	 * Chapter number from the "position" intent extra, 0 if absent. It becomes
	 * Constant.Silideup_position, so it must lie between 1 and the chapter list size for the
	 * preference writes below.
	 */
	int position= 0;
	public MediaPlayer mPlayer;
	public Visualizer mVisualizer;
	/**
	 * Playback position and duration in milliseconds. They are static and shared by every refresh
	 * runnable, so the paused branch of a tick redraws whatever value the last playing tick
	 * stored.
	 */
	public static double startingTime = 0;
	public static double finalTime = 0;
	/**
	 * Static, so they keep pointing at this activity's views until the next findViewById.
	 */
	public static TextView first_timer,timer;
	ImageView play,pause;
	public static SeekBarCompat seekbar;
	/**
	 * Runs on the main thread. Each refresh runnable posts itself again every 100 ms only while
	 * mPlayer is playing, so a stopped or paused player ends its loop after one more tick.
	 */
	private Handler durationHandler = new Handler();
	/**
	 * Every tick taken while playing sets this to 1, which is its value whenever playback has run
	 * at least once.
	 */
	public static int oneTimeOnly = 0;

	VisualizerView mVisualizerView;
	private Toolbar mToolbar;
	TextView title_chapter;
	RecyclerView.LayoutManager layoutManager2;
	RecyclerView.Adapter adapter2;
	RecyclerView recyclerView2;
	ImageView backword,forword;
	/**
	 * Spinner built by loading_fun. loading_hide calls isShowing on it without a null check, so
	 * loading_fun must have run before any prepared, completion or error callback fires.
	 */
	private ProgressDialog prg_bar;
	/**
	 * False until a track has been prepared. While it is false, starting a track first shows the
	 * loading spinner. The forward and backward taps set it back to false so that the spinner
	 * shows for the new chapter.
	 */
	boolean flag = false;
	/**
	 * Chapter id read from the "sql_poition_audio" preference. It is matched against the "id"
	 * values of the chapter list to choose the initial scroll position.
	 */
	int po;
	/**
	 * Dialog shown while the audio link is fetched. It is set to null after dismissal so that the
	 * next fetch creates a fresh one.
	 */
	ProgressDialog progress;
	/**
	 * The call-state listener of the last onPause. The next onPause and onDestroy unregister it.
	 */
	PhoneStateListener phoneStateListener;
	/**
	 * A chapter that fails to load hides the spinner and shows the play button. Returning true
	 * keeps the player from calling the completion listener, which would move on to the next
	 * chapter.
	 */
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			loading_hide();
			play.setVisibility(View.VISIBLE);
			pause.setVisibility(View.GONE);
			return true;
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.slide_up);
		// The link fetch runs on a background thread, and onCreate carries on without waiting for
		// it. Constant.Audio_link is assigned on the UI thread when the response arrives, and the
		// chapter is prepared then.
		if(Constant.Audio_link.equals(""))
		{
			String url="http://api.example/freebibleimages_apis/api/audiolink";
			oldtestament_audio_link(url);
		}
		// Both players are stopped if they are playing, so that this screen's stream is the only
		// audio.
		if(OldTestament_SecondMainAudio.mPlayer != null)
		{
			if(OldTestament_SecondMainAudio.mPlayer.isPlaying())
			{
				OldTestament_SecondMainAudio.mPlayer.stop();
			}
		}
		if(sqlLite_Second_Audio.mPlayer != null)
		{
			if(sqlLite_Second_Audio.mPlayer.isPlaying())
			{
				sqlLite_Second_Audio.mPlayer.stop();
			}
		}
		//admob
		AdView mAdView =(AdView) findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);
		AdRequest adRequest =
				new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

		
			
		// Integer.parseInt needs a numeric string. The default "" throws NumberFormatException, so
		// "sql_poition_audio" must already have been written before this screen opens.
		Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
		String po1=Constant.notification_pref.getString("sql_poition_audio","");
		po=Integer.parseInt(po1);
	
		mVisualizerView = (VisualizerView)findViewById(R.id.myvisualizerview);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		title_chapter = (TextView) findViewById(R.id.title_chapter);
		// The back arrow is scaled to 30x30 for high-density or large screens and 55x55 for normal
		// screens. The density check comes first, so a high-density normal screen gets 30x30. Any
		// other combination keeps the toolbar's default icon.
		if(mToolbar!=null) {

			setSupportActionBar(mToolbar);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int density = metrics.densityDpi;
			if (density == DisplayMetrics.DENSITY_HIGH) {

				Drawable drawable = getResources().getDrawable(R.drawable.back_arrow);
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 30, true));
				getSupportActionBar().setHomeButtonEnabled(true);      // Enable Home as Up
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				mToolbar.setNavigationIcon(newdrawable);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

				Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
				Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 30, true));

				getSupportActionBar().setHomeButtonEnabled(true);      // Enable Home as Up
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				mToolbar.setNavigationIcon(newdrawable);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

				Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.back_arrow)).getBitmap();
				Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 55, 55, true));

				getSupportActionBar().setHomeButtonEnabled(true);      // Enable Home as Up
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				mToolbar.setNavigationIcon(newdrawable);
			}
		}
		// All three branches clear Tele_Audio_Stop, copy Silideup_position into
		// countinue_play_position and finish. Only the playing case stops the player first.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mPlayer != null) {
					if (mPlayer.isPlaying()) {
						mPlayer.stop();
						Constant.Tele_Audio_Stop =0;
						Constant.countinue_play_position =Constant.Silideup_position;
						finish();

					}
					else {
						Constant.Tele_Audio_Stop =0;
						Constant.countinue_play_position =Constant.Silideup_position;
						finish();
					}
				}
				else{
					Constant.Tele_Audio_Stop =0;
					Constant.countinue_play_position =Constant.Silideup_position;
					finish();
				}
			}
		});

		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		
		// Read after the toolbar setup. The value is only used further down, once a network
		// connection has been found.
		position= getIntent().getIntExtra("position", 0);
		language = getIntent().getStringExtra("language");
		oldaudio = getIntent().getStringExtra("oldaudio");
		title_chapter=(TextView) findViewById(R.id.title_chapter);
		play = (ImageView) findViewById(R.id.play);
		pause = (ImageView) findViewById(R.id.pause);
		backword = (ImageView) findViewById(R.id.backward);
		forword = (ImageView) findViewById(R.id.forword);
		seekbar=(SeekBarCompat)findViewById(R.id.materialSeekBar);

		recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
		// The chapter grid has six cells per row and scrolls vertically. The same grid and adapter
		// are rebuilt many times below, and each rebuild binds cells again, which reattaches the
		// button listeners.
		layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
		recyclerView2.setLayoutManager(layoutManager2);
		adapter2 = new Testament_new_chapterAdapter();
		recyclerView2.setAdapter(adapter2);
		recyclerView2.setVisibility(View.VISIBLE);
		Log.e("welcome",String.valueOf(position));
		// Scrolls to the list index whose "id" equals po. For example, if po is 5 and entry 4 has
		// id "5", the grid scrolls to 4. With duplicate ids the last match wins, and with no match
		// the grid stays at the top.
		for (int i1=0;i1<Constant.sql_testament_1_chapter.size();i1++)
		{
			String op=Constant.sql_testament_1_chapter.get(i1).get("id");
			if (po==Integer.parseInt(op))
			{
				layoutManager2.scrollToPosition(i1);

				Log.e("welcomeposition",String.valueOf(i1));

			}


		}

		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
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
		}
		// The pause button is shown ahead of time because playback is about to start below.
		play = (ImageView) findViewById(R.id.play);
		pause = (ImageView) findViewById(R.id.pause);
		play.setVisibility(View.GONE);
		pause.setVisibility(View.VISIBLE);

		ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo=ConnectionManager.getActiveNetworkInfo();

		// Without an active connection, no player is created and only the toast is shown. mPlayer
		// then stays null, and forward, backward and play answer "Please Choose Chapter".
		if (networkInfo!=null && networkInfo.isConnected()==true )
		{

			recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
			layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
			recyclerView2.setLayoutManager(layoutManager2);
			adapter2 = new Testament_new_chapterAdapter();
			recyclerView2.setAdapter(adapter2);
			recyclerView2.setVisibility(View.VISIBLE);


			first_timer = (TextView) findViewById(R.id.first_timer);
			timer = (TextView) findViewById(R.id.timer);
			seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);

			// White thumb and progress on a blue track, with the thumb at half alpha (128 of 255).
			seekbar.setThumbColor(Color.WHITE);
			seekbar.setProgressColor(Color.WHITE);
			seekbar.setProgressBackgroundColor(Color.BLUE);
			seekbar.setThumbAlpha(128);  // transparency value 0 to 255 255 == none transparent
			if (mPlayer != null) {

				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
			}
			// A new player for each chapter. The visualizer set up next attaches to this player's
			// audio session, so the two lines must stay in this order.
			mPlayer = new MediaPlayer();
			try {
				// The spinner is shown only before the first prepare in this activity has
				// finished.
				if(!flag) {
					loading_fun();
				}
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				setupVisualizerFxAndUI();

				// Silideup_position is the 1-based chapter number used in the title and the file
				// name. For example, chapter 3 loads ".../3.mp3".
				Constant.Silideup_position=position;
				title_chapter.setText(Constant.title_name + "  " + Constant.Silideup_position);
				Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
				String database = Constant.notification_pref.getString("sql_database", "");
				// Shadows the field language. The URL below uses this preference value, not the
				// intent extra.
				String language = Constant.notification_pref.getString("sql_language", "");
				String table = Constant.notification_pref.getString("sql_table", "");
				Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
				Constant.set_notification_permission = Constant.notification_pref.edit();
				// Stores the id of list entry Silideup_position-1, so position must lie between 1
				// and the list size. With the default position 0, get(-1) would throw
				// IndexOutOfBoundsException.
				Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(Constant.Silideup_position-1).get("id"));
				Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
				// The last position is stored as a zero-based index. For chapter 3 it stores "2".
				Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.Silideup_position-1));
				Constant.set_notification_permission.putString("sql_language", language);
				Constant.set_notification_permission.putString("sql_title", Constant.title_name);
				Constant.set_notification_permission.putString("sql_database", database);
				Constant.set_notification_permission.putString("sql_table", table);
				// commit writes synchronously, so these keys are on disk before the player starts
				// loading.
				Constant.set_notification_permission.commit();
				// The URL is Audio_link + language + "/" + oldaudio + "/" + Audioid + "/" +
				// chapter + ".mp3". If Audio_link is still empty here, this fails and the link's
				// arrival prepares the chapter.
				mPlayer.setDataSource(Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
						+Constant.Silideup_position + ".mp3");
				Log.e("songs",Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
						+Constant.Silideup_position + ".mp3");
				Log.e("songs",oldaudio);
				Log.e("position",String.valueOf(Constant.Silideup_position));
			} catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// The prepare finishes in the background, and the listener set below starts
				// playback. If setDataSource failed, this call throws IllegalStateException and
				// the spinner is hidden, as no callback arrives.
				mPlayer.prepareAsync();
			} catch (IllegalStateException e) {
				loading_hide();
			}
			mPlayer.setOnErrorListener(errorListener);

			// When the track is ready: start, enable waveform capture, mark flag, hide the
			// spinner, seed the timing fields, and begin the 100 ms refresh loop.
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					mVisualizer.setEnabled(true);
					flag = true;
					loading_hide();
					seekbar.setClickable(false);
					finalTime = mp.getDuration();
					startingTime = mp.getCurrentPosition();
					// While playing, each tick copies position and duration into the seek bar and
					// both labels and reposts itself. It also registers the seek listener again on
					// every tick. Once playback stops, one last tick redraws the stored values and
					// the loop ends.
					Runnable updateSeekBarTime = new Runnable() {
						public void run() {
							// get current position
							if (mPlayer.isPlaying()) {
								startingTime = mPlayer.getCurrentPosition();
								finalTime = mPlayer.getDuration();
								oneTimeOnly = 0;
								oneTimeOnly = 1;
								// set seekbar progress
								seekbar.setProgress((int) startingTime);
								seekbar.setMax((int) finalTime);

								double timeRemaining = finalTime - startingTime;
								// Formats as minutes, then leftover seconds without zero padding.
								// For example, 125000 ms gives 2 minutes and 125-120 = 5 seconds,
								// shown as "2:5".
								timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
										TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
								first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
										TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
								// repeat yourself that again in 100 miliseconds
								durationHandler.postDelayed(this, 100);
								// Only changes made by the user's finger reach seekTo. Progress
								// set by the refresh tick itself arrives with fromUser false and
								// is ignored.
								seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
									@Override
									public void onProgressChanged(SeekBar seekBar, int progress,
																  boolean fromUser) {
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

			// Works out the next chapter, rebuilds the grid, and then either wraps to chapter 1 or
			// plays the next file on the same player.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {


					flag = true;
					loading_hide();

					// After a wrap (completeListener == 1) chapter 1 has just played, so the next
					// is clicked_pos 1, Silideup_position 2. Otherwise clicked_pos
					// post-increments, with the old value going to Constant.media. For example,
					// clicked_pos 3 becomes 4 and Silideup_position becomes 5.
					if(completeListener==1)
					{
						Constant.clicked_pos = 1;
						Constant.Silideup_position=Constant.clicked_pos+1;
						completeListener=0;
					}
					else
					{
						Constant.media = Constant.clicked_pos++;
						Constant.Silideup_position=Constant.clicked_pos+1;
					}
					recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
					layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
					recyclerView2.setLayoutManager(layoutManager2);
					adapter2 = new Testament_new_chapterAdapter();
					recyclerView2.setAdapter(adapter2);
					recyclerView2.setVisibility(View.VISIBLE);

					// A value one past the last chapter means the list is exhausted. The player is
					// stopped and completeListener restarts at chapter 1.
					if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()+1))
					{
						if (mPlayer != null) {
							mPlayer.stop();
							completeListener();
						}
					}
					else
					{

						Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
						String database = Constant.notification_pref.getString("sql_database", "");
						String language = Constant.notification_pref.getString("sql_language", "");
						String table = Constant.notification_pref.getString("sql_table", "");
						Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
						Constant.set_notification_permission = Constant.notification_pref.edit();
						// Here Silideup_position is already the next chapter, so index
						// Silideup_position-1 is that chapter's list entry.
						Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(Constant.Silideup_position-1).get("id"));
						Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
						Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.Silideup_position-1));
						Constant.set_notification_permission.putString("sql_language", language);
						Constant.set_notification_permission.putString("sql_title", Constant.title_name);
						Constant.set_notification_permission.putString("sql_database", database);
						Constant.set_notification_permission.putString("sql_table", table);
						Constant.set_notification_permission.commit();
						String path = Constant.Audio_link+ language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3";
						Log.e("path", Constant.Audio_link + language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3");
						Log.e("son",oldaudio);
						// playAudio reuses this player. This completion listener stays attached, so
						// the chain keeps advancing file by file.
						playAudio(path, Constant.title_name, Constant.Silideup_position);
					}
				}
			});
		}
		else {
			toastsettext("No Internet Connection");
		}

	}

	/**
	 * Plays path on the existing player. It resets the player, prepares it in the background and
	 * shows title plus i; once prepared, it starts and runs its own refresh loop. If the chapter
	 * can't be loaded, the play button shows again. Silideup_position is set to i, the chapter
	 * it plays, as the forward, backward and play taps expect.
	 */
	private void playAudio(String path, String title_name, int i) {
		Constant.Silideup_position = i;
		try{
			// reset returns the player to the idle state so that setDataSource can be called again
			// on a used player.
			mPlayer.reset();
			mPlayer.setDataSource(path);
			// The stream is prepared off the main thread, and the listener set below starts it.
			mPlayer.prepareAsync();
			title_chapter.setText(title_name+" "+i);
			// Same refresh loop as in onPrepared, except that the seek listener calls seekTo on
			// mPlayer rather than on the callback's player argument.
			Runnable updateSeekBarTime = new Runnable() {
				public void run() {
					// get current position
					if (mPlayer.isPlaying()) {
						startingTime = mPlayer.getCurrentPosition();
						finalTime = mPlayer.getDuration();
						oneTimeOnly = 0;
						oneTimeOnly = 1;
						// set seekbar progress
						seekbar.setProgress((int) startingTime);
						seekbar.setMax((int) finalTime);

						double timeRemaining = finalTime - startingTime;
						timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
								TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
						first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
								TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
						// repeat yourself that again in 100 miliseconds
						durationHandler.postDelayed(this, 100);
						seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
							@Override
							public void onProgressChanged(SeekBar seekBar, int progress,
														  boolean fromUser) {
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


			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					durationHandler.postDelayed(updateSeekBarTime, 100);
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
			play.setVisibility(View.VISIBLE);
			pause.setVisibility(View.GONE);
		}
	}
	/**
	 * Fetches the audio base link when a network is available. It shows a non-cancelable spinner,
	 * but only if none exists, and requests url on a new thread. The "audio_link" string from the
	 * JSON response is then handed to the UI thread.
	 */
	public void oldtestament_audio_link(final String url)
	{
		ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

		if(networkInfo!=null && networkInfo.isConnected() == true)
		{
			if(progress==null){
				progress = new ProgressDialog(this, R.style.MyTheme);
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
					try{	
						final WebClient webClient = new WebClient();
						try {
							// doGetReq's response must be a JSON object with an "audio_link"
							// string. A failed request or a missing key is printed, the dialog is
							// dismissed and the link stays empty.
							final String getRes = webClient.doGetReq(url);
							final JSONObject obj = new JSONObject(getRes);
							obj.getInt("status");

							final String audio_link = obj.getString("audio_link");
							// Posted to the UI thread because the dialog must be dismissed there.
							// The link is assigned in the same step, so readers on the UI thread
							// see it only after the dialog is gone.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(progress!=null)
									{
										if(progress.isShowing())
										{
											progress.dismiss();
											progress=null;
										}
									}
									Constant.Audio_link = audio_link;
									// The chapter's player is still idle without the link.
									try {
										mPlayer.setDataSource(Constant.Audio_link + getSharedPreferences("sql_language1", MODE_PRIVATE).getString("sql_language", "")
												+ "/" + oldaudio + "/" + Constant.Audioid + "/" + Constant.Silideup_position + ".mp3");
										mPlayer.prepareAsync();
									} catch (IOException | IllegalStateException e) {
										e.printStackTrace();
									}
								}
							});
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(progress!=null)
									{
										if(progress.isShowing())
										{
											progress.dismiss();
											progress=null;
										}
									}
								}
							});
						}

					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}).start();
		}else{
			toastsettext("No Internet Connection");
		}
	}
	/**
	 * Shows msg in the custom toast layout, centered vertically, for the short duration.
	 */
	public void toastsettext(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, (ViewGroup)findViewById(R.id.toast_rl));
		TextView txt = (TextView) layout.findViewById(R.id.toast_txt);
		txt.setText(msg);
		Toast tst = new Toast(SqlLite_SlideUpActivity.this);
		tst.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		tst.setDuration(Toast.LENGTH_SHORT);
		tst.setView(layout);
		tst.show();
	}
	/**
	 * Dismisses the spinner from loading_fun if it is showing. Calling this before loading_fun has
	 * ever run throws NullPointerException, because prg_bar is still null.
	 */
	private void loading_hide() {

		if (prg_bar.isShowing()) {
			prg_bar.dismiss();
			prg_bar.cancel();
		}
	}
	/**
	 * Each call builds and shows a new non-cancelable spinner and replaces prg_bar. loading_hide
	 * only reaches the latest one.
	 */
	private void loading_fun() {

		prg_bar = new ProgressDialog(SqlLite_SlideUpActivity.this,R.style.MyTheme);
		prg_bar.setMessage("");
		prg_bar.setIndeterminate(true);
		prg_bar.setCancelable(false);
		prg_bar.setMax(100);
		prg_bar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		prg_bar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.loader));
		prg_bar.show();

	}
	/**
	 * Each onPause replaces the call-state listener with a new one, which stays registered until
	 * the next onPause or onDestroy. Ringing or an active call pauses playback.
	 * An idle state either resumes playback or, when Tele_Audio_Stop is not 1, marks it 1 and
	 * pauses; the report that comes on registration only marks it 1.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		class MyPhoneStateListener extends PhoneStateListener {
			boolean registered = false;

			@Override

			public void onCallStateChanged(int state, String incomingNumber) {
				super.onCallStateChanged(state, incomingNumber);

				if( state == TelephonyManager.CALL_STATE_RINGING)
				{  
					if( (mPlayer!=null) && mPlayer.isPlaying()) 
					{
						mPlayer.pause();
					}
				}
				if(state == TelephonyManager.CALL_STATE_OFFHOOK)
				{
					if( (mPlayer!=null) && mPlayer.isPlaying()) 
					{
						mPlayer.pause();
					}
				}
				//when Idle i.e no call

				if(state == TelephonyManager.CALL_STATE_IDLE) 
				{

					// Tele_Audio_Stop is cleared to 0 by the toolbar arrow, the back key and the
					// play button's end-of-list branch. It is set to 1 by the idle branch below,
					// so a later idle callback takes this resume path; the report that comes on
					// registration is the current state, not a call ending, and never resumes.
					if(Constant.Tele_Audio_Stop== 1 && registered) {

						if(mPlayer!=null) {
							// Audio_pause is 1 after the play button and 0 after the pause button
							// or the end of the list. Playback resumes only if the user last
							// pressed play.
							if (Constant.Audio_pause == 1) {
								mPlayer.start();
								// If the activity is already finishing, the visualizer and player
								// are released, mPlayer is set to null and nothing more is done.
								if(isFinishing()) {
									if(mPlayer!=null) {
										mVisualizer.release();
										mPlayer.release();
										mPlayer = null;
									}
									return;
								}
							}
							finalTime = mPlayer.getDuration();
							startingTime = mPlayer.getCurrentPosition();

							// Restarts the 100 ms refresh loop after resuming, without registering
							// a seek listener.
							Runnable updateSeekBarTime = new Runnable() {
								public void run() {
									// get current position
									if (mPlayer.isPlaying()) {
										startingTime = mPlayer.getCurrentPosition();
										finalTime = mPlayer.getDuration();
										oneTimeOnly = 0;
										oneTimeOnly = 1;
										// set seekbar progress
										seekbar.setProgress((int) startingTime);
										seekbar.setMax((int) finalTime);

										double timeRemaining = finalTime - startingTime;
										timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
												TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
										first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
												TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
										// repeat yourself that again in 100 miliseconds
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

						// Marks the idle state as seen, so the next idle callback takes the resume
						// branch above. The report on registration leaves the audio as it is.
						Constant.Tele_Audio_Stop =1;
						if(registered && (mPlayer!=null) && mPlayer.isPlaying()) 
						{
							mPlayer.pause();
						}
					}

				}
				registered = true;
			}
		}
		if (phoneStateListener != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		phoneStateListener = new MyPhoneStateListener();
		telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Unregisters the call-state listener, ends the refresh loop and releases the visualizer and
	 * the player.
	 */
	@Override
	protected void onDestroy() {
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		durationHandler.removeCallbacksAndMessages(null);
		if (mPlayer != null) {
			mVisualizer.release();
			mPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * finish is called instead of the default back handling. The call-state flag is cleared and
	 * Silideup_position is reset to 0 so that the next screen sees no current chapter.
	 */
	@Override
	public void onBackPressed() {
		  finish();
		  
		Constant.Tele_Audio_Stop =0;
		if( (mPlayer!=null) && mPlayer.isPlaying()) 
	    {
			mPlayer.stop();
	     }
		Constant.Silideup_position=0;
	}
	
	/**
	 * Captures waveform data from the current mPlayer's audio session at the largest capture size
	 * and half the maximum capture rate. Waveform is on and FFT off, and each capture is passed to
	 * mVisualizerView. mPlayer must already be assigned, and capture stays off until onPrepared
	 * enables it. The previous chapter's visualizer is released first.
	 */
	private void setupVisualizerFxAndUI() {

        if (mVisualizer != null) {
            mVisualizer.release();
        }
        mVisualizer = new Visualizer(mPlayer.getAudioSessionId());
        mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);

        // Feed the captured waveform to the visualizer view.
        mVisualizer.setDataCaptureListener(
                new Visualizer.OnDataCaptureListener() {
                    public void onWaveFormDataCapture(Visualizer visualizer,
                            byte[] bytes, int samplingRate) {
                        mVisualizerView.updateVisualizer(bytes);
                    }

					@Override
					public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {

					}
				}, Visualizer.getMaxCaptureRate() / 2, true, false);
    }

	/**
	 * Gives the grid one cell per entry of Constant.sql_testament_1_chapter, each cell inflated
	 * from visualize_view with no per-cell data. Binding is also where the shared forward,
	 * backward, pause and play buttons get their click listeners.
	 */
	class Testament_new_chapterAdapter extends RecyclerView.Adapter<Testament_new_chapterAdapter.ViewHolder_new_chapter> {

		public Testament_new_chapterAdapter() {
		}

		/**
		 * Holds only the inflated view. Nothing in a cell is looked up or changed later.
		 */
		class ViewHolder_new_chapter extends RecyclerView.ViewHolder {

			public ViewHolder_new_chapter(View itemView) {
				super(itemView);
			}

		}

		@Override
		public ViewHolder_new_chapter onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visualize_view, parent, false);
			final ViewHolder_new_chapter Viewholder = new ViewHolder_new_chapter(view);

			return Viewholder;
		}

		@Override
		public void onBindViewHolder(final ViewHolder_new_chapter holder, final int position)
		{

			Constant.sql_testament_1_chapter.get(position).get("chapter").replace(" ","").substring(0, 2);
			// 1-based number of the bound cell. The buttons are shared by all cells, so the
			// listeners below store the id of the chapter they play, not of this cell.
			final int index = position+1;


			// Forward tap: with no player it shows "Please Choose Chapter". At the last chapter
			// (size) or one past it (size+1), playback wraps to chapter 1 through
			// completeListener. Otherwise the next chapter is loaded on a new player, the same way
			// onCreate does it.
			forword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {


					// Clearing flag makes the new chapter show the loading spinner before it is
					// prepared.
					flag = false;
					if (mPlayer != null) {
						mVisualizer.setEnabled(false);
						if (mPlayer != null) {
							if (mPlayer.isPlaying()) {
								mPlayer.stop();
								mVisualizer.setEnabled(false);
							}
						}
						if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()))
						{
							if (mPlayer != null) {
								mPlayer.stop();
								mVisualizer.setEnabled(false);
								completeListener();
							}
						}
						else if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()+1))
						{
							if (mPlayer != null) {
								mPlayer.stop();
								mVisualizer.setEnabled(false);
								completeListener();
							}
						}
						else
						{

					play = (ImageView) findViewById(R.id.play);
					pause = (ImageView) findViewById(R.id.pause);
					play.setVisibility(View.GONE);
					pause.setVisibility(View.VISIBLE);

					ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo=ConnectionManager.getActiveNetworkInfo();

					if (networkInfo!=null && networkInfo.isConnected()==true )
					{

						recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
						layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
						recyclerView2.setLayoutManager(layoutManager2);
						adapter2 = new Testament_new_chapterAdapter();
						recyclerView2.setAdapter(adapter2);
						recyclerView2.setVisibility(View.VISIBLE);


						first_timer = (TextView) findViewById(R.id.first_timer);
						timer = (TextView) findViewById(R.id.timer);
						seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);

						seekbar.setThumbColor(Color.WHITE);
						seekbar.setProgressColor(Color.WHITE);
						seekbar.setProgressBackgroundColor(Color.BLUE);
						seekbar.setThumbAlpha(128);  // transparency value 0 to 255 255 == none transparent
						if (mPlayer != null) {

							if (mPlayer.isPlaying()) {
								mPlayer.stop();
								mVisualizer.setEnabled(false);
							}
							mPlayer.release();
						}
						mPlayer = new MediaPlayer();
						try {
							if(!flag) {
								loading_fun();
							}

							mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

							setupVisualizerFxAndUI();


							// After setForword, value_check 1 moves straight to clicked_pos 1 and
							// Silideup_position 2 and clears the flag. Otherwise clicked_pos
							// post-increments and Silideup_position = clicked_pos + 1. For
							// example, clicked_pos 2 becomes 3 and chapter 4 plays.
							if(value_check==1)
							{

									Constant.Silideup_position = 1;
									Constant.clicked_pos = 1;
									value_check=0;
								Constant.Silideup_position = Constant.clicked_pos + 1;

							}
							else {
								Constant.forwardaudio = Constant.clicked_pos++;
								Constant.Silideup_position = (Constant.clicked_pos + 1);
								completeListener=0;
							}
							title_chapter.setText(Constant.title_name + "  " + Constant.Silideup_position);
							Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
							String database = Constant.notification_pref.getString("sql_database", "");
							String language = Constant.notification_pref.getString("sql_language", "");
							String table = Constant.notification_pref.getString("sql_table", "");
							Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
							Constant.set_notification_permission = Constant.notification_pref.edit();
							// Stores the id and the zero-based index of the chapter just chosen.
							Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(Constant.Silideup_position-1).get("id"));
							Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
							Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.Silideup_position-1));
							Constant.set_notification_permission.putString("sql_language", language);
							Constant.set_notification_permission.putString("sql_title", Constant.title_name);
							Constant.set_notification_permission.putString("sql_database", database);
							Constant.set_notification_permission.putString("sql_table", table);
							Constant.set_notification_permission.commit();
							mPlayer.setDataSource(Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
									+Constant.Silideup_position + ".mp3");
							Log.e("songs",Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
									+Constant.Silideup_position + ".mp3");
							Log.e("songs",oldaudio);
							Log.e("position",String.valueOf(Constant.Silideup_position));
						} catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							mPlayer.prepareAsync();
						} catch (IllegalStateException e) {
							loading_hide();
						}
						mPlayer.setOnErrorListener(errorListener);

						// Same start sequence as in onCreate: start, enable capture, set flag,
						// hide the spinner, then run the 100 ms refresh loop with a user-only seek
						// listener.
						mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								mVisualizer.setEnabled(true);
								flag = true;
								loading_hide();
								seekbar.setClickable(false);
								finalTime = mp.getDuration();
								startingTime = mp.getCurrentPosition();
								Runnable updateSeekBarTime = new Runnable() {
									public void run() {
										// get current position
										if (mPlayer.isPlaying()) {
											startingTime = mPlayer.getCurrentPosition();
											finalTime = mPlayer.getDuration();
											oneTimeOnly = 0;
											oneTimeOnly = 1;
											// set seekbar progress
											seekbar.setProgress((int) startingTime);
											seekbar.setMax((int) finalTime);

											double timeRemaining = finalTime - startingTime;
											timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
													TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
											first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
													TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
											// repeat yourself that again in 100 miliseconds
											durationHandler.postDelayed(this, 100);
											seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
												@Override
												public void onProgressChanged(SeekBar seekBar, int progress,
																			  boolean fromUser) {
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

						// Only one past the last chapter (size+1) ends the list and wraps to
						// chapter 1, so the last chapter plays too.
						mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								flag = true;
								loading_hide();
								if(completeListener==1)
								{
									Constant.clicked_pos = 1;
									Constant.Silideup_position=Constant.clicked_pos+1;
									completeListener=0;
								}
								else
								{
									Constant.media = Constant.clicked_pos++;
									Constant.Silideup_position=Constant.clicked_pos+1;
								}
								// Capture is turned off before the player moves to the next file
								// or wraps.
								mVisualizer.setEnabled(false);
								recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
								layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
								recyclerView2.setLayoutManager(layoutManager2);
								adapter2 = new Testament_new_chapterAdapter();
								recyclerView2.setAdapter(adapter2);
								recyclerView2.setVisibility(View.VISIBLE);

								if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()+1))
								{
									if (mPlayer != null) {
										mPlayer.stop();
										completeListener();
									}
								}
								else if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()+1))
								{
									if (mPlayer != null) {
										mPlayer.stop();
										completeListener();
									}
								}
								else
								{

									Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
									String database = Constant.notification_pref.getString("sql_database", "");
									String language = Constant.notification_pref.getString("sql_language", "");
									String table = Constant.notification_pref.getString("sql_table", "");
									Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
									Constant.set_notification_permission = Constant.notification_pref.edit();
									Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(Constant.Silideup_position-1).get("id"));
									Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
									Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.Silideup_position-1));
									Constant.set_notification_permission.putString("sql_language", language);
									Constant.set_notification_permission.putString("sql_title", Constant.title_name);
									Constant.set_notification_permission.putString("sql_database", database);
									Constant.set_notification_permission.putString("sql_table", table);
									Constant.set_notification_permission.commit();
									String path = Constant.Audio_link+ language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3";

									Log.e("path", Constant.Audio_link + language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3");
									Log.e("son",oldaudio);
									playAudio(path, Constant.title_name, Constant.Silideup_position);
								}
							}
						});
					}
					else {
						toastsettext("No Internet Connection");
					}
						}}
					else {
						Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Backward tap: with no player it shows "Please Choose Chapter". At chapter 1 it
			// pauses at the start, zeroes the seek bar and timers, shows the play button and
			// "Minimum Chapter Reached", so that play starts chapter 1 again. Otherwise it steps
			// back one chapter on a new player.
			backword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					flag = false;
					if (mPlayer != null) {
						mVisualizer.setEnabled(false);

						if (mPlayer != null) {
							if (mPlayer.isPlaying()) {

								mVisualizer.setEnabled(false);
								mPlayer.pause();

							}
						}
						if( Constant.Silideup_position==1)
						{
							if (mPlayer != null) {
								mPlayer.pause();
								mPlayer.seekTo(0);
								mVisualizer.setEnabled(false);
							}


							seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
							seekbar.setProgress(0);
							seekbar.setMax(0);
							play =(ImageView)findViewById(R.id.play) ;
							play.setVisibility(View.VISIBLE);
							pause=(ImageView)findViewById(R.id.pause);
							pause.setVisibility(View.GONE);
							first_timer = (TextView) findViewById(R.id.first_timer);
							timer = (TextView) findViewById(R.id.timer);
							first_timer.setText("0:0");
							timer.setText("0:0");
							Toast.makeText(getApplicationContext(),"Minimum Chapter Reached",Toast.LENGTH_SHORT).show();
						}
						else
						{
					play = (ImageView) findViewById(R.id.play);
					pause = (ImageView) findViewById(R.id.pause);
					play.setVisibility(View.GONE);
					pause.setVisibility(View.VISIBLE);

					ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo=ConnectionManager.getActiveNetworkInfo();

					if (networkInfo != null && networkInfo.isConnected() == true)
					{

						recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
						layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
						recyclerView2.setLayoutManager(layoutManager2);
						adapter2 = new Testament_new_chapterAdapter();
						recyclerView2.setAdapter(adapter2);
						recyclerView2.setVisibility(View.VISIBLE);

						// Post-decrement, with the old value going to Constant.forwardaudio. For
						// example, clicked_pos 4 becomes 3 and, two steps further on,
						// Silideup_position becomes 4.
						Constant.forwardaudio = Constant.clicked_pos--;
						completeListener=0;
						first_timer = (TextView) findViewById(R.id.first_timer);
						timer = (TextView) findViewById(R.id.timer);
						seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);
						seekbar.setThumbColor(Color.WHITE);
						seekbar.setProgressColor(Color.WHITE);
						seekbar.setProgressBackgroundColor(Color.BLUE);
						seekbar.setThumbAlpha(128);  // transparency value 0 to 255 255 == none transparent
						if (mPlayer != null) {
							if (mPlayer.isPlaying()) {
								mPlayer.stop();
								mVisualizer.setEnabled(false);
							}
							mPlayer.release();
						}
						mPlayer = new MediaPlayer();
						try {
							if(!flag) {
								loading_fun();
							}

							mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

							// Set before the visualizer is attached and before the title and URL
							// are built, so all three use the previous chapter's number.
							Constant.Silideup_position = Constant.clicked_pos + 1;
							setupVisualizerFxAndUI();
							title_chapter.setText(Constant.title_name + "  " + Constant.Silideup_position);
							Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
							String database = Constant.notification_pref.getString("sql_database", "");
							String language = Constant.notification_pref.getString("sql_language", "");
							String table = Constant.notification_pref.getString("sql_table", "");
							Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
							Constant.set_notification_permission = Constant.notification_pref.edit();
							Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(Constant.Silideup_position-1).get("id"));
							Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
							Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.Silideup_position-1));
							Constant.set_notification_permission.putString("sql_language", language);
							Constant.set_notification_permission.putString("sql_title", Constant.title_name);
							Constant.set_notification_permission.putString("sql_database", database);
							Constant.set_notification_permission.putString("sql_table", table);
							Constant.set_notification_permission.commit();
							mPlayer.setDataSource(Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
									+Constant.Silideup_position + ".mp3");
							Log.e("songs",Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
									+Constant.Silideup_position + ".mp3");
							Log.e("position",String.valueOf(Constant.Silideup_position));
						} catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							mPlayer.prepareAsync();
						} catch (IllegalStateException e) {
							loading_hide();
						}
						mPlayer.setOnErrorListener(errorListener);

						// Here flag is set before capture is enabled. Otherwise this matches the
						// forward tap's prepared callback.
						mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								flag = true;
								mVisualizer.setEnabled(true);
								loading_hide();
								seekbar.setClickable(false);
								finalTime = mp.getDuration();
								startingTime = mp.getCurrentPosition();
								Runnable updateSeekBarTime = new Runnable() {
									public void run() {
										// get current position
										if (mPlayer.isPlaying()) {
											startingTime = mPlayer.getCurrentPosition();
											finalTime = mPlayer.getDuration();
											oneTimeOnly = 0;
											oneTimeOnly = 1;
											// set seekbar progress
											seekbar.setProgress((int) startingTime);
											seekbar.setMax((int) finalTime);

											double timeRemaining = finalTime - startingTime;
											timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
													TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
											first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
													TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
											// repeat yourself that again in 100 miliseconds
											durationHandler.postDelayed(this, 100);
											seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
												@Override
												public void onProgressChanged(SeekBar seekBar, int progress,
																			  boolean fromUser) {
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

						// Completion after a backward step advances the same way as the other
						// chains. Only one past the last chapter (size+1) triggers the wrap.
						mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								flag = true;
								loading_hide();

								if(completeListener==1)
								{
									Constant.clicked_pos = 1;
									Constant.Silideup_position=Constant.clicked_pos+1;
									completeListener=0;
								}
								else
								{
									Constant.media = Constant.clicked_pos++;
									Constant.Silideup_position=Constant.clicked_pos+1;
								}
								recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
								layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
								recyclerView2.setLayoutManager(layoutManager2);
								adapter2 = new Testament_new_chapterAdapter();
								recyclerView2.setAdapter(adapter2);
								recyclerView2.setVisibility(View.VISIBLE);

								if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()+1))
								{
									if (mPlayer != null) {
										mPlayer.stop();
										completeListener();
									}
								}
								else if( Constant.Silideup_position==(Constant.sql_testament_1_chapter.size()+1))
								{
									if (mPlayer != null) {
										mPlayer.stop();
										completeListener();
									}
								}
								else
								{

									Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
									String database = Constant.notification_pref.getString("sql_database", "");
									String language = Constant.notification_pref.getString("sql_language", "");
									String table = Constant.notification_pref.getString("sql_table", "");
									Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
									Constant.set_notification_permission = Constant.notification_pref.edit();
									Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(Constant.Silideup_position-1).get("id"));
									Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
									Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(Constant.Silideup_position-1));
									Constant.set_notification_permission.putString("sql_language", language);
									Constant.set_notification_permission.putString("sql_title", Constant.title_name);
									Constant.set_notification_permission.putString("sql_database", database);
									Constant.set_notification_permission.putString("sql_table", table);
									Constant.set_notification_permission.commit();
									String path = Constant.Audio_link+ language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3";
									Log.e("path", Constant.Audio_link + language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3");
									playAudio(path, Constant.title_name, Constant.Silideup_position);
								}
							}
						});
					}
					else {
						toastsettext("No Internet Connection");
					}}
					}
					else {
						Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Audio_pause 0 keeps the call-idle path from resuming playback. The buttons swap
			// before pausing, so the play button shows even if nothing was playing.
			pause.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Constant.Audio_pause =0;
					pause.setVisibility(View.GONE);
					play.setVisibility(View.VISIBLE);
					if( (mPlayer!=null) && mPlayer.isPlaying()) 
					{
						mPlayer.pause();
					}
				}
			});
			// Play tap: at the last chapter or one past it with no player, it clears the seek bar,
			// timers and both call flags and shows "Maximum Reached". With no player elsewhere it
			// asks for a chapter. Otherwise it marks Audio_pause 1, rebuilds the grid, starts (or
			// resumes) the player and restarts the refresh loop.
			play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (Constant.Silideup_position ==(Constant.sql_testament_1_chapter.size()+1) && mPlayer == null) {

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
					}
					else if (Constant.Silideup_position==Constant.sql_testament_1_chapter.size() && mPlayer == null) {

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
					}
			else {


				if (mPlayer != null)
				{

					// Audio_pause 1 lets an idle call state resume playback later in onPause's
					// listener.
					Constant.Audio_pause =1;
					if (mPlayer != null) {
						if (mPlayer.isPlaying()) {
							mPlayer.pause();
						}
					}
					recyclerView2=(RecyclerView)findViewById(R.id.recycleview);
					layoutManager2=new GridLayoutManager(getApplicationContext(),6,GridLayoutManager.VERTICAL ,false);
					recyclerView2.setLayoutManager(layoutManager2);
					adapter2 = new Testament_new_chapterAdapter();
					recyclerView2.setAdapter(adapter2);
					recyclerView2.setVisibility(View.VISIBLE);
					if( (mPlayer!=null)) 
					{
						mPlayer.start();
						play.setVisibility(View.GONE);
						pause.setVisibility(View.VISIBLE);
						// This refresh loop registers no seek listener. The listener from the last
						// playing tick, if any, stays attached to the seek bar.
						Runnable updateSeekBarTime = new Runnable() {
							public void run() {
								// get current position
								if (mPlayer.isPlaying()) {
									startingTime = mPlayer.getCurrentPosition();
									finalTime = mPlayer.getDuration();
									oneTimeOnly = 0;
									oneTimeOnly = 1;
									// set seekbar progress
									seekbar.setProgress((int) startingTime);
									seekbar.setMax((int) finalTime);

									double timeRemaining = finalTime - startingTime;
									timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
											TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
									first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
											TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
									// repeat yourself that again in 100 miliseconds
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
					Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();
				}
					}
				}
			});
		}

		/**
		 * With an empty chapter list no cell is ever bound. The forward, backward, pause and play
		 * buttons then never get click listeners.
		 */
		@Override
		public int getItemCount() {
			return Constant.sql_testament_1_chapter.size();
		}
	}
	/**
	 * Restarts at chapter 1: it sets completeListener so the next completion continues with
	 * chapter 2, clears clicked_pos, and stores chapter 1's id, last position "0" and "New" =
	 * "Old". It then plays "1.mp3" through playAudio, which leaves Silideup_position at 1.
	 * Callers stop the player before calling it.
	 */
	public void completeListener() {
		Constant.Silideup_position=1;
		completeListener=1;
		Constant.clicked_pos = 0;
		Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
		String database = Constant.notification_pref.getString("sql_database", "");
		String language = Constant.notification_pref.getString("sql_language", "");
		String table = Constant.notification_pref.getString("sql_table", "");
		Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
		Constant.set_notification_permission = Constant.notification_pref.edit();
		Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(0).get("id"));
		Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
		Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(0));
		Constant.set_notification_permission.putString("sql_language", language);
		Constant.set_notification_permission.putString("sql_title", Constant.title_name);
		Constant.set_notification_permission.putString("sql_database", database);
		Constant.set_notification_permission.putString("sql_table", table);
		Constant.set_notification_permission.putString("New", "Old");
		Constant.set_notification_permission.commit();

		String path = Constant.Audio_link+ language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3";
		Log.e("path", Constant.Audio_link + language + "/"+oldaudio+"/"+Constant.Audioid+"/"+Constant.Silideup_position+".mp3");
		Log.e("son",oldaudio);
		playAudio(path, Constant.title_name, Constant.Silideup_position);
	}
	/**
	 * Jumps to chapter set_position on a new player if one already exists, and otherwise only
	 * shows "Please Choose Chapter". It sets value_check so the next forward tap goes to chapter
	 * 2, and scrolls the grid to set_position-1. Its completion listener only hides the spinner,
	 * so playback does not continue past this chapter.
	 */
	public void setForword(int set_position)
	{

		if (mPlayer != null) {
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
			}

			value_check=1;
			Constant.Silideup_position = set_position;
			Constant.clicked_pos = 0;
			// The zero-based list index of set_position, whose id and index are stored.
			final int index = set_position - 1;
			play = (ImageView) findViewById(R.id.play);
			pause = (ImageView) findViewById(R.id.pause);
			play.setVisibility(View.GONE);
			pause.setVisibility(View.VISIBLE);

			ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo=ConnectionManager.getActiveNetworkInfo();

			if (networkInfo!=null && networkInfo.isConnected()==true )
			{

				first_timer = (TextView) findViewById(R.id.first_timer);
				timer = (TextView) findViewById(R.id.timer);
				seekbar = (SeekBarCompat) findViewById(R.id.materialSeekBar);

				seekbar.setThumbColor(Color.WHITE);
				seekbar.setProgressColor(Color.WHITE);
				seekbar.setProgressBackgroundColor(Color.BLUE);
				seekbar.setThumbAlpha(128);  // transparency value 0 to 255 255 == none transparent
				if (mPlayer != null) {

					if (mPlayer.isPlaying()) {
						mPlayer.stop();
					}
					mPlayer.release();
				}
				mPlayer = new MediaPlayer();
				try {
					if(!flag) {
						loading_fun();
					}
					mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

					// A new adapter binds cells again, which reattaches the button listeners. The
					// grid then scrolls to the zero-based index of set_position. For example,
					// chapter 7 scrolls to 6.
					adapter2 = new Testament_new_chapterAdapter();
					recyclerView2.setAdapter(adapter2);
					recyclerView2.getLayoutManager().scrollToPosition(Constant.Silideup_position-1);
					title_chapter.setText(Constant.title_name + "  " + Constant.Silideup_position);


					Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
					String database = Constant.notification_pref.getString("sql_database", "");
					String language = Constant.notification_pref.getString("sql_language", "");
					String table = Constant.notification_pref.getString("sql_table", "");
					Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
					Constant.set_notification_permission = Constant.notification_pref.edit();
					Constant.set_notification_permission.putString("sql_poition_audio", Constant.sql_testament_1_chapter.get(index).get("id"));
					Constant.set_notification_permission.putString("sql_folder_audio", Constant.Audioid);
					Constant.set_notification_permission.putString("sql_audio__last_position", String.valueOf(index));
					Constant.set_notification_permission.putString("sql_language", language);
					// "New" is written twice with the same value, so the second put has no further
					// effect.
					Constant.set_notification_permission.putString("New", "Old");
					Constant.set_notification_permission.putString("sql_title", Constant.title_name);
					Constant.set_notification_permission.putString("sql_database", database);
					Constant.set_notification_permission.putString("sql_table", table);
					Constant.set_notification_permission.putString("New", "Old");
					Constant.set_notification_permission.commit();



					mPlayer.setDataSource(Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
							+Constant.Silideup_position + ".mp3");
					Log.e("songs",Constant.Audio_link + language + "/"+oldaudio+"/" + Constant.Audioid + "/"
							+Constant.Silideup_position + ".mp3");
					Log.e("songs",oldaudio);
					Log.e("position",String.valueOf(Constant.Silideup_position));


				} catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					mPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					loading_hide();
				}
				mPlayer.setOnErrorListener(errorListener);

				// Unlike the other start paths, this one never calls setupVisualizerFxAndUI or
				// enables capture for the new player. It only starts playback, hides the spinner
				// and runs the refresh loop.
				mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						flag =true;
						loading_hide();
						seekbar.setClickable(false);
						finalTime = mp.getDuration();
						startingTime = mp.getCurrentPosition();
						Runnable updateSeekBarTime = new Runnable() {
							public void run() {
								// get current position
								if (mPlayer.isPlaying()) {
									startingTime = mPlayer.getCurrentPosition();
									finalTime = mPlayer.getDuration();
									oneTimeOnly = 0;
									oneTimeOnly = 1;
									// set seekbar progress
									seekbar.setProgress((int) startingTime);
									seekbar.setMax((int) finalTime);

									double timeRemaining = finalTime - startingTime;
									timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
											TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
									first_timer.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startingTime),
											TimeUnit.MILLISECONDS.toSeconds((long) startingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startingTime))));
									// repeat yourself that again in 100 miliseconds
									durationHandler.postDelayed(this, 100);
									seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
										@Override
										public void onProgressChanged(SeekBar seekBar, int progress,
																	  boolean fromUser) {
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
				// Ending here stops the sequence. Nothing advances the chapter counters or loads
				// another file, so the user must press forward or pick again.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {

						flag = true;
						loading_hide();

					}
				});
			}
			else {
				toastsettext("No Internet Connection");
			}}
		else {
			Toast.makeText(getApplicationContext(),"Please Choose Chapter",Toast.LENGTH_SHORT).show();
		}
	}
}
