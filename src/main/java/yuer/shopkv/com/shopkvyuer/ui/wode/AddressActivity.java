/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and returns the chosen one
 * to the caller as a JSON string under the "data" extra with result code 2000. onCreate reads the
 * current selection from the "select" extra, builds the list, then calls getDatas. Each successful
 * fetch replaces datas, and initData matches select against the new list by AddressID before
 * handing both to the adapter. Tapping a row returns that row, while back or the return button
 * returns select as the last fetch left it. The "管理" button opens MyAddressActivity with request
 * 1062, and a 2000 result from it triggers a list refresh.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.AddressAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 选择收货地址列表
 */
public class AddressActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.title_right_btn)
    Button rightBtn;
    private ListView listView;
    private TextView noDataTxt;
    private AddressAdapter adapter;
    /**
     * Address list from the last successful fetch. It starts empty, so a row click before the
     * first response fails the length check and does nothing.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Current selection. onCreate replaces it from the intent, initData swaps it for the matching
     * list entry, and a fetch that returns no addresses sets it to null.
     */
    private JSONObject select = new JSONObject();
    /**
     * Passed as the last argument of httpUtil.post. It is true until the first successful fetch
     * and false for every later pull-to-refresh request.
     */
    private boolean showError = true;

    /**
     * Posts an empty parameter model to the address-list URL. On success the "UAddress" array
     * replaces datas, and the no-data hint under the header is shown only when that array is
     * empty.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UADDRESS_LIST, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                datas = ModelUtil.getArrayValue(model, "UAddress");
                showError = false;
                showContent();
                if (datas.length() <= 0) {// 未添加地址
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            // startSuccess stops the pull header and hides the progress dialog. pullListview is
            // checked first because the view binding's unbind sets it to null.
            @Override
            public void startSuccess(int resultCode) {
                if (pullListview != null) {
                    pullListview.onRefreshComplete();// 关闭下拉刷新头
                }
                progressUtil.hideProgress();// 关闭获取数据进度条
            }
        }, showError);
    }

    /**
     * Inflates the header shown above the list and also assigns noDataTxt. initUi adds this header
     * before getDatas runs, so noDataTxt is set before any response uses it.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n还没有添加收货地址呢");
        return view;
    }

    /**
     * Each entry whose AddressID equals the current select's AddressID becomes select, so the
     * adapter gets the same object held in datas. With no match, select is kept unchanged. An
     * empty list clears it to null, and once it is null the outer check skips matching on all
     * later fetches.
     */
    private void initData() {
        if (select != null) {
            if (datas != null && datas.length() > 0) {
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject model = ModelUtil.getModel(datas, i);
                    String youkeID = ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "AddressID");
                    String defaultYoukeID = ModelUtil.getStringValue(select, "AddressID");
                    if (youkeID.equals(defaultYoukeID)) {
                        select = model;
                    }
                }
            } else {
                select = null;
            }
        }
        adapter.notifyDataSetChanged(datas, select);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择收货地址");
        rightBtn.setText("管理");
        rightBtn.setTextColor(UIHelper.getColor(this, R.color.biaoti));
        rightBtn.setTextSize(16.0f);

        listView = pullListview.getRefreshableView();
        adapter = new AddressAdapter(this);
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                position -= listView.getHeaderViewsCount();// 由于添加了一个HeaderView,点击时所在的position会加1
                // The bounds check drops taps on the header. For example, raw position 0 with one
                // header gives -1 and is ignored, while raw position 3 gives index 2.
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, position);
                    Intent i = new Intent();
                    i.putExtra("data", model.toString());
                    AddressActivity.this.setResult(2000, i);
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
     * Back is routed through the return button so the caller still gets a result. Two other key
     * codes are consumed with no action, and all remaining keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isKeyDown = true;
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == 27) {
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * Only request 1062 with result 2000 does extra work, asking the list to refresh through
     * setRefreshing. Every branch still calls the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1062:// 管理收货地址
            switch (resultCode) {
            case 2000:
                pullListview.setRefreshing();
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    /**
     * Return sends select as "data" with code 2000, or an empty string once select is null. The
     * caller therefore gets a result whether or not a row was tapped.
     */
    @OnClick({ R.id.title_return_btn, R.id.title_right_btn })
    public void onclick(View v) {
        switch (v.getId()) {
        case R.id.title_return_btn:
            Intent i = new Intent();
            i.putExtra("data", select == null ? "" : select.toString());
            setResult(2000, i);
            finish();
            break;
        case R.id.title_right_btn:// 跳转到我的收货地址管理
            Intent j = new Intent();
            j.setClass(this, MyAddressActivity.class);
            startActivityForResult(j, 1062);
            break;
        default:
            break;
        }
    }

    /**
     * Reload hook from BaseActivity. It shows the progress dialog again before fetching, and
     * startSuccess hides the dialog when the response arrives.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_address);
        UIHelper.initSystemBar(this);
        // select must be set before getDatas, because initData compares each fetched address
        // against it.
        select = ModelUtil.getModel(getIntent().getStringExtra("select"));
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
