/*
 * Redeems an invitation code. The submit button reads the text field and rejects empty input with
 * a toast; otherwise it posts the user id, the code and the token while a progress dialog is
 * shown. On success, a response code of 1 shows a success toast, sets result code 2000 for the
 * launching activity and finishes. Any other code shows the server's message and keeps the screen
 * open. Invalid JSON, a null parse, a parse exception and a network failure each produce their own
 * toast, and both callbacks hide the progress dialog first.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YaoqingmaDuiquActivity extends BaseFragmentActivity{
    @BindView(R.id.title_return_btn)  ImageButton returnBtn;
    @BindView(R.id.title_txt)         TextView titleTxt;
    /**
     * The text field that is read on every submit.
     */
    @BindView(R.id.yaoqingmaduiqu_edit)   EditText yaoqingmaEdit;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqingmaduiqu);
        // Binding must precede initUi, which uses the bound title views.
        unbinder = ButterKnife.bind(this);
        user= new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        initUi();
        // initData has an empty body, so nothing is loaded when the screen opens.
        initData();
    }
    /**
     * Both buttons share one handler, which dispatches on the view id.
     */
    @OnClick({R.id.title_return_btn,R.id.yaoqingmaduiqu_submit_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.yaoqingmaduiqu_submit_btn:
                commitData();
                break;
        }
    }
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("邀请码兑取");
    }
    private void initData(){

    }
    private void commitData(){
        // The text is taken as typed: only zero-length input is rejected, and whitespace is sent
        // unchanged.
        String yaoqingma=yaoqingmaEdit.getText().toString();
        // Empty input shows a toast and sends no request.
        if(TextUtils.isEmpty(yaoqingma)){
            UIHelper.showToast(this,"请输入邀请码");
        }
        else {
            RequestParams params = new RequestParams();
            params.put("UserID", user.getUserId());
            params.put("InvitationCode", yaoqingma);
            params.put("Token", user.getToken());
            // TokenType is "1" here, while the invitation list request sends "2".
            params.put("TokenType", "1");
            params.put("ID", user.getUserId());
            //调试
            LogUtil.i("params","url="+"https://www.api-host.example/api/My/PostICodeExchange");
            // The progress dialog is shown only after validation, so empty input never opens it.
            UIHelper.showProgress(this, null, "提交中...");
            httpUtil.post("https://www.api-host.example/api/My/PostICodeExchange", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result", "result=" + response);
                    UIHelper.hideProgress();
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        try {
                            ResultModel result = GsonUtil.getParserData(response, ResultModel.class);
                            if (result != null) {
                                // Only code 1 counts as success; for example, code 0 shows
                                // result.getMessage() and leaves the screen open so the user can
                                // retry.
                                if (result.getCode() == 1) {
                                    UIHelper.showToast(getApplicationContext(), "领取成功");
                                    // The result is set before finish so that a caller using
                                    // startActivityForResult receives 2000.
                                    setResult(2000);
                                    finish();
                                }
                                else {
                                    UIHelper.showToast(getApplicationContext(), result.getMessage());
                                }
                            }
                            else {
                                UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            UIHelper.showToast(getApplicationContext(), "数据异常");
                        }
                    }
                    else {
                        UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Transport failures come here, whatever the status code.
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button's click, so it follows the same finish path.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
