/*
 * Runs the sign-in screen: a phone-and-password form that posts an MD5-hashed password to the
 * server, and a WeChat path through ShareSDK that registers the WeChat identity with the server.
 * Both paths pass the server reply to imInit, which tries an instant-messaging login when the
 * reply carries credentials and then reaches loginOk whether or not that succeeds. loginOk stores
 * the user id and token, marks the session logged in, and either returns result 2000 to the caller
 * or opens MainActivity, depending on the isReturn flag read in onCreate. The progress dialog
 * shown before each request stays up until loginOk or a failure callback hides it.
 */
package yuer.shopkv.com.shopkvyuer.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.imsdk.TIMCallBack;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.business.LoginBusiness;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Message codes for handleMess: MSG_ERROR only hides the progress dialog, and MSG_ZHUCE
     * carries a WxUserModel to submit to the server.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_ZHUCE = 2;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.login_phone)
    EditText phoneEdit;
    @BindView(R.id.login_phone_clear_btn)
    ImageButton phoneClearBtn;
    @BindView(R.id.login_password)
    EditText pwdEdit;
    @BindView(R.id.login_pwd_clear_btn)
    ImageButton pwdClearBtn;

    /**
     * Single click handler for all seven bound buttons; it dispatches on the view id, so a new
     * button needs both its id in this list and a case below.
     */
    @OnClick({R.id.title_return_btn, R.id.login_phone_clear_btn, R.id.zhuce_btn, R.id.login_submit_btn, R.id.login_wangjimima_btn, R.id.login_pwd_clear_btn, R.id.login_other_weixin})
    public void onclick(View v) {
        Intent intent;
        switch (v.getId()) {
            // When opened with isReturn the screen can be left with result 2001; otherwise leaving
            // needs the confirm dialog, which finishes without setting a result.
            case R.id.title_return_btn:
                if (isReturn) {
                    setResult(2001);
                    finish();
                } else {
                    showDialog();
                }
                break;
            case R.id.login_phone_clear_btn:
                phoneEdit.setText("");
                break;
            case R.id.login_pwd_clear_btn:
                pwdEdit.setText("");
                break;
            // The typed phone is written to SPUtils before launching, and on return from request
            // 1000 the field is reloaded from the same store.
            case R.id.login_wangjimima_btn:
                SPUtils.setUserPhone(this, phoneEdit.getText().toString());
                intent = new Intent();
                intent.setClass(this, MimaZhaohuiActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.zhuce_btn:
                SPUtils.setUserPhone(this, phoneEdit.getText().toString());
                intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivityForResult(intent, 1070);
                break;
            case R.id.login_submit_btn:
                submit();
                break;
            case R.id.login_other_weixin:
                authorize();
                break;
        }
    }

    /**
     * Set once in onCreate from the "isRetrun" extra and read by initUi, the return button, and
     * loginOk to choose between returning to the caller and opening MainActivity.
     */
    private boolean isReturn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_login);
        UIHelper.initSystemBar(this);

        // This must be read before initUi, which uses it to show or hide the return button.
        isReturn = getIntent().getBooleanExtra("isRetrun", false);

        // ShareSDK is initialised here so that authorize can later obtain the WeChat platform.
        MobSDK.init(this);
        initUi();
        initData();
    }


    /**
     * The watchers are attached before initData fills the phone field, so a saved phone also makes
     * its clear button visible.
     */
    private void initUi() {
        if (isReturn) {
            returnBtn.setVisibility(View.VISIBLE);
        } else {
            returnBtn.setVisibility(View.GONE);
        }
        titleTxt.setText("欢迎你");
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear button is shown only while the field holds text; for example, deleting the
            // last character hides it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneClearBtn.setVisibility(View.VISIBLE);
                } else {
                    phoneClearBtn.setVisibility(View.GONE);
                }
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(pwdEdit.getText().toString())) {
                    pwdClearBtn.setVisibility(View.VISIBLE);
                } else {
                    pwdClearBtn.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Pre-fills the phone field with the last phone saved through SPUtils.
     */
    private void initData() {
        phoneEdit.setText(SPUtils.getUserPhone(this));
    }

    private void showDialog() {
        alertDialogUtil.showDialog("OMG~", "亲，你要离我而去了吗？", "离去", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                finish();
            }
        }, "再逛逛", null);
    }

    /**
     * Validates both fields, hashes the password, and posts it; an empty result from MD5Transfer
     * is treated as a format error and nothing is sent.
     */
    private void submit() {
        final String phone = phoneEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showDialog("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showDialog("请输入密码");
            return;
        }

        pwd = MD5Transfer.MD5(pwd);
        if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showDialog("密码格式错误");
            return;
        }

        HttpParamModel param = new HttpParamModel();
        param.add("Phone", phone);
        param.add("Password", pwd);
        progressUtil.showProgress(null, "登录中...", false);
        // The progress dialog shown just above is hidden only in onFailure or later in loginOk, so
        // every path must reach one of them.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_USERSINGIN, param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
            }

            @Override
            public void onSuccess(final JSONObject model) {
                // An empty url means loginOk will neither open the web page nor pass a url to
                // MainActivity.
                imInit(model, phone, "");

            }

            @Override
            public void onFailure(Object error, int errorCode) {
                progressUtil.hideProgress();
            }
        });

    }

    /**
     * Shared by both sign-in paths: the IM login is attempted only when the reply holds an
     * "OpemImMsg" object with a non-empty account and password; otherwise login finishes at once.
     */
    private void imInit(JSONObject obj, String phone, String url) {
        JSONObject immodel = ModelUtil.getModel(obj, "OpemImMsg");
        if (immodel == null) {
            loginOk(obj, phone, url);
            return;
        }

        String openImAccount = ModelUtil.getStringValue(immodel, "OpenIMAccount");
        String openImPwd = ModelUtil.getStringValue(immodel, "OpenIMPwd");
        if (TextUtils.isEmpty(openImAccount) || TextUtils.isEmpty(openImPwd)) {
            loginOk(obj, phone, url);
            return;
        }
        // The IM credentials are saved before the IM login is attempted, so they are stored even
        // if that login fails.
        SPUtils.setOpenimId(this, openImAccount);
        SPUtils.setOpenimPwd(this, openImPwd);


        // Both callbacks go to loginOk, so an IM failure never blocks the app login.
        LoginBusiness.loginIm(openImAccount, openImPwd, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                loginOk(obj, phone, url);
            }

            @Override
            public void onSuccess() {
                loginOk(obj, phone, url);
            }
        });
    }

    /**
     * Ends every successful login: hides the progress dialog, saves account, "UserID" and "Token",
     * and sets the logged-in flag before choosing where to go.
     */
    private void loginOk(JSONObject obj, String account, String url) {
        progressUtil.hideProgress();
        SPUtils.setUserInfo(this, account, ModelUtil.getStringValue(obj, "UserID"), ModelUtil.getStringValue(obj, "Token"));
        SPUtils.setIsLogin(this, true);
        if (isReturn) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                // Each "$$" in the url is replaced by the stored user id plus "&isApp=1"; for
                // example, "a?id=$$" with user id 42 becomes "a?id=42&isApp=1".
                if (url.contains("$$")) {
                    String userId = ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID");
                    url = url.replaceAll("\\$\\$", String.format("%s&isApp=1", userId));
                }
                intent.putExtra("url", url);
                intent.putExtra("title", "新人好礼");
                intent.setClass(this, WebViewActivity.class);
                startActivityForResult(intent, 1071);
            }

            // Reached whether or not the web page was launched, so the caller always receives 2000
            // after a successful login in this mode.
            setResult(2000);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("url", url);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Routes the Android back key through the return button so it follows the same isReturn rules,
     * and swallows the focus and camera keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request 1000 is the password-recovery screen and 1070 the register screen; any other request
     * code only reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    case 2000:
                        alertDialogUtil.showDialog("修改成功，请登录");
                        break;
                }
                // Runs for every result of request 1000, not just 2000, refreshing the phone from
                // SPUtils.
                phoneEdit.setText(SPUtils.getUserPhone(this));
                break;
            case 1070:
                switch (resultCode) {
                    case 2000:
                        setResult(2000);
                        finish();
                        // The early return keeps the superclass from being called twice for this
                        // case.
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the WeChat authorisation outcome; error and cancel both clear the progress dialog,
     * while completion copies the unionid, nickname and head image url into a WxUserModel.
     */
    PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            weixinError();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            WxUserModel model = new WxUserModel();
            model.setUid(res.get("unionid").toString());
            model.setName(res.get("nickname").toString());
            model.setHead(res.get("headimgurl").toString());
            weixinZhuce(model);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            weixinError();
        }
    };

    //第三方登录
    private void authorize() {
        // If the WeChat client is missing, a dialog offers to open the WeChat website instead.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isClientValid()) {
            progressUtil.showProgress(null, "登录中...", false);
            // An existing authorisation is removed first so that each attempt runs a fresh
            // authorisation.
            if (wx.isAuthValid()) {
                wx.removeAccount(true);
            }
            wx.setPlatformActionListener(paListener);
            wx.SSOSetting(true);
            // Requests the WeChat user profile through SSO; the result arrives in paListener.
            wx.showUser(null);
        } else {
            alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                @Override
                public void onClick() {
                    Uri uri = Uri.parse("http://weixin.qq.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Runs the work posted from the ShareSDK callbacks through UIHandler, so the HTTP request and
     * progress updates start from here rather than inside the callback.
     */
    Handler.Callback handleMess = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR:
                    progressUtil.hideProgress();
                    break;
                case MSG_ZHUCE:
                    WxUserModel model = (WxUserModel) msg.obj;
                    wxSubmit(model);
                    break;
            }
            // Returning false reports the message as not consumed here.
            return false;
        }
    };

    private void weixinError() {
        Message msg = new Message();
        msg.what = MSG_ERROR;
        // The dialog is hidden here and again when MSG_ERROR is handled; hiding twice appears to
        // be harmless.
        progressUtil.hideProgress();
        UIHandler.sendMessage(msg, handleMess);
    }

    private void weixinZhuce(WxUserModel model) {
        Message msg = new Message();
        msg.what = MSG_ZHUCE;
        msg.obj = model;
        UIHandler.sendMessage(msg, handleMess);
    }

    /**
     * Registers or looks up the WeChat user on the server; on success the reply's "TypeName" is
     * passed as the url that loginOk may open.
     */
    private void wxSubmit(WxUserModel model) {
        HttpParamModel param = new HttpParamModel();
        param.add("UNID", model.getUid());
        param.add("Name", model.getName());
        param.add("HeadPic", model.getHead());

        httpUtil.post(this, getClass().getName(), Config.URL.POST_USERUUID_REG, param, new HttpResponseHandler() {


            @Override
            public void startSuccess(int code) {

            }

            @Override
            public void onSuccess(final JSONObject model) {
                imInit(model, "", ModelUtil.getStringValue(model, "TypeName"));
            }

            @Override
            public void onFailure(Object error, int errorCode) {
                progressUtil.hideProgress();
            }

        });
    }

    /**
     * Carries the three WeChat profile values from the listener to wxSubmit inside a Message.
     */
    class WxUserModel implements Serializable {
        private String head;
        private String name;
        private String uid;

        String getHead() {
            return head;
        }

        String getName() {
            return name;
        }

        String getUid() {
            return uid;
        }

        void setHead(String head) {
            this.head = head;
        }

        void setName(String name) {
            this.name = name;
        }

        void setUid(String uid) {
            this.uid = uid;
        }
    }
}
