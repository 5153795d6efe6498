/*
 * Walks the user through a three-level province, city and district choice by stacking instances of
 * one activity, each showing the level given by the "type" extra. Each level posts a request for
 * its list: provinces with no parameters, cities by the chosen province's PID, and districts by
 * the chosen city's CID. The returned array goes to the adapter. Picking a row on levels 1 and 2
 * starts the next level for a result with request code 1013. Picking a district finishes with
 * result code 2000, and each parent that receives 2000 adds its own model and also finishes with
 * 2000, so the first caller gets the province, city and district JSON strings together. Leaving
 * through the back key or the return button finishes with 2001, which parents ignore, so they stay
 * open.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.CitySelect3Adapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class CitySelect3Activity extends BaseActivity {

    @BindView(R.id.title_return_btn) ImageButton returnBtn;

    @BindView(R.id.title_txt) TextView titleTxt;

    @BindView(R.id.listview) PullToRefreshListView pulllistview;

    /**
     * Inner list taken from the pull-to-refresh wrapper; the positions in its click events count
     * header rows.
     */
    private ListView listView;
    private CitySelect3Adapter adapter;
    /**
     * Rows of the current level; each successful response replaces the whole array, and the click
     * handler reads it.
     */
    private JSONArray datas = new JSONArray();
    /**
     * The province and city come from intent extras on deeper levels and from the clicked row on
     * the level that lists them; selectModel is only passed down the chain and to the adapter.
     */
    private JSONObject shengModel, shiModel, areaModel, selectModel;
    /**
     * Level shown: 1 is provinces, 2 is cities, and any other value is districts; it defaults to 1
     * when the intent carries no "type".
     */
    private int type = 1;

    /**
     * Loads the districts for shiModel's CID and shows the "Districtses" array; the two loaders
     * below follow the same pattern with their own parameter, URL and response key.
     */
    private void getAreaDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("CID", ModelUtil.getStringValue(shiModel, "CID"));
        httpUtil.post(this, this.getClass().getName() + "area", Config.URL.POST_ALL_DISTRICTS, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                showContent();
                datas = ModelUtil.getArrayValue(jsonObject, "Districtses");
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int errCode) {
                // Clears both the loading dialog shown by onCreate or refresh and the
                // pull-to-refresh indicator.
                progressUtil.hideProgress();
                pulllistview.onRefreshComplete();
            }
        }, showError);
    }

    private void getShiDatas() {
        HttpParamModel params = new HttpParamModel();
        // Cities are requested for the province picked on level 1, which arrives here as the
        // shengModel extra.
        params.add("PID", ModelUtil.getStringValue(shengModel, "PID"));
        httpUtil.post(this, this.getClass().getName() + "shi", Config.URL.POST_ALL_CITYS, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                showContent();
                datas = ModelUtil.getArrayValue(jsonObject, "Cityses");
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int errCode) {
                progressUtil.hideProgress();
                pulllistview.onRefreshComplete();
            }
        }, showError);
    }

    private void getShengDatas() {
        HttpParamModel params = new HttpParamModel();
        // Provinces need no parameter, so the request has no fields.
        httpUtil.post(this, this.getClass().getName() + "sheng", Config.URL.POST_ALL_PROVICES, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                showContent();
                datas = ModelUtil.getArrayValue(jsonObject, "AllProviceses");
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int errCode) {
                progressUtil.hideProgress();
                pulllistview.onRefreshComplete();
            }
        }, showError);
    }

    /**
     * Passed to every request; pull-to-refresh sets it to false before reloading, and no code here
     * sets it back to true.
     */
    private boolean showError = true;

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        if (type == 1) {
            getShengDatas();
        } else if (type == 2) {
            getShiDatas();
        } else {
            getAreaDatas();
        }
    }

    private void initData() {
        adapter.notifyDataSetChanged(datas, type, selectModel);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择省市区域");

        listView = pulllistview.getRefreshableView();

        adapter = new CitySelect3Adapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The raw position counts header rows, so it is shifted to an index into datas;
                // with one header, a click at position 1 selects datas[0], while a click on the
                // header becomes -1 and is dropped by the bounds check below.
                position -= listView.getHeaderViewsCount();
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    if (type == 1) {
                        shengModel = ModelUtil.getModel(datas, position);
                        Intent intent = new Intent();
                        intent.setClass(CitySelect3Activity.this, CitySelect3Activity.class);
                        // An empty string is sent when there is no selection, and the child reads
                        // it back through ModelUtil.getModel in onCreate.
                        intent.putExtra("selectModel", selectModel == null ? "" : selectModel.toString());

                        intent.putExtra("shengModel", shengModel.toString());

                        intent.putExtra("type", 2);
                        // onActivityResult matches request code 1013 to relay the child's answer
                        // upward.
                        startActivityForResult(intent, 1013);
                    } else if (type == 2) {
                        shiModel = ModelUtil.getModel(datas, position);
                        Intent intent = new Intent();
                        intent.setClass(CitySelect3Activity.this, CitySelect3Activity.class);
                        intent.putExtra("selectModel", selectModel == null ? "" : selectModel.toString());
                        intent.putExtra("shiModel", shiModel.toString());

                        intent.putExtra("type", 3);
                        startActivityForResult(intent, 1013);
                    } else {
                        areaModel = ModelUtil.getModel(datas, position);
                        Intent intent = new Intent();

                        // Only the district and city go back; the parent adds the province in
                        // onActivityResult.
                        intent.putExtra("areaModel", areaModel.toString());
                        intent.putExtra("shiModel", shiModel.toString());
                        // Result 2000 marks a finished choice; parents treat any other code as a
                        // cancel.
                        setResult(2000, intent);
                        finish();
                    }

                }
            }
        });

        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads without the loading dialog, because the list shows its
                // own indicator, and turns error display off.
                showError = false;

                if (type == 1) {
                    getShengDatas();
                } else if (type == 2) {
                    getShiDatas();
                } else {
                    getAreaDatas();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so that leaving always sets result 2001 rather
        // than the default cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        }
        // Focus and camera keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_city_select);
        UIHelper.initSystemBar(this);

        // Extras set by the parent level; the first level gets none, so type falls back to 1 and
        // the models are built from null strings.
        type = getIntent().getIntExtra("type", 1);
        selectModel = ModelUtil.getModel(getIntent().getStringExtra("selectModel"));
        shengModel = ModelUtil.getModel(getIntent().getStringExtra("shengModel"));
        shiModel = ModelUtil.getModel(getIntent().getStringExtra("shiModel"));

        // initUi must run before the first request, because the response handlers use adapter and
        // pulllistview.
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        if (type == 1) {
            getShengDatas();
        } else if (type == 2) {
            getShiDatas();
        } else {
            getAreaDatas();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 2000 reply to request 1013 is relayed; any other result leaves this level open
        // for another pick.
        switch (requestCode) {
            case 1013:
                switch (resultCode) {
                    case 2000:
                        Intent intent = new Intent();
                        // Adds this level's province to the child's city and district strings; on
                        // level 2 the province arrived as an extra, and on level 1 it is the
                        // clicked row, so the first caller receives all three.
                        intent.putExtra("shengModel", shengModel.toString());
                        intent.putExtra("shiModel", data.getStringExtra("shiModel"));
                        intent.putExtra("areaModel", data.getStringExtra("areaModel"));
                        setResult(2000, intent);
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

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // 2001 tells the parent the user backed out, and the parent does not relay it.
                setResult(2001);
                finish();
                break;

            default:
                break;
        }
    }
}
