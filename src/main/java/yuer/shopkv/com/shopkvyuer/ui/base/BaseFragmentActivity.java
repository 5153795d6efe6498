/*
 * Gives activities a shared base with the same title, content and error frame, lifecycle logging,
 * Baidu stats reporting, product lookup on resume and IM login handling as the fragment base. Each
 * instance registers itself with BaseApp on create and removes itself on destroy, and that
 * registry is what lets exitLogin finish every open screen through finishAllActivity. onCreate
 * must run before any method that uses the HTTP, progress or dialog helpers, since it builds them.
 * getResources is overridden so text keeps its default size whatever the system font setting.
 * Network calls are tagged with the class name and cancelled in onDestroy.
 */
package yuer.shopkv.com.shopkvyuer.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.tencent.imsdk.TIMCallBack;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.business.LoginBusiness;
import yuer.shopkv.com.shopkvyuer.im.event.MessageEvent;
import yuer.shopkv.com.shopkvyuer.im.model.UserInfo;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouLingActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ProgressUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 类描述：fragmentactivity基类
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();
    protected ProgressUtil progressUtil;
    protected RelativeLayout titleLayout;
    protected RelativeLayout contentLayout;//内容区
    protected RelativeLayout errorlayout;//出错区
    protected TextView againBtn;//再试一次
    protected boolean isLogin = false;
    protected HttpUtil httpUtil;
    protected AlertDialogUtil alertDialogUtil;
    protected BaseApp app;
    protected Unbinder unbinder;
    protected boolean isKouling = true;// 是否淘口令，默认true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpUtil = HttpUtil.getHttpUtil();
        progressUtil = new ProgressUtil(this);
        alertDialogUtil = new AlertDialogUtil(this);
        // Read once per creation, so a login made during the activity's life is not reflected here
        // until the activity is recreated.
        isLogin = SPUtils.getIsLogin(this);
        app = (BaseApp) getApplication();
        // Registration lets BaseApp finish this activity from exitLogin; the matching removal is
        // in onDestroy.
        app.addActivity(this);
        logLifeCycle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifeCycle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifeCycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLifeCycle();
        // Paired with StatService.onPause in onPause to record how long the activity is visible.
        StatService.onResume(this);
        // 复制口令赋值
        if (isKouling && !TextUtils.isEmpty(SPUtils.getPlateShopID(this))) {
            // Runs on every resume while isKouling is true and the stored plate product id is
            // non-empty.
            shearPlate(SPUtils.getPlateShopID(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logLifeCycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifeCycle();
        StatService.onPause(this);
    }

    /**
     * 记录生命周期的方法调用
     */
    private void logLifeCycle() {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Index 3 holds only when this is called straight from the lifecycle method; an extra
        // helper frame in between would log the helper's name instead.
        String method = ste[3].getMethodName();
        LogUtil.i(TAG, "[" + TAG + "]→" + method + "!!!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logLifeCycle();
        // The null check keeps onDestroy from throwing should onCreate stop before app is
        // assigned.
        if (app != null) {
            app.removeActivity(this);
        }
        // Uses the same class-name tag that every post in this class passes, so requests from this
        // activity can be cancelled together.
        httpUtil.cancelRequests(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    // 字体不放大
    @Override
    public Resources getResources() {
        // setToDefaults resets fontScale to 1.0 along with the other configuration fields, and
        // updateConfiguration applies this to the Resources on every call, so text ignores the
        // user's system font size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 初始化主界面
     */
    protected void initMainView(int titleLayoutResID, int contentLayoutResID) {
        // Meant to be called from a subclass's onCreate after super.onCreate; it replaces any
        // content view already set.
        setContentView(R.layout.custom_main_layout);
        titleLayout = findViewById(R.id.title_layout);
        contentLayout = findViewById(R.id.content_layout);
        errorlayout = findViewById(R.id.error_layout);
        againBtn = findViewById(R.id.again_btn);
        againBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        if (titleLayoutResID != -1) {
            // Inflating against titleLayout with attachToRoot false gives the child RelativeLayout
            // params from its XML, while addView adds it exactly once.
            View titleLayoutView = getLayoutInflater().inflate(titleLayoutResID, titleLayout, false);
            titleLayout.addView(titleLayoutView);
        }
        // Only the title can be skipped with -1; contentLayoutResID must name a real layout.
        View contentLayoutView = getLayoutInflater().inflate(contentLayoutResID, contentLayout, false);
        contentLayout.addView(contentLayoutView);
        // Binding runs after setContentView and both addView calls, so views inside the inflated
        // layouts are found.
        unbinder = ButterKnife.bind(this);
    }

    protected void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        errorlayout.setVisibility(View.GONE);
    }

    protected void showError() {
        contentLayout.setVisibility(View.GONE);
        errorlayout.setVisibility(View.VISIBLE);
    }

    protected void refresh() {

    }

    /***
     * 登录IM
     */
    public void loginIm(ImResponseHandler callback) {
        // Goes through the two-argument overload, so the progress dialog shows and one credential
        // refetch is allowed.
        loginIm(true, callback);
    }

    /***
     * 登录IM
     */
    protected void loginIm(boolean isShowPro, ImResponseHandler callback) {
        loginIm(isShowPro, callback, false);
    }

    /***
     * 登录IM
     */
    protected void loginIm(boolean isShowPro, ImResponseHandler callback, final boolean isShow) {
        // When not logged in, returns silently and never calls the callback.
        if (SPUtils.getIsLogin(this)) {
            String openimId = SPUtils.getOpenimId(this);
            String openimPwd = SPUtils.getOpenimPwd(this);
            if (TextUtils.isEmpty(openimId) || TextUtils.isEmpty(openimPwd)) {
                // Empty stored credentials end the session: the flag is cleared, IM is logged out,
                // all activities are finished and the login screen opens.
                exitLogin();
            } else {
                if (isShowPro) {
                    progressUtil.showProgress(null, "加载中...", false);
                }
                LoginBusiness.loginIm(openimId, openimPwd, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        if (isShowPro) {
                            progressUtil.hideProgress();
                        }
                        // isShow is true only for the retry that getImSig starts, which stops a
                        // failed retry from fetching credentials again.
                        if (!isShow) {
                            getImSig();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (isShowPro) {
                            progressUtil.hideProgress();
                        }
                        if (callback != null) {
                            // The retry passes a null callback, so a success reached through
                            // getImSig does not reach the original caller.
                            callback.onSuccess();
                        }
                    }
                });
            }
        }
    }

    protected void loginOutIm() {
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                // 清除用户信息
                UserInfo.getInstance().setId(null);
                // 清除消息
                MessageEvent.getInstance().clear();
                // Credentials are blanked only in the success branch; a failed IM logout leaves
                // them stored.
                SPUtils.setOpenimId(BaseFragmentActivity.this, "");
                SPUtils.setOpenimPwd(BaseFragmentActivity.this, "");
            }
        });
    }

    private void getImSig() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("UserType", "1");
        httpUtil.postNoVali(this, getClass().getName(),
                Config.URL.POST_USER_GITSIG, paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response != null) {
                            String account = ModelUtil.getStringValue(response, "OpenIMAccount");
                            String pwd = ModelUtil.getStringValue(response, "OpenIMPwd");
                            // Only a response carrying both account and password leads to storing
                            // them and to one more login attempt.
                            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                                SPUtils.setOpenimId(BaseFragmentActivity.this, account);
                                SPUtils.setOpenimPwd(BaseFragmentActivity.this, pwd);
                                loginIm(true, null, true);
                            }
                        }
                    }

                    @Override
                    public void startSuccess(int statusCode) {

                    }
                });
    }

    private void exitLogin() {
        // Cleared before the screens are finished, so later loginIm calls exit at their login
        // check.
        SPUtils.setIsLogin(this, false);
        loginOutIm();
        ((BaseApp) getApplicationContext())
                .finishAllActivity();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 去登录页
     */
    protected void gotoLogin() {
        // Unlike the fragment version, opening the login screen is left to UIHelper, so no request
        // code is set here.
        UIHelper.gotoLogin(this);
    }

    /**
     * 广告跳转
     *
     * @param model
     */
    protected void guanggaoGo(JSONObject model) {
        UIHelper.guanggaoGo(model, this);
    }

    /**
     * 淘口令粘贴板赋值
     *
     * @param shopId
     */
    private void shearPlate(String shopId) {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ProductID", shopId);
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.POST_PRODUCT_DETAIL,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A ResultCode above zero counts as success: for example, 1 opens
                        // KouLingActivity with the raw response under "data", while 0 or a
                        // negative value does nothing.
                        if (ModelUtil.getIntValue(response, "ResultCode") > 0) {
                            SPUtils.setShopKouling(BaseFragmentActivity.this, shopId);
                            Intent intent = new Intent();
                            intent.setClass(BaseFragmentActivity.this, KouLingActivity.class);
                            intent.putExtra("data", response.toString());
                            intent.putExtra("ProductID", shopId);
                            startActivity(intent);
                            // An enter animation of 0 means none; activity_alpha_in runs as this
                            // activity's exit animation.
                            overridePendingTransition(0, R.anim.activity_alpha_in);
                        }
                    }

                    @Override
                    public void startSuccess(int statusCode) {

                    }
                });
    }

    /**
     * 设置口令
     *
     * @param isKouling
     */
    protected boolean setKouLing(boolean isKouling) {
        // Takes effect from the next onResume, so setting it in onCreate covers the first resume
        // as well.
        this.isKouling = isKouling;
        return isKouling;
    }
}
