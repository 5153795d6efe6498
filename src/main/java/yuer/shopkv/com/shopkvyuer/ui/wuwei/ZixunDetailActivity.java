/*
 * Shows one article loaded by the "id" extra. Its title goes in one TextView and its author and
 * date in another. Its "Intro" HTML is put into a string template and loaded into a WebView that
 * is created in code and added to the webview LinearLayout. The scroll container stays hidden
 * until XZWebViewClient reports that the page has finished. A logged-in user can toggle the
 * collected state or open FenxiangActivity. That activity's result under request code 1043 starts
 * one of two shareUtil calls using the share fields, which the response fills and special links in
 * the page can overwrite. A source reported by jsInterface opens a fullscreen
 * JCVideoPlayerStandard, and an accelerometer listener is registered from onResume until onPause.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLDecoder;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class ZixunDetailActivity extends BaseActivity {


    /**
     * The article id from the "id" extra. It is sent as "ID" to load and to collect, and as "IDs"
     * to remove from the collection.
     */
    private String id;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;
    @BindView(R.id.title_shoucang_img_btn)
    ImageButton shoucangBtn;
    @BindView(R.id.bidu_main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.zixun_title_txt)
    TextView titleTxt1;
    @BindView(R.id.zixun_zuozhe_txt)
    TextView zuozheTxt;
    @BindView(R.id.webview)
    LinearLayout webview;


    private SystemBarTintManager tintManager;
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;

    private JSONObject model;
    /**
     * Created in initUi and owned by this activity. onDestroy detaches it, destroys it and sets it
     * to null.
     */
    private WebView contentTxt;
    private JsInterface jsInterface = new JsInterface();
    /**
     * The share fields start with defaults. initData replaces them from the response, and a share
     * link inside the page can replace them again; the share calls read whatever they hold at that
     * moment.
     */
    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    private String fenxiangUrl = "http://www.share-site.example";
    private String fenxiangIcon = "";
    /**
     * Mirrors the response's IsCollect flag and decides which request shoucang sends.
     */
    private boolean isshoucang = false;
    /**
     * The "type" extra, 1 when absent. When it is 2, a successful collect or remove closes the
     * screen with result 2000 instead of updating the icon.
     */
    private int type = 1;

    /**
     * Stays true until the first onPageFinished. Until then onStop leaves the progress showing.
     */
    private boolean isInit = true;
    private boolean showError = true;


    /**
     * Stops loading and clears the view's state before destroying it. onDestroy removes the view
     * from its parent before calling this.
     */
    private void destroyWebView() {
        if (contentTxt != null) {
            contentTxt.stopLoading();
            contentTxt.clearFormData();
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
            contentTxt.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1043 is the FenxiangActivity started by the right button. Any other request code
        // falls to default.
        switch (requestCode) {
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A type of 1 or 2 picks the share call. Any other value, or -1 when
                            // the extra is missing, does nothing.
                            switch (data.getIntExtra("type", -1)) {
                                case 1:
                                    shareUtil.wxShareSceneSession(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            // The share is recorded through shareActivity only
                                            // when it succeeds; a failure does nothing.
                                            shareActivity("ZixunDetailActivity", fenxiangUrl);
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                    break;
                                case 2:
                                    shareUtil.wxShareSceneTimeline(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            shareActivity("ZixunDetailActivity", fenxiangUrl);
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                    break;
                            }
                        }
                        break;
                }
                break;

            default:
                // For any other returning activity, the article is reloaded only if the stored
                // login state changed in the meantime, so IsCollect is fetched again for the new
                // state.
                if (isLogin != SPUtils.getIsLogin(this)) {
                    isLogin = SPUtils.getIsLogin(this);
                    progressUtil.showProgress(null, "加载中...", true);
                    getDatas();
                }
                break;
        }

        // super runs after the handling above in every case.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when JCVideoPlayer.backPress returns false.
        if (!JCVideoPlayer.backPress())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before initMainView inflates the layout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initMainView(R.layout.activity_title, R.layout.activity_zixun_detail);
        ((TextView) findViewById(R.id.title_txt)).setText("资讯详情");
        MobSDK.init(this);
        // Kept so that it can be handed to JCVideoPlayer when a video goes fullscreen.
        tintManager = UIHelper.initSystemBar(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
        // Records a page view with the article id.
        Statistics("App_资讯详情", "view", "page", "资讯详情", id, null);
    }

    @Override
    protected void onDestroy() {
        if (contentTxt != null) {
            ((ViewGroup) contentTxt.getParent()).removeView(contentTxt);
            // 在调用父类方法销毁之前，先销毁WebView
            destroyWebView();
            contentTxt = null;
            super.onDestroy();
            System.gc();
        }
    }

    @OnClick({R.id.title_return_btn, R.id.title_right_img_btn, R.id.title_shoucang_img_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Finishes with result 2000 and no data Intent.
                setResult(2000);
                finish();
                break;
            case R.id.title_right_img_btn:
                // Sharing and collecting both need a login; otherwise gotoLogin is called instead.
                if (SPUtils.getIsLogin(this)) {
                    Intent it = new Intent();
                    it.setClass(this, FenxiangActivity.class);
                    // 1043 must match the case in onActivityResult that starts the share.
                    startActivityForResult(it, 1043);
                    overridePendingTransition(R.anim.activity_alpha_in, 0);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.title_shoucang_img_btn:
                if (SPUtils.getIsLogin(this)) {
                    shoucang();
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors onBackPressed: the return button, and with it the 2000 result, fires only
            // when the player did not consume back.
            if (!JCVideoPlayer.backPress()) {
                returnBtn.performClick();
            }
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the videos and unregisters the accelerometer listener that onResume registers,
        // so the two calls stay paired.
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(sensorEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While isInit is still true the first page has not finished, and the progress is left up
        // across stop.
        if (progressUtil != null && !isInit) {
            progressUtil.hideProgress();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        shoucangBtn.setVisibility(View.VISIBLE);
        // The scroll stays hidden until onPageFinished shows it, so a half-loaded article is never
        // shown.
        mainScroll.setVisibility(View.GONE);
        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false);
        contentTxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentTxt.setWebViewClient(new XZWebViewClient());
        // Page JavaScript reaches jsInterface under the name "JSInterface", added below.
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(String src) {
                // The work is posted to the UI thread because the callback may arrive on a
                // JavaScript bridge thread.
                ZixunDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fullscreen button is hidden and tintManager handed over before
                        // starting fullscreen playback of src with an empty title.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(ZixunDetailActivity.this, JCVideoPlayerStandard.class, src, "");
                    }
                });
            }
        });
        //js接口对象
        contentTxt.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings ws = contentTxt.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(true);
        // No cache is used, so each load fetches its resources again.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        // The WebView is attached only after all its settings have been applied.
        webview.addView(contentTxt);
    }

    private void getDatas() {
        HttpParamModel par = new HttpParamModel();
        par.add("ID", id);
        // On failure only the progress is hidden; onError shows the error view. On success the
        // screen switches to content and initData fills it.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_ARTICLE_INFO, par, new HttpResponseHandler() {

            @Override
            public void startSuccess(int requestCode) {

            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onFailure(Object object, int requestCode) {
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // After the first success, later refreshes pass false as the last argument of
                // post.
                showError = false;
                showContent();
                // model must be stored before initData reads from it.
                model = jsonObject;
                initData();
            }
        },showError);
    }

    private void initData() {
        fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
        fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
        fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
        fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");
        titleTxt1.setText(ModelUtil.getStringValue(model, "Title"));
        // Author and creation date are joined by four spaces, for example "Ann    2020-01-01".
        zuozheTxt.setText(String.format("%s    %s", ModelUtil.getStringValue(model, "Author"), ModelUtil.getStringValue(model, "CreateDate")));
        String html = getString(R.string.html);
        // String.replace swaps every literal "%s", so other % signs are left alone. For example, a
        // template "<body>%s</body>" with Intro "<p>Hi</p>" becomes "<body><p>Hi</p></body>".
        html = html.replace("%s", ModelUtil.getStringValue(model, "Intro"));
        // The HTML is loaded with an empty base URL and an empty history URL.
        contentTxt.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        // Only an IsCollect of 1 counts as collected; any other value shows the not-collected
        // icon.
        if (ModelUtil.getIntValue(model, "IsCollect") == 1) {
            shoucangBtn.setImageResource(R.drawable.wuwei_yes_shoucang);
            isshoucang = true;
        } else {
            shoucangBtn.setImageResource(R.drawable.wuwei_no_shoucang);
            isshoucang = false;
        }
    }

    private void shoucang() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel par = new HttpParamModel();

        // isshoucang chooses between remove (keyed "IDs") and collect (keyed "ID"). The flag and
        // icon change only in onSuccess, so a failed request leaves both as they were.
        if (isshoucang) {
            par.add("IDs", id);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_REMOVE_COLLECT_ARTICLE, par, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // With type 2 the screen closes with 2000, and isshoucang is not flipped.
                    if (type == 2) {
                        setResult(2000);
                        finish();
                    } else {
                        shoucangBtn.setImageResource(R.drawable.wuwei_no_shoucang);
                        isshoucang = false;
                    }
                }

                @Override
                public void startSuccess(int requestCode) {
                    progressUtil.hideProgress();
                }

            });
        } else {
            par.add("ID", id);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_COLLECT_ARTICLE, par, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (type == 2) {
                        setResult(2000);
                        finish();
                    } else {
                        shoucangBtn.setImageResource(R.drawable.wuwei_yes_shoucang);
                        isshoucang = true;
                    }
                }

                @Override
                public void startSuccess(int requestCode) {
                    progressUtil.hideProgress();
                }

            });
        }
    }

    /**
     * Clears history and cached drawing after a load but keeps the WebView usable.
     */
    private void webViewLoadComplete() {
        if (contentTxt != null) {
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
        }
    }

    class XZWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Clearing isInit lets onStop hide the progress from now on, and the scroll is shown
            // here for the first time.
            isInit = false;
            progressUtil.hideProgress();
            mainScroll.setVisibility(View.VISIBLE);
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returns true for the two app prefixes, which are handled here. Returns false
            // otherwise, so the WebView loads the URL itself.
            boolean res = true;
            String url = "";
            try {
                // The URL is decoded before the prefix checks, so "%7B" turns into "{" and the
                // JSON after the prefix can parse. If decoding throws, the raw URL is used.
                url = URLDecoder.decode(s, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                url = s;
            }
            LogUtil.i("webview_url", url);

            if (url.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {//广告
                // The text after the prefix is parsed as JSON, and only a non-null model triggers
                // guanggaoGo.
                String data = url.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length());
                JSONObject model = ModelUtil.getModel(data);
                if (model != null) {
                    guanggaoGo(model);
                }
                res = true;
            } else if (url.startsWith(Config.WEBVIEW_TYPE.SHARE_GOTO)) {//分享
                // Replaces the share fields from the "title", "desc", "imgUrl" and "link" keys
                // without starting a share. The next share from the right button uses them.
                String data = url.substring(Config.WEBVIEW_TYPE.SHARE_GOTO.length());
                JSONObject model = ModelUtil.getModel(data);
                if (model != null) {
                    fenxiangTitle = ModelUtil.getStringValue(model, "title");
                    fenxiangContent = ModelUtil.getStringValue(model, "desc");
                    fenxiangIcon = ModelUtil.getStringValue(model, "imgUrl");
                    fenxiangUrl = ModelUtil.getStringValue(model, "link");
                }
                res = true;
            } else {
                res = false;
                // The result of super is ignored; false is returned.
                super.shouldOverrideUrlLoading(webView, s);
            }

            return res;
        }
    }
}
