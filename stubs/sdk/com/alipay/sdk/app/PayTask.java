// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order. There is no payment service here, so every payment answers "cancelled"
 * (resultStatus 6001) unless a test called setAnswerPaid(true).
 */
public class PayTask {
    private static volatile boolean answerPaid;
    private static volatile String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: make payV2 answer paid (9000) for a well-formed order, or unpaid again. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Test hook: unpaid again, no order seen (both outlive a test otherwise). */
    public static void reset() {
        answerPaid = false;
        lastOrderInfo = null;
    }

    /** The order string of the last payV2 call, or null. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /** Blocks like the real call; answers resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<String, String>();
        Map<String, String> order = parse(orderInfo);
        if (order.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息有误");
            result.put("result", "");
        } else if (!answerPaid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        } else {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", paidResult(order));
        }
        return result;
    }

    /** Splits "k=v&k=v" into decoded pairs. */
    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> out = new HashMap<String, String>();
        if (orderInfo == null) {
            return out;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    out.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return out;
    }

    /** The trade answer for a paid order, from its biz_content (out_trade_no, total_amount). */
    private static String paidResult(Map<String, String> order) {
        try {
            JSONObject biz = new JSONObject(order.containsKey("biz_content") ? order.get("biz_content") : "{}");
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("app_id", order.containsKey("app_id") ? order.get("app_id") : "");
            response.put("out_trade_no", biz.optString("out_trade_no"));
            response.put("total_amount", biz.optString("total_amount"));
            JSONObject answer = new JSONObject();
            answer.put("alipay_trade_app_pay_response", response);
            return answer.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
