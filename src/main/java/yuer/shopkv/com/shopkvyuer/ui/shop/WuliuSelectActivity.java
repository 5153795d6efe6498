/*
 * Lists courier companies fetched from the server and returns the tapped one to the activity that
 * started it. onCreate parses the caller's current pick from the "selectModel" extra, sets up the
 * list and loads it, and pull-to-refresh loads it again. A tap sends that row's JSON as
 * "wuliuModel" with result 2000. The return button or the back key gives 2001 with no data.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.WuliuSelectAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WuliuSelectActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;

    private WuliuSelectAdapter adapter;
    private ListView listView;
    /**
     * Starts empty so the click bounds check works before anything loads. It is replaced only by a
     * non-empty response.
     */
    private JSONArray datas = new JSONArray();
    private JSONObject wuliuModel;
    /**
     * The caller's current pick, handed to the adapter with each list update.
     */
    private JSONObject selectModel;

    private void getDatas(){
        HttpParamModel paramModel = new HttpParamModel();
        // The request sends no parameters.
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.POST_TUIHUO_WULIU_LIST, paramModel, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONArray data) {
                // An empty or null result keeps the previous list, and initData then skips the
                // adapter update.
                if(data!=null&&data.length()>0){
                    datas = data;
                }
                initData();
            }

            @Override
            public void startSuccess(int finish) {
                // Ends the pull-to-refresh animation, when the list view is still bound, and hides
                // the loading dialog.
                if (pulllistview != null) {
                    pulllistview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        },true,-1,true);
    }

    private void initData(){
        if(datas!=null&&datas.length()>0){
            adapter.notifyDataSetChanged(datas,selectModel);
        }
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("物流公司选择");
        listView = pulllistview.getRefreshableView();
        adapter = new WuliuSelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the list's header views, so the header count is
                // subtracted. With one header, a tap at position 1 selects item 0, while a tap on
                // the header gives -1 and is ignored.
                position = position - listView.getHeaderViewsCount();
                if(datas.length()>0&&position>=0&&position<datas.length()){
                    wuliuModel = ModelUtil.getModel(datas,position);
                    Intent intent = new Intent();
                    // The caller parses this string back into a JSON object in its
                    // onActivityResult.
                    intent.putExtra("wuliuModel",wuliuModel.toString());
                    setResult(2000,intent);
                    finish();
                }
            }
        });
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2000 under request 1013 closes this screen too, passing 2000 back with an empty
        // intent.
        switch (requestCode) {
            case 1013:
                switch (resultCode) {
                    case 2000:
                        Intent intent = new Intent();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_city_select);
        UIHelper.initSystemBar(this);
        // The caller's pick is read before initUi and the first load.
        selectModel = ModelUtil.getModel(this.getIntent().getStringExtra("selectModel"));
        initUi();
        progressUtil.showProgress(null,"加载中...",true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean t = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case 80:
                break;
            case 27:
                break;
            default:
                t = super.onKeyDown(keyCode, event);
                break;
        }
        return t;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v){
        switch (v.getId()) {
            case R.id.title_return_btn:
                // TuihuoDetailActivity acts only on 2000, so its earlier pick stays as it was.
                setResult(2001);
                finish();
                break;
            default:
                break;
        }
    }
}
