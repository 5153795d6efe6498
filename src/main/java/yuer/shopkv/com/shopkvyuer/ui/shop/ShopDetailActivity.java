/*
 * Shows one product's detail page and lets the user pick attributes, add the product to the cart,
 * contact support over IM, share it and browse its reviews and doctors. onCreate reads the product
 * id, initUi builds the views and the description WebView, and getDatas fetches the product; its
 * success handler stores the JSON in model, picDomain, guanggaoDatas and attrDatas, then calls
 * initData and startAd. The attribute choices in selectAttr are matched against stocksDatas to
 * find the price, and every selection click rebuilds the attribute area and reprices. The scroll
 * view and bottom bar stay hidden until the WebView reports its page finished. Review and doctor
 * lists load the first time their tab is opened, and some result codes from child screens are
 * passed back to this screen's caller before it finishes.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.GuanggaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.openim.LoginSampleHelper;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

public class ShopDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.detail_tab_line)
    View detailTabLine;    // 详情tab的标签
    @BindView(R.id.detail_tab_txt)
    TextView detailTabTxt; // 详情tab标题
    @BindView(R.id.koubei_tab_line)
    View koubeiTabLine;    // 口碑tab的标签
    @BindView(R.id.koubei_tab_txt)
    TextView koubeiTabTxt; // 口碑tab的标题
    @BindView(R.id.yisheng_tab_line)
    View yishengTabLine;   // 医生tab的标签
    @BindView(R.id.yisheng_tab_txt)
    TextView yishengTabTxt;// 医生tab标题
    @BindView(R.id.pager)
    ViewPager guanggaoPager;        // 广告图片
    @BindView(R.id.indicator)
    CirclePageIndicator guanggaoIndicator;// 指示器
    @BindView(R.id.shop_detail_title)
    TextView detailTitleTxt;        // 商品标题
    @BindView(R.id.shop_detail_detail)
    TextView detailTxt;             // 商品简介
    @BindView(R.id.shop_detail_jiage)
    TextView jiageTxt;              // 商品价格
    @BindView(R.id.shop_detail_yuanjia)
    TextView yuanjiaTxt;            // 商品原价
    @BindView(R.id.shop_detail_zhekou)
    TextView zhekouTxt;             // 商品折扣
    @BindView(R.id.shop_detail_state)
    TextView stateTxt;              // 商品返回标签文字
    @BindView(R.id.shop_detail_state_msg)
    TextView stateMsgTxt;           // 商品返回文字描述
    @BindView(R.id.shop_detail_attr_layout)
    LinearLayout attrLayout;        // 商品的属性列表
    @BindView(R.id.shop_detail_name)
    TextView nameTxt;               // 品牌名称
    @BindView(R.id.shop_detail_name_cn)
    TextView nameCnTxt;             // 品牌英文名
    @BindView(R.id.shop_detail_store_logo)
    ImageView storeLogo;            // 品牌logo
    @BindView(R.id.shop_detail_store_score)
    TextView scoreTxt;              // 品牌评分
    @BindView(R.id.shop_detail_doctor_layout)
    LinearLayout doctorLayout;      // 品牌医生信息布局
    @BindView(R.id.shop_detail_yisheng_name)
    TextView yishengNameTxt;        // 品牌医生名字
    @BindView(R.id.shop_detail_yisheng_yiyuan)
    TextView yishengYiyuanTxt;      // 品牌医生医院
    @BindView(R.id.shop_detail_yisheng_detail)
    TextView yishengDetail;         // 品牌医生简介
    @BindView(R.id.shop_detail_yisheng_logo)
    ImageView yishengLogo;          // 品牌医生logo
    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView scroll;     // 刷新控件
    @BindView(R.id.shop_cart_jine)
    TextView cartJine;              // 购物车金额
    @BindView(R.id.shop_cart_count)
    TextView cartCount;             // 购物车商品数
    @BindView(R.id.webview_tab_body)
    LinearLayout detailTabBody;     // 详情tab布局
    @BindView(R.id.koubei_tab_body)
    RelativeLayout koubeiTabBody;   // 口碑tab布局
    @BindView(R.id.yisheng_tab_body)
    RelativeLayout yishengTabBody;  // 医生tab布局
    @BindView(R.id.koubei_progress)
    ProgressBar koubeiProgress;     // 口碑进度条
    @BindView(R.id.koubei_no_data_txt)
    TextView koubeiNoDataTxt;       // 口碑无数据文字
    @BindView(R.id.koubei_list)
    LinearLayout koubeiList;        // 口碑列表
    @BindView(R.id.pinglun_btn)
    Button pinglunBtn;              // 口碑追加评论按钮
    @BindView(R.id.yisheng_progress)
    ProgressBar yishengProgress;    // 医生进度条
    @BindView(R.id.yisheng_no_data_txt)
    TextView yishengNoDataTxt;      // 医生无数据文字
    @BindView(R.id.yisheng_list)
    LinearLayout yishengList;       // 医生列表
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;      // 底部布局
    @BindView(R.id.shop_detail_state_line)
    View stateLine;                 // 商品返回标签上面的空白线
    @BindView(R.id.shop_detail_state_layout)
    RelativeLayout stateLayout;     // 商品返回标签布局
    @BindView(R.id.yisheng_tab_layout)
    RelativeLayout yishengTab;      // 医生tab标签布局
    @BindView(R.id.shop_detail_attr_line)
    View attrLine;                  // 属性上面的空白线
    @BindView(R.id.shop_detail_attr_line2)
    View attrLine2;                 // 属性下面的空白线

    /**
     * Built in code by initUi and added to detailTabBody rather than bound from the layout;
     * onDestroy detaches it from its parent, destroys it and sets it to null.
     */
    private WebView contentTxt;     // 商品详情

    /**
     * The single progress dialog this screen keeps a reference to; showProgress dismisses the old
     * one before storing a new one, and hideProgress only dismisses, so the reference may point to
     * an already dismissed dialog.
     */
    private ProgressDialog dialog;
    private GuanggaoPageFragmentAdapter guanggaoAdapter;
    /**
     * onKeyDown sends the Back key through this button's click, so the title_return_btn case in
     * onclick decides what Back does.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    /**
     * Labelled "分享" by initUi; clicking it opens the share picker with request code 1043, and the
     * choice comes back through onActivityResult.
     */
    @BindView(R.id.title_right_btn)
    Button rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Last login state this screen knows of, starting as false; the default branch of
     * onActivityResult compares it with SPUtils and pulls a refresh when the two differ.
     */
    protected boolean isLogin = false;

    /**
     * Carousel image list from "ProductImgs"; its length is the modulus in handleMessage, and
     * ScrollTask only posts while it is non-empty.
     */
    private JSONArray guanggaoDatas = new JSONArray();
    /**
     * Replaced by a new executor on each startAd call; stopPlay shuts the current one down.
     */
    private ScheduledExecutorService scheduledExecutorService;// 定时器
    /**
     * Gate read by ScrollTask on every tick; setting it false pauses rotation without stopping the
     * executor, setting it true resumes it.
     */
    private boolean adIsRun = false;
    /**
     * Image host prefix from the product response, passed to every ImageLoad.loadImg call together
     * with the relative picture path.
     */
    private String picDomain;
    /**
     * Attribute groups from "Attrs"; the position of a group in this array is its key in
     * selectAttr and the index given to the value cells.
     */
    private JSONArray attrDatas = new JSONArray();

    /**
     * Maps attribute group index to the chosen value's AID. initData fills each group with its
     * first value, clicks replace the entry, and addCart needs an entry for every index before it
     * submits.
     */
    private Map<Integer, String> selectAttr = new HashMap<Integer, String>();
    /**
     * The tab handlers in onclick compare against this value, so clicking the tab that is already
     * selected does nothing.
     */
    private int detailState = 1; // 1表示详情，2表示口碑，3表示医生

    /**
     * Stays empty until reviews load; while it is empty, opening the review tab fetches again, so
     * a product with no reviews is re-requested on every visit to that tab.
     */
    private JSONArray koubeiDatas = new JSONArray();
    /**
     * Same lazy rule as koubeiDatas, applied to the doctor tab and getYishengDatas.
     */
    private JSONArray yishengDatas = new JSONArray();

    /**
     * Stock entries from "StocksList" keyed by their "Specifications" string; getJiage looks up a
     * single AID such as "12" or a pair joined by a comma such as "12,34".
     */
    private Map<String, JSONObject> stocksDatas = new HashMap<String, JSONObject>();

    /**
     * The views are bound before initUi runs because initUi uses them at once. A missing or empty
     * "id" extra shows a toast and finishes without loading anything. Otherwise the loading dialog
     * stays up until pageChange or onPageFinished hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        ShareSDK.initSDK(this);

        idStr = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(idStr)) {
            UIHelper.showToast(this, "参数错误!", null);
            finish();
        } else {
            initUi();
            showProgress("加载中...");
            getDatas();
        }
    }

    /**
     * Product id from the launching intent; it is sent as "ProductID" to all four endpoints and is
     * also the prefix of the IM message.
     */
    private String idStr = "";
    /**
     * Starts as an empty object, so reads made before the first response see only missing keys;
     * getDatas replaces it with the server's product object.
     */
    private JSONObject model = new JSONObject();

    /**
     * One dispatcher for the title bar, bottom bar and tab headers. Adding to the cart, contacting
     * support and opening the cart need a stored login, otherwise gotoLogin is called; the "more"
     * list and sharing do not need one.
     */
    @OnClick({R.id.submit_btn, R.id.title_return_btn, R.id.title_right_btn,
            R.id.shop_detail_kefu_btn, R.id.shop_detail_cart_btn, R.id.shop_detail_more_list,
            R.id.detail_tab_layout, R.id.koubei_tab_layout, R.id.yisheng_tab_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (SPUtils.getIsLogin(this)) {
                    addCart();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_right_btn:
                Intent fenxiang = new Intent();
                fenxiang.setClass(ShopDetailActivity.this, FenxiangActivity.class);
                startActivityForResult(fenxiang, 1043);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            case R.id.shop_detail_kefu_btn:
                if (SPUtils.getIsLogin(this)) {
                    // Support chat needs the IM user id, password and service id from the product
                    // response; if any of the three is empty, only a toast with the support phone
                    // number is shown.
                    String imId = ModelUtil.getStringValue(model, "OpenIMUserID");
                    String imPwd = ModelUtil.getStringValue(model, "OpenIMUserPwd");
                    String serverId = ModelUtil.getStringValue(model, "CustomerServiceID");
                    if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(imPwd) || TextUtils.isEmpty(serverId)) {
                        UIHelper.showToast(this, "系统异常，请联系示例商城客服，010-55500000", null);
                    } else {
                        // startIm reads the IM id and password back from SPUtils, so they have to
                        // be stored before it is called.
                        SPUtils.setOpenimId(this, imId);
                        SPUtils.setOpenimPwd(this, imPwd);
                        startIm("商城客服", serverId);
                    }
                } else {
                    gotoLogin();
                }
                break;
            case R.id.shop_detail_cart_btn:
                if (SPUtils.getIsLogin(this)) {
                    Intent cart = new Intent();
                    cart.setClass(ShopDetailActivity.this, ShopCartActivity.class);
                    startActivityForResult(cart, 1052);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.shop_detail_more_list:
                Intent list = new Intent();
                list.setClass(ShopDetailActivity.this, ShopListActivity.class);
                // The list screen receives the brand's "BID" and its Chinese name as its title; a
                // 2000 result from it closes this screen too.
                list.putExtra("BID", ModelUtil.getStringValue(model, "BID"));
                list.putExtra("title", ModelUtil.getStringValue(model, "NameCn"));
                startActivityForResult(list, 1050);
                break;
            case R.id.detail_tab_layout:
                // Each tab branch highlights its own header with fenhongse, shows its line and
                // body, and sets the other two tabs to biaoti and GONE.
                if (detailState != 1) {
                    detailState = 1;
                    detailTabTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    detailTabLine.setVisibility(View.VISIBLE);
                    detailTabBody.setVisibility(View.VISIBLE);
                    koubeiTabTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    koubeiTabLine.setVisibility(View.GONE);
                    koubeiTabBody.setVisibility(View.GONE);
                    yishengTabTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    yishengTabLine.setVisibility(View.GONE);
                    yishengTabBody.setVisibility(View.GONE);
                }
                break;
            case R.id.koubei_tab_layout:
                if (detailState != 2) {
                    detailState = 2;
                    detailTabTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    detailTabLine.setVisibility(View.GONE);
                    detailTabBody.setVisibility(View.GONE);
                    koubeiTabTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    koubeiTabLine.setVisibility(View.VISIBLE);
                    koubeiTabBody.setVisibility(View.VISIBLE);
                    // Reviews are requested only while none are held, so returning to this tab
                    // after a successful load does not hit the network again.
                    if (koubeiDatas.length() <= 0) {
                        getKoubeiDatas();
                    }
                    yishengTabTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    yishengTabLine.setVisibility(View.GONE);
                    yishengTabBody.setVisibility(View.GONE);
                }
                break;
            case R.id.yisheng_tab_layout:
                if (detailState != 3) {
                    detailState = 3;
                    detailTabTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    detailTabLine.setVisibility(View.GONE);
                    detailTabBody.setVisibility(View.GONE);
                    koubeiTabTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    koubeiTabLine.setVisibility(View.GONE);
                    koubeiTabBody.setVisibility(View.GONE);
                    yishengTabTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    yishengTabLine.setVisibility(View.VISIBLE);
                    yishengTabBody.setVisibility(View.VISIBLE);
                    // Doctors are fetched lazily in the same way; this tab header is only visible
                    // when the product's "RelationDoctor" is 1.
                    if (yishengDatas.length() <= 0) {
                        getYishengDatas();
                    }
                }
                break;
        }
    }

    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    private String fenxiangIcon = "";
    private String fenxiangUrl = "";

    /**
     * The carousel is stopped and queued handler messages are dropped before teardown, so
     * handleMessage cannot touch the pager after this point. The WebView is removed from its
     * parent before it is destroyed, and the field is then nulled so later code sees null.
     */
    @Override
    protected void onDestroy() {
        stopPlay();
        handler.removeCallbacksAndMessages(null);
        if (contentTxt != null) {
            ViewGroup vg = (ViewGroup) (contentTxt.getParent());
            vg.removeView(contentTxt);
            destroyWebView();
            contentTxt = null;
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Stops any load, clears form data, history and drawing state, then calls destroy; the caller
     * removes the view from its parent first and nulls the field afterwards.
     */
    private void destroyWebView() {
        contentTxt.stopLoading();
        contentTxt.clearFormData();
        contentTxt.clearAnimation();
        contentTxt.clearDisappearingChildren();
        contentTxt.clearHistory();
        contentTxt.destroyDrawingCache();
        contentTxt.destroy();
    }

    /**
     * Shows a progress dialog, resets Config.openImInputState, and logs in to OpenIM with the
     * credentials just saved in SPUtils. On success it opens the chat screen for an
     * EServiceContact built from serverId, with name as the title; on error it hides the dialog
     * and toasts.
     */
    private void startIm(String name, String serverId) {
        progressUtil.showProgress(null, "加载中...");
        Config.openImInputState = false;
        // 获取IM的登录对象
        final IYWLoginService loginService = LoginSampleHelper.getInstance()
                .getIMKit(SPUtils.getOpenimId(this)).getLoginService();
        // 准备登录参数，包括用户名和密码
        YWLoginParam loginParam = YWLoginParam.createLoginParam(SPUtils.getOpenimId(this),
                SPUtils.getOpenimPwd(this));
        // 开始登录
        loginService.login(loginParam, new IWxCallback() {

            @Override
            public void onSuccess(Object... result) { // 登录成功
                // 登录成功后跳转聊天界面
                EServiceContact contact = new EServiceContact(serverId, 0);
                Intent intent = LoginSampleHelper.getInstance().getIMKit(SPUtils.getOpenimId(ShopDetailActivity.this))
                        .getChattingActivityIntent(contact);
                intent.putExtra("title", name);
                // The preset message joins the product id and name with an underscore: id "88" and
                // name "Cream" give "88_Cream".
                intent.putExtra("msg", String.format("%s_%s", idStr, ModelUtil.getStringValue(model, "ProductName")));
                intent.putExtra("userid", serverId);
                startActivity(intent);
                progressUtil.hideProgress();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int errCode, String description) {
                progressUtil.hideProgress();
                UIHelper.showToast(ShopDetailActivity.this, "登录失败，请稍后重试", null);
            }
        });
    }

    /**
     * True until the first onPageFinished; onResume dismisses a lingering dialog only after that
     * first load.
     */
    private boolean isInit = true;

    /**
     * 获取数据
     */
    private void getDatas() {
        stopPlay();
        HttpParamModel params = new HttpParamModel();
        params.add("ProductID", idStr);
        LogUtil.i("params", "url=https://www.shop-api.example/api/UMall_HomeApp/PostProductDetatil2");
        httpUtil.post(ShopDetailActivity.this, getClass().getName(), "https://www.shop-api.example/api/UMall_HomeApp/PostProductDetatil2", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                scroll.onRefreshComplete();
            }

            @Override
            public void pageChange() {
                super.pageChange();
                hideProgress();
            }

            @Override
            public void onSuccess(JSONObject obj, String response) {
                model = obj;
                picDomain = ModelUtil.getStringValue(model, "PicDomain");
                guanggaoDatas = ModelUtil.getArrayValue(model, "ProductImgs");
                attrDatas = ModelUtil.getArrayValue(model, "Attrs");
                initData();
                startAd();
            }
        });
    }

    /**
     * 添加购物车
     */
    private void addCart() {
        boolean isSubmit = true;
        String aids = "";
        for (int i = 0; i < attrDatas.length(); i++) {
            JSONObject obj = ModelUtil.getModel(attrDatas, i);
            String name = ModelUtil.getStringValue(obj, "AName");
            // A group whose "AttrValues" was empty never gets a default in initData, so it has no
            // entry here and blocks adding to the cart.
            if (selectAttr.containsKey(i)) {
                aids += selectAttr.get(i);
                if (i != attrDatas.length() - 1) {
                    aids += ",";
                }
            } else {
                UIHelper.showToast(this, String.format("请选择%s", name), null);
                isSubmit = false;
                break;
            }
        }

        if (isSubmit) {
            showProgress("提交中...");
            HttpParamModel params = new HttpParamModel();
            params.add("ProductID", idStr);
            // Each add sends a quantity of one; on success the cart badge takes the server's
            // "ShopCartCount" and the confirmation dialog appears.
            params.add("PCount", "1");
            params.add("AIDs", aids);
            LogUtil.i("params", "url=https://www.shop-api.example/api/UMall_HomeApp/PostAddShopCart");
            httpUtil.post(ShopDetailActivity.this, getClass().getName(), "https://www.shop-api.example/api/UMall_HomeApp/PostAddShopCart", params, new HttpResponseHandler() {
                @Override
                public void startSuccess() {
                    hideProgress();
                }

                @Override
                public void onSuccess(JSONObject obj, String response) {
                    cartCount.setText(ModelUtil.getStringValue(obj, "ShopCartCount"));
                    showDialog();
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void showDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        Dialog dialog = builder.setTitle("提示")
                .setMessage("哎嘛，找到一个好宝贝")
                .setPositiveButton("继续逛逛", null)
                .setNegativeButton("立即结算", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent cart = new Intent();
                        cart.setClass(ShopDetailActivity.this, ShopCartActivity.class);
                        startActivityForResult(cart, 1052);
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * The order of steps matters here: stocksDatas is filled first because initAttrViews calls
     * getJiage, which reads it. The price set from "DiscountPrice" is only a starting value; when
     * there are attribute groups, initAttrViews reprices from the stock entry for the default
     * selections. Loading the description HTML leads to onPageFinished, which reveals the page.
     */
    private void initData() {
        if (model != null) {
            JSONArray temp = ModelUtil.getArrayValue(model, "StocksList");
            for (int j = 0; j < temp.length(); j++) {
                JSONObject obj = ModelUtil.getModel(temp, j);
                stocksDatas.put(ModelUtil.getStringValue(obj, "Specifications"), obj);
            }

            // The carousel adapter receives the new image list, the image host and the number 2.
            guanggaoAdapter.notifyDataSetChanged(guanggaoDatas, picDomain, 2);
            String title = ModelUtil.getStringValue(model, "ProductName");
            detailTitleTxt.setText(title);
            detailTxt.setText(ModelUtil.getStringValue(model, "Intro"));
            String fan = ModelUtil.getStringValue(model, "ReturnValue");
            // The "返" badge and the spacer above it are shown only when "ReturnValue" is not
            // empty.
            if (TextUtils.isEmpty(fan)) {
                stateLine.setVisibility(View.GONE);
                stateLayout.setVisibility(View.GONE);
            } else {
                stateLine.setVisibility(View.VISIBLE);
                stateLayout.setVisibility(View.VISIBLE);
                stateTxt.setText("返");
                stateMsgTxt.setText(ModelUtil.getStringValue(model, "ReturnValue"));
            }

            double jiage = ModelUtil.getDoubleValue(model, "DiscountPrice");
            updateJiage(jiage);

            String zhekou = ModelUtil.getStringValue(model, "Discount");
            updateZhekou(zhekou);

            // Every group with at least one value has its first value's AID selected, so a refresh
            // also resets earlier user choices to these defaults.
            for (int i = 0; i < attrDatas.length(); i++) {
                JSONArray array = ModelUtil.getArrayValue(ModelUtil.getModel(attrDatas, i), "AttrValues");
                if (array.length() > 0) {
                    selectAttr.put(i, ModelUtil.getStringValue(ModelUtil.getModel(array, 0), "AID"));
                }
            }
            initAttrViews();

            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Logo"), R.drawable.default_bj, R.drawable.default_bj, storeLogo);
            nameTxt.setText(ModelUtil.getStringValue(model, "NameCn"));
            nameCnTxt.setText(ModelUtil.getStringValue(model, "NameEn"));
            scoreTxt.setText(ModelUtil.getStringValue(model, "Score"));

            JSONObject doctor = ModelUtil.getModel(model, "ProductDoctor");
            if (doctor == null) {
                doctorLayout.setVisibility(View.GONE);
            } else {
                doctorLayout.setVisibility(View.VISIBLE);
                ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(doctor, "DHeadPic"), R.drawable.default_bj, R.drawable.default_bj, yishengLogo);
                String yishengname = ModelUtil.getStringValue(doctor, "DName");
                String yishengtitle = ModelUtil.getStringValue(doctor, "Title");
                // The name and title are separated by three spaces; the first name.length()
                // characters take colour wenben and everything after them takes yansejiujiu.
                SpannableStringBuilder yishengspan = new SpannableStringBuilder(yishengname + "   " + yishengtitle);
                yishengspan.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.wenben)), 0, yishengname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                yishengspan.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yansejiujiu)), yishengname.length(), yishengspan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                yishengNameTxt.setText(yishengspan);
                yishengYiyuanTxt.setText(ModelUtil.getStringValue(doctor, "HospitalName"));
                yishengDetail.setText(ModelUtil.getStringValue(doctor, "ArtitleContent"));
            }

            // The description is placed into the html2 string resource by replacing every "%s" in
            // it, then loaded with an empty base URL as UTF-8 HTML.
            contentTxt.loadDataWithBaseURL("", getString(R.string.html2).replace("%s", ModelUtil.getStringValue(model, "Description")), "text/html", "utf-8", "");
            cartCount.setText(ModelUtil.getStringValue(model, "TypeCont"));

            // The doctor tab header is shown only when "RelationDoctor" equals 1; any other value,
            // including a missing key, hides it.
            if (ModelUtil.getIntValue(model, "RelationDoctor") == 1) {
                yishengTab.setVisibility(View.VISIBLE);
            } else {
                yishengTab.setVisibility(View.GONE);
            }
            fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
            fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
            fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");
            fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
        }
    }

    /**
     * An empty discount string hides the label, so getZhekou returning "" hides it too.
     */
    private void updateZhekou(String zhekou) {
        if (TextUtils.isEmpty(zhekou)) {
            zhekouTxt.setVisibility(View.GONE);
        } else {
            zhekouTxt.setVisibility(View.VISIBLE);
            zhekouTxt.setText(zhekou);
        }
    }

    /**
     * Shows "¥ " plus the price from DoubleUtil.getPrice2, with the currency sign, the space and
     * the decimal part at 0.65 size. If the price text is "199.00", the whole string is "¥
     * 199.00", the dot is at index 3 of the price text, span 2 to 5 ("199") keeps full size and
     * span 5 to 8 (".00") is shrunk. The same price text is written to the cart amount.
     */
    private void updateJiage(double jiageValue) {
        String jiage = DoubleUtil.getPrice2(jiageValue);
        SpannableStringBuilder jiageSpan = new SpannableStringBuilder("¥ " + jiage);
        jiageSpan.setSpan(new RelativeSizeSpan(0.65f), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int jiageIndex = jiage.indexOf(".");
        // No dot, or a dot at index 0, keeps everything after the currency sign at full size.
        if (jiageIndex <= 0) {
            jiageSpan.setSpan(new RelativeSizeSpan(1.0f), 2, jiageSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            jiageSpan.setSpan(new RelativeSizeSpan(1.0f), 2, jiageIndex + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            jiageSpan.setSpan(new RelativeSizeSpan(0.65f), jiageIndex + 2, jiageSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        jiageTxt.setText(jiageSpan);
        double yuanjia = ModelUtil.getDoubleValue(model, "OriginalPrice");
        // The struck-through original price appears only when "OriginalPrice" is above zero and
        // differs from the shown price; 199 against 199 hides it.
        if (yuanjia > 0 && yuanjia != jiageValue) {
            yuanjiaTxt.setVisibility(View.VISIBLE);
            yuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yuanjiaTxt.getPaint().setAntiAlias(true);
            yuanjiaTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(yuanjia)));
        } else {
            yuanjiaTxt.setVisibility(View.GONE);
        }

        // 更新购物车
        cartJine.setText(String.format("¥%s", jiage));
    }

    /**
     * 计算金额，自动查找key，注意，因为该功能没有规划将需要双属性连接时的情况
     */
    private Double getJiage() {
        Double temp = 0.0d;
        // The values come out in the map's iteration order, so the pair is tried in both orders
        // below.
        List<String> aids = new ArrayList<String>(selectAttr.values());
        // A single selection is looked up by its AID alone, for example "12".
        if (aids.size() == 1) {
            JSONObject obj = stocksDatas.get(aids.get(0));
            if (obj != null) {
                temp = ModelUtil.getDoubleValue(obj, "Price");
            }
        } else if (aids.size() > 1) {
            // Only the first two selections are used; with "12" and "34" the keys tried are
            // "12,34" and then "34,12".
            String key1 = aids.get(0);
            String key2 = aids.get(1);

            if (stocksDatas.containsKey(String.format("%s,%s", key1, key2))) {
                JSONObject obj = stocksDatas.get(String.format("%s,%s", key1, key2));
                if (obj != null) {
                    temp = ModelUtil.getDoubleValue(obj, "Price");
                }
            } else if (stocksDatas.containsKey(String.format("%s,%s", key2, key1))) {
                JSONObject obj = stocksDatas.get(String.format("%s,%s", key2, key1));
                if (obj != null) {
                    temp = ModelUtil.getDoubleValue(obj, "Price");
                }
            }
        }
        return temp;
    }

    /**
     * Discount is the low price over the original times ten in tenths, shown with "折". 80 over 100
     * gives "8.0", the trailing ".0" is removed and the result is "8折"; 75 over 100 gives "7.5折".
     * An original price of zero, or one equal to the low price, returns "" and hides the label.
     */
    private String getZhekou(double yuanjia, double dijia) {
        String s = "";
        if (yuanjia == 0 || yuanjia == dijia) {
            s = "";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            String str = df.format(dijia / yuanjia * 10);
            // The "#.0" pattern has no required integer digit, so 5 over 100 formats as ".5"; a
            // leading "0" is added to make "0.5".
            if (str.startsWith(".")) {
                str = "0" + str;
            }
            if (str.endsWith(".0")) {
                str = str.replace(".0", "");
            }
            s = String.format("%s折", str);
        }
        return s;
    }


    /**
     * 初始化控件
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("产品详情");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("分享");

        bottomLayout.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                getDatas();
            }
        });
        guanggaoAdapter = new GuanggaoPageFragmentAdapter(getSupportFragmentManager(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                "Img");
        guanggaoPager.setAdapter(guanggaoAdapter);
        guanggaoIndicator.setViewPager(guanggaoPager);
        // While a finger drags the carousel, parents are asked not to intercept the touch so the
        // scroll view does not take the swipe, and rotation is stopped. Release or cancel hands
        // control back and restarts the timer. Returning false lets the pager handle the event
        // itself.
        guanggaoPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        guanggaoPager.requestDisallowInterceptTouchEvent(true);
                        stopPlay();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        guanggaoPager.requestDisallowInterceptTouchEvent(false);
                        startAd();
                        break;
                }
                return false;
            }
        });

        // The description WebView runs JavaScript with DOM storage, never uses the cache, has zoom
        // turned off and fits wide pages to the screen.
        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false);
        contentTxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        contentTxt.setWebChromeClient(new XZWebChromeClient());
        contentTxt.setWebViewClient(new XZWebViewClient());
        WebSettings webSettings = contentTxt.getSettings();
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
        detailTabBody.addView(contentTxt);
    }

    /**
     * Handles three custom URL schemes from the description page and lets every other URL load
     * normally.
     */
    class XZWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The whole URL is decoded once, then the payload after the scheme is decoded
                // again before it is parsed as JSON. A share payload decodes to an object with
                // "title", "desc", "imgUrl" and "link".
                String tempUrl = URLDecoder.decode(url, "utf-8");
                LogUtil.i("webview_url", tempUrl);
                if (tempUrl.startsWith("yuer24hgoto://")) {
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hgoto://".length()), "utf-8");
                    final JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        guanggaoGo(obj);
                    }
                    // Custom-scheme links are always consumed, even when the payload is not valid
                    // JSON and nothing happens.
                    return true;
                } else if (tempUrl.startsWith("yuer24hshare://")) {
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hshare://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null) {
                        fenxiangTitle = ModelUtil.getStringValue(obj, "title");
                        fenxiangContent = ModelUtil.getStringValue(obj, "desc");
                        fenxiangIcon = ModelUtil.getStringValue(obj, "imgUrl");
                        fenxiangUrl = ModelUtil.getStringValue(obj, "link");
                    }
                    return true;
                } else if (tempUrl.startsWith("yuer24hshoppay://")) {
                    String str = URLDecoder.decode(tempUrl.substring("yuer24hshoppay://".length()), "utf-8");
                    JSONObject obj = ModelUtil.getModel(str);
                    if (obj != null){
                        Intent zhifu = new Intent();
                        zhifu.setClass(ShopDetailActivity.this, WXPayEntryActivity.class);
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
            return false;
        }

        // 新的页面已经加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            isInit = false;
            hideProgress();
            bottomLayout.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.VISIBLE);
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * Adds nothing to WebChromeClient; setting it gives the WebView an explicit chrome client with
     * the default handling.
     */
    class XZWebChromeClient extends WebChromeClient {

    }

    /**
     * Clears animation, disappearing children, history and the drawing cache after each load,
     * without destroying the view.
     */
    private void webViewLoadComplete() {
        contentTxt.clearAnimation();
        contentTxt.clearDisappearingChildren();
        contentTxt.clearHistory();
        contentTxt.destroyDrawingCache();
    }

    /**
     * 初始化属性的视图，根据attrDatas动态添加
     */
    private void initAttrViews() {
        attrLayout.removeAllViews();
        attrLine.setVisibility(View.GONE);
        attrLine2.setVisibility(View.GONE);
        if (attrDatas.length() > 0) {
            attrLine.setVisibility(View.VISIBLE);
            attrLine2.setVisibility(View.VISIBLE);
            for (int i = 0; i < attrDatas.length(); i++) {
                JSONObject obj = ModelUtil.getModel(attrDatas, i);
                View v = getLayoutInflater().inflate(R.layout.activity_shop_detail_type_group_item, null, false);
                TextView groupTxt = (TextView) ButterKnife.findById(v, R.id.shop_detail_group_txt);
                groupTxt.setText(ModelUtil.getStringValue(obj, "AName"));
                LinearLayout groupLayout = (LinearLayout) ButterKnife.findById(v, R.id.shop_detail_group_layout);
                final JSONArray attrs = ModelUtil.getArrayValue(obj, "AttrValues");
                initAttrItemViews(ModelUtil.getSplitArray(attrs, 4), groupLayout, i);
                attrLayout.addView(v);
            }

            double jiage = getJiage();
            updateJiage(jiage);
            double yuanjia = ModelUtil.getDoubleValue(model, "OriginalPrice");
            updateZhekou(getZhekou(yuanjia, jiage));
        }
    }

    /**
     * 组属性里面的单元格，视图
     */
    private void initAttrItemViews(JSONArray array, LinearLayout groupLayout, int index) {
        groupLayout.removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            View v = getLayoutInflater().inflate(R.layout.activity_shop_detail_type_item, null, false);
            TextView txt1 = (TextView) ButterKnife.findById(v, R.id.item_txt1);
            TextView txt2 = (TextView) ButterKnife.findById(v, R.id.item_txt2);
            TextView txt3 = (TextView) ButterKnife.findById(v, R.id.item_txt3);
            TextView txt4 = (TextView) ButterKnife.findById(v, R.id.item_txt4);

            JSONObject obj = ModelUtil.getModel(array, i);
            initAttrItemTxt(txt1, ModelUtil.getModel(obj, "model1"), index);
            initAttrItemTxt(txt2, ModelUtil.getModel(obj, "model2"), index);
            initAttrItemTxt(txt3, ModelUtil.getModel(obj, "model3"), index);
            initAttrItemTxt(txt4, ModelUtil.getModel(obj, "model4"), index);

            groupLayout.addView(v);
        }
    }

    /**
     * 属性视图初始化
     */
    private void initAttrItemTxt(TextView txt, JSONObject model, final int index) {
        if (model == null) {
            txt.setBackgroundColor(UIHelper.getColor(this, R.color.beijintoumin));
            txt.setText("");
        } else {
            if (ModelUtil.getStringValue(model, "AID").equals(selectAttr.get(index))) {
                txt.setBackgroundResource(R.drawable.shop_type_sel_bj);
                txt.setTextColor(UIHelper.getColor(this, R.color.baise));
            } else {
                txt.setBackgroundResource(R.drawable.shop_type_unsel_bj);
                txt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
            }
            txt.setText(ModelUtil.getStringValue(model, "AValue"));
            txt.setTag(model);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject obj = (JSONObject) v.getTag();
                    if (!ModelUtil.getStringValue(obj, "AID").equals(selectAttr.get(index))) {
                        selectAttr.put(index, ModelUtil.getStringValue(obj, "AID"));
                        initAttrViews();
                    }
                }
            });
        }
    }

    /**
     * 获取口碑的数据
     */
    private void getKoubeiDatas() {
        koubeiProgress.setVisibility(View.VISIBLE);
        koubeiList.setVisibility(View.GONE);
        koubeiNoDataTxt.setVisibility(View.GONE);
        pinglunBtn.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        params.add("ProductID", idStr);
        LogUtil.i("params", "url=https://www.shop-api.example/api/UMall_HomeApp/PostProductEvalList");
        httpUtil.post(ShopDetailActivity.this, getClass().getName(), "https://www.shop-api.example/api/UMall_HomeApp/PostProductEvalList", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                koubeiProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj, String response) {
                koubeiDatas = ModelUtil.getArrayValue(obj, "ProductEvals");
                if (koubeiDatas.length() > 0) {
                    koubeiList.setVisibility(View.VISIBLE);
                    if (ModelUtil.getIntValue(obj, "isShowBtn") == 1) {
                        pinglunBtn.setVisibility(View.VISIBLE);
                    } else {
                        pinglunBtn.setVisibility(View.GONE);
                    }
                    initKoubeiViews();
                } else {
                    koubeiNoDataTxt.setVisibility(View.VISIBLE);
                    koubeiNoDataTxt.setText("甄选新品，暂无评论");
                }
            }

        });
    }

    /**
     * 初始化口碑视图
     */
    private void initKoubeiViews() {
        koubeiList.removeAllViews();
        for (int i = 0; i < koubeiDatas.length(); i++) {
            View v = getLayoutInflater().inflate(R.layout.activity_shop_detail_koubei_item, null, false);
            TextView nameTxt = (TextView) ButterKnife.findById(v, R.id.pingjia_user_name);
            ImageView pingjiaLevel1 = (ImageView) ButterKnife.findById(v, R.id.pingjia_level1);
            ImageView pingjiaLevel2 = (ImageView) ButterKnife.findById(v, R.id.pingjia_level2);
            ImageView pingjiaLevel3 = (ImageView) ButterKnife.findById(v, R.id.pingjia_level3);
            ImageView pingjiaLevel4 = (ImageView) ButterKnife.findById(v, R.id.pingjia_level4);
            ImageView pingjiaLevel5 = (ImageView) ButterKnife.findById(v, R.id.pingjia_level5);
            TextView detailTxt = (TextView) ButterKnife.findById(v, R.id.pingjia_detail);
            TextView typeTxt = (TextView) ButterKnife.findById(v, R.id.pingjia_detail_type);
            View line = ButterKnife.findById(v, R.id.pingjia_line);

            JSONObject obj = ModelUtil.getModel(koubeiDatas, i);
            if (i == koubeiDatas.length() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            nameTxt.setText(ModelUtil.getStringValue(obj, "UName"));
            switch (ModelUtil.getIntValue(obj, "EvalLevel")) {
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
            detailTxt.setText(ModelUtil.getStringValue(obj, "EvaluationContent"));
            typeTxt.setText(ModelUtil.getStringValue(obj, "Attr"));

            koubeiList.addView(v);
        }
    }

    /**
     * 获取医生的数据
     */
    private void getYishengDatas() {
        yishengProgress.setVisibility(View.VISIBLE);
        yishengList.setVisibility(View.GONE);
        yishengNoDataTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        params.add("ProductID", idStr);
        LogUtil.i("params", "url=https://www.shop-api.example/api/UMall_HomeApp/PostDoctorList");
        httpUtil.post(ShopDetailActivity.this, getClass().getName(), "https://www.shop-api.example/api/UMall_HomeApp/PostDoctorList", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                yishengProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj, String response) {
                yishengDatas = ModelUtil.getArrayValue(obj, "DoctorRs");
                if (yishengDatas.length() > 0) {
                    yishengList.setVisibility(View.VISIBLE);
                    initYishengViews();
                } else {
                    yishengNoDataTxt.setVisibility(View.VISIBLE);
                    yishengNoDataTxt.setText("甄选新品，暂无推荐医生");
                }
            }
        });
    }

    /**
     * 初始化医生视图
     */
    private void initYishengViews() {
        yishengList.removeAllViews();
        for (int i = 0; i < yishengDatas.length(); i++) {
            View v = getLayoutInflater().inflate(R.layout.activity_shop_detail_yisheng_item, null, false);
            RelativeLayout keyuyueLayout = (RelativeLayout) ButterKnife.findById(v, R.id.zhuanjia_item_keyueyue);
            ImageView userIcon = (ImageView) ButterKnife.findById(v, R.id.zhuanjia_item_img);
            TextView nameTxt = (TextView) ButterKnife.findById(v, R.id.zhuanjia_item_name_txt);
            TextView zhichengTxt = (TextView) ButterKnife.findById(v, R.id.zhuanjia_item_zhicheng_txt);
            TextView yiyuanTxt = (TextView) ButterKnife.findById(v, R.id.zhuanjia_item_yiyuan_txt);
            TextView shanchangTxt = (TextView) ButterKnife.findById(v, R.id.zhuanjia_item_shanchang_txt);
            TextView jiageTxt = (TextView) ButterKnife.findById(v, R.id.zhuanjia_item_jiage_txt);
            TextView danweiTxt = (TextView) ButterKnife.findById(v, R.id.zhuanjia_item_danwei_txt);
            View line = ButterKnife.findById(v, R.id.zhuanjia_item_line);

            JSONObject obj = ModelUtil.getModel(yishengDatas, i);
            if (i == yishengDatas.length() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "DHeadPic"), R.drawable.default_bj, R.drawable.default_bj, userIcon);
            if (ModelUtil.getIntValue(obj, "State") == 1) {
                keyuyueLayout.setVisibility(View.VISIBLE);
            } else {
                keyuyueLayout.setVisibility(View.GONE);
            }
            nameTxt.setText(ModelUtil.getStringValue(obj, "DName"));
            zhichengTxt.setText(ModelUtil.getStringValue(obj, "Title"));
            yiyuanTxt.setText(ModelUtil.getStringValue(obj, "Hospital"));
            shanchangTxt.setText(ModelUtil.getStringValue(obj, "GoodField"));
            jiageTxt.setText(ModelUtil.getStringValue(obj, "Price"));
            danweiTxt.setText(ModelUtil.getStringValue(obj, "Danwei"));

            v.setTag(obj);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject obj = (JSONObject) v.getTag();
                    Intent detail = new Intent();
                    detail.setClass(ShopDetailActivity.this, ZhuanjiaDetailActivity.class);
                    detail.putExtra("id", ModelUtil.getStringValue(obj, "DoctorID"));
                    startActivityForResult(detail, 1069);
                }
            });

            yishengList.addView(v);
        }
    }

    /**
     * Pausing only clears the flag, so the executor keeps ticking but ScrollTask posts nothing
     * until onStart or onResume sets it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        adIsRun = false;

    }

    @Override
    public void onStart() {
        super.onStart();
        adIsRun = true;
    }

    /**
     * Created with the thread that constructs the activity, so messages are handled on the main
     * thread. Each message hands the next carousel index, wrapping to the start, to the indicator
     * bound to the pager; with 3 images and the current item at 2, (2 + 1) % 3 gives 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (guanggaoPager != null) {
                int currentIndex = (guanggaoPager.getCurrentItem() + 1) % guanggaoDatas.length();
                guanggaoIndicator.setCurrentItem(currentIndex);
            }
        }
    };

    /**
     * 开始轮播
     */
    private void startAd() {
        stopPlay();
        adIsRun = true;
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    /**
     * 停止轮播
     */
    private void stopPlay() {
        adIsRun = false;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Runs on the executor thread and only posts a message, so all pager changes happen in
     * handleMessage on the main thread. Posting only while images exist keeps the modulo there
     * from dividing by zero.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            if (adIsRun) {
                synchronized (guanggaoPager) {
                    if (guanggaoDatas.length() > 0) {
                        handler.obtainMessage().sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adIsRun = true;
        // After the first page load, coming back to this screen dismisses any dialog still
        // showing, such as the one opened by a share.
        if (dialog != null && isInit == false) {
            hideProgress();
        }
    }

    /**
     * Dismisses any current dialog before showing a new one, so this screen holds at most one
     * active progress dialog.
     */
    private void showProgress(String msg) {
        hideProgress();
        dialog = ProgressDialog.show(this, null, msg);
    }

    private void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shares a web page to WeChat Moments with the share title, text, icon and link. paListener's
     * callbacks are empty, so the "分享中..." dialog is left for onResume to dismiss. Without the
     * client installed, a dialog offers to open the WeChat site.
     */
    private void pengyouquanFenxiang() {
        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (moments.isClientValid()) {
            showProgress("分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangTitle);
            sp.setTitleUrl("http://www.shop-api.example");
            sp.setText(fenxiangContent);
            sp.setImageUrl(fenxiangIcon);
            sp.setUrl(fenxiangUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            moments.setPlatformActionListener(paListener);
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
     * Shares to WeChat friends with the same fields as Moments except that title and text are
     * swapped: fenxiangContent is the title and fenxiangTitle the text.
     */
    private void weixinhaoyouFenxiang() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isClientValid()) {
            showProgress("分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangContent);
            sp.setTitleUrl("http://www.shop-api.example");
            sp.setText(fenxiangTitle);
            sp.setImageUrl(fenxiangIcon);
            sp.setUrl(fenxiangUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            wechat.setPlatformActionListener(paListener);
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
     * Shares to Sina Weibo through the local variable named wechat. The text is the content
     * followed directly by the link, so "abc" and link "u" give "abcu". Without the client
     * installed, a dialog offers to open the Weibo site.
     */
    private void youxiangFenxiang() {
        Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (wechat.isClientValid()) {
            showProgress("分享中...");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(fenxiangTitle);
            sp.setTitleUrl("http://www.shop-api.example");
            sp.setText(fenxiangContent + fenxiangUrl);
            sp.setImageUrl(fenxiangIcon);
            sp.setUrl(fenxiangUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            wechat.setPlatformActionListener(paListener);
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

    /**
     * Completion, error and cancel callbacks from all three shares do nothing here.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    /**
     * 拦截按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 1043 is the share picker: result 2000 with type 1, 2 or 3 starts a friends, Moments or Weibo
     * share. For 1050, 1052 and 1069, the listed result codes are passed on with setResult and
     * this screen finishes, so a flow started deeper closes it as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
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
            case 1050:
                switch (resultCode) {
                    case 2000:
                        setResult(2000);
                        finish();
                        break;
                }
                break;
            case 1052:
                switch (resultCode) {
                    case 2000:
                        setResult(2000);
                        finish();
                        break;
                    case 2003:
                        setResult(2003);
                        finish();
                        break;
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                    // Any other result from the cart reloads the product, which also refreshes the
                    // cart count from "TypeCont".
                    default:
                        showProgress("加载中...");
                        getDatas();
                        break;
                }
                break;
            case 1069:
                switch (resultCode) {
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                    case 2005:
                        setResult(2005);
                        finish();
                        break;
                    case 2007:
                        setResult(2007);
                        finish();
                        break;
                }
                break;
            // Request codes not listed above, including 1053 from payment, only check whether the
            // stored login state changed; if it did, the flag is updated and a pull refresh is
            // started, whose listener set in initUi calls getDatas.
            default:
                if (isLogin != SPUtils.getIsLogin(this)) {
                    isLogin = SPUtils.getIsLogin(this);
                    scroll.setRefreshing();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
