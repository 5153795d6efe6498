// Stand-in for Baidu Mobile Stats (com.baidu.mobstat), written for this project. The served
// mtj-sdk 4.0.7.6 jar is built for Android's dex: its classes fail the JVM's bytecode
// verification under the Robolectric host, and it reports to Baidu's servers, which cannot be had
// here. This keeps the calls the app makes: page and activity visits are counted in memory.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class StatService {

    private static final Map<String, Integer> visits = new HashMap<String, Integer>();
    private static String current;

    public static synchronized void onResume(Activity activity) {
        onPageStart(activity, activity.getClass().getSimpleName());
    }

    public static synchronized void onPause(Activity activity) {
        onPageEnd(activity, activity.getClass().getSimpleName());
    }

    public static synchronized void onPageStart(Context context, String page) {
        current = page;
        Integer n = visits.get(page);
        visits.put(page, n == null ? 1 : n + 1);
    }

    public static synchronized void onPageEnd(Context context, String page) {
        if (page != null && page.equals(current)) {
            current = null;
        }
    }

    /** Page statistics of a web view: the web view keeps the app's own client. */
    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    /** Visits counted for a page (or activity simple name). */
    public static synchronized int getVisits(String page) {
        Integer n = visits.get(page);
        return n == null ? 0 : n;
    }
}
