/*
 * Shows one shop order's details, loaded from the server by the OrderID passed in the launching
 * Intent. onCreate builds the expandable list with a header for the delivery address and a footer
 * for prices, order number and times, then calls getDatas. A successful load stores the response
 * in model and picDomain and calls initData, which feeds the order's packages to the adapter and
 * fills the header and footer. Row clicks from the adapter open a product, open an after-sales
 * screen, or re-add the item to the cart. Activity results with code 2000 either reload the order
 * or are passed back to the caller, and the title buttons return with 2001 or open online customer
 * service.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopDingdanDetailAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImKfUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ShopDingdanDetailActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_kefu_btn)
    ImageButton imgBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.expandable_listview)
    ExpandableListView listView;

    /**
     * These views are inflated inside getHeaderView and getFooterView, so they stay null until
     * initUi has run; initData writes into all of them and must come after it.
     */
    private TextView
            shopzonghe, youhuizonghe, zhifuzonghe,
            wuliuzonghe, daijinquantxt, yuertxt, qianbaoTxt, fangshitxt,
            number, paytime, detailTishi, delivergoodstime,
            addressName, address;
    private ShopDingdanDetailAdapter adapter;
    /**
     * Replaced in initData by the response's OrdersPackage array; each element becomes one group
     * of the expandable list.
     */
    private JSONArray shopDatas = new JSONArray();
    /**
     * orderId comes from the Intent; orderNum is set only after a successful load, so the copy
     * button and the customer-service info see null before then.
     */
    private String orderId, orderNum;
    private JSONObject model;
    /**
     * Passed to httpUtil.post on every load and cleared after the first success, so later reloads
     * pass false.
     */
    private boolean showError = true;
    private String picDomain;

    /**
     * Posts one unit of the row's product, with its Specifications as AIDs, to the cart. When the
     * response's ResultCode is anything but 100, it builds a new model with Type 22, plus TypeName
     * 4 for drug items, and hands it to guanggaoGo.
     */
    private void agAinBuy(final JSONObject obj) {
        progressUtil.showProgress(null, "加载中...", false);
        HttpParamModel params = new HttpParamModel();
        params.add("ProductID", ModelUtil.getStringValue(obj, "ProductID"));
        params.add("PCount", "1");
        params.add("AIDs", ModelUtil.getStringValue(obj, "Specifications"));
        httpUtil.post(this, getClass().getName(), Config.URL.POST_ADD_SHOPCART, params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int id) {
                // Hides the spinner shown just before the request.
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject res) {
                int resultCode = ModelUtil.getIntValue(res, "ResultCode");
                // A ResultCode of 100 ends here with no navigation.
                if (resultCode != 100) {
                    JSONObject shopModel = new JSONObject();
                    if (ModelUtil.getBooleanValue(obj, "IsDrug"))
                        ModelUtil.setModelValue(shopModel, "TypeName", 4);
                    ModelUtil.setModelValue(shopModel, "Type", 22);
                    guanggaoGo(shopModel);
                }
            }
        });
    }

    /**
     * Requests the order detail for orderId with PageNew 1. It is called from onCreate, from
     * refresh and after an after-sales screen returns 2000 under request 1074.
     */
    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("OrderID", orderId);
        params.add("PageNew", "1");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_PRODUCT_ORDERDETAIL, params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int id) {
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                // Calls the activity's own showError method.
                ShopDingdanDetailActivity.this.showError();
            }

            @Override
            public void onSuccess(JSONObject res) {
                // Cleared before showContent so that every later reload passes false to post.
                showError = false;
                showContent();
                model = res;
                picDomain = ModelUtil.getStringValue(res, "PicDomain");
                picDomain = ModelUtil.getStringValue(res, "PicDomain");
                int size = 200;
                // Stores the user's head-picture URL with image parameters; with size 200 the
                // suffix becomes "?imageView2/1/w/200/h/200/interlace/1".
                SPUtils.setUserUrl(ShopDingdanDetailActivity.this, ModelUtil.getStringValue(res, "UHeadPic") + String.format("?imageView2/1/w/%s/h/%s/interlace/1", size, size));
                // initData reads model and picDomain, so both must be assigned before this call.
                initData();
            }
        }, showError);
    }

    /**
     * Inflates against the list as parent but with attachToRoot false, so addFooterView can attach
     * it; it also caches the footer's text views in fields.
     */
    private View getFooterView(ViewGroup container) {
        View footer = getLayoutInflater().inflate(R.layout.activity_shop_detail_footer, container, false);
        shopzonghe = (TextView) ButterKnife.findById(footer, R.id.shop_zonghe);
        daijinquantxt = (TextView) ButterKnife.findById(footer, R.id.daijinquan_zonghe);
        yuertxt = (TextView) ButterKnife.findById(footer, R.id.detail_yuerbi);
        qianbaoTxt = (TextView) ButterKnife.findById(footer, R.id.detail_qianbao);
        youhuizonghe = (TextView) ButterKnife.findById(footer, R.id.youhui_zonghe);
        wuliuzonghe = (TextView) ButterKnife.findById(footer, R.id.wuliu_zonghe);
        zhifuzonghe = (TextView) ButterKnife.findById(footer, R.id.zhifu_zongji);
        fangshitxt = (TextView) ButterKnife.findById(footer, R.id.detail_fangshi);
        number = (TextView) ButterKnife.findById(footer, R.id.shop_dindan_num);
        paytime = (TextView) ButterKnife.findById(footer, R.id.shop_pay_time);
        delivergoodstime = (TextView) ButterKnife.findById(footer, R.id.shop_delivergoods_time);
        detailTishi = (TextView) ButterKnife.findById(footer, R.id.shop_detail_tishi_txt);
        // Copies the order number to the clipboard
        footer.findViewById(R.id.shop_dindan_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever orderNum holds at click time, which is null before the first
                // load.
                cm.setPrimaryClip(ClipData.newPlainText(null, orderNum));
                Toast.makeText(ShopDingdanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return footer;
    }

    private View getHeaderView(ViewGroup container) {
        View header = getLayoutInflater().inflate(R.layout.activity_shop_detail_header, container, false);
        addressName = (TextView) ButterKnife.findById(header, R.id.detail_address_name);
        address = (TextView) ButterKnife.findById(header, R.id.detail_address);
        return header;
    }

    /**
     * Does nothing while model is null. Groups are collapsed against the new package count, and
     * updataShopAdapter then expands them all again, so every package ends up shown open.
     */
    private void initData() {
        if (model != null) {
            listView.setVisibility(View.VISIBLE);
            JSONObject orderInfo = ModelUtil.getModel(model, "MallOrderInfo");
            shopDatas = ModelUtil.getArrayValue(orderInfo, "OrdersPackage");
            if (shopDatas.length() > 0)
                for (int i = 0; i < shopDatas.length(); i++) {
                    listView.collapseGroup(i);
                }
            orderNum = ModelUtil.getStringValue(orderInfo, "OrderNum");
            updataShopAdapter();
            addressName.setText(String.format("收货人：%s", ModelUtil.getStringValue(orderInfo, "DeliveryName")));
            address.setText(String.format("%s\n%s", ModelUtil.getStringValue(orderInfo, "DeliveryInfo"), ModelUtil.getStringValue(orderInfo, "DeliveryPhone")));
            shopzonghe.setText(String.format("¥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(orderInfo, "TotalPrice"))));
            // Each deduction below follows one rule: exactly 0 prints "¥0" from the integer
            // literal, and any other value prints "-¥" followed by the getPrice2 result.
            double off = ModelUtil.getDoubleValue(orderInfo, "UValue");
            if (off == 0) {
                daijinquantxt.setText(String.format("¥%s", 0));
            } else {
                daijinquantxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(off)));
            }
            double yue = ModelUtil.getDoubleValue(orderInfo, "IntegralPrice");
            if (yue == 0) {
                yuertxt.setText(String.format("¥%s", 0));
            } else {
                yuertxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(yue)));
            }
            double qianbao = ModelUtil.getDoubleValue(orderInfo, "WalletDeductible");
            if (qianbao == 0) {
                qianbaoTxt.setText(String.format("¥%s", 0));
            } else {
                qianbaoTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(qianbao)));
            }
            double youhui = ModelUtil.getDoubleValue(orderInfo, "FullCutPrice");
            if (youhui == 0) {
                youhuizonghe.setText(String.format("¥%s", 0));
            } else {
                youhuizonghe.setText(String.format("-¥%s", DoubleUtil.getPrice2(youhui)));
            }
            // AfterIsDrug and textword are read from the top-level response, not from
            // MallOrderInfo. A value of 0 shows the tip; any other value hides it and clears its
            // text.
            if (ModelUtil.getIntValue(model, "AfterIsDrug") == 0) {
                detailTishi.setVisibility(View.VISIBLE);
                detailTishi.setText(ModelUtil.getStringValue(model, "textword"));
            } else {
                detailTishi.setVisibility(View.GONE);
                detailTishi.setText("");
            }
            // Postage and the actual paid amount are shown without a minus sign, even when they
            // are zero.
            wuliuzonghe.setText(String.format("¥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(orderInfo, "PostagePrice"))));
            zhifuzonghe.setText(String.format("¥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(orderInfo, "ActualPrice"))));
            fangshitxt.setText(ModelUtil.getStringValue(orderInfo, "PaymentType"));
            number.setText(orderNum);
            paytime.setText(ModelUtil.getStringValue(orderInfo, "PaySuccessTime"));
            delivergoodstime.setText(ModelUtil.getStringValue(orderInfo, "Created"));
        }
    }

    /**
     * The list stays hidden until initData shows it. Each of the three adapter listeners reads a
     * JSONObject stored as the clicked view's tag.
     */
    private void initUi() {
        listView.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        imgBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("订单详情");
        listView.setGroupIndicator(null);
        adapter = new ShopDingdanDetailAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes Type 11 and TypeName, set to the row's ProductID, into the tagged row
                // object itself, then passes it to guanggaoGo.
                JSONObject model = (JSONObject) view.getTag();
                ModelUtil.setModelValue(model, "Type", 11);
                ModelUtil.setModelValue(model, "TypeName", ModelUtil.getStringValue((JSONObject) view.getTag(), "ProductID"));
                guanggaoGo(model);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject orderInfo = (JSONObject) view.getTag();
                // A state of 1 opens TuihuoActivity to start an after-sales request, and 2 opens
                // TuihuoDetailActivity for an existing one. Any other value does nothing. Both use
                // request 1074, so a 2000 result reloads this order.
                int stateId = ModelUtil.getIntValue(orderInfo, "AfterMarketStateID");
                if (stateId == 1) {
                    Intent intent = new Intent();
                    intent.setClass(ShopDingdanDetailActivity.this, TuihuoActivity.class);
                    intent.putExtra("OrderID", orderId);
                    intent.putExtra("OrderDetailID", ModelUtil.getStringValue(orderInfo, "OrderDetailID"));
                    intent.putExtra("PicDomain", picDomain);
                    startActivityForResult(intent, 1074);
                } else if (stateId == 2) {
                    Intent intent = new Intent();
                    intent.setClass(ShopDingdanDetailActivity.this, TuihuoDetailActivity.class);
                    intent.putExtra("AfterMarketID", ModelUtil.getStringValue(orderInfo, "AfterMarketID"));
                    intent.putExtra("OrderDetailID", ModelUtil.getStringValue(orderInfo, "OrderDetailID"));
                    startActivityForResult(intent, 1074);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject orderInfo = (JSONObject) view.getTag();
                int isOff = ModelUtil.getIntValue(orderInfo, "IsOff");
                // Only an IsOff value of 2 re-adds the item to the cart.
                if (isOff == 2) {
                    agAinBuy(orderInfo);
                }
            }
        });
        // The header and footer are added before setAdapter, and their text views must exist
        // before initData runs.
        listView.addHeaderView(getHeaderView(listView));
        listView.addFooterView(getFooterView(listView));
        listView.setAdapter(adapter);
    }

    /**
     * Hands the packages and image domain to the adapter, then expands every group so all items
     * are visible.
     */
    private void updataShopAdapter() {
        adapter.notifyDataSetChanged(shopDatas, picDomain);
        for (int i = 0; i < shopDatas.length(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * For 1057 and 1106, a 2000 result with non-null data is forwarded to this activity's caller,
     * and this activity finishes. For 1074, a 2000 result reloads the order and shows the "data"
     * extra in a dialog when it is non-empty. super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1057:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            setResult(2000, data);
                            finish();
                        }
                        break;
                }
                break;
            case 1074:
                switch (resultCode) {
                    case 2000:
                        getDatas();
                        if (data != null) {
                            String txt = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(txt)) {
                                alertDialogUtil.showDialog(txt);
                            }
                        }
                        break;
                }
                break;
            case 1106:
                if(resultCode == 2000&&null!=data){
                    setResult(2000, data);
                    finish();
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refresh() {
        // Shows a cancelable progress dialog and reloads the order.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_shop_dingdan_detail);
        UIHelper.initSystemBar(this);
        // If the extra is missing, orderId is null and is sent as is.
        orderId = getIntent().getStringExtra("OrderID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Back clicks the return button, which sets result 2001, and then calls finish. Focus and
     * camera keys are consumed with no action, and every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                finish();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                is = super.onKeyDown(keyCode, event);
                break;
        }
        return is;
    }

    /**
     * Return sets result 2001 and closes. Customer service needs a login, otherwise gotoLogin
     * runs; it also needs Unicorn to report the service available, otherwise a dialog is shown.
     * The stored UserID and the order number are sent as user info.
     */
    @OnClick({R.id.title_return_btn, R.id.title_right_kefu_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
            case R.id.title_right_kefu_btn:
                if (SPUtils.getIsLogin(this)) {
                    if (Unicorn.isServiceAvailable()) {
                        ConsultSource source = new ConsultSource(Config.ADMINISTRATION_URL, "育儿24小时", "custom information string");
                        YSFUserInfo userInfo = new YSFUserInfo();
                        userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID");
                        // orderNum is null here if the order has not loaded yet.
                        userInfo.data = ImKfUtil.userInfoData(this, ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"), null, String.format("订单号：%s", orderNum)).toString();
                        Unicorn.setUserInfo(userInfo);
                        Unicorn.updateOptions(ImKfUtil.options(this));
                        Unicorn.openServiceActivity(this, "在线客服", source);
                    } else {
                        alertDialogUtil.showDialog("系统异常，请联系育儿24小时客服，4000000000");
                    }
                } else {
                    gotoLogin();
                }
                break;
        }
    }
}
