/*
 * Hosts a web page in a pull-to-refresh WebView and intercepts three custom URL schemes the page
 * uses to call into the app. Share text starts from the launching intent, a share payload from the
 * page can overwrite it, and the share-picker result then sends it through ShareSDK to one of
 * three platforms. When a share completes, control goes back to the page through a JavaScript
 * call. Results from the payment screen and other child screens either call back into the page or
 * are passed on to the caller before finishing. The page is loaded once, from initUi, which runs
 * only when the intent supplies a non-empty url.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;

public class WeiketangWebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    PullToRefreshWebView pullWeb;
    /**
     * The inner WebView of pullWeb. It is assigned in onCreate before the url check, so onDestroy
     * can still tear it down when the activity finishes early.
     */
    WebView mWeb;


    @BindView(R.id.progressBar)
    ProgressBar bar;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_btn)
    Button rightBtn;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    private String title = "";
    private String url = "";

    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    private String fenxiangIcon = "";
    private String fenxiangUrl = "";

    /**
     * Shared by all three share methods; they register it on their platform before calling share.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            // After a successful share the page is told through its getShareDate JavaScript
            // function. Error and cancel leave the page alone.
            mWeb.loadUrl("javascript:getShareDate()");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };


    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        unbinder = ButterKnife.bind(this);
        // Must run right after binding, because pullWeb is only injected by ButterKnife.bind.
        mWeb = pullWeb.getRefreshableView();
        UIHelper.initSystemBar(this);

        ShareSDK.initSDK(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        fenxiangTitle = intent.getStringExtra("fenxiangTitle");
        fenxiangContent = intent.getStringExtra("fenxiangContent");
        fenxiangIcon = intent.getStringExtra("fenxiangIcon");
        fenxiangUrl = intent.getStringExtra("ShareLink");

        // A null or empty url shows a toast and finishes at once, so initUi and the first load are
        // skipped.
        if (url != null && !url.equals("")) {
            initUi();
        } else {
            UIHelper.showToast(WeiketangWebViewActivity.this, "加载内容失败", null);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy is called, and the field is then
        // nulled, so nothing that runs after onDestroy may touch mWeb.
        ViewGroup vg = (ViewGroup) (mWeb.getParent());
        vg.removeView(mWeb);
        destroyWebView();
        mWeb = null;
        super.onDestroy();
        System.gc();
    }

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
     * Runs after every page load. Clearing history here means the WebView never keeps pages to go
     * back to; back navigation is handled by onKeyDown, which closes the activity.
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
        // Whether the share button shows is decided once, from the intent's fenxiangContent. A
        // share payload that arrives later changes the share text but does not reveal the button.
        if (!TextUtils.isEmpty(fenxiangContent)) {
            rightBtn.setText("分享");
            rightBtn.setVisibility(View.VISIBLE);
        }
        // The same client instance is given to the WebView and to StatService.bindJSInterface
        // below, so both see the same navigation callbacks.
        WebViewClient tempClient = new XZWebViewClient();
        mWeb.setWebViewClient(tempClient);
        mWeb.setWebChromeClient(new XZWebChromeClient(bar));
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setLoadWithOverviewMode(true); //这句设置WebView是否使用预览模式加载界面。
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);// 设置是否开启本地dom存储
        webSettings.setDefaultTextEncodingName("utf-8");

        //绑定百度统计的JS接口
        StatService.bindJSInterface(this, mWeb, tempClient);
        LogUtil.i("webview_url", url);
        mWeb.loadUrl(url);
    }

    @OnClick({R.id.title_return_btn, R.id.title_right_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            // Opens the share picker with request code 1043; its choice comes back in
            // onActivityResult.
            case R.id.title_right_btn:
                Intent fenxiang = new Intent();
                fenxiang.setClass(WeiketangWebViewActivity.this, FenxiangActivity.class);
                startActivityForResult(fenxiang, 1043);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
        }
    }

    /**
     * Intercepts navigation. The three custom schemes are consumed here, and every other URL is
     * left to the WebView.
     */
    class XZWebViewClient extends WebViewClient {

        /**
         * Returning true stops the WebView from loading the URL; only the final else branch
         * returns false. If decoding throws, the exceptions are only logged and the method still
         * returns true, so the URL is dropped.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {

                // The whole URL is decoded once here. Then, in each branch, the payload after the
                // scheme is decoded a second time, so a payload that was encoded twice arrives as
                // plain JSON text.
                String tempUrl = URLDecoder.decode(url, "utf-8");
                LogUtil.i("webview_url", tempUrl);
                if(tempUrl.startsWith("yuer24hgoto://")){
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hgoto://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        guanggaoGo(obj);
                    }
                }else if(tempUrl.startsWith("yuer24hshare://")){
                    // The page pushes share data here. For example,
                    // {"title":"A","desc":"B","imgUrl":"C","link":"D"} sets fenxiangTitle to A,
                    // fenxiangContent to B, fenxiangIcon to C and fenxiangUrl to D.
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hshare://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        fenxiangTitle = ModelUtil.getStringValue(obj, "title");
                        fenxiangContent = ModelUtil.getStringValue(obj, "desc");
                        fenxiangIcon = ModelUtil.getStringValue(obj, "imgUrl");
                        fenxiangUrl = ModelUtil.getStringValue(obj, "link");
                    }
                }else if(tempUrl.startsWith("yuer24hshoppay://")){
                    // The parsed JSON is passed on as a string extra, with type 5, to
                    // WXPayEntryActivity under request 1053. The outcome is handled in
                    // onActivityResult.
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hshoppay://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        Intent zhifu = new Intent();
                        zhifu.setClass(WeiketangWebViewActivity.this, WXPayEntryActivity.class);
                        zhifu.putExtra("type",5);
                        zhifu.putExtra("data",obj.toString());
                        startActivityForResult(zhifu, 1053);
                    }
                }else {
                    super.shouldOverrideUrlLoading(view, url);
                    return false;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // The page was hidden in onPageStarted and is shown again only once loading finishes,
            // so a half-loaded page is never visible.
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

    /**
     * Passes WebView loading progress to the title-bar ProgressBar.
     */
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
         * The bar is hidden both at 0 and at its maximum. With the default max of 100, progress 45
         * shows the bar at 45, while 100 or 0 hides it.
         */
        public void updateProgress(int progress) {
            progressBar.setProgress(progress);
            if (progress == progressBar.getMax() || progress == 0) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Share methods show progressUtil before handing off to the other app. When the user
        // returns here, the dialog is hidden whatever the outcome of the share.
        if (progressUtil != null) {
            progressUtil.hideProgress();
        }
    }

    /**
     * Shares to WechatMoments as a web page. If that client is not installed, a dialog instead
     * offers to open its website in a browser.
     */
    private void pengyouquanFenxiang() {
        Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);

        if (weibo.isClientValid()) {
            progressUtil.showProgress(null, "分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangTitle);   // 标题
            sp.setTitleUrl("http://www.parenting-app.example");  // 标题的超链接
            sp.setText(fenxiangContent);
            sp.setImageUrl(fenxiangIcon);   // 网络图片的url
            sp.setUrl(fenxiangUrl);   // 网友点进链接后，可以看到分享的详情
            sp.setShareType(Platform.SHARE_WEBPAGE);
            weibo.setPlatformActionListener(paListener); // 设置分享事件回调
            // 执行分享
            weibo.share(sp);
        } else {
            UIHelper.showToast3(WeiketangWebViewActivity.this, "", "咦~没有安装客户端，请移步微信官网先", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Uri uri = Uri.parse("http://weixin.qq.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Shares to Wechat in the same way, except that the title slot gets fenxiangContent and the
     * text slot gets fenxiangTitle.
     */
    private void weixinhaoyouFenxiang() {
        Platform weibo = ShareSDK.getPlatform(Wechat.NAME);

        if (weibo.isClientValid()) {
            progressUtil.showProgress(null, "分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangContent);   // 标题
            sp.setTitleUrl("http://www.parenting-app.example");  // 标题的超链接
            sp.setText(fenxiangTitle);
            sp.setImageUrl(fenxiangIcon);   // 网络图片的url
            sp.setUrl(fenxiangUrl);   // 网友点进链接后，可以看到分享的详情
            sp.setShareType(Platform.SHARE_WEBPAGE);
            weibo.setPlatformActionListener(paListener); // 设置分享事件回调
            // 执行分享
            weibo.share(sp);
        } else {
            UIHelper.showToast3(WeiketangWebViewActivity.this, "", "咦~没有安装客户端，请移步微信官网先", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Uri uri = Uri.parse("http://weixin.qq.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Shares to SinaWeibo. Here fenxiangUrl is also appended to the text, so the link is in the
     * message body itself.
     */
    private void youxiangFenxiang() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);

        if (weibo.isClientValid()) {
            progressUtil.showProgress(null, "分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangTitle);   // 标题
            sp.setTitleUrl("http://www.parenting-app.example");  // 标题的超链接
            sp.setText(fenxiangContent + fenxiangUrl);
            sp.setImageUrl(fenxiangIcon);   // 网络图片的url
            sp.setUrl(fenxiangUrl);   // 网友点进链接后，可以看到分享的详情
            sp.setShareType(Platform.SHARE_WEBPAGE);
            weibo.setPlatformActionListener(paListener); // 设置分享事件回调
            // 执行分享
            weibo.share(sp);
        } else {
            UIHelper.showToast3(WeiketangWebViewActivity.this, "", "咦~没有安装客户端，请移步微博官网先", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Uri uri = Uri.parse("http://www.weibo.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Sends each child result on by request code. Result codes that are not listed for a request
     * code are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The share picker returns 2000 with a type extra. Type 1 goes to
            // weixinhaoyouFenxiang, 2 to pengyouquanFenxiang and 3 to youxiangFenxiang. A missing
            // type reads as -1 and does nothing.
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            int type = data.getIntExtra("type", -1);
                            switch (type) {
                                case 1:
                                    weixinhaoyouFenxiang();
                                    break;
                                case 2:
                                    pengyouquanFenxiang();
                                    break;
                                case 3:
                                    youxiangFenxiang();
                                    break;
                            }
                        }
                        break;
                }
                break;
            // For these request codes, result 2004 is passed to this activity's own caller and the
            // activity closes.
            case 1049:
            case 1050:
                switch (resultCode) {
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                }
                break;
            // 2005, 2007 and 2004 are each copied unchanged into setResult before finishing, so
            // the caller sees the child's code.
            case 1021:
            case 1069:
                switch (resultCode) {
                    case 2005:
                        setResult(2005);

                        finish();
                        break;
                    case 2007:
                        setResult(2007);
                        finish();
                        break;
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                }
                break;
            case 1075:
                switch (resultCode) {
                    case 2005:
                        setResult(2005);

                        finish();
                        break;
                    case 2007:
                        setResult(2007);
                        finish();
                        break;
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                }
                break;
            // Returning from payment, 2003 tells the page through its handlClickReturn JavaScript
            // function and keeps the activity open, while 2004 is passed up and closes it.
            case 1053:
                switch (resultCode) {
                    case 2003:
                        mWeb.loadUrl("javascript:handlClickReturn()");
                        break;
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so it always finishes the activity and never steps
        // back through WebView history. Focus and camera keys are consumed so nothing else acts on
        // them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) { // 对焦键和拍照键不处理
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
