// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

/** The result string of the sign-in page, read by the task that waits on AuthTask.a_4. */
public class p {
    public static volatile String a = a();

    /** Formats a result as resultStatus={code};memo={memo};result={result}. */
    public static String a(int code, String memo, String result) {
        return "resultStatus={" + code + "};memo={" + (memo == null ? "" : memo) + "};result={"
                + (result == null ? "" : result) + "}";
    }

    /** The result when the user leaves without finishing: cancelled. */
    public static String a() {
        q canceled = q.CANCELED;
        return a(canceled.a(), canceled.b(), "");
    }

    /** The result when the page's answer can't be read: parameter error. */
    public static String b() {
        q error = q.PARAMS_ERROR;
        return a(error.a(), error.b(), "");
    }
}
