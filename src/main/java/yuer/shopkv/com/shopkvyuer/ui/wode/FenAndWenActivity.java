/*
 * Shows a list of consultation messages of one of two kinds and sends each tapped item to a chat,
 * a history screen or a detail screen. The kind is picked once in onCreate from the "Type" intent
 * extra. onCreate sets up the views and then calls getDatas, which posts to the URL for that kind.
 * On success it replaces datas and picDomain and hands both to the adapter. Screens started for
 * requests 1079, 1082 and 1088 cause a reload when they return code 2000, the same code this
 * screen returns when it is closed by its return button or the back key.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ImXiaoxiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 分答或者问答
 */
public class FenAndWenActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;

    /**
     * Starts as an empty array, so the length checks in the click handler work before the first
     * response arrives; each successful load replaces it rather than appending to it.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Passed as the last argument of every post; true until the first successful load, then false
     * for every later reload.
     */
    private boolean showError = true;
    /**
     * Prefix joined directly, with no separator, to the relative picture paths from the same
     * response when avatar addresses are built; null until the first success.
     */
    private String picDomain;
    private ImXiaoxiAdapter adapter;
    /**
     * Read once in onCreate; it then selects the URL, the JSON array key, the title texts and the
     * click behaviour everywhere below.
     */
    private int type;// 1图文 其他为分答

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_fenandwen);
        UIHelper.initSystemBar(this);// 初始化 沉浸式状态栏
        // A missing extra falls back to 1, the picture-text kind.
        this.type = getIntent().getIntExtra("Type", 1);

        this.initUi();

        // The progress shown here is hidden again in startSuccess of the request's handler.
        this.progressUtil.showProgress(null, "加载中...", true);
        this.getDatas();
    }

    /**
     * Posts an empty parameter model. Type 1 pairs the picture-text URL with the "PictureTextList"
     * key, and any other value pairs the attend-list URL with "MessageAttendList", so a URL and
     * its key must be changed together.
     */
    private void getDatas() {
        String url;
        if (this.type == 1) {
            url = Config.URL.POST_MESSAGE_PICTEXT;
        } else {
            url = Config.URL.POST_MESSAGE_ATTENDLIST;
        }
        HttpParamModel paramModel = new HttpParamModel();
        this.httpUtil.post(this, getClass().getName(), url, paramModel, new HttpResponseHandler() {

            @Override
            public void startSuccess(int state) {
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject data) {
                showError = false;// 请求成功后不再显示错误页面
                showContent();
                if (type == 1) {
                    datas = ModelUtil.getArrayValue(data, "PictureTextList");
                } else {
                    datas = ModelUtil.getArrayValue(data, "MessageAttendList");
                }
                picDomain = ModelUtil.getStringValue(data, "PicDomain");

                // An empty array shows noDataTxt in place of the list, e.g. a response with an
                // empty "MessageAttendList" hides listView.
                if (datas.length() > 0) {
                    noDataTxt.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                // Pushes the new array, picDomain and type to the adapter; without this the list
                // keeps showing the previous rows.
                notifyDataSetChanged();
            }

            @Override
            public void onError() {

                showError();
            }

        }, this.showError);
    }

    /**
     * Inherited reload entry point; unlike the reload in onActivityResult, it shows the progress
     * dialog first.
     */
    @Override
    protected void refresh() {
        this.progressUtil.showProgress(null, "加载中...", true);
        this.getDatas();
    }

    private void initUi() {

        returnBtn.setVisibility(View.VISIBLE);

        if (type == 1) {
            titleTxt.setText("图文咨询消息");
            noDataTxt.setText("( >﹏<。) \n暂无图文咨询消息");
        } else {
            titleTxt.setText("医生答咨询消息");
            noDataTxt.setText("( >﹏<。) \n暂无医生答咨询消息");
        }

        this.adapter = new ImXiaoxiAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so those are subtracted to get an index
                // into datas; the check below drops taps on headers or footers, whose index falls
                // outside 0 to length-1.
                int pos = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && pos >= 0 && pos < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, pos);

                    if (type == 1) {
                        // For picture-text items, OrderState 1 opens a live chat with the doctor;
                        // any other state opens the history screen under request 1088.
                        if (ModelUtil.getIntValue(model, "OrderState") == 1) {
                            Statistics("App_消息中心", "click", "button", "消息中心_图文聊天","", null);
                            // Avatar addresses are picDomain followed directly by the item's
                            // relative path, so a prefix ending in "/" plus "a.jpg" yields the
                            // prefix with "a.jpg" appended.
                            startIm(ModelUtil.getStringValue(model, "OpenIMDoctorID"), ModelUtil.getStringValue(model, "Name"), picDomain + ModelUtil.getStringValue(model, "DoctorHeadPic"), picDomain + ModelUtil.getStringValue(model, "HeadPic"));
                        } else {
                            Statistics("App_消息中心", "click", "button", "消息中心_图文历史","", null);
                            Intent intent = new Intent();
                            intent.setClass(FenAndWenActivity.this, TuwenLishiDetailActivity.class);
                            intent.putExtra("title", ModelUtil.getStringValue(model, "Name"));
                            intent.putExtra("doctorid", ModelUtil.getStringValue(model, "OpenIMDoctorID"));
                            startActivityForResult(intent, 1088);
                        }
                    } else {
                        // Any type other than 1 opens the detail screen keyed by the item's
                        // ProblemId, under request 1082.
                        Intent intent = new Intent();
                        intent.setClass(FenAndWenActivity.this, FendaDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(model, "ProblemId"));
                        startActivityForResult(intent, 1082);
                    }
                }
            }
        });
    }

    @OnClick(R.id.title_return_btn)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:

                // Result code 2000 is the value that onActivityResult here treats as a reload
                // signal from child screens; setResult comes before finish so the caller receives
                // it.
                setResult(2000);
                this.finish();
                break;
            default:
                break;
        }
    }

    private void notifyDataSetChanged() {
        this.adapter.notifyDataSetChanged(this.datas, this.picDomain, this.type);
    }

    /**
     * 开始聊天
     *
     * @param userId    聊天对方ID
     * @param name      聊天对方标题
     * @param doctorPic 医生头像
     * @param userPic   用户头像
     */
    private void startIm(final String userId, final String name, final String doctorPic, final String userPic) {// 开始聊天

        // The chat screen is started only from the login's success callback, so it opens after the
        // IM login has completed.
        this.loginIm(new ImResponseHandler() {

            @Override
            public void onSuccess() {
                Intent intent = new Intent(FenAndWenActivity.this, ChatActivity.class);
                intent.putExtra("identify", userId);
                // C2C marks a one-to-one conversation with userId as the other party.
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", name);
                intent.putExtra("doctorPic", doctorPic);
                intent.putExtra("userPic", userPic);
                startActivityForResult(intent, 1079);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断是那个Activity回传过来的数据
        switch (requestCode) {
            case 1079:
            case 1082:
            case 1088:
                switch (resultCode) {
                    case 2000:

                        // Reloads without showing the progress dialog, unlike refresh.
                        this.getDatas();
                        if (data != null) {
                            // A non-empty "data" string from the returning screen is shown in a
                            // dialog while the reload runs.
                            String msg = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(msg)) {
                                this.alertDialogUtil.showDialog(msg);
                            }
                        }

                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        // super runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isOver = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button, so it also sets result 2000 and finishes; the
            // key is then reported as handled.
            this.returnBtn.performClick();// 模拟点击返回按钮
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Focus and camera keys are consumed and do nothing on this screen.
            isOver = true;
        } else {
            isOver = super.onKeyDown(keyCode, event);
        }
        return isOver;
    }

}
