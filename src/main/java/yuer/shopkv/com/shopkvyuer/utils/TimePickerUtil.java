/*
 * Shows a year-month-day picker dialog preset to a given date and reports the chosen date back
 * through a callback as separate year, month and day values. Each instance keeps only one picker,
 * and showing a new one dismisses the previous one first.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import yuer.shopkv.com.shopkvyuer.view.datepicker.TimePickerView;

public class TimePickerUtil {
    private TimePickerView pvTime = null;
    private Context context;
    public TimePickerUtil(Context cont){
        context = cont;
    }

    public void showTimePicker(String title, int year, int month, int day, TimePickerCallBack timePickerCallBack) {
        // The short form always makes the dialog cancelable.
        showTimePicker(title, true, year, month, day, timePickerCallBack);
    }

    public void showTimePicker(String title, boolean cancel, int year, int month, int day, final TimePickerCallBack timeListener) {
        try {
            if (pvTime != null) pvTime.dismiss();

            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.set(Calendar.YEAR, year);
            // month follows Calendar's 0-based numbering and comes back the same way, so 0 means
            // January both in and out. The Calendar is lenient, so a day past the end of the month
            // rolls into the next month.
            tempCalendar.set(Calendar.MONTH, month);
            tempCalendar.set(Calendar.DAY_OF_MONTH, day);
            // Clearing the time fields makes the preset date midnight of the chosen day.
            tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
            tempCalendar.set(Calendar.MINUTE, 0);
            tempCalendar.set(Calendar.SECOND, 0);
            tempCalendar.set(Calendar.MILLISECOND, 0);
            Date defaultDate = new Date(tempCalendar.getTimeInMillis());

            pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
            pvTime.setTitle(title);

            pvTime.setTime(defaultDate);
            pvTime.setCyclic(false);
            pvTime.setCancelable(cancel);
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int yy = calendar.get(Calendar.YEAR);
                    int mm = calendar.get(Calendar.MONTH);
                    // The fields are read in the default time zone, the same one used to build the
                    // preset date.
                    int dd = calendar.get(Calendar.DAY_OF_MONTH);

                    if (timeListener != null) timeListener.onTimeSelect(yy, mm, dd);
                }
            });
            pvTime.show();

        } catch (Exception e) {
            // Any failure while building or showing is only logged, so the caller gets neither a
            // picker nor a callback.
            LogUtil.i("TimePickerUtil showTimePicker()", e.getMessage());
        }
    }

    public interface TimePickerCallBack {
        void onTimeSelect(int year, int month, int day);
    }
}
