package yuer.shopkv.com.shopkvyuer.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import yuer.shopkv.com.shopkvyuer.view.wheel.WheelView;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	@Test
	public void dragAndTapChooseTheIndex() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelView wheel = new WheelView(activity, null);
		wheel.setOffset(2);
		wheel.setItems(Arrays.asList("男", "女", "保密", "其他"));
		wheel.setSeletion(-1);
		assertEquals(-1, wheel.getSeletedIndex());

		// Rows are 40 px high at this density: dragging up 80 px turns two items on.
		drag(wheel, 200, 120);
		assertEquals(1, wheel.getSeletedIndex());

		// The wheel stops at its last item.
		drag(wheel, 200, 0);
		assertEquals(3, wheel.getSeletedIndex());

		// A tap one row above the middle (middle row centre: 2 * 40 + 20) turns back one item.
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 60, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 60, 0));
		assertEquals(2, wheel.getSeletedIndex());
	}

	static void drag(android.view.View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, toY, 0));
	}
}
