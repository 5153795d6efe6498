/*
 * Runs the checkout screen. It takes a settlement model from the "data" extra, or gets one by
 * posting the "json" extra to the settlement endpoint. initData then fills in the address,
 * identity, product rows, coupon and deduction rows, and updateJiage works out the amount due from
 * the price fields they share. Quantity steps and the results from the address, coupon, identity
 * and photo screens change those fields, then rerun initData or updateJiage. On submit the address
 * is checked, and the identity too when IsSeaAmoy is 1; postData builds the cart array and posts
 * it to one of two payment endpoints chosen by zhifuType, and a ResultCode of 100 or payOk leads
 * to showSkip.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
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

import com.mob.MobSDK;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddAddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.RealNameActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.RealNameAuthenticationActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UploadPicUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 支付页面
 */

public class ShopZhifuActivity extends PayActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;


    /**
     * Current settlement model. Each settlement response replaces it whole, and initData,
     * updateJiage, updateAuthentication and the submit path all read it.
     */
    public JSONObject model;
    /**
     * JSON array string from the launching intent. getDatas posts it as is, and every quantity
     * change parses it again and overwrites only the first entry's PCount.
     */
    public String json;
    /**
     * Defaults to 1. The value 2 hides the wallet, coupon and 蜂蜜币 rows and the quantity stepper.
     * initData may reset it from chuFangType, and it is sent as OrderType on submit.
     */
    public int orderType;
    /**
     * When 1, the layout depends on the product count (a thumbnail strip for several, full rows
     * for one); any other value always shows full rows.
     */
    public int gotoCart;
    private int shopType;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.zhifu_bottom_layout)
    LinearLayout btnLayout;
    @BindView(R.id.shop_noaddress_layout)
    RelativeLayout noAddressLayout;
    @BindView(R.id.shop_address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.shop_address_name)
    TextView addressNameTxt;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.shop_address_detail)
    TextView addressDetailTxt;
    @BindView(R.id.shop_yunfei_txt)
    TextView yunfeiTxt;
    @BindView(R.id.shop_more_layout)
    LinearLayout shopMoreLayout;
    @BindView(R.id.shop_product_layout)
    LinearLayout productLayout;
    @BindView(R.id.shop_xiaoji_count)
    TextView xiaojiCount;
    @BindView(R.id.shop_xiaoji_jiage)
    TextView xiaojiJiage;
    @BindView(R.id.shop_zhifu_youhui)
    TextView huodongTxt;
    @BindView(R.id.shop_zhifu_zonge)
    TextView zongeTxt;
    @BindView(R.id.shop_zhifu_youfei)
    TextView shopyoufei;
    @BindView(R.id.shop_count_txt)
    TextView countTxt;
    @BindView(R.id.shop_one_layout)
    LinearLayout shopOneLayout;
    @BindView(R.id.shop_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.shop_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.shop_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.shop_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;


    /**
     * Prefix handed to ImageLoad with every relative image path; set again from PicDomain by each
     * model.
     */
    private String picDomain = "";
    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouJineTxt;//抵用券抵扣金额
    @BindView(R.id.jiesuan_daijinquan_txt)
    TextView daijinquanState;//没有抵用券的时候
    @BindView(R.id.zhifu_daijinquan_jiantou)
    ImageView duihuanquanJiantou;//没有抵用券的时候
    @BindView(R.id.qianbao_daijinjuan_txt)
    RelativeLayout showDikou;//钱包时
    @BindView(R.id.yuohui_daijinjuan_txt)
    RelativeLayout youhuitxt;//优惠券
    @BindView(R.id.yuerbi_daijinjuan_txt)
    RelativeLayout yuerbiLayout;
    @BindView(R.id.checkbox_icon)
    ImageView checkBoxIcon;//选择


    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaocheckBox;//抵扣钱包
    @BindView(R.id.jiesuan_qianbao_txt)
    TextView qianbaoyueTxt;//抵扣钱包
    @BindView(R.id.yuerbi_zhifu_dikou)
    TextView dikouYuerbi;//蜂蜜抵扣
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView dikouqianbao;//钱包抵扣
    @BindView(R.id.zhensuo_yuyue_qianbao)
    LinearLayout dikouLayout;//诊所预约蜂蜜币抵扣layout
    @BindView(R.id.qianbao_Line)
    View qianbaoline;//钱包抵扣

    @BindView(R.id.jiesuan_huodong_view)
    RelativeLayout huodongView;//有优惠活动的时候显示
    @BindView(R.id.jiesuan_yuerbi_txt)
    TextView yuerbiTxt;//是否使用



    @BindView(R.id.zhifu_tishi)
    TextView zhifuTishi;
    @BindView(R.id.shop_liuyan_edit)
    EditText liuyanEdit;//留言


    /**
     * Quantity changed by the minus and plus handlers. It is set from PCount as each row is built,
     * so after initShopSettlement it holds the last row's count.
     */
    private int shopNumber;
    private RelativeLayout shopJian;
    private ImageView jianIcon;


    /**
     * Chosen address. It stays null until the model or a picker supplies one, and submitData
     * refuses to go on while it is null.
     */
    private JSONObject selectAddress = null;
    private JSONArray couponDatas = new JSONArray();//可用抵用券
    /**
     * Chosen coupon. Its Value is subtracted in updateJiage and its ID is sent as UCID ("0" when
     * null). shopUpdataQuan clears it on every quantity change.
     */
    private JSONObject selectQuan = null;
    private JSONArray proArray = new JSONArray();
    /**
     * Payment choice: 3 takes the wxPay path in postData, 2 takes the other endpoint. The two
     * payment rows in onclick switch between them.
     */
    private int zhifuType = 3;

    private String orderNum;
    private String orderID;
    private double zonghe = 0;
    private double youfei = 0;
    private double huodong = 0;
    private double yuerbi = 0;
    private double qianbao = 0;
    /**
     * Goods amount still owed after every deduction, floored at 0 by updateJiage. postData adds
     * youfei to it; a sum of 0 goes to wxPay without checking whether the client is installed.
     */
    private double temp;
    /**
     * Switches that turn the 蜂蜜币 and wallet deductions on or off; onclick flips them, and
     * updateJiage and the submit parameters read them.
     */
    private boolean isYuerbi = false;
    private boolean isQianBao = false;

    /**
     * Recomputed from the model's IsFreePost in initData and again in updateJiage. While it is
     * true, updateAddress leaves youfei alone.
     */
    private boolean isFreePost;//是否免邮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_shop_zhifu);
        UIHelper.initSystemBar(this);
        MobSDK.init(this);
        bitmaputil = new BitmapUtil();
        // The settlement model may come straight from the caller; when it is null it is fetched
        // first, behind a progress dialog.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        json = getIntent().getStringExtra("json");
        orderType = getIntent().getIntExtra("orderType", 1);
        chuFangType = getIntent().getIntExtra("ChuFangType", 1);
        gotoCart = getIntent().getIntExtra("GotoCart", 0);
        shopType = getIntent().getIntExtra("shopType", 0);
        initUi();
        if (model == null) {
            progressUtil.showProgress(null, "加载中...", true);
            getDatas();
        } else {
            initData();
        }
    }

    /**
     * Lets initData take Address and DefaultUserIDCard only from the first model. Later
     * settlements from quantity changes keep what the user picked.
     */
    private boolean isToupdate = false;
    /**
     * Passed with every settlement request. It turns false after the first success, so refresh
     * calls after that run with it off.
     */
    private boolean showError = true;

    /**
     * Posts the stored json with IsNew=true. On success the response becomes the model and
     * initData draws it; on error the base class's error view is shown.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("Json", json);
        model.add("IsNew", "true");
        httpUtil.post(ShopZhifuActivity.this, getClass().getName(), Config.URL.POST_SETTLEMENTS, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject model) {
                showError = false;
                showContent();
                // The response must be stored before initData runs, because initData reads only
                // the field.
                ShopZhifuActivity.this.model = model;
                initData();
            }

            @Override
            public void startSuccess(int start) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private BitmapUtil bitmaputil;
    /**
     * Key of the uploaded prescription photo, taken from the upload response. postData sends it as
     * PrescriptionImg with every cart entry; it stays empty if nothing was uploaded.
     */
    private String tempimgUrl = "";
    @BindView(R.id.shop_chufang_layout)
    RelativeLayout chuFangLayout;
    @BindView(R.id.shop_chufang_img)
    ImageView chufangImg;
    @BindView(R.id.shop_zhifu_chufang_txt)
    TextView chufangTxt;//隐藏及隐藏处方提示
    /**
     * From the ChuFangType extra, default 1. It is read only when gotoCart is 1 and there is one
     * product; then 2 makes orderType 2 and anything else makes it 1.
     */
    private int chuFangType;


    /**
     * Every settlement model passes through here. The order matters: the picked address and
     * identity first, then prices and balances, then the address and identity views, visibility,
     * product rows and totals, and updateJiage last so the payable amount uses the final youfei
     * and prompt state.
     */
    private void initData() {
        if (model != null) {
            scroll.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            picDomain = ModelUtil.getStringValue(model, "PicDomain");
            // Only the first model sets these; after that the picks come from onActivityResult.
            if (!isToupdate) {
                isToupdate = true;
                selectAddress = ModelUtil.getModel(model, "Address");
                selectAuthentication = ModelUtil.getModel(model, "DefaultUserIDCard");
            }
            // Coupons, ProdPrice, wallet and Integral balances are refreshed from every model, so
            // a quantity change brings in new limits.
            couponDatas = ModelUtil.getArrayValue(model, "UCouponR");
            zonghe = ModelUtil.getDoubleValue(model, "ProdPrice");
            qianbao = ModelUtil.getDoubleValue(model, "WalletDeductible");
            yuerbi = ModelUtil.getDoubleValue(model, "Integral");
            qianbaoyueTxt.setText(ModelUtil.getStringValue(model, "WalletDeductibleDesc"));
            updateAddress();
            updateAuthentication();

            // With no address on file, the user is asked straight away to add one.
            if (selectAddress == null) { //没有收货地址
                showAddressDialog();
            }

            // IsFictitious equal to 1 or orderType 2 hides the wallet rows, so isQianBao cannot be
            // switched from the screen.
            if (ModelUtil.getIntValue(model, "IsFictitious") == 1 || orderType == 2) {
                //虚拟商品或者诊所预约时不能使用钱包，不显示
                qianbaoline.setVisibility(View.GONE);
                dikouLayout.setVisibility(View.GONE);
                showDikou.setVisibility(View.GONE);
            } else {
                qianbaoline.setVisibility(View.VISIBLE);
                dikouLayout.setVisibility(View.VISIBLE);
                showDikou.setVisibility(View.VISIBLE);
            }
            // orderType 2 also hides the coupon and 蜂蜜币 rows.
            if (orderType == 2) {
                youhuilayout.setVisibility(View.GONE);
                youhuitxt.setVisibility(View.GONE);
                yuerbiLayout.setVisibility(View.GONE);
            } else {
                youhuilayout.setVisibility(View.VISIBLE);
                youhuitxt.setVisibility(View.VISIBLE);
                yuerbiLayout.setVisibility(View.VISIBLE);
            }

            // The block further down also sets this label's color, text and arrow from
            // couponDatas; updateJiage then writes the coupon name back when one is picked.
            if (selectQuan != null) {
                daijinquanState.setText(ModelUtil.getStringValue(selectQuan, "Name"));
            } else {
                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                daijinquanState.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            }

            // A TransactionMode of 1 hides the prescription prompt and upload row. Any other mode
            // shows the prompt with textword, and only mode 2 also shows the upload row.
            // updateJiage copies the prompt's visibility to zhifuTishi, so this must run before
            // the final updateJiage.
            if (ModelUtil.getIntValue(model, "TransactionMode") != 1) {
                chufangTxt.setVisibility(View.VISIBLE);
                chufangTxt.setText(ModelUtil.getStringValue(model, "textword"));
                if (ModelUtil.getIntValue(model, "TransactionMode") == 2) {
                    chuFangLayout.setVisibility(View.VISIBLE);
                } else {
                    chuFangLayout.setVisibility(View.GONE);
                }
            } else {
                chufangTxt.setVisibility(View.GONE);
                chufangTxt.setText("");
                chuFangLayout.setVisibility(View.GONE);
            }

            // Product list taken from the nested path SetProductListPriceR then SetProductPrices.
            proArray = ModelUtil.getArrayValue(model, "SetProductListPriceR", "SetProductPrices");
            // For a single product, orderType is reset from chuFangType before the rows are built,
            // since the rows hide the stepper for orderType 2.
            if (gotoCart == 1) {
                if (proArray.length() == 1) {
                    if (chuFangType == 2) {
                        orderType = 2;
                    } else {
                        orderType = 1;
                    }
                    shopMoreLayout.setVisibility(View.GONE);
                    shopOneLayout.setVisibility(View.VISIBLE);
                    initShopSettlement();
                } else {
                    //多件商品
                    shopMoreLayout.setVisibility(View.VISIBLE);
                    shopOneLayout.setVisibility(View.GONE);
                    if (proArray != null && proArray.length() > 0) {
                        initShopResou();
                    } else {
                        productLayout.removeAllViews();
                    }
                }
            } else {
                shopMoreLayout.setVisibility(View.GONE);
                shopOneLayout.setVisibility(View.VISIBLE);
                initShopSettlement();
            }


            // Sums PCount and PCount times DiscountPrice over all products. For example, 2 × 10.5
            // and 1 × 3 give 3 items and ¥24. This subtotal is for display only; the payable
            // amount starts from ProdPrice.
            double temp = 0;
            int count = 0;
            for (int i = 0; i < proArray.length(); i++) {
                JSONObject model = ModelUtil.getModel(proArray, i);
                int ProdNum = ModelUtil.getIntValue(model, "PCount");
                double price = ModelUtil.getDoubleValue(model, "DiscountPrice");
                temp += ProdNum * price;
                count += ProdNum;
            }
            countTxt.setText(String.format("共%s件", count));
            xiaojiCount.setText(String.format("小计（共%s件）：", count));
            xiaojiJiage.setText(String.format("¥%s", DoubleUtil.getPrice2(temp)));

            // Runs after the block above, so this decides the label's final color and arrow: pink
            // "请选择" when coupons exist, grey "无可用" with a plain arrow when there are none.
            if (couponDatas.length() > 0) {
                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                daijinquanState.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else {
                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                daijinquanState.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }
            // isFreePost is read from this model here and again inside updateJiage. updateAddress
            // above has already run updateJiage for this model when an address is selected and free post was off.
            isFreePost = ModelUtil.getBooleanValue(model, "IsFreePost");
            if (isFreePost) {
                youfei = 0;
                yunfeiTxt.setText("包邮");
            } else {
                // PostagePrice from the model replaces the per-address Postage that updateAddress
                // put into youfei.
                youfei = ModelUtil.getDoubleValue(this.model, "PostagePrice");
                yunfeiTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(youfei)));
            }
            updateJiage();
        }
    }

    /**
     * 初始化多商品预览商品信息
     */
    private void initShopResou() {
        // Rebuilds the thumbnail strip from scratch; only the first thumbnail shows its divider.
        productLayout.removeAllViews();
        for (int i = 0; i < proArray.length(); i++) {
            JSONObject model = ModelUtil.getModel(proArray, i);
            View view = getLayoutInflater().inflate(R.layout.activity_shop_picroll, null);
            ImageView img = ButterKnife.findById(view, R.id.shop_img);
            View shopLine = ButterKnife.findById(view, R.id.line);
            if (i == 0) {
                shopLine.setVisibility(View.VISIBLE);
            } else {
                shopLine.setVisibility(View.GONE);
            }
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "SmallImg"), img);
            productLayout.addView(view);
        }
    }

    @BindView(R.id.shiyong_youhui_layout)
    LinearLayout youhuilayout;

    /**
     * Builds one full row per product with image, name, attributes, presale note, price and
     * quantity stepper, and wires the stepper to shopUpdataQuan.
     */
    private void initShopSettlement() {
        // Clearing first keeps rows from piling up when a new settlement reruns initData.
        shopOneLayout.removeAllViews();
        for (int i = 0; i < proArray.length(); i++) {
            JSONObject model = ModelUtil.getModel(proArray, i);
            View view = getLayoutInflater().inflate(R.layout.activity_shop_settlement, null);

            View line = ButterKnife.findById(view, R.id.line);
            ImageView shopChild_img = ButterKnife.findById(view, R.id.child_img);
            ImageView shopziying_icon = ButterKnife.findById(view, R.id.shop_ziying_icon);
            TextView shopChild_txt = ButterKnife.findById(view, R.id.child_txt);
            TextView shopChild_attr = ButterKnife.findById(view, R.id.child_attr_txt);
            TextView shopChild_jiage = ButterKnife.findById(view, R.id.child_jiage_txt);
            TextView child_count_item = ButterKnife.findById(view, R.id.child_count_item);
            TextView child_yushou_txt = ButterKnife.findById(view, R.id.child_yushou_txt);
            // The minus view, its icon and shopNumber are fields, not locals. Each pass overwrites
            // them, and both click handlers work through these fields.
            shopJian = ButterKnife.findById(view, R.id.shop_jian_layout);
            jianIcon = ButterKnife.findById(view, R.id.shop_jian_icon);
            TextView shopCount = ButterKnife.findById(view, R.id.shop_count_txt);
            RelativeLayout shopJia = ButterKnife.findById(view, R.id.shop_jia_layout);
            LinearLayout countLayout = ButterKnife.findById(view, R.id.shop_count_layout);

            // orderType 2 hides the stepper. Any other type shows it and hides the row's divider.
            if (orderType == 2) {
                countLayout.setVisibility(View.GONE);
            } else {
                countLayout.setVisibility(View.VISIBLE);

                line.setVisibility(View.GONE);
            }
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "SmallImg"), shopChild_img);

            // A SupplierType of 1 shows the icon, and only then is the name prefixed with a fixed
            // run of spaces.
            if (ModelUtil.getIntValue(model, "SupplierType") == 1) {
                shopziying_icon.setVisibility(View.VISIBLE);
                shopChild_txt.setText(String.format("           %s", ModelUtil.getStringValue(model, "ProductName")));
            } else {
                shopziying_icon.setVisibility(View.GONE);

                shopChild_txt.setText(ModelUtil.getStringValue(model, "ProductName"));
            }
            shopChild_attr.setText(ModelUtil.getStringValue(model, "AttrName"));



            // A Presell value of 1 shows the IsPresellMsg text; otherwise the note is hidden and
            // emptied.
            if (ModelUtil.getIntValue(model, "Presell") == 1) {
                child_yushou_txt.setVisibility(View.VISIBLE);
                child_yushou_txt.setText(ModelUtil.getStringValue(model, "IsPresellMsg"));
            } else {
                child_yushou_txt.setVisibility(View.GONE);
                child_yushou_txt.setText("");
            }


            shopNumber = ModelUtil.getIntValue(model, "PCount");

            // A quantity of 1 shows the greyed minus style; 2 or more shows the active one.
            if (orderType != 2) {
                if (shopNumber == 1) {
                    shopJian.setBackgroundResource(R.drawable.shop_jian_nbj);
                    jianIcon.setImageResource(R.drawable.shop_n_jian);
                } else {
                    shopJian.setBackgroundResource(R.drawable.shop_jian_bj);
                    jianIcon.setImageResource(R.drawable.shop_y_jian);
                }
            }


            // Lowers the quantity only from 2 or more, so it never drops below 1. The style is
            // updated before the new settlement is requested.
            shopJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopNumber >= 2) {
                        shopNumber--;
                        if (shopNumber == 1) {
                            shopJian.setBackgroundResource(R.drawable.shop_jian_nbj);
                            jianIcon.setImageResource(R.drawable.shop_n_jian);
                        } else {
                            shopJian.setBackgroundResource(R.drawable.shop_jian_bj);
                            jianIcon.setImageResource(R.drawable.shop_y_jian);
                        }
                        shopUpdataQuan();
                    }
                }
            });
            // Raises the quantity with no upper limit here; the new count goes to the server
            // through shopUpdataQuan.
            shopJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopNumber++;
                    shopUpdataQuan();
                }
            });

            shopCount.setText(String.format("%s", shopNumber));


            child_count_item.setText(String.format("x%s", shopNumber));
            shopChild_jiage.setText(String.format("￥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model, "DiscountPrice"))));
            shopOneLayout.addView(view);
        }
    }

    /**
     * Hides the content and bottom bar until initData has a model to show.
     */
    private void initUi() {
        scroll.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);

        returnBtn.setVisibility(View.VISIBLE);
        // shopType 4 gives the title "检查订单"; every other value gives "结算".
        if (shopType == 0) {
            titleTxt.setText("结算");
        } else if (shopType == 4) {
            titleTxt.setText("检查订单");
        } else {
            titleTxt.setText("结算");
        }
    }

    /**
     * One handler for every clickable view in the activity layout. Rows chosen from other screens
     * come back through onActivityResult under the request code sent here.
     */
    @OnClick({R.id.shop_zhifu_weixin, R.id.shop_zhifu_zhifubao,
            R.id.title_return_btn, R.id.zhifu_submit_btn,
            R.id.shop_noaddress_layout, R.id.shop_address_layout,
            R.id.shop_count_layout, R.id.daijinquan_diyong_layout, R.id.shop_chufang_layout, R.id.check_layout,
            R.id.qianbao_check_layout, R.id.shop_renzhen_layout, R.id.shop_norenzhen_layout
    })
    public void onclick(View view) {
        switch (view.getId()) {
            // Flips the 蜂蜜币 switch and its icon, then recomputes the amounts.
            case R.id.check_layout://蜂蜜币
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
            case R.id.qianbao_check_layout://钱包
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
            // Changes only zhifuType and the icons and colors; postData reads zhifuType to choose
            // the endpoint.
            case R.id.shop_zhifu_weixin:
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));

                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);

                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));
                }
                break;
            case R.id.shop_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));

                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);

                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));

                }
                break;
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.zhifu_submit_btn:
                // Only a click that ClickUtil.isFastClick accepts gets through to submitData.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            case R.id.shop_noaddress_layout:
                gotoAddressAdd();
                break;
            case R.id.shop_address_layout:
                // Passes the current address, or an empty string, so the list can mark it; the
                // result comes back under 1055.
                Intent addressIntent = new Intent();
                addressIntent.setClass(this, AddressActivity.class);
                addressIntent.putExtra("select", selectAddress == null ? "" : selectAddress.toString());
                startActivityForResult(addressIntent, 1055);
                break;
            case R.id.shop_count_layout:
                // Opens the list of all products built from proArray, with picDomain for the
                // images.
                Intent intent = new Intent();
                intent.putExtra("data", proArray.toString());
                intent.putExtra("picDomain", picDomain);
                intent.setClass(ShopZhifuActivity.this, ShopSeeListActivity.class);
                startActivity(intent);
                break;
            case R.id.daijinquan_diyong_layout: //抵扣券

                // Does nothing when there are no usable coupons. Otherwise the picker gets the
                // list and the current choice, and answers under 1060.
                if (couponDatas.length() > 0) {
                    Intent daijinquanIntent = new Intent();
                    daijinquanIntent.setClass(this, ShopSelectDaijinquanActivity.class);
                    daijinquanIntent.putExtra("select", selectQuan == null ? "" : selectQuan.toString());
                    daijinquanIntent.putExtra("data", couponDatas.toString());
                    startActivityForResult(daijinquanIntent, 1060);
                }
                break;

            // Opens the camera-or-gallery chooser. Its result code 2000 or 2003 is handled under
            // 1114.
            case R.id.shop_chufang_layout:
                Intent chufangintent = new Intent();
                chufangintent.setClass(ShopZhifuActivity.this, CameraorPhotoActivity.class);
                startActivityForResult(chufangintent, 1114);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            // Opens the identity list with the current pick (answer under 1113); the layout
            // without an identity opens the add screen instead (under 1112).
            case R.id.shop_renzhen_layout:
                Intent renzhenIntent = new Intent();
                renzhenIntent.setClass(ShopZhifuActivity.this, RealNameActivity.class);
                renzhenIntent.putExtra("select", selectAuthentication == null ? "" : selectAuthentication.toString());
                startActivityForResult(renzhenIntent, 1113);
                break;
            case R.id.shop_norenzhen_layout:
                gotoRealName();
                break;
        }
    }

    /**
     * Blocks submission with a dialog until an address exists, and also an identity when IsSeaAmoy
     * is 1.
     */
    private void submitData() {
        if (ModelUtil.getIntValue(model, "IsSeaAmoy") == 1) {
            if (selectAddress == null) {
                alertDialogUtil.showDialog("请选择收货地址");
            } else if (selectAuthentication == null) {
                alertDialogUtil.showDialog("请选择实名信息");
            } else {
                postData();
            }
        } else if (selectAddress == null) {
            alertDialogUtil.showDialog("请选择收货地址");
        } else {
            postData();
        }
    }

    private JSONArray array;

    /**
     * 结算最后提交
     */
    private void postData() {
        // Builds the cart array and a comma-joined ID string. For cart IDs 11 and 12 that is
        // "11,12", with no trailing comma. wxPay reuses the array field, so postData must run
        // first.
        array = new JSONArray();
        String ShopCartIDs = "";
        for (int i = 0; i < proArray.length(); i++) {
            JSONObject model = ModelUtil.getModel(proArray, i);
            String ShopCartID = ModelUtil.getStringValue(model, "ShopCartID");
            String PCount = ModelUtil.getStringValue(model, "PCount");
            JSONObject num = new JSONObject();
            ModelUtil.setModelValue(num, "ShopCartID", ShopCartID);
            ModelUtil.setModelValue(num, "PCount", PCount);
            ModelUtil.setModelValue(num, "PrescriptionImg", tempimgUrl);
            array.put(num);
            ShopCartIDs += ShopCartID;
            if (i != proArray.length() - 1) {
                ShopCartIDs += ",";
            }
        }

        // Sends the same parameters as wxPay to another endpoint. ResultCode 100 ends with
        // showSkip; any other code hands RequestData to the base class's gotoZPay.
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel model = new HttpParamModel();
            model.add("ShopCartIDs", ShopCartIDs);
            model.add("Json", array.toString());
            // IDCardID is sent only for IsSeaAmoy 1, the same case where submitData demands an
            // identity.
            if (ModelUtil.getIntValue(this.model, "IsSeaAmoy") == 1) {
                model.add("IDCardID", ModelUtil.getStringValue(selectAuthentication, "IDCardID"));
            }
            model.add("DeliveryID", ModelUtil.getStringValue(selectAddress, "AddressID"));
            model.add("IsNew", "true");
            if (selectQuan != null) {
                model.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));
            } else {
                model.add("UCID", "0");
            }
            // UseIntegral carries the whole yuerbi balance, not the capped deduction shown on
            // screen.
            if (isYuerbi) {
                model.add("IsIntegral", "1");
                model.add("UseIntegral", yuerbi + "");
            } else {
                model.add("IsIntegral", "2");
            }
            if (isQianBao) {
                model.add("IsWallet", "1");
            } else {
                model.add("IsWallet", "0");
            }
            model.add("OrderType", orderType + "");
            model.add("UserRemark", liuyanEdit.getText().toString());
            httpUtil.post(this, getClass().getName(), Config.URL.POST_MALL_ALIPAY_READY, model, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject model) {
                    orderNum = ModelUtil.getStringValue(model, "OrderNum");
                    orderID = ModelUtil.getStringValue(model, "OrderID");
                    if (ModelUtil.getIntValue(model, "ResultCode") == 100) {
                        showSkip();
                    } else {
                        gotoZPay(ModelUtil.getStringValue(model, "RequestData"));
                    }
                }

                @Override
                public void startSuccess(int start) {
                    progressUtil.hideProgress();
                }
            });
        } else if (zhifuType == 3) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // A total of 0 (goods after deductions plus postage) goes to wxPay without checking
            // the client. A missing client brings up a dialog that opens the web page.
            if (temp + youfei == 0) {
                wxPay(ShopCartIDs);
            } else if (!wechat.isClientValid()) {
                alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        Uri uri = Uri.parse("http://weixin.qq.com");
                        Intent web = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(web);
                    }
                });
            } else {
                wxPay(ShopCartIDs);
            }
        }
    }

    /**
     * Posts the cart, address, coupon, deduction switches, order type and remark. ResultCode 100
     * ends with showSkip; any other code passes the whole response to the base class's gotoWxPay.
     */
    private void wxPay(String ShopCartIDs) {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel model = new HttpParamModel();
        model.add("ShopCartIDs", ShopCartIDs);
        model.add("Json", array.toString());
        if (ModelUtil.getIntValue(this.model, "IsSeaAmoy") == 1) {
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
            model.add("UseIntegral", yuerbi + "");
        } else {
            model.add("IsIntegral", "2");
        }
        if (isQianBao) {
            model.add("IsWallet", "1");
        } else {
            model.add("IsWallet", "0");
        }
        model.add("OrderType", orderType + "");
        model.add("UserRemark", liuyanEdit.getText().toString());

        httpUtil.post(this, getClass().getName(), Config.URL.POST_PRODUCTT_ORDERWEIPAY, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                orderNum = ModelUtil.getStringValue(model, "OrderNum");
                orderID = ModelUtil.getStringValue(model, "OrderID");
                if (ModelUtil.getIntValue(model, "ResultCode") == 100) {
                    showSkip();
                } else {
                    gotoWxPay(model);
                }

            }

            @Override
            public void startSuccess(int start) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * Hands the order number and ID to the base class's guanggaoGo, packed into the Custom and
     * TypeName keys with Type 78.
     */
    private void showSkip() {
        JSONObject skipModel = new JSONObject();
        ModelUtil.setModelValue(skipModel, "Type", 78);
        ModelUtil.setModelValue(skipModel, "Custom", orderNum);
        ModelUtil.setModelValue(skipModel, "TypeName", orderID);
        ModelUtil.setModelValue(skipModel, "OrderType", orderType);
        guanggaoGo(skipModel);
    }

    private JSONObject selectAuthentication = null;

    /**
     * Shows either the "no address" row or the filled address. When free post is off, the chosen
     * address's Postage becomes youfei and the amounts are recomputed.
     */
    private void updateAddress() {
        if (selectAddress == null) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressNameTxt.setText(ModelUtil.getStringValue(selectAddress, "Name"));
            shopPhone.setText(ModelUtil.getStringValue(selectAddress, "Contact"));
            // Province, city, district and street are joined with no separators.
            addressDetailTxt.setText(String.format("%s%s%s%s", ModelUtil.getStringValue(selectAddress, "Provinces", "PName"), ModelUtil.getStringValue(selectAddress, "City", "CName"), ModelUtil.getStringValue(selectAddress, "Districts", "DName"), ModelUtil.getStringValue(selectAddress, "Addr")));
            if (!isFreePost) {
                youfei = ModelUtil.getDoubleValue(selectAddress, "Postage");
                updateJiage();
            }
        }
    }

    @BindView(R.id.shop_renzhen_txt)
    TextView renzhenTxt;
    @BindView(R.id.shop_norenzhen_layout)
    LinearLayout norenzhenLayout;
    @BindView(R.id.shop_renzhen_layout)
    LinearLayout renzhenLayout;
    @BindView(R.id.zhifu_renzhen_name)
    TextView renzhenName;
    @BindView(R.id.zhifu_renzhen_id)
    TextView renzhenID;

    /**
     * Identity rows appear only when IsSeaAmoy is 1: the prompt row with textdeclare when none is
     * picked, otherwise name and masked number.
     */
    private void updateAuthentication() {
        if (ModelUtil.getIntValue(model, "IsSeaAmoy") == 1) {
            if (selectAuthentication == null) {
                norenzhenLayout.setVisibility(View.VISIBLE);
                renzhenLayout.setVisibility(View.GONE);
                renzhenTxt.setText(ModelUtil.getStringValue(model, "textdeclare"));
            } else {
                norenzhenLayout.setVisibility(View.GONE);
                renzhenLayout.setVisibility(View.VISIBLE);
                String id = ModelUtil.getStringValue(selectAuthentication, "IDCardNum");
                renzhenName.setText(ModelUtil.getStringValue(selectAuthentication, "Name"));
                // IDs of 8 or more characters keep the first 3 and last 4 around ten asterisks, so
                // "ABCDEFGHIJ" shows as "ABC**********GHIJ". Shorter values are shown as they are.
                if (id.length() >= 8) {
                    id = String.format("%s**********%s", id.substring(0, 3), id.substring(id.length() - 4, id.length()));
                }
                renzhenID.setText(id);
            }
        } else {
            norenzhenLayout.setVisibility(View.GONE);
            renzhenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Its one button leads to the add-address screen, the same as tapping the "no address" row.
     */
    private void showAddressDialog() {
        alertDialogUtil.showDialog("哦~No~~~", "亲爱的，您还没有添加收货地址呢！请先完善再下订单哦。", "立即添加", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                gotoAddressAdd();
            }
        });
    }

    /**
     * The add screen is opened with type 2; its result under 1062 is handled the same way as a
     * pick from the list.
     */
    private void gotoAddressAdd() {
        Intent intent = new Intent();
        intent.setClass(this, AddAddressActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 1062);
    }

    private void gotoRealName() {
        Intent intent = new Intent();
        intent.setClass(this, RealNameAuthenticationActivity.class);
        startActivityForResult(intent, 1112);
    }


    /**
     * The base class's success callback ends the same way as a ResultCode of 100.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showSkip();
    }

    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("支付失败");
    }

    /**
     * Picker results count only with resultCode 2000 and non-null data. Photo results go through
     * the permission check, then upload. Every result is also passed to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1055:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The returned JSON replaces the address, and updateAddress redraws it
                            // and may reset youfei.
                            selectAddress = ModelUtil.getModel(data.getStringExtra("data"));
                            updateAddress();
                        }
                        break;
                }
                break;
            case 1062: //重新添加
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            selectAddress = ModelUtil.getModel(data.getStringExtra("data"));
                            updateAddress();
                        }
                        break;
                }
                break;
            case 1060:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // If the returned data does not parse, selectQuan is null, the label
                            // goes back to "请选择", and the coupon deduction falls to 0.
                            selectQuan = ModelUtil.getModel(data.getStringExtra("data"));
                            if (selectQuan != null) {
                                daijinquanState.setText(ModelUtil.getStringValue(selectQuan, "Name"));
                            } else {
                                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                                daijinquanState.setText("请选择");
                                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
                            }
                            updateJiage();
                        }
                        break;
                }
                break;
            case 1114: //开始拍照拍摄
                switch (resultCode) {
                    case 2000://拍照
                        // The camera opens only if showJurisdiction returns true for the CAMERA
                        // permission.
                        if (UIHelper.showJurisdiction(this, "android.permission.CAMERA", Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                            initFromXiangJi();
                        }
                        break;
                    case 2003://相册
                        // The storage permission is checked only from SDK 16 up; older versions go
                        // straight to the gallery.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (UIHelper.showJurisdiction(this, "android.permission.READ_EXTERNAL_STORAGE", Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                                initFromXiangCe();
                            }
                        } else {
                            initFromXiangCe();
                        }
                        break;
                }
                break;
            case 3000:
                switch (resultCode) {
                    case RESULT_OK:
                        // The gallery pick's URI is turned into a file path by BitmapUtil before
                        // upload.
                        Uri selectedImageUri = data.getData();
                        xiangceFile(selectedImageUri);
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        // The camera has already written to the fixed temp file, so only the
                        // upload step is left.
                        xiangjiFile();
                        break;
                }
                break;
            case 1113:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            selectAuthentication = ModelUtil.getModel(data.getStringExtra("data"));
                            updateAuthentication();
                        }
                        break;
                }
                break;
            case 1112:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            selectAuthentication = ModelUtil.getModel(data.getStringExtra("data"));
                            updateAuthentication();
                        }
                        break;
                }
                break;
        }
        // Called after the switch, so the base class sees every result as well.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initFromXiangCe() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Config.IMAGE_TYPE);
        startActivityForResult(intentFromGallery, 3000);
    }

    /**
     * The camera writes to chufang_temp.jpg under the user file path, and xiangjiFile reads the
     * same path back; the two names must stay the same.
     */
    public void initFromXiangJi() {
        Intent indent = FileUtil.getCameraFile(this, bitmaputil.getUserFileUrl("chufang_temp") + ".jpg");
        startActivityForResult(indent, 3001);
    }

    //相册返回
    public void xiangceFile(Uri selectedImageUri) {
        String urlpath = bitmaputil.getRealFilePath(this, selectedImageUri);
        File file = new File(urlpath);
        uploadFile(file);
    }

    //相机返回
    public void xiangjiFile() {
        File file = new File(bitmaputil.getUserFileUrl("chufang_temp") + ".jpg");
        uploadFile(file);
    }

    /**
     * Two steps: get an upload token from the server, then send the file with a null key through
     * the Qiniu completion handler. The key in the response becomes tempimgUrl and is shown in the
     * prescription image.
     */
    private void uploadFile(final File file) {
        HttpParamModel model = new HttpParamModel();
        progressUtil.showProgress(null, "上传中...", false);
        httpUtil.postNoVali(ShopZhifuActivity.this, getClass().getName(), Config.URL.SERVER_API_UPPIC_TOKEN, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                String token = ModelUtil.getStringValue(model, "uptoken");
                UploadPicUtil.getInstance().put(file, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            tempimgUrl = ModelUtil.getStringValue(response, "key");
                            ImageLoad.loadImg(ShopZhifuActivity.this, picDomain, ModelUtil.getStringValue(response, "key"), chufangImg);
                        } else {
                            // On a failed upload tempimgUrl keeps its old value, so postData sends
                            // the previous key or an empty one.
                            alertDialogUtil.showDialog("上传失败");
                        }
                    }
                });
            }

            @Override
            public void startSuccess(int start) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * The base class's refresh hook reloads the settlement with a progress dialog.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * 按新的购买数量重新获取结算信息
     */
    private void shopUpdataQuan() {

        // The coupon choice is dropped before the new settlement arrives; initData then shows the
        // coupon label for the new list.
        selectQuan = null;
        progressUtil.showProgress(null, "加载中...", true);
        HttpParamModel model = new HttpParamModel();

        // The original json is parsed again each time, and only the first entry's PCount is set to
        // the new quantity. The count is absolute, so repeated steps don't add up.
        JSONArray jsonarray = ModelUtil.getArray(json);
        JSONObject jsonModel = ModelUtil.getModel(jsonarray, 0);

        ModelUtil.setModelValue(jsonModel, "PCount", shopNumber);
        model.add("Json", jsonarray.toString());
        model.add("IsNew", "true");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_ADD_ORSUBTRACT, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                // The response replaces the whole model, so initData rebuilds rows, prices and
                // balances from it.
                ShopZhifuActivity.this.model = model;
                initData();
            }

            @Override
            public void startSuccess(int start) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * 更新金额
     */
    private void updateJiage() {
        // Works out each deduction in turn: coupon, then 蜂蜜币 capped by what is left after activity
        // and coupon, then wallet capped by what is left after those. The displayed deduction is
        // never more than the remaining amount and never negative.
        double daijinquan = 0;
        if (selectQuan != null) {
            daijinquan = ModelUtil.getDoubleValue(selectQuan, "Value");
        }else{
            daijinquan = 0;
        }

        if (daijinquan == 0) {
            dikouJineTxt.setText("¥0");
        } else {
            dikouJineTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(daijinquan)));
        }

        double yue = 0;  //蜂蜜币
        if(isYuerbi){
            yue = yuerbi;
        }else {
            yue =0;
        }
        if (yue == 0) {
            dikouYuerbi.setText(String.format("¥%s", 0));
        } else {
            double temp1 = 0;
            // With zonghe 100, huodong 10, coupon 20 and yue 30, the remainder is 70, which is
            // more than 30, so "-¥30" is shown. A remainder of 0 or less shows "¥0".
            if (zonghe - huodong - daijinquan > yue) {
                temp1 = yue;
            } else if (zonghe - huodong - daijinquan > 0) {
                temp1 = zonghe - huodong - daijinquan;
            } else {
                temp1 = 0;
            }
            if (temp1 > 0) {
                dikouYuerbi.setText(String.format("-¥%s", DoubleUtil.getPrice2(temp1)));
            } else {
                dikouYuerbi.setText("¥0");
            }
        }

        if (selectQuan != null) {
            daijinquanState.setText(ModelUtil.getStringValue(selectQuan, "Name"));
        }

        double qian = 0; //钱包
        if(isQianBao) {
            qian = qianbao;
        }else {
            qian = 0;
        }
        if (qian == 0) {
            dikouqianbao.setText("¥0");
        } else {
            double temp2 = 0;
            // With the same numbers and qian 50, the remainder after yue is 40, which is less than
            // 50, so "-¥40" is shown.
            if (zonghe - huodong - daijinquan - yue > qian) {
                temp2 = qian;
            } else if (zonghe - huodong - daijinquan - yue > 0) {
                temp2 = zonghe - huodong - daijinquan - yue;
            } else {
                temp2 = 0;
            }
            if (temp2 > 0) {
                dikouqianbao.setText(String.format("-¥%s", DoubleUtil.getPrice2(temp2)));
            } else {
                dikouqianbao.setText("¥0");
            }
        }

        // huodong, isFreePost and the 蜂蜜币 description are read from the model here; the final
        // total below uses this huodong.
        isFreePost = ModelUtil.getBooleanValue(model, "IsFreePost");
        huodong = ModelUtil.getDoubleValue(model, "ReductionPrice");
        yuerbiTxt.setText(ModelUtil.getStringValue(model, "IntegralDesc"));

        //有优惠活动的时候
        double reductionPrice = ModelUtil.getDoubleValue(model, "ReductionPrice");
        // The activity row is hidden for orderType 2 and when ReductionPrice is 0. The value is
        // printed without getPrice2, so 5 shows as "-¥5.0".
        if (reductionPrice != 0&&orderType!=2) {
            huodongView.setVisibility(View.VISIBLE);
            huodongTxt.setText(String.format("-¥%s", reductionPrice));
        } else {
            huodongView.setVisibility(View.GONE);
        }

        // The payment hint follows the prescription prompt set in initData.
        if (chufangTxt.getVisibility() == View.GONE) {
            zhifuTishi.setVisibility(View.GONE);
        } else {
            zhifuTishi.setVisibility(View.VISIBLE);
        }
        // Subtracts the full yue and qian, not the capped amounts shown. With the numbers above,
        // 100 − 10 − 20 − 30 − 50 = −10, which is floored to 0.
        temp = zonghe - huodong - daijinquan - yue - qian;
        if (temp < 0) {
            temp = 0;
        }

        zongeTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(zonghe)));
        shopyoufei.setText(String.format("¥%s", DoubleUtil.getPrice2(youfei)));
        // The amount paid is temp plus postage; with temp 0 and youfei 8 it reads "实际支付：¥8".
        shijiJiageTxt.setText(String.format("实际支付：¥%s", DoubleUtil.getPrice2(temp + youfei)));
    }

    @BindView(R.id.shop_zhifu_shiji)
    TextView shijiJiageTxt;

}
