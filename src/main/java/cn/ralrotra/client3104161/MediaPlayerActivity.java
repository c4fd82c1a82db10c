/*
 * Streams the "url" extra through a MediaPlayer drawn on a SurfaceView. onCreate wires the play,
 * seek and close listeners and starts asynchronous preparation; PlayerPreparedListener takes over
 * once the player is ready. The static getters give those listeners the player, the views, a
 * single-thread scheduler and a main-thread handler. onDestroy stops the scheduler and clears the
 * handler before releasing the player.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlayerPreparedListener;

/**
 * Plays the media file of the extra "url": play and pause, a seek bar, and the time played.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	private MediaPlayer player;
	private ImageView playButton;
	private View loadingView;
	private TextView timeText;
	private TextView titleText;
	private SeekBar progressBar;
	/**
	 * A single thread, so scheduled tasks never overlap; shut down in onDestroy.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Created on the main thread, so its posts run where the views may be touched.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.media_play);
		loadingView = findViewById(R.id.media_loading);
		timeText = (TextView) findViewById(R.id.media_time);
		titleText = (TextView) findViewById(R.id.media_title);
		progressBar = (SeekBar) findViewById(R.id.media_seek);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);

		player = new MediaPlayer();
		player.setOnPreparedListener(new PlayerPreparedListener(this));
		try {
			player.setDataSource(getIntent().getStringExtra("url"));
			// Returns at once; playback waits for the prepared listener.
			player.prepareAsync();
		} catch (Exception e) {
			// A bad or missing URL makes setDataSource throw; the user sees a network error and
			// the screen closes.
			Toast.makeText(this, R.string.prompt_network_error, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops scheduled work first, then drops queued posts, so nothing touches the player after
		// release.
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		player.release();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The video draws only once a surface exists; before that, playback has no display.
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the surface as it goes away, so the player does not render to a dead surface.
		player.setDisplay(null);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	/** Milliseconds as minutes and seconds, e.g. 75000 as "01:15". */
	public static String formatTime(int ms) {
		int seconds = ms / 1000;
		// Whole seconds split into minutes and seconds, with minutes not capped at 59. For
		// example, 3725000 gives 3725 seconds, shown as "62:05".
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
