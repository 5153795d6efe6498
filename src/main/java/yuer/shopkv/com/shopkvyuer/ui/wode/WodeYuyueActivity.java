/*
 * Shows the signed-in user's appointments as a pull-to-refresh list, with a header that holds a
 * swipeable week calendar, phone and clinic tabs, the selected date and an empty-list message.
 * onCreate reads the starting tab from the intent, builds the list and header, then calls
 * getDatas, which loads the week strip, the list and the current date in one request. Tapping a
 * calendar day calls getTimeDatas for that day, and tapping the phone tab calls getTabDatas for
 * the current week. All three loaders write the shared fields datas, type and nowDate, which the
 * adapters then redraw from. The header stays hidden until the first getDatas response arrives.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.RichengFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeYuyueAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WodeYuyueActivity extends BaseFragmentActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    /**
     * Inner ListView of pullListview, needed for header views and for the position offset in item
     * clicks.
     */
    private ListView listView;
    private WodeYuyueAdapter adapter;
    /**
     * Rows for the current tab and date, replaced whole by every successful load, never appended
     * to.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Set only by getDatas, so later day or tab loads reuse the value from the last full load.
     */
    private String picDomain;

    private View headerView;
    private ViewPager richengPager;
    private RichengFragmentAdapter richengAdapter;
    /**
     * One JSONObject per calendar page, each holding seven day models built by initTimeData.
     */
    private JSONArray richengDatas = new JSONArray();
    /**
     * Date the list currently shows; it is sent as StartWeekLong when switching tabs, so the tab
     * change keeps the same week.
     */
    private long nowDate;

    private TextView phoneTabTxt;
    private View phoneTabLine;
    private TextView menzhenTabTxt;
    private View menzhenTabLine;
    private int type = 1;//1 电话, 2 门诊
    private TextView noDataTxt;
    private TextView dateTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodeyuyue);
        unbinder = ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        initUi();
        progressUtil.showProgress(null, "加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn
    })
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Result code 2000 is also produced by the back key, because onKeyDown routes
                // through this button.
                setResult(2000);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的预约");
        listView = pullListview.getRefreshableView();
        adapter = new WodeYuyueAdapter(this);
        // Must run after listView is assigned, since it adds the header to that list. It must also
        // run before setAdapter, because older Android versions reject addHeaderView once an
        // adapter is set.
        getHeaderView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies list position 0, so rows are shifted by the header count;
                // for example, position 3 with one header gives index 2, while a tap on the header
                // gives -1 and is ignored.
                int index = position - listView.getHeaderViewsCount();
                if(datas.length() > 0 && index >= 0 && index < datas.length()){
                    JSONObject obj = ModelUtil.getModel(datas, index);
                    // The tab active at tap time picks the detail screen, so a row always opens
                    // the screen that matches its list.
                    if(type == 1){
                        Intent detail = new Intent();
                        detail.setClass(WodeYuyueActivity.this, YuyueDetailActivity.class);
                        detail.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
                        startActivity(detail);
                    }else{
                        Intent menzhen = new Intent();
                        menzhen.setClass(WodeYuyueActivity.this, MenzhenYuyueDetailActivity.class);
                        menzhen.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
                        startActivity(menzhen);
                    }
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads everything, including the week strip and date, for the current
                // type.
                getDatas();
            }
        });
    }

    private void getHeaderView(){
        headerView = getLayoutInflater().inflate(R.layout.activity_wodeyuyue_header, null);
        richengPager = ButterKnife.findById(headerView, R.id.wodeyuyue_richeng);
        richengAdapter = new RichengFragmentAdapter(getSupportFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each day view carries its day model as its tag, and the TimeDate of that model
                // becomes the new date to load.
                JSONObject obj = (JSONObject) v.getTag();
                getTimeDatas(ModelUtil.getLongValue(obj, "TimeDate"));
            }
        });
        richengPager.setAdapter(richengAdapter);
        richengPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // While the finger moves, the list is kept from intercepting, so
                        // horizontal swipes page the calendar instead of scrolling the list. The
                        // block is lifted on UP or CANCEL, so vertical scrolling works again
                        // afterwards.
                        richengPager.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        richengPager.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the ViewPager's own paging.
                return false;
            }
        });

        phoneTabTxt = ButterKnife.findById(headerView, R.id.phone_tab_txt);
        phoneTabLine = ButterKnife.findById(headerView, R.id.phone_tab_line);
        menzhenTabTxt = ButterKnife.findById(headerView, R.id.menzhen_tab_txt);
        menzhenTabLine = ButterKnife.findById(headerView, R.id.menzhen_tab_line);
        ButterKnife.findById(headerView, R.id.phone_tab_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the request when the phone tab is already active.
                        if(type != 1){
                            getTabDatas(1);
                        }
                    }
                });
        ButterKnife.findById(headerView, R.id.menzhen_tab_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        noDataTxt = ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
        // Lives inside the header, so it also stays hidden until the header becomes visible after
        // the first load.
        noDataTxt.setText("( >﹏<。) \n暂无预约数据");
        dateTxt = ButterKnife.findById(headerView, R.id.wodeyuyue_date_txt);
        listView.addHeaderView(headerView);
        // Hidden until getDatas succeeds, so empty tabs and a blank calendar are not shown before
        // data exists.
        headerView.setVisibility(View.GONE);
    }

    /**
     * Redraws the calendar pages, the tab highlight (the active tab gets the pink color and its
     * underline) and the list from the current fields; callers must set datas, richengDatas,
     * nowDate and type first.
     */
    private void initData(){
        richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
        if(type == 1){
            phoneTabTxt.setTextColor(Color.parseColor("#fe5a7c"));
            phoneTabLine.setVisibility(View.VISIBLE);
            menzhenTabTxt.setTextColor(Color.parseColor("#666666"));
            menzhenTabLine.setVisibility(View.GONE);
        }else{
            phoneTabTxt.setTextColor(Color.parseColor("#666666"));
            phoneTabLine.setVisibility(View.GONE);
            menzhenTabTxt.setTextColor(Color.parseColor("#fe5a7c"));
            menzhenTabLine.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged(datas, picDomain, type);
    }

    /**
     * Initial and pull-to-refresh load, sending the user's token and ID from stored user info plus
     * the current type as ClinicType.
     */
    private void getDatas(){
        HttpParamModel params = new HttpParamModel();
        params.add("Token", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "Token"));
        params.add("UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
        params.add("ClinicType", type + "");
        LogUtil.i("params", "url=https://www.appointments.example/api/UPersonalCenterApp/PostClinic");
        httpUtil.post(this, this.getClass().getName(), "https://www.appointments.example/api/UPersonalCenterApp/PostClinic", params,
                new HttpResponseHandler() {
                    @Override
                    public void startSuccess() {
                        // Both the first-load spinner and the pull-to-refresh indicator are ended
                        // here, since this loader serves both.
                        progressUtil.hideProgress();
                        pullListview.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JSONObject model, String response) {
                        picDomain = ModelUtil.getStringValue(model, "PicDomain");
                        // Built before initData runs below, so the calendar adapter receives the
                        // new pages.
                        initTimeData(ModelUtil.getArrayValue(model, "ZiranzhouRs"));
                        // Passes two keys to ModelUtil to read the appointment rows out of the
                        // response.
                        datas = ModelUtil.getArrayValue(model, "UTelephoneR", "UTelephone");
                        if(datas.length() <= 0){
                            noDataTxt.setVisibility(View.VISIBLE);
                        }else{
                            noDataTxt.setVisibility(View.GONE);
                        }
                        // The server's NowDate becomes the selected date, and later tab switches
                        // send it as the week start.
                        nowDate = ModelUtil.getLongValue(model, "NowDate");
                        dateTxt.setText(DateUtil.getDate(nowDate));
                        initData();
                        headerView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loads the list for a tapped day, keeping the current tab, and sends temp as StartWeekLong.
     * The endpoint depends on type: 1 uses the phone endpoint, and any other value uses the
     * outpatient endpoint.
     */
    private void getTimeDatas(final long temp){
        progressUtil.showProgress(null, "加载中...");
        HttpParamModel params = new HttpParamModel();
        params.add("Token", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "Token"));
        params.add("UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
        params.add("StartWeekLong", temp + "");
        if(type == 1){
            LogUtil.i("params", "url=https://www.appointments.example/api/UPersonalCenterApp/PostUPrivateTelephones");
            httpUtil.post(this, this.getClass().getName(), "https://www.appointments.example/api/UPersonalCenterApp/PostUPrivateTelephones", params,
                    new HttpResponseHandler() {
                        @Override
                        public void startSuccess() {
                            progressUtil.hideProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject model, String response) {
                            datas = ModelUtil.getArrayValue(model, "UTelephone");
                            if(datas.length() <= 0){
                                noDataTxt.setVisibility(View.VISIBLE);
                            }else{
                                noDataTxt.setVisibility(View.GONE);
                            }
                            // nowDate moves to the tapped day only on success, so the date label
                            // and later tab switches keep the old date if the request does not
                            // succeed.
                            nowDate = temp;
                            dateTxt.setText(DateUtil.getDate(nowDate));
                            // richengDatas is unchanged here, so initData redraws the same
                            // calendar pages with the new selected date.
                            initData();
                        }
                    });
        }else{
            LogUtil.i("params", "url=https://www.appointments.example/api/UPersonalCenterApp/PostUOutpatients");
            httpUtil.post(this, this.getClass().getName(), "https://www.appointments.example/api/UPersonalCenterApp/PostUOutpatients", params,
                    new HttpResponseHandler() {
                        @Override
                        public void startSuccess() {
                            progressUtil.hideProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject model, String response) {
                            datas = ModelUtil.getArrayValue(model, "UTelephone");
                            if(datas.length() <= 0){
                                noDataTxt.setVisibility(View.VISIBLE);
                            }else{
                                noDataTxt.setVisibility(View.GONE);
                            }
                            nowDate = temp;
                            dateTxt.setText(DateUtil.getDate(nowDate));
                            initData();
                        }
                    });
        }
    }

    /**
     * Switches tabs while keeping the current nowDate: temp 1 loads phone appointments, and any
     * other value loads outpatient appointments. type changes only inside onSuccess, so the old
     * tab stays selected until the response arrives.
     */
    private void getTabDatas(final int temp){
        progressUtil.showProgress(null, "加载中...");
        HttpParamModel params = new HttpParamModel();
        params.add("Token", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "Token"));
        params.add("UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
        params.add("StartWeekLong", nowDate + "");
        if(temp == 1){
            LogUtil.i("params", "url=https://www.appointments.example/api/UPersonalCenterApp/PostUPrivateTelephones");
            httpUtil.post(this, this.getClass().getName(), "https://www.appointments.example/api/UPersonalCenterApp/PostUPrivateTelephones", params,
                    new HttpResponseHandler() {
                        @Override
                        public void startSuccess() {
                            progressUtil.hideProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject model, String response) {
                            datas = ModelUtil.getArrayValue(model, "UTelephone");
                            if(datas.length() <= 0){
                                noDataTxt.setVisibility(View.VISIBLE);
                            }else{
                                noDataTxt.setVisibility(View.GONE);
                            }
                            // Set before the adapter call below, so rows render in phone mode and
                            // later item taps open the phone detail screen.
                            type = 1;
                            phoneTabTxt.setTextColor(Color.parseColor("#fe5a7c"));
                            phoneTabLine.setVisibility(View.VISIBLE);
                            menzhenTabTxt.setTextColor(Color.parseColor("#666666"));
                            menzhenTabLine.setVisibility(View.GONE);
                            // Only the tab styling and the list are redrawn; the calendar pages
                            // and date label stay as they were.
                            adapter.notifyDataSetChanged(datas, picDomain, type);
                        }
                    });
        }else{
            LogUtil.i("params", "url=https://www.appointments.example/api/UPersonalCenterApp/PostUOutpatients");
            httpUtil.post(this, this.getClass().getName(), "https://www.appointments.example/api/UPersonalCenterApp/PostUOutpatients", params,
                    new HttpResponseHandler() {
                        @Override
                        public void startSuccess() {
                            progressUtil.hideProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject model, String response) {
                            datas = ModelUtil.getArrayValue(model, "UTelephone");
                            if(datas.length() <= 0){
                                noDataTxt.setVisibility(View.VISIBLE);
                            }else{
                                noDataTxt.setVisibility(View.GONE);
                            }
                            // Switches to clinic mode, so the following adapter call and later
                            // item taps treat the rows as clinic appointments.
                            type = 2;
                            phoneTabTxt.setTextColor(Color.parseColor("#666666"));
                            phoneTabLine.setVisibility(View.GONE);
                            menzhenTabTxt.setTextColor(Color.parseColor("#fe5a7c"));
                            menzhenTabLine.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(datas, picDomain, type);
                        }
                    });
        }
    }

    /**
     * Splits the flat day array into pages of seven days, stored as model1 through model7.
     * Leftover days are dropped by integer division; for example, 15 days give 2 pages from
     * indexes 0 to 13, and index 14 is unused. An empty array gives no pages.
     */
    private void initTimeData(JSONArray temp){
        richengDatas = new JSONArray();
        int len = temp.length() / 7;
        for(int i = 0; i < len; i ++){
            try {
                JSONObject obj = new JSONObject();
                // Page i takes days i*7 through i*7+6; page 1, for example, takes indexes 7 to 13.
                obj.put("model1", ModelUtil.getModel(temp, i * 7));
                obj.put("model2", ModelUtil.getModel(temp, i * 7 + 1));
                obj.put("model3", ModelUtil.getModel(temp, i * 7 + 2));
                obj.put("model4", ModelUtil.getModel(temp, i * 7 + 3));
                obj.put("model5", ModelUtil.getModel(temp, i * 7 + 4));
                obj.put("model6", ModelUtil.getModel(temp, i * 7 + 5));
                obj.put("model7", ModelUtil.getModel(temp, i * 7 + 6));
                richengDatas.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                // Stops at the first failing page, keeping only the pages built before it.
                break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        // Back goes through the return button so it sets the same result code before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            bool = true;
        } else if ((keyCode != KeyEvent.KEYCODE_FOCUS)
                && (keyCode != KeyEvent.KEYCODE_CAMERA)) {
            bool = super.onKeyDown(keyCode, event);
        } else {
            // Focus and camera keys are consumed here and do nothing.
            bool = true;
        }
        return bool;
    }
}
