/*
 * Shows a web page given by the "url" extra, puts the "title" extra in the header, and turns a
 * payment callback URL into an activity result. onCreate reads the extras, then either closes at
 * once when the URL is null or empty, or sets up the WebView in initUi and loads the page. The
 * inner view client checks each navigation. A URL that starts with the callback prefix is parsed
 * as JSON and ends the activity with 2000 or 2001; any other URL loads in the same view. The
 * chrome client drives the progress bar, and onDestroy detaches and tears down the WebView before
 * the base class runs.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ZhifuWebViewActivity extends BaseActivity {

    /**
     * Both start empty, but onCreate replaces them with the intent extras, which are null when an
     * extra is missing.
     */
    private String url = "", title = "";
    @InjectView(R.id.progressBar)
    ProgressBar bar;
    @InjectView(R.id.webview)
    WebView mWeb;
    @InjectView(R.id.title_txt)
    TextView titleTxt;
    @InjectView(R.id.title_return_btn)
    ImageButton returnBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        if (url == null || url.equals("")) {
            UIHelper.showToast(this, "加载内容失败");
            finish();
        } else {
            initUi();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before it is destroyed, so it is no longer
        // attached. mWeb is then set to null, so nothing may use it after this point.
        ViewGroup vg = (ViewGroup) (mWeb.getParent());
        vg.removeView(mWeb);
        destroyWebView();
        mWeb = null;
        super.onDestroy();
        System.gc();
    }

    /**
     * Stops any load and clears form data, history and the drawing cache before destroy. It is
     * called only from onDestroy, after the view is detached.
     */
    private void destroyWebView() {
        mWeb.stopLoading();
        mWeb.clearFormData();
        mWeb.clearAnimation();
        mWeb.clearDisappearingChildren();
        mWeb.clearHistory();
        mWeb.destroyDrawingCache();
        mWeb.destroy();
    }

    /**
     * Runs after every page finishes. Clearing history here leaves the WebView with no back stack,
     * which matches onKeyDown, where back always closes the activity.
     */
    private void webViewLoadComplete() {
        mWeb.clearAnimation();
        mWeb.clearDisappearingChildren();
        mWeb.clearHistory();
        mWeb.destroyDrawingCache();
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initUi() {
        titleTxt.setText(title);
        returnBtn.setVisibility(View.VISIBLE);
        mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWeb.setVerticalFadingEdgeEnabled(true);
        // setLayerType exists only from API 11, so this guard is what the NewApi suppression
        // relies on.
        if (Build.VERSION.SDK_INT >= 11) {
            mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWeb.setWebViewClient(new XZWebViewClient());
        mWeb.setWebChromeClient(new XZWebChromeClient(bar));
        // Overview mode together with a wide viewport fits the page's width to the screen.
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load come from the network rather than the cache.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.loadUrl(url);
    }

    @OnClick({R.id.title_return_btn,})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Both the header button and the back key (through performClick) end here, so
                // every exit the user starts sets result 2001.
                setResult(2001);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed here and never reaches WebView history. Focus and camera keys are
        // swallowed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    class XZWebChromeClient extends WebChromeClient {

        private ProgressBar progressBar;

        public XZWebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
        }

        /**
         * With the default max of 100, progress 40 shows the bar and 100 hides it. Progress 0 also
         * hides it, so a fresh load shows no bar until real progress arrives.
         */
        public void updateProgress(int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == progressBar.getMax() || newProgress == 0) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    class XZWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            LogUtil.i("webview_error_url", failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The URL is decoded once to match the prefix. The part after the prefix is then
                // decoded a second time, because the JSON payload is URL-encoded inside the URL.
                String tem_url = URLDecoder.decode(url, "utf-8");
                LogUtil.i("webview_url", tem_url);
                String temp = "http://www.clinic-pay.example/apiuser/ZhiPay/shopkv||";
                String temp1 = "http://www.clinic-pay.example/APIUser/ZhiPay/shopkv||";
                // Payment callback: the JSON result follows the prefix, URL-encoded
                if (tem_url.startsWith(temp) || tem_url.startsWith(temp1)) {
                    // The two prefixes differ only in letter case and have the same length, so
                    // temp.length() cuts off either one correctly.
                    String result = URLDecoder.decode(tem_url.substring(temp.length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(result);
                    // When parsing yields null, a toast is shown and the activity finishes without
                    // setting a result in this branch.
                    if (obj == null) {
                        UIHelper.showToast(getApplicationContext(), "预约失败");
                    } else {
                        // Code 1 sets 2000. Any other code shows the server's Message and sets
                        // 2001. The activity finishes on every path through the callback branch.
                        if (ModelUtil.getIntValue(obj, "Code") == 1) {
                            setResult(2000);
                        } else {
                            UIHelper.showToast(getApplicationContext(),
                                    ModelUtil.getStringValue(obj, "Message"));
                            setResult(2001);
                        }
                    }
                    finish();
                    return true;
                }
            } catch (UnsupportedEncodingException e) {
                // If decoding throws, the activity exits through the return button, which sets
                // 2001.
                e.printStackTrace();
                returnBtn.performClick();
                return true;
            }
            // A URL that is not a callback loads in this same WebView and true is returned, so
            // navigation stays inside the view.
            super.shouldOverrideUrlLoading(view, url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageStarted hides the WebView and this shows it again, so during each load only
            // the progress bar is visible.
            mWeb.setVisibility(View.VISIBLE);
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mWeb.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

    }
}
