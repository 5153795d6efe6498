/*
 * Shows one notice. onCreate reads the id and title extras, builds a WebView in initUi and posts
 * the id to the detail endpoint; on success initData fills the title, time and HTML body and
 * reveals the scroll view. The page's script can ask JsInterface to play a video full screen, and
 * URLs with special prefixes can open an ad target or replace the share fields. The right title
 * button opens FenxiangActivity, whose result picks one of two share calls built from those
 * fields. Videos are released on pause and the WebView is detached and destroyed on destroy.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

/**
 * 通知详情
 */
public class TongzhiDetailActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * A container that receives the WebView built in initUi, not a WebView itself.
     */
    @BindView(R.id.webview)
    LinearLayout webview;
    @BindView(R.id.zixun_title_txt)
    TextView titleTxt1;
    @BindView(R.id.zixun_zuozhe_txt)
    TextView zuozheTxt;
    @BindView(R.id.bidu_main_scroll)
    ScrollView mainScroll;
    /**
     * Created in code and added to the webview container; onDestroy sets it to null, and both
     * WebView helpers check for that.
     */
    private WebView contentTxt;

    private String id;
    private JSONObject model;

    private SystemBarTintManager tintManager;
    private String title;
    /**
     * Share fields start empty, are filled by initData from the notice, can be overwritten by a
     * share URL from the page, and are read by the share handlers in onActivityResult.
     */
    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    private String fenxiangIcon = "";
    private String fenxiangUrl = "";
    private JsInterface jsInterface = new JsInterface();
    private boolean showError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_tongzhi_detail);
        // MobSDK is set up here, before onActivityResult can start any share.
        MobSDK.init(this);
        // The tint manager is kept for the full-screen video player started from the page's
        // script.
        tintManager = UIHelper.initSystemBar(this);

        // id is sent as BulletinID and title goes into the title bar.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The video player handles back first, for example to leave full screen; only if
                // it declines does the return button finish with result 2000.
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

    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("BulletinID", id);

        // The response object is the notice itself; no paging is involved.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_USYSTEM_NOTICE_DETAIL, paramModel, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showError = false;
                showContent();
                model = response;
                initData();
            }

            @Override
            public void startSuccess(int t) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private void initData() {
        titleTxt1.setText(ModelUtil.getStringValue(model, "ShortTitle"));
        zuozheTxt.setText(ModelUtil.getStringValue(model, "Time"));
        // Every %s in the html string resource becomes the Intro markup, and the result loads with
        // empty base and history URLs.
        String html = getString(R.string.html);
        // 正文按字面替换，避免其中的 $ 或 \ 被当作分组引用
        contentTxt.loadDataWithBaseURL("", html.replaceAll("%s", Matcher.quoteReplacement(ModelUtil.getStringValue(model, "Intro"))), "text/html", "utf-8", "");
        fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
        fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
        fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");
        fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
        // The content stays hidden, as set in initUi, until a notice has been filled in.
        mainScroll.setVisibility(View.VISIBLE);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(title);
        rightBtn.setVisibility(View.VISIBLE);
        mainScroll.setVisibility(View.GONE);
        // Built in code rather than in the layout, and added to the webview container at the end
        // of this method.
        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false);
        contentTxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentTxt.setWebViewClient(new XZWebViewClient());
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(final String url) {
                // Page scripts call JavaScript interface methods off the UI thread, so the player
                // starts through runOnUiThread. The static flags hide the player's own full-screen
                // button and give it the tint manager before it starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(TongzhiDetailActivity.this, JCVideoPlayerStandard.class, url, "");
                    }
                });
            }
        });
        // Page scripts reach jsInterface under the name JSInterface.
        contentTxt.addJavascriptInterface(jsInterface, "JSInterface");
        //设置自适应屏幕，两者合用
        WebSettings webSettings = contentTxt.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // With caching off, every load fetches its resources again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);                // 启用JavaScript
        webSettings.setSupportZoom(false);                     // 不支持缩放
        webSettings.setBuiltInZoomControls(false);              // 不设置缩放按钮
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webview.addView(contentTxt);
    }

    /**
     * Runs after every page finish: clears the history and drops the drawing cache, and does
     * nothing once onDestroy has cleared contentTxt.
     */
    private void webViewLoadComplete() {
        if (contentTxt != null) {
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
        }
    }

    @OnClick({R.id.title_return_btn,
            R.id.title_right_img_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2000);
                finish();
                break;
            case R.id.title_right_img_btn:
                Intent intent = new Intent();
                intent.setClass(this, FenxiangActivity.class);
                // onActivityResult matches request code 1043. The share screen fades in and this
                // screen gets no exit animation.
                startActivityForResult(intent, 1043);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1043 with result 2000 and non-null data is handled. Type 1 calls
        // wxShareSceneSession, type 2 calls wxShareSceneTimeline, and any other type does nothing.
        // A successful share reports this screen's name and fenxiangUrl through shareActivity;
        // failures are ignored.
        switch (requestCode) {
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            int fenxiangType = data.getIntExtra("type", -1);
                            switch (fenxiangType) {
                                case 1:
                                    shareUtil.wxShareSceneSession(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            shareActivity("TongzhiDetailActivity", fenxiangUrl);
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
                                            shareActivity("TongzhiDetailActivity", fenxiangUrl);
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
        }
        // The superclass sees every result, handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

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

        /**
         * Each URL is percent-decoded once to test the prefixes; the text after a prefix is
         * decoded again and parsed as JSON. GUANGGAO_GOTO sends the object to guanggaoGo and
         * SHARE_GOTO overwrites the four share fields. Both prefixes return true, so the WebView
         * never loads them, even when parsing yields null.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String decodeUrl = URLDecoder.decode(url, "utf-8");
                LogUtil.i("webview_url", decodeUrl);
                if (decodeUrl.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                    JSONObject model = ModelUtil.getModel(URLDecoder.decode(decodeUrl.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length()), "utf-8"));
                    if (model != null) {
                        guanggaoGo(model);
                    }
                    return true;
                } else if (decodeUrl.startsWith(Config.WEBVIEW_TYPE.SHARE_GOTO)) {
                    JSONObject model = ModelUtil.getModel(URLDecoder.decode(decodeUrl.substring(Config.WEBVIEW_TYPE.SHARE_GOTO.length()), "utf-8"));
                    if (model != null) {
                        fenxiangTitle = ModelUtil.getStringValue(model, "title");
                        fenxiangContent = ModelUtil.getStringValue(model, "desc");
                        fenxiangIcon = ModelUtil.getStringValue(model, "imgUrl");
                        fenxiangUrl = ModelUtil.getStringValue(model, "link");
                    }
                    return true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Returning false lets the WebView load every URL that has neither prefix.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    }

    /**
     * Stops loading and clears the WebView's state before destroy(); afterwards the instance must
     * not be used, which is why onDestroy nulls the field.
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
    protected void onDestroy() {
        // contentTxt is set in initUi, so normally this runs: the WebView leaves its container, is
        // destroyed and is cleared before super.onDestroy().
        if (contentTxt != null) {
            // 先从父布局移除，再销毁WebView
            ((ViewGroup) contentTxt.getParent()).removeView(contentTxt);
            destroyWebView();
            contentTxt = null;
            super.onDestroy();
            System.gc();
        }
    }

    @Override
    public void onBackPressed() {
        // As in onKeyDown, the video player gets first claim on back.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released once the screen is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides a progress dialog still showing, such as when the screen is left while the detail
        // request is pending.
        if (progressUtil != null) {
            progressUtil.hideProgress();
        }
    }
}
