/*
 * Shows the user's personal center. It posts one user-center request, keeps the JSON reply in a
 * field and copies its counts, balances, membership, verification and share text into the bound
 * views, using fixed defaults when there is no reply. Taps on menu items open detail screens with
 * request codes. onActivityResult maps each code and result back to a reload, a pull-refresh, a
 * message-icon update, a share or a logout. The message button's badge combines a server flag, the
 * IM conversations' unread counts and the Unicorn unread count. The host MainActivity is told this
 * fragment is page 3, and that index is checked again when an unrecognised result comes back.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.List;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CaifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.DaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.DianHuaDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.GerenZiliaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.HuiyuanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.MyAddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.MyRealNameActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ShezhiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ShopDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TuWenDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeAllfuliActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeBaobeiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeShoucangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeYishengActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ZhuanListActivity;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshParallaxScrollView;

/**
 * 我的
 */

public class WodeFragment extends BaseFragment {

    @BindView(R.id.pull_scroll)
    PullToRefreshParallaxScrollView pullScroll;
    @BindView(R.id.parallax_top)
    ImageView parallaxTop;
    @BindView(R.id.wode_user_img)
    ImageView userImg;
    @BindView(R.id.wode_user_name_txt)
    TextView nameTxt;
    @BindView(R.id.wode_code_txt)
    TextView codeTxt;
    @BindView(R.id.wode_renzhen_zhuangtai)
    TextView renzhenZhuangtai;

    @BindView(R.id.wode_phone_detail)
    TextView phoneDetail;
    @BindView(R.id.wode_shouhuo_detail)
    TextView shouhuoDetail;
    @BindView(R.id.wode_huifu_detail)
    TextView huifuDetail;
    @BindView(R.id.wode_pingjia_detail)
    TextView pingjiaTxt;
    @BindView(R.id.wode_daijinquan_detail)
    TextView daijinquanTxt;
    @BindView(R.id.wode_fenda_detail)
    TextView fendaDetail;
    @BindView(R.id.wode_yuerbi_detail)
    TextView yuerbiTxt;
    @BindView(R.id.wode_yue_detail)
    TextView yueTxt;
    @BindView(R.id.wode_zhuan_detail)
    TextView zhuanTxt;


    @BindView(R.id.wode_user_level)
    ImageView levelIcon;
    @BindView(R.id.wode_huiyuan_txt)
    TextView huiyuantxt;
    @BindView(R.id.wode_huiyuan_item_layout)
    LinearLayout huiyuanitem;
    /**
     * Server-side unread flag. It is set from the reply's MessageState2 or from the message
     * screen's result (request 1018). When true, updateMsgIcon shows the badge without checking
     * the IM counts.
     */
    private boolean messageState;
    @BindView(R.id.wode_xiaoxi_btn)
    ImageButton msgBtn;
    @BindView(R.id.wode_array_layout)
    LinearLayout wodelayout;

    //分享
    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    /**
     * Placeholder only. initData replaces it with the reply's ShareLink or a fixed fallback before
     * the share branch of onActivityResult reads it, as long as a load has finished.
     */
    private String fenxiangUrl = "http://www.app.example";
    private String fenxiangIcon = "";
    /**
     * Only read and cleared in onStop, where a true value also hides the progress dialog.
     */
    private boolean isfenxiang = false;

    /**
     * Last successful user-center reply. It stays null until the first success. initData falls
     * back to default texts while it is null, and a failed request keeps whatever earlier reply is
     * stored here.
     */
    private JSONObject model;
    /**
     * Target passed as TypeName when the Yuerbi item is tapped. It is filled by initData from
     * SlyderAdventures or Config.URL.LUCK_DRAW_URL, and stays null until initData has run once.
     */
    private String luckDraw;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through the base class. Views must be bound before initUi and
        // getDatas touch them.
        View v = initMainView(inflater, container, -1, R.layout.activity_wode);
        // Initialises the Mob SDK with the host activity before any share call from the result
        // handler can happen.
        MobSDK.init(getActivity());
        initUi();

        // The progress dialog opened here is hidden in startSuccess when the first response
        // arrives.
        progressUtil.showProgress(null, "加载中...", false);
        // Starts the first load. The content views stay hidden (see initUi) until initData or
        // onError shows them.
        getDatas();

        ((MainActivity) getActivity()).pageIndex = 3;
        ((MainActivity) getActivity()).currFragment = this;

        // Records a page-view event through the base class's Statistics helper each time the view
        // is created.
        Statistics("App_个人中心", "view", "page", "首页_个人中心", "", null);

        return v;
    }

    private void initUi() {

        // Sets the name colour from the stored login flag before any data arrives, so a logged-out
        // user sees the other colour at once.
        updateNameColor();
        // The menu block and header image stay hidden until a response or an error makes them
        // visible in initData/onError, so empty placeholders never show.
        wodelayout.setVisibility(View.GONE);
        parallaxTop.setVisibility(View.GONE);

        // Hands the header image to the parallax scroll view. The second argument is a pixel size
        // taken from the default-height dimension resource.
        pullScroll.setImageView(parallaxTop, getResources().getDimensionPixelOffset(R.dimen.size_default_height));

        // Pulling down reloads the whole user center through the same getDatas path as the first
        // load.
        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDatas();
            }
        });

    }

    /**
     * Posts the user-center request with PageNew=1 and routes the outcome. Success stores the
     * reply and redraws. Errors show the content with whatever reply is already cached. Every
     * response ends the refresh animation and hides the progress dialog.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("PageNew", "1");
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_USER_CENTERLOAD, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                // The layout is made visible here as well as in initData, so the page never stays
                // blank after a failed request.
                wodelayout.setVisibility(View.VISIBLE);
                parallaxTop.setVisibility(View.VISIBLE);
                showContent();
                // initData reads the field model. If no request has ever succeeded it is null, and
                // the fallback branch shows the network-error name and default share texts.
                initData();
            }

            @Override
            public void startSuccess(int code) {
                // Skips the refresh reset when the bound scroll view is null. The progress is
                // still hidden either way.
                if (pullScroll != null) {
                    pullScroll.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Only stores and renders the reply while the scroll view is still bound, so a
                // late response does not write into views that are gone.
                if (pullScroll != null) {
                    // Needs the qualifier because the local HttpParamModel in getDatas is also
                    // named model and would otherwise be the one in scope here.
                    WodeFragment.this.model = object;
                    initData();
                }

            }

        }, true, -1, true);

    }

    /**
     * Redraws the whole page from the cached reply. Each text field is taken directly from one
     * key. Empty keys fall back to defaults only for the lottery target and the four share fields.
     */
    private void initData() {
        wodelayout.setVisibility(View.VISIBLE);
        parallaxTop.setVisibility(View.VISIBLE);

        if (model != null) {
            luckDraw = ModelUtil.getStringValue(model, "SlyderAdventures");
            // An empty or missing SlyderAdventures value falls back to the configured lottery URL,
            // so the Yuerbi tap always has a target once data is shown.
            if (TextUtils.isEmpty(luckDraw)) {
                luckDraw = Config.URL.LUCK_DRAW_URL;
            }
            codeTxt.setText(ModelUtil.getStringValue(model, "InvitationCode"));
            nameTxt.setText(ModelUtil.getStringValue(model, "UserName"));
            // The avatar comes from two keys, PicDomain and UserHeadPic, both passed to ImageLoad,
            // which builds the image source from them.
            ImageLoad.loadImg(getActivity(), ModelUtil.getStringValue(model, "PicDomain"), ModelUtil.getStringValue(model,
                    "UserHeadPic"), userImg);

            //消息
            messageState = ModelUtil.getBooleanValue(model, "MessageState2");
            // Draws the badge from the flag and the unread counts available now. imLogin then
            // redraws it after the IM login succeeds, when conversation counts may have changed.
            updateMsgIcon();
            imLogin();
            // The membership row is only made visible for a logged-in user and is never hidden
            // here. The logged-out branch just resets the icon and text.
            if (SPUtils.getIsLogin(getActivity())) {
                huiyuanitem.setVisibility(View.VISIBLE);
                // Only VipState == 1 gets the member icon and label. Any other value, including a
                // missing key, gets the "open membership" icon and text, the same as a logged-out
                // user.
                if (ModelUtil.getIntValue(model, "VipState") == 1) {
                    levelIcon.setImageResource(R.drawable.personal_inc01);
                    huiyuantxt.setText("钻石会员");
                } else {
                    levelIcon.setImageResource(R.drawable.personal_inc03);
                    huiyuantxt.setText("开通会员");
                }

            } else {
                levelIcon.setImageResource(R.drawable.personal_inc03);
                huiyuantxt.setText("开通会员");
            }
            //是否认证
            if (ModelUtil.getIntValue(model, "IsAuthentication") == 1) {
                renzhenZhuangtai.setText("");
            } else {
                renzhenZhuangtai.setText("未认证");
            }
            //电话订单
            phoneDetail.setText(ModelUtil.getStringValue(model, "PhoneCount"));
            //商品订单
            shouhuoDetail.setText(ModelUtil.getStringValue(model, "MallCount"));
            //图文
            huifuDetail.setText(ModelUtil.getStringValue(model, "PicTextCount"));
            //待评价
            pingjiaTxt.setText(ModelUtil.getStringValue(model, "FLTotalCount"));
            //代金券
            daijinquanTxt.setText(ModelUtil.getStringValue(model, "CouponNum"));
            //分答
            fendaDetail.setText(ModelUtil.getStringValue(model, "AttendCount"));
            //育儿币
            yuerbiTxt.setText(ModelUtil.getStringValue(model, "Point"));
            //钱包
            yueTxt.setText(DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model, "WalletMoney")));
            //赚
            zhuanTxt.setText(DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model, "TotalSpreadPrice")));

            fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
            fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
            fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
            fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");

            // Each of the four share values falls back on its own. A reply with a ShareLink but no
            // ShareTitle, for example, keeps the server link and uses the default title.
            if (TextUtils.isEmpty(fenxiangTitle)) {
                fenxiangTitle = "还有育儿微课堂、24小时医生咨询随时随地";
            }
            if (TextUtils.isEmpty(fenxiangContent)) {
                fenxiangContent = "宝宝和妈妈的健康都在这";
            }
            if (TextUtils.isEmpty(fenxiangUrl)) {
                fenxiangUrl = "http://api.app.example/app/Share/GetCode?target=8_542488_0_542488_0";
            }
            if (TextUtils.isEmpty(fenxiangIcon)) {
                fenxiangIcon = "http://resource.app.example/yaoqingma.png?imageView2/5/w/200/h/200";
            }
        }else{
            // No reply has ever been stored, so the name slot shows the network-error text and the
            // lottery and share fields are set to the same defaults the success branch uses for
            // empty keys.
            nameTxt.setText("网络异常");
            luckDraw = Config.URL.LUCK_DRAW_URL;

            fenxiangTitle = "还有育儿微课堂、24小时医生咨询随时随地";
            fenxiangContent = "宝宝和妈妈的健康都在这";
            fenxiangUrl = "http://api.app.example/app/Share/GetCode?target=8_542488_0_542488_0";
            fenxiangIcon = "http://resource.app.example/yaoqingma.png?imageView2/5/w/200/h/200";
        }
    }

    /**
     * Logs in to IM through the base class with false as its first argument. On success it redraws
     * the message badge so unread conversation counts are included.
     */
    private void imLogin() {
        loginIm(false, new ImResponseHandler() {
            @Override
            public void onSuccess() {
                updateMsgIcon();
            }
        });
    }

    /**
     * Hides the progress dialog when the fragment stops, but only if the share flag was set. The
     * flag is cleared first, so this runs once per set.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressUtil != null) {
            if (isfenxiang) {
                isfenxiang = false;
                progressUtil.hideProgress();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case handles the request code used when that screen was opened in onclick,
        // gotoZiliao or gotoCaifu. Result code 2000 is the one that triggers work. Codes with no
        // case of their own, such as 1011, 1030 or 1062, fall into the default branch.
        switch (requestCode) {
            case 1009:
                switch (resultCode) {
                    // Settings returned 2000: the stored login flag is cleared, the login screen
                    // is opened and the host activity is finished, so the app restarts from login.
                    case 2000:
                        SPUtils.setIsLogin(getActivity(), false);
                        Intent i = new Intent();
                        i.setClass(getActivity(), LoginActivity.class);
                        startActivity(i);
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
                break;
            case 1012:
                switch (resultCode) {
                    case 2000:
                        // Profile returned 2000: an optional "msg" extra is shown as a dialog only
                        // when non-empty, then the page reloads to pick up the edited data.
                        if (data != null) {
                            String msg = data.getStringExtra("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                alertDialogUtil.showDialog(msg);
                            }
                        }
                        getDatas();
                        break;

                    default:
                        break;
                }
                break;
            case 1018:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The message screen reports the new server flag. A missing extra
                            // counts as false, and the badge is then drawn from the IM and Unicorn
                            // unread counts alone.
                            messageState = data.getBooleanExtra("MessageState", false);
                            updateMsgIcon();
                        }
                        break;

                    default:
                        // Any other result from the message screen still redraws the badge,
                        // because messages may have been read there.
                        updateMsgIcon();
                        break;
                }
                break;
            case 1027:
                switch (resultCode) {
                    case 2000:
                        getDatas();
                        break;

                    default:
                        break;
                }
                break;
            case 1029:
                switch (resultCode) {
                    case 2000:
                        // Order screens (phone, picture-text and shop all use 1029) ask the scroll
                        // view to show its refreshing state rather than calling getDatas directly.
                        pullScroll.setRefreshing();
                        break;

                    default:
                        break;
                }
                break;
            case 1041:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String msg = data.getStringExtra("message");
                            // The membership screen's "message" extra is shown without an empty
                            // check, then the progress dialog is opened again and the page reloads
                            // to show the new VipState.
                            alertDialogUtil.showDialog(msg);
                        }
                        progressUtil.showProgress(null, "加载中...", true);
                        getDatas();
                        break;

                    default:
                        break;
                }
                break;
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The share picker returns a type. 1 shares to a WeChat chat and 2 to
                            // the timeline. A missing type (-1) or any other value does nothing.
                            // Both paths use the four share fields filled by initData.
                            int type = data.getIntExtra("type", -1);
                            switch (type) {
                                case 1:
                                    // 微信朋友
                                    shareUtil.wxShareSceneSession(fenxiangUrl, fenxiangTitle, fenxiangContent,
                                            fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                                @Override
                                                public void onSuccess() {
                                                    // Only a successful share is reported to
                                                    // shareActivity with this fragment's tag and the
                                                    // shared URL. Failures are left empty.
                                                    shareActivity("WodeFragment", fenxiangUrl);
                                                }

                                                @Override
                                                public void onFailure() {

                                                }
                                            });
                                    break;
                                case 2:
                                    // 微信朋友圈
                                    shareUtil.wxShareSceneTimeline(fenxiangUrl, fenxiangTitle, fenxiangContent,
                                            fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                                @Override
                                                public void onSuccess() {
                                                    shareActivity("WodeFragment", fenxiangUrl);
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

                    default:
                        break;
                }
                break;
            case 1044:
                switch (resultCode) {
                    case 2000:
                        pullScroll.setRefreshing();
                        break;

                    default:
                        break;
                }
                break;
            case 1071:
                switch (resultCode) {
                    case 2000:
                        getDatas();
                        break;

                    default:
                        break;
                }
                break;
            case 1100:
                switch (resultCode) {
                    case 2000:
                        pullScroll.setRefreshing();
                        break;

                    default:
                        break;
                }
                break;
            case 1109:
                switch (resultCode) {
                    default:
                        break;
                }
                break;
            case 1113:
                switch (resultCode) {
                    case 2000:
                        pullScroll.setRefreshing();
                        break;

                    default:
                        break;
                }
                break;
            default:
                // Fallback for every other request code. If the host is no longer on page 3 it is
                // sent back through gotoPage. Otherwise, only a change in the stored login state
                // (for example after returning from login) updates isLogin, recolours the name and
                // triggers a refresh.
                MainActivity fragment = (MainActivity) getActivity();
                if (fragment.pageIndex != 3) {
                    fragment.gotoPage();
                } else {
                    if (isLogin != SPUtils.getIsLogin(getActivity())) {
                        isLogin = SPUtils.getIsLogin(getActivity());
                        updateNameColor();
                        pullScroll.setRefreshing();
                    }
                }
                break;
        }
        // The superclass handler runs last, for every request code, after this fragment's own
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A logged-in user gets the baise colour for the name and a logged-out user the wodename
     * colour. This is called on first display and whenever the default result branch sees the
     * login state change.
     */
    private void updateNameColor() {
        if (SPUtils.getIsLogin(getActivity())) {
            nameTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.baise));
        } else {
            nameTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.wodename));
        }
    }

    /**
     * All listed items share one rule: with no stored login, the tap goes to gotoLogin instead of
     * the target screen. Items opened with startActivityForResult get request codes that
     * onActivityResult uses to decide how to refresh.
     */
    @OnClick({R.id.wode_baobao_layout, R.id.wode_caifu_yuerbi_top_layout, R.id.wode_daijinquan_top_layout, R.id
            .wode_daipingjia_top_layout, R.id.wode_dizhi_layout, R.id.wode_fenda_top_layout, R.id
            .wode_fenxiang_layout, R.id.wode_huifu_top_layout, R.id.wode_img_layout, R.id
            .wode_kaitong_layot, R.id.wode_phone_top_layout, R.id.wode_shoucang_layout, R.id.wode_renzhen_layout, R.id
            .wode_shouhuo_top_layout, R.id.wode_shezhi_layout, R.id.wode_user_layout, R.id.wode_xiaoxi_btn, R.id
            .wode_yisheng_layout, R.id.wode_yue_top_layout, R.id.wode_zhuan_top_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.wode_baobao_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), WodeBaobeiActivity.class);
                    i1.putExtra("type", 2);
                    startActivityForResult(i1, 1011);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_caifu_yuerbi_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    // Builds a small JSON model (Type 1, TypeName set to the lottery target,
                    // ShortSummary) and lets guanggaoGo from the base class decide where to go.
                    // This is a local object, not the cached reply.
                    JSONObject model = new JSONObject();
                    ModelUtil.setModelValue(model, "Type", 1);
                    ModelUtil.setModelValue(model, "TypeName", luckDraw);
                    ModelUtil.setModelValue(model, "ShortSummary", "育儿币");
                    guanggaoGo(model);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_daijinquan_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), DaijinquanActivity.class);
                    startActivity(i);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_daipingjia_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), WodeAllfuliActivity.class);
                    startActivityForResult(i, 1100);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_dizhi_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), MyAddressActivity.class);
                    startActivityForResult(i1, 1062);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_fenda_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), FendaDingdanActivity.class);
                    startActivityForResult(i, 1030);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_fenxiang_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), FenxiangActivity.class);
                    // The share picker is opened with request code 1043. Its returned type decides
                    // the WeChat target in onActivityResult.
                    startActivityForResult(i, 1043);
                    // Applies a fade-in for the picker. Zero means no exit animation for the
                    // current screen.
                    getActivity().overridePendingTransition(R.anim.activity_alpha_in, 0);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_img_layout:
            // The avatar and the name row both lead to the profile screen.
            case R.id.wode_user_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    gotoZiliao();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_huifu_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), TuWenDingdanActivity.class);
                    // The phone, picture-text and shop order screens all use 1029, so returning
                    // from any of them is handled the same way.
                    startActivityForResult(i1, 1029);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_qianbao_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    gotoCaifu();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_kaitong_layot:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), HuiyuanActivity.class);
                    startActivityForResult(i1, 1041);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_phone_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), DianHuaDingdanActivity.class);
                    startActivityForResult(i1, 1029);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_shoucang_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), WodeShoucangActivity.class);
                    startActivity(i);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_renzhen_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), MyRealNameActivity.class);
                    startActivityForResult(i1, 1113);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_shouhuo_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), ShopDingdanActivity.class);
                    startActivityForResult(i1, 1029);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_shezhi_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), ShezhiActivity.class);
                    // Settings uses 1009, the only code whose 2000 result logs the user out.
                    startActivityForResult(i1, 1009);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_xiaoxi_btn:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), XiaoxiActivity.class);
                    startActivityForResult(i, 1018);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_yisheng_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), WodeYishengActivity.class);
                    startActivityForResult(i, 1044);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_yue_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    gotoCaifu();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.wode_zhuan_top_layout:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), ZhuanListActivity.class);
                    startActivityForResult(i, 1109);
                } else {
                    gotoLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the profile screen under 1012. Its 2000 result shows an optional message and reloads.
     */
    private void gotoZiliao() {
        Intent i = new Intent();
        i.setClass(getActivity(), GerenZiliaoActivity.class);
        startActivityForResult(i, 1012);
    }

    /**
     * Opens the wallet screen under 1027. The balance and the Yue item both use it, and its 2000
     * result reloads the page.
     */
    private void gotoCaifu() {
        Intent i = new Intent();
        i.setClass(getActivity(), CaifuActivity.class);
        startActivityForResult(i, 1027);
    }

    /**
     * Draws the message badge. A true server flag shows it at once. Otherwise the icon starts
     * unset and is switched on if a logged-in user has any IM conversation with unread messages or
     * any Unicorn unread count. Example: flag false, two conversations with 0 and 3 unread, so the
     * icon is shown.
     */
    private void updateMsgIcon() {
        // The button can be null when this runs from the IM login callback or a result with no
        // bound view, so nothing is drawn then.
        if (msgBtn != null) {
            if (messageState) {
                msgBtn.setImageResource(R.drawable.message_show_icon);
            } else {
                msgBtn.setImageResource(R.drawable.message_no_icon);
                if (SPUtils.getIsLogin(getActivity())) {
                    List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
                    // The loop does not stop at the first hit. Further matches just set the same
                    // icon again.
                    for (int i = 0; i < list.size(); i++) {
                        TIMConversationExt conExt = new TIMConversationExt(list.get(i));
                        if (conExt.getUnreadMessageNum() > 0) {
                            msgBtn.setImageResource(R.drawable.message_show_icon);
                        }
                    }

                    if (Unicorn.getUnreadCount() > 0) {
                        msgBtn.setImageResource(R.drawable.message_show_icon);
                    }
                }
            }
        }
    }

    /**
     * Public entry point for the host to reload the page. It runs the same request as
     * pull-to-refresh, without showing the progress dialog.
     */
    public void upData() {
        getDatas();
    }

    /**
     * Also just reloads everything. The server reply carries the message flag, so a full load
     * refreshes the badge too.
     */
    public void updateXiaoxi() {
        getDatas();
    }

}
