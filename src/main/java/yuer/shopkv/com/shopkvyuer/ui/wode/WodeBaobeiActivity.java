/*
 * Loads the user's babies from the server into a pull-to-refresh list that works in one of two
 * modes, set by the "type" extra. In mode 1, tapping an entry returns it as JSON with result 2000
 * and closes the screen; in any other mode, a tap opens AddBabyActivity to edit that entry.
 * onCreate reads the extras, builds the list with a no-data header and an add-baby footer through
 * initUi, then loads through getDatas. Pulling the list, refresh, and a successful add, edit or
 * delete in the child screen all load again. Leaving by the back key or the back button ends with
 * result 2001.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeBaobeiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 宝贝资料
 */
public class WodeBaobeiActivity extends BaseActivity {
    @BindView(R.id.listview) PullToRefreshListView pullListview;//数据列表
    @BindView(R.id.title_return_btn)  ImageButton returnBtn;//返回
    @BindView(R.id.title_txt)   TextView titleTxt;//标题

    private TextView noDataTxt;//没有数据的文本

    private ListView listView;
    private WodeBaobeiAdapter adapter;
    /**
     * Replaced wholesale by each successful load; it starts empty so the click guard has a length
     * to check before the first response arrives.
     */
    private JSONArray datas=new JSONArray();//数据
    /**
     * Read from the "ObjId" extra and passed to the adapter on each load.
     */
    private String objId;//选择的宝贝
    private String picDomain;//图片路径
    private int type=1;//1 选择就诊对象，其他 宝宝资料
    /**
     * Cleared after the first successful load and never set back, so only loads before that pass
     * true.
     */
    private boolean showError=true;//请求失败时是否显示错误页

    //获取数据
    private void getDatas(){
        HttpParamModel httpParamModel=new HttpParamModel();
        // Type 1 sends Typelist "0" and any other type sends "1"; for example, type 2 sends "1".
        if(type==1){
            httpParamModel.add("Typelist","0");
        }else{
            httpParamModel.add("Typelist","1");
        }

        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_GETALL_BABY, httpParamModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {
                // The null check skips the list if its field has already been cleared.
                if(pullListview!=null){
                    pullListview.onRefreshComplete();
                }

                progressUtil.hideProgress();
            }
            @Override
            public void onError() {
                showError();
            }
            @Override
            public void onSuccess(JSONObject data) {
                // datas and picDomain are set before initData runs, because initData hands both to
                // the adapter.
                datas=ModelUtil.getArrayValue(data,"UserDatalist");
                picDomain=ModelUtil.getStringValue(data,"PicDomain");
                showError=false;
                showContent();

                // The header text is the empty-list hint, shown only when the server returned no
                // entries.
                if(datas.length()>0){
                    noDataTxt.setVisibility(View.GONE);
                }else{
                    noDataTxt.setVisibility(View.VISIBLE);
                }

                initData();
            }
        },showError);
    }
    //创建footer
    private View getFooterView(ViewGroup root) {
        // Inflated against the list as parent without attaching, so list layout params apply while
        // addFooterView does the attaching.
        View footerView = getLayoutInflater().inflate(R.layout.activity_baobei_footer, root, false);
        View addBtn=ButterKnife.findById(footerView,R.id.baobei_add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(WodeBaobeiActivity.this,AddBabyActivity.class);
                intent.putExtra("Type",2);//新增
                // Request code 1008 routes the outcome back to onActivityResult, which reloads the
                // list after an add, edit or delete.
                startActivityForResult(intent,1008);
            }
        });

        return footerView;
    }
    //创建header
    private View getHeaderView(ViewGroup root) {
        View headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, root, false);
        // Kept so getDatas can show or hide the hint after each load; initUi must build this
        // header before any load finishes.
        noDataTxt= (TextView)ButterKnife.findById(headerView,R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n"+"没有宝宝信息，请添加宝宝");

        return headerView;
    }

    //页面赋值
    private void initData(){
        pullListview.setVisibility(View.VISIBLE);
        // Passes the new data together with the image path, the selected id and the mode, so the
        // adapter can draw rows for the current type.
        adapter.notifyDataSetChanged(datas,picDomain,objId,type);
    }
    //初始化ui
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        // Stays hidden until the first successful load, when initData makes it visible.
        pullListview.setVisibility(View.GONE);
        if(type==1){
            titleTxt.setText("选择就诊对象");
        }else{
            titleTxt.setText("宝宝资料");
        }

        listView=pullListview.getRefreshableView();
        adapter=new WodeBaobeiAdapter(this);

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(getHeaderView(listView));
        listView.addFooterView(getFooterView(listView));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header, so with one header, position 1 maps to datas index
                // 0; taps on the header (index -1) or the footer (index equal to the length) fall
                // outside the range and are ignored.
                int index=position-listView.getHeaderViewsCount();
                if(datas.length()>0&&index>=0&&index<datas.length()){
                    JSONObject object= ModelUtil.getModel(datas,index);

                    if(type==1){
                        Intent intent=new Intent();
                        intent.putExtra("data",object.toString());
                        // Result 2000 with the entry's JSON under "data" tells the caller which
                        // baby was chosen.
                        setResult(2000,intent);
                        finish();
                    }else{
                        Intent intent=new Intent();
                        intent.setClass(WodeBaobeiActivity.this,AddBabyActivity.class);
                        intent.putExtra("data",object.toString());
                        startActivityForResult(intent,1008);
                    }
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
    @Override
    protected void refresh() {
        // Follows the same loading path as onCreate: show progress, then fetch.
        progressUtil.showProgress(null,"加载中...,",true);
        getDatas();
    }

    @OnClick({R.id.title_return_btn}) public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn://返回
                // Result 2001 marks leaving by back, as distinct from the 2000 sent with a chosen
                // entry.
                setResult(2001);
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_title,R.layout.activity_wode_baobei);
        UIHelper.initSystemBar(this);
        objId=getIntent().getStringExtra("ObjId");
        // Defaults to 1, the choose mode, when the extra is missing; both extras must be read
        // before initUi, which sets the title from type.
        type=getIntent().getIntExtra("type",1);

        initUi();
        progressUtil.showProgress(null,"加载中...,",true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back goes through the return button, so it sets the same 2001 result and finishes.
            returnBtn.performClick();
            flag=true;
        }else{
            // Focus and camera keys are consumed and do nothing.
            if(keyCode==KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA){
                flag=true;
            }else{
                flag=super.onKeyDown(keyCode,event);
            }
        }

        return flag;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            // Only the three result codes below show a message and reload the list; any other
            // result leaves the list as it is.
            case 1008://新增或修改宝宝
                switch (resultCode) {
                    case 2003:
                        alertDialogUtil.showDialog("修改宝宝资料成功");
                        pullListview.setRefreshing();
                        break;
                    case 2004:
                        alertDialogUtil.showDialog("删除宝宝成功");
                        pullListview.setRefreshing();
                        break;
                    case 2000:
                        alertDialogUtil.showDialog("添加宝宝成功");
                        pullListview.setRefreshing();
                        break;
                    default:
                        break;
                }

                // The super call runs for every request code, handled here or not.
                super.onActivityResult(requestCode,resultCode,data);
                break;
            default:
                super.onActivityResult(requestCode,resultCode,data);
                break;
        }

    }
}
