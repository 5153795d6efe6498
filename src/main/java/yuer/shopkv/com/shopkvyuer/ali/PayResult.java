/*
 * Copies the three strings out of the Alipay SDK's result map. A null map or a missing key leaves
 * that field null, and toString joins all three into one line.
 */
package yuer.shopkv.com.shopkvyuer.ali;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的结果：resultStatus 状态码（"9000" 支付成功），result 结果串，memo 说明
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
