/*
 * Shows one task in detail: getDatas posts TaskID and BabyID and keeps the response in model.
 * initData then fills the intro text, the bottom bar's completion state, a list of related article
 * items and an HTML body rendered in a WebView built in code. The scroll area and bottom bar stay
 * hidden until the WebView reports the page finished. The page script can start fullscreen video
 * through the "JSInterface" bridge, and links with the GUANGGAO_GOTO prefix are parsed as JSON and
 * passed to guanggaoGo instead of being loaded. Submitting, or leaving through the return button,
 * sets result 2000, which the calling list uses to reload.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class RenwuDetailActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.detail_title)
    TextView titleTxt1;
    @BindView(R.id.detail_webview)
    LinearLayout webview;
    @BindView(R.id.detail_submit_btn)
    LinearLayout bottomLayout;
    @BindView(R.id.renwu_icon)
    ImageView icon;
    @BindView(R.id.renwu_zixun_layout)
    LinearLayout zixunLayout;

    /**
     * Created in initUi and added into the webview layout; nulled in onDestroy after being
     * detached and destroyed.
     */
    private WebView contentTxt;

    private String id;
    private String babyId;
    /**
     * Image host from the response, passed to ImageLoad with each item's "Pic" when the thumbnails
     * are loaded.
     */
    private String picDomain;
    private JsInterface jsInterface = new JsInterface();
    private JSONArray zixunDatas = new JSONArray();
    private SystemBarTintManager tintManager;
    private boolean showError = true;
    /**
     * Whole detail response; TaskStatus and TaskInfo are read from it, and it stays null until the
     * first success.
     */
    private JSONObject model;

    class XZWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clears history and drawing cache, then shows the scroll view and bottom bar that
            // initUi hid.
            webViewLoadComplete();
            bottomLayout.setVisibility(View.VISIBLE);
            mainScroll.setVisibility(View.VISIBLE);
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that request rather than proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Decodes as UTF-8 so the JSON after the prefix is readable, e.g. "%7B" becomes "{";
            // if decoding throws, the raw URL is used.
            String decodedUrl;
            try {
                decodedUrl = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                decodedUrl = url;
            }
            LogUtil.i("webview_url", decodedUrl);
            if (decodedUrl.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                String tempUrl = decodedUrl.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length());
                JSONObject model = ModelUtil.getModel(tempUrl);
                // Prefix URLs return true even when the JSON fails to parse, so the WebView does
                // not navigate to them.
                if (model != null) {
                    guanggaoGo(model);
                }
            } else {
                // Other URLs return false, which lets the WebView load them itself.
                super.shouldOverrideUrlLoading(view, url);
                return false;
            }
            return true;
        }
    }

    /**
     * 销毁WebView
     */
    private void destroyWebView() {
        // Called from onDestroy, after the view has been removed from its parent.
        if (contentTxt != null) {
            contentTxt.stopLoading();// 停止网页加载显示
            contentTxt.clearFormData();// 清除表单数据
            contentTxt.clearAnimation();// 清除动画层
            contentTxt.clearDisappearingChildren();// 清除动画缓存
            contentTxt.clearHistory();// 清除历史记录
            contentTxt.destroyDrawingCache();// 销毁并回收DrawingCache
            contentTxt.destroy();// 销毁该组件，即窗口对象销毁前调用
        }
    }

    private void getDatas() {
        HttpParamModel httpParam = new HttpParamModel();
        httpParam.add("TaskID", id);
        httpParam.add("BabyID", babyId);
        // showError is passed as it stands; it is set false after the first success.
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UTASKINFO_BYID, httpParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                showError = false;
                showContent();
                // Stored before initData so initZixunViews can build the image requests with it.
                picDomain = ModelUtil.getStringValue(result, "PicDomain");
                zixunDatas = ModelUtil.getArrayValue(result, "ArticleInfoMos");

                // Assigned last, so initData sees the new picDomain and article list together with
                // it.
                model = result;
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int flag) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private void initData() {
        // Without TaskInfo no page load starts here, so the content hidden in initUi stays hidden.
        if (model == null || ModelUtil.getModel(model, "TaskInfo") == null) {
            return;
        }
        // Status 1 shows the icon on the renwu_wanchen background and makes the submit button do
        // nothing; any other value uses renwu_weiwanchen and allows submitting.
        if (ModelUtil.getIntValue(model, "TaskStatus") == 1) {
            bottomLayout.setBackgroundResource(R.drawable.renwu_wanchen);
            icon.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setBackgroundResource(R.drawable.renwu_weiwanchen);
            icon.setVisibility(View.GONE);
        }
        if (zixunDatas != null && zixunDatas.length() > 0) {
            initZixunViews();
        } else {
            // An empty or missing list clears the items left from a previous load, since refresh
            // reuses the same layout.
            zixunLayout.removeAllViews();
        }

        JSONObject object = ModelUtil.getModel(model, "TaskInfo");
        titleTxt1.setText(ModelUtil.getStringValue(object, "Introduction"));
        String html = ModelUtil.getStringValue(object, "Detailed");
        // Every "%s" in the html string resource is replaced by the detail markup, which is then
        // loaded with an empty base URL as UTF-8.
        contentTxt.loadDataWithBaseURL("", getString(R.string.html).replace("%s", html), "text/html",
                "utf-8", "");
    }

    private void initUi() {
        mainScroll.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("任务详情");

        // Built here and added to the webview layout at the end of initUi; onDestroy detaches and
        // destroys it.
        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false);
        contentTxt.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(final String url) {
                // The bridge callback may arrive off the main thread, so the player is started on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before startFullscreen so the player sees them: the fullscreen
                        // button is hidden and the tint manager from onCreate is used.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(RenwuDetailActivity.this, JCVideoPlayerStandard.class, url, "");
                    }
                });
            }
        });

        // The page script reaches jsInterface under the name "JSInterface".
        contentTxt.addJavascriptInterface(jsInterface, "JSInterface");

        contentTxt.setWebViewClient(new XZWebViewClient());
        WebSettings webSettings = contentTxt.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is needed for the bridge above; with LOAD_NO_CACHE, resources are fetched
        // from the network instead of the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webview.addView(contentTxt);
    }

    private void initZixunViews() {
        // Rebuilds from scratch on every call, so repeated loads do not duplicate items.
        zixunLayout.removeAllViews();
        for (int i = 0; i < zixunDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(zixunDatas, i);
            // Inflated against zixunLayout for its layout params, but attached only by addView
            // below.
            View view = getLayoutInflater().inflate(R.layout.activity_zixun_item, zixunLayout, false);
            ImageView item_img = (ImageView) ButterKnife.findById(view, R.id.item_img);
            TextView item_title = (TextView) ButterKnife.findById(view, R.id.item_title);
            ImageView icon = (ImageView) ButterKnife.findById(view, R.id.item_img_icon);
            ImageView icon1 = (ImageView) ButterKnife.findById(view, R.id.item_img_bottom);

            // Three separate flags are used: IsVedio shows the bottom icon, IsNewArtitle shows the
            // top icon, and IsNewVedio chooses the target screen on click.
            if (ModelUtil.getIntValue(model, "IsVedio") == 1) {
                icon1.setVisibility(View.VISIBLE);
            } else {
                icon1.setVisibility(View.GONE);
            }
            if (ModelUtil.getIntValue(model, "IsNewArtitle") == 1) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            item_title.setText(ModelUtil.getStringValue(model, "Title"));
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "Pic"), item_img);
            // The shared click listener reads this item's JSON back from the tag.
            view.setTag(model);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject model = (JSONObject) v.getTag();
                    // 1 opens VideoInformAtionActivity and any other value opens
                    // ZixunDetailActivity; both get the item's ID as "id".
                    if (ModelUtil.getIntValue(model, "IsNewVedio") == 1) {
                        Intent intent = new Intent();
                        intent.setClass(RenwuDetailActivity.this, VideoInformAtionActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(model, "ID"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(RenwuDetailActivity.this, ZixunDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(model, "ID"));
                        startActivity(intent);
                    }
                }
            });
            zixunLayout.addView(view);
        }

    }

    /**
     * Reached only from onclick when TaskStatus is not 1.
     */
    private void submitBtnClick() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel httpParam = new HttpParamModel();
        httpParam.add("TaskID", id);
        httpParam.add("BabyID", babyId);
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UCOMPLETE_TASK, httpParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                // Result 2000 tells RenwuActivity to reload its list.
                setResult(2000);
                finish();
            }

            @Override
            public void startSuccess(int flag) {
                progressUtil.hideProgress();
            }
        });
    }

    private void webViewLoadComplete() {
        // Unlike destroyWebView, leaves the WebView usable; it only drops history and cached
        // drawing after each finished page.
        if (contentTxt != null) {
            contentTxt.clearAnimation();// 清除动画层
            contentTxt.clearDisappearingChildren();// 清除动画缓存
            contentTxt.clearHistory();// 清除历史记录
            contentTxt.destroyDrawingCache();// 销毁并回收DrawingCache
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press, the screen stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_renwu_detail);
        tintManager = UIHelper.initSystemBar(this);

        id = getIntent().getStringExtra("id");
        babyId = getIntent().getStringExtra("data");

        initUi();

        progressUtil.showProgress(null, "加载中...", true);

        getDatas();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy is called on it.
        if (contentTxt != null) {
            ((ViewGroup) contentTxt.getParent()).removeView(contentTxt);
            destroyWebView();
            contentTxt = null;
            super.onDestroy();
            System.gc();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the video player first; otherwise it acts like the return button, which
            // sets 2000 and finishes.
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
        // Releases any video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.title_return_btn, R.id.detail_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.detail_submit_btn: {
                // Ignored once the status is 1, so a completed task is not submitted again.
                if (ModelUtil.getIntValue(model, "TaskStatus") != 1) {
                    submitBtnClick();
                }
                break;
            }
            case R.id.title_return_btn: {
                // Also set on a plain return, so the list reloads whenever the user comes back
                // this way.
                setResult(2000);
                this.finish();
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void refresh() {
        // Reloads with the dialog shown; initData then re-renders the WebView and the article
        // items.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

}
