/*
 * Drives a checkout screen that loads a settlement model from POST_SETTLEMENTS, or uses one
 * assigned to model before the view is created, and renders address, real-name, product and price
 * rows from it. initData fills the fields and views from the model. The selections selectAddress,
 * selectAuthentication and selectQuan, plus the isYuerbi and isQianBao toggles, feed updateJiage
 * for the displayed totals and postData or wxPay for the order request. Child activities return
 * new selections through onActivityResult, keyed by request code. After an order is placed, payOk,
 * or a server ResultCode of 100, leads to showSkip using the stored orderNum and orderID.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddAddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.RealNameActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.RealNameAuthenticationActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

public class ShopZhifuFragment extends PayFragment {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.shop_address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.shop_address_name)
    TextView addressNameTxt;
    @BindView(R.id.shop_address_detail)
    TextView addressDetailTxt;
    /**
     * Cart lines as {ShopCartID, PCount} objects. postData rebuilds it on every submit and wxPay
     * reads it, so wxPay must run after postData.
     */
    private JSONArray array;
    @BindView(R.id.shop_renzhen_layout)
    LinearLayout renzhenLayout;
    @BindView(R.id.zhifu_renzhen_name)
    TextView renzhenName;
    @BindView(R.id.zhifu_renzhen_id)
    TextView renzhenID;
    @BindView(R.id.shop_noaddress_layout)
    RelativeLayout noAddressLayout;
    @BindView(R.id.shop_product_layout)
    LinearLayout productLayout;
    @BindView(R.id.zhensuo_yuyue_qianbao)
    LinearLayout dikouLayout;
    @BindView(R.id.shop_norenzhen_layout)
    LinearLayout norenzhenLayout;
    @BindView(R.id.shop_zhifu_quanqiugou_txt)
    TextView peopleTxt;
    private LayoutInflater inflater;
    private JSONObject selectAddress = null;
    private JSONObject selectAuthentication = null;
    /**
     * Flat render list built by updateTable: each product copy carries a "type" marking its place
     * in its brand group, and initProductViews draws one row per entry.
     */
    private List<JSONObject> datas = new ArrayList<JSONObject>();
    /**
     * Products grouped by ProductBrandID. initProductViews uses it for brand subtotals and
     * postData for the cart lines, so it must be refilled before either runs.
     */
    private Map<String, List<JSONObject>> tempDatas = new HashMap<String, List<JSONObject>>();
    /**
     * Coupons from the model's UCouponR. An empty array disables the coupon picker and shows the
     * "none available" label.
     */
    private JSONArray couponDatas = new JSONArray();
    /**
     * Coupon chosen in ShopSelectDaijinquanActivity, or null. Its Value is deducted in updateJiage
     * and its ID is sent as UCID, with "0" when it is null.
     */
    private JSONObject selectQuan = null;
    /**
     * Set from each order response and read by showSkip, so a success or payOk after an earlier
     * order uses the latest pair.
     */
    private String orderNum, orderID;
    /**
     * When true, youfei is held at 0: initData skips PostagePrice and updateAddress skips the
     * address Postage.
     */
    private boolean isFreePost;
    @BindView(R.id.shop_zhifu_xianjia)
    TextView xianjiaTxt;
    @BindView(R.id.shop_zhifu_youfei)
    TextView shopyoufu;
    @BindView(R.id.shop_zhifu_shiji)
    TextView shijiJiageTxt;
    @BindView(R.id.shop_zhifu_zonge)
    TextView zongeTxt;
    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouJineTxt;
    @BindView(R.id.yuerbi_zhifu_dikou)
    TextView dikouYuerbi;
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView dikouqianbao;
    @BindView(R.id.shop_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.shop_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.shop_zhifu_zhifubao)
    LinearLayout zhifubaozhifu;
    @BindView(R.id.shop_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.shop_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.zhifu_daijinquan_jiantou)
    ImageView duihuanquanJiantou;
    @BindView(R.id.jiesuan_daijinquan_txt)
    TextView daijinquanState;
    /**
     * Payment channel: 3 (the default) is the WeChat branch of postData and 2 is the zhifubao
     * branch. onclick keeps the two rows' icons and colours in step with it.
     */
    private int zhifuType = 3;
    @BindView(R.id.zhifu_bottom_layout)
    LinearLayout btnLayout;
    @BindView(R.id.shop_zhifu_youhui)
    TextView huodongTxt;
    @BindView(R.id.jiesuan_yuerbi_txt)
    TextView yuerbiTxt;
    @BindView(R.id.qianbao_daijinjuan_txt)
    RelativeLayout showDikou;
    @BindView(R.id.jiesuan_huodong_view)
    RelativeLayout huodongView;
    private String picDomain = "";
    @BindView(R.id.checkbox_icon)
    ImageView checkBoxIcon;
    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaocheckBox;
    @BindView(R.id.yuerbi_daijinjuan_txt)
    RelativeLayout yuerbiLayout;        //整个
    @BindView(R.id.yuohui_daijinjuan_txt)
    RelativeLayout youhuitxt;

    @BindView(R.id.jiesuan_qianbao_txt)
    TextView qianbaoyueTxt;

    @BindView(R.id.qianbao_Line)
    View qianbaoline;

    @BindView(R.id.shiyong_youhui_layout)
    LinearLayout youhuilayout;

    /**
     * Sent as OrderType and passed on through showSkip. When it is 2, initData hides the coupon,
     * integral, wallet and discount rows.
     */
    public int orderType;

    /**
     * Amounts in yuan from the model: product total, postage, discount, available integral
     * deduction and available wallet deduction. They are overwritten on each initData, and youfei
     * is also changed by updateAddress.
     */
    private double zonghe = 0, youfei = 0, huodong = 0, yuerbi = 0, qianbao = 0;

    // amount left to pay after all deductions, without postage
    private double temp;

    /**
     * Set by the integral switch. It is reset to false on every initData, and checkBoxIcon is
     * reset there too.
     */
    private boolean isYuerbi = false;

    /**
     * Wallet deduction toggle. Unlike isYuerbi it is not reset in initData, so its value and its
     * icon carry over a refresh.
     */
    private boolean isQianBao = false;

    /**
     * Settlement request body, sent as the "Json" parameter of getDatas. It must be set before the
     * view is created whenever model is null.
     */
    public String json;
    /**
     * Settlement response. If it is set before onCreateView, the network load is skipped and
     * initData renders it directly.
     */
    public JSONObject model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the title and content layouts, so the bound views below are
        // available only after this call.
        View view = initMainView(inflater, container, R.layout.activity_title, R.layout.activity_shop_zhifu);
        ShareSDK.initSDK(getActivity());
        this.inflater = inflater;
        initUi();
        // A preset model skips the loading spinner and the request. Otherwise the views stay
        // hidden (initUi) until the response arrives.
        if (model == null) {
            progressUtil.showProgress(null, "加载中...", true);
            getDatas();
        } else {
            initData();
        }
        return view;
    }

    @Override
    public void back() {
        // Routes the back action through the same onclick path as the title button, which finishes
        // the host activity.
        returnBtn.performClick();
    }

    /**
     * Passed as the last argument of every settlement request. It starts true and becomes false
     * after the first successful load, so later refresh requests pass false.
     */
    private boolean showError = true;

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("Json", json);
        model.add("IsNew", "true");
        // On success the content is shown and the response replaces model before initData runs.
        // startSuccess only hides the spinner, and onError falls back to the base error view.
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_SETTLEMENTS, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                showError = false;
                showContent();
                ShopZhifuFragment.this.model = object;
                initData();
            }

            @Override
            public void startSuccess(int whatAction) {
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                showError();
            }
        }, showError);
    }

    private void initData() {
        // With no model nothing is touched, and the hidden scroll and button layouts from initUi
        // stay hidden.
        if (model != null) {
            scroll.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            picDomain = ModelUtil.getStringValue(model, "PicDomain");
            selectAddress = ModelUtil.getModel(model, "Address");
            selectAuthentication = ModelUtil.getModel(model, "DefaultUserIDCard");
            couponDatas = ModelUtil.getArrayValue(model, "UCouponR");
            zonghe = ModelUtil.getDoubleValue(model, "ProdPrice");
            qianbao = ModelUtil.getDoubleValue(model, "WalletDeductible");
            yuerbi = ModelUtil.getDoubleValue(model, "Integral");
            qianbaoyueTxt.setText(ModelUtil.getStringValue(model, "WalletDeductibleDesc"));

            // updateAddress may call updateJiage, which still uses the previous huodong and
            // isFreePost. The price texts written at the end of this method overwrite that result.
            updateAddress();

            updateAuthentication();
            // With no address on the model, the prompt dialog opens straight away and offers
            // AddAddressActivity.
            if (selectAddress == null) {
                showAddressDialog();
            }
            // Wallet rows appear only for non-fictitious orders that are not type 2. Type 2 also
            // hides the coupon and integral rows below.
            if (ModelUtil.getIntValue(model, "IsFictitious") != 1 && orderType != 2) {
                qianbaoline.setVisibility(View.VISIBLE);
                dikouLayout.setVisibility(View.VISIBLE);
                showDikou.setVisibility(View.VISIBLE);
            } else {
                qianbaoline.setVisibility(View.GONE);
                dikouLayout.setVisibility(View.GONE);
                showDikou.setVisibility(View.GONE);
            }
            if (orderType == 2) {
                youhuilayout.setVisibility(View.GONE);
                youhuitxt.setVisibility(View.GONE);
                yuerbiLayout.setVisibility(View.GONE);
            } else {
                youhuilayout.setVisibility(View.VISIBLE);
                youhuitxt.setVisibility(View.VISIBLE);
                yuerbiLayout.setVisibility(View.VISIBLE);
            }

            JSONObject productModel = ModelUtil.getModel(model, "SetProductListPriceR");
            if (productModel != null) {
                // tempDatas and datas are cleared and refilled here.
                updateTable(ModelUtil.getArrayValue(productModel, "SetProductPrices"));
                initProductViews();
            } else {
                productLayout.removeAllViews();
            }
            // Sets the coupon row's label, colour and arrow only. The picker itself is gated on
            // the same length check in onclick.
            if (couponDatas.length() > 0) {
                daijinquanState.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                daijinquanState.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else {
                daijinquanState.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                daijinquanState.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }
            isFreePost = ModelUtil.getBooleanValue(model, "IsFreePost");
            huodong = ModelUtil.getDoubleValue(model, "ReductionPrice");
            // Every reload turns the integral deduction off, so the totals below leave integral
            // out even if it was on before the refresh.
            isYuerbi = false;
            checkBoxIcon.setImageResource(R.drawable.switch_no_select);
            yuerbiTxt.setText(ModelUtil.getStringValue(model, "IntegralDesc"));
            if (isFreePost) {
                youfei = 0;
            } else {
                youfei = ModelUtil.getDoubleValue(model, "PostagePrice");
            }
            // Reads ReductionPrice again, the same value as huodong. The row is shown for any
            // non-zero value except on type 2 orders.
            double discountPrice = ModelUtil.getDoubleValue(model, "ReductionPrice");
            if (discountPrice != 0 && orderType != 2) {
                huodongView.setVisibility(View.VISIBLE);
                huodongTxt.setText(String.format("-¥%s", discountPrice));

            } else {
                huodongView.setVisibility(View.GONE);
            }
            zongeTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(zonghe)));
            // The coupon deduction starts at ¥0 here even if selectQuan still holds an earlier
            // choice, until updateJiage runs again.
            dikouJineTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(0.0)));
            shopyoufu.setText(String.format("¥%s", DoubleUtil.getPrice2(youfei)));
            // Discount applied and clamped at zero, then postage added. Example: total 100,
            // discount 20, postage 8 gives temp 80 and shows ¥88; a discount of 120 clamps to 0
            // and shows ¥8.
            double kouhou = zonghe - huodong;
            if (kouhou < 0) {
                kouhou = 0;
            }
            temp = kouhou;
            xianjiaTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(kouhou + youfei)));
            shijiJiageTxt.setText(String.format("实际支付：¥%s", DoubleUtil.getPrice2(kouhou + youfei)));
        }
    }

    private void updateAuthentication() {
        // The real-name rows are used only when IsSeaAmoy is 1: the filled row if an ID is
        // selected, the prompt row if not. Other orders hide both.
        if (ModelUtil.getIntValue(model, "IsSeaAmoy") == 1) {
            peopleTxt.setVisibility(View.VISIBLE);
            if (selectAuthentication == null) {
                norenzhenLayout.setVisibility(View.VISIBLE);
                renzhenLayout.setVisibility(View.GONE);
            } else {
                norenzhenLayout.setVisibility(View.GONE);
                renzhenLayout.setVisibility(View.VISIBLE);
                String id = ModelUtil.getStringValue(selectAuthentication, "IDCardNum");
                String name = ModelUtil.getStringValue(selectAuthentication, "Name");
                renzhenName.setText(name);
                // Masks IDs of 8 or more characters to the first 3 and last 4 with ten stars
                // between. Example: "123456789012345678" becomes "123**********5678". Shorter IDs
                // are shown as they are.
                if (id.length() >= 8) {
                    id = String.format("%s**********%s", id.substring(0, 3), id.substring(id.length() - 4, id.length()));
                }
                renzhenID.setText(id);
            }
        } else {
            norenzhenLayout.setVisibility(View.GONE);
            renzhenLayout.setVisibility(View.GONE);
            peopleTxt.setVisibility(View.GONE);
        }
    }

    private void updateAddress() {
        if (selectAddress == null) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressNameTxt.setText(String.format("收货人：%s", ModelUtil.getStringValue(selectAddress, "Name")));
            // Joins province, city, district and street with no separators, then puts the contact
            // on a second line.
            String address = String.format("%s%s%s%s\n%s", ModelUtil.getStringValue(selectAddress, "Provinces", "PName"), ModelUtil.getStringValue(selectAddress, "City", "CName"), ModelUtil.getStringValue(selectAddress, "Districts", "DName"), ModelUtil.getStringValue(selectAddress, "Addr"), ModelUtil.getStringValue(selectAddress, "Contact"));
            addressDetailTxt.setText(address);
            // A paid-postage order takes its postage from the chosen address and recomputes the
            // totals right away, so changing the address changes the price.
            if (!isFreePost) {
                youfei = ModelUtil.getDoubleValue(selectAddress, "Postage");
                updateJiage();
            }
        }
    }

    private void initUi() {
        // Hides the body and the bottom buttons until initData has a model to show.
        scroll.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("结算");
    }

    /**
     * Groups products by brand, then numbers each group's rows. Example: brand A with three
     * products gives types 1, 2, 3 and brand B with one gives 4. The groups follow HashMap key
     * order, not the server order.
     */
    private void updateTable(JSONArray array) {
        tempDatas.clear();
        datas.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = ModelUtil.getModel(array, i);
            String key = ModelUtil.getStringValue(object, "ProductBrandID");
            if (tempDatas.containsKey(key)) {
                tempDatas.get(key).add(object);
            } else {
                List<JSONObject> list = new ArrayList<JSONObject>();
                list.add(object);
                tempDatas.put(key, list);
            }
        }
        List<String> productBrandIDs = new ArrayList<String>(tempDatas.keySet());
        for (int i = 0; i < productBrandIDs.size(); i++) {
            String productBrandID = productBrandIDs.get(i);
            List<JSONObject> products = tempDatas.get(productBrandID);
            for (int j = 0; j < products.size(); j++) {
                JSONObject product = products.get(j);
                JSONObject object = null;

                // A single-product group gets type 4, which makes it both the header and the
                // subtotal row.
                if (products.size() == 1) {
                    object = ModelUtil.setModelValue(product, "type", "4");
                } else {
                    if (j == 0) {
                        object = ModelUtil.setModelValue(product, "type", "1");
                    } else if (j == products.size() - 1) {
                        object = ModelUtil.setModelValue(product, "type", "3");
                    } else {
                        object = ModelUtil.setModelValue(product, "type", "2");
                    }
                }

                datas.add(object);
            }
        }
    }

    /**
     * Rebuilds the product list from datas. The type set by updateTable decides which separator
     * lines, brand header and subtotal appear on each row.
     */
    private void initProductViews() {
        productLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View item = inflater.inflate(R.layout.activity_shop_zhifu_item, productLayout, false);
            JSONObject itemModel = datas.get(i);
            TextView txt = ButterKnife.findById(item, R.id.item_txt);
            TextView countTxt = ButterKnife.findById(item, R.id.item_count);
            TextView jiageTxt = ButterKnife.findById(item, R.id.item_jiage);
            ImageView imageView = ButterKnife.findById(item, R.id.child_img);
            TextView childName = ButterKnife.findById(item, R.id.child_txt);
            TextView count = ButterKnife.findById(item, R.id.child_count_item);
            View childLine = ButterKnife.findById(item, R.id.child_line);
            LinearLayout bottomLine = ButterKnife.findById(item, R.id.item_bottom_line);
            LinearLayout topLine = ButterKnife.findById(item, R.id.item_top_line);
            TextView attrTxt = ButterKnife.findById(item, R.id.child_attr_txt);
            TextView childJiage = ButterKnife.findById(item, R.id.child_jiage_txt);
            String productBrandID = ModelUtil.getStringValue(itemModel, "ProductBrandID");
            String type = ModelUtil.getStringValue(itemModel, "type");
            if ("1".equals(type)) {
                childLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
                txt.setText(ModelUtil.getStringValue(itemModel, "ProductBrand"));
            } else if ("2".equals(type)) {
                childLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
            } else if ("3".equals(type) || "4".equals(type)) {
                List<JSONObject> objects = tempDatas.get(productBrandID);
                double jiage = 0;
                for (int j = 0; j < objects.size(); j++) {
                    JSONObject object = objects.get(j);
                    int pcount = ModelUtil.getIntValue(object, "PCount");
                    jiage += ModelUtil.getDoubleValue(object, "DiscountPrice") * pcount;
                }
                childLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                if ("3".equals(type)) {
                    topLine.setVisibility(View.GONE);
                } else {
                    txt.setText(ModelUtil.getStringValue(itemModel, "ProductBrand"));
                    topLine.setVisibility(View.VISIBLE);
                }
                // The count is the number of product lines in the group, not the sum of PCount:
                // the example above shows 2.
                countTxt.setText(String.format("小计（共%s件）：", objects.size()));
                jiageTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(jiage)));
            }

            childName.setText(ModelUtil.getStringValue(itemModel, "ProductName"));
            count.setText(String.format("x%s", ModelUtil.getStringValue(itemModel, "PCount")));
            attrTxt.setText(ModelUtil.getStringValue(itemModel, "AttrName"));
            childJiage.setText(String.format("¥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(itemModel, "DiscountPrice"))));
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(itemModel, "SmallImg"), R.drawable.default_bj, R.drawable.default_bj, imageView);
            productLayout.addView(item);
        }
    }

    @OnClick({R.id.title_return_btn, R.id.zhifu_submit_btn, R.id.shop_address_layout, R.id
            .shop_noaddress_layout, R.id.daijinquan_diyong_layout, R.id.check_layout, R.id
            .shop_zhifu_zhifubao, R.id.shop_zhifu_weixin, R.id.shop_renzhen_layout, R.id
            .shop_norenzhen_layout, R.id.qianbao_check_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                getActivity().finish();
                break;
            case R.id.zhifu_submit_btn:
                // submitData runs only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            case R.id.shop_address_layout:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), AddressActivity.class);
                // Passes the current address as a JSON string, or an empty string, so the list can
                // mark it. The result comes back under request code 1055.
                intent1.putExtra("select", selectAddress == null ? "" : selectAddress.toString());
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 1055);
                break;
            case R.id.shop_noaddress_layout:
                gotoAddressAdd();
                break;
            case R.id.shop_renzhen_layout:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), RealNameActivity.class);
                intent4.putExtra("select", selectAuthentication == null ? "" :
                        selectAuthentication.toString());
                intent4.putExtra("type", 1);
                startActivityForResult(intent4, 1113);
                break;
            case R.id.shop_norenzhen_layout:
                gotoRealName();
                break;
            case R.id.daijinquan_diyong_layout:
                // With no coupons the tap does nothing. Otherwise the picker gets the current
                // choice and the full list, and answers on 1060.
                if (couponDatas.length() > 0) {
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), ShopSelectDaijinquanActivity.class);
                    intent2.putExtra("select", selectQuan == null ? "" : selectQuan.toString());
                    intent2.putExtra("data", couponDatas.toString());
                    startActivityForResult(intent2, 1060);
                }
                break;
            case R.id.check_layout:
                // Each toggle flips its flag and icon and then recomputes the displayed deductions
                // and totals. Both switches use the same pattern.
                if (isYuerbi) {
                    isYuerbi = false;
                    checkBoxIcon.setImageResource(R.drawable.switch_no_select);
                    updateJiage();
                } else {
                    isYuerbi = true;
                    checkBoxIcon.setImageResource(R.drawable.switch_select);
                    updateJiage();
                }
                break;
            case R.id.qianbao_check_layout:
                if (isQianBao) {
                    isQianBao = false;
                    qianbaocheckBox.setImageResource(R.drawable.switch_no_select);
                    updateJiage();
                } else {
                    isQianBao = true;
                    qianbaocheckBox.setImageResource(R.drawable.switch_select);
                    updateJiage();
                }
                break;
            case R.id.shop_zhifu_weixin:
                // Tapping the channel that is already selected changes nothing; otherwise the
                // icons and text colours of both rows are swapped.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.weixin));
                }
                break;
            case R.id.shop_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                }
                break;
        }
    }

    private void wxPay() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel model = new HttpParamModel();
        // Uses the same parameters as the zhifubao branch of postData. IDCardID is sent only for
        // IsSeaAmoy orders, and UseIntegral carries the full available yuerbi whenever the switch
        // is on.
        model.add("ShopCartIDs", cids);
        model.add("Json", array.toString());
        if (ModelUtil.getIntValue(ShopZhifuFragment.this.model, "IsSeaAmoy") == 1) {
            model.add("IDCardID", ModelUtil.getStringValue(selectAuthentication, "IDCardID"));
        }
        model.add("DeliveryID", ModelUtil.getStringValue(selectAddress, "AddressID"));
        model.add("IsNew", "true");
        if (selectQuan != null) {
            model.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));
        } else {
            model.add("UCID", "0");
        }
        if (isYuerbi) {
            model.add("IsIntegral", "1");
            model.add("UseIntegral", "" + yuerbi);

        } else {
            model.add("IsIntegral", "2");
        }
        if (isQianBao) {
            model.add("IsWallet", "1");
        } else {
            model.add("IsWallet", "0");
        }
        model.add("OrderType", "" + orderType);
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_PRODUCTT_ORDERWEIPAY, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                orderNum = ModelUtil.getStringValue(object, "OrderNum");
                orderID = ModelUtil.getStringValue(object, "OrderID");
                // ResultCode 100 means no client payment is needed and goes straight to showSkip.
                // Otherwise the host must be a WXPayEntryActivity, or the cast throws, and it
                // starts the WeChat payment request.
                if (ModelUtil.getIntValue(object, "ResultCode") == 100) {
                    showSkip();
                } else {
                    WXPayEntryActivity activity = (WXPayEntryActivity) getActivity();
                    activity.genPayReq(object);
                }
            }

            @Override
            public void startSuccess(int whatAction) {
                progressUtil.hideProgress();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code accepts one result code: 1055 and 1113 expect 2003, while 1060, 1062
        // and 1112 expect 2000. Any other result, or null data, leaves the selections unchanged.
        switch (requestCode) {
            case 1055:
                switch (resultCode) {
                    case 2003:
                        if (data != null) {
                            String select = data.getStringExtra("data");
                            selectAddress = ModelUtil.getModel(select);
                            updateAddress();
                        }
                        break;
                }
                break;
            case 1060:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String select = data.getStringExtra("data");
                            selectQuan = ModelUtil.getModel(select);
                            // Choosing no coupon resets the label, colour and arrow to the "please
                            // choose" state. A chosen coupon only replaces the label text.
                            if (selectQuan != null) {
                                daijinquanState.setText(ModelUtil.getStringValue(selectQuan, "Name"));
                            } else {
                                daijinquanState.setTextColor(UIHelper.getColor(getActivity(), R.color
                                        .fenhongse));
                                daijinquanState.setText("请选择");
                                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
                            }
                            updateJiage();
                        }
                        break;
                }
                break;
            case 1062:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String select = data.getStringExtra("data");
                            selectAddress = ModelUtil.getModel(select);
                            updateAddress();
                        }
                        break;
                }
                break;
            case 1112:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String select = data.getStringExtra("data");
                            selectAuthentication = ModelUtil.getModel(select);
                            updateAuthentication();
                        }
                        break;
                }
                break;
            case 1113:
                switch (resultCode) {
                    case 2003:
                        if (data != null) {
                            String select = data.getStringExtra("data");
                            selectAuthentication = ModelUtil.getModel(select);
                            updateAuthentication();
                        }
                        break;
                }
                break;
        }
        // The base class also sees every result, after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateJiage() {
        // Derives the deduction labels and the payable amount from the current selections and the
        // amounts loaded by initData.
        double couponjiage = 0;
        if (selectQuan != null) {
            couponjiage = ModelUtil.getDoubleValue(selectQuan, "Value");
        }
        if (couponjiage == 0) {
            dikouJineTxt.setText("¥0");
        } else {
            dikouJineTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(couponjiage)));
        }
        double yuerbijiage = 0;
        if (isYuerbi) {
            yuerbijiage = yuerbi;
        }
        if (yuerbijiage == 0) {
            dikouYuerbi.setText(String.format("¥%s", 0));
        } else {
            // This local temp is separate from the field. It caps the shown integral deduction at
            // what remains after discount and coupon. Example: total 100, discount 20, coupon 30
            // and integral 60 show -¥50.
            double temp = 0;
            if (zonghe - huodong - couponjiage > yuerbijiage) {
                temp = yuerbijiage;
            } else if (zonghe - huodong - couponjiage > 0) {
                temp = zonghe - huodong - couponjiage;
            }
            if (temp > 0) {
                dikouYuerbi.setText(String.format("-¥%s", DoubleUtil.getPrice2(temp)));
            } else {
                dikouYuerbi.setText("¥0");
            }
        }

        double qianbaojiage = 0;
        if (isQianBao) {
            qianbaojiage = qianbao;
        }
        if (qianbaojiage == 0) {
            dikouqianbao.setText("¥0");
        } else {
            double temp = 0;
            // The wallet remainder subtracts the full integral amount, not the capped one.
            // Continuing the example with a wallet of 40: 100-20-30-60 = -10, so the wallet label
            // shows ¥0.
            if (zonghe - huodong - couponjiage - yuerbijiage > qianbaojiage) {
                temp = qianbaojiage;
            } else if (zonghe - huodong - couponjiage - yuerbijiage > 0) {
                temp = zonghe - huodong - couponjiage - yuerbijiage;
            }
            if (temp > 0) {
                dikouqianbao.setText(String.format("-¥%s", DoubleUtil.getPrice2(temp)));
            } else {
                dikouqianbao.setText("¥0");
            }
        }

        // The field temp takes every full deduction and is clamped at zero. In the example
        // 100-20-30-60-40 = -50 becomes 0, so only the postage is shown as payable.
        temp = zonghe - huodong - couponjiage - yuerbijiage - qianbaojiage;
        if (temp < 0) {
            temp = 0;
        }

        shopyoufu.setText(String.format("¥%s", DoubleUtil.getPrice2(youfei)));
        xianjiaTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(temp + youfei)));
        shijiJiageTxt.setText(String.format("实际支付：¥%s", DoubleUtil.getPrice2(temp + youfei)));
    }

    private void submitData() {
        // An address is always required, and IsSeaAmoy orders also require a real-name entry. A
        // missing item shows a dialog instead of submitting.
        if (ModelUtil.getIntValue(model, "IsSeaAmoy") == 1) {
            if (selectAddress == null) {
                alertDialogUtil.showDialog("请选择收货地址");
            } else if (selectAuthentication == null) {
                alertDialogUtil.showDialog("请选择实名信息");
            } else {
                postData();
            }
        } else {
            if (selectAddress == null) {
                alertDialogUtil.showDialog("请选择收货地址");
            } else {
                postData();
            }
        }
    }

    /**
     * Comma-joined ShopCartIDs built by postData. It is cleared when the WeChat client check
     * fails.
     */
    private String cids = "";

    private void postData() {
        array = new JSONArray();
        cids = "";
        List<String> productBrandIDs = new ArrayList<String>(tempDatas.keySet());
        for (int i = 0; i < productBrandIDs.size(); i++) {
            String productBrandID = productBrandIDs.get(i);
            List<JSONObject> products = tempDatas.get(productBrandID);
            for (int j = 0; j < products.size(); j++) {
                JSONObject product = products.get(j);
                String cid = ModelUtil.getStringValue(product, "ShopCartID");
                String pcount = ModelUtil.getStringValue(product, "PCount");
                JSONObject object = ModelUtil.setModelValue(new JSONObject(), "ShopCartID", cid);
                object = ModelUtil.setModelValue(object, "PCount", pcount);
                array.put(object);
                cids += cid;
                // The comma is left out only after the last product of the last brand. Example:
                // brands A [c1, c2] and B [c3] give "c1,c2,c3".
                if (i == productBrandIDs.size() - 1 && j == products.size() - 1) {

                } else {
                    cids += ",";
                }
            }
        }
        // Channel 2 posts to POST_MALL_ALIPAY_READY. ResultCode 100 skips payment; otherwise the
        // host WXPayEntryActivity's gotoZPay takes the response.
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel model = new HttpParamModel();
            model.add("ShopCartIDs", cids);
            model.add("Json", array.toString());
            if (ModelUtil.getIntValue(ShopZhifuFragment.this.model, "IsSeaAmoy") == 1) {
                model.add("IDCardID", ModelUtil.getStringValue(selectAuthentication, "IDCardID"));
            }
            model.add("DeliveryID", ModelUtil.getStringValue(selectAddress, "AddressID"));
            model.add("IsNew", "true");
            if (selectQuan != null) {
                model.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));
            } else {
                model.add("UCID", "0");
            }
            if (isYuerbi) {
                model.add("IsIntegral", "1");
                model.add("UseIntegral", "" + yuerbi);

            } else {
                model.add("IsIntegral", "2");
            }
            if (isQianBao) {
                model.add("IsWallet", "1");
            } else {
                model.add("IsWallet", "0");
            }
            model.add("OrderType", "" + orderType);

            httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_MALL_ALIPAY_READY, model, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    orderNum = ModelUtil.getStringValue(object, "OrderNum");
                    orderID = ModelUtil.getStringValue(object, "OrderID");
                    if (ModelUtil.getIntValue(object, "ResultCode") == 100) {
                        showSkip();
                    } else {
                        WXPayEntryActivity activity = (WXPayEntryActivity) getActivity();
                        activity.gotoZPay(object);
                    }
                }

                @Override
                public void startSuccess(int whatAction) {
                    progressUtil.hideProgress();
                }
            });
        } else if (zhifuType == 3) {
            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
            // A zero payable total, taken from temp as last set by initData or updateJiage plus
            // postage, submits without checking for the WeChat client. Otherwise the client must
            // be installed, or a dialog offers its website.
            if ((temp + youfei) == 0) {
                wxPay();
            } else {
                if (wx.isClientValid()) {
                    wxPay();
                } else {
                    cids = "";
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            Uri uri = Uri.parse("http://weixin.qq.com");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }
            }
        }

    }


    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showSkip();

    }

    @Override
    public void payError() {
        progressUtil.hideProgress();
    }

    private void showSkip() {
        // Builds the navigation payload from the latest orderNum, orderID and orderType and hands
        // it to guanggaoGo.
        JSONObject object = new JSONObject();
        ModelUtil.setModelValue(object, "Type", 78);
        ModelUtil.setModelValue(object, "Custom", orderNum);
        ModelUtil.setModelValue(object, "TypeName", orderID);
        ModelUtil.setModelValue(object, "OrderType", orderType);
        guanggaoGo(object);
    }

    private void showAddressDialog() {
        alertDialogUtil.showDialog("哦~No~~~", "亲爱的，您还没有添加收货地址呢！请先完善再下订单哦。", "立即添加", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                gotoAddressAdd();
            }
        });
    }

    /**
     * The new-address screen answers on request code 1062, which onActivityResult handles like a
     * picked address.
     */
    private void gotoAddressAdd() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddAddressActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 1062);
    }

    /**
     * Opens real-name entry, which answers on 1112 and replaces selectAuthentication.
     */
    private void gotoRealName() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RealNameAuthenticationActivity.class);
        startActivityForResult(intent, 1112);
    }
}
