/*
 * Lets a user set a new password after an earlier screen has passed in a phone number and a
 * verification code as intent extras. onCreate reads those extras and binds the views. The submit
 * button runs submit, which checks the two password fields locally and only then posts the phone,
 * the new password passed through MD5Transfer.MD5, and the code. The response handler closes the
 * progress dialog on every path; when the returned code is 1 it sets result 2000 and finishes,
 * while the return button and the back key set result 2001 and finish.
 */
package yuer.shopkv.com.shopkvyuer.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.ResultModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 类名称：MimaChongzhiActivity
 * 类描述：重置密码界面
 */
public class MimaChongzhiActivity extends BaseActivity{

    //返回按钮
    @BindView(R.id.title_return_btn)ImageButton returnBtn;
    //顶部标题
    @BindView(R.id.title_txt)TextView titleTxt;
    //新密码输入框
    @BindView(R.id.mima_chongzhi_new_password)EditText newPasswordEdit;
    //确认新密码输入框
    @BindView(R.id.mima_chongzhi_new_password2)EditText newPasswordEdit2;

    /**
     * Both start as empty strings, but onCreate overwrites them with getStringExtra, which gives
     * null when the caller did not put that extra.
     */
    private String phone="";//手机号
    private String yanzhengma=""; //验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mima_chongzhi);
        // Binding has to come after setContentView and before initUi, because initUi uses the
        // bound views.
        unbinder = ButterKnife.bind(this);
        //获取上一个页面传过来的数据
        phone= getIntent().getStringExtra("phone");
        yanzhengma=getIntent().getStringExtra("yanzhengma");
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn,R.id.mima_chongzhi_submit_btn })
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                // Result 2001 marks leaving without a reset, and the success path in submit sets
                // 2000, so the caller can tell the two apart.
                setResult(2001);
                finish();
                break;
            case R.id.mima_chongzhi_submit_btn://重置密码
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化UI
     */
    private void initUi(){
        //返回按钮
        returnBtn.setVisibility(View.VISIBLE);
        //标题
        titleTxt.setText(R.string.wangjimima);
    }
    /**
     * 初始化数据
     */
    private void initData(){
    }

    /**
     * 重置密码
     */
    private void submit(){
        String newPassword= newPasswordEdit.getText().toString();
        String newPassword2=newPasswordEdit2.getText().toString();
        // Checks run in order: an empty first field stops here, otherwise an empty or different
        // second field stops at the next branch; for example "abc" and "abd" give the mismatch
        // toast and send nothing.
        if(TextUtils.isEmpty(newPassword)){
            UIHelper.showToast(getApplicationContext(),"请输入重置密码");
        }else if(TextUtils.isEmpty(newPassword2)||!newPassword.equals(newPassword2)){
            UIHelper.showToast(getApplicationContext(),"请确保密码一致");
        }else{
            RequestParams params = new RequestParams();
            params.put("Phone",phone);
            // The raw text is not sent; only the MD5Transfer.MD5 result of the new password goes
            // into the request.
            params.put("Password",MD5Transfer.MD5(newPassword));
            params.put("ValidateCode",yanzhengma);
            LogUtil.i("params","url=https://www.app-service.example/api/Ready/PostUpdatePwd");
            // The dialog opened here stays up until a callback runs, which is why every branch of
            // onSuccess and onFailure calls hideProgress.
            UIHelper.showProgress(MimaChongzhiActivity.this,null,"努力提交中...");
            httpUtil.post("https://www.app-service.example/api/Ready/PostUpdatePwd",params,new TextHttpResponseHandler(){
                @Override
                public void onSuccess(int i, Header[] headers, String result) {
                    LogUtil.i("result","result="+result);
                    // A body that is not valid JSON skips parsing and falls to the server-error
                    // toast in the last else.
                    boolean isVaild= GsonUtil.isValidJson(result);
                    if(isVaild){
                        try {
                            ResultModel model = GsonUtil.getParserData(result, ResultModel.class);
                            if(model != null){
                                // Code 1 is the only success value; any other code shows the
                                // server's message and leaves the user on this screen to try
                                // again.
                                if (model.getCode() == 1) {
                                    UIHelper.hideProgress();
                                    UIHelper.showToast(getApplicationContext(),"重置密码成功");
                                    setResult(2000);
                                    finish();
                                }else{
                                    UIHelper.hideProgress();
                                    UIHelper.showToast(getApplicationContext(),model.getMessage());
                                }
                            }else{
                                UIHelper.hideProgress();
                                UIHelper.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            UIHelper.hideProgress();
                            UIHelper.showToast(getApplicationContext(),"数据异常");
                        }
                    }else{
                        UIHelper.hideProgress();
                        UIHelper.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getApplicationContext(),"网络异常,请稍后再试");
                }
            });
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sending the back key through the return button keeps one exit path, so result 2001
            // is set here too.
            returnBtn.performClick();
            return true;
        }
        //屏蔽对焦键和拍照键
        if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
