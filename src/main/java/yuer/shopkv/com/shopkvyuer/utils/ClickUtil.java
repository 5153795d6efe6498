/*
 * Throttles clicks app-wide with one shared timestamp: isFastClick returns true at most once per
 * second, and rejected calls leave the window unchanged.
 */
package yuer.shopkv.com.shopkvyuer.utils;

/**
 * 点击工具类
 */

public class ClickUtil {

    private static long lastClickTime;  //最后点击时间

    /**
     * 判断是否快速点击
     * @return  当时快速点击时时返回false,否则返回true
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();  //当前毫秒数
        if ( time - lastClickTime < 1000L) { //当前时间减去刚点击的时间小于最大时间时
            return false;
        }
        lastClickTime = time; //赋值点击的时间
        return true;
    }
}
