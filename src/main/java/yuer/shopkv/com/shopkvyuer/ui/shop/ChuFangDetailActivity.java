/*
 * Shows the detail page for one product, identified by the "ProductID" and "PrescriptionID" intent
 * extras. onCreate builds the views and the in-code WebView through initUi, then getDatas posts
 * both IDs; on success the JSON reply is stored in model and initData fills the banner, price,
 * discount, promotion rows and review summary, and loads the HTML description into the WebView.
 * The scroll view stays hidden until the WebView's onPageFinished reveals it and hides the
 * progress dialog. Pull-to-refresh, refresh() and a login change on return from another screen all
 * repeat the same request. Links tapped in the description are routed by shouldOverrideUrlLoading,
 * and a JavaScript bridge opens fullscreen video.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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

import com.mob.MobSDK;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLDecoder;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class ChuFangDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView scroll;
    @BindView(R.id.banner_view)
    CircleBannerView bannerView;
    @BindView(R.id.shop_detail_title)
    TextView detailTitleTxt;
    @BindView(R.id.shop_detail_detail)
    TextView detailTxt;
    @BindView(R.id.shop_detail_store_score)
    TextView scoreTxt;
    @BindView(R.id.shop_detail_jiage)
    TextView jiageTxt;
    @BindView(R.id.shop_detail_yuanjia)
    TextView yuanjiaTxt;
    @BindView(R.id.shop_detail_zhekou)
    TextView zhekouTxt;
    @BindView(R.id.webview_tab_body)
    LinearLayout detailTabBody;
    //评价相关
    @BindView(R.id.pingjia_detail)
    TextView detailTxt1;
    @BindView(R.id.pingjia_detail_type)
    TextView typeTxt;
    @BindView(R.id.pingjia_user_name)
    TextView nameTxt;
    @BindView(R.id.pingjia_level1)
    ImageView pingjiaLevel1;
    @BindView(R.id.pingjia_level2)
    ImageView pingjiaLevel2;
    @BindView(R.id.pingjia_level3)
    ImageView pingjiaLevel3;
    @BindView(R.id.pingjia_level4)
    ImageView pingjiaLevel4;
    @BindView(R.id.pingjia_level5)
    ImageView pingjiaLevel5;
    @BindView(R.id.koubei_txt)
    TextView koubeicount;
    @BindView(R.id.count_txt)
    TextView shopcount;
    @BindView(R.id.shiin_attr_detail)
    TextView arrtTxt;
    @BindView(R.id.koubei_line)
    View koubeiline;
    @BindView(R.id.shop_youhui_layout)
    LinearLayout youhuilayout;
    @BindView(R.id.koubei_layout)
    LinearLayout koubeilayout;
    /**
     * Built in initUi rather than bound from the layout, then added to detailTabBody; onDestroy
     * detaches it, destroys it and nulls it.
     */
    private WebView contentTxt;
    private SystemBarTintManager tintManager;
    private String productID;
    private String prescriptionID;
    /**
     * Banner images from the last successful reply; an empty array means initData leaves the
     * banner untouched.
     */
    private JSONArray guanggaoDatas = new JSONArray();
    private JSONArray youhuiDatas = new JSONArray();
    private String picDomain;
    private JsInterface jsInterface = new JsInterface();
    /**
     * Whole reply of the last successful request; initData reads every displayed value from it.
     */
    private JSONObject model = new JSONObject();
    /**
     * Stays true until the first description page finishes loading, so onStop only hides the
     * progress dialog after that.
     */
    private boolean isInit = true;
    /**
     * Passed as the last argument of every request and cleared after the first success, so only
     * requests made before any success pass true.
     */
    private boolean showError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_chufang_detail);

        MobSDK.init(this);

        tintManager = UIHelper.initSystemBar(this);

        productID = getIntent().getStringExtra("ProductID");
        prescriptionID = getIntent().getStringExtra("PrescriptionID");

        initUi();
        // Hidden again either in onFailure or, on success, only once the WebView finishes loading
        // the description.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();

    }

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

    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ProductID", productID);
        paramModel.add("PrescriptionID", prescriptionID);
        // The class name is the request tag; the callbacks below each cover one outcome of the
        // post.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_PRESCRIPT_PRODUCT_DETAIL, paramModel, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onFailure(Object obj, int tag) {
                // Only the dialog is hidden here; the scroll view stays as it was, hidden on a
                // first load.
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject obj) {
                // Must be stored before initData runs, because initData reads from the field
                // rather than from obj.
                model = obj;
                showError = false;
                showContent();
                picDomain = ModelUtil.getStringValue(model, "PicDomain");
                guanggaoDatas = ModelUtil.getArrayValue(model, "ProductImgs");
                youhuiDatas = ModelUtil.getArrayValue(obj, "ActivityDetailList");
                initData();
            }

            @Override
            public void startSuccess(int tag) {
                // Ends the pull-to-refresh animation when a manual refresh started this request.
                scroll.onRefreshComplete();
            }
        }, showError);
    }

    /**
     * 获得用折扣
     */
    private String getZhekou(double yuanjia, double shijia) {
        // Empty result means "no discount"; setZhekou hides the label for it.
        String zhekou = "";
        if (yuanjia == shijia || yuanjia <= 0) {
            return zhekou;
        } else {
            // Example: 100 and 85 give 8.5, shown as "8.5折"; 100 and 80 format to "8.0", trimmed
            // to "8折"; 100 and 5 format to ".5", padded to "0.5折".
            DecimalFormat df = new DecimalFormat("#.0");
            String zhe = df.format((shijia / yuanjia) * 10);
            if (zhe.startsWith(".")) {
                zhe = "0" + zhe;
            }
            if (zhe.endsWith(".0")) {
                zhe = zhe.replace(".0", "");
            }
            return String.format("%s折", zhe);
        }
    }

    private void initData() {
        if (model != null) {
            arrtTxt.setText(ModelUtil.getStringValue(model, "AttrName"));
            shopcount.setText(String.format("数量：%s", ModelUtil.getStringValue(model, "TypeCont")));
            double koubei = ModelUtil.getDoubleValue(model, "EvalCount");
            // Count is cast to long so 12.0 shows as "评价 (12)".
            if (koubei == 0) {
                koubeicount.setText("评价");
            } else {
                koubeicount.setText(String.format("评价 (%s)", (long) koubei));
            }
            // With no images the banner keeps whatever it showed before.
            if (guanggaoDatas != null && guanggaoDatas.length() > 0) {
                bannerView.notifyDataSetChanged(guanggaoDatas, picDomain, 2);
                bannerView.startAd();
            }
            String productName = ModelUtil.getStringValue(model, "ProductName");
            detailTitleTxt.setText(productName);
            detailTxt.setText(ModelUtil.getStringValue(model, "Intro"));
            scoreTxt.setText(ModelUtil.getStringValue(model, "Score"));
            double nowPrice = ModelUtil.getDoubleValue(model, "DiscountPrice");
            String price = DoubleUtil.getPrice2(nowPrice);
            SpannableStringBuilder priceStr = new SpannableStringBuilder("¥ " + price);
            // The "¥ " prefix (indices 0 and 1) is drawn at 65% size.
            priceStr.setSpan(new RelativeSizeSpan(0.65f), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Splits the price at its decimal point: for "12.50" the dot is at 2, so indices 2..4
            // ("12") stay full size and ".50" is shrunk to 65%.
            int dianIndex = price.indexOf(".");
            // No dot (-1) or a leading dot leaves everything after the prefix at full size.
            if (dianIndex <= 0) {
                priceStr.setSpan(new RelativeSizeSpan(1f), 2, priceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                priceStr.setSpan(new RelativeSizeSpan(1f), 2, dianIndex + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                priceStr.setSpan(new RelativeSizeSpan(0.65f), dianIndex + 2, priceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            jiageTxt.setText(priceStr);

            double yuanjia = ModelUtil.getDoubleValue(model, "OriginalPrice");
            // Same conditions under which getZhekou yields a label, so the struck-through original
            // price and the discount label appear together.
            if (yuanjia > 0 && yuanjia != nowPrice) {
                yuanjiaTxt.setVisibility(View.VISIBLE);
                yuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                yuanjiaTxt.getPaint().setAntiAlias(true);
                yuanjiaTxt.setText(String.format("¥%s",
                        DoubleUtil.getPrice2(Double.valueOf(yuanjia))));
            } else {
                yuanjiaTxt.setVisibility(View.GONE);
            }
            setZhekou(getZhekou(ModelUtil.getDoubleValue(model, "OriginalPrice"), ModelUtil.getDoubleValue(model, "DiscountPrice")));

            final JSONObject productEval = ModelUtil.getModel(model, "ProductEval");

            if (youhuiDatas != null && youhuiDatas.length() > 0) {
                youhuilayout.setVisibility(View.VISIBLE);
                inityouhuiViews();
            } else {
                youhuilayout.setVisibility(View.GONE);
                // Clears rows left from an earlier load so a refresh that returns no promotions
                // shows none.
                youhuilayout.removeAllViews();
            }

            // Review block is shown only when the reply has a non-empty ProductEval object.
            if (productEval != null && productEval.length() > 0) {
                koubeilayout.setVisibility(View.VISIBLE);
                koubeiline.setVisibility(View.VISIBLE);
                nameTxt.setText(ModelUtil.getStringValue(productEval, "UName"));
                detailTxt1.setText(ModelUtil.getStringValue(productEval, "EvaluationContent"));
                typeTxt.setText(ModelUtil.getStringValue(productEval, "Attr"));

                initKoubeiPinlun(productEval);
            } else {
                koubeilayout.setVisibility(View.GONE);
                koubeiline.setVisibility(View.GONE);
            }

            // Every literal "%s" in the html string resource is replaced with the Description
            // markup; the load ends in XZWebViewClient.onPageFinished, which reveals the page.
            contentTxt.loadDataWithBaseURL("", getString(R.string.html).replace("%s", ModelUtil.getStringValue(model, "Description")), "text/html", "utf-8", "");

        }

    }

    /**
     * Lights the first N of five stars for an EvalLevel of 1 to 5; any other level leaves the
     * icons as they were.
     */
    private void initKoubeiPinlun(JSONObject productEval) {

        switch (ModelUtil.getIntValue(productEval, "EvalLevel")) {
            case 1:
                pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel2.setImageResource(R.drawable.level_no_sel_icon);
                pingjiaLevel3.setImageResource(R.drawable.level_no_sel_icon);
                pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 2:
                pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel3.setImageResource(R.drawable.level_no_sel_icon);
                pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 3:
                pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel3.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 4:
                pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel3.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel4.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 5:
                pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel3.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel4.setImageResource(R.drawable.level_sel_icon);
                pingjiaLevel5.setImageResource(R.drawable.level_sel_icon);
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("产品详情");
        // Hidden until the description page finishes loading, so the user never sees a half-filled
        // page.
        scroll.setVisibility(View.GONE);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDatas();
            }
        });

        // The banner's click listener is empty, so tapping an image does nothing.
        bannerView.initUI(getSupportFragmentManager(), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, "Img");

        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false);
        contentTxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentTxt.setWebChromeClient(new XZWebChromeClient());
        contentTxt.setWebViewClient(new XZWebViewClient());
        // Called when page script reports a click with a video URL; the callback may arrive off
        // the main thread, so playback is posted with runOnUiThread.
        jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(String Url) {
                final String videoUrl = Url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The player's static settings are set before startFullscreen so that this
                        // fullscreen session uses them.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen(ChuFangDetailActivity.this, JCVideoPlayerStandard.class, videoUrl, "");
                    }
                });
            }
        });
        // Page scripts reach jsInterface under the name "JSInterface"; JavaScript is enabled a few
        // lines below so they can call it.
        contentTxt.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings setting = contentTxt.getSettings();
        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(true);
        // Content is fetched fresh on each load rather than from cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        detailTabBody.addView(contentTxt);
    }

    private void inityouhuiViews() {
        youhuilayout.removeAllViews();
        // One row per promotion; the local model shadows the field and holds only this entry.
        for (int i = 0; i < youhuiDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(youhuiDatas, i);
            View view = getLayoutInflater().inflate(R.layout.activity_youhui_item, null, false);
            TextView lineTxt = ButterKnife.findById(view, R.id.youhui_line);
            TextView stateMsgTxt = ButterKnife.findById(view, R.id.shop_detail_state_msg);
            LinearLayout stateMsgLayout = ButterKnife.findById(view, R.id.shop_detail_state_layout);
            lineTxt.setText(ModelUtil.getStringValue(model, "TypeDesc"));
            stateMsgTxt.setText(ModelUtil.getStringValue(model, "ActivityName"));
            // The entry is stored as the row's tag so the shared listener reads the row that was
            // tapped.
            stateMsgLayout.setTag(model);
            stateMsgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject model2 = (JSONObject) view.getTag();
                    String activityContext = ModelUtil.getStringValue(model2, "ActivityDetail");
                    Intent intent = new Intent();
                    intent.setClass(ChuFangDetailActivity.this, YouHuiDetailActivity.class);
                    // The "context" extra is added only when the entry has an ActivityDetail
                    // value.
                    if (activityContext != null) {
                        intent.putExtra("context", activityContext);
                    }
                    startActivity(intent);
                    ChuFangDetailActivity.this.overridePendingTransition(0, R.anim.activity_alpha_in);
                }
            });
            youhuilayout.addView(view);
        }
    }

    private void setZhekou(String zhekou) {
        if (TextUtils.isEmpty(zhekou)) {
            zhekouTxt.setVisibility(View.GONE);
        } else {
            zhekouTxt.setVisibility(View.VISIBLE);
            zhekouTxt.setText(zhekou);
        }
    }

    /**
     * Runs after each page load to drop history, animations and drawing cache while keeping the
     * WebView usable, unlike destroyWebView.
     */
    private void webViewLoadComplete() {
        if (contentTxt != null) {
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
        }
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        switch (arg0) {
            // A result of 2000 from request 1050 is passed back to this screen's caller and the
            // screen closes.
            case 1050:
                switch (arg1) {
                    case 2000:
                        setResult(2000);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Any other request, including 1086 from the review list, reloads through
                // pull-to-refresh when the stored login state differs from the inherited isLogin
                // flag, and the flag is updated first.
                if (isLogin != SPUtils.getIsLogin(ChuFangDetailActivity.this)) {
                    isLogin = SPUtils.getIsLogin(ChuFangDetailActivity.this);
                    scroll.setRefreshing();
                }
                break;
        }

        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when JCVideoPlayer.backPress() returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before it is destroyed.
        if (contentTxt != null) {
            ((ViewGroup) contentTxt.getParent()).removeView(contentTxt);
            destroyWebView();
            contentTxt = null;
            super.onDestroy();
            System.gc();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent arg1) {
        switch (keyCode) {
            //物理返回按钮
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the title bar's return button, whose handler finishes the
                // activity, unless the video player takes the press; either way the key is
                // consumed.
                if (!JCVideoPlayer.backPress()) {
                    returnBtn.performClick();
                }
                return true;
            // Focus and camera keys are consumed and do nothing.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, arg1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner rotation pauses and any playing video is released while the screen is not in
        // front; onResume restarts the banner.
        bannerView.setIsRun(false);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.setIsRun(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Before the first page load completes the dialog is left up, so it stays visible while
        // loading continues.
        if (!isInit) {
            progressUtil.hideProgress();
        }
    }

    @OnClick({R.id.title_return_btn, R.id.pinlun_chakan_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.pinlun_chakan_btn:
                Intent intent = new Intent();
                intent.putExtra("ProductID", productID);
                intent.setClass(this, KouBeilistActivity.class);
                // Request code 1086 has no case in onActivityResult, so returning from the list
                // only triggers the login-change check.
                startActivityForResult(intent, 1086);
                break;
            default:
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Adds nothing, so the WebView gets the default chrome behaviour.
     */
    class XZWebChromeClient extends WebChromeClient {

    }

    class XZWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks the first load done, hides the dialog shown in onCreate or refresh, and
            // reveals the scroll view.
            isInit = false;
            progressUtil.hideProgress();
            scroll.setVisibility(View.VISIBLE);
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {// 网页内部链接重载
            String guanggaoStr = "";
            try {
                // The decoded form is only for matching and logging; if decoding throws, the raw
                // URL is used instead.
                guanggaoStr = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                guanggaoStr = url;
            }
            LogUtil.i("webview_url", guanggaoStr);
            // Links with the GUANGGAO_GOTO prefix carry JSON text after the prefix; it is parsed
            // and passed to guanggaoGo, and unparseable text is ignored.
            if (guanggaoStr.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                String type = guanggaoStr.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length());
                JSONObject m = ModelUtil.getModel(type);
                if (m != null) {
                    guanggaoGo(m);
                }
                return true;
            } else {
                try {
                    // Any other link opens outside the WebView through an ACTION_VIEW intent on
                    // the raw URL; if no app handles it, the error is only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Always returning true means the WebView never navigates away from the description
            // itself.
            return true;
        }
    }
}
