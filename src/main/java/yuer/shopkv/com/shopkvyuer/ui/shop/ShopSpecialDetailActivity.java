/*
 * Shows one product's picture, name and price, lets the user pick one value for each of its
 * attributes, and adds one unit to the cart with those picks. The product JSON and the image
 * domain come in through the intent, and onCreate parses them. initData then pre-selects the first
 * value of each attribute and builds the picker through initAttrViews. Each tap on a value updates
 * selectAttr, which maps an attribute's position to the chosen AID, and then rebuilds every group
 * and the price. addCart reads the same map to build the comma-joined AID list it posts.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ShopSpecialDetailActivity extends BaseActivity {

    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_title)
    TextView shopTitle;
    @BindView(R.id.shop_jiage)
    TextView shopJiage;
    @BindView(R.id.shop_attr_layout)
    LinearLayout attrLayout;

    /**
     * Parsed product record; initData reads its SmallImg, ProductName, StocksList and Attrs, and
     * addCart reads its ProductID.
     */
    private JSONObject model = new JSONObject();

    /**
     * 属性数组
     */
    private JSONArray attrDatas = new JSONArray();

    /**
     * 选择的属性
     */
    private Map<Integer, String> selectAttr = new HashMap<Integer, String>();

    /**
     * Stock entries keyed by their Specifications string, which getJiage matches against one AID
     * or two comma-joined AIDs; a later entry with the same key replaces an earlier one.
     */
    private Map<String, JSONObject> stocksDatas = new HashMap<String, JSONObject>();

    private String picDomain = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_special_detail);
        // Views must be bound before initData runs, because it writes into shopImg, shopTitle and
        // attrLayout.
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        picDomain = getIntent().getStringExtra("picDomain");

        initData();
    }

    @OnClick({R.id.submit_btn, R.id.clear_layout,R.id.body_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                addCart();
                break;
            case R.id.clear_layout:
                // Closing without adding returns result 2001, while a successful add returns 2000,
                // so the caller can tell the two apart.
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
        }
    }

    /**
     * 添加购物车
     */
    private void addCart() {
        // Walks the attributes in order, so the posted list follows attribute order: picks
        // {0:"12", 1:"7"} give "12,7". With no attributes the loop is skipped and an empty list is
        // posted.
        boolean isSubmit = true;
        String aids = "";
        for (int i = 0; i < attrDatas.length(); i++) {
            JSONObject obj = ModelUtil.getModel(attrDatas, i);
            String name = ModelUtil.getStringValue(obj, "AName");
            // An attribute with no pick stops the whole submit at the first such attribute and
            // names it in a toast; this happens when its AttrValues array was empty, since
            // initData gave it no default.
            if (!selectAttr.containsKey(i)) {
                UIHelper.showToast(this, String.format("请选择%s", name), null);
                isSubmit = false;
                break;
            }
            aids += selectAttr.get(i);
            if (i != attrDatas.length() - 1) {
                aids += ",";
            }
        }

        if (isSubmit) {
            progressUtil.showProgress(null, "提交中...");
            HttpParamModel params = new HttpParamModel();
            params.add("ProductID", ModelUtil.getStringValue(model, "ProductID"));
            // The quantity is fixed at one unit per submit.
            params.add("PCount", "1");
            params.add("AIDs", aids);
            LogUtil.i("params","url=https://www.mallapp.example/api/UMall_HomeApp/PostAddShopCart");
            httpUtil.post(this, getClass().getName(), "https://www.mallapp.example/api/UMall_HomeApp/PostAddShopCart", params, new HttpResponseHandler() {
                @Override
                public void startSuccess() {
                    progressUtil.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject obj, String response) {
                    // The screen closes only from onSuccess, so on any other outcome it stays open
                    // and the user can try again.
                    setResult(2000);
                    finish();
                    overridePendingTransition(0, R.anim.activity_alpha_out);
                }


            });
        }
    }


    private void initData() {
        // Nothing is shown or pre-selected when the parsed model is null.
        if (model != null) {
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "SmallImg"), R.drawable.default_bj, R.drawable.default_bj, shopImg);
            shopTitle.setText(ModelUtil.getStringValue(model, "ProductName"));

            JSONArray temp = ModelUtil.getArrayValue(model, "StocksList");
            // The stock lookup is filled before the first render, because initAttrViews prices the
            // default picks right away.
            for (int j = 0; j < temp.length(); j++) {
                JSONObject obj = ModelUtil.getModel(temp, j);
                stocksDatas.put(ModelUtil.getStringValue(obj, "Specifications"), obj);
            }
            attrDatas = ModelUtil.getArrayValue(model, "Attrs");
            for (int i = 0; i < attrDatas.length(); i++) {
                JSONArray array = ModelUtil.getArrayValue(ModelUtil.getModel(attrDatas, i), "AttrValues");
                // Defaults each attribute to its first value, so a price can show before any tap.
                if (array.length() > 0) {
                    selectAttr.put(i, ModelUtil.getStringValue(ModelUtil.getModel(array, 0), "AID"));
                }
            }

            initAttrViews();
        }
    }

    private void updateJiage(double value) {
        String jiage = DoubleUtil.getPrice2(value);
        shopJiage.setText(String.format("¥ %s", jiage));
    }

    /**
     * Finds the price of the stock entry that matches the current picks, or returns 0.0 when
     * nothing matches. One pick "5" looks up "5". With picks "3" and "9" it tries "3,9" and then
     * "9,3", so the key matches whichever order the values come out of the HashMap. Only the first
     * two values take part.
     */
    private Double getJiage() {
        Double temp = 0.0;
        List<String> aids = new ArrayList<String>(selectAttr.values());
        if (aids.size() == 1) {
            JSONObject obj = stocksDatas.get(aids.get(0));
            if (obj != null) {
                temp = ModelUtil.getDoubleValue(obj, "Price");
            }
        } else if (aids.size() > 1) {
            String key1 = aids.get(0);
            String key2 = aids.get(1);

            if (stocksDatas.containsKey(String.format("%s,%s", key1, key2))) {
                JSONObject obj = stocksDatas.get(String.format("%s,%s", key1, key2));
                if (obj != null) {
                    temp = ModelUtil.getDoubleValue(obj, "Price");
                }
            } else if (stocksDatas.containsKey(String.format("%s,%s", key2, key1))) {
                JSONObject obj = stocksDatas.get(String.format("%s,%s", key2, key1));
                if (obj != null) {
                    temp = ModelUtil.getDoubleValue(obj, "Price");
                }
            }
        }
        return temp;
    }

    private void initAttrViews() {
        // Clears the old rows first, because every tap on a value calls this again and would
        // otherwise add duplicate groups.
        attrLayout.removeAllViews();
        if (attrDatas.length() > 0) {
            for (int i = 0; i < attrDatas.length(); i++) {
                JSONObject obj = ModelUtil.getModel(attrDatas, i);
                View v = getLayoutInflater().inflate(R.layout.activity_shop_detail_type_group_item, null, false);
                TextView groupTxt = (TextView) ButterKnife.findById(v, R.id.shop_detail_group_txt);
                groupTxt.setText(ModelUtil.getStringValue(obj, "AName"));

                LinearLayout groupLayout = (LinearLayout) ButterKnife.findById(v, R.id.shop_detail_group_layout);
                // The values are passed on as rows, and each row is read through the keys model1
                // to model4 in initAttrItemViews. The group position i is passed on so that taps
                // there update the right entry in selectAttr.
                initAttrItemViews(ModelUtil.getSplitArray(ModelUtil.getArrayValue(obj, "AttrValues"), 4), groupLayout, i);

                attrLayout.addView(v);
            }
            // The price is recalculated after each rebuild, so it always follows the latest picks.
            double price = getJiage();
            updateJiage(price);
        }
    }

    private void initAttrItemViews(JSONArray array, LinearLayout groupLayout, int index) {
        // Each row fills four fixed cells, and a cell with no value is handed a null model.
        groupLayout.removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            View v = getLayoutInflater().inflate(R.layout.activity_shop_detail_type_item, null, false);
            TextView txt1 = (TextView) ButterKnife.findById(v, R.id.item_txt1);
            TextView txt2 = (TextView) ButterKnife.findById(v, R.id.item_txt2);
            TextView txt3 = (TextView) ButterKnife.findById(v, R.id.item_txt3);
            TextView txt4 = (TextView) ButterKnife.findById(v, R.id.item_txt4);

            JSONObject obj = ModelUtil.getModel(array, i);
            initAttrItemTxt(txt1, ModelUtil.getModel(obj, "model1"), index);
            initAttrItemTxt(txt2, ModelUtil.getModel(obj, "model2"), index);
            initAttrItemTxt(txt3, ModelUtil.getModel(obj, "model3"), index);
            initAttrItemTxt(txt4, ModelUtil.getModel(obj, "model4"), index);

            groupLayout.addView(v);
        }
    }

    private void initAttrItemTxt(TextView txt,JSONObject model,final int index){
        // A null model leaves an empty, plain cell with no click listener, which pads out a short
        // last row.
        if(model==null){
            txt.setBackgroundColor(UIHelper.getColor(this,R.color.beijintoumin));
            txt.setText("");
        }else {
            // Highlights the cell when its AID equals the pick stored for this attribute group.
            if (ModelUtil.getStringValue(model, "AID").equals(selectAttr.get(index))) {
                txt.setBackgroundResource(R.drawable.shop_type_sel_bj);
                txt.setTextColor(UIHelper.getColor(this,R.color.baise));
            } else {
                txt.setBackgroundResource(R.drawable.shop_type_unsel_bj);
                txt.setTextColor(UIHelper.getColor(this,R.color.yanseaa));
            }
            txt.setText(ModelUtil.getStringValue(model, "AValue"));
            // The tag lets the listener read the cell's own value back from the clicked view.
            txt.setTag(model);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject obj=(JSONObject)v.getTag();
                    // Tapping the value that is already picked does nothing, so the views are not
                    // rebuilt for no change.
                    if(!ModelUtil.getStringValue(obj,"AID").equals(selectAttr.get(index))){
                        selectAttr.put(index,ModelUtil.getStringValue(obj,"AID"));
                        initAttrViews();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen the same way the close area does, with result 2001 and the
            // fade-out animation.
            setResult(2001);
            finish();
            overridePendingTransition(0, R.anim.activity_alpha_out);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true; //拦截对焦键和相机键，不做处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
