/*
 * Shows one vaccine task for a baby. onCreate reads the task id and baby id from the intent,
 * builds a WebView in code and posts both ids; initData then fills the text views and loads the
 * task's HTML detail into the WebView. The submit button posts the same ids to mark the task
 * complete and, on success, finishes with result 2000; the return button also finishes with 2000.
 * Page links with a set prefix are handled in the app, and the page's script bridge opens a
 * fullscreen video player, whose back handling runs before the activity's own.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLDecoder;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class YimiaoDetailActivity extends BaseActivity {
    private String id;
    /**
     * Last detail response. It is null until the first success, and while it is null initData does
     * nothing.
     */
    private JSONObject model;

    private String babyId;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.detail_webview)
    LinearLayout webview;
    /**
     * WebView created in initUi and placed inside the webview container rather than declared in
     * the layout. onDestroy sets it to null.
     */
    private WebView contentTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.detail_title)
    TextView titleTxt1;
    @BindView(R.id.detail_state)
    TextView bidaTxt;
    @BindView(R.id.detail_mianfei_txt)
    TextView mianfeiTxt;
    @BindView(R.id.detail_detail)
    TextView detailTxt;
    @BindView(R.id.detail_time)
    TextView timeTxt;
    @BindView(R.id.detail_submit_btn)
    Button bottomLayout;
    /**
     * Returned by UIHelper.initSystemBar in onCreate and handed to the video player each time it
     * opens.
     */
    private SystemBarTintManager tintManager;
    private JsInterface jsInterface = new JsInterface();
    private boolean showError = true;

    /**
     * Stops any load and clears the WebView's state before destroy(). After destroy the WebView
     * must not be used, which is why onDestroy nulls the field.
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

    // 获取数据
    private void getDatas() {
        // Posts TaskID and BabyID. Both come from getStringExtra in onCreate, so either is null if
        // the caller did not pass it.
        HttpParamModel params = new HttpParamModel();
        params.add("TaskID", id);
        params.add("BabyID", babyId);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UTASKVACCINEINFO_BYID, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject model) {
                        showError = false;
                        showContent();
                        YimiaoDetailActivity.this.model = model;
                        initData();
                    }

                    @Override
                    public void startSuccess(int statusCode) {
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onError() {
                        YimiaoDetailActivity.this.showError();
                    }
                }, showError);
    }

    private void initData() {
        // Without TaskInfo this returns early, leaving the scroll view and submit button hidden as
        // initUi left them.
        if (model == null || ModelUtil.getModel(model, "TaskInfo") == null) {
            return;
        }
        mainScroll.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        JSONObject info = ModelUtil.getModel(model, "TaskInfo");
        titleTxt1.setText(ModelUtil.getStringValue(info, "Introduction"));
        boolean ismust = ModelUtil.getBooleanValue(info, "IsMust");
        if (ismust) {
            bidaTxt.setVisibility(View.VISIBLE);
        } else {
            bidaTxt.setVisibility(View.GONE);
        }
        // InoculationTime is read as a long and formatted by DateUtil.getDate7.
        timeTxt.setText(DateUtil.getDate7(ModelUtil.getLongValue(info, "InoculationTime")));
        int isFree = ModelUtil.getIntValue(info, "IsFree");
        // Only an IsFree value of exactly 1 shows the free label; values such as 0 or 2 hide it.
        if (isFree == 1) {
            mianfeiTxt.setVisibility(View.VISIBLE);
        } else {
            mianfeiTxt.setVisibility(View.GONE);
        }
        detailTxt.setText(ModelUtil.getStringValue(info, "Number"));
        // String.replace puts the Detailed text in place of every literal "%s" in the html
        // template, not only the first.
        String html = getString(R.string.html).replace("%s", ModelUtil.getStringValue(info, "Detailed"));
        // The filled-in template is loaded as UTF-8 HTML text rather than fetched from a URL.
        contentTxt.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        // TaskStatus is read from the top-level response, not from TaskInfo. A value of 1 hides
        // the submit button, and any other value shows it.
        if (ModelUtil.getIntValue(model, "TaskStatus") == 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    // 初始化UI
    private void initUi() {
        // Content and submit button stay hidden until initData has a TaskInfo to show.
        mainScroll.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("疫苗详情");
        // The WebView is built here with the activity as context and added to the container at the
        // end of this method.
        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false); // 取消垂直滚动条
        contentTxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentTxt.setWebViewClient(new XZWebViewClient());
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {

            @Override
            public void wvHasClickEnvent(final String url) {
                // Methods that page script calls through the bridge run on a WebView background
                // thread, so the player is started on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // These static player fields are shared by every JCVideoPlayer, so they
                        // are set again before each fullscreen start.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(YimiaoDetailActivity.this, JCVideoPlayerStandard.class,
                                url, "");
                    }
                });
            }
        });
        // Page script reaches jsInterface under the name "JSInterface". This relies on JavaScript
        // being enabled below, which happens before initData loads any page.
        contentTxt.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings settings = contentTxt.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webview.addView(contentTxt);
    }

    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Marks the task complete on the server. On success, result 2000 tells the list to reload and
     * the page closes.
     */
    private void submitBtnClick() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel params = new HttpParamModel();
        params.add("TaskID", id);
        params.add("BabyID", babyId);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UCOMPLETE_TASK, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                setResult(2000);
                finish();
            }

            @Override
            public void startSuccess(int statusCode) {
                progressUtil.hideProgress();
            }
        });
    }

    @OnClick({R.id.title_return_btn, R.id.detail_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                setResult(2000);
                finish();
                break;
            case R.id.detail_submit_btn:
                submitBtnClick();
                break;
        }
    }

    @Override
    protected void refresh() {
        // Repeats the first load from onCreate: show the loading dialog, then fetch.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_yimiao_detail);
        // The tint manager is kept for the video player. Both ids must be read before initUi and
        // getDatas run.
        tintManager = UIHelper.initSystemBar(this);
        id = getIntent().getStringExtra("id");
        babyId = getIntent().getStringExtra("data");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onDestroy() {
        if (contentTxt != null) {
            ViewGroup parent = (ViewGroup) contentTxt.getParent();
            parent.removeView(contentTxt);
            destroyWebView();
            contentTxt = null;
            super.onDestroy();
            System.gc();
        }
    }

    @Override
    protected void onPause() {
        // Stops every video when the page leaves the foreground.
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!JCVideoPlayer.backPress()) {
                    returnBtn.performClick();
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Runs after each page finishes loading. Because clearHistory runs here, the WebView keeps no
     * back history between loads.
     */
    private void webViewLoadComplete() {
        if (contentTxt != null) {
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
        }
    }

    /**
     * Handles page events for contentTxt: cleanup after each load, in-app handling of links with
     * the GUANGGAO_GOTO prefix, and cancelling pages with SSL errors.
     */
    class XZWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is decoded as UTF-8 so the prefix test and the JSON after it work on plain
            // text. If decoding throws, the raw URL is used instead.
            String decoded;
            try {
                decoded = URLDecoder.decode(url, "utf-8");
            } catch (Exception e1) {
                e1.printStackTrace();
                decoded = url;
            }
            LogUtil.i("webview_url", decoded);
            boolean result = false;
            // For a decoded URL made of the prefix followed by a JSON object, the text after the
            // prefix is parsed and passed to guanggaoGo. The URL counts as handled even when
            // parsing gives null, so the WebView never loads it. Any other URL returns false, and
            // the WebView loads it itself.
            if (decoded.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                JSONObject jurl = ModelUtil.getModel(decoded.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length()));
                if (jurl != null) {
                    guanggaoGo(jurl);
                }
                result = true;
            } else {
                super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so a page with a certificate error is not shown.
            handler.cancel();
        }
    }
}
