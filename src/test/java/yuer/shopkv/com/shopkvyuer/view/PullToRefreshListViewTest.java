/*
 * Feeds synthetic drags to PullToRefreshListView and counts OnRefreshListener2 callbacks. A short
 * pull does nothing, and a long pull from the top refreshes once and keeps the header shown until
 * onRefreshComplete. A second view built with ptrMode "both" refreshes from its bottom. The main
 * looper is idled after setup and after completion so that layout and scroll-back actually run.
 */
package yuer.shopkv.com.shopkvyuer.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/**
	 * These are fields because the anonymous listener increments them; each test instance starts
	 * them at 0.
	 */
	private int down, up;

	@Test
	public void pullPastTopRefreshesOnceAndCompleteEndsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final PullToRefreshListView pull = new PullToRefreshListView(activity, null);
		activity.setContentView(pull);
		pull.getRefreshableView().setAdapter(new ArrayAdapter<>(activity,
				android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
		PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				down++;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				up++;
			}
		};
		pull.setOnRefreshListener(listener);
		shadowOf(Looper.getMainLooper()).idle();

		// A short pull springs back without a refresh.
		drag(pull, 50, 80);
		// At the same half ratio, a 30 px pull moves the header only 15 px, well under its 60 px
		// height.
		assertEquals(0, down);
		assertFalse(pull.isHeaderShown());

		// A pull of 200 px moves the header 100 px, past its 60 px height.
		drag(pull, 50, 250);
		assertEquals(1, down);
		assertEquals(0, up);
		assertTrue(pull.isHeaderShown());

		// While refreshing, another pull does not refresh again.
		drag(pull, 50, 250);
		assertEquals(1, down);

		pull.onRefreshComplete();
		// Advances fake time by a second so the delayed scroll-back work finishes; a getScrollY of
		// 0 shows the view is back at rest.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(pull.isHeaderShown());
		assertEquals(0, pull.getScrollY());

		// With ptrMode="both" a pull past the bottom calls onPullUpToRefresh.
		AttributeSet both = Robolectric.buildAttributeSet().addAttribute(R.attr.ptrMode, "both").build();
		PullToRefreshListView pullBoth = new PullToRefreshListView(activity, both);
		activity.setContentView(pullBoth);
		pullBoth.getRefreshableView().setAdapter(new ArrayAdapter<>(activity,
				android.R.layout.simple_list_item_1, new String[]{"a"}));
		pullBoth.setOnRefreshListener(listener);
		shadowOf(Looper.getMainLooper()).idle();
		// With one row the list is already at its bottom, so a 200 px upward drag pulls past it.
		// The listener is shared, so down stays at 1.
		drag(pullBoth, 300, 100);
		assertEquals(1, up);
		assertTrue(pullBoth.isFooterShown());
	}

	private static void drag(PullToRefreshListView view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// Keeps x fixed at 100 and spreads the distance over ten MOVE events 10 ms apart, for
		// example 20 px each for 50 to 250, before UP at 120 ms.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
