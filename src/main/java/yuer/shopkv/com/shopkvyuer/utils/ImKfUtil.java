/*
 * Prepares data for the customer-service chat SDK. options sets the chat look (black 15sp text,
 * custom bubble and voice drawables, hidden emoji, grey backgrounds) and a push setup keyed to the
 * stored channel id. productDetail turns a product JSON object into a product card. userInfoData
 * builds the visitor's key/value profile array, taking the avatar from SPUtils as options does for
 * the user side.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.graphics.Color;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.YSFOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;

public class ImKfUtil {

    public static YSFOptions options(Context context) {
        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization=new UICustomization();
        uiCustomization.textMsgColorLeft= Color.parseColor("#000000"); //聊天消息文字颜色
        uiCustomization.textMsgColorRight=Color.parseColor("#000000");
        uiCustomization.leftAvatar= Config.KF_AVATAR_URL;  //客服头像
        uiCustomization.rightAvatar=SPUtils.getUserUrl(context); //用户头像
        uiCustomization.textMsgSize= 15f;   //聊天界面聊天文字大小
        uiCustomization.msgItemBackgroundLeft = R.drawable.my_message_left_bg;  //消息气泡左侧背景
        uiCustomization.msgItemBackgroundRight = R.drawable.my_message_right_bg;  //消息气泡右侧背景
        uiCustomization.audioMsgAnimationLeft = R.drawable.im_left_voice;
        uiCustomization.audioMsgAnimationRight = R.drawable.im_right_voice;
        uiCustomization.hideEmoji = true;
        uiCustomization.msgBackgroundColor = Color.parseColor("#f2f2f2");  //消息区背景颜色
        uiCustomization.titleBackgroundColor = Color.parseColor("#fbfbfb");  //标题区域背景颜色
        uiCustomization.topTipBarTextColor = Color.parseColor("#333333");  //标题区的文字颜色
        uiCustomization.topTipBarTextSize = 15f;

        options.uiCustomization = uiCustomization;
        // No status bar notification configuration is supplied.
        options.statusBarNotificationConfig = null;
        options.savePowerConfig =new SavePowerConfig();
        // Custom push is switched on, and the device identifier is filled with the channel id
        // SPUtils stores.
        options.savePowerConfig.customPush = true;
        options.savePowerConfig.deviceIdentifier = SPUtils.getChannelid(context);
        return options;
    }

    public static ProductDetail productDetail(JSONObject productObj, String productId) {   //构建商品类
        // The picture address is the PicDomain value directly followed by SmallImg, with no
        // separator added.
        String pic = ModelUtil.getStringValue(productObj,"PicDomain") + ModelUtil.getStringValue(productObj,"SmallImg");

        // The link carries the product id as a proid query parameter.
        String url ="http://www.shop.example/wechat/view/proshow.html?"+String.format("&proid=%s", productId);
        return new ProductDetail.Builder()
                .setTitle(ModelUtil.getStringValue(productObj,"ProductName"))  //标题
                .setDesc(ModelUtil.getStringValue(productObj,"Intro"))  //描述
                .setNote(String.format("¥%s", ModelUtil.getStringValue(productObj,"OriginalPrice")))  //价格
                .setPicture(pic)
                .setUrl(url)   //点击后的url链接
                .setAlwaysSend(true)   //是否每次都发送
                .create();
    }

    public static JSONArray userInfoData(Context context, String name, String mobile, String email) { //创建用户信息
        JSONArray array = new JSONArray();
        array.put(userInfoDataItem("real_name", name, false));
        // Only the mobile number is marked hidden.
        array.put(userInfoDataItem("mobile_phone", mobile, true));
        array.put(userInfoDataItem("email", email, false));
        array.put(userInfoDataItem("avatar", SPUtils.getUserUrl(context), false));   //用户头像
        return array;
    }

    private static JSONObject userInfoDataItem(String key, Object value, boolean hidden) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            // In Android's JSONObject, putting a null value removes the key, so a null name,
            // mobile or email leaves the item without a value entry.
            json.put("value", value);
            if (hidden) {
                // hidden is written only when true; visible items carry no hidden key.
                json.put("hidden", true);  //是否隐藏
            }
        } catch (JSONException e) {
            // On failure the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

}
