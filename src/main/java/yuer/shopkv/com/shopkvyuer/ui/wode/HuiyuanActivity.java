/*
 * Shows the member centre screen, a ListView whose header holds the user's profile, current level
 * and a code-exchange box, with member options as the rows. onCreate shows a progress dialog and
 * calls getDatas, which posts to POST_UVIPCENTER. On success it stores picDomain, danwei,
 * userData, levelData and the VipList array, then hands the list to HuiyuanListAdapter and fills
 * the header through initData. The exchange button posts the code to POST_UVIPCOUPONEXCH. A row
 * button opens HuiyuanGoumaiActivity with request 1042. Both routes end by finishing with result
 * 2000 and pass the intent back to the caller. While levelData has a non-zero ID, both routes only
 * show a dialog.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.HuiyuanListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class HuiyuanActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private HuiyuanListAdapter mAdapter;
    /**
     * Starts as an empty array so the adapter has data before the first response arrives.
     */
    private JSONArray datas = new JSONArray();
    private String picDomain;
    private String danwei;
    private JSONObject userData = new JSONObject();
    private JSONObject levelData = new JSONObject();

    private ImageView userImg;
    private TextView nameTxt;
    private ImageView levelIcon;
    private TextView typeTxt;
    private TextView timeTxt;

    private View huiyuanDetailLine;
    private TextView huiyuanDetailTxt;

    private EditText codeEdit;

    /**
     * Passed as the last argument to httpUtil.post. It is true until the first load succeeds, so
     * every reload after that passes false.
     */
    private boolean showError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_huiyuan);
        UIHelper.initSystemBar(this);
        initUi();
        // The progress dialog is cancelled in startSuccess of the request that getDatas sends.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("会员中心");
        // The list stays hidden until initData finds a non-null userData.
        listView.setVisibility(View.GONE);
        // The header is added before setAdapter because ListView on API levels below 19 rejects
        // addHeaderView after an adapter is set.
        addHeaderView(listView);
        mAdapter = new HuiyuanListAdapter(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast assumes the adapter tags the clicked view with that row's JSONObject.
                JSONObject data = (JSONObject) v.getTag();
                goumaiClick(data);
            }
        });
        listView.setAdapter(mAdapter);
    }

    private void addHeaderView(ViewGroup root) {
        // Inflating with the list as parent but not attaching gives the header the right layout
        // params. addHeaderView then attaches it.
        View header = getLayoutInflater().inflate(R.layout.activity_huiyuan_header, root, false);
        userImg = (ImageView) ButterKnife.findById(header, R.id.user_img);
        nameTxt = (TextView) ButterKnife.findById(header, R.id.user_name_txt);
        levelIcon = (ImageView) ButterKnife.findById(header, R.id.user_level);
        typeTxt = (TextView) ButterKnife.findById(header, R.id.user_type_txt);
        timeTxt = (TextView) ButterKnife.findById(header, R.id.user_time_txt);

        huiyuanDetailLine = ButterKnife.findById(header, R.id.huiyuan_detail_line);
        huiyuanDetailTxt = (TextView) ButterKnife.findById(header, R.id.huiyuan_detail_txt);

        codeEdit = (EditText) ButterKnife.findById(header, R.id.edit);
        Button duihuanBtn = (Button) ButterKnife.findById(header, R.id.duihuan_btn);
        duihuanBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A user whose level has a non-zero ID already has a membership, so they get a
                // dialog and no request is sent.
                if (levelData != null && ModelUtil.getIntValue(levelData, "ID") != 0) {
                    alertDialogUtil
                            .showDialog("亲，你已经是" + ModelUtil.getStringValue(levelData, "Title") + "会员了。\n升级会员功能正在奋力开发中......");
                } else {
                    String code = codeEdit.getText().toString();
                    // An empty code only shows a prompt and sends nothing.
                    if (TextUtils.isEmpty(code)) {
                        alertDialogUtil.showDialog("请输入兑换码");
                    } else {
                        duihuanClick(code);
                    }
                }
            }
        });
        listView.addHeaderView(header);
    }

    private void duihuanClick(String code) {
        progressUtil.showProgress(null, "兑换中...", false);
        // Closes the keyboard so the progress dialog and the result are not hidden behind it.
        UIHelper.hideSoftInputMethod(this, codeEdit.getApplicationWindowToken());
        HttpParamModel param = new HttpParamModel();
        param.add("Pwd", code);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UVIPCOUPONEXCH, param, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject result) {
                Intent it = new Intent();
                it.putExtra("message", ModelUtil.getStringValue(result, "ResultMessage"));
                // Result 2000 carries the server's ResultMessage back to the activity that started
                // this screen, under the key "message".
                setResult(2000, it);
                finish();
            }

            @Override
            public void startSuccess(int total) {
                progressUtil.hideProgress();
            }
        });
    }

    private void getDatas() {
        HttpParamModel param = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UVIPCENTER, param, new HttpResponseHandler() {

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Set before the fields are read, so any reload after a successful load sends
                // false as the flag.
                showError = false;
                showContent();
                picDomain = ModelUtil.getStringValue(result, "PicDomain");
                danwei = ModelUtil.getStringValue(result, "Danwei");
                userData = ModelUtil.getModel(result, "UserShortInfo");
                levelData = ModelUtil.getModel(result, "Vipinfo");
                JSONArray list = ModelUtil.getArrayValue(result, "VipList");
                // If VipList is missing, the earlier datas stay and the adapter is not refreshed.
                // The header is still rebuilt by initData.
                if (list != null) {
                    datas = list;
                    mAdapter.notifyDataSetChanged(datas, picDomain, danwei);
                }
                initData();
            }

            @Override
            public void startSuccess(int total) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Fills the header from userData and levelData. Example: levelData {ID: 0, Title: "",
     * ExpiredDate: ""} hides the detail row, sets the member_inc03 icon and the default type and
     * time texts. levelData {ID: 3, Remark: ""} sets the member_inc01 icon, shows Title and
     * ExpiredDate as they are, and hides the detail row.
     */
    private void initData() {
        // A null userData leaves the header untouched and the list hidden.
        if (userData != null) {
            listView.setVisibility(View.VISIBLE);
            // The detail row shows only for a level with a non-zero ID and a non-empty Remark. In
            // every other case it is hidden.
            if (levelData != null && ModelUtil.getIntValue(levelData, "ID") != 0) {
                if (TextUtils.isEmpty(ModelUtil.getStringValue(levelData, "Remark"))) {
                    huiyuanDetailLine.setVisibility(View.GONE);
                    huiyuanDetailTxt.setVisibility(View.GONE);
                } else {
                    huiyuanDetailLine.setVisibility(View.VISIBLE);
                    huiyuanDetailTxt.setVisibility(View.VISIBLE);
                    huiyuanDetailTxt.setText(ModelUtil.getStringValue(levelData, "Remark"));
                }
            } else {
                huiyuanDetailLine.setVisibility(View.GONE);
                huiyuanDetailTxt.setVisibility(View.GONE);
                huiyuanDetailTxt.setText("");
            }
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(userData, "Avatar"), userImg);
            nameTxt.setText(ModelUtil.getStringValue(userData, "Name"));
            // A missing level object gets the same default icon and texts as an empty level with
            // ID 0.
            if (levelData == null) {
                levelIcon.setImageResource(R.drawable.member_inc03);
                typeTxt.setText("类型：普通会员");
                timeTxt.setText("限期：不限");
            } else {
                String title = ModelUtil.getStringValue(levelData, "Title");
                String time = ModelUtil.getStringValue(levelData, "ExpiredDate");
                // With ID 0, each empty Title or ExpiredDate falls back to its default text on its
                // own.
                if (ModelUtil.getIntValue(levelData, "ID") == 0) {
                    levelIcon.setImageResource(R.drawable.member_inc03);
                    if (TextUtils.isEmpty(title)) {
                        typeTxt.setText("类型：普通会员");
                    } else {
                        typeTxt.setText(String.format("类型：%s", title));
                    }
                    if (TextUtils.isEmpty(time)) {
                        timeTxt.setText("限期：不限");
                    } else {
                        timeTxt.setText(String.format("限期：%s", time));
                    }
                } else {
                    // A non-zero ID formats Title and ExpiredDate with no empty check, so an empty
                    // value leaves only the prefix.
                    levelIcon.setImageResource(R.drawable.member_inc01);
                    typeTxt.setText(String.format("类型：%s", title));
                    timeTxt.setText(String.format("限期：%s", time));
                }

            }

        }

    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @OnClick({ R.id.title_return_btn })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through returnBtn.performClick, so it takes the same onclick path as the title
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 1042 is the request code used by goumaiClick. A 2000 result from the purchase screen
            // is passed up unchanged with its intent, and this screen closes.
            case 1042:
                switch (resultCode) {
                    case 2000:
                        setResult(2000, data);
                        finish();
                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goumaiClick(JSONObject data) {
        // Same membership check as the exchange button, so a user with a level gets the dialog
        // instead of the purchase screen.
        if (levelData != null && ModelUtil.getIntValue(levelData, "ID") != 0) {
            alertDialogUtil.showDialog("亲，你已经是" + ModelUtil.getStringValue(levelData, "Title") + "会员了。\n升级会员功能正在奋力开发中......");
        } else if (ClickUtil.isFastClick()) {
            Intent it = new Intent();
            it.setClass(HuiyuanActivity.this, HuiyuanGoumaiActivity.class);
            // The row's VipID is sent as a string extra named "id".
            it.putExtra("id", ModelUtil.getStringValue(data, "VipID"));
            HuiyuanActivity.this.startActivityForResult(it, 1042);
        }
    }
}
