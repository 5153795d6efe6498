/*
 * Shows a year-month-day TimePickerView set to 17 May 2020, drags its day wheel with
 * WheelViewTest.drag and presses 确定. That must report the date to OnTimeSelectListener without a
 * dismiss callback. The picker is then shown again and 取消 is pressed, which must give only the
 * dismiss callback. Its collect and find helpers search a view tree, and CropTest uses find as
 * well.
 */
package yuer.shopkv.com.shopkvyuer.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.view.datepicker.OnDismissListener;
import yuer.shopkv.com.shopkvyuer.view.datepicker.TimePickerView;
import yuer.shopkv.com.shopkvyuer.view.wheel.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

	private Date chosen;
	private int dismissed;

	@Test
	public void reportsTheDateOnTheWheelsAndDismissOnlyWithoutOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY, true);
		Calendar c = Calendar.getInstance();
		c.set(2020, Calendar.MAY, 17, 15, 30);
		picker.setTime(c.getTime());
		picker.setCyclic(false);
		picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				chosen = date;
			}
		});
		picker.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(Object o) {
				dismissed++;
			}
		});
		picker.show();
		shadowOf(Looper.getMainLooper()).idle();

		// Wheels: year, month, day. Turning the day wheel up three rows (40 px each) gives the 20th.
		View root = picker.getWindow().getDecorView();
		List<WheelView> wheels = new ArrayList<>();
		collect(root, WheelView.class, wheels);
		assertEquals(3, wheels.size());
		WheelViewTest.drag(wheels.get(2), 200, 80);
		find(root, "确定").performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Calendar expected = Calendar.getInstance();
		// clear drops the 15:30 from the start time, so the match shows that the picker reports
		// midnight of the chosen day.
		expected.clear();
		expected.set(2020, Calendar.MAY, 20);
		assertEquals(expected.getTime(), chosen);
		assertFalse(picker.isShowing());
		assertEquals(0, dismissed);

		// Cancelling reports no date, only the dismissal.
		chosen = null;
		picker.show();
		find(picker.getWindow().getDecorView(), "取消").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(chosen);
		assertEquals(1, dismissed);
	}

	/**
	 * Searches depth-first in pre-order: the root itself is tested first, then its children in
	 * index order, so matches come out in layout order, such as year, month, day.
	 */
	static <V extends View> void collect(View view, Class<V> type, List<V> out) {
		if (type.isInstance(view)) out.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, out);
			}
		}
	}

	/**
	 * Returns the first TextView in that order whose text equals the string exactly; if none
	 * matches, the test fails with an AssertionError naming the text.
	 */
	static TextView find(View root, String text) {
		List<TextView> all = new ArrayList<>();
		collect(root, TextView.class, all);
		for (TextView txt : all) {
			// contentEquals compares against any CharSequence, so a TextView holding styled text
			// still matches by its characters.
			if (text.contentEquals(txt.getText())) return txt;
		}
		throw new AssertionError("no " + text);
	}
}
