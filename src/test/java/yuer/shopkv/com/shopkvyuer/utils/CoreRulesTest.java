/*
 * Pins rules the app relies on in its utilities and in Config: how prices are rounded, whether a
 * time value is in seconds or milliseconds, the date formats, the MD5 output, ModelUtil's defaults
 * for missing or mistyped keys, the lunar day labels, and how URLs are built. The server address
 * in Config is static state shared with later tests, so the @After hook puts the default back
 * after each test.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;

import yuer.shopkv.com.shopkvyuer.app.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the core classes bring in: prices, time units and formats, the password hash, lenient
 * JSON reads, the lunar day and the one server address every URL is built from.
 */
public class CoreRulesTest {

    @After
    public void restoreServer() {
        // Resets the address changed in the URL test so other tests see the default.
        Config.setServer(Config.DEFAULT_SERVER);
    }

    @Test
    public void price2KeepsAtMostTwoDecimalsAndDropsTrailingZeros() {
        assertEquals("12", DoubleUtil.getPrice2(12.0));
        assertEquals("12.5", DoubleUtil.getPrice2(12.50));
        // Rounds to two decimals: 12.346 gives "12.35"; trailing zeros go, so 12.0 gives "12" and
        // 12.50 gives "12.5".
        assertEquals("12.35", DoubleUtil.getPrice2(12.346));
        assertEquals("0.5", DoubleUtil.getPrice2(0.5));
        assertEquals("-0.5", DoubleUtil.getPrice2(-0.5));
        // A null price reads as "0".
        assertEquals("0", DoubleUtil.getPrice2(null));
    }

    private static long millisOf(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the values are exact.
        c.clear();
        c.set(year, month, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void birthdaysAreSecondsOtherTimesMillis() {
        long millis = millisOf(2018, Calendar.MAY, 3, 14, 30);
        // Birthday helpers take seconds; the display helpers below take the milliseconds.
        long seconds = millis / 1000;
        // seconds: the birthday helpers
        assertEquals(2018, DateUtil.getYear(seconds));
        assertEquals(Calendar.MAY, DateUtil.getMonth(seconds));
        assertEquals(3, DateUtil.getDayOfMonth(seconds));
        assertEquals("2018-05-03", DateUtil.getDate8(seconds));
        assertEquals(DateUtil.getDate8(seconds), DateUtil.getDate(DateUtil.getYear(seconds),
                DateUtil.getMonth(seconds), DateUtil.getDayOfMonth(seconds)));
        // Midnight of the given day, returned as a string of seconds.
        assertEquals(String.valueOf(millisOf(2018, Calendar.MAY, 3, 0, 0) / 1000),
                DateUtil.getTime(2018, Calendar.MAY, 3));
        // milliseconds: the display helpers
        assertEquals("2018-05-03", DateUtil.getDate(millis));
        assertEquals("2018-05-03 14:30", DateUtil.getDate3(millis));
        assertEquals("05-03 14:30", DateUtil.getDate6(millis));
        assertEquals("2018年05月03日", DateUtil.getDate7(millis));
        assertEquals("14:30", DateUtil.getTime1(millis));
        assertEquals("03", DateUtil.getDate1(millis));
        assertEquals("周四", DateUtil.getWeek(millis));
    }

    @Test
    public void countdownSplitsSecondsIntoHoursMinutesSeconds() {
        // 3725 s is 1 h, 2 min and 5 s, each part padded to two digits.
        assertArrayEquals(new String[]{"01", "02", "05"}, DateUtil.getTime(3725L));
        // Hours do not wrap at 24: 26 hours gives "26".
        assertArrayEquals(new String[]{"26", "00", "00"}, DateUtil.getTime(26 * 3600L));
        // A negative count shows as all zeros.
        assertArrayEquals(new String[]{"00", "00", "00"}, DateUtil.getTime(-5L));
    }

    @Test
    public void md5IsLowerCaseHex() {
        // Lower-case hexadecimal, 32 characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Transfer.MD5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Transfer.MD5(""));
    }

    @Test
    public void modelUtilReadsLenientlyWithDefaults() throws Exception {
        JSONObject json = new JSONObject(
                "{\"ResultCode\":\"1\",\"Price\":\"12.5\",\"Open\":\"true\",\"Flag\":1,"
                        + "\"Time\":1525329000000,\"A\":{\"B\":{\"C\":7}},\"N\":null}");
        // Strings holding numbers are read as numbers: "1" gives 1.
        assertEquals(1, ModelUtil.getIntValue(json, "ResultCode"));
        assertEquals(12.5, ModelUtil.getDoubleValue(json, "Price"), 0.0001);
        assertEquals(1525329000000L, ModelUtil.getLongValue(json, "Time"));
        // Several keys walk down nested objects: A, then B, then C.
        assertEquals(7, ModelUtil.getIntValue(json, "A", "B", "C"));
        assertTrue(ModelUtil.getBooleanValue(json, "Open"));
        // The string "true" reads as true, but the number 1 reads as false.
        assertFalse(ModelUtil.getBooleanValue(json, "Flag"));
        // missing or null keys give the defaults
        assertEquals(-1, ModelUtil.getIntValue(json, "Missing"));
        assertEquals(-1, ModelUtil.getLongValue(json, "N"));
        assertEquals(0, ModelUtil.getDoubleValue(json, "Missing"), 0);
        assertEquals("", ModelUtil.getStringValue(json, "Missing"));
        // A number read as a string gives its text, "1".
        assertEquals("1", ModelUtil.getStringValue(json, "Flag"));
        assertEquals(0, ModelUtil.getArrayValue(json, "Missing").length());
    }

    @Test
    public void lunarDayUnderTheCalendar() {
        assertEquals("正月", new LunarCalendar(millisOf(2018, Calendar.FEBRUARY, 16, 9, 0)).getDayString());
        assertEquals("十五", new LunarCalendar(millisOf(2019, Calendar.SEPTEMBER, 13, 23, 0)).getDayString());
        assertEquals("三十", new LunarCalendar(millisOf(2020, Calendar.JANUARY, 24, 0, 0)).getDayString());
        // A leap month is labelled with its own prefix ahead of the month name.
        assertEquals("闰二月", new LunarCalendar(millisOf(2023, Calendar.MARCH, 22, 12, 0)).getDayString());
        assertEquals("初十", new LunarCalendar(millisOf(2018, Calendar.FEBRUARY, 25, 12, 0)).getDayString());
    }

    @Test
    public void everyUrlComesFromTheOneServerAddress() throws Exception {
        Config.setServer("http://127.0.0.1:9999/");
        // The trailing slash passed to setServer is dropped from what getServer returns.
        assertEquals("http://127.0.0.1:9999", Config.getServer());
        assertEquals("http://127.0.0.1:9999/api/POST_USERSINGIN", Config.URL.POST_USERSINGIN);
        assertEquals("http://127.0.0.1:9999/newapi", Config.URL.SERVER_NEW_URL);
        assertEquals("POST_NEW_MALLHOME", Config.URL.POST_NEW_MALLHOME);
        assertEquals("http://127.0.0.1:9999/wechat/", Config.WEB_PREFIX);
        // The upload host has no scheme.
        assertEquals("127.0.0.1:9999/qiniu", Config.QINIU_UP_HOST);
        // Every public URL field either starts with the server address or, like POST_NEW_MALLHOME,
        // holds its own field name.
        for (Field f : Config.URL.class.getFields()) {
            String value = (String) f.get(null);
            assertNotNull(f.getName(), value);
            if (value.startsWith("http")) {
                assertTrue(f.getName(), value.startsWith("http://127.0.0.1:9999/"));
            } else {
                assertEquals(f.getName(), value);
            }
        }
    }
}
