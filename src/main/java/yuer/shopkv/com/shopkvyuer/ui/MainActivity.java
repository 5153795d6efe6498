/*
 * Hosts the app's four bottom tabs and handles launch work. onCreate posts an app-open tracking
 * event, may show a cached start picture screen, refreshes that picture's record from the server,
 * builds the tabs and registers for push. It then routes the launch extras (a "content" JSON, a
 * customer-service notification flag and a "url") to the chat, service, login or web screens.
 * onNewIntent repeats the routing for later intents and asks each created tab fragment to refresh
 * its messages. onResume may send the daily sign-in request, and onActivityResult handles what the
 * opened screens return.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV3;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImKfUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.MyFragmentTabHost;

public class MainActivity extends BaseFragmentActivity {
    protected BaseApp app;
    @BindView(android.R.id.tabhost)
    MyFragmentTabHost mTabHost;
    /**
     * fragmentArray, mImageViewArray and mTextviewArray are read by the same index in initUi, so
     * entry i of each makes tab i; the indexes used by gotoZhensuo (1) and gotoWodeYuyue (3)
     * depend on this order.
     */
    private Class<?> fragmentArray[] = {WuweiFragment.class, ZhensuoFragment.class, ShopFragment.class, WodeFragment.class};
    /**
     * Tab labels from R.array.tab_txt, loaded in onCreate before initUi; each label is also its
     * tab's tag, which updataXiaoxi uses to find the fragments, and the array needs at least four
     * entries.
     */
    private String mTextviewArray[];
    private int mImageViewArray[] = {R.drawable.tab_item1_btn, R.drawable.tab_item2_btn,
            R.drawable.tab_item3_btn, R.drawable.tab_item4_btn};
    /**
     * Tab to show; callers set it before gotoPage, and onCreate applies it once while it is still
     * 0.
     */
    public int pageIndex = 0;
    /**
     * This class never assigns it; it is read in onActivityResult for request codes 1029 and 1030.
     */
    public BaseFragment currFragment;
    /**
     * True from the end of onResume until onPause; gotoPage switches tabs right away only while it
     * is true.
     */
    public boolean isVisible = false;
    /**
     * Set when gotoPage runs while not visible; onResume clears it and replays the switch.
     */
    private boolean gotoPageOnResume = false;
    /**
     * Unread message count that the older HomeFragment fills in and shows on its title badge.
     */
    public int messageCount = 0;
    /**
     * Whether onResume may send the daily sign-in request. onCreate sets it false while the start
     * picture screen (request 1073) is up, and only results 2000 and 2003 for that request set it
     * back, so no sign-in request is sent while that screen is showing.
     */
    private boolean isQiandaoShow = true;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing; the menu key opens the leave dialog
        // in onKeyDown instead.
        return false;
    }

    /**
     * Refreshes the saved start picture record (SPUtils start data) from the server's "Focus"
     * object; onCreate checks that record on the next launch.
     */
    private void downloadStartUrl() {
        HttpParamModel model = new HttpParamModel();
        httpUtil.postNoVali(this, this.getClass().getName(), Config.URL.POST_APP_START, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject o = ModelUtil.getModel(SPUtils.getStartData(MainActivity.this));
                JSONObject k = ModelUtil.getModel(response, "Focus");
                BitmapUtil util = new BitmapUtil();
                // Acts only when the server sent a Focus and either there is no saved record or
                // its PicUrl differs. E.g. saved PicUrl "a" and server "b": nothing is removed,
                // and if "b" is not yet on disk it is downloaded and the record replaced.
                if (k != null && (o == null || !ModelUtil.getStringValue(o, "PicUrl").equals(ModelUtil.getStringValue(k, "PicUrl")))) {
                    // With no saved record, a file already on disk for this URL is removed so that
                    // it is fetched again below.
                    if (o == null && util.getFileImage(ModelUtil.getStringValue(k, "PicUrl")) != null) {
                        util.removeFileImage(ModelUtil.getStringValue(k, "PicUrl"));
                    }

                    // The record is saved only when a download is started here; if the image is
                    // already on disk, the old record stays.
                    if (util.getFileImage(ModelUtil.getStringValue(k, "PicUrl")) == null) {
                        ThreadImageLoader t = new ThreadImageLoader(ModelUtil.getStringValue(k, "PicUrl"));
                        t.downLoad();
                        SPUtils.setStartData(MainActivity.this, k.toString());
                    }
                } else if (k == null || TextUtils.isEmpty(ModelUtil.getStringValue(k, "PicUrl"))) {
                    SPUtils.setStartData(MainActivity.this, "");
                }
            }

        });
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Inflated without a parent; the tab host takes the returned view as the indicator for tab
        // index.
        View view = getLayoutInflater().inflate(R.layout.activity_main_bottom, null, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.index_bottom_title_icon);
        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.index_bottom_title_txt);
        textView.setText(mTextviewArray[index]);

        return view;
    }

    /**
     * Routes the JSON in the "content" extra; a missing or unparsable extra does nothing. Type 37
     * opens chat and type 48 the customer service screen, both only when logged in (otherwise the
     * login screen). Any other type goes to guanggaoGo.
     */
    private void initIntent() {
        JSONObject json = ModelUtil.getModel(getIntent().getStringExtra("content"));
        if (json != null) {
            if (ModelUtil.getIntValue(json, "Type") == 37) {
                if (SPUtils.getIsLogin(MainActivity.this)) {
                    startIm(ModelUtil.getStringValue(json, "DOpenIMUserID"), ModelUtil.getStringValue(json, "DName"),
                            ModelUtil.getStringValue(json, "DoctorHeadpic"), ModelUtil.getStringValue(json, "UserHeadpic"));
                } else {
                    gotoLogin();
                }

            } else if (ModelUtil.getIntValue(json, "Type") == 48) {
                if (SPUtils.getIsLogin(MainActivity.this)) {
                    // If the service is not available, nothing opens and no message is shown.
                    if (Unicorn.isServiceAvailable()) {
                        ConsultSource source = new ConsultSource(Config.ADMINISTRATION_URL, "育儿24小时", "");
                        YSFUserInfo userInfo = new YSFUserInfo();
                        // User info and options are set on Unicorn before this branch opens the
                        // service screen.
                        userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(MainActivity.this), "UserID");
                        userInfo.data = ImKfUtil.userInfoData(MainActivity.this,
                                ModelUtil.getStringValue(SPUtils.getUserInfo(MainActivity.this), "UserID"), null, "消息中心").toString();
                        //个人信息
                        Unicorn.setUserInfo(userInfo);
                        Unicorn.updateOptions(ImKfUtil.options(this));
                        //打开服务界面
                        Unicorn.openServiceActivity(this, "在线客服", source);
                    }

                } else {
                    gotoLogin();
                }
            } else {
                guanggaoGo(json);
            }
        }
    }


    private void initUi() {
        // setup must come before addTab; R.id.realtabcontent is the container that receives the
        // tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 给每个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

        }
    }

    /**
     * Sends the daily sign-in request from onResume. A ResultCode above 0 saves today's date and
     * opens QiandaoActivity (request 1087) with the SignFocus, Integral and SignMsg values. A code
     * of -1 only saves the date. Any other code saves nothing, so the next onResume tries again.
     */
    private void qiandao() {
        HttpParamModel model = new HttpParamModel();
        httpUtil.postNoVali(this, this.getClass().getName(), Config.URL.POST_DAILYSIGNIN, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "ResultCode") > 0) {
                    SPUtils.setQiandaotime(MainActivity.this, DateUtil.getNowDate());
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, QiandaoActivity.class);
                    intent.putExtra("data", ModelUtil.getModel(response, "SignFocus").toString());
                    intent.putExtra("count", ModelUtil.getIntValue(response, "Integral"));
                    intent.putExtra("msg", ModelUtil.getStringValue(response, "SignMsg"));
                    startActivityForResult(intent, 1087);
                    overridePendingTransition(R.anim.activity_alpha_in, 0);
                } else if (ModelUtil.getIntValue(response, "ResultCode") == -1) {
                    SPUtils.setQiandaotime(MainActivity.this, DateUtil.getNowDate());
                }
            }
        });
    }

    /**
     * Confirm dialog for the back and menu keys; only the leave button finishes the activity, and
     * the other button is given no callback.
     */
    private void showDialog() {
        alertDialogUtil.showDialog("OMG~", "亲，你要离我而去了吗？", "离去", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                finish();
            }
        }, "再逛逛", null);
    }

    /**
     * The tab host can't switch while this screen is stopped (e.g. BaseApp closing the screens
     * above it), so the switch then waits for onResume.
     */
    public void gotoPage() {
        // pageIndex is read when the switch actually happens, so a value changed before onResume
        // is the one applied.
        if (isVisible) {
            mTabHost.setCurrentTab(pageIndex);
        } else {
            gotoPageOnResume = true;
        }
    }

    /**
     * Index 1 is ZhensuoFragment in fragmentArray.
     */
    public void gotoZhensuo() {
        mTabHost.setCurrentTab(1);
    }

    // The older tabs' forms (HomeFragment, ZixunFragment): consulting is on the clinic tab now,
    // the bookings on the Wode tab (index 3).
    public void gotoZixun() {
        gotoZhensuo();
    }

    /**
     * Index 3 is WodeFragment in fragmentArray.
     */
    public void gotoWodeYuyue() {
        mTabHost.setCurrentTab(3);
    }

    /**
     * Chat opens only from loginIm's success callback; the extras give ChatActivity the peer ID, a
     * one-to-one conversation type, the title and both avatars.
     */
    private void startIm(final String userId, final String name, final String doctorPic, final String userPic) {
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                //打开聊天
                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                intent.putExtra("identify", userId);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", name);
                intent.putExtra("doctorPic", doctorPic);
                intent.putExtra("userPic", userPic);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1087 is QiandaoActivity from qiandao and 1073 the start picture screen from
        // onCreate. For both, result 2000 with a parsable "data" extra goes to guanggaoGo.
        // Requests 1029 and 1030 refresh the Wode tab when it is the current fragment.
        switch (requestCode) {
            case 1087:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            if (ModelUtil.getModel(data.getStringExtra("data")) != null) {
                                guanggaoGo(ModelUtil.getModel(data.getStringExtra("data")));
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1073:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            if (ModelUtil.getModel(data.getStringExtra("data")) != null) {
                                guanggaoGo(ModelUtil.getModel(data.getStringExtra("data")));
                            }
                        }
                        // Re-enables the sign-in check; onActivityResult runs before onResume, so
                        // that same onResume can send the request.
                        isQiandaoShow = true;
                        break;
                    case 2003:
                        isQiandaoShow = true;
                        break;
                    // Any other result leaves isQiandaoShow false for the rest of this activity's
                    // life.
                    default:
                        break;
                }
                break;
            case 1029:
            case 1030:
                if (currFragment instanceof WodeFragment) {
                    ((WodeFragment) currFragment).upData();
                }
                break;
            default:
                break;
        }
        // Called for every request code, after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts an app-open event carrying the version name to the tracking server; both handlers are
     * empty, so the outcome is not used.
     */
    private void startStatistics() {
        JSONObject param = new JSONObject();
        ModelUtil.setModelValue(param, "trackelement", "Android");
        ModelUtil.setModelValue(param, "trackevent", "open");
        ModelUtil.setModelValue(param, "tracktype", "app");
        ModelUtil.setModelValue(param, "trackcode", "userapp");
        ModelUtil.setModelValue(param, "trackvalue", ImeiUtil.getVersionName(this));
        httpUtil.postNew(this, this.getClass().getName()
                , Config.URL.POST_TRACK_RECEIVE, param, new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int statusCode) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {

                    }

                }, false, "失败", Config.URL.SERVER_TRACK_RECEIVE, -1, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initUi and any other use of mTabHost.
        ButterKnife.bind(this);
        setKouLing(false);

        // Asks for external storage read access on API 16 and above, with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            UIHelper.showJurisdiction(this, "android.permission.READ_EXTERNAL_STORAGE", Config.PERMISSION.STORAGE_TITLE, Config.PERMISSION.STORAGE_CONTEXT, 1);
        }
        ((BaseApp) getApplicationContext()).startLocation();
        UIHelper.initSystemBar(this);
        startStatistics();

        // Reads the record an earlier downloadStartUrl saved before the call below refreshes it.
        // The picture shown is therefore the one from a previous launch, and it is shown only when
        // its file is on disk.
        JSONObject object = ModelUtil.getModel(SPUtils.getStartData(this));
        if (object != null && !TextUtils.isEmpty(ModelUtil.getStringValue(object, "PicUrl"))
                && new BitmapUtil().getFileImage(ModelUtil.getStringValue(object, "PicUrl")) != null) {
            Intent intent = new Intent();
            intent.setClass(this, StartGuanggaoActivity.class);
            intent.putExtra("data", object.toString());
            startActivityForResult(intent, 1073);
            overridePendingTransition(R.anim.activity_alpha_in, 0);
            isQiandaoShow = false;
        }
        downloadStartUrl();
        // Labels must be loaded before initUi, which uses them as tab tags and texts.
        mTextviewArray = getResources().getStringArray(R.array.tab_txt);
        initUi();
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setCurrentTab(pageIndex);
        app = (BaseApp) getApplication();
        // Registers this activity with BaseApp.
        app.addActivity(this);
        // Push registration runs only when the push setting is on and uses the device IMEI as the
        // account. Its callbacks are empty, and the push service is started right after the call.
        if (SPUtils.getIsPush(this)) {
            XGPushManager.registerPush(getApplicationContext(), ImeiUtil.getImei(this), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {

                }

                @Override
                public void onFail(Object data, int errCode, String msg) {

                }
            });
            Intent startEverMob = new Intent(getApplicationContext(), XGPushServiceV3.class);
            getApplicationContext().startService(startEverMob);
        }

        //跳转到详情
        initIntent();

        // A customer-service notification opens the service screen, and the intent is then
        // replaced with an empty one so the extra is not handled again. The "url" read below then
        // comes from that empty intent.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            //打开服务界面
            Unicorn.openServiceActivity(this, "在线客服", new ConsultSource(Config.ADMINISTRATION_URL, "育儿24小时", ""));
            setIntent(new Intent());
        }
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // Each "$$" is replaced by the user ID plus "&isApp=1"; e.g. "page?uid=$$" with UserID
            // 42 becomes "page?uid=42&isApp=1". A URL without "$$" is passed unchanged.
            intent.putExtra("url", url.contains("$$") ? url.replaceAll("\\$\\$", String.format("%s&isApp=1",
                    ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"))) : url);
            intent.putExtra("title", "新人好礼");
            intent.setClass(this, WebViewActivity.class);
            startActivityForResult(intent, 1071);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu open the leave dialog instead of closing the screen; focus and camera are
        // consumed with no action; other keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                showDialog();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the sign-in request only when logged in, not held back by the start picture, not
        // already recorded for today's date, and with an empty PlateShopID.
        if (SPUtils.getIsLogin(this) && isQiandaoShow
                && !SPUtils.getQiandaotime(MainActivity.this).equals(DateUtil.getNowDate())
                && TextUtils.isEmpty(SPUtils.getPlateShopID(MainActivity.this))) {
            qiandao();
        }
        // Set after the sign-in check and before the deferred switch, so gotoPage below switches
        // at once.
        isVisible = true;
        if (gotoPageOnResume) {
            gotoPageOnResume = false;
            gotoPage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that initIntent reads this intent's extras, not the launch
        // intent's.
        setIntent(intent);
        initIntent();
        updataXiaoxi();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            //打开服务界面
            Unicorn.openServiceActivity(this, "在线客服", new ConsultSource(Config.ADMINISTRATION_URL, "育儿24小时", ""));
            setIntent(new Intent());
        }
    }

    /**
     * Finds each tab's fragment by its label tag; tabs never opened have no fragment yet and are
     * skipped.
     */
    private void updataXiaoxi() {
        for (int i = 0; i < mTextviewArray.length; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTextviewArray[i]);
            if (fragment != null) {
                if (fragment instanceof ZhensuoFragment) {
                    ((ZhensuoFragment) fragment).updateXiaoxi();
                } else if (fragment instanceof WodeFragment) {
                    ((WodeFragment) fragment).updateXiaoxi();
                } else if (fragment instanceof WuweiFragment) {
                    ((WuweiFragment) fragment).updateXiaoxi();
                } else if (fragment instanceof ShopFragment) {
                    ((ShopFragment) fragment).updateXiaoxi();
                }
            }
        }
    }

}
