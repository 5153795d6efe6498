/*
 * Lets the user pick a province and then a city from lists fetched over HTTP, using this activity
 * twice. The boolean type chooses the stage: with true it loads provinces, and a tap starts a
 * second instance with type false and the chosen province. That instance loads the province's
 * cities, and a tap there finishes it with result 2000 carrying shiModel. The first instance
 * handles request 1013 by finishing with 2000 and both shengModel and shiModel for its own caller.
 * Pull-to-refresh and refresh reload the current stage; the back key and return button finish with
 * 2001.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.CitySelect2Adapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class CitySelect2Activity extends BaseActivity{
    /**
     * Rows now shown; each successful response replaces it whole, and it starts empty so taps
     * before any load fail the length check.
     */
    private JSONArray datas;
    /**
     * Passed as the last argument of every request; true until the first success, after which
     * later requests pass false.
     */
    private boolean showError;
    private CitySelect2Adapter adapter;
    /**
     * true for the province stage, false for the city stage; the constructor sets true and
     * onCreate overwrites it from the intent.
     */
    private boolean type;
    /**
     * Chosen province: read from the intent in the city stage, set by a tap in the province stage;
     * its ProviceID becomes the PID of the city request.
     */
    private JSONObject shengModel;
    private JSONObject shiModel;
    /**
     * Earlier selection read from the intent; handed to the adapter on each data change and
     * forwarded to the city stage.
     */
    private JSONObject selectModel;
    private ListView listView;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;


    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    public CitySelect2Activity() {
        datas = new JSONArray();
        showError = true;
        type = true;
    }
    private void getShengDatas() {
        HttpParamModel model = new HttpParamModel();
        // The request tag joins the class name with "sheng", giving province and city requests
        // distinct tags; the parameter model is sent empty.
        httpUtil.postNoVali(this, getClass().getName()+"sheng", Config.URL.POST_PROVICES, model, new HttpResponseHandler() {
            public void onError() {
                showError();
            }
            // The response array replaces datas and goes to the adapter through initData;
            // showError turns false for later requests.
            public void onSuccess(JSONArray obj) {
                showError = false;
                showContent();
                datas = obj;
                initData();
            }
            // Hides both the progress dialog and the pull-to-refresh indicator, so whichever one
            // started this load is closed.
            public void startSuccess(int request) {
                progressUtil.hideProgress();
                pulllistview.onRefreshComplete();
            }
        }, true, -1, showError);
    }
    private void getShiDatas() {
        HttpParamModel model = new HttpParamModel();
        // In the city stage shengModel comes from the intent extra written by the province stage,
        // so ProviceID is the key read from a province row.
        model.add("PID", ModelUtil.getStringValue(shengModel, "ProviceID"));
        httpUtil.postNoVali(this, getClass().getName()+"shi", Config.URL.POST_CITY, model, new HttpResponseHandler() {
            public void onError() {
                showError();
            }
            public void onSuccess(JSONArray obj) {
                showError = false;
                showContent();
                datas = obj;
                initData();
            }
            public void startSuccess(int request) {
                progressUtil.hideProgress();
                pulllistview.onRefreshComplete();
            }
        }, true, -1, showError);
    }
    private void initData() {
        // Hands over datas, type and selectModel together, so the adapter gets the stage flag and
        // earlier selection along with the rows.
        adapter.notifyDataSetChanged(datas, type, selectModel);
    }
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择所在城市");
        // The adapter and click listener sit on the inner ListView, whose positions count any
        // header rows.
        listView = pulllistview.getRefreshableView();
        adapter = new CitySelect2Adapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Subtracting header rows turns a list position into a datas index; with one
                // header, position 3 becomes index 2, and tapping the header gives -1, which the
                // bounds check ignores.
                position -= listView.getHeaderViewsCount();
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    if (type) {
                        shengModel = ModelUtil.getModel(datas, position);
                        Intent intent = new Intent();
                        intent.setClass(CitySelect2Activity.this, CitySelect2Activity.class);
                        // selectModel travels as a JSON string, an empty string when null, and the
                        // next instance parses it back with ModelUtil.getModel in onCreate.
                        intent.putExtra("selectModel", selectModel == null ? "" : selectModel.toString());
                        intent.putExtra("shengModel", shengModel.toString());
                        intent.putExtra("type", false);
                        // Request code 1013 is the one onActivityResult matches to receive the
                        // chosen city.
                        startActivityForResult(intent, 1013);
                    } else {
                        // City stage: the tapped row is the final choice and is returned to the
                        // province-stage instance.
                        shiModel = ModelUtil.getModel(datas, position);
                        Intent intent = new Intent();
                        intent.putExtra("shiModel", shiModel.toString());
                        // Result 2000 tells the caller a city was chosen; 2001 from the return
                        // button means none was.
                        setResult(2000, intent);
                        finish();
                    }
                }
            }
        });
        // A pull reloads whichever stage this instance is in.
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (type) {
                    getShengDatas();
                } else {
                    getShiDatas();
                }
            }
        });
    }
    @OnClick({ R.id.title_return_btn })
    public void onclick(View view) {
        switch (view.getId()) {
            //region 返回
            case R.id.title_return_btn:{
                // 2001 carries no intent, so the caller gets no data with it.
                setResult(2001);
                finish();
                break;
            }
            //endregion
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_city_select);
        UIHelper.initSystemBar(this);
        // Without a type extra the activity starts in the province stage.
        type = getIntent().getBooleanExtra("type", true);
        selectModel = ModelUtil.getModel(getIntent().getStringExtra("selectModel"));
        shengModel = ModelUtil.getModel(getIntent().getStringExtra("shengModel"));
        initUi();
        // The progress dialog shown here is hidden in startSuccess.
        progressUtil.showProgress(null, "加载中...", true);
        if (type) {
            getShengDatas();
        } else {
            getShiDatas();
        }
    }
    /**
     * Repeats onCreate's initial load of the current stage, progress dialog included.
     */
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        if (type) {
            getShengDatas();
        } else {
            getShiDatas();
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (key code 4) goes through the return button so it also finishes with 2001;
        // returning true marks it and the focus and camera keys as handled.
        if (keyCode == 4) {
            returnBtn.performClick();//返回键等同点击返回按钮
        } else if (keyCode == 80 || keyCode == 27) {
            // 焦点键和拍照键不做处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        switch (requestCode) {
            // Result of the city-stage instance started from a province tap.
            case 1013:{
                switch (resultCode) {
                    case 2000:{
                        intent = new Intent();
                        // shengModel is this instance's own choice, and the city is the child's
                        // shiModel extra; both go back to the caller as JSON strings.
                        intent.putExtra("shengModel", shengModel.toString());
                        intent.putExtra("shiModel", data.getStringExtra("shiModel"));
                        setResult(2000, intent);
                        finish();
                    }
                    default:{
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    }
                }
                break;
            }
            // Other request codes are left to the base class.
            default:{
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }
}
