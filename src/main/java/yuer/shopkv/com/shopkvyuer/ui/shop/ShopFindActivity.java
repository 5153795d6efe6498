/*
 * Shows a two-tab picker, categories and brands, each in an ExpandableListView that is filled from
 * a POST request the first time its tab is shown. Tapping a category or brand opens
 * ShopListActivity with request code 1050, and some result codes coming back from it are passed on
 * to this screen's caller before it closes. The active tab lives in type, and fenleiDatas and
 * pinpaiDatas hold the loaded arrays and also act as the "already loaded" check. pinpaikey maps
 * each brand letter to its group index so the side bar can scroll the list. onCreate binds the
 * views before initUi runs, and initUi ends by clicking the category tab, which starts the first
 * load.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopFindFenleiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopFindPinpaiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.sidebar.SideBar;

/**
 * 挑选您和宝宝的最爱
 */
public class ShopFindActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.fenlei_tab_layout)
    RelativeLayout fenleiTabLayout;
    @BindView(R.id.fenlei_tab_txt)
    TextView fenleiTxt;
    @BindView(R.id.fenlei_tab_line)
    View fenleiLine;
    @BindView(R.id.fenlei_tab_body)
    RelativeLayout fenleiBody;
    @BindView(R.id.fenlei_list)
    ExpandableListView fenleiList;
    @BindView(R.id.fenlei_progress)
    ProgressBar fenleiPro;
    @BindView(R.id.fenlei_no_data_txt)
    TextView fenleiNodataTxt;

    @BindView(R.id.pinpai_tab_txt)
    TextView pinpaiTxt;
    @BindView(R.id.pinpai_tab_line)
    View pinpaiLine;
    @BindView(R.id.pinpai_tab_body)
    RelativeLayout pinpaiBody;
    @BindView(R.id.pinpai_list)
    ExpandableListView pinpaiList;
    @BindView(R.id.pinpai_progress)
    ProgressBar pinpaiPro;
    @BindView(R.id.pinpai_no_data_txt)
    TextView pinpaiNodataTxt;
    @BindView(R.id.pinpai_sideBar)
    SideBar pinpaiSideBar;

    private ShopFindFenleiAdapter fenleiAdapter;
    private ShopFindPinpaiAdapter pinpaiAdapter;

    private JSONArray fenleiDatas = new JSONArray();
    private JSONArray pinpaiDatas = new JSONArray();
    private String picDomain;

    /**
     * Keys are the "Char" strings from the brand response and values are group positions in
     * pinpaiDatas. Entries are overwritten on reload but never removed, and if a letter appears
     * twice the later index wins.
     */
    private Map<String, Integer> pinpaikey = new HashMap<>();  //记录侧边栏的索引值

    /**
     * Starts at 0, so the first click on either tab always counts as a change and runs the tab
     * setup.
     */
    private int type = 0;   //1=分类 2=品牌
    /**
     * Only a default until onCreate replaces it with the real display density.
     */
    private float density = 2.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_find);
        unbinder = ButterKnife.bind(this);

        UIHelper.initSystemBar(this);

        // Reads the display density so the side bar can scale its own drawing; this must run after
        // ButterKnife.bind, or pinpaiSideBar would still be null.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        density = metric.density;

        pinpaiSideBar.setDensity(density);

        initUi();
    }

    @OnClick({R.id.title_return_btn, R.id.fenlei_tab_layout, R.id.pinpai_tab_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.fenlei_tab_layout:
                // Clicking the tab that is already active does nothing, so there is no restyling
                // or reload.
                if (type != 1) {
                    type = 1;
                    fenleiTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    fenleiLine.setVisibility(View.VISIBLE);
                    fenleiBody.setVisibility(View.VISIBLE);

                    pinpaiTxt.setTextColor(UIHelper.getColor(this, R.color.wenben));
                    pinpaiLine.setVisibility(View.GONE);
                    pinpaiBody.setVisibility(View.GONE);

                    // An empty array means nothing has been stored yet, or the last response was
                    // empty. Until onSuccess stores a non-empty array, each switch to this tab
                    // sends the request again, and loaded data is never fetched twice.
                    if (fenleiDatas.length() <= 0) {
                        getFenleiDatas();
                    }
                }
                break;
            case R.id.pinpai_tab_layout:
                if (type != 2) {
                    type = 2;
                    fenleiTxt.setTextColor(UIHelper.getColor(this, R.color.wenben));
                    fenleiLine.setVisibility(View.GONE);
                    fenleiBody.setVisibility(View.GONE);

                    pinpaiTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    pinpaiLine.setVisibility(View.VISIBLE);
                    pinpaiBody.setVisibility(View.VISIBLE);

                    // Same lazy-load rule as the category tab, using pinpaiDatas.
                    if (pinpaiDatas.length() <= 0) {
                        getPinpaiDatas();
                    }
                }
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {

        returnBtn.setVisibility(View.VISIBLE);

        titleTxt.setText("挑选您和宝宝的最爱");


        //初始化分类
        fenleiList.setGroupIndicator(null);
        // One listener is passed for all four click slots. It casts the clicked view's tag to a
        // JSONObject, so each clickable view in a category row needs its category model set as its
        // tag.
        fenleiAdapter = new ShopFindFenleiAdapter(this, fenleiClick, fenleiClick, fenleiClick, fenleiClick);
        fenleiList.setAdapter(fenleiAdapter);
        // Returning true consumes group clicks, so a tap cannot collapse a group and groups stay
        // expanded once loaded.
        fenleiList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        //初始化品牌
        pinpaiList.setGroupIndicator(null);
        pinpaiAdapter = new ShopFindPinpaiAdapter(this);
        pinpaiList.setAdapter(pinpaiAdapter);
        pinpaiList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        pinpaiList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The group position picks a letter entry in pinpaiDatas, and the child position
                // picks from that entry's "Brands" array. For example, group 2 and child 0 give
                // the first brand under the third letter.
                JSONArray groupModel = ModelUtil.getArrayValue(ModelUtil.getModel(pinpaiDatas, groupPosition), "Brands");
                JSONObject model = ModelUtil.getModel(groupModel, childPosition);
                Intent list = new Intent();
                list.setClass(ShopFindActivity.this, ShopListActivity.class);
                list.putExtra("BID", ModelUtil.getStringValue(model, "BID"));
                list.putExtra("title", ModelUtil.getStringValue(model, "BName"));
                // Uses the same request code 1050 as the category flow, so onActivityResult treats
                // both the same way.
                startActivityForResult(list, 1050);
                return true;
            }
        });

        pinpaiSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The "#" and "$" entries always jump to the first group.
                if (s.equals("#") || s.equals("$")) {
                    pinpaiList.setSelectedGroup(0);
                } else {
                    // Letters with no entry in pinpaikey are ignored. An index at or beyond the
                    // current array length, which can remain from an earlier, longer response, is
                    // replaced by the length.
                    Integer index = pinpaikey.get(s);
                    if (index != null) {
                        if (index >= pinpaiDatas.length()) {
                            pinpaiList.setSelectedGroup(pinpaiDatas.length());
                        } else {
                            pinpaiList.setSelectedGroup(index);
                        }
                    }
                }
            }
        });

        // Runs onclick with type still 0, which selects the category tab and starts its first
        // load.
        fenleiTabLayout.performClick();
    }


    View.OnClickListener fenleiClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject model = (JSONObject) v.getTag();
            Intent list = new Intent();
            list.setClass(ShopFindActivity.this, ShopListActivity.class);
            list.putExtra("CID", ModelUtil.getStringValue(model, "CID"));
            list.putExtra("title", ModelUtil.getStringValue(model, "CName"));
            startActivityForResult(list, 1050);
        }
    };

    /**
     * 获取分类
     */
    private void getFenleiDatas() {
        // Shows the spinner and hides both the list and the empty text while the request is in
        // flight.
        fenleiPro.setVisibility(View.VISIBLE);
        fenleiList.setVisibility(View.GONE);
        fenleiNodataTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        LogUtil.i("params", "url=https://www.shop-api.example/api/UMall_HomeApp/PostCagegorys");
        httpUtil.post(this, this.getClass().getName(), "https://www.shop-api.example/api/UMall_HomeApp/PostCagegorys", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                // Only hides the spinner; onSuccess decides whether the list or the empty message
                // appears.
                fenleiPro.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj, String tag) {
                // Replaces the whole array. PicDomain is kept alongside it and handed to the
                // adapter together with the data.
                fenleiDatas = ModelUtil.getArrayValue(obj, "PCategorys");
                picDomain = ModelUtil.getStringValue(obj, "PicDomain");
                if (fenleiDatas.length() > 0) {

                    fenleiList.setVisibility(View.VISIBLE);
                    // Each group is collapsed before the adapter gets new data. getSplitArray2 is
                    // called per group model with "CCategory" and 4, and its return value is
                    // discarded.
                    for (int i = 0; i < fenleiDatas.length(); i++) {
                        fenleiList.collapseGroup(i);
                        JSONObject model = ModelUtil.getModel(fenleiDatas, i);
                        ModelUtil.getSplitArray2(model, "CCategory", 4);
                    }

                    fenleiAdapter.notifyDataSetChanged(fenleiDatas, picDomain);

                    // Groups are expanded only after the adapter holds the new data, so every
                    // loaded group is open.
                    for (int i = 0; i < fenleiDatas.length(); i++) {
                        fenleiList.expandGroup(i);
                    }
                } else {
                    fenleiNodataTxt.setVisibility(View.VISIBLE);
                    fenleiNodataTxt.setText("暂无分类");
                }
            }
        });
    }

    /**
     * 获取品牌
     */
    private void getPinpaiDatas() {
        // The side bar is hidden as well until letters arrive, so it is never shown for an empty
        // list.
        pinpaiPro.setVisibility(View.VISIBLE);
        pinpaiList.setVisibility(View.GONE);
        pinpaiNodataTxt.setVisibility(View.GONE);
        pinpaiSideBar.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        LogUtil.i("params", "url=https://www.shop-api.example/api/UMall_HomeApp/PostBrands");
        httpUtil.post(this, this.getClass().getName(), "https://www.shop-api.example/api/UMall_HomeApp/PostBrands", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                pinpaiPro.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj, String tag) {
                // Each entry of "Letters" is read for its "Char" key here and for its "Brands"
                // array in the child click handler.
                pinpaiDatas = ModelUtil.getArrayValue(obj, "Letters");
                if (pinpaiDatas.length() > 0) {

                    pinpaiList.setVisibility(View.VISIBLE);
                    pinpaiSideBar.setVisibility(View.VISIBLE);

                    List<String> sideDatas = new ArrayList<>();

                    // Records the letter's index and side bar label in response order. For
                    // example, Letters A, B, D give A→0, B→1, D→2 and side bar entries [A, B, D].
                    for (int i = 0; i < pinpaiDatas.length(); i++) {
                        pinpaiList.collapseGroup(i);

                        JSONObject model = ModelUtil.getModel(pinpaiDatas, i);
                        String key = ModelUtil.getStringValue(model, "Char");
                        pinpaikey.put(key, i);
                        sideDatas.add(key);
                    }

                    // The side bar gets its letters before the adapter refresh, in the same order
                    // as the groups.
                    pinpaiSideBar.setDatas(sideDatas);

                    pinpaiAdapter.notifyDataSetChanged(pinpaiDatas);

                    for (int i = 0; i < pinpaiDatas.length(); i++) {
                        pinpaiList.expandGroup(i);
                    }
                } else {
                    pinpaiNodataTxt.setVisibility(View.VISIBLE);
                    pinpaiNodataTxt.setText("暂无品牌");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the title return button, which calls finish, and the event is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1050 is handled. Result codes 2003, 2004, 2005 and 2007 are copied
        // unchanged into this activity's result and the screen closes. For example, a child that
        // returns 2004 makes this screen's caller receive 2004, while any other code leaves this
        // screen open.
        switch (requestCode) {
            case 1050:
                switch (resultCode) {
                    case 2003:
                        setResult(2003);
                        finish();
                        break;
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                    case 2005:
                        setResult(2005);
                        finish();
                        break;
                    case 2007:
                        setResult(2007);
                        finish();
                        break;

                }
                break;
        }

        // The superclass is called for every request and result code, including those handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
