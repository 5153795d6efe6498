/*
 * Fetches the user's ID-card real-name records, lists them, and returns the one the user picks to
 * the calling screen with result code 2000 and the record as a JSON string under "data". The
 * record passed in as "select" is the current choice. After each load, initData swaps it for the
 * matching fresh record, or clears it when the list is empty. onCreate builds the list with a hint
 * header and starts the first load; pull-to-refresh and refresh() load again. The title button and
 * the back key both return the current choice instead of a new pick.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.RealNameAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 选择实名认证信息
 *
 */
public class RealNameActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.title_right_btn)
    Button rightBtn;

    /**
     * Replaced as a whole on each successful load; starts empty so clicks before the first
     * response do nothing.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Null means no choice; once null, initData leaves it null.
     */
    private JSONObject select = new JSONObject();
    private RealNameAdapter adapter;
    private ListView listView;
    private TextView noDataTxt;
    /**
     * Passed to every post call; it becomes false after the first success and is never set back to
     * true.
     */
    private boolean showError = true;

    private void getDatas(){
        HttpParamModel model = new HttpParamModel();

        // startSuccess stops the pull-to-refresh spinner and hides the progress dialog shown by
        // onCreate or refresh.
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_USERID_CARID_LIST, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject body) {
                showError = false;
                showContent();
                datas = ModelUtil.getArrayValue(body, "UserIDCardList");
                // noDataTxt is in the header made by initUi, which onCreate runs before the first
                // request, so it exists here.
                if (datas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
                initData();
            }

            @Override
            public void startSuccess(int httpStatus) {
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Inflated with no parent and kept in noDataTxt so onSuccess can show or hide the hint.
     */
    private View getHeaderView(){
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >\ufe4f<\u3002) \n请添加实名信息，海关清关需审查");
        return view;
    }

    /**
     * Example: if select has IDCardID "7" and the new list holds a record with IDCardID "7",
     * select becomes that new object, so the adapter sees its current fields. With no match the
     * old object stays; with an empty list select becomes null and the return button then sends
     * "".
     */
    private void initData(){
        if(select != null){
            if(datas != null && datas.length() > 0){
                for(int i = 0;i < datas.length();i++){
                    JSONObject enterprise = ModelUtil.getModel(datas, i);

                    // The loop does not break, so if several records share an id the last one
                    // wins.
                    if(ModelUtil.getStringValue(enterprise, "IDCardID").equals(ModelUtil.getStringValue(select, "IDCardID"))){
                        select = enterprise;
                    }
                }
            }else{
                select = null;
            }
        }

        adapter.notifyDataSetChanged(datas, select);
    }

    private void initUi() {
        rightBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择实名认证");
        rightBtn.setText("管理");

        // The pull-to-refresh view wraps a plain ListView; header, adapter and click handling go
        // on the inner one.
        listView = pullListview.getRefreshableView();

        adapter = new RealNameAdapter(this);

        // The header is added before setAdapter, as ListView on older Android versions requires.
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows. With one header, the first record arrives as 1 and
                // becomes 0. A tap on the header gives -1, which the bounds check ignores.
                position -= listView.getHeaderViewsCount();

                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    JSONObject enterprise = ModelUtil.getModel(datas, position);
                    Intent intent = new Intent();
                    intent.putExtra("data", enterprise.toString());
                    // Same code and key as the return button, so the caller reads "data" in both
                    // cases.
                    setResult(2000, intent);
                    finish();
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas();
            }
        });
    }

    /**
     * Return sends the current choice, or "" when it is null, with code 2000. The manage button
     * opens MyRealNameActivity under request 1110.
     */
    @OnClick({R.id.title_return_btn,R.id.title_right_btn})
    public void onclick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.title_return_btn:{
                intent = new Intent();
                intent.putExtra("data", select == null ? "" : select.toString());
                setResult(2000, intent);
                finish();
            }
            break;

            case R.id.title_right_btn:
                intent = new Intent();
                intent.setClass(this, MyRealNameActivity.class);
                startActivityForResult(intent, 1110);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 2000 for request 1110 sets the list refreshing; every path still calls the
        // base method.
        switch (requestCode) {
            case 1110:
                switch (resultCode) {
                    case 2000:{
                        pullListview.setRefreshing();
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;

                    default:{
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                }
                break;

            default:{
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_real_name);
        UIHelper.initSystemBar(this);
        // The "select" extra is parsed here into the initial choice that initData matches against.
        select = ModelUtil.getModel(getIntent().getStringExtra("select"));
        initUi();
        // The dialog is hidden again in startSuccess.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button so it delivers the same result, and true marks the
        // key as handled; focus and camera keys are also swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            //过滤对焦键和拍照键的事件响应
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
