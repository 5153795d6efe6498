package yuer.shopkv.com.shopkvyuer.view.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Plays one video URL with Android's MediaPlayer on a TextureView. Only one player plays at a
 * time: starting another releases the current one. A player may also cover the whole window
 * (startFullscreen); the back key closes it (backPress). The controls are drawn by the
 * subclass through onStateChanged/onProgress.
 */
public abstract class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

	public static final int SCREEN_LAYOUT_NORMAL = 0;
	public static final int SCREEN_WINDOW_FULLSCREEN = 2;

	public static final int STATE_NORMAL = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSE = 3;
	public static final int STATE_COMPLETE = 4;
	public static final int STATE_ERROR = 5;

	/** Whether a player in its normal place shows the full-screen button. */
	public static boolean isShowfullscreenButton = true;
	/** The screen's status bar tint, hidden while a player covers the window. */
	public static SystemBarTintManager isShowfulltintManager;

	private static JCVideoPlayer currentPlayer;
	private static JCVideoPlayer fullscreenPlayer;
	private static int savedOrientation;

	protected String url = "";
	protected String title = "";
	protected int screen = SCREEN_LAYOUT_NORMAL;
	protected int state = STATE_NORMAL;

	private final TextureView textureView;
	private MediaPlayer mediaPlayer;
	private Surface surface;
	private int seekOnStart = 0;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
				onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
				handler.postDelayed(this, 300);
			}
		}
	};

	public JCVideoPlayer(Context context) {
		this(context, null);
	}

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		textureView = new TextureView(context);
		textureView.setSurfaceTextureListener(this);
		addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** url to play; screen SCREEN_LAYOUT_NORMAL or SCREEN_WINDOW_FULLSCREEN; objects[0] a title. */
	public void setUp(String url, int screen, Object... objects) {
		if (this == currentPlayer) {
			release();
		}
		this.url = url == null ? "" : url;
		this.screen = screen;
		this.title = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
		setState(STATE_NORMAL);
	}

	/** Starts loading and then playing the url; another playing player stops. */
	public void startPlay() {
		if (currentPlayer != null && currentPlayer != this) {
			currentPlayer.release();
		}
		release();
		currentPlayer = this;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (seekOnStart > 0) {
					mp.seekTo(seekOnStart);
					seekOnStart = 0;
				}
				mp.start();
				setState(STATE_PLAYING);
				handler.post(progressTask);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				setState(STATE_COMPLETE);
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				setState(STATE_ERROR);
				return true;
			}
		});
		try {
			mediaPlayer.setDataSource(getContext(), Uri.parse(url));
			if (surface != null) {
				mediaPlayer.setSurface(surface);
			}
			setState(STATE_PREPARING);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			setState(STATE_ERROR);
		}
	}

	/** Play and pause by turns; a player that has not started, ended or failed starts over. */
	public void togglePlay() {
		if (state == STATE_PLAYING) {
			mediaPlayer.pause();
			setState(STATE_PAUSE);
		} else if (state == STATE_PAUSE) {
			mediaPlayer.start();
			setState(STATE_PLAYING);
			handler.post(progressTask);
		} else if (state != STATE_PREPARING) {
			startPlay();
		}
	}

	public void seekTo(int position) {
		if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
			mediaPlayer.seekTo(position);
		}
	}

	/** Stops playing and frees the MediaPlayer; the player shows its start state again. */
	public void release() {
		handler.removeCallbacks(progressTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (currentPlayer == this) {
			currentPlayer = null;
		}
		setState(STATE_NORMAL);
	}

	/** Continues this player's video in a full-window copy, from the same position. */
	public void startWindowFullscreen() {
		int position = mediaPlayer != null && state != STATE_PREPARING ? mediaPlayer.getCurrentPosition() : 0;
		release();
		JCVideoPlayer player = startFullscreen(getContext(), getClass(), url, title);
		if (player != null) {
			player.seekOnStart = position;
		}
	}

	private void setState(int state) {
		this.state = state;
		onStateChanged(state);
	}

	/** Shows the controls for the state (one of STATE_). */
	protected abstract void onStateChanged(int state);

	/** Shows the playing position; times in milliseconds. */
	protected abstract void onProgress(int position, int duration);

	/**
	 * Covers context's window with a new player of class clazz that plays url at once;
	 * objects[0] is a title. The back key (backPress) closes it.
	 */
	public static JCVideoPlayer startFullscreen(Context context, Class<? extends JCVideoPlayer> clazz, String url, Object... objects) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (fullscreenPlayer != null) {
			fullscreenPlayer.quitFullscreen();
		}
		JCVideoPlayer player;
		try {
			player = clazz.getConstructor(Context.class).newInstance(context);
		} catch (Exception e) {
			return null;
		}
		fullscreenPlayer = player;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (isShowfulltintManager != null) {
			isShowfulltintManager.setStatusBarTintEnabled(false);
		}
		savedOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
		player.startPlay();
		return player;
	}

	/** Closes the full-window player, if one is showing, and says whether it did. */
	public static boolean backPress() {
		if (fullscreenPlayer != null) {
			fullscreenPlayer.quitFullscreen();
			return true;
		}
		return false;
	}

	public static void releaseAllVideos() {
		if (currentPlayer != null) {
			currentPlayer.release();
		}
	}

	protected void quitFullscreen() {
		release();
		if (fullscreenPlayer == this) {
			fullscreenPlayer = null;
		}
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (getContext() instanceof Activity) {
			Activity activity = (Activity) getContext();
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.setRequestedOrientation(savedOrientation);
		}
		if (isShowfulltintManager != null) {
			isShowfulltintManager.setStatusBarTintEnabled(true);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
		surface = new Surface(texture);
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(surface);
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(null);
		}
		if (surface != null) {
			surface.release();
			surface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture texture) {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (fullscreenPlayer == this) {
			fullscreenPlayer = null;
		}
		if (currentPlayer == this) {
			release();
		}
	}

	/**
	 * Register with the accelerometer: turning the phone on its side while a video plays in its
	 * normal place continues it full screen.
	 */
	public static class JCAutoFullscreenListener implements SensorEventListener {
		private long lastAutoFullscreenTime = 0;

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			JCVideoPlayer player = currentPlayer;
			if (Math.abs(x) > 9 && Math.abs(y) < 3 && player != null && player.state == STATE_PLAYING
					&& player.screen == SCREEN_LAYOUT_NORMAL
					&& System.currentTimeMillis() - lastAutoFullscreenTime > 2000) {
				lastAutoFullscreenTime = System.currentTimeMillis();
				player.startWindowFullscreen();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}
}
