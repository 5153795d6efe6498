/*
 * Shows one doctor's profile, chosen by the "id" extra, and starts payment for that doctor.
 * onCreate reads the stored user and the id, sets the header, and shows a progress dialog with the
 * scroll view hidden. It then posts the request in getDatas. On success the response is parsed
 * into model, and initData fills the text fields, the avatar and a two-row detail list; on failure
 * only a toast appears. The pay button opens the payment activity with request code 1018, and a
 * 2000 result from it is passed on to this screen's caller before the screen closes.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.content.Intent;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunYishengDetailContentModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunZhuanjiaDetailModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

public class ZhuanjiaDetailActivity extends BaseActivity {
    @InjectView(R.id.title_return_btn)
    ImageButton returnBtn;
    @InjectView(R.id.title_txt)
    TextView titleTxt;
    @InjectView(R.id.zhuanjia_content_layout)
    LinearLayout contentLayout;
    @InjectView(R.id.zhuanjia_detail_scroll)
    ScrollView mainScroll;
    @InjectView(R.id.zhuanjia_detail_name)
    TextView nameTxt;
    @InjectView(R.id.zhuanjia_detail_zhicheng)
    TextView zhichengTxt;
    @InjectView(R.id.zhuanjia_detail_yiyuan)
    TextView yiyuanTxt;
    @InjectView(R.id.zhuanjia_detail_jiage)
    TextView jiageTxt;
    @InjectView(R.id.zhuanjia_detail_danwei)
    TextView danweiTxt;
    @InjectView(R.id.zhuanjia_detail_user_img)
    ImageView userImg;

    /**
     * Read from stored preferences in onCreate. getDatas reads its token and user id, so it must
     * be non-null by then.
     */
    private User user = null;
    private String id = "";
    /**
     * Rebuilt on each initData call. It is cleared first so a repeat load does not add duplicate
     * rows.
     */
    private List<ZixunYishengDetailContentModel> datas = new ArrayList<>();
    private ZixunZhuanjiaDetailModel model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjia_detail);
        ButterKnife.inject(this);
        user = SPUtils.getUserInfo(this);
        id = this.getIntent().getStringExtra("id");
        initUi();
        // The progress dialog stays up until one of the request callbacks calls hideProgress.
        UIHelper.showProgress(this, null, "努力加载中...");
        mainScroll.setVisibility(View.GONE);
        getDatas();
    }

    @OnClick({R.id.title_return_btn, R.id.zhuanjia_detail_zhifu_btn,})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.zhuanjia_detail_zhifu_btn:{
                // Passes the same doctor id on. The 1018 request code is what onActivityResult
                // matches.
                Intent zhifu = new Intent();
                zhifu.setClass(this, WXPayEntryActivity.class);
                zhifu.putExtra("id", id);
                startActivityForResult(zhifu, 1018);
            }
            break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yuerzhuanjia);
    }

    /**
     * Needs model to be set. It is called only from onSuccess, after a non-null parse.
     */
    private void initData() {
        nameTxt.setText(model.getName());
        zhichengTxt.setText(model.getTitle());
        yiyuanTxt.setText(model.getInoffice());
        // The price is shown after a currency sign, joined as text with no formatting.
        jiageTxt.setText("￥" + model.getPrice());
        danweiTxt.setText(model.getDanwei());

        // A null or empty head picture URL clears the image. Otherwise an asynchronous loader
        // fetches the picture into userImg.
        if (TextUtils.isEmpty(model.getHeadPic())) {
            userImg.setImageBitmap(null);
        } else {
            new ThreadImageLoader(this, userImg, model.getHeadPic()).execute();
        }

        datas.clear();
        datas.add(new ZixunYishengDetailContentModel("所在科室", model.getDepartment()));
        datas.add(new ZixunYishengDetailContentModel("擅长领域", model.getGoodField()));
        contentLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ZixunYishengDetailContentModel temp = datas.get(i);
            // Inflated with a null parent, so the item root's layout parameters are not resolved
            // against contentLayout.
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_detail_item, null);
            // This local titleTxt hides the header field of the same name inside the loop.
            TextView titleTxt = (TextView) view.findViewById(R.id.zhuanjia_detail_item_title_txt);
            TextView contentTxt = (TextView) view.findViewById(R.id.zhuanjia_detail_item_content_txt);
            titleTxt.setText(temp.getClassify());
            contentTxt.setText(temp.getDetailed());
            contentLayout.addView(view);
        }

    }

    /**
     * Posts the doctor id, the token, token type "1" and the user id. The result arrives in the
     * handler's callbacks.
     */
    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("DoctorID", id);
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "data=DoctorID=" + id);
        LogUtil.i("params", "url=https://www.clinic-pay.example/api/Order/PostDoctorDetail");
        httpUtil.post("https://www.clinic-pay.example/api/Order/PostDoctorDetail", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String temp) {
                LogUtil.i("result", "result=" + temp);
                UIHelper.hideProgress();
                // The scroll view is shown as soon as any success response arrives, even if
                // parsing then fails. In that case the fields stay empty and a toast appears.
                mainScroll.setVisibility(View.VISIBLE);
                // Invalid JSON and a null parse both show the server error toast. An exception
                // thrown while parsing or in initData shows the data error toast instead.
                boolean isVaild = GsonUtil.isValidJson(temp);
                if (isVaild) {
                    try {
                        ZixunZhuanjiaDetailModel result = GsonUtil.getParserData(temp, ZixunZhuanjiaDetailModel.class);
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

            // On failure the scroll view stays hidden, so only the header remains on screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, String arg2, Throwable arg3) {
                arg3.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 2000 for request 1018 is handled: it is passed on to the caller and this
        // screen closes. Any other result leaves the detail screen open.
        switch (requestCode) {
            case 1018:
                switch (resultCode) {
                    case 2000:
                        setResult(2000);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back goes through the return button, which finishes without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
