package yuer.shopkv.com.shopkvyuer.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * A ListView whose rows have a front layer (id front) over a back layer (id back). A horizontal
 * swipe slides the front aside to reveal the back; taps on either layer go to the listener.
 * A row without a front layer acts as its own front.
 */
public class SwipeListView extends ListView {

	public static final int SWIPE_MODE_NONE = 0;
	public static final int SWIPE_MODE_BOTH = 1;
	public static final int SWIPE_MODE_RIGHT = 2;
	public static final int SWIPE_MODE_LEFT = 3;

	private int swipeMode = SWIPE_MODE_LEFT;
	private BaseSwipeListViewListener swipeListViewListener;
	private final int touchSlop;

	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private View downBack;
	private float startTranslation;
	private boolean swiping = false;
	private boolean listScrolling = false;

	/**
	 * Closes the opened rows when the list starts to scroll, and keeps swipes off while it does.
	 * A pull-to-refresh wrapper that holds the list's scroll listener passes it this one.
	 */
	public final AbsListView.OnScrollListener swipeListViewOnScroll = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			listScrolling = scrollState == SCROLL_STATE_TOUCH_SCROLL;
			if (listScrolling) {
				closeOpenedItems();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnScrollListener(swipeListViewOnScroll);
		// A recycled row must not come back slid open.
		setRecyclerListener(new RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				View front = view.findViewById(R.id.front);
				(front != null ? front : view).setTranslationX(0);
			}
		});
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		swipeListViewListener = listener;
	}

	/** One of the SWIPE_MODE_ values; SWIPE_MODE_NONE leaves the rows' own click handling. */
	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
		if (swipeMode == SWIPE_MODE_NONE) {
			closeOpenedItems();
		}
	}

	/** Slides every open row back. */
	public void closeOpenedItems() {
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			View front = row.findViewById(R.id.front);
			front = front != null ? front : row;
			if (front.getTranslationX() != 0) {
				front.animate().translationX(0).setDuration(150);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeMode != SWIPE_MODE_NONE && isEnabled()) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				onDown(ev);
			} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (swipeMode == SWIPE_MODE_NONE || !isEnabled()) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (swiping || checkSwipe(ev)) {
					move(ev.getX() - downX);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					swiping = false;
					settle();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** Finds the touched row's layers and routes their taps to the listener. */
	private void onDown(MotionEvent ev) {
		swiping = false;
		downX = ev.getX();
		downY = ev.getY();
		downPosition = pointToPosition((int) downX, (int) downY);
		downFront = null;
		downBack = null;
		if (downPosition == INVALID_POSITION) {
			return;
		}
		View row = getChildAt(downPosition - getFirstVisiblePosition());
		if (row == null) {
			return;
		}
		View front = row.findViewById(R.id.front);
		downFront = front != null ? front : row;
		downBack = row.findViewById(R.id.back);
		final int position = downPosition;
		downFront.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTranslationX() != 0) {
					closeOpenedItems();
				} else if (swipeListViewListener != null) {
					swipeListViewListener.onClickFrontView(position);
				}
			}
		});
		if (downBack != null) {
			downBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (swipeListViewListener != null) {
						swipeListViewListener.onClickBackView(position);
					}
				}
			});
		}
		startTranslation = downFront.getTranslationX();
	}

	/** A horizontal move past the touch slop, in a direction the mode allows, starts a swipe. */
	private boolean checkSwipe(MotionEvent ev) {
		if (swiping) return true;
		if (downFront == null || downBack == null || listScrolling) return false;
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
		boolean allowed = swipeMode == SWIPE_MODE_BOTH
				|| (swipeMode == SWIPE_MODE_LEFT && (dx < 0 || startTranslation < 0))
				|| (swipeMode == SWIPE_MODE_RIGHT && (dx > 0 || startTranslation > 0));
		if (!allowed) return false;
		swiping = true;
		downX = ev.getX();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// The list itself stops scrolling and pressing the row.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		return true;
	}

	private void move(float dx) {
		float max = downBack.getWidth();
		float min = -max;
		if (swipeMode == SWIPE_MODE_LEFT) max = 0;
		if (swipeMode == SWIPE_MODE_RIGHT) min = 0;
		downFront.setTranslationX(Math.max(min, Math.min(max, startTranslation + dx)));
	}

	/** An open row is swiped more than half of its back's width; otherwise it slides back. */
	private void settle() {
		float t = downFront.getTranslationX();
		float width = downBack.getWidth();
		float target = Math.abs(t) > width / 2 ? Math.signum(t) * width : 0;
		if (target != 0) {
			// Only one row stays open.
			View keep = downFront;
			for (int i = 0; i < getChildCount(); i++) {
				View row = getChildAt(i);
				View front = row.findViewById(R.id.front);
				front = front != null ? front : row;
				if (front != keep && front.getTranslationX() != 0) {
					front.animate().translationX(0).setDuration(150);
				}
			}
		}
		downFront.animate().translationX(target).setDuration(150);
	}
}
