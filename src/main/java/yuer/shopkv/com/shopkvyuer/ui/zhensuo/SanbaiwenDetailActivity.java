/*
 * Shows one question entry and the items around it. onCreate reads the entry id from the intent,
 * builds a WebView in code and posts the id to the detail endpoint. On success, initData sets the
 * titles, renders the content HTML in the WebView and builds two row lists: related entries and
 * doctors. Tapping a related row opens this same activity with that row's id, and tapping a doctor
 * opens ZhuanjiaDetailActivity. Page links that start with the GUANGGAO_GOTO prefix are parsed as
 * JSON and passed to guanggaoGo, and a bridge click plays a video fullscreen.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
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
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class SanbaiwenDetailActivity extends BaseFragmentActivity {
    /**
     * Exposed to page script under the name "JSInterface" in initUi. Its click listener is set
     * there too, before the WebView is built.
     */
    private JsInterface jsInterface = new JsInterface();
    @BindView(R.id.webview_sanbaiwen_body)
    LinearLayout sanbaiwenlayout;
    private WebView zixunWeb;
    private String detailId;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;
    @BindView(R.id.sanbaiwen_yuedu_layout)
    LinearLayout sanbaiwenbody;
    @BindView(R.id.pull_scroll)
    ScrollView scroll;
    /**
     * Replaced on each successful load by the "problemlist" array, which drives the related-entry
     * rows.
     */
    private JSONArray yueduDatas = new JSONArray();
    /**
     * Replaced on each successful load by the "doctorlist" array, which drives the doctor rows.
     */
    private JSONArray yishengDatas = new JSONArray();
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.sanbaiwen_yishen_layout)
    LinearLayout yishengbody;
    @BindView(R.id.sanbaiwen_detail_title)
    TextView detailtitle;
    /**
     * Holds the response's "result" object. If it is null, initData leaves the screen untouched
     * and the scroll view stays hidden.
     */
    private JSONObject model = new JSONObject();
    private String picDomain;
    @BindView(R.id.sanbaiwen_detail_title_item)
    TextView titleitem;
    @BindView(R.id.sanbaiwen_yuedu_txt)
    TextView yuedutxt;
    @BindView(R.id.sanbaiwen_yisheng_txt)
    TextView yishnegtxt;
    @BindView(R.id.sanbaiwen_yuedu_top)
    LinearLayout yuedutop;
    @BindView(R.id.sanbaiwen_yisheng_layout)
    LinearLayout yishengLayout;
    private SystemBarTintManager tintManager;
    /**
     * Passed as the last argument to postNew. It becomes false after the first success, so later
     * refreshes pass false.
     */
    private boolean showError = true;

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                this.finish();
                break;
        }
    }




    @Override
    public void onBackPressed() {
        // If the video player uses the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is stopped as soon as the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        if (zixunWeb != null) {
            ((ViewGroup) zixunWeb.getParent()).removeView(zixunWeb);
            destroyWebView();
            zixunWeb = null;
            super.onDestroy();
            System.gc();
        }
    }

    private void destroyWebView() {
        if (zixunWeb != null) {
            zixunWeb.stopLoading();
            zixunWeb.clearFormData();
            zixunWeb.clearAnimation();
            zixunWeb.clearDisappearingChildren();
            zixunWeb.clearHistory();
            zixunWeb.destroyDrawingCache();
            zixunWeb.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the title bar and body layouts before initUi touches the title, scroll and body
        // views.
        initMainView(R.layout.activity_title, R.layout.activity_sanbaiwen_detail);
        tintManager = UIHelper.initSystemBar(this);
        // This id is sent as the "id" parameter in getDatas. Related rows pass their own id back
        // into this activity under the same key.
        detailId = getIntent().getStringExtra("id");
        initUi();
        // The progress dialog is hidden either in startSuccess or when the page finishes loading
        // in onPageFinished.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("孕育百问");
        // Stays hidden until initData has a non-null model.
        scroll.setVisibility(View.GONE);
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(final String url) {
                // Bridge callbacks from page script do not run on the UI thread, so the player is
                // started through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // These are static settings on the player, so they are assigned before
                        // startFullscreen reads them.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager=tintManager;
                        JCVideoPlayerStandard.startFullscreen(SanbaiwenDetailActivity.this, JCVideoPlayerStandard.class, url, "");
                    }
                });
            }
        });
        // Created here and added to sanbaiwenlayout at the end of this method, which is why
        // onDestroy has to detach it.
        zixunWeb = new WebView(this);
        zixunWeb.setVerticalScrollBarEnabled(false);
        zixunWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        XZWebChromeClient chromClient = new XZWebChromeClient();
        zixunWeb.setWebChromeClient(chromClient);
        zixunWeb.setWebViewClient(new XZWebViewClient());
        zixunWeb.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings webSettings = zixunWeb.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // With LOAD_NO_CACHE, resources referenced by the page are loaded from the network each
        // time instead of from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        sanbaiwenlayout.addView(zixunWeb);
    }

    private void getDatas() {
        JSONObject param = new JSONObject();
        ModelUtil.setModelValue(param, "id", detailId);
        httpUtil.postNew(this, getClass().getName(), Config.URL.POST_SANBAIWEN_DETAIL_METHD, param, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only the first load can pass true to postNew. The refresh path passes false.
                showError = false;
                showContent();
                // model and picDomain must be set before initData runs, because the doctor rows
                // build their image addresses from picDomain.
                model = ModelUtil.getModel(response, "result");
                picDomain = ModelUtil.getStringValue(response, "picdomain");
                initData();
            }

            @Override
            public void startSuccess(int what) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    @Override
    protected void refresh() {
        // Repeats the first load from onCreate, with the progress dialog shown again.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void initData() {
        if (model != null) {
            scroll.setVisibility(View.VISIBLE);
            JSONArray detailArr = ModelUtil.getArrayValue(model, "problemdetail");
            // Only the first element of "problemdetail" is shown. If the array is null or empty,
            // the titles and the WebView keep their earlier content.
            if (detailArr != null && detailArr.length() > 0) {
                JSONObject detailModel = ModelUtil.getModel(detailArr, 0);
                detailtitle.setText(ModelUtil.getStringValue(detailModel, "title"));
                // For example, intro "A" and created "B" are shown as "A    B", with four spaces
                // between them.
                titleitem.setText(String.format("%s    %s", ModelUtil.getStringValue(detailModel, "intro"), ModelUtil.getStringValue(detailModel, "created")));
                String html = getString(R.string.html);
                // literal replacement, so "$" or "\" in the content is kept as is
                html = html.replace("%s", ModelUtil.getStringValue(detailModel, "content"));
                // The HTML is loaded with an empty base URL and an empty history URL, and decoded
                // as UTF-8.
                zixunWeb.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
            }
            yueduDatas = ModelUtil.getArrayValue(model, "problemlist");
            if (yueduDatas != null && yueduDatas.length() > 0) {
                yuedutop.setVisibility(View.VISIBLE);
                sanbaiwenbody.setVisibility(View.VISIBLE);
                initYuduViews();
            } else {
                sanbaiwenbody.setVisibility(View.GONE);
                yuedutop.setVisibility(View.GONE);
                // The rows are also cleared here, so a reload that returns no related entries does
                // not leave old rows behind.
                sanbaiwenbody.removeAllViews();
            }
            // Both summary texts are set whether or not their lists have items.
            yuedutxt.setText(ModelUtil.getStringValue(model, "gltj"));
            yishnegtxt.setText(ModelUtil.getStringValue(model, "goodtj"));
            yishengDatas = ModelUtil.getArrayValue(model, "doctorlist");
            if (yishengDatas != null && yishengDatas.length() > 0) {
                yishengLayout.setVisibility(View.VISIBLE);
                yishengbody.setVisibility(View.VISIBLE);
                initYishengViews();
            } else {
                yishengLayout.setVisibility(View.GONE);
                yishengbody.setVisibility(View.GONE);
                yishengbody.removeAllViews();
            }
        }
    }

    private void initYishengViews() {
        // Old rows are cleared first, so a refresh rebuilds the list instead of adding to it.
        yishengbody.removeAllViews();
        for (int i = 0; i < yishengDatas.length(); i++) {
            JSONObject itemModel = ModelUtil.getModel(yishengDatas, i);
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params. The row is then added explicitly at the end of the loop.
            View item = getLayoutInflater().inflate(R.layout.activity_sanbaiwen_yisheng_item, yishengbody, false);
            ImageView itemImg = ButterKnife.findById(item, R.id.zhuanjia_item_img);
            TextView itemname = ButterKnife.findById(item, R.id.sanbaiwen_yisheng_name);
            TextView itemzhicheng = ButterKnife.findById(item, R.id.snabaiwen_yisheng_zhicheng);
            TextView itemyiyuan = ButterKnife.findById(item, R.id.snabaiwen_yisheng_yiyuan);
            TextView itemshanchang = ButterKnife.findById(item, R.id.snabaiwen_yisheng_shanchang);

            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(itemModel, "headpic"), itemImg);
            itemname.setText(ModelUtil.getStringValue(itemModel, "name"));
            itemzhicheng.setText(ModelUtil.getStringValue(itemModel, "title"));
            itemyiyuan.setText(ModelUtil.getStringValue(itemModel, "hospitalname"));
            itemshanchang.setText(ModelUtil.getStringValue(itemModel, "goodfield"));
            // The row's JSON object is stored in the view's tag, and the click handler reads its
            // data back from that tag.
            item.setTag(itemModel);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject dataModel = (JSONObject) v.getTag();
                    Intent intent = new Intent();
                    intent.setClass(SanbaiwenDetailActivity.this, ZhuanjiaDetailActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(dataModel, "doctorid"));
                    startActivityForResult(intent, 1069);
                }
            });
            yishengbody.addView(item);
        }
    }

    private void initYuduViews() {
        sanbaiwenbody.removeAllViews();
        for (int i = 0; i < yueduDatas.length(); i++) {
            JSONObject itemModel = ModelUtil.getModel(yueduDatas, i);
            View item = getLayoutInflater().inflate(R.layout.activity_sanbaiwen_yuedu_item, sanbaiwenbody, false);
            TextView itemTitle = ButterKnife.findById(item, R.id.item_title);
            itemTitle.setText(ModelUtil.getStringValue(itemModel, "title"));
            item.setTag(itemModel);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject dataModel = (JSONObject) v.getTag();
                    Intent intent = new Intent();
                    // Opens a new copy of this activity for the tapped entry on top of this one,
                    // so pressing back returns here.
                    intent.setClass(SanbaiwenDetailActivity.this, SanbaiwenDetailActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(dataModel, "id"));
                    startActivityForResult(intent, 1092);
                }
            });
            sanbaiwenbody.addView(item);
        }
    }

    class XZWebChromeClient extends WebChromeClient {

    }

    class XZWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hiding the progress dialog here covers the page render, which finishes after the
            // HTTP response has arrived.
            progressUtil.hideProgress();
            // Clears history after each load, so the WebView keeps no back history between pages.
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
            String str = url;
            try {
                // Matching uses the decoded text. If decoding throws, str stays as the raw url.
                str = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean hasLoadView = false;
            LogUtil.i("webview_url", str);
            if (str.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                // For a url made of the prefix followed by "{...}", only the "{...}" part is
                // parsed as a JSON model.
                JSONObject model = ModelUtil.getModel(str.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length()));
                if (model != null) {
                    guanggaoGo(model);
                }
                // Returns true whenever the prefix matches, even if the JSON fails to parse, so
                // the WebView never loads these urls itself.
                hasLoadView = true;
            } else {
                // For any other url hasLoadView stays false, so the WebView loads the url itself.
                super.shouldOverrideUrlLoading(view, url);
            }
            return hasLoadView;
        }
    }

    private void webViewLoadComplete() {
        if (zixunWeb != null) {
            zixunWeb.clearAnimation();
            zixunWeb.clearDisappearingChildren();
            zixunWeb.clearHistory();
            zixunWeb.destroyDrawingCache();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSuccess = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The video player gets the back key first. Otherwise back does what the return
                // button does, which is finish the activity.
                if (JCVideoPlayer.backPress()) {
                    return true;
                }
                returnBtn.performClick();
                break;
            // Focus and camera keys are consumed and do nothing, because isSuccess stays true.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:

                break;
            default:
                isSuccess = super.onKeyDown(keyCode, event);
                break;
        }
        return isSuccess;
    }
}
