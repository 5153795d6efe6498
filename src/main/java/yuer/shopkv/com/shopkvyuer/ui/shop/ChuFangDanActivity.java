/*
 * Loads the products of one prescription order, named by the "id" intent extra, lets the user tick
 * which of them to buy, shows the running total and submits the ticked items for purchase.
 * getDatas posts the order ID, keeps the response, preselects each product whose IsOff is not 1
 * and calls initData, which recomputes the total and pushes datas, picDomain and selectData into
 * the adapter. selectData, keyed by ProductID, is the shared state: the adapter's toggle listener
 * edits it, upDatajiage sums it and submitPro turns it into the purchase request. A purchase reply
 * with ResultCode 100 opens a dialog with a support-chat option; any other reply hands the
 * returned cart entries to guanggaoGo.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ChuFangDanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImKfUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ChuFangDanActivity extends BaseActivity{
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView Listview;
    @BindView(R.id.shop_cart_zongji)
    TextView jiage;//实际支付
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;
    @BindView(R.id.zhifu_submit_btn)
    Button zhifuBtn;
    /**
     * Selected products keyed by ProductID, so putting an ID that is already present replaces its
     * entry and each product is counted once in the total and the request.
     */
    private Map<String, JSONObject> selectData = new HashMap<>();
    private ChuFangDanAdapter adapter ;
    /**
     * Latest server reply: the list response after loading, then the purchase reply when it
     * carries ResultCode 100, whose ResultMessage showDialogKucun shows.
     */
    private JSONObject imModel;
    private JSONArray datas = new JSONArray();//data数据
    private String picDomain;
    private String preId;// 处方单 ID

    /**
     * Passed to the list request and set to false after the first non-null reply, so later reloads
     * pass false.
     */
    private boolean showError = true;

    /**
     * Reloads without clearing selectData, so earlier choices stay and reloaded products with
     * IsOff not 1 are put again under their IDs.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_chufangdan_list);
        UIHelper.initSystemBar(this);
        // Read before initUi and getDatas because the list request, the support-chat note and the
        // purchase request all send this ID.
        preId = getIntent().getStringExtra("id");

        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
    /**
     * Posts the order ID to the list URL; a null reply leaves the screen and selection unchanged.
     */
    private void getDatas(){
        HttpParamModel parms = new HttpParamModel();

        parms.add("ID",preId);
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_CHUFANGDAN_LIST, parms, new HttpResponseHandler() {

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject returnValue) {
                if(returnValue!=null) {
                    showError = false;
                    showContent();
                    imModel = returnValue;
                    datas = ModelUtil.getArrayValue(returnValue, "products");
                    picDomain = ModelUtil.getStringValue(returnValue,"PicDomain");
                    // Saves the user's head picture URL with a 200 by 200 image suffix formatted
                    // onto it.
                    SPUtils.setUserUrl(ChuFangDanActivity.this, ModelUtil.getStringValue(returnValue,"UHeadPic")+String.format("?imageView2/1/w/%s/h/%s/interlace/1", 200, 200));
                    // Preselects products not marked IsOff 1; for three products with IsOff 0, 1
                    // and 0, two land in selectData.
                    for (int k=0;k<datas.length();k++){
                        JSONObject jsonObject= ModelUtil.getModel(datas,k);
                        if (ModelUtil.getIntValue(jsonObject,"IsOff")!=1){
                            selectData.put(ModelUtil.getStringValue(jsonObject,"ProductID"),jsonObject);//默认选中
                        }

                    }
                    // Safe to call here because onCreate runs initUi, which creates the adapter,
                    // before the first getDatas.
                    initData();

                }
            }

            @Override
            public void startSuccess(int codeResult) {
                progressUtil.hideProgress();
            }
        },showError);
    }

    /**
     * Recomputes the total before refreshing the list; needs the adapter created in initUi.
     */
    private void initData(){
        upDatajiage();
        adapter.notifyDataSetChanged(datas,picDomain,selectData);
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("健康优选");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.kefu_btn);

        // The first listener toggles a product in or out of selectData, the second opens its
        // detail screen; both read the product JSONObject from the clicked view's tag.
        adapter = new ChuFangDanAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = (JSONObject)view.getTag();
                String id = ModelUtil.getStringValue(jsonObject,"ProductID");
                if (selectData.containsKey(id)){//移除
                    selectData.remove(id);
                }else {//添加
                    selectData.put(id,jsonObject);
                }
                // Refreshes the rows with the new selection, then the total and pay button colour,
                // so both reflect the same state.
                adapter.notifyDataSetChanged(datas,picDomain,selectData);
                upDatajiage();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = (JSONObject) view.getTag();
                Intent intent = new Intent();
                intent.setClass(ChuFangDanActivity.this,ChuFangDetailActivity.class);
                // The detail screen gets the product and its prescription ID, not the whole JSON.
                intent.putExtra("ProductID",ModelUtil.getStringValue(jsonObject,"ProductID"));
                intent.putExtra("PrescriptionID",ModelUtil.getStringValue(jsonObject,"PrescriptionID"));
                startActivity(intent);
            }
        });
        Listview.setAdapter(adapter);
        Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the title return button, so it sets result 2000 exactly as a tap
        // would; focus and camera keys are consumed and report true without any action.
        boolean isTrue = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:

                break;
            case KeyEvent.KEYCODE_CAMERA:

                break;
            default:
                isTrue = super.onKeyDown(keyCode, event);
                break;
        }
        return isTrue;
    }

    @Override
    public void onActivityResult(int resultCode, int returnCode, Intent returnIntent)
    {
        super.onActivityResult(resultCode, returnCode, returnIntent);
    }

    @OnClick({R.id.title_return_btn, R.id.zhifu_submit_btn,R.id.title_right_img_btn})
        public void onclick(View view) {
            switch (view.getId()) {
                case R.id.title_return_btn:// 取消 或返回
                    // Result code 2000 tells the calling screen the user left this one.
                    setResult(2000);
                    finish();
                    break;
                case R.id.title_right_img_btn:// 联系客服
                    // Opens the Unicorn support chat only when the service is available; otherwise
                    // a dialog with the support phone number is shown.
                    if (Unicorn.isServiceAvailable()) {// 判断当前服务是否可用
                        ConsultSource source = new ConsultSource(Config.ADMINISTRATION_URL, "示例商城", "custom information string");
                        YSFUserInfo userInfo = new YSFUserInfo();
                        userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(this),"UserID");
                        // The user info sent to the chat carries the prescription order number so
                        // support can see which order is meant.
                        userInfo.data = ImKfUtil.userInfoData(ChuFangDanActivity.this, ModelUtil.getStringValue(SPUtils.getUserInfo(this),"UserID"), null,String.format("处方单号：%s",preId)).toString();
                        Unicorn.setUserInfo(userInfo);// 设置用户信息
                        Unicorn.updateOptions(ImKfUtil.options(ChuFangDanActivity.this));
                        Unicorn.openServiceActivity(ChuFangDanActivity.this, "在线客服", source);
                    } else {
                        alertDialogUtil.showDialog("系统异常，请联系示例商城客服，4000000000");
                    }
                    break;
                case R.id.zhifu_submit_btn:// 提交到支付
                    // With nothing selected the button does nothing, matching the grey colour
                    // upDatajiage gives it.
                    if (selectData.size()>0){
                        submitPro();
                    }

                    break;
            }
    }

    /**
     * Shows the ResultMessage of the reply kept in imModel, with one button that opens the same
     * support chat as the title button and a second that only closes the dialog.
     */
    private void showDialogKucun(){
        //库存不足
        alertDialogUtil.showDialog("提示", ModelUtil.getStringValue(imModel,"ResultMessage"), "咨询客服", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                if (Unicorn.isServiceAvailable()) {// 判断当前服务是否可用
                    ConsultSource source = new ConsultSource(Config.ADMINISTRATION_URL, "示例商城", null);
                    YSFUserInfo userInfo = new YSFUserInfo();
                    userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(ChuFangDanActivity.this),"UserID");
                    userInfo.data = ImKfUtil.userInfoData(ChuFangDanActivity.this, ModelUtil.getStringValue(SPUtils.getUserInfo(ChuFangDanActivity.this),"UserID"), null, String.format("处方单号：%s",preId)).toString();
                    Unicorn.setUserInfo(userInfo);// 设置用户信息
                    Unicorn.updateOptions(ImKfUtil.options(ChuFangDanActivity.this));
                    Unicorn.openServiceActivity(ChuFangDanActivity.this, "在线客服", source);
                } else {
                    alertDialogUtil.showDialog("系统异常，请联系示例商城客服，4000000000");
                }
            }
        }, "确定",null);
    }
    /**
     * 处方单支付
     */
    private void submitPro(){
        // Builds a JSON body with the order ID, the user's ID and one entry per selected product
        // holding its ProductID, PCount and AIDs as strings, and posts it as the "data" parameter.
        HttpParamModel parms = new HttpParamModel();
        JSONObject jsonData = new JSONObject();


        ModelUtil.setModelValue(jsonData,"PrescriptionID",preId);
        ModelUtil.setModelValue(jsonData,"UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this),"UserID"));
        JSONArray jsonArray = new JSONArray();
        for (String key : selectData.keySet()) {
            JSONObject json = new JSONObject();
            JSONObject jsonObject= selectData.get(key);
            ModelUtil.setModelValue(json, "ProductID", ModelUtil.getStringValue(jsonObject,"ProductID"));
            ModelUtil.setModelValue(json, "PCount", ModelUtil.getStringValue(jsonObject,"PCount"));
            ModelUtil.setModelValue(json, "AIDs", ModelUtil.getStringValue(jsonObject,"AIDs"));
            jsonArray.put(json);
        }
        ModelUtil.setModelValue(jsonData,"products",jsonArray);
        // The only caller checks that selectData is non-empty, so the array is normally non-empty
        // here; the dialog covers calls without a selection.
        if (jsonArray.length()>0){
            progressUtil.showProgress(null, "结算中...", false);
            parms.add("data",jsonData.toString());
            httpUtil.post(this, this.getClass().getName(), Config.URL.POST_PRESCRIPTION_BUY, parms, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject returnValue) {
                    int resultCode = ModelUtil.getIntValue(returnValue,"ResultCode");
                    // ResultCode 100 keeps the reply for showDialogKucun instead of moving to
                    // checkout.
                    if (resultCode == 100){
                        imModel = returnValue;
                        showDialogKucun();
                    }else {
                        JSONObject json = ModelUtil.getModel(returnValue,"SetProductListPriceR");
                        // 按返回的购物车项跳转结算
                        JSONArray jsonArray = ModelUtil.getArrayValue(json, "SetProductPrices");
                        JSONArray jsonArraySend = new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = ModelUtil.getModel(jsonArray, i);

                            JSONObject object = new JSONObject();
                            ModelUtil.setModelValue(object, "ShopCartID", ModelUtil.getStringValue(jsonObject, "ShopCartID"));
                            ModelUtil.setModelValue(object, "PCount", ModelUtil.getStringValue(jsonObject, "PCount"));
                            jsonArraySend.put(object);
                        }
                        JSONObject jsonObjects = new JSONObject();
                        // These fixed values, plus the cart entries under TypeName, are passed to
                        // guanggaoGo, which takes the user on to checkout.
                        ModelUtil.setModelValue(jsonObjects, "Type", 77);
                        ModelUtil.setModelValue(jsonObjects, "GotoCart", 1);
                        ModelUtil.setModelValue(jsonObjects, "ChuFangType", 2);
                        ModelUtil.setModelValue(jsonObjects, "TypeName", jsonArraySend);
                        guanggaoGo(jsonObjects);
                    }
                }

                @Override
                public void startSuccess(int codeResult) {
                    // Hides the "结算中..." progress shown before the post.
                    progressUtil.hideProgress();
                }
            });
        }else {
            alertDialogUtil.showDialog("请选择需要购买的商品");
        }

    }
    /**
     * 计算总价
     */
    private void upDatajiage(){
        // Sums DiscountPrice times PCount over the selection, skipping products marked IsOff 1
        // even if they were ticked; e.g. 12.5 times 2 plus 8.0 times 1 gives 33.0, formatted by
        // DoubleUtil.getPrice2.
        double totalPrice = 0;
        for (String key : selectData.keySet()) {
            JSONObject jsonObject= selectData.get(key);
            if (ModelUtil.getIntValue(jsonObject,"IsOff")!=1){
                // 小计 = 单价
                double moneyDouble = ModelUtil.getDoubleValue(jsonObject,"DiscountPrice");
                // 小计=  单价  *  数量
                moneyDouble = moneyDouble * ModelUtil.getIntValue(jsonObject,"PCount");
                // 总计 = 所有小计之和
                totalPrice = moneyDouble + totalPrice;
            }
        }
        jiage.setText(String.format("实际支付：￥%s", DoubleUtil.getPrice2(totalPrice)));
        // Grey for an empty selection, pink otherwise, so the colour tracks whether the pay button
        // will act.
        if (selectData.size() <= 0){
            zhifuBtn.setBackgroundColor(UIHelper.getColor(this,R.color.yanseaa));
        }else {
            zhifuBtn.setBackgroundColor(UIHelper.getColor(this, R.color.fenhongse));
        }

    }
}
