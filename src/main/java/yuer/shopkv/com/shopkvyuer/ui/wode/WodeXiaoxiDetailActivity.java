/*
 * Displays one message, whose ID arrives in the "id" intent extra from the message list. onCreate
 * reads the user and ID, hides the content behind a progress dialog and sends one POST with the
 * user's token and that ID. A non-null parsed WodeXiaoxiDetailModel is stored and then shown in
 * the title, time and content views. Leaving by the title button or the back key sets result code
 * 2000 before finishing.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeXiaoxiDetailModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 消息详情页面
 */
public class WodeXiaoxiDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.xiaoxi_detail_main_scroll)
    ScrollView mainScroll;

    @BindView(R.id.xiaoxi_detail_title_txt)
    TextView titleTxt1;

    @BindView(R.id.xiaoxi_detail_zuozhe_txt)
    TextView zuozheTxt;

    @BindView(R.id.xiaoxi_detail_content_txt)
    TextView contentTxt;

    /**
     * The message ID sent as PushMesID; it is null if the caller supplied no "id" extra.
     */
    private String id;

    private User user;          //用户信息

    private WodeXiaoxiDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodexiaoxi_detail);
        unbinder = ButterKnife.bind(this);
        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        id = getIntent().getStringExtra("id");
        initUi();
        // The content is revealed only on a successful HTTP response; after a network failure it
        // stays hidden and only a toast appears.
        mainScroll.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // This result code goes to the list screen's onActivityResult under request 1013.
                // The back key reaches it too through performClick.
                setResult(2000);
                finish();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {

        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wodexiaoxi);


    }

    /**
     * 初始化数据
     */
    private void initData() {
        titleTxt1.setText(model.getTitle());
        // A null creation time falls back to 0. Otherwise it is multiplied by the long literal
        // 1000l, so 1500 becomes 1500000 and the product is computed as a long, not an int, before
        // DateUtil.getDate5 formats it.
        zuozheTxt.setText("发送时间:" + DateUtil.getDate5(model.getCreated() == null ? 0 : model.getCreated() * 1000l));
        contentTxt.setText(model.getContent());
    }

    /**
     * 获取消息详情
     */
    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        params.put("PushMesID", id);
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.app-service.example/api/My/PostChangeState");
        httpUtil.post("https://www.app-service.example/api/My/PostChangeState", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String result) {
                LogUtil.i("result", "result=" + result);
                UIHelper.hideProgress();
                mainScroll.setVisibility(View.VISIBLE);
                boolean isVaild = GsonUtil.isValidJson(result);
                if (isVaild) {
                    try {
                        // The whole response body is parsed as the detail model. model is assigned
                        // only when parsing yields a non-null object, because initData
                        // dereferences it.
                        WodeXiaoxiDetailModel models = GsonUtil.getParserData(result, WodeXiaoxiDetailModel.class);
                        if (models != null) {
                            model = models;
                            initData();
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is routed through the return button so it also sets result 2000; focus and
                // camera keys are swallowed.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
