/*
 * Runs a password-reset screen: the user enters a phone number, asks for a verification code, then
 * submits the code with a new password. A code request posts the phone number and, on success,
 * starts a 60-second countdown shown on the code button. That button's label doubles as the state
 * flag, because both call sites send a request only while it reads the idle prompt "获取验证码". The
 * countdown shares daojishiMiao and isRun with the lifecycle methods: onPause stops ticking and
 * restores the prompt, and onResume restarts ticking if seconds remain. A successful submit sets
 * result code 2000 and closes the screen.
 */
package yuer.shopkv.com.shopkvyuer.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 密码找回Activity
 */
public class MimaZhaohuiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.mima_zhaohui_phone)
    EditText phoneEdit;
    @BindView(R.id.mima_zhaohui_phone_clear_btn)
    ImageButton phoneClearBtn;
    @BindView(R.id.mima_zhaohui_yanzhengma)
    EditText yanzhengmaEdit;
    @BindView(R.id.mima_zhaohui_yanzhengma_clear_btn)
    ImageButton yanzhengmaClearBtn;
    @BindView(R.id.mima_zhaohui_yanzhengma_btn)
    TextView yanzhengmaBtn;
    @BindView(R.id.mima_zhaohui_password)
    EditText pwdEdit;
    @BindView(R.id.mima_zhaohui_pwd_clear_btn)
    ImageButton pwdClearBtn;

    //-------------------------------------倒计时---------
    private int daojishiMiao = 0;
    /**
     * When false, a queued tick does nothing and does not repost itself, which ends the chain of
     * delayed posts; onPause clears it.
     */
    private boolean isRun = true;
    /**
     * One countdown tick, posted on the code button every 1000 ms. Trace from daojishi: it sets 60
     * and posts. The first tick lowers the count to 59 and shows 59 seconds, and so on. The tick
     * that reaches 0 restores the idle colour and prompt and stops reposting, about 60 seconds in
     * all.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (isRun) {
                daojishiMiao--;
                if (daojishiMiao <= 0) {//计时结束
                    yanzhengmaBtn.setTextColor(UIHelper.getColor(
                            MimaZhaohuiActivity.this, R.color.wangjimima));
                    yanzhengmaBtn.setText("获取验证码");
                } else {//继续倒计时
                    yanzhengmaBtn.setText(String.format("%s秒后重试", daojishiMiao));
                    yanzhengmaBtn.postDelayed(run, 1000);
                }
            }
        }
    };
    //-------------------------------------倒计时-----------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be inflated before ButterKnife.bind, which looks them up by id in the
        // content already set.
        initMainView(R.layout.activity_title, R.layout.activity_mima_zhaohui);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        // initUi registers the watchers before initData fills the phone field, so prefilling a
        // saved number fires the watcher and shows the phone clear button.
        initUi();
        initData();
    }

    /**
     * 绑定初始数据
     */
    private void initData() {
        // Prefills the number kept by SPUtils, which this screen also overwrites on each code
        // request and each submit.
        phoneEdit.setText(SPUtils.getUserPhone(this));
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("找回密码");

        // Each of the three watchers shows its field's clear button only while the field is
        // non-empty, and hides it with GONE so it takes no space.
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
        // Moving focus into the code field sends a code automatically, but only while the button
        // shows the idle prompt, so focusing again during a countdown sends nothing.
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
     * 发送验证码
     */
    private void sendYanzhengma() {
        // An empty phone number only shows a dialog. Otherwise the number is saved before the
        // request, so it is prefilled next time even if the request fails.
        final String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showDialog("请输入手机号");
        } else {
            SPUtils.setUserPhone(this, phoneEdit.getText().toString());
            HttpParamModel paramModel = new HttpParamModel();
            paramModel.add("Phone", phone);
            progressUtil.showProgress(null, "发送中...", false);
            // Only onSuccess starts the countdown, so a failed request leaves the button idle and
            // the user can retry at once. startSuccess hides the progress indicator shown just
            // above.
            httpUtil.post(this, getClass().getName(), Config.URL.POST_FORGET_CODE, paramModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    daojishi();
                }

                @Override
                public void startSuccess(int tag) {
                    progressUtil.hideProgress();
                }
            });
        }
    }

    /**
     * 修改密码的提交
     */
    private void submit() {
        // Checks run in the order phone, code, password, and only the first missing one is
        // reported. The password is replaced by its MD5 from MD5Transfer before sending, and an
        // empty hash is reported as a format error.
        final String phone = phoneEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String yzm = yanzhengmaEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showDialog("请输入手机号");
        } else if (TextUtils.isEmpty(yzm)) {
            alertDialogUtil.showDialog("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showDialog("请输入密码");
        } else {
            pwd = MD5Transfer.MD5(pwd);
            if (TextUtils.isEmpty(pwd)) {
                alertDialogUtil.showDialog("密码格式错误");
            } else {
                SPUtils.setUserPhone(this, phoneEdit.getText().toString());
                HttpParamModel paramModel = new HttpParamModel();
                paramModel.add("Phone", phone);
                paramModel.add("ValidateCode", yzm);
                paramModel.add("Password", pwd);
                progressUtil.showProgress(null, "提交中...", false);
                httpUtil.post(this, getClass().getName(), Config.URL.POST_FORGET_PASSWORD, paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Result code 2000 goes to whichever activity started this one for a
                        // result; finish then returns to it.
                        setResult(2000);
                        finish();
                    }

                    @Override
                    public void startSuccess(int tag) {
                        progressUtil.hideProgress();
                    }
                });
            }
        }

    }

    /**
     * 倒计时
     */
    private void daojishi() {
        // Removing any pending tick first keeps a single chain running. Without it, a second
        // successful request would start another chain and the count would drop by two each
        // second.
        yanzhengmaBtn.removeCallbacks(run);
        isRun = true;
        daojishiMiao = 60;
        yanzhengmaBtn.setTextColor(UIHelper.getColor(
                this, R.color.yanseaa));
        yanzhengmaBtn.setText(String.format("%s秒后重试", daojishiMiao));
        yanzhengmaBtn.postDelayed(run, 1000);
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the return button's click handler, so both exits share one path. The final
        // return true consumes back and the two ignored keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == 27) {
            // 对焦键和拍照键不做处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a countdown still above 0 is resumed, from the seconds left at pause, so time spent
        // paused is not subtracted. removeCallbacks guards against a tick that is already queued.
        if (daojishiMiao > 0) {//倒计时未结束，继续
            isRun = true;
            yanzhengmaBtn.setTextColor(UIHelper.getColor(
                    this, R.color.yanseaa));
            yanzhengmaBtn.setText(String.format("%s秒后重试", daojishiMiao));
            yanzhengmaBtn.removeCallbacks(run);
            yanzhengmaBtn.postDelayed(run, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With ticking stopped, the label shows the idle prompt while paused even though
        // daojishiMiao may still be above 0. onResume relies on that kept value to restore the
        // countdown.
        isRun = false;
        yanzhengmaBtn.setTextColor(UIHelper.getColor(
                this, R.color.wangjimima));
        yanzhengmaBtn.setText("获取验证码");
    }

    @OnClick({R.id.title_return_btn, R.id.mima_zhaohui_phone_clear_btn, R.id.mima_zhaohui_yanzhengma_clear_btn,
            R.id.mima_zhaohui_pwd_clear_btn, R.id.mima_zhaohui_yanzhengma_btn,
            R.id.mima_zhaohui_submit_btn})
    public void onclick(View view) {
        // Each clear button empties its field, and through the watchers that also hides the same
        // clear button. The code button uses the same idle-prompt check as the focus listener.
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.mima_zhaohui_phone_clear_btn:
                phoneEdit.setText("");
                break;
            case R.id.mima_zhaohui_yanzhengma_clear_btn:
                yanzhengmaEdit.setText("");
                break;
            case R.id.mima_zhaohui_pwd_clear_btn:
                pwdEdit.setText("");
                break;
            case R.id.mima_zhaohui_yanzhengma_btn:
                if (yanzhengmaBtn.getText().toString().equals("获取验证码")) {
                    sendYanzhengma();
                }
                break;
            case R.id.mima_zhaohui_submit_btn:
                submit();
                break;
        }
    }
}
