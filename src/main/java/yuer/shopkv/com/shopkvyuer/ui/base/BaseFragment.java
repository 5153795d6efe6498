/*
 * Gives fragments a shared base that wraps subclass layouts in a common title, content and error
 * frame, logs each lifecycle callback, and reports page starts and ends to Baidu Mobile Stats.
 * onCreate builds the HTTP, progress, dialog and share helpers, and every other method here relies
 * on them, so none of those methods may run before it. On resume, when isKouling is set and a
 * plate product id is stored, the product is fetched and KouLingActivity is opened with the
 * result. The IM login methods read stored credentials and, on failure, fetch fresh ones from the
 * server and retry once. When no credentials are stored, they fall back to a full logout and the
 * login screen. Every network call is tagged with the class name, so onDestroyView can cancel what
 * is still pending.
 */
package yuer.shopkv.com.shopkvyuer.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 类描述：fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * TAG is the runtime subclass's simple name, so logs and stats pages are kept apart per
     * concrete fragment; for example, a subclass named OrderFragment logs
     * "[OrderFragment]→onResume!!!".
     */
    protected final String TAG = getClass().getSimpleName();
    protected RelativeLayout titleLayout;
    protected RelativeLayout contentLayout;//内容区
    protected RelativeLayout errorlayout;//出错区
    protected TextView againBtn;//再试一次
    /**
     * Snapshot of the stored login flag, taken in onCreateView; a login made while the view exists
     * is seen only when the view is created again.
     */
    protected boolean isLogin = false;
    protected ProgressUtil progressUtil;
    protected HttpUtil httpUtil;
    protected AlertDialogUtil alertDialogUtil;
    protected ShareUtil shareUtil;
    protected Unbinder unbinder;
    /**
     * Checked on every onResume; subclasses turn it off through setKouLing to skip the product
     * lookup on their screens.
     */
    protected boolean isKouling = true;// 是否淘口令，默认true

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifeCycle();
        // The helpers are built here and not at field declaration because getActivity() is only
        // set once the fragment is attached, which happens before onCreate.
        httpUtil = HttpUtil.getHttpUtil();
        progressUtil = new ProgressUtil(getActivity());
        alertDialogUtil = new AlertDialogUtil(getActivity());
        shareUtil = new ShareUtil(getActivity(), progressUtil);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifeCycle();
        // Subclasses that override onCreateView must call super for isLogin to be read; the
        // default Fragment implementation returns null, so they return their own view, normally
        // the one from initMainView.
        isLogin = SPUtils.getIsLogin(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifeCycle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifeCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifeCycle();
        // Paired with onPageEnd in onPause under the same TAG, so the stats library can time the
        // page visit.
        StatService.onPageStart(getActivity(), TAG);
        // 复制口令赋值
        if (isKouling && !TextUtils.isEmpty(SPUtils.getPlateShopID(getActivity()))) {
            // Nothing in this class clears the stored plate product id, so each resume repeats the
            // request while it stays set.
            shearPlate(SPUtils.getPlateShopID(getActivity()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifeCycle();
        StatService.onPageEnd(getActivity(), TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifeCycle();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Every post in this class passes getClass().getName() as its tag, and cancelling by the
        // same string stops responses from reaching a fragment whose views are gone.
        httpUtil.cancelRequests(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifeCycle();
    }

    /**
     * 初始化主界面
     */
    protected View initMainView(LayoutInflater inflater, ViewGroup container, int titleLayoutResID, int contentLayoutResID) {
        // The shared frame is inflated with attachToRoot false because the fragment manager
        // attaches the returned view to container itself.
        View mainView = inflater.inflate(R.layout.custom_main_layout,
                container, false);
        titleLayout = mainView.findViewById(R.id.title_layout);
        contentLayout = mainView.findViewById(R.id.content_layout);
        errorlayout = mainView.findViewById(R.id.error_layout);
        againBtn = mainView.findViewById(R.id.again_btn);
        againBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh is empty here; subclasses override it to reload and then call
                // showContent or showError.
                refresh();
            }
        });
        // Passing -1 skips the title bar and leaves titleLayout empty.
        if (titleLayoutResID != -1) {
            View titleLayoutView = inflater.inflate(titleLayoutResID, container, false);
            titleLayout.addView(titleLayoutView);
        }
        View contentLayoutView = inflater.inflate(contentLayoutResID, container, false);
        contentLayout.addView(contentLayoutView);
        // Binding runs after both child layouts are added, so ButterKnife can find views that live
        // inside them; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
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

    /**
     * 记录生命周期的方法调用
     */
    private void logLifeCycle() {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Index 3 skips the frames of the stack-trace call and of this method to reach the
        // lifecycle callback that called it, so this method must be called directly from that
        // callback or a wrong name is logged.
        String method = ste[3].getMethodName();
        LogUtil.i(TAG, "[" + TAG + "]→" + method + "!!!");
    }

    /***
     * 登录IM
     */
    public void loginIm(ImResponseHandler callback) {
        // Shows a progress dialog and allows one credential refetch on failure.
        loginIm(true, callback, false);
    }

    protected void loginIm(boolean isShowPro, ImResponseHandler callback) {
        loginIm(isShowPro, callback, false);
    }

    /***
     * 登录IM
     */
    protected void loginIm(boolean isShowPro, ImResponseHandler callback, final boolean isShow) {
        // Does nothing when the user is not logged in, and the callback is then never invoked.
        if (SPUtils.getIsLogin(getActivity())) {
            String openimId = SPUtils.getOpenimId(getActivity());
            String openimPwd = SPUtils.getOpenimPwd(getActivity());
            if (TextUtils.isEmpty(openimId) || TextUtils.isEmpty(openimPwd)) {
                // Missing stored IM credentials count as a broken session, which leads to a full
                // logout and a restart at the login screen.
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
                        // isShow marks a call that is already the retry from getImSig, so a failed
                        // retry stops here instead of looping; for example, loginIm(cb) fails,
                        // getImSig stores new credentials, loginIm(true, null, true) fails, and no
                        // further request is made.
                        if (!isShow) {
                            getImSig();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // 初始化消息
                        MessageEvent.getInstance();
                        if (isShowPro) {
                            progressUtil.hideProgress();
                        }
                        if (callback != null) {
                            // Only the first attempt carries the caller's callback; the retry
                            // started by getImSig passes null, so a login that succeeds on retry
                            // does not notify the original caller.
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
                // Stored credentials are blanked only after the IM logout succeeds; on error they
                // stay stored.
                SPUtils.setOpenimId(getActivity(), "");
                SPUtils.setOpenimPwd(getActivity(), "");
            }
        });
    }

    private void getImSig() {
        HttpParamModel paramModel = new HttpParamModel();
        // On success both fields must be non-empty before they are stored; otherwise the response
        // is ignored and no retry is made.
        paramModel.add("UserType", "1");
        httpUtil.postNoVali(getActivity(), getClass().getName(),
                Config.URL.POST_USER_GITSIG, paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response != null) {
                            String account = ModelUtil.getStringValue(response, "OpenIMAccount");
                            String pwd = ModelUtil.getStringValue(response, "OpenIMPwd");
                            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                                SPUtils.setOpenimId(getActivity(), account);
                                SPUtils.setOpenimPwd(getActivity(), pwd);
                                // isShow set to true keeps this retry from calling getImSig again
                                // if it also fails.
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
        // Clearing the flag first makes any later loginIm call return at its login check.
        SPUtils.setIsLogin(getActivity(), false);
        loginOutIm();
        ((BaseApp) getActivity().getApplicationContext())
                .finishAllActivity();
        // All activities tracked by BaseApp are finished before the login screen starts, which
        // leaves the login screen as the only one open.
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 去登录页
     */
    protected void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.putExtra("isRetrun", true);
        // The result comes back to this fragment's onActivityResult under request code 1064.
        startActivityForResult(intent, 1064);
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
     * 收集用户分享活动事件
     *
     * @param pagename 页面名称
     * @param channel  链接
     */
    public void shareActivity(String pagename, String channel) {
        // Posts the share event; both handlers ignore the outcome, so nothing reports a failed
        // post.
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("pagename", pagename);
        paramModel.add("url", channel);
        paramModel.add("usertype", "1");
        httpUtil.postNoVali(getActivity(), getClass().getName(),
                Config.URL.POST_YRAPI_SHARE_INSERTSHARE, paramModel, new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int statusCode) {

                    }
                });
    }

    /**
     * 淘口令粘贴板赋值
     *
     * @param shopId
     */
    private void shearPlate(String shopId) {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ProductID", shopId);
        httpUtil.postNoVali(getActivity(), getClass().getName(), Config.URL.POST_PRODUCT_DETAIL,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A positive ResultCode counts as a found product: for example, 1 opens
                        // the share-code screen, while 0 or a negative value does nothing.
                        if (ModelUtil.getIntValue(response, "ResultCode") > 0) {
                            SPUtils.setShopKouling(getActivity(), shopId);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), KouLingActivity.class);
                            // The full response goes along as a JSON string under "data", with the
                            // product id beside it.
                            intent.putExtra("data", response.toString());
                            intent.putExtra("ProductID", shopId);
                            startActivity(intent);
                            // An enter animation of 0 means none; activity_alpha_in is applied as
                            // the exit animation of the current screen.
                            getActivity().overridePendingTransition(0, R.anim.activity_alpha_in);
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
        // Takes effect on the next onResume, so calling it in onCreate covers the first resume as
        // well.
        this.isKouling = isKouling;
        return isKouling;
    }

    /**
     * 统计
     */
    public void Statistics(String trackelement, String trackevent, String tracktype,
                           String trackcode, String trackvalue, JSONObject parms) {
        // The fields are sent as a JSON body rather than as form parameters, and usertype and
        // appid are fixed at "1" for every event.
        JSONObject model = new JSONObject();
        ModelUtil.setModelValue(model, "usertype", "1");
        ModelUtil.setModelValue(model, "trackelement", trackelement);
        ModelUtil.setModelValue(model, "trackevent", trackevent);
        ModelUtil.setModelValue(model, "tracktype", tracktype);
        ModelUtil.setModelValue(model, "trackcode", trackcode);
        ModelUtil.setModelValue(model, "trackvalue", trackvalue);
        // params is added only when non-null, so events without extra data leave out the key
        // entirely.
        if (parms != null) ModelUtil.setModelValue(model, "params", parms);
        ModelUtil.setModelValue(model, "appid", "1");
        // Both callbacks ignore the response; the trailing arguments are passed as they stand.
        httpUtil.postNew(getActivity(), getClass().getName(), Config.URL.POST_TRACK_RECEIVE, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void startSuccess(int statusCode) {

            }
        }, false, "失败", Config.URL.SERVER_API_TRACK_RECEIVE, -1, false);
    }

}
