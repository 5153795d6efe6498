/*
 * Shows the shipping details of an order: its number, carrier, tracking number and remark, the
 * ordered products, a vertical tracking timeline and one action button. onCreate reads OrderID,
 * ExpressNum and OrderDetailID from the launching intent, hides the content, and getDatas posts
 * them. onSuccess keeps the product and tracking arrays, and the whole response as model, then
 * initData fills the views. The action button either confirms receipt through a dialog and
 * shouhuo, or opens the evaluation screen directly, both with request code 1057. A 2000 result
 * from that screen is handed on to this screen's caller, and then this screen closes.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanPingjiaActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * <p>Description  : 订单物流信息.</p>
 *
 */
public class WuliuActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.detail_dingdan_num)
    TextView numText;
    @BindView(R.id.detail_kuaidi_name)
    TextView kuaidiname;
    @BindView(R.id.detail_kuaidi_order)
    TextView kuaidiorder;
    @BindView(R.id.detail_kuaidi_remark)
    TextView kuaidiremark;
    @BindView(R.id.wuliu_layout)
    LinearLayout wuliulayout;
    @BindView(R.id.bottom_layout)
    LinearLayout btnLoyout;
    @BindView(R.id.pinjia_btn)
    TextView pinbtn;
    @BindView(R.id.dindan_wuliu_tishi)
    TextView wuliuTishi;
    @BindView(R.id.shop_item_layout)
    LinearLayout shopLayout;
    @BindView(R.id.scoll)
    ScrollView scoll;


    /**
     * Image host prefix from the response, passed to ImageLoad together with each product's
     * SmallImg.
     */
    private String picDomain;
    private JSONArray kuaidiDatas = new JSONArray();
    private JSONArray shopDatas = new JSONArray();
    /**
     * Last successful response. initData and the action button read their flags from it, and it
     * stays null until the first success.
     */
    private JSONObject model;
    private String orderId, expressNum;
    private String orderDetailID;
    /**
     * Passed to the detail post; it is true until the first successful response and false
     * afterwards.
     */
    private boolean showError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_wuliu);
        UIHelper.initSystemBar(this);
        // These intent extras are the only request keys, reused unchanged by every reload and by
        // the receipt request.
        orderId = getIntent().getStringExtra("OrderID");
        expressNum = getIntent().getStringExtra("ExpressNum");
        orderDetailID = getIntent().getStringExtra("OrderDetailID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * 获取详情数据
     */
    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("OrderID", orderId);
        params.add("ExpressNum", expressNum);
        params.add("OrderDetailID", orderDetailID);
        params.add("PageNew", "1");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_PRODUCT_ORDER_DETAIL_WLR, params, new
                HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        kuaidiDatas = ModelUtil.getArrayValue(data, "KuaidiData");
                        shopDatas = ModelUtil.getArrayValue(data, "Products");
                        picDomain = ModelUtil.getStringValue(data, "PicDomain");
                        showError = false;
                        showContent();
                        // model is assigned before initData, which leaves the views untouched
                        // while model is null.
                        model = data;
                        initData();
                    }

                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void startSuccess(int t) {
                        progressUtil.hideProgress();
                    }
                }, showError);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (model != null) {
            // The content and the button row stay hidden from initUi until a response arrives.
            scoll.setVisibility(View.VISIBLE);
            btnLoyout.setVisibility(View.VISIBLE);
            numText.setText(ModelUtil.getStringValue(model, "OrderNum"));
            kuaidiname.setText(ModelUtil.getStringValue(model, "ExpressCompany"));
            kuaidiorder.setText(ModelUtil.getStringValue(model, "ExpressNum"));
            kuaidiremark.setText(ModelUtil.getStringValue(model, "Remark"));
            wuliuTishi.setText(ModelUtil.getStringValue(model, "NLTips"));
            // An empty or missing list clears its container, so a reload with fewer items leaves
            // no stale rows.
            if (shopDatas != null && shopDatas.length() > 0) {
                initShopViews();
            } else {
                shopLayout.removeAllViews();
            }
            if (kuaidiDatas != null && kuaidiDatas.length() > 0) {
                initwuliuView();
            } else {
                wuliulayout.removeAllViews();
            }
            // IsConfirmReceipt takes precedence: when it is 1 the button confirms receipt even if
            // OrderEvalState is also 1. With neither flag at 1, the button row is hidden.
            if (ModelUtil.getIntValue(model, "IsConfirmReceipt") == 1) {
                pinbtn.setText("确认收货");
            } else if (ModelUtil.getIntValue(model, "OrderEvalState") == 1) {
                pinbtn.setText("评价");
                btnLoyout.setVisibility(View.VISIBLE);
            } else {
                btnLoyout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 初始化产品视图
     */
    private void initShopViews() {
        // The product rows are rebuilt from scratch on every load.
        shopLayout.removeAllViews();
        for (int i = 0; i < shopDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(shopDatas, i);
            View itemView = getLayoutInflater().inflate(R.layout.activity_shop_wuliu_item, shopLayout,
                    false);
            TextView titleTxt = ButterKnife.findById(itemView, R.id.detail_title_txt);
            TextView jineTxt = ButterKnife.findById(itemView, R.id.detail_jine_txt);
            TextView countTxt = ButterKnife.findById(itemView, R.id.detail_count_txt);
            TextView attrTxt = ButterKnife.findById(itemView, R.id.detail_attr_txt);
            TextView statusTxt = ButterKnife.findById(itemView, R.id.detail_state_txt);
            ImageView imageView = ButterKnife.findById(itemView, R.id.detail_img);
            View line = ButterKnife.findById(itemView, R.id.wuliu_line);
            // Every row but the last gets a divider: with three products, rows 0 and 1 show the
            // line and row 2 hides it.
            if (i < shopDatas.length() - 1) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            statusTxt.setText(ModelUtil.getStringValue(model, "Status2"));
            titleTxt.setText(ModelUtil.getStringValue(model, "ProductName"));
            attrTxt.setText(ModelUtil.getStringValue(model, "AttrName"));
            // The unit price is formatted by DoubleUtil.getPrice2 after a yuan sign, and the count
            // is shown as x followed by PCount.
            jineTxt.setText(String.format("￥%s",
                    DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model, "UnitPrice"))));
            countTxt.setText(String.format("x%s", ModelUtil.getStringValue(model, "PCount")));
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "SmallImg"), imageView);
            shopLayout.addView(itemView);
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        // Hidden until initData has a response, so the empty layout is not shown while loading.
        scoll.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        btnLoyout.setVisibility(View.GONE);
        titleTxt.setText("物流信息");

    }

    /**
     * 回调刷新
     */
    @Override
    protected void refresh() {
        // Re-posts the same identifiers from the intent with the progress dialog shown.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back routes through the return button, which finishes without setting a result; focus
        // and camera keys are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回
            // 监控/拦截/屏蔽返回键
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 屏蔽对焦键和拍照键
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.title_return_btn, R.id.pinjia_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // 返回按钮
                finish();
                break;
            // The action follows the same flags as the button label set in initData, read again
            // from model at click time, so it matches what the button shows.
            case R.id.pinjia_btn:
                //去评价
                if (ModelUtil.getIntValue(model, "IsConfirmReceipt") == 1) {
                    showDialog();
                } else if (ModelUtil.getIntValue(model, "OrderEvalState") == 1) {  // 可评价直接评价
                    Intent intent = new Intent();
                    intent.setClass(this, ShopDingdanPingjiaActivity.class);
                    intent.putExtra("OrderID", this.orderId);
                    intent.putExtra("ExpressNum", this.expressNum);
                    startActivityForResult(intent, 1057);
                }
                break;
        }
    }

    /**
     * 请求收货
     */
    private void shouhuo() {
        // Marks the order as received. Only onSuccess and startSuccess are handled; on success the
        // evaluation screen opens with request code 1057, the same code used for direct
        // evaluation.
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel params = new HttpParamModel();
        params.add("ExpressNum", expressNum);
        params.add("OrderID", orderId);
        params.add("IsNew", "true");
        // Unlike getDatas, this post passes no showError flag.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_CHANGEPRO_ORDERSTATE, params, new
                HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Intent intent = new Intent();
                        intent.setClass(WuliuActivity.this, ShopDingdanPingjiaActivity.class);
                        intent.putExtra("OrderID", orderId);
                        intent.putExtra("ExpressNum", expressNum);
                        startActivityForResult(intent, 1057);
                    }

                    @Override
                    public void startSuccess(int t) {
                        progressUtil.hideProgress();
                    }

                });

    }

    /**
     * 显示提示对话框
     */
    private void showDialog() {
        // The cancel button gets no callback, so only the confirm button leads to shouhuo.
        alertDialogUtil.showDialog("提示", "是否确认收货", "取消", null, "确定", new
                AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onClick() {
                        shouhuo();
                    }
                });
    }


    /**
     * 物流视图
     */
    public void initwuliuView() {
        // Builds one row per tracking entry, in the order the server sent them, each showing its
        // context text and time. The first row carries the top icon, and the rows are joined by
        // top and bottom line segments.
        wuliulayout.removeAllViews();
        for (int i = 0; i < kuaidiDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(kuaidiDatas, i);
            final View itemView = getLayoutInflater().inflate(R.layout.activity_kuidi_item, null, false);
            TextView itemTxt = ButterKnife.findById(itemView, R.id.kuaidi_txt);
            TextView itemSecondTxt = ButterKnife.findById(itemView, R.id.kuaidi_txt_item);
            final View topLine = ButterKnife.findById(itemView, R.id.wuliu_top_line);
            final View bottomLine = ButterKnife.findById(itemView, R.id.wuliu_bottom_line);
            ImageView topIcon = ButterKnife.findById(itemView, R.id.wuliu_top_icon);
            itemTxt.setText(ModelUtil.getStringValue(model, "context"));
            itemSecondTxt.setText(ModelUtil.getStringValue(model, "time"));
            // Line pattern: a single entry shows only the icon; the first of several shows the
            // icon and a bottom line; the last shows only a top line; middle rows show both. With
            // three entries, row 0 gets icon plus bottom line, row 1 both lines and row 2 the top
            // line only.
            if (i == 0 && kuaidiDatas.length() == 1) {
                topIcon.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
            } else if (i == 0) {
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                topIcon.setVisibility(View.VISIBLE);
                // The row has no height until it is laid out, so after 500 ms the bottom line's
                // height is set to the row height minus the wuliu_line_top offset.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
                        params.height = itemView.getHeight() - getResources().getDimensionPixelOffset(R.dimen.wuliu_line_top);
                        bottomLine.setLayoutParams(params);
                    }
                }, 500);
            } else if (i == kuaidiDatas.length() - 1) {
                topIcon.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            } else {
                topIcon.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                // The same delayed resize as for the first row, applied to each middle row's
                // bottom line.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
                        params.height = itemView.getHeight() - getResources().getDimensionPixelOffset(R.dimen.wuliu_line_top);
                        bottomLine.setLayoutParams(params);
                    }
                }, 500);
            }
            wuliulayout.addView(itemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 2000 result with non-null data from request 1057 is forwarded: the data goes back
        // to this screen's caller with the same code and this screen closes. Any other result
        // leaves the screen open.
        switch (requestCode) {
            case 1057:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            setResult(2000, data);
                            finish();
                        }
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
}
