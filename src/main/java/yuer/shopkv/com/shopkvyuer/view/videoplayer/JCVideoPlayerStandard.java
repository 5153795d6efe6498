/*
 * Builds the standard controls in code and stacks them in the FrameLayout above the TextureView
 * that the parent adds first. onStateChanged sets each control's visibility and label for the
 * player state. onProgress, called about every 300 ms by the parent while playing or paused, fills
 * in the seek bar and the two times. Taps go to the parent's togglePlay, startWindowFullscreen and
 * backPress. The tracking flag connects the seek bar's listener to onProgress.
 */
package yuer.shopkv.com.shopkvyuer.view.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * JCVideoPlayer with its controls: a cover picture (thumbImageView) and a start button before
 * playing, a loading spinner, a bottom bar with time, seek bar and 全屏 button, and, full
 * screen, a top bar with 返回 and the title. A tap on the video shows or hides the bars.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

	public ImageView thumbImageView;
	private TextView startButton;
	private ProgressBar loadingBar;
	private LinearLayout topBar;
	private TextView titleTxt;
	private LinearLayout bottomBar;
	private TextView currentTxt;
	private TextView totalTxt;
	private SeekBar seekBar;
	private TextView fullscreenBtn;
	private boolean tracking = false;

	public JCVideoPlayerStandard(Context context) {
		this(context, null);
	}

	public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// This is 8 dp in pixels, used as the padding of both bars.
		int pad = (int) (8 * density);

		thumbImageView = new ImageView(context);
		thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The cover is added after the parent's TextureView, so while it is visible it hides the
		// video.
		addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		loadingBar = new ProgressBar(context);
		loadingBar.setVisibility(GONE);
		addView(loadingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		startButton = new TextView(context);
		startButton.setTextColor(Color.WHITE);
		startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		startButton.setGravity(Gravity.CENTER);
		GradientDrawable round = new GradientDrawable();
		round.setShape(GradientDrawable.OVAL);
		round.setColor(0x99000000);
		// The button's background is a translucent black circle behind its text label.
		startButton.setBackgroundDrawable(round);
		int size = (int) (56 * density);
		addView(startButton, new LayoutParams(size, size, Gravity.CENTER));

		topBar = new LinearLayout(context);
		topBar.setGravity(Gravity.CENTER_VERTICAL);
		topBar.setBackgroundColor(0x66000000);
		topBar.setPadding(pad, pad, pad, pad);
		TextView backBtn = barText(context, "返回");
		titleTxt = barText(context, "");
		topBar.addView(backBtn);
		topBar.addView(titleTxt, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		bottomBar = new LinearLayout(context);
		bottomBar.setGravity(Gravity.CENTER_VERTICAL);
		bottomBar.setBackgroundColor(0x66000000);
		bottomBar.setPadding(pad, pad, pad, pad);
		currentTxt = barText(context, "00:00");
		seekBar = new SeekBar(context);
		totalTxt = barText(context, "00:00");
		fullscreenBtn = barText(context, "全屏");
		bottomBar.addView(currentTxt);
		bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		bottomBar.addView(totalTxt);
		bottomBar.addView(fullscreenBtn);
		addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		startButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlay();
			}
		});
		thumbImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlay();
			}
		});
		// This takes taps on the player that no control handles, and shows or hides the bars. The
		// top bar is shown only full screen. The start button stays visible whenever the video is
		// not playing. For example, while playing with the bars shown, a tap hides the bottom bar,
		// the top bar and the start button.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean show = bottomBar.getVisibility() != VISIBLE;
				bottomBar.setVisibility(show ? VISIBLE : GONE);
				topBar.setVisibility(show && screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
				startButton.setVisibility(show || state != STATE_PLAYING ? VISIBLE : GONE);
			}
		});
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// backPress closes the player that covers the window; the top bar holding this
				// button is visible only in that full-window copy.
				backPress();
			}
		});
		fullscreenBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startWindowFullscreen();
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				// While the thumb is being dragged, onProgress leaves the bar and times alone, so
				// the progress updates don't pull the thumb back.
				tracking = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				tracking = false;
				// The seek happens only when the thumb is let go, and the parent ignores it unless
				// the video is playing or paused.
				seekTo(bar.getProgress());
			}
		});
		// This sets the controls for the starting state: cover and start button shown, bars and
		// spinner hidden, and both times at 00:00.
		onStateChanged(STATE_NORMAL);
	}

	private static TextView barText(Context context, String text) {
		TextView txt = new TextView(context);
		txt.setText(text);
		txt.setTextColor(Color.WHITE);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
		txt.setPadding(pad, 0, pad, 0);
		return txt;
	}

	@Override
	protected void onStateChanged(int state) {
		boolean fullscreen = screen == SCREEN_WINDOW_FULLSCREEN;
		titleTxt.setText(title);
		topBar.setVisibility(fullscreen ? VISIBLE : GONE);
		// isShowfullscreenButton is static, so changing it affects every player in its normal
		// place from its next state change.
		fullscreenBtn.setVisibility(!fullscreen && isShowfullscreenButton ? VISIBLE : GONE);
		loadingBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
		thumbImageView.setVisibility(state == STATE_NORMAL || state == STATE_COMPLETE || state == STATE_ERROR ? VISIBLE : GONE);
		bottomBar.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? VISIBLE : GONE);
		startButton.setVisibility(state == STATE_PREPARING ? GONE : VISIBLE);
		// The label is 暂停 (pause) while playing, 重试 (retry) after an error, and 播放 (play)
		// otherwise.
		startButton.setText(state == STATE_PLAYING ? "暂停" : state == STATE_ERROR ? "重试" : "播放");
		if (state == STATE_NORMAL) {
			onProgress(0, 0);
		}
	}

	@Override
	protected void onProgress(int position, int duration) {
		if (tracking) return;
		// A negative duration gives a maximum of 0 instead of an invalid range.
		seekBar.setMax(Math.max(duration, 0));
		seekBar.setProgress(position);
		currentTxt.setText(formatTime(position));
		totalTxt.setText(formatTime(duration));
	}

	private static String formatTime(int ms) {
		// Negative times show as 00:00, and minutes are not capped at 59: 125400 ms gives 125 s,
		// shown as 02:05, and 3725000 ms gives 62:05.
		int seconds = Math.max(ms, 0) / 1000;
		// A fixed locale is used, so the format does not change with the device's locale.
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
