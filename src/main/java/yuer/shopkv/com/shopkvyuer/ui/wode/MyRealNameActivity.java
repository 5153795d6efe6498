/*
 * Lists the user's real-name identity records in a pull-to-refresh list and lets the user add,
 * edit, delete or pick one through server calls. onCreate builds the list in initUi and loads it
 * with getDatas. Each later reload goes through the refresh listener, and delete triggers one on
 * success. The list reply also carries picDomain, which is stored and passed to
 * RealNameAuthenticationActivity on both add and edit. Those launches share request code 1112, and
 * a 2000 result reloads the list.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.MyRealNameAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class MyRealNameActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.add_renzhen_btn)
    Button btn;

    private ListView listView;
    /**
     * Starts as an empty array, so it is never null even before the first reply.
     */
    private JSONArray datas = new JSONArray();
    private MyRealNameAdapter adapter;
    private TextView noDataTxt;
    private boolean showError = true;
    /**
     * Image domain from the latest list reply. It is null until a load succeeds, but the add
     * button only appears after that, so add normally passes a loaded value.
     */
    private String picDomain;

    /**
     * 删除信息
     */
    private void delData(JSONObject model) {
        // Posts only the record id; on success setRefreshing fires the refresh listener, which
        // calls getDatas, so the list is fetched again rather than trimmed locally.
        progressUtil.showProgress(null, "删除中...", false);
        HttpParamModel param = new HttpParamModel();
        param.add("IDCardID", ModelUtil.getStringValue(model, "IDCardID"));
        httpUtil.post(this, getClass().getName(), Config.URL.POST_DELETE_ID_CARD, param, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject successObj) {
                pullListview.setRefreshing();
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * 获取基本信息
     */
    private void getDatas() {
        HttpParamModel param = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_USERID_CARID_LIST, param, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject successObj) {
                // Later loads pass false here. The add button, hidden in initUi, appears only once
                // a load has succeeded.
                showError = false;
                showContent();
                btn.setVisibility(View.VISIBLE);

                datas = ModelUtil.getArrayValue(successObj, "UserIDCardList");
                // Refreshed on every successful load, so edit and add always send the domain from
                // the newest reply.
                picDomain = ModelUtil.getStringValue(successObj, "PicDomain");
                // An empty array shows the header's no-data text, and any records hide it.
                if (datas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged(datas);
            }

            @Override
            public void startSuccess(int code) {
                // Stops the pull animation and closes the progress dialog whichever path started
                // this load.
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n请添加实名信息，海关清关需审查");
        return headerView;
    }

    /**
     * 初始化ui
     */
    private void initUi() {
        // Unlike the address page, the return button is also made visible here.
        returnBtn.setVisibility(View.VISIBLE);
        btn.setVisibility(View.GONE);
        titleTxt.setText("管理实名认证");

        listView = pullListview.getRefreshableView();

        // The three listeners, in order, post the record as the pick, open it for editing and ask
        // before deleting; each takes its record JSONObject from the clicked view's tag.
        adapter = new MyRealNameAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressUtil.showProgress(null, "加载中...", true);
                morenSelect((JSONObject) view.getTag());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject model = (JSONObject) view.getTag();
                Intent intent = new Intent();
                intent.setClass(MyRealNameActivity.this, RealNameAuthenticationActivity.class);
                intent.putExtra("data", model.toString());
                // Edit passes both the record and the stored domain.
                intent.putExtra("PicDomain", picDomain);
                startActivityForResult(intent, 1112);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog((JSONObject) view.getTag());
            }
        });

        // The header is added before setAdapter, as older ListView versions require, so the
        // no-data text sits above any rows.
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(adapter);

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas();
            }
        });
    }

    /**
     * 设置默认实名信息
     */
    private void morenSelect(JSONObject identity) {
        HttpParamModel param = new HttpParamModel();
        param.add("IDCardID", ModelUtil.getStringValue(identity, "IDCardID"));
        // The reply already holds the updated list under the same key as getDatas, so the list is
        // replaced directly and scrolled to the top without a refresh.
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.POST_IDCARIDID_DEFAULT, param, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject successObj) {
                datas = ModelUtil.getArrayValue(successObj, "UserIDCardList");
                adapter.notifyDataSetChanged(datas);
                listView.setSelection(0);
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    @SuppressLint("NewApi")
    private void showDialog(final JSONObject data) {
        // delData runs only from the confirm button; the cancel button gets a null callback.
        alertDialogUtil.showDialog("提示", "确定删除本实名认证，此操作不恢复。", "取消", null, "确定删除", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                delData(data);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch calls super; only result 2000 under request 1112 also triggers a reload
        // first.
        switch (requestCode) {
            case 1112:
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUi must come before getDatas because the load callbacks use adapter, noDataTxt and
        // btn.
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_title, R.layout.activity_myreal_name);
        UIHelper.initSystemBar(this);
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the title button so it also returns 2000. Focus and camera keys are
        // consumed with no action.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn, R.id.add_renzhen_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The caller receives 2000 whenever the page is left through the title button or
                // the back key.
                setResult(2000);
                finish();
                break;
            case R.id.add_renzhen_btn:
                Intent intent = new Intent();
                intent.setClass(this, RealNameAuthenticationActivity.class);
                // Add sends only the domain and no record, while edit sends both.
                intent.putExtra("PicDomain", picDomain);
                startActivityForResult(intent, 1112);
                break;

        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
