/*
 * Loads a question list for the baby ID passed in the "data" extra and shows it with a header and
 * footer that stay hidden until a response succeeds; PingguAdapter collects the answers. The
 * footer's submit button calls submitDaan, which posts only when every question has an answer and
 * finishes with result 2000 on success. When no questions come back, a dialog shows the server's
 * TestWord and closes the screen.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.PingguAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class PingguActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;

    private PingguAdapter mAdapter;
    /**
     * Its length is the number of answers submitDaan requires; it stays empty when the server
     * returns no questions.
     */
    private JSONArray datas = new JSONArray();

    /**
     * Read from the "data" extra and sent as BabyID in both the load and the submit request.
     */
    private String babyId;
    private String titleStr;
    /**
     * Both views stay hidden until a load succeeds, so the submit button cannot be pressed before
     * questions arrive.
     */
    private View headerV;
    private View footerV;
    private boolean showError = true;


    @OnClick(R.id.title_return_btn)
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_pinggu);
        UIHelper.initSystemBar(this);
        titleStr = getIntent().getStringExtra("title");
        babyId = getIntent().getStringExtra("data");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void addHeaderView(ViewGroup viewGroup) {
        // The list is passed as parent with attachToRoot false, so layout params come from the
        // list while addHeaderView does the actual adding.
        headerV = getLayoutInflater().inflate(R.layout.activity_pinggu_header, viewGroup, false);
        headerV.setVisibility(View.GONE);
        listView.addHeaderView(headerV);
    }

    private void addFooterView(ViewGroup viewGroup) {
        footerV = getLayoutInflater().inflate(R.layout.activity_pinggu_footer, viewGroup, false);
        Button commit = (Button) ButterKnife.findById(footerV, R.id.pinggu_submit_btn);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDaan();
            }
        });
        footerV.setVisibility(View.GONE);
        listView.addFooterView(footerV);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(titleStr);
        addHeaderView(listView);
        addFooterView(listView);
        mAdapter = new PingguAdapter(this);
        listView.setAdapter(mAdapter);
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("BabyID", babyId);
        httpUtil.post(PingguActivity.this,
                getClass().getName(), Config.URL.POST_UTESTINFOBY_BABYID,
                params, new HttpResponseHandler() {
                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject model) {
                        JSONArray tmpData = ModelUtil.getArrayValue(model, "QuestionList");
                        showError = false;
                        showContent();
                        headerV.setVisibility(View.VISIBLE);
                        footerV.setVisibility(View.VISIBLE);
                        // A null or empty list leads to the dialog instead of the adapter.
                        if (tmpData != null && tmpData.length() > 0) {
                            datas = tmpData;
                            mAdapter.notifyDataSetChanged(datas);
                        } else {
                            showQianDaoDialog(ModelUtil.getStringValue(model, "TestWord"));
                        }
                    }
                }, showError);
    }

    /**
     * "知道了" finishes without setting a result, so the caller gets the default RESULT_CANCELED;
     * "咨询医生" finishes with result 2002.
     */
    private void showQianDaoDialog(String msg) {
        alertDialogUtil.showDialog("提示", msg,
                "知道了", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        PingguActivity.this.finish();
                    }
                }, "咨询医生", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        PingguActivity.this.setResult(2002);
                        PingguActivity.this.finish();
                    }
                });
    }

    private void submitDaan() {
        // Every question must have an entry in the adapter's answer map before anything is sent.
        if (mAdapter.getDaans().size() < datas.length()) {
            alertDialogUtil.showDialog("请完成所有答题");
        } else {
            try {
                progressUtil.showProgress(null, "提交中...", false);
                HttpParamModel params = new HttpParamModel();
                params.add("BabyID", babyId);
                JSONArray daans = new JSONArray();
                Map<String, String> daanList = mAdapter.getDaans();
                Iterator<String> iterators = daanList.keySet().iterator();
                // Builds a comma-separated option list with commas only between values: answers 1
                // and 4 give "1,4", in the map's iteration order.
                String opIds = "";
                while (iterators.hasNext()) {
                    String key = iterators.next();
                    String value = daanList.get(key);
                    JSONObject tmp = new JSONObject();
                    // JSONObject.put declares JSONException, which the catch below turns into a
                    // data-error dialog.
                    tmp.put("ProblemID", key);
                    tmp.put("OptionID", value);
                    daans.put(tmp);
                    if (iterators.hasNext()) {
                        opIds += value + ",";
                    } else {
                        opIds += value;
                    }
                }
                params.add("Options", opIds);
                params.add("AnswerJson", daans.toString());
                httpUtil.post(PingguActivity.this,
                        getClass().getName(), Config.URL.POST_USAVE_TEST,
                        params, new HttpResponseHandler() {
                            @Override
                            public void startSuccess(int code) {
                                // Hides the "提交中..." progress shown before the request.
                                progressUtil.hideProgress();
                            }

                            @Override
                            public void onSuccess(JSONObject model) {
                                Intent intent = new Intent();
                                intent.putExtra("data", model.toString());
                                // The caller receives result 2000 and the whole response JSON as a
                                // string under "data".
                                PingguActivity.this.setResult(2000, intent);
                                PingguActivity.this.finish();
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                alertDialogUtil.showDialog("数据异常，请稍后");
            }
        }
    }

    /**
     * Back goes through returnBtn's click handler, so it finishes like the title button; focus and
     * camera keys are swallowed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Reloads the question list with the progress shown.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
