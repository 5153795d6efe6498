/*
 * Formats times as text for the app's screens and requests, and splits second-based timestamps
 * into calendar fields. Every call builds a new formatter or Calendar in the device's default time
 * zone, so no state is shared between calls. Countdowns are split into hours, minutes and seconds,
 * and a date can be turned back into the seconds of its midnight.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。
 * getDate(long)、getDate1~getDate7、getTime1、getWeek 传入毫秒；
 * getDate8、getYear、getMonth、getDayOfMonth 传入秒（生日、预产期、有效期以秒保存）。
 * 月份与 Calendar 一致，从 0 开始。
 */
public class DateUtil {

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String pattern, long millis) {
        // A fresh SimpleDateFormat per call shares no formatter between threads. Locale.CHINA
        // fixes the digits and the literal 年/月/日 characters.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Calendar calendarOfSeconds(long seconds) {
        Calendar c = Calendar.getInstance();
        // Multiplied as long, so second values past the int range do not overflow.
        c.setTimeInMillis(seconds * 1000L);
        return c;
    }

    /**
     * 日期，如 2018-05-03（毫秒）
     */
    public static String getDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 日期，如 2018-05-03（年、从 0 起的月、日）
     */
    public static String getDate(int year, int month, int day) {
        // The month is 0-based like Calendar, so month 11 prints as 12. %04d pads short years with
        // zeros.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * 几号，如 03（毫秒）
     */
    public static String getDate1(long millis) {
        return format("dd", millis);
    }

    /**
     * 月日，如 05-03（毫秒）
     */
    public static String getDate2(long millis) {
        return format("MM-dd", millis);
    }

    /**
     * 日期和时分，如 2018-05-03 14:30（毫秒）
     */
    public static String getDate3(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 日期和时间，如 2018-05-03 14:30:05（毫秒）
     */
    public static String getDate5(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 月日时分，如 05-03 14:30（毫秒）
     */
    public static String getDate6(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /**
     * 中文日期，如 2018年05月03日（毫秒）
     */
    public static String getDate7(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * 日期，如 2018-05-03（秒）
     */
    public static String getDate8(long seconds) {
        return getDate(seconds * 1000L);
    }

    /**
     * 时分，如 14:30（毫秒）
     */
    public static String getTime1(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * 星期，如 周一（毫秒）
     */
    public static String getWeek(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6 into
        // WEEKS.
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 倒计时的时、分、秒（两位），如 3725 秒为 {"01","02","05"}
     */
    public static String[] getTime(long seconds) {
        // Negative countdowns clamp to 0, giving 00:00:00 once time has run out.
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not capped at 24: 90061 seconds gives 25, 01 and 01. %02d only sets a minimum
        // width, so 100 hours prints as "100".
        long hour = seconds / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        return new String[]{String.format(Locale.CHINA, "%02d", hour),
                String.format(Locale.CHINA, "%02d", min),
                String.format(Locale.CHINA, "%02d", sec)};
    }

    /**
     * 当天 0 点的秒数（年、从 0 起的月、日）
     */
    public static String getTime(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() removes the current time of day and milliseconds, so the result is exactly local
        // midnight of that date.
        c.clear();
        c.set(year, month, day, 0, 0, 0);
        // Returned as text in seconds, the same unit getYear, getMonth and getDayOfMonth read
        // back.
        return String.valueOf(c.getTimeInMillis() / 1000L);
    }

    public static int getYear(long seconds) {
        return calendarOfSeconds(seconds).get(Calendar.YEAR);
    }

    /**
     * 月份，从 0 开始
     */
    public static int getMonth(long seconds) {
        return calendarOfSeconds(seconds).get(Calendar.MONTH);
    }

    public static int getDayOfMonth(long seconds) {
        return calendarOfSeconds(seconds).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 今天，如 2018-05-03
     */
    public static String getNowDate() {
        // The device clock in its default time zone.
        return getDate(System.currentTimeMillis());
    }

    /**
     * 接口时间戳，如 2018-05-03 14:30:05
     */
    public static String getInterfaceTime() {
        return getDate5(System.currentTimeMillis());
    }
}
