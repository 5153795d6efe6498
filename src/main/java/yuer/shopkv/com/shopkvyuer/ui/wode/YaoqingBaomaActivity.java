/*
 * Lets the logged-in user invite others: it loads the invitation texts and code from the server,
 * shows the reward and method texts, and shares an invitation link through several ShareSDK
 * platforms. onCreate builds the User, initializes ShareSDK, shows a progress dialog and calls
 * getDatas. A valid reply sets model, and initData copies the share title and content and appends
 * the invitation code to fenxiangUrl. Each share method builds a Platform.ShareParams from those
 * three fields, so they depend on initData having run first. Until then the title and content are
 * null and the URL lacks a code.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.YaoqingbaomaViewModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 邀请宝妈页
 */
public class YaoqingBaomaActivity extends BaseFragmentActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Made visible in initUi; clicking it opens YaoqingDetailActivity.
     */
    @BindView(R.id.title_right)
    Button titleRightBtn;


    @BindView(R.id.wode_yaoqingtonghang_jiangli1)
    TextView jiangliTxt1;
    @BindView(R.id.wode_yaoqingtonghang_jiangli2)
    TextView jiangliTxt2;
    @BindView(R.id.wode_yaoqingtonghang_fangfa)
    TextView fangfaTxt;

    /**
     * fenxiangTitle and fenxiangContent stay null until initData copies them from the reply.
     */
    private String fenxiangTitle;
    private String fenxiangContent;
    /**
     * This base ends in "ValidateCode=", and initData appends the invitation code. With code
     * "AB12" the shared link ends in "ValidateCode=AB12".
     */
    private String fenxiangUrl = "http://www.babytime-app.example/HelperPage/UInvitationCode/share.html?ValidateCode=";

    private YaoqingbaomaViewModel model;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqingbaoma);
        unbinder = ButterKnife.bind(this);

        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        // ShareSDK is initialized here, before any share button can reach ShareSDK.getPlatform.
        ShareSDK.initSDK(this);

        initUi();
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }

    /**
     * All eight ids are bound to this single method, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.title_return_btn, R.id.title_right, R.id.fenxiang_pengyouquan_btn, R.id.fenxiang_weixinhaoyou_btn, R.id.fenxiang_qqhaoyou_btn, R.id.fenxiang_qqkongjian_btn, R.id.fenxiang_sms_btn, R.id.fenxiang_weibo_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:// 自定义返回Button
                finish();
                break;
            case R.id.title_right:
                // The detail page is started with an explicit intent and no extras.
                Intent detail = new Intent();
                detail.setClass(this, YaoqingDetailActivity.class);
                startActivity(detail);
                break;
            case R.id.fenxiang_pengyouquan_btn:// 朋友圈分享
                pengyouquanFenxiang();
                break;
            case R.id.fenxiang_weixinhaoyou_btn:// 微信好友分享
                weixinhaoyouFenxiang();
                break;
            case R.id.fenxiang_qqhaoyou_btn:// QQ好友分享
                qqFenxiang();
                break;
            case R.id.fenxiang_qqkongjian_btn:// QQ空间分享
                qqKongjianFenxiang();
                break;
            case R.id.fenxiang_sms_btn:// 短信分享
                smsFenxiang();
                break;
            case R.id.fenxiang_weibo_btn:// 新浪微博分享
                sinaFenxiang();
                break;
        }
    }

    /**
     * 朋友圈分享
     */
    private void pengyouquanFenxiang() {
        // A webpage share: the title, title link, text, fixed icon image and target URL all come
        // from the fields set by initData.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(fenxiangTitle);
        sp.setTitleUrl(fenxiangUrl);
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.babytime-app.example/120-120.png");
        sp.setUrl(fenxiangUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The platform is looked up by name on every click. The listener is attached before
        // share() so that results reach paListener.
        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        moments.setPlatformActionListener(paListener);
        moments.share(sp);
    }

    /**
     * 微信好友分享
     */
    private void weixinhaoyouFenxiang() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(fenxiangTitle);
        sp.setTitleUrl(fenxiangUrl);
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.babytime-app.example/120-120.png");
        sp.setUrl(fenxiangUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(paListener);
        wechat.share(sp);
    }

    /**
     * QQ好友分享
     */
    private void qqFenxiang() {
        // Unlike the two WeChat variants, no setUrl is given here; the link travels only as the
        // title URL.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(fenxiangTitle);
        sp.setTitleUrl(fenxiangUrl);
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.babytime-app.example/120-120.png");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(paListener);
        qq.share(sp);
    }

    /**
     * QQ空间分享
     */
    private void qqKongjianFenxiang() {
        // Besides the common fields, this variant adds a site name and a site URL equal to the
        // invitation link.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(fenxiangTitle);
        sp.setTitleUrl(fenxiangUrl);
        sp.setText(fenxiangContent);
        sp.setImageUrl("http://cdn.babytime-app.example/120-120.png");
        sp.setSite("宝贝时光");
        sp.setSiteUrl(fenxiangUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(paListener);
        qzone.share(sp);
    }

    /**
     * 短信分享
     */
    private void smsFenxiang() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // SMS carries plain text only: the title is followed directly by the link with no
        // separator, for example a title "Join" and code "AB12" give "Join" plus the link ending
        // in "ValidateCode=AB12".
        sp.setText(fenxiangTitle + fenxiangUrl);
        sp.setShareType(Platform.SHARE_TEXT);
        Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
        sms.setPlatformActionListener(paListener);
        sms.share(sp);
    }

    /**
     * 新浪微博分享
     */
    private void sinaFenxiang() {
    }

    /**
     * 回调Handle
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

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        // Both the return button and the right-side button are shown on this screen.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yaoqingbaoma);
    }

    private void initData() {
        fenxiangTitle = model.getShareTitle();
        fenxiangContent = model.getShareContent();
        // Appends to the field itself rather than to the base, so the code is added once per call
        // of initData.
        fenxiangUrl += model.getInvitationCode();

        // The reward and method texts are shown as the server sends them, with no null or empty
        // fallback.
        jiangliTxt1.setText(model.getInvitation());
        jiangliTxt2.setText(model.getReward());
        fangfaTxt.setText(model.getMethod());
    }

    private void getDatas() {
        RequestParams params = new RequestParams();
        // UserID and ID both carry the user's ID, and TokenType is always "1".
        params.put("UserID", user.getUserId());
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        // the token is left out of the log
        LogUtil.i("params", "data=UserID=" + user.getUserId());
        LogUtil.i("params", "url=https://www.babytime-app.example/api/My/PostInvitation");

        httpUtil.post("https://www.babytime-app.example/api/My/PostInvitation", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.i("result", "result=" + responseString);
                // No view is hidden while loading here, so the page stays visible whether or not
                // parsing succeeds.
                UIHelper.hideProgress();
                boolean isVaild = GsonUtil.isValidJson(responseString);
                if (isVaild) {
                    try {
                        // Parse failures and exceptions from initData both land in the catch below
                        // and show the data-error toast.
                        YaoqingbaomaViewModel result = GsonUtil.getParserData(responseString, YaoqingbaomaViewModel.class);
                        if (result != null) {
                            model = result;
                            initData();
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    // Non-JSON replies leave model null and the share fields unset.
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On network failure the progress dialog is closed and a toast is shown. The share
                // fields keep their initial values.
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through returnBtn.performClick and so finishes the activity. Focus and camera
        // keys are swallowed, and all other keys fall through to the superclass.
        boolean onKeyDown;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 对返回按钮的处理
                returnBtn.performClick();
                onKeyDown = true;
                break;

            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                onKeyDown = true;
                break;

            default:
                onKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return onKeyDown;
    }
}
