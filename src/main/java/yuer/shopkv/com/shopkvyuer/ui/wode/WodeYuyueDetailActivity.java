/*
 * Shows the details of one booked consultation, identified by the "OrderID" intent extra. onCreate
 * builds the User from saved preferences, sets up the title bar, hides the scroll view behind a
 * progress dialog and calls getDatas. getDatas posts the order ID with the user's token and ID. On
 * a valid JSON reply it stores the parsed model, and initData fills the header views and rebuilds
 * the label/value rows. The back key and the title return button both end in finish().
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeYuyueDetailModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunYishengDetailContentModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class WodeYuyueDetailActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.wodeyuyue_detail_content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.wodeyuyue_detail_mainscroll)
    ScrollView mainScroll;
    @BindView(R.id.wodeyuyue_detail_img)
    ImageView userImg;
    @BindView(R.id.wodeyuyue_detail_name)
    TextView nameTxt;
    @BindView(R.id.wodeyuyue_detail_zhicheng)
    TextView zhichengTxt;
    @BindView(R.id.wodeyuyue_detail_yiyuan)
    TextView yiyuanTxt;
    @BindView(R.id.wodeyuyue_detail_jiage)
    TextView jiageTxt;

    /**
     * Null until getDatas gets a parsed reply; initData reads it and assumes it is set.
     */
    private WodeYuyueDetailModel model;

    /**
     * Holds the label/value rows for the lower list. initData clears it before refilling, so a
     * second call does not duplicate rows.
     */
    private List<ZixunYishengDetailContentModel> datas = new ArrayList<>();
    /**
     * Read once in onCreate. If the extra is absent it stays null and is still put into the
     * request.
     */
    private String orderID;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodeyuyue_detail);
        unbinder = ButterKnife.bind(this);
        // Built before getDatas runs, because the request needs the token and user ID.
        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));

        orderID = getIntent().getStringExtra("OrderID");

        initUi();
        UIHelper.showProgress(this, null, "努力加载中...");
        // The content stays hidden until a reply arrives. onSuccess reveals it, but onFailure does
        // not, so a network error leaves only the title bar.
        mainScroll.setVisibility(View.GONE);
        getDatas();
    }

    @OnClick(R.id.title_return_btn)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:// 自定义返回Button
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wodeyuyuexiangqing);
    }

    private void initData() {
        // The head picture loads asynchronously through ThreadImageLoader, while the text fields
        // below are set at once.
        new ThreadImageLoader(WodeYuyueDetailActivity.this, userImg, model.getHeadPic()).execute();
        nameTxt.setText(model.getName());
        zhichengTxt.setText(model.getTitle());
        yiyuanTxt.setText(model.getInoffice());
        jiageTxt.setText("￥" + model.getPrice());
        datas.clear();
        // The start time arrives in seconds and is scaled to milliseconds with long arithmetic, so
        // 1500000000 becomes 1500000000000L without int overflow. A null time falls back to 0.
        datas.add(new ZixunYishengDetailContentModel("咨询时间", DateUtil.getDate6(model.getLdleSTime() == null ? 0L : model.getLdleSTime().longValue() * 1000L)));
        datas.add(new ZixunYishengDetailContentModel("接听电话", model.getPhone()));
        // Null or empty remarks show the placeholder "无" instead of a blank row.
        datas.add(new ZixunYishengDetailContentModel("备       注", TextUtils.isEmpty(model.getRemarks()) ? "无" : model.getRemarks()));
        // Old rows are removed first, so each call replaces the list rather than appending to it.
        contentLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ZixunYishengDetailContentModel temp = datas.get(i);
            View view = getLayoutInflater().inflate(R.layout.activity_wodeyuyue_detail_item, null);
            // This local titleTxt shadows the title-bar field of the same name inside the loop and
            // refers to the row's own label.
            TextView titleTxt = (TextView) view.findViewById(R.id.wodeyuyue_detail_item_title_txt);
            TextView contentTxt = (TextView) view.findViewById(R.id.wodeyuyue_detail_item_content_txt);
            titleTxt.setText(temp.getClassify());
            contentTxt.setText(temp.getDetailed());
            contentLayout.addView(view);
        }
    }

    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("OrderID", orderID);
        params.put("Token", user.getToken());
        // TokenType is always "1", and ID repeats the logged-in user's ID alongside the token.
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        // the token is left out of the log
        LogUtil.i("params", "data=OrderID=" + orderID);
        LogUtil.i("params", "url=https://www.babytime-app.example/api/My/PostAppodetail");

        httpUtil.post("https://www.babytime-app.example/api/My/PostAppodetail", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.i("result", "result=" + responseString);
                UIHelper.hideProgress();
                // The scroll view is made visible before parsing, so it shows even when the reply
                // later turns out invalid.
                mainScroll.setVisibility(View.VISIBLE);
                // A reply that is not valid JSON skips parsing and shows the server-error toast.
                boolean isVaild = GsonUtil.isValidJson(responseString);
                if (isVaild) {
                    try {
                        // Any exception thrown while parsing or filling the views is caught here
                        // and reported as a data error.
                        WodeYuyueDetailModel result = GsonUtil.getParserData(responseString, WodeYuyueDetailModel.class);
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
                // Hides the progress dialog and shows the network-error toast. The model and views
                // are left untouched.
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through returnBtn.performClick, so it follows the same path as the title
        // button and ends in finish(). Focus and camera keys are consumed with no action, and all
        // other keys go to the superclass.
        boolean onKeyDown;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 对返回按钮的处理
                returnBtn.performClick();
                onKeyDown = true;
                break;

            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                onKeyDown = true;
                break;

            default:
                onKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return onKeyDown;
    }
}
