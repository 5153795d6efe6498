package yuer.shopkv.com.shopkvyuer.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the screen's content. Opening slides the content aside (to the right for a
 * LEFT menu, to the left for a RIGHT one) until behindOffset pixels of it are still visible.
 * A horizontal drag on the content opens or closes it as the touch mode allows; a tap on the
 * visible strip of content closes it.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout menuFrame;
	private final FrameLayout contentFrame;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset = 0;
	private float fadeDegree = 0;
	private boolean menuShowing = false;

	private final int touchSlop;
	private float downX, downY, startTranslation;
	private boolean dragging;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		menuFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menuFrame.setVisibility(View.INVISIBLE);
	}

	/** Puts this menu around the activity's content view (call after setContentView). */
	public void attachToActivity(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			contentFrame.addView(child);
		}
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}

	public void setMenu(View view) {
		menuFrame.removeAllViews();
		menuFrame.addView(view);
	}

	public void setMenu(int layoutRes) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, false));
	}

	/** LEFT or RIGHT: the side the menu opens from. */
	public void setMode(int mode) {
		this.mode = mode;
		showContent();
	}

	/** TOUCHMODE_MARGIN (drags from the screen edge), TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE. */
	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	/** Width of the content left visible while the menu shows, from a dimension resource. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** How much the menu is faded while it is only partly open (0 to 1). */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		menuShowing = true;
		slideTo(openTranslation());
	}

	public void showContent() {
		menuShowing = false;
		slideTo(0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The menu fills the width the content leaves free.
		int menuWidth = Math.max(0, right - left - behindOffset);
		int menuLeft = mode == RIGHT ? right - left - menuWidth : 0;
		menuFrame.layout(menuLeft, 0, menuLeft + menuWidth, bottom - top);
		if (menuShowing && !dragging) {
			contentFrame.setTranslationX(openTranslation());
			updateMenu();
		}
	}

	private float openTranslation() {
		float menuWidth = Math.max(0, getWidth() - behindOffset);
		return mode == RIGHT ? -menuWidth : menuWidth;
	}

	private void slideTo(float x) {
		menuFrame.setVisibility(View.VISIBLE);
		contentFrame.animate().translationX(x).setDuration(200).withEndAction(new Runnable() {
			@Override
			public void run() {
				updateMenu();
			}
		}).start();
	}

	private void updateMenu() {
		float open = openTranslation() == 0 ? 0 : contentFrame.getTranslationX() / openTranslation();
		menuFrame.setVisibility(open > 0 ? View.VISIBLE : View.INVISIBLE);
		menuFrame.setAlpha(1 - fadeDegree * (1 - open));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = ev.getY();
				startTranslation = contentFrame.getTranslationX();
				dragging = false;
				// A touch on the visible strip of content while the menu shows belongs to this view.
				return menuShowing && onContent(x);
			case MotionEvent.ACTION_MOVE:
				if (canDragFrom(downX) && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(ev.getY() - downY)) {
					dragging = true;
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && canDragFrom(downX) && Math.abs(x - downX) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					float open = openTranslation();
					float t = startTranslation + x - downX;
					contentFrame.setTranslationX(open > 0 ? Math.max(0, Math.min(open, t)) : Math.min(0, Math.max(open, t)));
					menuFrame.setVisibility(View.VISIBLE);
					updateMenu();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					if (Math.abs(contentFrame.getTranslationX()) > Math.abs(openTranslation()) / 2) {
						showMenu();
					} else {
						showContent();
					}
				} else if (menuShowing && onContent(x)) {
					showContent();
				}
				return true;
			default:
				return true;
		}
	}

	private boolean onContent(float x) {
		float left = contentFrame.getLeft() + contentFrame.getTranslationX();
		return x >= left && x <= left + contentFrame.getWidth();
	}

	private boolean canDragFrom(float x) {
		if (menuShowing) return true;
		if (touchModeAbove == TOUCHMODE_NONE) return false;
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) return true;
		float margin = 48 * getResources().getDisplayMetrics().density;
		return mode == RIGHT ? x > getWidth() - margin : x < margin;
	}
}
