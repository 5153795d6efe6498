// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

/** Result codes of a sign-in/pay page: a() is the code, b() its memo. */
public enum q {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常"),
    PARAMS_ERROR(4001, "参数错误");

    private final int code;
    private final String memo;

    q(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public int a() {
        return code;
    }

    public String b() {
        return memo;
    }

    /** The result with this code; FAILED for an unknown code. */
    public static q a(int code) {
        for (q value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return FAILED;
    }
}
