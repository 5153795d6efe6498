/*
 * Builds a centred progress dialog in code. The static show method makes the dialog, fills a
 * vertical box with a spinner and up to two text lines, styles the window, and shows the dialog
 * before returning it. stop later hides the spinner that show stored in progressBar.
 */
package yuer.shopkv.com.shopkvyuer.view.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box in the middle of the screen with a spinner and the message.
 */
public class CustomProgress extends Dialog {

	private ProgressBar progressBar;

	public CustomProgress(Context context) {
		super(context);
		// The title feature has to be dropped before show calls setContentView, because window
		// features must be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Shows a progress box; a null or empty title or message is left out. */
	public static CustomProgress show(Context context, CharSequence title, CharSequence message, boolean cancelable) {
		CustomProgress dialog = new CustomProgress(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are in dp scaled to pixels: at a density of 2.0, pad is 32 px and the minimum
		// width is 200 px.
		int pad = (int) (16 * density);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(pad, pad, pad, pad);
		box.setMinimumWidth((int) (100 * density));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xCC000000);
		bg.setCornerRadius(8 * density);
		box.setBackgroundDrawable(bg);

		dialog.progressBar = new ProgressBar(context);
		box.addView(dialog.progressBar);
		// The title goes above the message. A null or empty entry adds no TextView, so with both
		// empty the box holds only the spinner.
		for (CharSequence text : new CharSequence[]{title, message}) {
			if (!TextUtils.isEmpty(text)) {
				TextView txt = new TextView(context);
				txt.setText(text);
				txt.setTextColor(Color.WHITE);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				txt.setPadding(0, pad / 2, 0, 0);
				box.addView(txt);
			}
		}

		dialog.setContentView(box);
		dialog.setCancelable(cancelable);
		// Taps outside never dismiss the box; the back key does only when cancelable is true.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		if (window != null) {
			// The window background is cleared so only the rounded box shows, over a lightly
			// dimmed screen.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.CENTER);
			window.setDimAmount(0.2f);
		}
		dialog.show();
		return dialog;
	}

	/** Stops the spinner (before the box is cancelled). */
	public void stop() {
		// progressBar is null only for a dialog made with the constructor rather than show.
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
