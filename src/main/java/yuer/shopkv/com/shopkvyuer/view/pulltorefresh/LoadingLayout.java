/*
 * Builds one header or footer row for the pull-to-refresh wrapper: a small spinner followed by a
 * gray label. The constructor picks the header or footer label set. The package-level state calls
 * swap the label text, and only refreshing shows the spinner. The public setters replace a stored
 * label and also put it on screen at once when the spinner's visibility matches that label's
 * state.
 */
package yuer.shopkv.com.shopkvyuer.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: a spinner and a label that reads the pull, release or
 * refreshing text for the current state. Built in code, so no layout file is needed.
 */
public class LoadingLayout extends LinearLayout {

	private final ProgressBar progressBar;
	private final TextView labelTxt;

	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;

	LoadingLayout(Context context, boolean isHeader) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		labelTxt = new TextView(context);
		labelTxt.setTextColor(Color.GRAY);
		labelTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An 8 dp gap between spinner and label, which is 16 px at a density of 2.0.
		lp.leftMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(labelTxt, lp);

		if (isHeader) {
			pullLabel = "下拉刷新";
			releaseLabel = "释放立即刷新";
			refreshingLabel = "正在刷新...";
		} else {
			pullLabel = "上拉加载更多";
			releaseLabel = "释放立即加载";
			refreshingLabel = "正在加载...";
		}
		// reset hides the spinner and shows the pull label, so a new row starts in the resting
		// state.
		reset();
	}

	public void setPullLabel(CharSequence label) {
		pullLabel = label;
		// A hidden spinner means the row is not refreshing, so the new pull label replaces the
		// current text now.
		if (progressBar.getVisibility() != View.VISIBLE) {
			labelTxt.setText(label);
		}
	}

	public void setReleaseLabel(CharSequence label) {
		// The release label is only stored here; it appears on the next releaseToRefresh call.
		releaseLabel = label;
	}

	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
		// The refreshing label is shown at once only while the spinner is visible.
		if (progressBar.getVisibility() == View.VISIBLE) {
			labelTxt.setText(label);
		}
	}

	void reset() {
		progressBar.setVisibility(View.GONE);
		labelTxt.setText(pullLabel);
	}

	void pullToRefresh() {
		labelTxt.setText(pullLabel);
	}

	void releaseToRefresh() {
		labelTxt.setText(releaseLabel);
	}

	void refreshing() {
		progressBar.setVisibility(View.VISIBLE);
		labelTxt.setText(refreshingLabel);
	}
}
