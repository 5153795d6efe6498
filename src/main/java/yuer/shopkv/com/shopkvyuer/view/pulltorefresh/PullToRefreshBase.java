package yuer.shopkv.com.shopkvyuer.view.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Wraps a scrolling view (list, scroll view, web view) between a header and a footer. Pulling
 * past the top (or past the bottom, when ptrMode allows it) and letting go beyond the header
 * height enters the refreshing state and calls the refresh listener once; onRefreshComplete
 * hides the header again. The subclasses only create the wrapped view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Separate callbacks for a pull from the top and a pull from the bottom. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Called when a list comes to rest with its last item on screen. */
	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	// ptrMode values of attrs_views.xml
	static final int MODE_DISABLED = 0;
	static final int MODE_PULL_FROM_START = 1;
	static final int MODE_PULL_FROM_END = 2;
	static final int MODE_BOTH = 3;

	private static final int STATE_RESET = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_RELEASE_TO_REFRESH = 2;
	private static final int STATE_REFRESHING = 3;

	/** The content follows the finger at half its speed. */
	private static final float FRICTION = 2.0f;
	private static final int SCROLL_DURATION = 200;

	private final int mode;
	private int state = STATE_RESET;
	/** Direction of the current pull: true from the top, false from the bottom. */
	private boolean pullFromStart = true;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int loadingSize;
	private final int touchSlop;

	private float initialY, lastX, lastY;
	private boolean isBeingDragged = false;

	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private OnLastItemVisibleListener onLastItemVisibleListener;
	private AbsListView.OnScrollListener onScrollListener;
	private boolean lastItemVisible = false;

	private ValueAnimator scrollAnimator;

	/** A view that grows with the pull instead of the content moving (parallax subclasses). */
	private View parallaxView;
	private int parallaxHeight;
	private View activeParallax;
	private int activeBaseHeight;
	private int activeRestoreHeight;

	private boolean built = false;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingSize = (int) (60 * getResources().getDisplayMetrics().density);

		int m = MODE_PULL_FROM_START;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			m = a.getInt(R.styleable.PullToRefresh_ptrMode, MODE_PULL_FROM_START);
			a.recycle();
		}
		mode = m;

		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		refreshableView = createRefreshableView(context, attrs);

		super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));

		// Header and footer sit just outside the visible area; a pull scrolls them in.
		boolean start = (mode & MODE_PULL_FROM_START) != 0;
		boolean end = (mode & MODE_PULL_FROM_END) != 0;
		headerLayout.setVisibility(start ? View.VISIBLE : View.GONE);
		footerLayout.setVisibility(end ? View.VISIBLE : View.GONE);
		setPadding(0, start ? -loadingSize : 0, 0, end ? -loadingSize : 0);

		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(scrollWatcher);
		}
		built = true;
	}

	/** Creates the wrapped view; attrs are the wrapper's own XML attributes. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	/** Children written inside the wrapper's XML tag go into the wrapped view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (built && refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	/** The wrapper keeps the list's scroll listener; another one is passed every event. */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	/** Labels of the header (includeStart) and/or the footer (includeEnd). */
	public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) proxy.layouts.add(headerLayout);
		if (includeEnd) proxy.layouts.add(footerLayout);
		return proxy;
	}

	public boolean isHeaderShown() {
		return state != STATE_RESET && pullFromStart;
	}

	public boolean isFooterShown() {
		return state != STATE_RESET && !pullFromStart;
	}

	/** Shows the header as if pulled and calls the refresh listener. */
	public void setRefreshing() {
		if (state == STATE_REFRESHING || (mode & MODE_PULL_FROM_START) == 0) {
			return;
		}
		pullFromStart = true;
		setState(STATE_REFRESHING);
	}

	public void manualRefreshing() {
		setRefreshing();
	}

	/** Ends the refreshing state and hides the header or footer. */
	public void onRefreshComplete() {
		if (state != STATE_RESET) {
			setState(STATE_RESET);
		}
	}

	/** The view grows from height as the top is pulled. */
	protected void setParallaxView(View view, int height) {
		parallaxView = view;
		parallaxHeight = height;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	/** The view that a pull from the top stretches, or null to move the content instead. */
	protected View getParallaxView() {
		return parallaxView;
	}

	private void setState(int newState) {
		state = newState;
		LoadingLayout layout = pullFromStart ? headerLayout : footerLayout;
		switch (newState) {
			case STATE_RESET:
				isBeingDragged = false;
				headerLayout.reset();
				footerLayout.reset();
				restoreParallax();
				smoothScrollTo(0);
				break;
			case STATE_PULL_TO_REFRESH:
				layout.pullToRefresh();
				break;
			case STATE_RELEASE_TO_REFRESH:
				layout.releaseToRefresh();
				break;
			case STATE_REFRESHING:
				layout.refreshing();
				restoreParallax();
				smoothScrollTo(pullFromStart ? -loadingSize : loadingSize);
				callRefreshListener();
				break;
			default:
				break;
		}
	}

	private void callRefreshListener() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (pullFromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private boolean hasListener() {
		return onRefreshListener != null || onRefreshListener2 != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == MODE_DISABLED || state == STATE_REFRESHING) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				initialY = lastY = event.getY();
				lastX = event.getX();
				isBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				startDragIfPulled(event);
				break;
			default:
				break;
		}
		return isBeingDragged;
	}

	/** A vertical move past the touch slop at the top (or bottom) edge starts a pull. */
	private void startDragIfPulled(MotionEvent event) {
		float y = event.getY();
		float dy = y - lastY;
		float dx = event.getX() - lastX;
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && (mode & MODE_PULL_FROM_START) != 0 && isReadyForPullStart()) {
			pullFromStart = true;
		} else if (dy < 0 && (mode & MODE_PULL_FROM_END) != 0 && isReadyForPullEnd()) {
			pullFromStart = false;
		} else {
			return;
		}
		lastY = y;
		isBeingDragged = true;
		activeParallax = pullFromStart ? getParallaxView() : null;
		if (activeParallax != null && activeParallax.getLayoutParams() == null) {
			activeParallax = null;
		}
		if (activeParallax != null) {
			activeBaseHeight = activeParallax == parallaxView ? parallaxHeight : activeParallax.getHeight();
			activeRestoreHeight = activeParallax.getLayoutParams().height;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == MODE_DISABLED || state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialY = lastY = event.getY();
				lastX = event.getX();
				return isReadyForPullStart() || isReadyForPullEnd();
			case MotionEvent.ACTION_MOVE:
				if (!isBeingDragged) {
					startDragIfPulled(event);
				}
				if (isBeingDragged) {
					lastY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isBeingDragged) {
					isBeingDragged = false;
					if (state == STATE_RELEASE_TO_REFRESH && hasListener()) {
						setState(STATE_REFRESHING);
					} else {
						setState(STATE_RESET);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	/** Moves the content (or grows the parallax view) with the finger and updates the label. */
	private void pullEvent() {
		int distance = pullFromStart
				? Math.round(Math.max(lastY - initialY, 0) / FRICTION)
				: Math.round(Math.max(initialY - lastY, 0) / FRICTION);
		if (activeParallax != null) {
			setParallaxHeight(activeBaseHeight + distance);
		} else {
			cancelScroll();
			scrollTo(0, pullFromStart ? -distance : distance);
		}
		if (distance != 0) {
			if (state != STATE_PULL_TO_REFRESH && distance < loadingSize) {
				setState(STATE_PULL_TO_REFRESH);
			} else if (state == STATE_PULL_TO_REFRESH && distance >= loadingSize) {
				setState(STATE_RELEASE_TO_REFRESH);
			}
		}
	}

	private void setParallaxHeight(int height) {
		ViewGroup.LayoutParams lp = activeParallax.getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			activeParallax.setLayoutParams(lp);
		}
	}

	private void restoreParallax() {
		if (activeParallax != null) {
			setParallaxHeight(activeRestoreHeight);
			activeParallax = null;
		}
	}

	private void cancelScroll() {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
			scrollAnimator = null;
		}
	}

	private void smoothScrollTo(int y) {
		cancelScroll();
		if (getScrollY() == y) return;
		scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
		scrollAnimator.setDuration(SCROLL_DURATION);
		scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		scrollAnimator.start();
	}

	/** True when the wrapped view shows its very top. */
	protected boolean isReadyForPullStart() {
		View v = refreshableView;
		if (v instanceof AbsListView) {
			AbsListView list = (AbsListView) v;
			Adapter adapter = list.getAdapter();
			if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) return true;
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		if (v instanceof WebView || v instanceof ScrollView) {
			return v.getScrollY() == 0;
		}
		return false;
	}

	/** True when the wrapped view shows its very bottom. */
	protected boolean isReadyForPullEnd() {
		View v = refreshableView;
		if (v instanceof AbsListView) {
			AbsListView list = (AbsListView) v;
			Adapter adapter = list.getAdapter();
			if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) return true;
			View last = list.getChildAt(list.getChildCount() - 1);
			return list.getLastVisiblePosition() >= list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (v instanceof ScrollView) {
			ScrollView scroll = (ScrollView) v;
			View child = scroll.getChildAt(0);
			return child == null || scroll.getScrollY() >= child.getHeight() - scroll.getHeight();
		}
		if (v instanceof WebView) {
			WebView web = (WebView) v;
			float contentHeight = web.getContentHeight() * web.getScale();
			return web.getScrollY() >= Math.floor(contentHeight) - web.getHeight();
		}
		return false;
	}

	private final AbsListView.OnScrollListener scrollWatcher = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
				onLastItemVisibleListener.onLastItemVisible();
			}
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
			if (onScrollListener != null) {
				onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	};

	/** Sets the labels of several loading layouts at once. */
	public static class LoadingLayoutProxy {
		private final List<LoadingLayout> layouts = new ArrayList<>();

		public void setPullLabel(CharSequence label) {
			for (LoadingLayout layout : layouts) layout.setPullLabel(label);
		}

		public void setReleaseLabel(CharSequence label) {
			for (LoadingLayout layout : layouts) layout.setReleaseLabel(label);
		}

		public void setRefreshingLabel(CharSequence label) {
			for (LoadingLayout layout : layouts) layout.setRefreshingLabel(label);
		}
	}
}
