/*
 * Lets the user set a new password. A clear button appears while the input has text. On submit,
 * empty input is rejected with a dialog; otherwise the text is hashed with MD5Transfer.MD5 and
 * posted as "NewPwd". After a successful post, a confirmation dialog is shown and tapping it
 * finishes with result 2000. The return button and back key finish without setting a result.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class MimaXiugaiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.mima_xiugai_password)
    EditText pwdEdit;
    @BindView(R.id.mima_xiugai_pwd_clear_btn)
    ImageButton pwdClearBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_mima_xiugai);
        UIHelper.initSystemBar(this);
        initUi();
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("修改密码");
        // Only afterTextChanged acts. It checks the field's current text on every change, so the
        // clear button shows exactly when the field is non-empty.
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(pwdEdit.getText().toString()))
                    pwdClearBtn.setVisibility(View.VISIBLE);
                else
                    pwdClearBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Back triggers the return button, so it behaves like the title-bar return and finishes. Focus
     * and camera keys are consumed, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Clearing the text fires the TextWatcher, which hides the clear button again.
     */
    @OnClick({R.id.mima_xiugai_pwd_clear_btn, R.id.title_return_btn, R.id.mima_xiugai_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
                case R.id.mima_xiugai_submit_btn:
                    submit();
                    break;
                case R.id.mima_xiugai_pwd_clear_btn:
                    pwdEdit.setText("");
                    break;
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    /**
     * An empty field only shows the prompt dialog and sends no request. Only the MD5 hash of the
     * typed text leaves the device.
     */
    private void submit() {
        String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            alertDialogUtil.showDialog("请输入新密码", null);
        } else {
            HttpParamModel param = new HttpParamModel();
            param.add("NewPwd", MD5Transfer.MD5(pwd));
            progressUtil.showProgress(null, "提交中...", false);
            httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UPDATE_PWD, param, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject result) {
                    // The activity stays open until the dialog is confirmed. Only then is result
                    // 2000 set and the screen finished, so the caller sees the change only after
                    // the user acknowledges it.
                    alertDialogUtil.showDialog("修改成功，请重新登录", "确定", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            setResult(2000);
                            finish();
                        }
                    });
                }

                // Hides the progress dialog once the server starts responding.
                @Override
                public void startSuccess(int statusCode) {
                    progressUtil.hideProgress();
                }
            });
        }
    }
}
