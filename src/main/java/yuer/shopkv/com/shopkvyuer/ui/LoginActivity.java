/*
 * Runs the login screen: a phone and password form that posts to a login endpoint, plus QQ and
 * WeChat sign-in through ShareSDK that posts the platform's user id to an authorization endpoint.
 * onCreate injects the views before initUi and initData touch them, and onclick dispatches every
 * button by view id. Both network paths parse the reply into the shared user field, save it
 * through SPUtils and open MainActivity or JieduanXuanzeActivity depending on the prompt value.
 * RegisterActivity is started with request code 1002, and its result code decides in
 * onActivityResult where to go next.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.MimaZhaohuiActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.RegisterActivity;
import yuer.shopkv.com.shopkvyuer.ui.yindao.JieduanXuanzeActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.title_return_btn)
    ImageButton returnBtn;

    @InjectView(R.id.title_txt)
    TextView titleTxt;

    @InjectView(R.id.login_phone)
    EditText phoneEdit;

    @InjectView(R.id.login_password)
    EditText pwdEdit;

    /**
     * Holds the last parsed server reply from either login path; it is overwritten on each
     * successful response and passed to SPUtils.setUserInfo.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since injection looks the views up in the inflated layout,
        // and must precede initUi and initData, which dereference the injected fields.
        ButterKnife.inject(this);
        // ShareSDK is initialised here, before any getPlatform call that onclick may make for the
        // QQ or WeChat buttons.
        ShareSDK.initSDK(this);
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.login_wangjimima_btn, R.id.login_zhuce_btn, R.id.login_other_sina,
            R.id.login_other_qq, R.id.login_other_weixin, R.id.login_submit_btn})
    public void onclick(View view) {
        // All seven ids registered in the injector land here. The Back key also reaches the
        // title_return_btn case, through onKeyDown.
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.login_wangjimima_btn:
                // Saves whatever phone number is typed, even an empty one, to the same preference
                // that initData reads, before leaving for MimaZhaohuiActivity.
                SPUtils.setUserPhone(LoginActivity.this, phoneEdit.getText().toString());
                Intent mimazhaohui = new Intent();
                mimazhaohui.setClass(LoginActivity.this, MimaZhaohuiActivity.class);
                startActivity(mimazhaohui);
                break;
            case R.id.login_zhuce_btn:
                SPUtils.setUserPhone(LoginActivity.this, phoneEdit.getText().toString());
                Intent zhuce = new Intent();
                zhuce.setClass(LoginActivity.this, RegisterActivity.class);
                // Request code 1002 is shared with the unregistered-account branch of otherLogin,
                // so onActivityResult handles both the same way.
                startActivityForResult(zhuce, 1002);
                break;
            case R.id.login_other_sina:
                break;
            case R.id.login_other_qq:
                Platform qqPlat = ShareSDK.getPlatform(LoginActivity.this, QQ.NAME);
                // A null platform stops here with a toast, before any listener is set.
                if (qqPlat == null) {
                    UIHelper.showToast(getApplicationContext(), "失败");
                    return;
                }
                // 判断是否存在授权凭条的用户信息
                if (qqPlat.isValid()) { // 如果用户信息存在且有效
                    String userId = qqPlat.getDb().getUserId(); // 用户授权信息
                    if (userId != null) {
                        otherLogin(userId, "2");
                        return;
                    }
                }
                qqPlat.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> userInfo) {
                        // The platform's openid becomes the account key sent to the server.
                        // Posting through phoneEdit moves the call onto the UI thread, where
                        // otherLogin shows its progress dialog and later starts activities.
                        final String userKey = userInfo.get("openid").toString();
                        phoneEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                otherLogin(userKey, "2");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                    }
                });
                // showUser(null) requests the current user's info and reports through the listener
                // above, so the listener must be set first.
                qqPlat.SSOSetting(false);
                qqPlat.showUser(null);// 授权并获取用户信息
                break;
            case R.id.login_other_weixin:
                // The WeChat branch mirrors the QQ branch step by step, differing only in the
                // platform and in sending type "3" to otherLogin.
                Platform weixinPlat = ShareSDK.getPlatform(LoginActivity.this, Wechat.NAME);
                if (weixinPlat == null) {
                    UIHelper.showToast(getApplicationContext(), "授权失败");
                    return;
                }
                // 判断是否存在授权凭条的用户信息
                if (weixinPlat.isValid()) { // 如果用户信息存在且有效
                    String userId = weixinPlat.getDb().getUserId(); // 用户授权信息
                    if (userId != null) {
                        otherLogin(userId, "3");
                        return;
                    }
                }
                weixinPlat.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> userInfo) {
                        final String userKey = userInfo.get("openid").toString();
                        phoneEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                otherLogin(userKey, "3");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                    }
                });
                weixinPlat.SSOSetting(false);
                weixinPlat.showUser(null);// 授权并获取用户信息
                break;
            case R.id.login_submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void initUi() {
        // The return button is hidden, yet onKeyDown still clicks it programmatically, so the Back
        // key keeps working.
        titleTxt.setText(R.string.denglu);
        returnBtn.setVisibility(View.GONE);
    }

    private void initData() {
        // Prefills the phone field with the number last saved through SPUtils, for instance the
        // one saved when the register or MimaZhaohui button was pressed.
        phoneEdit.setText(SPUtils.getUserPhone(this));
    }

    private void submit() {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        // Empty phone is checked before empty password, so only one toast appears per attempt and
        // no request is sent until both fields are filled.
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(getApplicationContext(), "请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            UIHelper.showToast(getApplicationContext(), "请输入密码");
        } else {
            RequestParams params = new RequestParams();
            params.put("Phone", phone);
            // The password is sent only as its MD5 digest; the same digest is later stored on the
            // user object instead of the plain text.
            params.put("Password", MD5Transfer.MD5(pwd));
            params.put("Identification", SPUtils.getChannelid(this));
            params.put("IdentificationUserID", SPUtils.getUserid(this));
            params.put("IdentificationType", "1");
            params.put("VerNumber", ImeiUtil.getVersionName(this));
            LogUtil.i("params", "url=https://www.childcare.example/api/Ready/PostLog");
            // The progress dialog opened here is closed in both onSuccess and onFailure, before
            // any other branch runs.
            UIHelper.showProgress(this, null, "努力提交中...");
            httpUtil.post("https://www.childcare.example/api/Ready/PostLog", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result", "result=" + response);
                    UIHelper.hideProgress();
                    // A reply is accepted only when it is valid JSON, parses to a non-null User
                    // and carries code 1; every other outcome shows a toast and leaves the user on
                    // this screen.
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        try {
                            user = GsonUtil.getParserData(response, User.class);
                            if (user != null) {
                                if (user.getCode() == 1) {
                                    // The phone and hashed password are copied from the form onto
                                    // the parsed user before it is saved, so the stored record
                                    // holds the credentials that were actually typed.
                                    user.setPhone(phone);
                                    user.setPassword(MD5Transfer.MD5(pwd));
                                    SPUtils.setUserInfo(getApplicationContext(), user);
                                    // Only this branch marks the session as logged in; the other
                                    // branch still saves the user info but leaves setIsLogin
                                    // uncalled.
                                    if (user.getPrompt() == 2) { //已更新过资料
                                        SPUtils.setIsLogin(LoginActivity.this);
                                        Intent intent = new Intent();
                                        intent.setClass(LoginActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {//未更新过资料，跳转到阶段选择界面
                                        Intent intent = new Intent();
                                        intent.setClass(LoginActivity.this, JieduanXuanzeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // With a code other than 1, the server's own message is shown
                                    // as the error text.
                                    UIHelper.showToast(getApplicationContext(), user.getMessage());
                                }
                            } else {
                                UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIHelper.showToast(getApplicationContext(), "数据异常");
                        }
                    } else {
                        UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            });
        }
    }

    /**
     * Signs in with a third-party account. userKey is the platform user id or openid, and type is
     * "2" for QQ or "3" for WeChat, as passed by onclick. Success handling matches submit, except
     * that no credentials are copied onto the user and a code other than 1 sends the user to
     * register instead of showing a message.
     */
    private void otherLogin(final String userKey, final String type) {
        RequestParams params = new RequestParams();
        params.put("Number", userKey);
        params.put("TypeID", type);
        params.put("Identification", SPUtils.getChannelid(this));
        params.put("IdentificationUserID", SPUtils.getUserid(this));
        params.put("IdentificationType", "1");
        LogUtil.i("params", "data=" + params.toString());
        LogUtil.i("params", "url=https://www.childcare.example/api/Ready/PostAuthorization");
        UIHelper.showProgress(this, null, "努力登录中...");
        httpUtil.post("https://www.childcare.example/api/Ready/PostAuthorization", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                UIHelper.hideProgress();
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        user = GsonUtil.getParserData(response, User.class);
                        if (user != null) {
                            if (user.getCode() == 1) {
                                SPUtils.setUserInfo(getApplicationContext(), user);
                                if (user.getPrompt() == 2) { //已更新过资料
                                    SPUtils.setIsLogin(LoginActivity.this);
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {//未更新过资料，跳转到阶段选择界面
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, JieduanXuanzeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {//状态不为1，跳转到注册
                                Intent zhuce = new Intent();
                                zhuce.setClass(LoginActivity.this, RegisterActivity.class);
                                // userkey and type are forwarded as extras, and the result comes
                                // back under request code 1002, as it does for the plain register
                                // button.
                                zhuce.putExtra("userkey", userKey);
                                zhuce.putExtra("type", type);
                                startActivityForResult(zhuce, 1002);
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    // 返回键交给返回按钮处理，对焦键和拍照键不做处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as consumed. Back is redirected through returnBtn, whose
        // click handler calls finish, and the focus and camera keys are swallowed; only other keys
        // reach the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1002 with result 2002 or 2003 leads anywhere; any other code, including a
        // cancelled registration, keeps the login screen open.
        switch (requestCode) {
            case 1002:
                switch (resultCode) {
                    case 2002://注册完，跳转到阶段选择界面
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, JieduanXuanzeActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 2003://注册完，跳转到主界面
                        // Only result 2003 marks the session as logged in, matching the prompt ==
                        // 2 branches of submit and otherLogin; result 2002 goes to
                        // JieduanXuanzeActivity without it.
                        SPUtils.setIsLogin(LoginActivity.this);
                        Intent main = new Intent();
                        main.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(main);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
