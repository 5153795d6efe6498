/*
 * Builds its whole layout in code: a bottom-aligned dialog whose header bar and three wheels are
 * LinearLayouts, with no layout resource. The year and month wheels share one listener that
 * rebuilds the day wheel, so the number of days follows the chosen year and month. setTime and
 * getDate translate between a Date and the three wheel indexes through Calendar. The dateChosen
 * flag is shared between the submit button and the dialog's dismiss hook, and it tells the hook
 * whether to call the caller's dismiss listener.
 */
package yuer.shopkv.com.shopkvyuer.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.view.wheel.WheelView;

/**
 * A date picker sheet at the bottom of the screen: a bar with 取消, the title and 确定 over one
 * wheel per field of the type (year, month, day). 确定 reports the date on the wheels and closes
 * the sheet; any other way of closing it tells the dismiss listener.
 */
public class TimePickerView extends Dialog {

	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	/**
	 * Index i on the year wheel is the year START_YEAR + i, so the wheel has 201 entries, with
	 * 1900 at index 0.
	 */
	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final TextView titleTxt;

	private OnTimeSelectListener onTimeSelectListener;
	private yuer.shopkv.com.shopkvyuer.view.datepicker.OnDismissListener onDismissListener;
	/**
	 * Set by the submit button just before dismiss(), then read and cleared by the dismiss hook,
	 * so one submit suppresses exactly one dismiss callback.
	 */
	private boolean dateChosen = false;

	public TimePickerView(Context context, Type type) {
		this(context, type, false);
	}

	/** With cancelOnTouchOutside a tap above the sheet closes it as the cancel button does. */
	public TimePickerView(Context context, Type type, boolean cancelOnTouchOutside) {
		super(context);
		// Must run before setContentView, because Dialog rejects window features once content is
		// set; the header bar takes the place of the system title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xFFF5F5F5);
		TextView cancelBtn = barText(context, "取消", 0xFF666666);
		titleTxt = barText(context, "", 0xFF333333);
		titleTxt.setGravity(Gravity.CENTER);
		TextView submitBtn = barText(context, "确定", 0xFFFF6F8C);
		int barHeight = (int) (44 * density);
		bar.addView(cancelBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
		// Width 0 with weight 1 gives the title all the width left between the two buttons, whose
		// widths follow their text.
		bar.addView(titleTxt, new LinearLayout.LayoutParams(0, barHeight, 1f));
		bar.addView(submitBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout wheels = new LinearLayout(context);
		yearWheel = new WheelView(context);
		monthWheel = new WheelView(context);
		dayWheel = new WheelView(context);
		List<String> years = new ArrayList<>();
		for (int y = START_YEAR; y <= END_YEAR; y++) years.add(y + "年");
		List<String> months = new ArrayList<>();
		for (int m = 1; m <= 12; m++) months.add(m + "月");
		yearWheel.setItems(years);
		monthWheel.setItems(months);
		// Each wheel has width 0 and weight 1, so the three share the row in equal thirds.
		for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
			wheel.setOffset(2);
			wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The day wheel holds as many days as the chosen month has.
		WheelView.OnWheelViewListener monthChanged = new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				updateDays();
			}
		};
		// The year wheel needs the same listener because February's length depends on the year,
		// e.g. 28 days in 2023 and 29 in 2024.
		yearWheel.setOnWheelViewListener(monthChanged);
		monthWheel.setOnWheelViewListener(monthChanged);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the listener runs and before dismiss(), since the dismiss hook fires
				// from dismiss() and must already see it.
				dateChosen = true;
				if (onTimeSelectListener != null) {
					onTimeSelectListener.onTimeSelect(getDate());
				}
				dismiss();
			}
		});
		// super is called explicitly: this class's public setOnDismissListener takes the package's
		// own listener type and only stores it.
		super.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!dateChosen && onDismissListener != null) {
					onDismissListener.onDismiss(TimePickerView.this);
				}
				// Cleared on every dismissal so that a later cancel of the same dialog is reported
				// again.
				dateChosen = false;
			}
		});

		setContentView(root);
		Window window = getWindow();
		if (window != null) {
			// The transparent window background, bottom gravity and full width make the dialog a
			// sheet along the bottom edge of the screen.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		// Starts the wheels on the current date.
		setTime(new Date());
	}

	private static TextView barText(Context context, String text, int color) {
		TextView txt = new TextView(context);
		txt.setText(text);
		txt.setTextColor(color);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txt.setGravity(Gravity.CENTER);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		txt.setPadding(pad, 0, pad, 0);
		return txt;
	}

	@Override
	public void setTitle(CharSequence title) {
		// The window has no title feature, so the text goes to the bar's centre label.
		titleTxt.setText(title);
	}

	/** Turns the wheels to date (clamped to the years 1900 to 2100). */
	public void setTime(Date date) {
		Calendar c = Calendar.getInstance();
		// A null date leaves the calendar at the current time.
		if (date != null) c.setTime(date);
		// Example: 1850 clamps to 1900 (index 0), and 2024 gives index 124.
		int year = Math.max(START_YEAR, Math.min(END_YEAR, c.get(Calendar.YEAR)));
		yearWheel.setSeletion(year - START_YEAR);
		monthWheel.setSeletion(c.get(Calendar.MONTH));
		// The day wheel is rebuilt for the new month before its selection is set, so that, for
		// example, the 31st (index 30) exists when the month has 31 days.
		updateDays();
		dayWheel.setSeletion(c.get(Calendar.DAY_OF_MONTH) - 1);
	}

	public void setCyclic(boolean cyclic) {
		yearWheel.setCyclic(cyclic);
		monthWheel.setCyclic(cyclic);
		dayWheel.setCyclic(cyclic);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		onTimeSelectListener = listener;
	}

	public void setOnDismissListener(yuer.shopkv.com.shopkvyuer.view.datepicker.OnDismissListener listener) {
		onDismissListener = listener;
	}

	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops the time and any leftover fields, and day 1 keeps the set from rolling
		// into the next month. Math.max(0, ...) maps a negative wheel index to the first year or
		// to January.
		c.set(START_YEAR + Math.max(0, yearWheel.getSeletedIndex()), Math.max(0, monthWheel.getSeletedIndex()), 1);
		// Example: year index 124 and month index 1 give February 2024, so the wheel gets 29
		// items, 1日 to 29日.
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		List<String> list = new ArrayList<>();
		for (int d = 1; d <= days; d++) list.add(d + "日");
		dayWheel.setItems(list);
	}

	/** The date on the wheels, at midnight. */
	private Date getDate() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are 0-based like the month wheel's index, while days are 1-based, hence
		// the + 1. Indexes 124, 1 and 28 give 29 February 2024.
		c.set(START_YEAR + yearWheel.getSeletedIndex(), monthWheel.getSeletedIndex(), dayWheel.getSeletedIndex() + 1);
		return c.getTime();
	}
}
