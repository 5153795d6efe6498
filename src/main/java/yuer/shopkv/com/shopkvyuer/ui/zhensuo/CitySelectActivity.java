/*
 * Shows a pull-to-refresh list of provinces fetched from the server and returns the tapped entry
 * to the calling activity. onCreate reads the previously selected entry from the intent, builds
 * the list, shows a progress dialog and posts the request. A successful response replaces datas
 * and hands it, with selectModel, to the adapter. Tapping a row finishes with result 2000 and that
 * entry as a JSON string under "data"; the back key and the return button finish with 2001 and no
 * data.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.CitySelectAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;

    private ListView listView;

    private CitySelectAdapter adapter;

    /**
     * Starts empty, so row taps before the first successful response fail the length check in the
     * click listener and do nothing.
     */
    private JSONArray datas = new JSONArray();

    private JSONObject shengModel;
    private JSONObject selectModel;

    /**
     * Passed as the last argument of every province request and cleared after the first success,
     * so later refresh requests pass false.
     */
    private boolean showError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_city_select);
        UIHelper.initSystemBar(this);
        // Parsed from the "selectModel" string extra and only forwarded to the adapter alongside
        // the list data.
        selectModel = ModelUtil.getModel(getIntent().getStringExtra("selectModel"));
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getShengDatas();
    }

    private void getShengDatas() {
    HttpParamModel paramModel = new HttpParamModel();
        // The request tag is the simple class name plus "sheng", giving "CitySelectActivitysheng".
        httpUtil.postNoVali(this, getClass().getSimpleName()+"sheng", Config.URL.POST_SCREENING_PROVINCE, paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {
                // Runs for both the first load and a pull refresh, so it hides the dialog and also
                // ends the pull-to-refresh animation.
                progressUtil.hideProgress();
                pulllistview.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Replaces the whole array with the "ScreeningProvince" field rather than
                // appending, so a refresh never duplicates rows.
                datas = ModelUtil.getArrayValue(object, "ScreeningProvince");
                showError = false;
                showContent();
                initData();
            }

            @Override
            public void onError() {
                showError();

            }
        }, true, -1, showError);
    }

    private void initData() {
        adapter.notifyDataSetChanged(datas, selectModel);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择所在地");
        listView = pulllistview.getRefreshableView();
        adapter = new CitySelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions count header views, so they are shifted to datas indexes: with
                // one header, position 3 becomes index 2, and a tap on the header gives -1, which
                // the range check ignores.
                position -= listView.getHeaderViewsCount();
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    shengModel = ModelUtil.getModel(datas, position);
                    Intent intent = new Intent();
                    intent.putExtra("data", shengModel.toString());
                    setResult(2000, intent);
                    finish();
                }
            }
        });
        // A pull refresh reuses the same request but shows no progress dialog, unlike onCreate and
        // refresh().
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getShengDatas();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so both exits set result 2001; focus and camera
        // keys are consumed and ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Finishes with no result intent, so the caller gets no "data" extra on this path.
                setResult(2001);
                finish();
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getShengDatas();
    }
}
