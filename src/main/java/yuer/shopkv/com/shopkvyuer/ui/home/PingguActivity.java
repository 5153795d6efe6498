/*
 * Shows a list of questions fetched from the server, lets the user pick one option per question,
 * and posts the choices to get a result screen. onCreate binds views and calls getDatas, which
 * fills datas from the response and has initData build one row per question. Each option click
 * stores the chosen PingguItemModel in daan under the question's ProblemID. The submit button
 * calls submitDaan only once daan holds as many entries as datas, and a parsed reply opens
 * PingguJieguoActivity with request code 1005. A pull-down refresh reruns getDatas, which clears
 * datas and daan before refilling them, so earlier selections are dropped.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.PingguItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.PingguJieguoViewModel;
import yuer.shopkv.com.shopkvyuer.bean.home.PingguViewAllModel;
import yuer.shopkv.com.shopkvyuer.bean.home.PingguViewModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

/**
 * 测评页面
 */
public class PingguActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.inject in onCreate through the view injector; they are null before that
     * call.
     */
    @InjectView(R.id.title_return_btn)
    ImageButton returnBtn;
    @InjectView(R.id.title_txt)
    TextView titleTxt;
    @InjectView(R.id.pinggu_content_title_txt2)
    TextView titleTxt2;
    @InjectView(R.id.pinggu_content_layout)
    LinearLayout contentLayout;
    @InjectView(R.id.pinggu_pull_scrollview)
    PullToRefreshScrollView pullScrollview;

    /**
     * Read once in onCreate. Its id and token go into both requests, so getDatas and submitDaan
     * rely on it being set first.
     */
    private User user;
    /**
     * initData shows this as the subtitle. getDatas overwrites it with the age group from each
     * parsed response before initData runs.
     */
    private String title2 = "15-16个月婴儿发育测试";
    /**
     * Questions in server order. A row's index here is the tag on its option views and decides its
     * stripe color.
     */
    private List<PingguViewModel> datas = new ArrayList<PingguViewModel>();// 数据
    /**
     * Chosen option per question, keyed by ProblemID. Re-answering a question replaces its entry
     * instead of adding one, which keeps the size comparison with datas in onclick meaningful.
     */
    private Map<String, PingguItemModel> daan = new HashMap<String, PingguItemModel>();// 答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinggu);
        ButterKnife.inject(this);
        // Must be loaded before getDatas, which reads the user id and token.
        user = SPUtils.getUserInfo(this);
        initUi();
        UIHelper.showProgress(this, null, "努力加载中...");
        // The list stays hidden behind the progress dialog until getDatas's success handler makes
        // it visible.
        pullScrollview.setVisibility(View.GONE);
        getDatas();
    }

    /**
     * Handles both the title return button and the submit button. The injector routes both views
     * here, and onKeyDown reaches the return case through performClick.
     */
    @OnClick({R.id.title_return_btn, R.id.pinggu_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                this.finish();
                break;
            case R.id.pinggu_submit_btn:
                // Submission needs one entry in daan per question. With 5 questions and 4
                // answered, 5 != 4, so a toast is shown and nothing is sent.
                if (datas.size() != daan.size()) {
                    UIHelper.showToast(this, "请完成所有答题");
                } else {
                    UIHelper.showProgress(this, null, "努力提交中...");
                    submitDaan();
                }
                break;
        }
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yuerpinggu);
        // 下拉刷新
        pullScrollview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // Only a pull from the header side reloads. getDatas's callbacks then call
                        // onRefreshComplete to end the refresh indicator.
                        if (refreshView.isHeaderShown()) {
                            getDatas();
                        }
                    }
                });
    }

    /**
     * 请求数据
     */
    private void getDatas() {
        // submitDaan sends these same four parameters, with ID repeating the user id, alongside
        // its own Total field.
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.app-host.example/api/Home/PostProblem");
        httpUtil.post("https://www.app-host.example/api/Home/PostProblem", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                LogUtil.i("result", "result=" + s);
                UIHelper.hideProgress();
                // Both callbacks hide the progress dialog and end the pull refresh before looking
                // at the body, so the screen is unblocked whatever the response is.
                pullScrollview.setVisibility(View.VISIBLE);
                pullScrollview.onRefreshComplete();
                // The body is parsed only when GsonUtil reports it as JSON. Otherwise, or when
                // parsing gives null, a server error toast is shown and the current rows stay as
                // they are.
                boolean isVaild = GsonUtil.isValidJson(s);
                if (isVaild) {
                    try {
                        PingguViewAllModel model = (PingguViewAllModel) GsonUtil.getParserData(s, PingguViewAllModel.class);
                        if (model != null) {
                            title2 = model.getAgeGroup();
                            // datas and daan are cleared together so no selection from the old
                            // list carries over into the new one.
                            datas.clear();
                            daan.clear();
                            datas.addAll(model.getDatas());
                            initData();
                        } else {
                            UIHelper.showToast(PingguActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(PingguActivity.this.getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(PingguActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                pullScrollview.onRefreshComplete();
                UIHelper.showToast(PingguActivity.this.getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    /**
     * 加载数据填充
     */
    private void initData() {
        // Rebuilds every row from scratch. removeAllViews comes first so a reload does not append
        // a second copy of the list.
        titleTxt2.setText(title2);
        contentLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final PingguViewModel model = datas.get(i);
            // Each row inflates its own layout. The four option TextViews are final locals so
            // their listeners can restyle the sibling options of the same row.
            View view = getLayoutInflater().inflate(R.layout.activity_pinggu_item, null);
            LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.pinggu_item_layout);
            TextView numberTxt = (TextView) view.findViewById(R.id.pinggu_item_number);
            TextView wentiTxt = (TextView) view.findViewById(R.id.pinggu_item_wenti);
            final TextView daanTxt1 = (TextView) view.findViewById(R.id.pinggu_item_daan_btn1);
            final TextView daanTxt2 = (TextView) view.findViewById(R.id.pinggu_item_daan_btn2);
            final TextView daanTxt3 = (TextView) view.findViewById(R.id.pinggu_item_daan_btn3);
            final TextView daanTxt4 = (TextView) view.findViewById(R.id.pinggu_item_daan_btn4);
            // Rows alternate stripes by index. Even indices (the 1st, 3rd, ... rows) get #ffffff
            // and unselect1, and odd ones get #f7f7f7 and unselect2. The click handlers repeat
            // this parity test to restore the matching background.
            if (i % 2 == 0) {
                itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                daanTxt1.setBackgroundResource(R.drawable.pinggu_content_daan_unselect1);
                daanTxt2.setBackgroundResource(R.drawable.pinggu_content_daan_unselect1);
                daanTxt3.setBackgroundResource(R.drawable.pinggu_content_daan_unselect1);
                daanTxt4.setBackgroundResource(R.drawable.pinggu_content_daan_unselect1);
            } else {
                itemLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
                daanTxt1.setBackgroundResource(R.drawable.pinggu_content_daan_unselect2);
                daanTxt2.setBackgroundResource(R.drawable.pinggu_content_daan_unselect2);
                daanTxt3.setBackgroundResource(R.drawable.pinggu_content_daan_unselect2);
                daanTxt4.setBackgroundResource(R.drawable.pinggu_content_daan_unselect2);
            }
            // Numbering is 1-based, so index 0 shows "1.".
            numberTxt.setText((i + 1) + ".");

            wentiTxt.setText(model.getQuestion());
            // The option count decides how many of the four buttons are visible. With 3 options,
            // buttons 1 to 3 show descriptions 0 to 2 and button 4 is hidden. A count above four
            // shows only the first four options.
            int len = model.getDatas().size();
            switch (len) {
                case 1:
                    daanTxt1.setVisibility(View.VISIBLE);
                    daanTxt2.setVisibility(View.GONE);
                    daanTxt3.setVisibility(View.GONE);
                    daanTxt4.setVisibility(View.GONE);
                    daanTxt1.setText(model.getDatas().get(0).getDescription());
                    break;
                case 2:
                    daanTxt1.setVisibility(View.VISIBLE);
                    daanTxt2.setVisibility(View.VISIBLE);
                    daanTxt3.setVisibility(View.GONE);
                    daanTxt4.setVisibility(View.GONE);
                    daanTxt1.setText(model.getDatas().get(0).getDescription());
                    daanTxt2.setText(model.getDatas().get(1).getDescription());
                    break;
                case 3:
                    daanTxt1.setVisibility(View.VISIBLE);
                    daanTxt2.setVisibility(View.VISIBLE);
                    daanTxt3.setVisibility(View.VISIBLE);
                    daanTxt4.setVisibility(View.GONE);
                    daanTxt1.setText(model.getDatas().get(0).getDescription());
                    daanTxt2.setText(model.getDatas().get(1).getDescription());
                    daanTxt3.setText(model.getDatas().get(2).getDescription());
                    break;
                case 4:
                    daanTxt1.setVisibility(View.VISIBLE);
                    daanTxt2.setVisibility(View.VISIBLE);
                    daanTxt3.setVisibility(View.VISIBLE);
                    daanTxt4.setVisibility(View.VISIBLE);
                    daanTxt1.setText(model.getDatas().get(0).getDescription());
                    daanTxt2.setText(model.getDatas().get(1).getDescription());
                    daanTxt3.setText(model.getDatas().get(2).getDescription());
                    daanTxt4.setText(model.getDatas().get(3).getDescription());
                    break;
                default:
                    daanTxt1.setVisibility(View.VISIBLE);
                    daanTxt2.setVisibility(View.VISIBLE);
                    daanTxt3.setVisibility(View.VISIBLE);
                    daanTxt4.setVisibility(View.VISIBLE);
                    daanTxt1.setText(model.getDatas().get(0).getDescription());
                    daanTxt2.setText(model.getDatas().get(1).getDescription());
                    daanTxt3.setText(model.getDatas().get(2).getDescription());
                    daanTxt4.setText(model.getDatas().get(3).getDescription());
                    break;
            }
            // The tag stores the row index as a boxed Integer. The listener reads it back to find
            // the question in datas.
            daanTxt1.setTag(i);
            daanTxt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxing the tag gives the row index. For example, 3 for the fourth row,
                    // whose odd parity picks unselect2.
                    int key = (int) v.getTag();
                    int unselect;
                    if (key % 2 == 0) {
                        unselect = R.drawable.pinggu_content_daan_unselect1;
                    } else {
                        unselect = R.drawable.pinggu_content_daan_unselect2;
                    }
                    // The chosen option gets the select drawable and #ffffff text, and the other
                    // three go back to the row's unselected background and #5d5d5d text, so at
                    // most one option per row looks chosen.
                    daanTxt1.setBackgroundResource(R.drawable.pinggu_content_daan_select);
                    daanTxt1.setTextColor(Color.parseColor("#ffffff"));
                    daanTxt2.setBackgroundResource(unselect);
                    daanTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt3.setBackgroundResource(unselect);
                    daanTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt4.setBackgroundResource(unselect);
                    daanTxt4.setTextColor(Color.parseColor("#5d5d5d"));
                    // Records option 0 for this question, overwriting any earlier choice stored
                    // under the same ProblemID.
                    daan.put(datas.get(key).getProblemID(), datas.get(key).getDatas().get(0));
                }
            });
            daanTxt2.setTag(i);
            daanTxt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int key = (int) v.getTag();
                    int unselect;
                    if (key % 2 == 0) {
                        unselect = R.drawable.pinggu_content_daan_unselect1;
                    } else {
                        unselect = R.drawable.pinggu_content_daan_unselect2;
                    }
                    daanTxt1.setBackgroundResource(unselect);
                    daanTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt2.setBackgroundResource(R.drawable.pinggu_content_daan_select);
                    daanTxt2.setTextColor(Color.parseColor("#ffffff"));
                    daanTxt3.setBackgroundResource(unselect);
                    daanTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt4.setBackgroundResource(unselect);
                    daanTxt4.setTextColor(Color.parseColor("#5d5d5d"));
                    // Same as the first listener but records option 1. This button is visible only
                    // when the question has at least two options.
                    daan.put(datas.get(key).getProblemID(), datas.get(key).getDatas().get(1));
                }
            });
            daanTxt3.setTag(i);
            daanTxt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int key = (int) v.getTag();
                    int unselect;
                    if (key % 2 == 0) {
                        unselect = R.drawable.pinggu_content_daan_unselect1;
                    } else {
                        unselect = R.drawable.pinggu_content_daan_unselect2;
                    }
                    daanTxt1.setBackgroundResource(unselect);
                    daanTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt2.setBackgroundResource(unselect);
                    daanTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt3.setBackgroundResource(R.drawable.pinggu_content_daan_select);
                    daanTxt3.setTextColor(Color.parseColor("#ffffff"));
                    daanTxt4.setBackgroundResource(unselect);
                    daanTxt4.setTextColor(Color.parseColor("#5d5d5d"));
                    // Records option 2. The button is visible only when there are at least three
                    // options.
                    daan.put(datas.get(key).getProblemID(), datas.get(key).getDatas().get(2));
                }
            });
            daanTxt4.setTag(i);
            daanTxt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int key = (int) v.getTag();
                    int unselect;
                    if (key % 2 == 0) {
                        unselect = R.drawable.pinggu_content_daan_unselect1;
                    } else {
                        unselect = R.drawable.pinggu_content_daan_unselect2;
                    }
                    daanTxt1.setBackgroundResource(unselect);
                    daanTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt2.setBackgroundResource(unselect);
                    daanTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt3.setBackgroundResource(unselect);
                    daanTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                    daanTxt4.setBackgroundResource(R.drawable.pinggu_content_daan_select);
                    daanTxt4.setTextColor(Color.parseColor("#ffffff"));
                    // Records option 3. The button is visible only when there are at least four
                    // options.
                    daan.put(datas.get(key).getProblemID(), datas.get(key).getDatas().get(3));
                }
            });
            // Rows are added in datas order, so the row position matches the tag index.
            contentLayout.addView(view);
        }
    }

    /**
     * 提交答案
     */
    private void submitDaan() {
        try {
            // The Total parameter is a JSON string of the form
            // {"Censu":[{"ProblemID":...,"OptionID":...},...]}, with one element per entry in
            // daan. HashMap iteration order is not defined, so the elements need not follow
            // question order.
            RequestParams params = new RequestParams();
            params.put("UserID", user.getUserId());
            JSONArray array = new JSONArray();
            Set msgKeys = daan.keySet();
            Iterator it = msgKeys.iterator();
            while (it.hasNext()) {
                // The raw iterator yields Object, so each key is cast back to the String ProblemID
                // it was stored under.
                String key = (String) it.next();
                PingguItemModel model = daan.get(key);
                JSONObject obj1 = new JSONObject();
                obj1.put("ProblemID", key);
                obj1.put("OptionID", model.getOptionID());
                array.put(obj1);
            }
            JSONObject obj = new JSONObject();
            obj.put("Censu", array);
            params.put("Total", obj.toString());
            params.put("Token", user.getToken());
            params.put("TokenType", "1");
            params.put("ID", user.getUserId());
            LogUtil.i("params", "url=https://www.app-host.example/api/Home/PostScore");
            httpUtil.post("https://www.app-host.example/api/Home/PostScore", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    LogUtil.i("result", "result=" + s);
                    // This hides the progress dialog that onclick showed before calling
                    // submitDaan. onFailure does the same.
                    UIHelper.hideProgress();
                    boolean isVaild = GsonUtil.isValidJson(s);
                    if (isVaild) {
                        try {
                            PingguJieguoViewModel model = (PingguJieguoViewModel) GsonUtil.getParserData(s, PingguJieguoViewModel.class);
                            if (model != null) {
                                Intent intent = new Intent();
                                intent.setClass(PingguActivity.this, PingguJieguoActivity.class);
                                intent.putExtra("data", model);
                                // The parsed model goes to the result screen under the "data" key.
                                // Request code 1005 is the one onActivityResult watches for.
                                startActivityForResult(intent, 1005);
                            } else {
                                UIHelper.showToast(PingguActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIHelper.showToast(PingguActivity.this.getApplicationContext(), "数据异常");
                        }
                    } else {
                        UIHelper.showToast(PingguActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(PingguActivity.this.getApplicationContext(), "网络异常,请稍后再试");
                }
            });

        } catch (JSONException e) {
            // A JSONException while building the array or object stops here, before any request is
            // sent.
            e.printStackTrace();
            UIHelper.showToast(this, "数据异常，请稍后");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back goes through returnBtn.performClick, so it follows the same onclick path as the
            // title button and finishes this activity.
            returnBtn.performClick();
            return true;
        }

        // Focus and camera keys are consumed and do nothing on this screen.
        if ((keyCode == KeyEvent.KEYCODE_FOCUS)
                || (keyCode == KeyEvent.KEYCODE_CAMERA)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2000 from the screen started with 1005 is acted on. This activity
        // passes 2000 on to its own caller and closes, and any other result leaves it open.
        switch (requestCode) {
            case 1005:
                switch (resultCode) {
                    case 2000:
                        this.setResult(2000);
                        this.finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
