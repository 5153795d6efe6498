package yuer.shopkv.com.shopkvyuer.ui.base;

import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;

/**
 * 类描述：activity基类
 * BaseFragmentActivity's fields, helpers and life-cycle hooks for the plain screens, plus the share
 * helpers (shareUtil, shareActivity), the tracking call Statistics and showTitle/hideTitle. It is a
 * FragmentActivity because screens such as YuyueActivity page support fragments through
 * getSupportFragmentManager.
 */
public class BaseActivity extends BaseFragmentActivity {
    protected ShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUtil = new ShareUtil(this, progressUtil);
    }

    /**
     * Shows the title area again, e.g. when a full-screen video returns to portrait.
     */
    protected void showTitle() {
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the title area, e.g. while a video plays full screen in landscape.
     */
    protected void hideTitle() {
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 收集用户分享活动事件
     *
     * @param pagename 页面名称
     * @param channel  链接
     */
    public void shareActivity(String pagename, String channel) {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("pagename", pagename);
        paramModel.add("url", channel);
        paramModel.add("usertype", "1");
        httpUtil.postNoVali(this, getClass().getName(),
                Config.URL.POST_YRAPI_SHARE_INSERTSHARE, paramModel, new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int statusCode) {

                    }
                });
    }

    /**
     * 统计
     */
    public void Statistics(String trackelement, String trackevent, String tracktype,
                           String trackcode, String trackvalue, JSONObject parms) {
        JSONObject model = new JSONObject();
        ModelUtil.setModelValue(model, "usertype", "1");
        ModelUtil.setModelValue(model, "trackelement", trackelement);
        ModelUtil.setModelValue(model, "trackevent", trackevent);
        ModelUtil.setModelValue(model, "tracktype", tracktype);
        ModelUtil.setModelValue(model, "trackcode", trackcode);
        ModelUtil.setModelValue(model, "trackvalue", trackvalue);
        // params is added only when given, so a null leaves the key out.
        if (parms != null) ModelUtil.setModelValue(model, "params", parms);
        ModelUtil.setModelValue(model, "appid", "1");
        httpUtil.postNew(this, getClass().getName(), Config.URL.POST_TRACK_RECEIVE, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void startSuccess(int statusCode) {

            }
        }, false, "失败", Config.URL.SERVER_API_TRACK_RECEIVE, -1, false);
    }
}
