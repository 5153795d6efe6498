/*
 * Hosts a web page inside a pull-to-refresh WebView under one of three title bars chosen by the
 * "type" extra, and bridges that page to native screens. onCreate reads the extras, picks the
 * layout and calls initUi, which sets up the title bar, WebView settings, clients and script
 * bridge, then starts a network check and the first load. Every reload goes through isShowError
 * followed by loadUrl(getUrl()), and the shared isNetState flag makes the content appear only once
 * both the check and the page load have succeeded. Special addresses caught by XZWebViewClient and
 * results arriving in onActivityResult update share fields, filters and the refresh flag, and
 * answer pending file requests from the page.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.mob.MobSDK;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangzhuangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SearchActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

/**
 * 通用的webview页面
 */
public class WebViewActivity extends BaseActivity {
    /**
     * The page-load progress bar, driven by XZWebChromeClient only while proLoding is true.
     */
    @BindView(R.id.progressBar)
    ProgressBar bar;
    /**
     * The WebView inside pullmWeb; taken from it in onCreate, used by every load, and set to null
     * in onDestroy after being destroyed.
     */
    private WebView mWeb;
    @BindView(R.id.webview)
    PullToRefreshWebView pullmWeb;
    /**
     * Read from the "type" extra with default 1: 1 picks the titled layout with a share button, 2
     * the search layout, and any other value the layout with a search entry; initTitle branches
     * the same way.
     */
    private int type;// 标题栏的显示类型

    /**
     * Value of the "initTopType" extra (-1 when absent), sent as the source parameter of search
     * addresses built by getUrl.
     */
    private int initTopType;
    /**
     * title is shown in the title bar or search box and, for search loads, becomes the searchname
     * parameter; url is the base address every load starts from.
     */
    private String title = "", url = "";

    /**
     * Share data, first from the launching extras and then replaced whenever the page navigates to
     * a SHARE_GOTO address; read when a share target comes back under request code 1043.
     */
    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    private String fenxiangIcon = "";
    private String fenxiangUrl = "";
    /**
     * When both fanLi and fanliDetail are non-empty, the share button opens FenxiangzhuangActivity
     * instead of FenxiangActivity.
     */
    private String fanLi = "";
    private String fanliDetail = "";
    private String fenxiangAudio = "";

    /**
     * Handed to the full-screen video player when the page asks to play a video.
     */
    private SystemBarTintManager tintManager;

    /**
     * From the "success" extra (default 1); when it is 2, the type-1 return button goes to the
     * shop home page instead of finishing with a result.
     */
    private int success;

    private BitmapUtil bitmaputil;

    /**
     * Exposed to page scripts as "JSInterface"; its click listener is set in initUi.
     */
    private JsInterface jsInterface = new JsInterface();

    /**
     * Pending file-chooser callbacks from the page, in single-Uri and array form; receive answers
     * whichever is set, preferring the single one, and clears it so each is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage2;

    /**
     * Set by a WEBVIEW_REFRESH address or a 1071 result, and returned to the caller under
     * "isRefresh" when the return button finishes with result 2000.
     */
    private boolean isRefresh = false;// 是否刷新列表

    /**
     * Cleared by a pull refresh so the bar stays hidden while the pull view shows its own
     * indicator, and set again when a page finishes.
     */
    private boolean proLoding = true;// 是否需要更新加载进度

    private ImageButton returnBtn;
    private ImageButton rightImgBtn;

    /**
     * From the "isLoad" extra; when true a search reloads this page with the new keyword,
     * otherwise the keyword is passed to guanggaoGo.
     */
    private boolean isLoad;
    /**
     * Appended as the bids parameter; set from the "BIDs" extra or a 1048 result, and cleared by
     * each new in-page search.
     */
    private String biDs = "";

    /**
     * Works as a handshake between the check in isShowError and onPageFinished: whichever of the
     * two succeeds second shows the content.
     */
    private boolean isNetState = true;// 是否有网络

    /**
     * 销毁webview
     */
    private void destroyWebView() {
        // Stops loading and clears state before destroy; onDestroy calls this after the view has
        // been detached from its parent.
        if (mWeb != null) {
            mWeb.stopLoading();
            mWeb.clearFormData();
            mWeb.clearAnimation();
            mWeb.clearDisappearingChildren();
            mWeb.clearHistory();
            mWeb.destroyDrawingCache();
            mWeb.destroy();
        }
    }

    /**
     * 获取加载链接
     * @return
     */
    private String getUrl() {

        // Starts from the base url; with type 2 and isLoad the current title is added as
        // searchname and initTopType as source. Example: url "page?id=1", title "red cup",
        // initTopType 3 gives "page?id=1&searchname=red%20cup&source=3".
        String tUrl = url;
        if (type == 2 && isLoad) {
            String titleStr = title;
            try {
                // URLEncoder turns spaces into +, so the replace rewrites them as %20; if encoding
                // threw, the unencoded title would be used.
                titleStr = URLEncoder.encode(title, "utf-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {

            }
            tUrl = String.format("%s&searchname=%s&source=%s", url, titleStr, initTopType);
        }

        // An address with no query gets "?isApp=1" so the & parameters after it join a query;
        // "page" becomes "page?isApp=1".
        if (!tUrl.contains("?")) {
            tUrl += "?isApp=1";
        }

        // TextUtils.isEmpty also covers a null biDs, which happens when the "BIDs" extra was
        // absent.
        if (!TextUtils.isEmpty(biDs)) {
            tUrl += String.format("&bids=%s", biDs);
        }

        // A logged-in user's UserID is appended as uid on every load, so logging in between loads
        // changes the next address.
        if (SPUtils.getIsLogin(this)) {
            tUrl += String.format("&uid=%s", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
        }

        return tUrl;

    }

    /**
     * 显示标题文字
     */
    private void initTitle() {
        // Type 1: titled bar whose share button starts visible only when share content is known;
        // shouldOverrideUrlLoading may change its visibility later.
        if (type == 1) {
            TextView titleTxt = (TextView) findViewById(R.id.title_txt);
            returnBtn = (ImageButton) findViewById(R.id.title_return_btn);
            rightImgBtn = (ImageButton) findViewById(R.id.title_right_img_btn);

            if (!TextUtils.isEmpty(fenxiangContent)) {
                rightImgBtn.setVisibility(View.VISIBLE);
            } else {
                rightImgBtn.setVisibility(View.GONE);
            }

            titleTxt.setText(title);
            returnBtn.setVisibility(View.VISIBLE);

            returnBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (success == 2) {
                        ((BaseApp) getApplication()).gotoShopHomePage();
                    } else {
                        // The back key produces this same result, 2000 with isRefresh, because
                        // onKeyDown clicks this button.
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", isRefresh);
                        setResult(2000, intent);
                        finish();
                    }
                }
            });

            rightImgBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sharing needs a login; both share pickers report back under request 1043,
                    // where the chosen target is handled.
                    if (SPUtils.getIsLogin(WebViewActivity.this)) {
                        if (!TextUtils.isEmpty(fanLi) && !TextUtils.isEmpty(fanliDetail)) {
                            Intent intent = new Intent();
                            intent.setClass(WebViewActivity.this, FenxiangzhuangActivity.class);
                            intent.putExtra("fanliDetail", fanliDetail);
                            startActivityForResult(intent, 1043);
                            overridePendingTransition(R.anim.activity_alpha_in, 0);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(WebViewActivity.this, FenxiangActivity.class);
                            startActivityForResult(intent, 1043);
                            overridePendingTransition(R.anim.activity_alpha_in, 0);
                        }
                    } else {
                        gotoLogin();
                    }
                }

            });

        } else if (type == 2) {
            // Type 2: search bar prefilled with title; the clear button is visible only while the
            // box has text, kept in step by the TextWatcher below.
            returnBtn = (ImageButton) findViewById(R.id.title_return_btn);
            final EditText findEdit = (EditText) findViewById(R.id.find_edit);
            final ImageButton findEditClearBtn = (ImageButton) findViewById(R.id.find_edit_clear_btn);
            Button submitBtn = (Button) findViewById(R.id.find_submit_btn);

            returnBtn.setVisibility(View.VISIBLE);
            findEdit.setText(title);

            if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                findEditClearBtn.setVisibility(View.VISIBLE);
            } else {
                findEditClearBtn.setVisibility(View.GONE);
            }

            returnBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("isRefresh", isRefresh);
                    setResult(2000, intent);
                    finish();
                }
            });

            findEditClearBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    findEdit.setText("");
                }
            });

            submitBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty keyword only shows a prompt.
                    String str = findEdit.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        alertDialogUtil.showDialog("请输入搜索关键词");
                    } else {

                        // With isLoad, % signs are removed from the keyword, the earlier filter is
                        // dropped and this page reloads through getUrl with the new searchname;
                        // otherwise a model with Type 74 and the keyword as TypeName is handed to
                        // guanggaoGo.
                        if (isLoad) {
                            title = str.replaceAll("%", "");
                            biDs = "";
                            isShowError();
                            mWeb.loadUrl(getUrl());
                            UIHelper.hideSoftInputMethod(WebViewActivity.this, findEdit.getApplicationWindowToken());
                        } else {

                            JSONObject shopModel = new JSONObject();
                            ModelUtil.setModelValue(shopModel, "Type", 74);
                            ModelUtil.setModelValue(shopModel, "TypeName", str);
                            guanggaoGo(shopModel);

                            UIHelper.hideSoftInputMethod(WebViewActivity.this, findEdit.getApplicationWindowToken());
                        }
                    }
                }
            });

            findEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                        findEditClearBtn.setVisibility(View.VISIBLE);
                    } else {
                        findEditClearBtn.setVisibility(View.GONE);
                    }
                }
            });

            // 设置软键盘搜索监听事件
            findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The search, send, go and done keyboard actions all run the same search as
                    // the submit button; returning false leaves the event to the default handling
                    // as well.
                    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        String str = findEdit.getText().toString();
                        if (TextUtils.isEmpty(str)) {
                            alertDialogUtil.showDialog("请输入搜索关键词");
                        } else {

                            if (isLoad) {
                                title = str.replaceAll("%", "");
                                biDs = "";
                                isShowError();
                                mWeb.loadUrl(getUrl());
                                UIHelper.hideSoftInputMethod(WebViewActivity.this, findEdit.getApplicationWindowToken());
                            } else {

                                JSONObject shopModel = new JSONObject();
                                ModelUtil.setModelValue(shopModel, "Type", 74);
                                ModelUtil.setModelValue(shopModel, "TypeName", str);
                                guanggaoGo(shopModel);

                                UIHelper.hideSoftInputMethod(WebViewActivity.this, findEdit.getApplicationWindowToken());
                            }
                        }
                        UIHelper.hideSoftInputMethod(WebViewActivity.this, findEdit.getApplicationWindowToken());
                    }
                    return false;
                }
            });

        } else {
            // Any other type: return only finishes, with no result, and tapping the search area
            // opens SearchActivity with initTopType 0.
            returnBtn = (ImageButton) findViewById(R.id.title_return_btn);
            LinearLayout searchLayout = (LinearLayout) findViewById(R.id.search_layoout);

            returnBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            searchLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, SearchActivity.class);
                    intent.putExtra("initTopType", 0);
                    startActivityForResult(intent, 1095);
                }
            });
        }
    }

    /**
     * 初始化页面
     */
    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initUi() {

        // initTitle assigns returnBtn, which onKeyDown clicks for the back key.
        initTitle();

        // The same client instance is registered here and passed to StatService below.
        XZWebViewClient client = new XZWebViewClient();
        mWeb.setWebViewClient(client);
        mWeb.setWebChromeClient(new XZWebChromeClient(bar));
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check;
        // false lets page media start without a tap.
        if (Build.VERSION.SDK_INT > 16) {
            mWeb.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Page scripts call the bridge with a video address; bridge calls arrive off the main
        // thread, so the full-screen player is started through runOnUiThread, with its full-screen
        // button hidden and the bar tint manager passed along.
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {

            @Override
            public void wvHasClickEnvent(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(WebViewActivity.this, JCVideoPlayerStandard.class, url, "");
                    }
                });
            }
        });

        mWeb.addJavascriptInterface(jsInterface, "JSInterface");

        WebSettings webSettings = mWeb.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load, pull refreshes included, go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false

        webSettings.setDomStorageEnabled(true);

        webSettings.setDefaultTextEncodingName("UTF-8");

        // Mixed-content mode is set only from Lollipop, where the setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        StatService.bindJSInterface(this, mWeb, client);
        // isShowError must run before loadUrl so isNetState is false when the page finishes,
        // making onPageFinished wait for the check.
        isShowError();
        mWeb.loadUrl(getUrl());
    }

    /**
     * 判断当前是否有网络，展示提醒
     */
    private void isShowError() {
        // Resets the handshake, then requests CHECK_NET_URL. If the page finishes first it flips
        // isNetState to true and the later check success calls showContent; if the check succeeds
        // first it flips the flag and onPageFinished shows the content. A failed check sets the
        // flag false and shows the error view, and the next page finish only flips it back.
        isNetState = false;
        httpUtil.get(WebViewActivity.this, Config.URL.CHECK_NET_URL, new HttpResponseHandler() {

            @Override
            public void startSuccess(int statusCode) {
                if (isNetState) {
                    showContent();
                } else {
                    isNetState = true;
                }
            }
            @Override
            public void onError() {
                isNetState = false;
                showError();
            }
        });
    }

    /**
     * 回调接收获取图片数据
     * @param uri
     */
    private void receive(Uri uri) {
        // The single-Uri callback takes priority; a null uri is sent as null to it, or as an empty
        // array to the array form, telling the page nothing was picked.
        if (mUploadMessage != null) {
            if (uri != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        } else if (mUploadMessage2 != null) {
            if (uri != null) {
                mUploadMessage2.onReceiveValue(new Uri[]{uri});
                mUploadMessage2 = null;
            } else {
                mUploadMessage2.onReceiveValue(new Uri[0]);
                mUploadMessage2 = null;
            }
        }
    }

    /**
     * webview加载完毕后的处理
     */
    private void webViewLoadComplete() {
        // Runs after every finished page; clearHistory here leaves the WebView with no back
        // entries, so each load starts a fresh history.
        if (mWeb != null) {
            mWeb.clearAnimation();
            mWeb.clearDisappearingChildren();
            mWeb.clearHistory();
            mWeb.destroyDrawingCache();

        }
    }

    /**
     * 启动相册
     */
    public void initFromXiangCe() {
        // Gallery pick of Config.IMAGE_TYPE; the result arrives under request 3000 and goes to
        // receive.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Config.IMAGE_TYPE);
        startActivityForResult(intent, 3000);
    }

    /**
     * 启动相机
     */
    public void initFromXiangJi() {
        // Camera capture into the user_temp.jpg path from bitmaputil; the 3001 branch of
        // onActivityResult rebuilds the same path, so the two must stay in step.
        startActivityForResult(FileUtil.getCameraFile(this, bitmaputil.getUserFileUrl("user_temp") + ".jpg"), 3001);
    }

    /**
     * 启动相册和相机的选择
     */
    public void initSelectPhoto() {
        // Opens the choice between camera and gallery; its answer comes back under 1114.
        Intent intent = new Intent();
        intent.setClass(this, CameraorPhotoActivity.class);
        startActivityForResult(intent, 1114);
        overridePendingTransition(R.anim.activity_alpha_in, 0);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on request code, then on result code, where most screens here report success
        // as 2000; every branch ends in super.onActivityResult.
        switch (requestCode) {
            case 1048:// 筛选
                switch (resultCode) {
                    case 2000:
                        if (intent != null) {
                            // The chosen filter is kept for later getUrl calls and also pushed
                            // into the current page through window.setBidFilter, without a reload.
                            biDs = intent.getStringExtra("BIDs");
                            mWeb.loadUrl("javascript:window.setBidFilter('" + biDs + "')");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1114:// 选择图片
                switch (resultCode) {
                    // In the picker's answer 2003 means gallery and 2000 camera; when
                    // showJurisdiction reports no permission, receive(null) answers the page so
                    // its file request does not stay open, and any other result is answered with
                    // nothing too.
                    case 2003:
                        // The storage permission is checked only from API 16, where
                        // READ_EXTERNAL_STORAGE applies.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (UIHelper.showJurisdiction(WebViewActivity.this, "android.permission.READ_EXTERNAL_STORAGE", Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                                initFromXiangCe();
                            } else {
                                receive(null);
                            }
                        } else {
                            initFromXiangCe();
                        }
                        break;
                    case 2000:
                        if (UIHelper.showJurisdiction(WebViewActivity.this, "android.permission.CAMERA", Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                            initFromXiangJi();
                        } else {
                            receive(null);
                        }
                        break;
                    default:
                        receive(null);
                        break;
                }
                break;
            case 1064:// 刷新界面
                switch (resultCode) {
                    // Result 2000 reloads the page with a fresh network check.
                    case 2000:
                        isShowError();
                        mWeb.loadUrl(getUrl());
                        break;

                    default:
                        break;
                }
                break;
            case 1071:
                switch (resultCode) {
                    case 2000:
                        if (intent != null) {
                            // The returned flag overwrites isRefresh, so a false answer also
                            // clears an earlier true before this screen hands it back.
                            isRefresh = intent.getBooleanExtra("isRefresh", false);
                            if (isRefresh) {
                                isShowError();
                                mWeb.loadUrl(getUrl());
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1083:
                switch (resultCode) {
                    case 2000:
                        // reload repeats the current address instead of rebuilding it through
                        // getUrl, so uid and bids stay as on the last load.
                        mWeb.reload();
                        break;
                    default:
                        break;
                }
                break;
            case 3001:

                switch (resultCode) {
                    case RESULT_OK:
                        // Camera success: the photo is read back from the same temporary path
                        // passed to the camera.
                        receive(Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg")));
                        break;
                    default:
                        receive(null);
                        break;
                }
                break;
            case 3000:// 上传相册

                switch (resultCode) {
                    case RESULT_OK:
                        // Gallery success: the picked item's Uri comes from the returned intent's
                        // data.
                        receive(intent.getData());
                        break;
                    default:
                        receive(null);
                        break;
                }
                break;
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (intent != null) {
                            // The share picker returns type 1 or 2 to choose wxShareSceneSession
                            // or wxShareSceneTimeline; other values do nothing.
                            switch (intent.getIntExtra("type", -1)) {
                                case 1:
                                    shareUtil.wxShareSceneSession(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, fenxiangAudio,
                                            new ShareUtil.ShareResultInterface() {

                                                @Override
                                                public void onSuccess() {
                                                    // After a successful share it is reported with this
                                                    // screen's name and link, and the page's
                                                    // getShareDate is called; failures are ignored.
                                                    shareActivity("WebViewActivity", fenxiangUrl);
                                                    mWeb.loadUrl("javascript:getShareDate()");
                                                }

                                                @Override
                                                public void onFailure() {
                                                }
                                            });
                                    break;
                                case 2:
                                    shareUtil.wxShareSceneTimeline(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, fenxiangAudio,
                                            new ShareUtil.ShareResultInterface() {

                                                @Override
                                                public void onSuccess() {
                                                    shareActivity("WebViewActivity", fenxiangUrl);
                                                    mWeb.loadUrl("javascript:getShareDate()");
                                                }

                                                @Override
                                                public void onFailure() {
                                                }
                                            });
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {// 返回键
        // JCVideoPlayer.backPress returns true when the video player consumed the key; only
        // otherwise does the activity handle back.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras default to type 1 and success 1; the type picks the title layout passed
        // to initMainView along with the WebView content layout.
        type = intent.getIntExtra("type", 1);
        success = intent.getIntExtra("success", 1);// 首页跳转点击后进入webview的
        int mainViewId = R.layout.activity_title;
        if (type == 1) {
            mainViewId = R.layout.activity_title;
        } else if (type == 2) {
            mainViewId = R.layout.activity_search_title;
        } else {
            mainViewId = R.layout.activity_zhongyi_title;
        }
        initMainView(mainViewId, R.layout.activity_webview);
        bitmaputil = new BitmapUtil();
        tintManager = UIHelper.initSystemBar(this);

        MobSDK.init(this);

        isLoad = intent.getBooleanExtra("isLoad", false);

        // These extras stay null when absent; the share button and biDs checks use
        // TextUtils.isEmpty, which treats null as empty.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        biDs = intent.getStringExtra("BIDs");

        initTopType = intent.getIntExtra("initTopType", -1);

        fenxiangTitle = intent.getStringExtra("fenxiangTitle");
        fenxiangContent = intent.getStringExtra("fenxiangContent");
        fenxiangIcon = intent.getStringExtra("fenxiangIcon");

        fenxiangUrl = intent.getStringExtra("ShareLink");

        // mWeb must be taken from the pull view before initUi, which configures and loads it.
        mWeb = pullmWeb.getRefreshableView();
        pullmWeb.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                // A pull refresh hides the progress bar through proLoding and runs the usual
                // check-then-load.
                proLoding = false;
                isShowError();
                mWeb.loadUrl(getUrl());
            }
        });

        // Without a url the screen shows a prompt and finishes without calling initUi, so the
        // WebView is never set up.
        if (url == null || url.equals("")) {
            alertDialogUtil.showDialog("加载内容失败");
            WebViewActivity.this.finish();
        } else {
            initUi();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        ((ViewGroup) mWeb.getParent()).removeView(mWeb);
        // The WebView is detached from its parent before being destroyed, then the field is
        // nulled, which webViewLoadComplete checks for.
        destroyWebView();
        mWeb = null;
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the return button's click so it gives the same result or
        // home-page jump; focus and camera keys are swallowed by returning true, and other keys
        // fall to the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!JCVideoPlayer.backPress()) {
                returnBtn.performClick();
            }
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截对焦键和相机键
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All videos are released whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, the first included, calls the page's window.refreshTime.
        mWeb.loadUrl("javascript:window.refreshTime()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // progressUtil is not set in this class, so it is checked for null before hiding.
        if (progressUtil != null) {
            progressUtil.hideProgress();
        }
    }

    @Override
    protected void refresh() {
        // Base-class refresh hook; reloads with the same check-then-load order as every other
        // reload.
        isShowError();
        mWeb.loadUrl(getUrl());
    }

    /**
     * Finishes page loads and intercepts special in-page addresses before the WebView navigates to
     * them.
     */
    class XZWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the pull-refresh indicator and turns progress updates back on, then completes
            // the network handshake described at isNetState.
            pullmWeb.onRefreshComplete();
            proLoding = true;
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
            if (isNetState) {
                showContent();
            } else {
                isNetState = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The address is URL-decoded before prefixes are matched; if decoding throws, the raw
            // address is matched instead.
            String newUrl = url;
            try {
                newUrl = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (newUrl.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                // The text after the GUANGGAO_GOTO prefix is parsed as a JSON model; when it
                // parses, page audio is stopped through window.stopAudio before guanggaoGo
                // navigates.
                JSONObject model = ModelUtil.getModel(newUrl.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length()));
                if (model != null) {
                    mWeb.loadUrl("javascript:window.stopAudio()");
                    guanggaoGo(model);
                }
            } else if (newUrl.startsWith(Config.WEBVIEW_TYPE.SHARE_GOTO)) {
                // SHARE_GOTO carries JSON with title, desc, imgUrl, link, Custom, Custom1 and
                // audio, which replace the stored share fields; the share button is shown only
                // when desc is non-empty, and rightImgBtn is null outside type 1.
                JSONObject model = ModelUtil.getModel(newUrl.substring(Config.WEBVIEW_TYPE.SHARE_GOTO.length()));
                if (model != null) {
                    fenxiangTitle = ModelUtil.getStringValue(model, "title");
                    fenxiangContent = ModelUtil.getStringValue(model, "desc");
                    fenxiangIcon = ModelUtil.getStringValue(model, "imgUrl");
                    fenxiangUrl = ModelUtil.getStringValue(model, "link");

                    fanLi = ModelUtil.getStringValue(model, "Custom");
                    fanliDetail = ModelUtil.getStringValue(model, "Custom1");
                    fenxiangAudio = ModelUtil.getStringValue(model, "audio");

                    if (rightImgBtn != null && TextUtils.isEmpty(fenxiangContent)) {
                        rightImgBtn.setVisibility(View.GONE);
                    } else if (rightImgBtn != null) {
                        rightImgBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else if (newUrl.startsWith(Config.WEBVIEW_TYPE.WEBVIEW_REFRESH)) {
                // WEBVIEW_REFRESH only marks the caller for refresh; nothing is loaded.
                isRefresh = true;
            } else {
                super.shouldOverrideUrlLoading(view, url);
                // Other addresses return false so the WebView loads them itself; matched prefixes
                // return true and stop that navigation.
                return false;
            }

            return true;
        }
    }

    /**
     * 初始化WebChromeClient，处理加载进度和文件选择
     */
    private class XZWebChromeClient extends WebChromeClient {

        private ProgressBar progressBar;

        private XZWebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        /**
         * The bar hides at 0 and at its maximum and shows in between; with the default maximum of
         * 100, progress 45 shows it and 100 hides it.
         */
        private void updateProgress(int progress) {
            progressBar.setProgress(progress);
            if (progress == progressBar.getMax() || progress == 0) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // During a pull refresh the bar is kept gone instead of updated.
            if (proLoding) {
                updateProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Stores the array callback and returns true, telling the WebView the callback will be
            // answered; receive answers it once the picker flow ends.
            mUploadMessage2 = filePath;
            initSelectPhoto();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            initSelectPhoto();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            initSelectPhoto();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            initSelectPhoto();
        }
    }
}
