/*
 * Holds WeChat app, merchant and API key settings as static string constants.
 */
package yuer.shopkv.com.shopkvyuer.weixin;

public class Constants {
    /**
     * WeChat application identifier.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 商户号
    public static final String MCH_ID = "YOUR_MCH_ID";
    // API密钥
    public static final String API_KEY = "YOUR_API_KEY";
}
