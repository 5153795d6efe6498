/*
 * Shows the user's parenting-advisor membership and lets them go on to payment. onCreate binds the
 * views, builds the user from stored info and the login flag, and sets the title. It then shows a
 * progress dialog and posts the user id to the member endpoint. A successful response is parsed
 * into model, and initData uses its state to choose which content blocks are visible, filling in
 * the dates and remaining days for state 3. The submit button opens GuwenZhifuActivity, and the
 * return button or back key closes this screen.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunGuwenViewModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 类描述：育儿顾问
 */
public class GuwenActivity  extends BaseActivity {
    /**返回*/
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    /**标题*/
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**content*/
    @BindView(R.id.guwen_content1_layout)
    LinearLayout content1;
    /**
     * Shown only when the state is 1.
     */
    @BindView(R.id.zixun_guwen_one_msg_layout)
    RelativeLayout oneMsgLayout;
    @BindView(R.id.guwen_content2_layout)
    LinearLayout content2;
    @BindView(R.id.guwen_content3_layout)
    LinearLayout content3;
    @BindView(R.id.guwen_content4_layout)
    LinearLayout content4;

    /**开通日期*/
    @BindView(R.id.guwen_start_date_txt)
    TextView startTxt;
    /**
     * The start date, end date and day count are filled only when the state is 3.
     */
    @BindView(R.id.guwen_end_date_txt)
    TextView endTxt;
    @BindView(R.id.guwen_count_date_txt)
    TextView countTxt;

    /**USER*/
    private User user;
    /**模型*/
    private ZixunGuwenViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guwen);
        // Keeps the binding handle in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // Combines the stored user info with the login flag; getDatas reads the user id from it.
        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        initUi();
        UIHelper.showProgress(this,null,"努力加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn, R.id.guwen_submit_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                finish();
                break;
            // This screen is not finished here, so it is still there when the user comes back from
            // payment.
            case R.id.guwen_submit_btn:
                Intent zhifu = new Intent();
                zhifu.setClass(this,GuwenZhifuActivity.class);
                startActivity(zhifu);
                break;
        }
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yuerguwen);
    }

    /** 按会员状态切换显示的布局 */
    private void initData(){
        // States 1 and 2 show blocks 1 and 2, and only state 1 adds the one-message row. State 3
        // shows block 4 and state 4 shows block 3. Any other state changes no visibility.
        switch (model.getState()){
            case 1:
                content1.setVisibility(View.VISIBLE);
                content2.setVisibility(View.VISIBLE);
                oneMsgLayout.setVisibility(View.VISIBLE);
                content3.setVisibility(View.GONE);
                content4.setVisibility(View.GONE);
                break;
            case 2:
                content1.setVisibility(View.VISIBLE);
                content2.setVisibility(View.VISIBLE);
                oneMsgLayout.setVisibility(View.GONE);
                content3.setVisibility(View.GONE);
                content4.setVisibility(View.GONE);
                break;
            case 3:
                content1.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                oneMsgLayout.setVisibility(View.GONE);
                content3.setVisibility(View.GONE);
                content4.setVisibility(View.VISIBLE);

                // Each time is multiplied by 1000 before formatting, so 1500 becomes 1,500,000. A
                // null time falls back to 0.
                startTxt.setText(DateUtil.getDate(model.getMemberSTime()==null?0l:model.getMemberSTime()*1000));
                endTxt.setText(DateUtil.getDate(model.getMemberETime()==null?0l:model.getMemberETime()*1000));
                // Appending "" turns the day count into text, so setText shows the number instead
                // of treating it as a string resource id. A null count shows "0".
                countTxt.setText((model.getSurplusDay()==null?0:model.getSurplusDay())+"");
                break;
            case 4:
                content1.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                oneMsgLayout.setVisibility(View.GONE);
                content3.setVisibility(View.VISIBLE);
                content4.setVisibility(View.GONE);
                break;
        }
    }

    private void getDatas(){
        RequestParams params = new RequestParams();
        // Only the user id is sent, with no token.
        params.put("UserID", user.getUserId());
        LogUtil.i("params", "data=" + params.toString());
        LogUtil.i("params","url="+"https://app.example/api/Consultation/PostMember");
        httpUtil.post("https://app.example/api/Consultation/PostMember", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.i("result", "result=" + responseString);
                UIHelper.hideProgress();
                //判断是否合法Json
                boolean isVaild = GsonUtil.isValidJson(responseString);
                if (isVaild) {
                    try {
                        // Parses a single object, not a list; a parse error falls to the catch
                        // block and shows the data-error toast.
                        ZixunGuwenViewModel result = GsonUtil.getParserData(responseString,ZixunGuwenViewModel.class);
                        if (result != null) {
                            model = result;
                            initData();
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button, which just finishes the screen. The focus and
        // camera keys are swallowed, and all other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
