/*
 * Loads one mall item by the "id" extra and renders it. onCreate checks the id, initUi builds two
 * WebViews, and getDatas posts the id; its response fills the header, an optional doctor block,
 * two HTML bodies and one row per product. Shared fields carry state between these steps: model
 * and picDomain from the response, shopDatas for the rows, and four fenxiang fields. Either the
 * response or a share link clicked inside a page can overwrite those fenxiang fields. Child
 * screens are started for a result, and onActivityResult turns a share choice into a ShareSDK
 * share call or passes certain result codes back to the caller.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

public class ShopSpecialActivity extends BaseFragmentActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_btn)
    Button rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView scroll;

    @BindView(R.id.shop_special_img)
    ImageView specialImg;
    @BindView(R.id.shop_special_title)
    TextView specialTitleTxt;
    @BindView(R.id.shop_special_detail)
    TextView detailTxt;
    @BindView(R.id.shop_special_state_msg)
    TextView stateMsgTxt;
    @BindView(R.id.webview_zixun_body)
    LinearLayout zixunLayout;

    @BindView(R.id.shop_special_yisheng_layout)
    LinearLayout doctorLayout;
    @BindView(R.id.shop_special_yisheng_name)
    TextView yishengNameTxt;
    @BindView(R.id.shop_special_yisheng_yiyuan)
    TextView yishengYiyuanTxt;
    @BindView(R.id.webview_yisheng_body)
    LinearLayout yishengDetail;
    @BindView(R.id.shop_special_yisheng_logo)
    ImageView yishengLogo;

    @BindView(R.id.list_body)
    LinearLayout listBody;

    /**
     * Created in initUi rather than inflated, and added to zixunLayout and yishengDetail by hand.
     * They stay null when onCreate finishes early on a missing id, which is why onDestroy and
     * webViewLoadComplete check for null.
     */
    private WebView zixunWeb, yishengWeb;
    /**
     * One instance is registered as "JSInterface" in both WebViews, so a click reported by either
     * page reaches the same listener set in initUi.
     */
    private JsInterface jsInterface = new JsInterface();

    /**
     * Replaced with the response's "ProductModels" array on every load. initShopViews builds one
     * row per element.
     */
    private JSONArray shopDatas = new JSONArray();
    private ProgressDialog dialog;
    private String idStr = "";
    private String picDomain;
    /**
     * Holds the last successful response. onSuccess overwrites it on each pull-to-refresh.
     */
    private JSONObject model = new JSONObject();

    private String fenxiangTitle = "", fenxiangContent = "", fenxiangIcon = "", fenxiangUrl = "";
    /**
     * Stays true until the first onPageFinished. This keeps onResume, which runs right after
     * onCreate, from dismissing the initial loading dialog before any page has rendered.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_special);
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        ShareSDK.initSDK(this);
        idStr = getIntent().getStringExtra("id");
        // Without an id the activity toasts and finishes. initUi and getDatas are skipped, so no
        // WebView or request is created.
        if (TextUtils.isEmpty(idStr)) {
            UIHelper.showToast(this, "参数错误!", null);
            this.finish();
        } else {
            // initUi must run before getDatas, because the response handler's initData loads HTML
            // into the WebViews that initUi creates.
            initUi();
            titleTxt.setText(getIntent().getStringExtra("title"));
            showProgress("加载中...");
            getDatas();
        }
    }

    @OnClick({R.id.submit_btn, R.id.title_return_btn, R.id.title_right_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_right_btn:
                Intent fenxiang = new Intent();
                fenxiang.setClass(this, FenxiangActivity.class);
                // FenxiangActivity reports the chosen platform back under request 1043, handled in
                // onActivityResult.
                startActivityForResult(fenxiang, 1043);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            case R.id.submit_btn:
                // The cart needs a logged-in user; otherwise gotoLogin from the base class is used
                // instead.
                if (SPUtils.getIsLogin(this)) {
                    Intent cart = new Intent();
                    cart.setClass(this, ShopCartActivity.class);
                    startActivityForResult(cart, 1052);
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Each WebView is detached from its parent before destroy() is called on it. Both are then
        // nulled so later callbacks such as webViewLoadComplete skip them.
        if (zixunWeb != null && yishengWeb != null) {
            ViewGroup zixunParent = (ViewGroup) zixunWeb.getParent();
            zixunParent.removeView(zixunWeb);

            ViewGroup yishengParent = (ViewGroup) yishengWeb.getParent();
            yishengParent.removeView(yishengWeb);

            destroyWebView();

            zixunWeb = null;
            yishengWeb = null;
        }
        super.onDestroy();
        // Asks the VM to collect after the WebViews are released; this is only a hint to the
        // runtime.
        System.gc();
    }

    /**
     * Stops any pending load and clears each WebView's form data, history and drawing cache before
     * destroying it. Called only from onDestroy, after both views have been removed from the
     * layout.
     */
    private void destroyWebView() {
        zixunWeb.stopLoading();
        zixunWeb.clearFormData();
        zixunWeb.clearAnimation();
        zixunWeb.clearDisappearingChildren();
        zixunWeb.clearHistory();
        zixunWeb.destroyDrawingCache();
        zixunWeb.destroy();

        yishengWeb.stopLoading();
        yishengWeb.clearFormData();
        yishengWeb.clearAnimation();
        yishengWeb.clearDisappearingChildren();
        yishengWeb.clearHistory();
        yishengWeb.destroyDrawingCache();
        yishengWeb.destroy();
    }

    /**
     * Each call posts the same ID, so the first load and every pull-to-refresh repeat an identical
     * request.
     */
    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("ID", idStr);
        LogUtil.i("params", "url=https://www.babyshop.example/api/UMall_HomeApp/PostMallScheme");
        httpUtil.post(this, getClass().getName(), "https://www.babyshop.example/api/UMall_HomeApp/PostMallScheme", params, new HttpResponseHandler() {

            @Override
            public void startSuccess() {
                // Ends the pull-to-refresh spinner once the request comes back.
                scroll.onRefreshComplete();
            }

            @Override
            public void pageChange() {
                super.pageChange();
                // Dismisses the "加载中..." dialog shown by onCreate.
                hideProgress();
            }

            @Override
            public void onSuccess(JSONObject obj, String response) {
                model = obj;
                // Kept in a field because image loads in initData and in initShopViews both
                // resolve relative paths against this domain.
                picDomain = ModelUtil.getStringValue(model, "PicDomain");
                initData();
            }
        });
    }

    private void initData() {
        // The scroll view is made visible only at the end of this branch, so the page stays hidden
        // until a non-null model has been bound.
        if (model != null) {
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Img"), R.drawable.default_bj, R.drawable.default_bj, specialImg);
            specialTitleTxt.setText(ModelUtil.getStringValue(model, "Title"));
            detailTxt.setText(ModelUtil.getStringValue(model, "Intro"));
            stateMsgTxt.setText(ModelUtil.getStringValue(model, "FitAge"));

            JSONObject doctor = ModelUtil.getModel(model, "DoctorMsgModel");
            // When the response has no "DoctorMsgModel" object, the whole doctor block is hidden
            // and yishengWeb gets no content.
            if (doctor == null) {
                doctorLayout.setVisibility(View.GONE);
            } else {
                doctorLayout.setVisibility(View.VISIBLE);
                ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(doctor, "HeadPic"), R.drawable.default_bj, R.drawable.default_bj, yishengLogo);
                String yishengname = ModelUtil.getStringValue(doctor, "DoctorName");
                String yishengtitle = ModelUtil.getStringValue(doctor, "DoctorTitle");
                // The name and title are joined with three spaces and colored in two ranges. For
                // name "AB" and title "XY", the text is "AB   XY": span 0..2 is the name color,
                // and span 2..7 colors the spaces and title. EXCLUSIVE_INCLUSIVE lets text
                // appended at the end take the second color.
                SpannableStringBuilder yishengspan = new SpannableStringBuilder(yishengname + "   " + yishengtitle);
                yishengspan.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.wenben)), 0, yishengname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                yishengspan.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yansejiujiu)), yishengname.length(), yishengspan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                yishengNameTxt.setText(yishengspan);
                yishengYiyuanTxt.setText(ModelUtil.getStringValue(doctor, "HospitailName"));

                // The html2 template has every literal "%s" replaced by the doctor HTML.
                // String.replace is used rather than String.format, so other percent signs in the
                // template are left alone. Both the base URL and the history URL are empty.
                yishengWeb.loadDataWithBaseURL("", getString(R.string.html2).replace("%s", ModelUtil.getStringValue(doctor, "DoctorDetails")), "text/html", "utf-8", "");
            }

            // Loads into the main body the same template, filled with the response's "Details".
            zixunWeb.loadDataWithBaseURL("", getString(R.string.html2).replace("%s", ModelUtil.getStringValue(model, "Details")), "text/html", "utf-8", "");

            shopDatas = ModelUtil.getArrayValue(model, "ProductModels");
            // Rebuilds all product rows from the fresh array; see initShopViews.
            initShopViews();

            fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
            fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
            fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");
            fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");

            scroll.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("分享");
        // Hidden until initData has content to show.
        scroll.setVisibility(View.GONE);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull re-posts the same request. Its handler ends the refresh and re-binds the
                // whole page, including both WebViews.
                getDatas();
            }
        });
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = "video/mp4";
                Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, type);
                startActivity(intent);
            }
        });
        // Both WebViews get identical settings. They run JavaScript with DOM storage, use the wide
        // viewport in overview mode so content fits the width, disable zoom, and never use the
        // cache.
        zixunWeb = new WebView(this);
        zixunWeb.setVerticalScrollBarEnabled(false);
        zixunWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        zixunWeb.setWebChromeClient(new XZWebChromeClient());
        zixunWeb.setWebViewClient(new XZWebViewClient());
        zixunWeb.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings webSettings = zixunWeb.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        zixunLayout.addView(zixunWeb);

        yishengWeb = new WebView(this);
        yishengWeb.setVerticalScrollBarEnabled(false);
        yishengWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        yishengWeb.setWebChromeClient(new XZWebChromeClient());
        yishengWeb.setWebViewClient(new XZWebViewClient());
        yishengWeb.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings yishengSettings = yishengWeb.getSettings();
        yishengSettings.setLoadWithOverviewMode(true);
        yishengSettings.setUseWideViewPort(true);
        yishengSettings.setAllowFileAccess(true);
        yishengSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        yishengSettings.setJavaScriptEnabled(true);
        yishengSettings.setSupportZoom(false);
        yishengSettings.setBuiltInZoomControls(false);
        yishengSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        yishengSettings.setDomStorageEnabled(true);
        yishengSettings.setDefaultTextEncodingName("UTF-8");
        yishengDetail.addView(yishengWeb);
    }

    /**
     * Runs after either WebView finishes a page. It clears history, animation and drawing caches
     * on both views but leaves the loaded content in place.
     */
    private void webViewLoadComplete() {
        if (zixunWeb != null) {
            zixunWeb.clearAnimation();
            zixunWeb.clearDisappearingChildren();
            zixunWeb.clearHistory();
            zixunWeb.destroyDrawingCache();
        }
        if (yishengWeb != null) {
            yishengWeb.clearAnimation();
            yishengWeb.clearDisappearingChildren();
            yishengWeb.clearHistory();
            yishengWeb.destroyDrawingCache();
        }
    }

    private void initShopViews() {
        // Clearing first keeps a refresh from appending a second copy of every row.
        listBody.removeAllViews();
        for (int i = 0; i < shopDatas.length(); i++) {
            // Inflated with no parent, so layout params from the item layout root are not applied
            // until listBody.addView.
            View v = getLayoutInflater().inflate(R.layout.activity_shop_special_item, null, false);
            TextView titleTxt = ButterKnife.findById(v, R.id.item_title);
            TextView detailTxt = ButterKnife.findById(v, R.id.item_detail);
            ImageView img = ButterKnife.findById(v, R.id.item_img);
            TextView jiageTxt = ButterKnife.findById(v, R.id.item_jiage);
            Button submitBtn = ButterKnife.findById(v, R.id.item_cart_btn);
            View line = ButterKnife.findById(v, R.id.item_line);

            JSONObject obj = ModelUtil.getModel(shopDatas, i);
            // Only the last row hides its divider. With 3 products, rows 0 and 1 show it and row 2
            // does not; an empty array adds no rows.
            if (i == shopDatas.length() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            titleTxt.setText(ModelUtil.getStringValue(obj, "ProductName"));
            detailTxt.setText(ModelUtil.getStringValue(obj, "Details"));
            // Prefixes the price with "￥". The value is shown as returned, not parsed as a number.
            jiageTxt.setText(String.format("￥%s", ModelUtil.getStringValue(obj, "ProductPrice")));
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Img"), R.drawable.default_bj, R.drawable.default_bj, img);

            // The row's JSON is stored as the view tag, so the click listeners read per-row data
            // from the clicked view instead of from the loop variable.
            submitBtn.setTag(obj);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users open ShopSpecialDetailActivity with the product JSON and
                    // picDomain. A 2000 result under request 1076 shows a toast. Others are sent
                    // to login.
                    if (SPUtils.getIsLogin(ShopSpecialActivity.this)) {
                        JSONObject obj = (JSONObject) v.getTag();
                        Intent specialDetail = new Intent();
                        specialDetail.setClass(ShopSpecialActivity.this, ShopSpecialDetailActivity.class);
                        specialDetail.putExtra("picDomain", picDomain);
                        specialDetail.putExtra("data", obj.toString());
                        startActivityForResult(specialDetail, 1076);
                        overridePendingTransition(0, R.anim.activity_alpha_out);
                    } else {
                        gotoLogin();
                    }
                }
            });

            v.setTag(obj);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row body opens ShopDetailActivity for the row's "ProductID"
                    // under request 1049.
                    JSONObject obj = (JSONObject) v.getTag();
                    Intent detail = new Intent();
                    detail.setClass(ShopSpecialActivity.this, ShopDetailActivity.class);
                    detail.putExtra("id", ModelUtil.getStringValue(obj, "ProductID"));
                    startActivityForResult(detail, 1049);
                }
            });
            listBody.addView(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first page has finished, returning to this screen dismisses any dialog still
        // showing, such as the "分享中..." one from a share call. Before that, isInit keeps the
        // loading dialog up.
        if (dialog != null && !isInit) {
            hideProgress();
        }
    }

    /**
     * Dismisses any current dialog first, so at most one progress dialog is shown at a time.
     */
    private void showProgress(String value) {
        hideProgress();
        dialog = ProgressDialog.show(this, null, value);
    }

    private void hideProgress() {
        // The dialog reference is kept after dismiss, and showProgress replaces it with a new one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Set on every share call. All three callbacks have empty bodies, so results come back to this
     * screen only via onResume.
     */
    PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {

        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        }

        @Override
        public void onCancel(Platform platform, int action) {

        }
    };

    /**
     * Shares to WechatMoments only when its client is installed; otherwise a dialog offers to open
     * the official site in a browser. Title and text come from fenxiangTitle and fenxiangContent,
     * and the link from fenxiangUrl.
     */
    private void pengyouquanFenxiang() {
        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (moments.isClientValid()) {
            showProgress("分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangTitle);
            sp.setTitleUrl("http://www.babyshop.example"); // 标题的超链接
            sp.setText(fenxiangContent);
            sp.setImageUrl(fenxiangIcon);
            sp.setUrl(fenxiangUrl);
            sp.setShareType(4);
            moments.setPlatformActionListener(paListener); // 设置分享事件回调
            // 执行分享
            moments.share(sp);
        } else {
            UIHelper.showToast3(this, "", "咦~没有安装客户端，请移步微信官网先", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("http://weixin.qq.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same flow for the Wechat friends platform. Here the title is taken from fenxiangContent and
     * the text from fenxiangTitle.
     */
    private void weixinhaoyouFenxiang() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isClientValid()) {
            showProgress("分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangContent);
            sp.setTitleUrl("http://www.babyshop.example"); // 标题的超链接
            sp.setText(fenxiangTitle);
            sp.setImageUrl(fenxiangIcon);
            sp.setUrl(fenxiangUrl);
            sp.setShareType(4);
            wechat.setPlatformActionListener(paListener); // 设置分享事件回调
            // 执行分享
            wechat.share(sp);
        } else {
            UIHelper.showToast3(this, "", "咦~没有安装客户端，请移步微信官网先", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("http://weixin.qq.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Uses the SinaWeibo platform. The link is also appended to the text, so the share text is
     * fenxiangContent followed directly by fenxiangUrl.
     */
    private void youxiangFenxiang() {
        Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (wechat.isClientValid()) {
            showProgress("分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangTitle);
            sp.setTitleUrl("http://www.babyshop.example"); // 标题的超链接
            sp.setText(fenxiangContent + fenxiangUrl);
            sp.setImageUrl(fenxiangIcon);
            sp.setUrl(fenxiangUrl);
            sp.setShareType(4);
            wechat.setPlatformActionListener(paListener); // 设置分享事件回调
            // 执行分享
            wechat.share(sp);
        } else {
            UIHelper.showToast3(this, "", "咦~没有安装客户端，请移步微博官网先", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("http://www.weibo.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
    }

    class XZWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String tempUrl = URLDecoder.decode(url, "utf-8");
                LogUtil.i("webview_url", tempUrl);
                if (tempUrl.startsWith("yuer24hgoto://")) {
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hgoto://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        // Payloads that do not parse to a JSON object are consumed without action.
                        guanggaoGo(obj);
                    }
                    return true;
                } else if (tempUrl.startsWith("yuer24hshare://")) {
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hshare://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        // Overwrites the share fields, so a later share from the title button uses
                        // the page's values instead of the response's.
                        fenxiangTitle = ModelUtil.getStringValue(obj, "title");
                        fenxiangContent = ModelUtil.getStringValue(obj, "desc");
                        fenxiangIcon = ModelUtil.getStringValue(obj, "imgUrl");
                        fenxiangUrl = ModelUtil.getStringValue(obj, "link");
                    }
                    return true;
                } else if (tempUrl.startsWith("yuer24hshoppay://")) {
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hshoppay://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        Intent zhifu = new Intent();
                        // Opens the payment screen with type 5 and the page's JSON under request
                        // 1053.
                        zhifu.setClass(ShopSpecialActivity.this, WXPayEntryActivity.class);
                        zhifu.putExtra("type", 5);
                        zhifu.putExtra("data", obj.toString());
                        startActivityForResult(zhifu, 1053);
                    }
                    return true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            super.shouldOverrideUrlLoading(view, url);
            // This check uses the raw url, not the decoded one. Web links open in an external
            // browsing app when one resolves the intent and are dropped otherwise; other schemes
            // are swallowed.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires for either WebView, so the first page of either one to finish clears isInit
            // and dismisses the loading dialog.
            isInit = false;
            hideProgress();
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the title button, which finishes the activity. This bypasses
            // WebView history, which webViewLoadComplete clears anyway.
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Focus and camera keys are consumed so they do nothing on this screen.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Installed on both WebViews with no overrides, so it keeps WebChromeClient's default
     * behavior.
     */
    class XZWebChromeClient extends WebChromeClient {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1076:// 添加购物车
                switch (resultCode) {
                    case 2000:
                        // Shown only when ShopSpecialDetailActivity returns 2000.
                        UIHelper.showToast(this, "哎嘛，找到一个好宝贝", null);
                        break;
                }
                break;
            case 1049:// 商品详情
            case 1052:// 购物车
            case 1069:
                // For these requests, results 2004, 2005 and 2007 are passed unchanged to this
                // activity's caller and the activity finishes. Any other result code is ignored.
                switch (resultCode) {
                    case 2004:
                        setResult(2004);
                        this.finish();
                        break;
                    case 2005:
                        setResult(2005);
                        this.finish();
                        break;
                    case 2007:
                        setResult(2007);
                        this.finish();
                        break;
                }
                break;
            case 1043:// 分享
                switch (resultCode) {
                    case 2000:
                        // FenxiangActivity returns the choice in the "type" extra. A missing extra
                        // reads as -1 and falls to default, so nothing is shared.
                        if (data != null) {
                            int type = data.getIntExtra("type", -1);
                            switch (type) {
                                case 1:// 微信好友
                                    weixinhaoyouFenxiang();
                                    break;
                                case 2:// 微信朋友圈
                                    pengyouquanFenxiang();
                                    break;
                                case 3:// 微博
                                    youxiangFenxiang();
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
