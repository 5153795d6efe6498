/*
 * Shows the shopping cart as an expandable list of shops, each expanding to its cart rows, with
 * two tabs: the regular cart and the reservation cart. When a tab is selected, the cart for the
 * current shopType is fetched from the server (or the other tab's cached list is swapped in). Each
 * order is grouped by its BID into datas, and all rows are selected by default. Selection is kept
 * in selectGroupData, keyed by BID. Every change to the selection or a quantity runs upDateJiage
 * to recompute the totals, then updateTable to refresh the adapter and re-expand every group. Edit
 * mode swaps the price bar and checkout button for a delete button; delete and quantity changes
 * are posted to the server before the local list is updated.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopCartAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopTuiJianItemAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 购物车列表页面
 */
public class ShopCartActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.shop_gouwu_cart)
    TextView guowuTab;
    @BindView(R.id.shop_yudin_tab)
    TextView yudinTab;
    @BindView(R.id.shop_list)
    ExpandableListView shopList;

    @BindView(R.id.title_right_btn)
    Button rightBtn;

    /**
     * Image of the select-all control; its drawable switches between the selected and unselected
     * icons to match editShow.
     */
    @BindView(R.id.all_checkbox)
    ImageView checkBox;
    @BindView(R.id.shop_cart_zongji)
    TextView zongjiTxt;
    @BindView(R.id.shop_cart_jiesheng)
    TextView jieshengTxt;

    /**
     * Stays hidden until initData has data to show, and is hidden again by showTuijian when the
     * list is empty.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Shown in normal mode with submitBtn; in edit mode both are hidden and dellBtn is shown
     * instead.
     */
    @BindView(R.id.shop_jiage_layout)
    LinearLayout jiageLayout;
    @BindView(R.id.shop_dell_btn)
    Button dellBtn;
    @BindView(R.id.zhifu_submit_btn)
    Button submitBtn;
    // 推荐商品
    private LinearLayout shopTuijianBody;
    /**
     * These three views belong to the list header built in getPhoneHeaderView and are null until
     * that method runs.
     */
    private ListView shopTuijianList;
    private TextView shopNodataTxt;

    /**
     * Receives datas, picDomain, selectGroupData and checkShow on every refresh through its
     * notifyDataSetChanged overload.
     */
    private ShopCartAdapter shopAdapter;
    private ShopTuiJianItemAdapter tjAdapter;
    /**
     * True while the select-all box shows unselected, so the next tap on it selects everything;
     * upDateJiage resets it from the actual selection count.
     */
    private boolean editShow = true;
    /**
     * True in edit (delete) mode; passed to the adapter and flipped by the title's right button.
     */
    private boolean checkShow = false;
    /**
     * Selected cart rows, grouped under their shop's BID; a missing key and an empty list both
     * mean nothing in that shop is selected.
     */
    private Map<String, List<JSONObject>> selectGroupData = new HashMap<String, List<JSONObject>>();
    /**
     * Shop groups for the tab on screen: each element holds BID, BName and a ProductOrders list of
     * cart rows.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Holds the other tab's previously loaded groups so that switching tabs can swap the two
     * arrays instead of fetching again.
     */
    private JSONArray datasold = new JSONArray();// 缓存数据
    private String picDomain;
    /**
     * density is pixels per dp; mScreenWidth is the screen width in dp divided by 360. Both go to
     * the recommendation adapter.
     */
    private float density, mScreenWidth;
    /**
     * Recommended products from the last fetch, passed through ModelUtil.getSplitArray with 2
     * before being handed to tjAdapter.
     */
    private JSONArray tuiJianDatas;
    private int width;
    /**
     * Tab currently shown (0 or 4). It starts at -1 so that the first tab click in initUi always
     * passes the onclick guard.
     */
    private int type = -1;
    /**
     * Passed into each cart request and set to false after the first successful load.
     */
    private boolean showError = true;
    private int shopType; // 购物车类型 (0：普通购物车  4:预定购物车)
    /**
     * Builds the page from the title and body layouts, reads the cart type from the "CartType"
     * extra (default 0), and then runs initUi, which triggers the first load.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        initMainView(R.layout.activity_cart_title, R.layout.activity_cart_layout);
        UIHelper.initSystemBar(this);
        shopType=getIntent().getIntExtra("CartType",0);
        initUi();
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.GONE);
        shopList.setVisibility(View.GONE);

        rightBtn.setText("编辑");

        // 动态设置自适应大小的图片
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Example: 1080 px wide at density 3 gives 1080 / 3 = 360 dp, and 360 / 360 = 1.0.
        mScreenWidth = width / dm.density / 360;
        density = dm.density;

        // Removes the expand arrow; groups are kept expanded in code instead of being toggled by
        // the user.
        shopList.setGroupIndicator(null);
        // The five handlers each read the cart row or shop object from the clicked view's tag.
        // They are: toggle a whole shop, toggle one row, decrease, increase, and open product
        // detail.
        shopAdapter = new ShopCartAdapter(this, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选中点击

                JSONObject jsonObject = (JSONObject) v.getTag();
                String key = ModelUtil.getStringValue(jsonObject, "BID");
                List<JSONObject> values = (List<JSONObject>) ModelUtil.getListValue(jsonObject, "ProductOrders");
                // Toggles a whole shop. If the shop has no selection, or fewer selected rows than
                // it has orders, the missing rows are added. Otherwise all are selected and the
                // list is cleared. Example: 3 orders with 1 selected, so the 2 others are added; a
                // second tap sees 3 of 3 and clears.
                if (selectGroupData.get(key) == null || selectGroupData.get(key).size() != values.size()) {
                    for (int i = 0; i < values.size(); i++) {
                        JSONObject jsonObject2 = values.get(i);
                        if (selectGroupData.get(key) == null) {
                            List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                            jsonObjects.add(jsonObject2);
                            selectGroupData.put(key, jsonObjects);
                        } else {
                            // Skips rows that are already selected so that the size comparison
                            // above stays accurate.
                            if (!selectGroupData.get(key).contains(jsonObject2)) {
                                selectGroupData.get(key).add(jsonObject2);
                            }
                        }
                    }
                } else {
                    selectGroupData.get(key).clear();
                }
                // Totals are recomputed before the list is redrawn, so the select-all icon and the
                // price text match the new selection.
                upDateJiage();
                updateTable();
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选中点击
                JSONObject jsonObject = (JSONObject) v.getTag();
                String key = ModelUtil.getStringValue(jsonObject, "BID");
                // Toggles a single row: creates the shop's list on first selection, and otherwise
                // removes the row if present or adds it if absent.
                if (selectGroupData.get(key) == null) {
                    List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                    jsonObjects.add((JSONObject) v.getTag());
                    selectGroupData.put(key, jsonObjects);
                } else {
                    if (selectGroupData.get(key).contains(jsonObject)) {
                        selectGroupData.get(key).remove(jsonObject);
                    } else {
                        selectGroupData.get(key).add(jsonObject);
                    }
                }
                upDateJiage();
                updateTable();
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 按钮点击
                JSONObject jsonObject = (JSONObject) v.getTag();
                int pCount = ModelUtil.getIntValue(jsonObject, "PCount");
                // Decrease does nothing at a count of 1, so this path never asks the server for a
                // quantity below 1.
                if (pCount > 1) {
                    updateProCount(jsonObject, pCount - 1);
                }

            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 按钮点击
                int pCount = ModelUtil.getIntValue((JSONObject) v.getTag(), "PCount");
                // Increase has no upper limit here; the server's reply decides the stored count.
                updateProCount((JSONObject) v.getTag(), pCount + 1);
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens product detail by passing a Type/TypeName object with the row's ProductID
                // to the inherited guanggaoGo; the two recommendation handlers below do the same.
                JSONObject jsonObject = new JSONObject();
                ModelUtil.setModelValue(jsonObject, "Type", 11);
                ModelUtil.setModelValue(jsonObject, "TypeName", ModelUtil.getStringValue((JSONObject) v.getTag(), "ProductID"));
                guanggaoGo(jsonObject);
            }
        });
        // Must run before setAdapter, because it adds the header view (which older Android
        // versions require before an adapter is set). It also assigns shopTuijianList, which is
        // used further down.
        getPhoneHeaderView(shopList);
        shopList.setAdapter(shopAdapter);
        // Returning true consumes group clicks, so taps on a shop header never collapse its group.
        shopList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Returning false leaves child clicks to the row views' own listeners.
        shopList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        // 推荐商品的适配器
        tjAdapter = new ShopTuiJianItemAdapter(this, new OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                ModelUtil.setModelValue(jsonObject, "Type", 11);
                ModelUtil.setModelValue(jsonObject, "TypeName", ModelUtil.getStringValue((JSONObject) v.getTag(), "ProductID"));
                guanggaoGo(jsonObject);
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                ModelUtil.setModelValue(jsonObject, "Type", 11);
                ModelUtil.setModelValue(jsonObject, "TypeName", ModelUtil.getStringValue((JSONObject) v.getTag(), "ProductID"));
                guanggaoGo(jsonObject);
            }
        });
        shopTuijianList.setAdapter(tjAdapter);

        // Opens the tab for the requested cart type, with any other value treated as the regular
        // cart. Because type starts at -1, this click always runs the tab branch and therefore the
        // first fetch.
        if(shopType==0){
            guowuTab.performClick();
        }else if(shopType==4){
            yudinTab.performClick();
        }else{
            guowuTab.performClick();
        }
    }

    /**
     * Inflates the header that holds the empty-cart message and the recommendation list, and
     * attaches it above the cart rows. The recommendation block starts hidden until showTuijian
     * finds the cart empty.
     */
    private void getPhoneHeaderView(ViewGroup root) {
        View header = getLayoutInflater().inflate(R.layout.activity_shopcart_header, root, false);
        shopNodataTxt = (TextView) ButterKnife.findById(header, R.id.no_data_tishi_txt);
        shopTuijianBody = (LinearLayout) ButterKnife.findById(header, R.id.shop_tuijian_body);
        shopTuijianList = (ListView) ButterKnife.findById(header, R.id.shop_tuijian_listview);
        shopList.addHeaderView(header);
        shopTuijianBody.setVisibility(View.GONE);
    }

    /**
     * 删除商品提示
     */
    private void showDialog() {
        // Asks for confirmation and calls dellShopData only on the confirm button; cancel does
        // nothing.
        alertDialogUtil.showDialog("提示", "确定要从购物车移除此件商品吗?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {

            @Override
            public void onClick() {
                dellShopData();
            }
        });
    }

    /**
     * One handler for the back button, both tabs, delete, checkout, edit toggle and select-all,
     * dispatched by view id.
     */
    @OnClick({R.id.title_return_btn, R.id.shop_gouwu_cart, R.id.shop_yudin_tab, R.id.shop_dell_btn, R.id.zhifu_submit_btn, R.id.title_right_btn, R.id.all_checkbox_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Returns 2000 to the caller; onActivityResult treats the same code as a signal to
                // reload.
                setResult(2000);
                finish();
                break;
            case R.id.shop_gouwu_cart:// 购物车
                // Re-tapping the tab already shown does nothing. Switching tabs leaves edit mode,
                // restores the price bar and checkout button, and hides the list until the data is
                // ready.
                if (type != 0) {
                    type = 0;
                    shopType=0;
                    rightBtn.setText("编辑");
                    checkShow = false;

                    jiageLayout.setVisibility(View.VISIBLE);
                    dellBtn.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    submitBtn.setVisibility(View.VISIBLE);
                    shopList.setVisibility(View.GONE);

                    guowuTab.setTextColor(UIHelper.getColor(this, R.color.baise));
                    guowuTab.setBackgroundResource(R.drawable.shop_selectlift_cartbj);
                    yudinTab.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    yudinTab.setBackgroundResource(R.drawable.shop_cartright_bj);
                    // If the other tab's list was loaded earlier, it is swapped in without a
                    // request; otherwise the new cart type is fetched.
                    if (datasold.length() > 0) {
                        initData(null, false);
                    } else {
                        getShopDatas(true, false);
                    }
                }
                break;
            case R.id.shop_yudin_tab:// 预订
                if (type != 4) {
                    type = 4;
                    shopType=4;
                    rightBtn.setText("编辑");
                    checkShow = false;
                    jiageLayout.setVisibility(View.VISIBLE);
                    dellBtn.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    submitBtn.setVisibility(View.VISIBLE);
                    shopList.setVisibility(View.GONE);

                    guowuTab.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    guowuTab.setBackgroundResource(R.drawable.shop_cartlift_bj);
                    yudinTab.setTextColor(UIHelper.getColor(this, R.color.baise));
                    yudinTab.setBackgroundResource(R.drawable.shop_selectright_cartbj);
                    if (datasold.length() > 0) {
                        initData(null, false);
                    } else {
                        getShopDatas(true, false);
                    }
                }
                break;
            case R.id.shop_dell_btn:// 删除
                // An empty id string means no row is selected, so a hint is shown instead of the
                // delete confirmation.
                if (TextUtils.isEmpty(getShopCartIDs())) {
                    alertDialogUtil.showDialog("您还没有选择商品哦");
                } else {
                    showDialog();
                }
                break;
            case R.id.title_right_btn:// 编辑
                // Leaving edit mode reselects every row, and entering it starts with nothing
                // selected. Either way the totals and list are refreshed afterwards.
                if (checkShow) {
                    descCheckShow();
                } else {
                    upCheckShow();
                }
                upDateJiage();
                updateTable();
                break;
            case R.id.all_checkbox_layout:// 全选
                // When the box is unchecked, every row is selected; when checked, the selection is
                // cleared.
                if (editShow) {
                    editShow = false;
                    checkBox.setImageResource(R.drawable.shoucang_checkbox_sel);
                    upDataSelect();
                } else {
                    editShow = true;
                    checkBox.setImageResource(R.drawable.shoucang_checkbox_nosel);
                    selectGroupData.clear();
                }
                upDateJiage();
                updateTable();
                break;
            case R.id.zhifu_submit_btn:// 购买
                // Counts selected rows across all shops. A shop whose list was emptied contributes
                // 0, so checkout needs at least one row.
                List<String> keys = new ArrayList<String>(selectGroupData.keySet());
                int count = 0;
                for (int j = 0; j < keys.size(); j++) {
                    count += selectGroupData.get(keys.get(j)).size();
                }
                if (count > 0) {
                    submitBtn();
                } else {
                    alertDialogUtil.showDialog("请选择您要购买的商品");
                }
                break;
        }
    }

    /**
     * Enters edit mode with an empty selection and an unchecked select-all box, so deletion starts
     * from nothing chosen.
     */
    private void upCheckShow() {
        editShow = true;
        checkShow = true;
        rightBtn.setText("完成");
        jiageLayout.setVisibility(View.GONE);
        dellBtn.setVisibility(View.VISIBLE);
        submitBtn.setVisibility(View.GONE);
        checkBox.setImageResource(R.drawable.shoucang_checkbox_nosel);
        selectGroupData.clear();
    }

    /**
     * Leaves edit mode and selects every row again, which is also the state right after a fetch.
     */
    private void descCheckShow() {
        editShow = false;
        checkShow = false;
        rightBtn.setText("编辑");
        jiageLayout.setVisibility(View.VISIBLE);
        dellBtn.setVisibility(View.GONE);
        submitBtn.setVisibility(View.VISIBLE);
        checkBox.setImageResource(R.drawable.shoucang_checkbox_sel);
        upDataSelect();
    }

    /**
     * 刷新列表
     */
    private void updateTable() {
        // Collapses the adapter's groups, pushes the current data and selection to the adapter,
        // then re-expands one group per shop in datas so that every shop shows its rows.
        for (int i = 0; i < shopList.getAdapter().getCount(); i++) {
            shopList.collapseGroup(i);
        }
        this.shopAdapter.notifyDataSetChanged(this.datas, this.picDomain, this.selectGroupData, this.checkShow);
        for (int i = 0; i < datas.length(); i++) {
            shopList.expandGroup(i);
        }
    }

    /**
     * 自动点击全选
     */
    private void upDataSelect() {
        // Rebuilds the selection from scratch so that every row of every shop in datas is
        // selected, keyed by the shop's BID.
        selectGroupData.clear();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject jsonObject = ModelUtil.getModel(datas, i);
            List<JSONObject> listValue = (List<JSONObject>) ModelUtil.getListValue(jsonObject, "ProductOrders");
            String stringValue = ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "BID");
            for (JSONObject jsonObject1 : listValue) {
                if (selectGroupData.get(stringValue) != null) {
                    selectGroupData.get(stringValue).add(jsonObject1);
                } else {
                    List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                    jsonObjects.add(jsonObject1);
                    selectGroupData.put(stringValue, jsonObjects);
                }
            }
        }
    }

    /**
     * @param obj
     * @param count 修改商品数量
     */
    private void updateProCount(final JSONObject obj, final int count) {
        // Posts the new count for one cart row with a blocking progress dialog. The row keeps its
        // old count until the server replies.
        progressUtil.showProgress(null, "修改中...", false);
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ShopCartID", ModelUtil.getStringValue(obj, "ShopCartID"));
        paramModel.add("PCount", count + "");
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.POST_ADDORDEL_PRONUM, paramModel, new HttpResponseHandler() {

            @Override
            public void startSuccess(int statusCode) {
                if (progressUtil != null) {
                    progressUtil.hideProgress();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Stores the count returned by the server, not the requested one, then refreshes
                // totals and list.
                ModelUtil.setModelValue(obj, "PCount", ModelUtil.getIntValue(jsonObject, "PCount"));
                upDateJiage();
                updateTable();
            }
        });
    }

    /**
     * 更新底部价格
     */
    private void upDateJiage() {
        // Totals only selected rows. Example: rows with PCount 2 at DiscountPrice 10 /
        // OriginalPrice 15 and PCount 1 at 5 / 5 give 3 items, total 25, original 35 and saving
        // 10.
        int count = 0;
        double shopJiage = 0;
        double yuanjiage = 0;
        int zongjishu = 0;
        int indexCount = 0;
        for (int i = 0; i < datas.length(); i++) {
            JSONObject dataObj = ModelUtil.getModel(this.datas, i);
            String key = ModelUtil.getStringValue(dataObj, "BID");
            List<JSONObject> orderList = (List<JSONObject>) ModelUtil.getListValue(dataObj, "ProductOrders");
            indexCount += orderList.size();
            if (this.selectGroupData.get(key) != null) {
                List<JSONObject> shopObjs = this.selectGroupData.get(key);
                for (int j = 0; j < shopObjs.size(); j++) {
                    JSONObject obj = shopObjs.get(j);
                    int pCount = ModelUtil.getIntValue(obj, "PCount");
                    zongjishu += pCount;
                    shopJiage += ModelUtil.getDoubleValue(obj, "DiscountPrice") * pCount;
                    yuanjiage += ModelUtil.getDoubleValue(obj, "OriginalPrice") * pCount;
                    count++;
                }

            }
        }

        // The box shows checked when every row is selected. With an empty cart both counts are 0,
        // so it shows checked.
        if (indexCount == count) {
            editShow = false;
            checkBox.setImageResource(R.drawable.shoucang_checkbox_sel);
        } else {
            editShow = true;
            checkBox.setImageResource(R.drawable.shoucang_checkbox_nosel);
        }
        this.zongjiTxt.setText(String.format("总计：￥%s", DoubleUtil.getPrice2(shopJiage)));
        this.jieshengTxt.setText(String.format("为您节省：￥%s", DoubleUtil.getPrice2(yuanjiage - shopJiage)));

        // The regular cart shows the selected item quantity (the sum of PCount, not the row
        // count); other cart types show a fixed reserve label.
        if (shopType == 0) {
            submitBtn.setText(String.format("结算(%s)", zongjishu));
        } else {
            submitBtn.setText("立即预订");
        }
    }

    /**
     * 删除购物车数据
     */
    private void dellShopData() {
        // Sends the selected ShopCartIDs to the server. On success it rebuilds datas locally
        // instead of fetching again.
        progressUtil.showProgress(null, "删除中...", false);
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ShopCartIDs", getShopCartIDs());
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.POST_DEL_PRODUCT, paramModel, new HttpResponseHandler() {

            @Override
            public void startSuccess(int statusCode) {
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray newDatas = new JSONArray();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject orderObj = ModelUtil.getModel(datas, i);
                    String key = ModelUtil.getStringValue(orderObj, "BID");
                    List<JSONObject> orderList = (List<JSONObject>) ModelUtil.getListValue(orderObj, "ProductOrders");
                    List<JSONObject> newOrderList = new ArrayList<JSONObject>();
                    for (int j = 0; j < orderList.size(); j++) {
                        JSONObject obj = orderList.get(j);
                        // Keeps only the rows that are not in the selection for this shop.
                        if ((selectGroupData.get(key) != null && selectGroupData.get(key).contains(obj))) {
                        } else {
                            newOrderList.add(obj);
                        }
                    }
                    // A shop whose rows were all deleted is dropped from datas, so its group
                    // disappears.
                    if (newOrderList.size() > 0) {
                        ModelUtil.setModelValue(orderObj, "ProductOrders", newOrderList);
                        newDatas.put(orderObj);
                    }
                }
                // The deleted rows were selected, so the selection is cleared before totals are
                // recomputed. showTuijian runs in case the cart is now empty.
                selectGroupData.clear();
                datas = newDatas;
                upDateJiage();
                showTuijian();
                updateTable();
            }
        });
    }

    /**
     * 提交订单页面
     */
    private void submitBtn() {
        // Collects ShopCartID and PCount for each selected row, in datas order, and hands them
        // with the cart type to guanggaoGo to open the order page.
        JSONArray proArray = new JSONArray();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject dataObj = ModelUtil.getModel(this.datas, i);
            List<JSONObject> orderList = (List<JSONObject>) ModelUtil.getListValue(dataObj, "ProductOrders");
            String key = ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "BID");
            for (int j = 0; j < orderList.size(); j++) {
                JSONObject obj = orderList.get(j);
                if (selectGroupData.get(key) != null && selectGroupData.get(key).contains(obj)) {
                    JSONObject proObj = new JSONObject();
                    ModelUtil.setModelValue(proObj, "ShopCartID", ModelUtil.getStringValue(obj, "ShopCartID"));
                    ModelUtil.setModelValue(proObj, "PCount", ModelUtil.getStringValue(obj, "PCount"));
                    proArray.put(proObj);
                }
            }
        }

        JSONObject paramObj = new JSONObject();
        ModelUtil.setModelValue(paramObj, "Type", 77);
        ModelUtil.setModelValue(paramObj, "ShopType", shopType);
        ModelUtil.setModelValue(paramObj, "GotoCart", 1);
        ModelUtil.setModelValue(paramObj, "TypeName", proArray);
        guanggaoGo(paramObj);
    }

    /**
     * 获取选中的购物车ID
     *
     * @return
     */
    private String getShopCartIDs() {
        // Joins the selected rows' ShopCartIDs with commas across all shops. Example: rows 12 and
        // 15 build "12,15," and the trailing comma is cut to "12,15"; no selection returns an
        // empty string.
        String ids = "";
        Collection<List<JSONObject>> objCount = this.selectGroupData.values();
        for (List<JSONObject> objs : objCount) {
            for (int i = 0; i < objs.size(); i++) {
                ids += ModelUtil.getStringValue(objs.get(i), "ShopCartID") + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        } else {
            ids = ids.replaceAll(",", "");
        }
        return ids;
    }

    /**
     * 获取购物车数据
     */
    private void getShopDatas(boolean isProgress, final boolean isRef) {
        // Fetches the whole cart for shopType in one request. isRef is passed through to
        // initDatasAndSel so that a refresh does not move the current list into the tab cache.
        if (isProgress) {
            progressUtil.showProgress(null, "加载中...", false);
        }
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ShopCartType", shopType + "");
        // Page 0 with size 99999 loads every cart row in a single page.
        paramModel.add("PageIndex", "0");
        paramModel.add("PageSize", "99999");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_NEW_SHOPCARTS, paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {
                // Hides the progress dialog only while the list view is still bound.
                if (shopList != null) {
                    progressUtil.hideProgress();
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject jsonObject, int resultCode) {
                showError = false;
                showContent();
                // Any previous selection is dropped; initDatasAndSel then selects every fetched
                // row.
                selectGroupData.clear();
                picDomain = ModelUtil.getStringValue(jsonObject, "PicDomain");
                JSONArray tj = ModelUtil.getArrayValue(jsonObject, "ProductRandom");
                tuiJianDatas = ModelUtil.getSplitArray(tj, 2);
                JSONArray arrays = ModelUtil.getArrayValue(jsonObject, "ShopCarts");
                initData(arrays, isRef);
            }

        }, true, shopType, showError);
    }

    /**
     * Shows the list and bottom bar and fills datas either from fetched rows or from the tab
     * cache. It then updates the recommendation block, the totals and the adapter, and expands all
     * groups.
     */
    private void initData(JSONArray arrays, boolean isRef) {
        this.shopList.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.VISIBLE);
        // Collapses the groups of the list being replaced, before datas changes length.
        if (datas.length() > 0) {
            for (int i = 0; i < datas.length(); i++) {
                shopList.collapseGroup(i);
            }
        }
        // 是否走缓存
        if (arrays != null) {
            initDatasAndSel(arrays, isRef);
        } else {
            // Cache path: swaps datas and datasold so the tab being left goes into the cache, then
            // selects all rows of the restored list.
            JSONArray nowDatas = this.datas;
            this.datas = this.datasold;
            this.datasold = nowDatas;
            upDataSelect();
        }
        // 更新数据
        showTuijian();
        upDateJiage();
        this.shopAdapter.notifyDataSetChanged(this.datas, this.picDomain, this.selectGroupData, this.checkShow);

        for (int i = 0; i < datas.length(); i++) {
            shopList.expandGroup(i);
        }
    }

    /**
     * 存储对应的Datas和selectdatas
     *
     * @param arrays
     */
    private void initDatasAndSel(JSONArray arrays, boolean isRef) {
        // Before replacing datas, a non-empty list is moved into datasold unless this is a refresh
        // of the same tab.
        if (this.datas.length() > 0 && !isRef) {
            this.datasold = this.datas;
        }
        this.datas = new JSONArray();
        this.selectGroupData.clear();
        Map<String, List<JSONObject>> groupData = new HashMap<String, List<JSONObject>>();
        // Groups rows by BID in server order. Example: rows with BIDs A, B, A produce two groups,
        // A with 2 rows and B with 1, and all three rows are selected.
        for (int i = 0; i < arrays.length(); i++) {
            JSONObject obj = ModelUtil.getModel(arrays, i);
            String key = ModelUtil.getStringValue(obj, "BID");
            if (groupData.get(key) != null) {
                groupData.get(key).add(obj);
            } else {
                List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                jsonObjects.add(obj);
                groupData.put(key, jsonObjects);

                JSONObject jsonObject = new JSONObject();
                ModelUtil.setModelValue(jsonObject, "BID", key);
                ModelUtil.setModelValue(jsonObject, "BName", ModelUtil.getStringValue(obj, "BName"));
                ModelUtil.setModelValue(jsonObject, "ProductOrders", jsonObjects);
                this.datas.put(jsonObject);
            }
            if (this.selectGroupData.get(key) != null) {
                this.selectGroupData.get(key).add(obj);
            } else {
                List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                jsonObjects.add(obj);
                this.selectGroupData.put(key, jsonObjects);
            }
        }
    }

    /**
     * 展示推荐商品
     */
    private void showTuijian() {
        // With rows present, the edit button and bottom bar are shown and recommendations are
        // hidden. With an empty cart, these are reversed and the empty message and recommendations
        // are filled.
        if (datas.length() > 0) {
            rightBtn.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            shopTuijianBody.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            shopTuijianBody.setVisibility(View.VISIBLE);
            switch (shopType) {
                case 0:
                    shopNodataTxt.setText("( >﹏<。) \n" + "还没有添加商品，去逛逛吧！");
                    break;
                case 4:
                    shopNodataTxt.setText("( >﹏<。) \n" + "还没有添加商品，去逛逛吧！");
                    break;
                default:
                    break;
            }

            // The recommendation list sits inside the cart list's header, so its height is set
            // from its children after the data changes.
            tjAdapter.notifyDataSetChanged(this.tuiJianDatas, this.picDomain, this.mScreenWidth, this.density, 2);
            UIHelper.setListViewHeightBasedOnChildren(shopTuijianList, width);
        }
    }

    /**
     * Reloads the current tab with isRef true, keeping datasold for the other tab.
     */
    @Override
    protected void refresh() {
        getShopDatas(true, true);
    }

    /**
     * Key code 4 (Android's back key) goes through the return button, returning 2000 and
     * finishing. Codes 27 and 80 are consumed without action; other keys use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 80:
            case 27:
                break;
            case 4:
                this.returnBtn.performClick();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * For request 1071, a result of 2000 with data reloads the current cart. Every path also
     * forwards the result to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1071:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            getShopDatas(true, true);
                        }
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
}
