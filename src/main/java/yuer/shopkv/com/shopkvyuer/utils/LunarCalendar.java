/*
 * Converts a moment in milliseconds to its Chinese lunar year, month, leap flag and day, for
 * labels under calendar cells. The constructor counts whole days from the lunar new year of 1900
 * and subtracts year lengths, then month lengths, from the per-year table. It sets valid only when
 * the date falls inside the table. getDayString reads the stored fields and gives an empty string
 * when valid is false.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 农历（1900-2049）：由公历时间（毫秒）算出农历年月日，getDayString 给出日历格子下的农历日，
 * 初一显示月份（如 正月、闰四月）。
 */
public class LunarCalendar {

    // 每年的农历数据：低 4 位为闰月（0 无闰月），第 5-16 位为 1-12 月大小（1 为 30 天），第 17 位为闰月大小
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * year, month (1 to 12) and day (1 to 30) are set only when valid becomes true.
     */
    private int year;
    private int month;
    private int day;
    private boolean leap;
    private boolean valid;

    public LunarCalendar(long millis) {
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(millis);
        // The local calendar date is rebuilt at UTC midnight, so the difference from base is a
        // whole number of days that daylight saving cannot shift.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31); // 1900 年正月初一
        // 86400000 is the milliseconds in one day.
        int offset = (int) ((utc.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        // Dates before the 1900 base leave valid false.
        if (offset < 0) {
            return;
        }
        int y = 1900;
        // Whole lunar years are stripped off. When this stops, offset is the day index within
        // lunar year y.
        while (y < 1900 + LUNAR_INFO.length && offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
        }
        // Dates past the table's last year leave valid false.
        if (y >= 1900 + LUNAR_INFO.length) {
            return;
        }
        int leapMonth = leapMonth(y);
        int m = 1;
        boolean isLeap = false;
        // offset is below yearDays(y), the sum of every month including any leap one, so this
        // stops by month 12. A leap month follows the regular month with the same number: after
        // month m == leapMonth the loop visits the leap copy before moving to m + 1.
        while (true) {
            int days = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!isLeap && m == leapMonth) {
                isLeap = true;
            } else {
                isLeap = false;
                m++;
            }
        }
        year = y;
        month = m;
        leap = isLeap;
        // offset counts from 0, so the first day of a month is day 1.
        day = offset + 1;
        valid = true;
    }

    private static int leapMonth(int y) {
        // A result of 0 means the year has no leap month. That matches no m in 1..12, so the month
        // loop never enters a leap copy.
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) == 0) {
            return 0;
        }
        // A year without a leap month has 0 leap days, so yearDays adds nothing for it.
        return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // 0x10000 >> m tests bit 15 for month 1 down to bit 4 for month 12.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(y, m);
        }
        return sum + leapDays(y);
    }

    /**
     * 农历日，如 初八、十五、廿三；初一为月份，如 正月、闰四月。超出 1900-2049 时为空串
     */
    public String getDayString() {
        if (!valid) {
            return "";
        }
        // The first day shows the month name instead, with 闰 for a leap month.
        if (day == 1) {
            return (leap ? "闰" : "") + MONTHS[month - 1];
        }
        // Days 10, 20 and 30 use fixed names; the general rule below would give 十十, 二十 from the
        // wrong prefix and 三十 only by chance.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // The tens prefix comes from day / 10 and the digit from (day - 1) % 10. Day 23 gives
        // TENS[2] + UNITS[2] = 廿三, and day 15 gives TENS[1] + UNITS[4] = 十五.
        return TENS[day / 10] + UNITS[(day - 1) % 10];
    }
}
