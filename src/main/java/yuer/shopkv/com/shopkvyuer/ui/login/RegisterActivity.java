/*
 * Drives a registration screen where the user requests a code for a phone number, enters it with a
 * password and an optional invitation code, ticks the agreement checkbox and submits. After a code
 * request succeeds, a one-second Runnable posted on yanzhengmaBtn counts down from 60. The
 * button's label doubles as state: only the idle text '获取验证码' lets a new request go out. On a
 * successful submit, the returned UserID and Token are saved through SPUtils. The screen then
 * either returns result 2000 to the caller, or logs in the IM account from the response and opens
 * MainActivity.
 */
package yuer.shopkv.com.shopkvyuer.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.business.LoginBusiness;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.register_yanzhengma_btn)
    TextView yanzhengmaBtn;
    @BindView(R.id.register_phone)
    EditText phoneEdit;
    @BindView(R.id.register_phone_clear_btn)
    ImageButton phoneClearBtn;
    @BindView(R.id.register_password)
    EditText pwdEdit;
    @BindView(R.id.register_pwd_clear_btn)
    ImageButton pwdClearBtn;
    @BindView(R.id.register_yanzhengma)
    EditText yanzhengmaEdit;
    @BindView(R.id.register_yanzhengma_clear_btn)
    ImageButton yanzhengmaClearBtn;
    @BindView(R.id.register_yaoqingma)
    EditText yaoqingmaEdit;
    @BindView(R.id.register_yaoqingma_clear_btn)
    ImageButton yaoqingmaClearBtn;
    @BindView(R.id.xieyi_checkbox)
    CheckBox check;

    /**
     * Seconds left in the countdown; 0 when idle. onPause leaves it as it is, so onResume can
     * continue from the same value.
     */
    private int daojishiMiao = 0;
    /**
     * Checked by run on each tick. Clearing it makes an already-posted tick do nothing, which is
     * how onPause stops the chain without removing the callback.
     */
    private boolean isRun = true;
    /**
     * When true, a successful registration sets result 2000 and finishes. The IM login and the
     * opening of MainActivity are skipped.
     */
    private boolean isReturn = false;

    /**
     * One countdown tick: it decrements daojishiMiao and reposts itself after 1000 ms while
     * seconds remain. At 0 it restores the idle colour and label, which makes code requests
     * possible again. Example: starting at 60, the 59th tick shows '1秒后重试' and the 60th shows the
     * idle text.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (isRun) {
                daojishiMiao--;
                if (daojishiMiao <= 0) {
                    yanzhengmaBtn.setTextColor(UIHelper.getColor(RegisterActivity.this, R.color.wangjimima));
                    yanzhengmaBtn.setText("获取验证码");
                } else {
                    yanzhengmaBtn.setText(String.format("%s秒后重试", daojishiMiao));
                    yanzhengmaBtn.postDelayed(run, 1000);
                }
            }
        }
    };

    /**
     * 倒计时
     */
    private void daojishi() {
        // Removing any pending tick first keeps two chains from running at once, which would count
        // two seconds per second.
        yanzhengmaBtn.removeCallbacks(run);
        isRun = true;
        daojishiMiao = 60;
        yanzhengmaBtn.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
        yanzhengmaBtn.setText(String.format("%s秒后重试", daojishiMiao));
        yanzhengmaBtn.postDelayed(run, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_register);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        // Defaults to false when the launching Intent carries no such extra, so the screen then
        // ends by opening MainActivity.
        isReturn = getIntent().getBooleanExtra("isRetrun", false);
        initUi();
        initData();
    }

    private void initData() {
        // Pre-fills the phone number that sendYanzhengma or submit saved, since both store it
        // before posting.
        phoneEdit.setText(SPUtils.getUserPhone(this));
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("欢迎亲爱的");

        // Each of the four watchers shows its field's clear button only while the field has text.
        // A clear click empties the field, and the watcher then hides the button again.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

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

        yanzhengmaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(yanzhengmaEdit.getText().toString())) {
                    yanzhengmaClearBtn.setVisibility(View.VISIBLE);
                } else {
                    yanzhengmaClearBtn.setVisibility(View.GONE);
                }
            }
        });

        yaoqingmaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(yaoqingmaEdit.getText().toString())) {
                    yaoqingmaClearBtn.setVisibility(View.VISIBLE);
                } else {
                    yaoqingmaClearBtn.setVisibility(View.GONE);
                }
            }
        });

        // Gaining focus sends a code request automatically, but only while the button shows its
        // idle label, so focus during a countdown sends nothing.
        yanzhengmaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
                        sendYanzhengma();
                    }

                }
            }
        });
    }

    /**
     * Posts the phone number to Config.URL.POST_REG_CODE behind a non-cancelable progress dialog.
     * Only onSuccess starts the 60-second countdown, so if the request does not succeed the button
     * stays idle for another try. An empty phone shows a dialog instead, and nothing is stored or
     * sent.
     */
    private void sendYanzhengma() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showDialog("请输入手机号");
        } else {
            SPUtils.setUserPhone(this, phoneEdit.getText().toString());
            HttpParamModel httpParamModel = new HttpParamModel();
            httpParamModel.add("Phone", phone);
            progressUtil.showProgress(null, "发送中...", false);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_REG_CODE, httpParamModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    daojishi();
                }

                @Override
                public void startSuccess(int type) {
                    // The progress dialog is hidden here, not in onSuccess.
                    progressUtil.hideProgress();
                }
            });
        }

    }

    /**
     * Checks the phone, then the code, then the password, then the agreement checkbox, and shows a
     * dialog for the first one that fails only. The invitation code is optional and is added only
     * when non-empty. The password goes out as MD5Transfer.MD5 of the typed text.
     */
    private void submit() {
        final String phone = phoneEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String yanzhengma = yanzhengmaEdit.getText().toString();
        String yaoqingma = yaoqingmaEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showDialog("请输入手机号");
        } else if (TextUtils.isEmpty(yanzhengma)) {
            alertDialogUtil.showDialog("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showDialog("请输入密码");
        } else if (!check.isChecked()) {
            alertDialogUtil.showDialog("请阅读并确认用户协议");
        } else {
            SPUtils.setUserPhone(this, phoneEdit.getText().toString());
            HttpParamModel httpParamModel = new HttpParamModel();
            httpParamModel.add("Phone", phone);
            httpParamModel.add("ValidateCode", yanzhengma);
            httpParamModel.add("Password", MD5Transfer.MD5(pwd));
            if (!TextUtils.isEmpty(yaoqingma)) {
                httpParamModel.add("InvitationCode", yaoqingma);
            }
            progressUtil.showProgress(null, "提交中...", false);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_REGISTERED, httpParamModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    // Saves the login before either exit path, so both the caller and MainActivity
                    // find the user marked as logged in.
                    SPUtils.setUserInfo(RegisterActivity.this, phone, ModelUtil.getStringValue(json, "UserID"), ModelUtil.getStringValue(json, "Token"));
                    SPUtils.setIsLogin(RegisterActivity.this, true);
                    if (isReturn) {
                        setResult(2000);
                        finish();
                    } else {
                        // imInit treats a null object by going straight to MainActivity.
                        imInit(ModelUtil.getModel(json, "OpemImMsg"));
                    }

                }

                @Override
                public void startSuccess(int type) {
                    progressUtil.hideProgress();
                }
            });
        }
    }

    /**
     * Closes the activities BaseApp tracks, starts MainActivity and then finishes this one, so
     * Back from the main screen does not lead back here.
     */
    private void gotoMain() {
        ((BaseApp) getApplication()).finishAllActivity();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the IM account and password, and logs in, only when both values are non-empty. Both
     * login callbacks call gotoMain, so an IM error never keeps the user out of MainActivity. The
     * return stops the final gotoMain from running a second time.
     */
    private void imInit(JSONObject json) {
        if (json != null) {
            String openimId = ModelUtil.getStringValue(json, "OpenIMAccount");
            String openimPwd = ModelUtil.getStringValue(json, "OpenIMPwd");
            if (!TextUtils.isEmpty(openimId) && !TextUtils.isEmpty(openimPwd)) {
                SPUtils.setOpenimId(this, openimId);
                SPUtils.setOpenimPwd(this, openimPwd);
                //登录im
                LoginBusiness.loginIm(openimId, openimPwd, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        gotoMain();
                    }

                    @Override
                    public void onSuccess() {
                        gotoMain();
                    }
                });
                return;
            }
        }
        gotoMain();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; the agreement page is started without expecting a
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for every bound click. xieyi_checkbox has no case here, so the CheckBox only
     * toggles itself, and its state is read later in submit.
     */
    @OnClick({R.id.title_return_btn, R.id.register_yanzhengma_btn, R.id.register_phone_clear_btn, R.id.register_pwd_clear_btn, R.id.register_yanzhengma_clear_btn, R.id.register_yaoqingma_clear_btn, R.id.xieyi_checkbox, R.id.register_submit_btn, R.id.xieyi_link_webview_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Result 2001 is set both for the title button and for the Back key, because
                // onKeyDown routes Back through this click.
                setResult(2001);
                finish();
                break;
            case R.id.register_yanzhengma_btn:
                // The label text is the only guard against a second request during the countdown.
                if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
                    sendYanzhengma();
                }
                break;
            case R.id.register_phone_clear_btn:
                phoneEdit.setText("");
                break;
            case R.id.register_pwd_clear_btn:
                pwdEdit.setText("");
                break;
            case R.id.register_yanzhengma_clear_btn:
                yanzhengmaEdit.setText("");
                break;
            case R.id.register_yaoqingma_clear_btn:
                yaoqingmaEdit.setText("");
                break;
            case R.id.register_submit_btn:
                submit();
                break;
            case R.id.xieyi_link_webview_btn:
                Intent intent = new Intent();
                intent.putExtra("url", Config.URL.POST_REG_XIEYI);
                intent.putExtra("title", "用户协议");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = true;
        // Routing Back through performClick reuses the same result code and finish. Returning true
        // tells the system the key was handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a countdown that onPause interrupted, from the seconds that were left; time
        // spent paused is not counted. Example: paused at 42, the label shows '42秒后重试' again on
        // resume.
        if (daojishiMiao > 0) {
            isRun = true;
            yanzhengmaBtn.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
            yanzhengmaBtn.setText(String.format("%s秒后重试", daojishiMiao));
            // Drops a tick still pending from before the pause, so only one chain runs.
            yanzhengmaBtn.removeCallbacks(run);
            yanzhengmaBtn.postDelayed(run, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The label goes back to idle while paused, but daojishiMiao is kept so that onResume can
        // restore the countdown.
        isRun = false;
        yanzhengmaBtn.setTextColor(UIHelper.getColor(this, R.color.wangjimima));
        yanzhengmaBtn.setText("获取验证码");
    }
}
