/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets the user add, edit,
 * delete or pick one through server calls. onCreate builds the list and adapter in initUi, then
 * loads the list with getDatas; later reloads go through the pull-to-refresh listener, which calls
 * getDatas again. Delete reloads by triggering that refresh, while the pick call replaces the list
 * with the array in its reply. Add and edit both open AddAddressActivity with request code 1047,
 * and a 2000 result from it triggers a reload.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.MyAddressAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.add_address_btn)
    Button btn;

    private ListView listView;
    /**
     * Latest address array from the server, replaced as a whole by each load or pick and never
     * edited in place.
     */
    private JSONArray datas;
    private MyAddressAdapter adapter;
    private TextView noDataTxt;
    /**
     * Passed with every list request; it starts true and becomes false after the first successful
     * load, so every later load passes false.
     */
    private boolean showError = true;

    /**
     * Posts only the address id; on success setRefreshing fires the refresh listener from initUi,
     * which calls getDatas, so the list is fetched again rather than trimmed locally.
     */
    private void delData(JSONObject model) {
        progressUtil.showProgress(null, "删除中...", false);
        HttpParamModel param = new HttpParamModel();
        param.add("AddressID", ModelUtil.getStringValue(model, "AddressID"));
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UDELETE_ADDRESS, param, new HttpResponseHandler() {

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
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UADDRESS_LIST, param, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject successObj) {
                showError = false;
                showContent();
                // The add button stays hidden, as set in initUi, until a load succeeds.
                btn.setVisibility(View.VISIBLE);

                datas = ModelUtil.getArrayValue(successObj, "UAddress");
                // An empty array shows the header's no-data text; a non-empty one hides it, so the
                // text tracks each reload.
                if (datas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged(datas);
            }

            @Override
            public void startSuccess(int code) {
                // Ends the pull animation whether this load came from a pull, from onCreate or
                // from refresh, and closes the progress dialog that onCreate and refresh open.
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private View getHeaderView() {
        // The header is inflated with no parent and added once in initUi, so noDataTxt keeps
        // pointing at the same view for every later load.
        View headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n还没有添加收货地址呢");
        return headerView;
    }

    /**
     * 初始化ui
     */
    private void initUi() {
        btn.setVisibility(View.GONE);

        titleTxt.setText("管理收货地址");

        listView = pullListview.getRefreshableView();

        // The three listeners, in order, post the address as the pick, open it for editing and ask
        // before deleting; each reads its address JSONObject from the clicked view's tag.
        adapter = new MyAddressAdapter(this, new View.OnClickListener() {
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
                intent.setClass(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("data", model.toString());
                // Edit uses the same request code as add, so both returns reach the same branch in
                // onActivityResult.
                startActivityForResult(intent, 1047);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog((JSONObject) view.getTag());
            }
        });

        // ListView needs its headers added before setAdapter on older platforms. Because this is a
        // header and not an empty view, the no-data text sits above any rows.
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
     * 设置默认地址
     */
    private void morenSelect(JSONObject address) {
        HttpParamModel param = new HttpParamModel();
        param.add("AddressID", ModelUtil.getStringValue(address, "AddressID"));
        // The reply already carries the updated array, so the list is replaced directly with no
        // refresh. setSelection(0) scrolls back to the top.
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.POST_SETUADDRESS, param, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject successObj) {
                datas = ModelUtil.getArrayValue(successObj, "UAddress");
                adapter.notifyDataSetChanged(datas);
                listView.setSelection(0);
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    private void showDialog(final JSONObject model) {
        // delData runs only from the confirm button; the cancel button gets a null callback.
        alertDialogUtil.showDialog("提示", "确定删除本收货地址，此操作不恢复。", "取消", null, "确定删除", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                delData(model);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch calls super; only result 2000 under request 1047 also triggers a reload
        // before that call.
        switch (requestCode) {

            case 1047:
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
        // initUi must run before getDatas because the load callbacks use adapter, noDataTxt and
        // btn, which initUi prepares.
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_title, R.layout.activity_my_address);
        UIHelper.initSystemBar(this);

        initUi();

        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is routed through the title button so it also returns 2000. Focus and camera keys
        // are consumed with no action, and returning true stops further handling of those keys.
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

    @OnClick({R.id.title_return_btn, R.id.add_address_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:

                // The caller gets 2000 whenever the page is left through the title button or the
                // back key.
                setResult(2000);
                finish();
                break;
            case R.id.add_address_btn:

                Intent intent = new Intent();
                intent.setClass(this, AddAddressActivity.class);
                // The add launch sends type 2 and no data, while the edit launch sends data and no
                // type.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1047);
                break;

        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

}
