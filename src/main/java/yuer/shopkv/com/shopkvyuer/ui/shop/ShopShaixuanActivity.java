/*
 * Loads selectable entries from the server and lets the user toggle several of them by "BID". It
 * returns the selection as a comma-joined "BIDs" extra with result code 2000, or code 2001 with no
 * intent from the return button. onCreate reads the filter extras and seeds the selection, then
 * calls getDatas. getDatas picks one of two endpoints depending on whether a "find" name was
 * passed. On success the "Brands" array is regrouped into rows of three and drawn by
 * initPinpaiViews. Each tap edits selectPinpai and redraws every row from it.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 描述：品牌筛选
 */
public class ShopShaixuanActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.shop_shaixuan_pinpai)
    LinearLayout pinpaiLayout;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;

    private JSONArray pinpaiDatas = new JSONArray();        //  品牌
    /**
     * Selected BID strings. "0" is kept apart from all other IDs by the click rules, so tapping
     * "0" clears the rest and tapping any other ID drops "0".
     */
    private List<String> selectPinpai = new ArrayList<>();

    private String CID = "0";
    private String BID = "0";
    private String PID = "0";
    private String activiteID = "0";
    /**
     * Read from the int extra "isNew" with a default of 0, and sent as text, so 1 becomes "1".
     */
    private int isNew;
    private String findName;
    /**
     * Passed as the last argument of httpUtil.post. It stays true until the first successful
     * response and is then set to false for later loads.
     */
    private boolean showError = true;

    private void getDatas(final boolean isInit) {
        String url;
        HttpParamModel paramModel = new HttpParamModel();
        // With no search name, the request sends the CID, BID, PID, ActiviteID and IsNewProduct
        // filters. Otherwise it sends only PName to the other URL.
        if(TextUtils.isEmpty(findName)){
            url = Config.URL.POST_PRODUCTWHERE;
            paramModel.add("CID", CID);
            paramModel.add("BID", BID);
            paramModel.add("PID", PID);
            paramModel.add("ActiviteID", activiteID);
            paramModel.add("IsNewProduct", isNew + "");
        }else{
            url = Config.URL.POST_SHOPSHUAIXUAN;
            paramModel.add("PName", findName);
        }
        // The class name is passed as the request's tag argument.
        httpUtil.post(this, this.getClass().getName(), url, paramModel, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // The raw "Brands" array is stored here and replaced further down by its regrouped
                // form.
                pinpaiDatas = ModelUtil.getArrayValue(object, "Brands");

                showError = false;
                showContent();
                // Only an initial load takes "BrandChecked" from the response. When onCreate has
                // already seeded the list from "BIDs", that response field is ignored.
                if(isInit){
                    JSONArray selectPinpaiJSON = ModelUtil.getArrayValue(object, "BrandChecked");
                    for (int i = 0; i < selectPinpaiJSON.length(); i++) {
                        selectPinpai.add(ModelUtil.getStringValue(selectPinpaiJSON, i));
                    }
                }

                // Regroups entries by three to match the three text views per row, which are read
                // back as model1, model2 and model3 in initPinpaiViews.
                pinpaiDatas = ModelUtil.getSplitArray(pinpaiDatas, 3);
                if(pinpaiDatas.length() > 0){
                    noDataTxt.setVisibility(View.GONE);
                    noDataTxt.setText("");
                    pinpaiLayout.setVisibility(View.VISIBLE);
                    initPinpaiViews();
                }else {
                    pinpaiLayout.setVisibility(View.GONE);
                    noDataTxt.setVisibility(View.VISIBLE);
                    noDataTxt.setText("( >﹏<。)\n暂无品牌信息");
                }
                // The body and the submit button are hidden in onCreate and only shown here, after
                // a successful response.
                bodyLayout.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void startSuccess(int time) {
                // Hides the progress indicator that onCreate or refresh showed before the request.
                progressUtil.hideProgress();
            }
        }, showError);
    }

    @Override
    protected void refresh() {
        // A refresh reloads as an initial load, so "BrandChecked" from the response is added to
        // the current selection again.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas(true);
    }

    private void initPinpaiTxt(TextView view, JSONObject modelValue) {
        // A null slot in a row is drawn as a blank cell with no click listener, so it cannot be
        // selected.
        if(modelValue == null){
            view.setBackgroundColor(UIHelper.getColor(this, R.color.beijintoumin));
            view.setText("");
        }else{
            // The selected style depends only on whether this entry's BID is in selectPinpai, so
            // every redraw reflects the current selection.
            if(selectPinpai.contains(ModelUtil.getStringValue(modelValue, "BID"))){
                view.setBackgroundResource(R.drawable.shop_type_sel_bj);
                view.setTextColor(UIHelper.getColor(this, R.color.baise));
            }else{
                view.setBackgroundResource(R.drawable.shop_type_unsel_bj);
                view.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
            }
            view.setText(ModelUtil.getStringValue(modelValue, "BName"));

            // The model is stored as the tag so the listener reads the tapped entry's BID from the
            // view at click time.
            view.setTag(modelValue);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject model = (JSONObject) v.getTag();
                    String bid = ModelUtil.getStringValue(model, "BID");
                    // Tapping a selected entry removes it. For example, ["3","5"] becomes ["5"]
                    // after tapping "3".
                    if (selectPinpai.contains(bid)) {
                        selectPinpai.remove(bid);
                        initPinpaiViews();
                    } else if ("0".equals(bid)) {
                        selectPinpai.clear();
                        selectPinpai.add(bid);
                        initPinpaiViews();
                    } else {
                        selectPinpai.remove("0");
                        selectPinpai.add(bid);
                        initPinpaiViews();
                    }
                }
            });
        }
    }

    private void initPinpaiViews() {
        // Existing rows are removed first, because each redraw rebuilds every row and would
        // otherwise append duplicates.
        pinpaiLayout.removeAllViews();

        for (int i = 0; i < pinpaiDatas.length(); i++) {
            // The row is inflated without a parent and then added to pinpaiLayout at the end of
            // the loop.
            View view = getLayoutInflater().inflate(R.layout.activity_shop_shaixuan_item, null, false);
            TextView item1 = (TextView) ButterKnife.findById(view, R.id.item_txt1);
            TextView item2 = (TextView) ButterKnife.findById(view, R.id.item_txt2);
            TextView item3 = (TextView) ButterKnife.findById(view, R.id.item_txt3);
            JSONObject pinpaiModel = ModelUtil.getModel(pinpaiDatas, i);
            initPinpaiTxt(item1, ModelUtil.getModel(pinpaiModel, "model1"));
            initPinpaiTxt(item2, ModelUtil.getModel(pinpaiModel, "model2"));
            initPinpaiTxt(item3, ModelUtil.getModel(pinpaiModel, "model3"));
            pinpaiLayout.addView(view);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("筛选");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_shop_shaixuan);
        UIHelper.initSystemBar(this);

        // These extras replace the "0" defaults before any request, and getDatas sends them as
        // they are.
        CID = getIntent().getStringExtra("CID");
        BID = getIntent().getStringExtra("BID");
        PID = getIntent().getStringExtra("PID");
        findName = getIntent().getStringExtra("find");
        isNew = getIntent().getIntExtra("isNew", 0);
        activiteID = getIntent().getStringExtra("ActiviteID");
        // A comma-separated list of BIDs chosen earlier. When present, it takes priority over the
        // server's "BrandChecked" list.
        String bids = getIntent().getStringExtra("BIDs");

        initUi();
        // The body and submit button stay hidden until onSuccess shows them, so the user cannot
        // submit before the data has loaded.
        bodyLayout.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
        progressUtil.showProgress(null, "加载中...", true);
        if(TextUtils.isEmpty(bids)){
            getDatas(true);
        }else{
            // For example, "2,7" seeds ["2","7"], and getDatas(false) then keeps that selection
            // unchanged.
            String[] split = bids.split(",");
            for (int i = 0; i < split.length; i++) {
                selectPinpai.add(split[i]);
            }
            getDatas(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            //nothing to do
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn, R.id.submit_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                // The return button ends with code 2001 and no intent, whatever the current
                // selection is.
                setResult(2001);
                finish();
                break;
            case R.id.submit_btn:
                Intent intent = new Intent();
                String str = "";
                // Joins the selection in list order with no trailing comma. For example, ["2","7"]
                // gives "2,7", and an empty selection gives "".
                for (int i = 0; i < selectPinpai.size(); i++) {
                    str += selectPinpai.get(i);
                    if(i != selectPinpai.size() - 1){
                        str = str + ",";
                    }
                }
                intent.putExtra("BIDs", str);
                setResult(2000, intent);
                finish();
                break;
        }
    }
}
