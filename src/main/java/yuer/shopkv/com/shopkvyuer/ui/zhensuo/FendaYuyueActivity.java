/*
 * A screen for posting a paid question to a doctor: it loads the price, wallet balance and coupons
 * for the doctor id passed in the intent, lets the user write up to a 500-character count, attach
 * pictures, pick a coupon, toggle wallet use and public visibility, then submits through one of
 * two payment paths. getDatas fills the shared JSON model, and initData and upDataJiage then
 * derive the displayed amounts from it. The amount left to pay is kept in temp, which submitData
 * later reads. Pictures go through CameraorPhotoActivity, then the camera or gallery, then an
 * upload token request and an upload, and the returned keys end up in picList. The result codes of
 * the started activities route everything back through onActivityResult.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.PicAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopSelectDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UploadPicUtil;

/**
 * PayActivity supplies the shared helpers used here (progressUtil, httpUtil, alertDialogUtil) and
 * the gotoZPay and gotoWxPay calls, and it calls back into payOk and payError.
 */
public class FendaYuyueActivity extends PayActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.scollview)
    ScrollView scrollView;
    @BindView(R.id.zhifu_bottom_layout)
    LinearLayout btnLayout;
    @BindView(R.id.yuyue_detail_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.yuyue_detail_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.yuyue_detail_miaoshu)
    EditText editTxt;
    @BindView(R.id.text_count)
    TextView countTxt;

    private PicAdapter picAdapter;
    @BindView(R.id.pic_listview)
    ListView picListView;
    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;
    @BindView(R.id.fenda_zhifu_xianjia)
    TextView xianjiaTxt;
    @BindView(R.id.fenda_zhifu_dikou)
    TextView dikouqianbao;
    @BindView(R.id.jiesuan_qianbao_txt)
    TextView jiesuanTxt;
    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaoChex;
    @BindView(R.id.fenda_zhifu_zonghe)
    TextView zongheTxt;
    @BindView(R.id.fenda_daijinquan_txt)
    TextView daijinquanState;
    @BindView(R.id.fenda_daijinquan_dikou)
    TextView dikouJineTxt;
    @BindView(R.id.zhifu_daijinquan_jiantou)
    ImageView duihuanquanJiantou;
    @BindView(R.id.gongkai_txt)
    TextView gongkaiTxt;
    @BindView(R.id.gongkai_checkbox_icon)
    ImageView gongkaiChex;

    /**
     * Prefix handed to the picture adapter so it can build image addresses from the stored upload
     * keys; it comes from the load response.
     */
    private String picDomain;
    /**
     * Starts as true and is passed to httpUtil.post; it turns false after the first successful
     * load, so later reloads pass false.
     */
    private boolean showError = true;
    /**
     * Defaults to 3, so WeChat is the selected payment method until the user taps the other
     * option.
     */
    private int zhifuType = 3;//2，支付宝，3，微信
    /**
     * Public switch, on by default; it is sent inverted as IsAnonymous ("0" when public).
     */
    private boolean chexGongkai = true;
    private boolean isQianBao = false;
    /**
     * Whole load response; initData reads price, wallet and label texts from it.
     */
    private JSONObject model = new JSONObject();
    /**
     * Amount still to pay after coupon and wallet deductions, never below 0; upDataJiage sets it
     * and submitData reads it.
     */
    private double temp;
    /**
     * Wallet balance from WalletPrice; it is only deducted while isQianBao is on.
     */
    private double qianbao;
    private double showMoney;
    /**
     * Doctor id from the launching intent; both the load and the submit requests send it as
     * DoctorId.
     */
    public String id;
    /**
     * Upload keys of the attached pictures, in display order; getImgs joins them for submission.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Empty when the add tile was tapped, otherwise the key of the tapped picture; uploadFile uses
     * it to decide between replacing and appending.
     */
    private String indexPic;
    private JSONArray couponDatas = new JSONArray();
    /**
     * Coupon chosen on the coupon screen, or null for none; it feeds both the price and the UCID
     * parameter.
     */
    private JSONObject selectQuan = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_fenda_yuyue);
        UIHelper.initSystemBar(this);
        // bitmaputil is created here because the camera and gallery paths call it later; initUi
        // runs before the request so the views are hidden until data arrives.
        MobSDK.init(this);
        bitmaputil = new BitmapUtil();
        id = getIntent().getStringExtra("id");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        // Content and the pay bar stay hidden until initData shows them after a successful load.
        scrollView.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("发布问题");
        // The first listener handles the add tile and the second handles an existing picture. Both
        // open the camera or album chooser with request code 1114 (REQUEST_FROM_PHOTOGRAPH), and
        // they differ only in what they leave in indexPic.
        picAdapter = new PicAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indexPic = "";
                Intent intent = new Intent();
                intent.setClass(FendaYuyueActivity.this, CameraorPhotoActivity.class);
                startActivityForResult(intent, 1114);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each picture view's tag holds its JSON item, so its pic key marks which list
                // entry the next upload will replace.
                indexPic = ModelUtil.getStringValue((JSONObject) view.getTag(), "pic");
                Intent intent = new Intent();
                intent.setClass(FendaYuyueActivity.this, CameraorPhotoActivity.class);
                startActivityForResult(intent, 1114);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
            }
        });
        picListView.setAdapter(picAdapter);
        editTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter reads like "12/500", and its colour switches to the msg colour only at
                // exactly 500 characters.
                countTxt.setText(String.format("%s/500", editable.length() + ""));
                if (editable.length() == 500) {
                    countTxt.setTextColor(UIHelper.getColor(FendaYuyueActivity.this, R.color.msg));
                } else {
                    countTxt.setTextColor(UIHelper.getColor(FendaYuyueActivity.this, R.color.tishi));
                }
            }
        });
    }

    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorId", id);
        // The load response gives the picture domain, the coupon list (UCouponR) and the pricing
        // fields; startSuccess hides the loading spinner.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_HOTPROBLEM_LOAD, model, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                picDomain = ModelUtil.getStringValue(jsonObject, "PicDomain");
                couponDatas = ModelUtil.getArrayValue(jsonObject, "UCouponR");
                showError = false;
                // model has to be assigned before initData, because initData reads every price
                // field from it.
                showContent();
                FendaYuyueActivity.this.model = jsonObject;
                initData();
            }

            @Override
            public void onError() {
                // On failure the error state is shown; refresh reloads later.
                showError();
            }

            @Override
            public void startSuccess(int t) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private void initData() {
        // Shows the content, fills the price and label texts, and sets the coupon row to "请选择"
        // with an active arrow when coupons exist, or to "无可用" with a plain arrow when none do. It
        // then computes the price and draws the pictures.
        scrollView.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
        qianbao = ModelUtil.getDoubleValue(model, "WalletPrice");
        showMoney = ModelUtil.getDoubleValue(model, "Price");
        zongheTxt.setText(ModelUtil.getStringValue(model, "SpecificationsText"));
        jiesuanTxt.setText(ModelUtil.getStringValue(model, "WalletText"));
        SpannableStringBuilder builder2 = new SpannableStringBuilder("是否公开(公开即可将内容分享给其他人)");
        // The first four characters keep full size, and the bracketed hint after them is drawn at
        // 0.65 size in the tishi colour.
        builder2.setSpan(new RelativeSizeSpan(1), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder2.setSpan(new RelativeSizeSpan(0.65f), 4, builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(UIHelper.getColor(FendaYuyueActivity.this, R.color.tishi)), 4, builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        gongkaiTxt.setText(builder2);
        if (couponDatas.length() > 0) {
            daijinquanState.setTextColor(UIHelper.getColor(FendaYuyueActivity.this, R.color.fenhongse));
            daijinquanState.setText("请选择");
            duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
        } else {
            daijinquanState.setTextColor(UIHelper.getColor(FendaYuyueActivity.this, R.color.yanseaa));
            daijinquanState.setText("无可用");
            duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
        }
        upDataJiage();
        initImg();
    }

    /**
     * Copies the picture items and, while fewer than six pictures are attached, adds one item with
     * Type -100 and the add-picture drawable, which serves as the add tile; at six pictures no add
     * tile appears.
     */
    private JSONArray getFansArray(JSONArray fans) {
        JSONArray temp = ModelUtil.getArray(fans.toString());
        if (picList.size() < 6) {
            JSONObject item = new JSONObject();
            ModelUtil.setModelValue(item, "Type", -100);
            ModelUtil.setModelValue(item, "Img", R.drawable.fenda_add_pic);
            temp.put(item);
        }
        return temp;
    }

    /**
     * Joins the picture keys with commas and trims the trailing comma, so ["a","b"] becomes
     * "a,b,", then "a,b", and an empty list gives "".
     */
    private String getImgs() {
        String temp = "";
        for (int i = 0; i < picList.size(); i++) {
            temp += picList.get(i);
            temp += ",";
        }

        if (temp.length() > 0) {
            return temp.substring(0, temp.length() - 1);
        }
        return temp;
    }

    /**
     * Rebuilds the adapter data from picList, wraps each key as {"pic": key}, and adds the add
     * tile. The array goes through ModelUtil.getSplitArray with 4 before reaching the adapter, and
     * the list height is then recomputed from the screen width.
     */
    private void initImg() {
        JSONArray fans = new JSONArray();
        for (int i = 0; i < picList.size(); i++) {
            JSONObject item = new JSONObject();
            ModelUtil.setModelValue(item, "pic", picList.get(i));
            fans.put(item);
        }
        fans = ModelUtil.getSplitArray(getFansArray(fans), 4);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        picAdapter.notifyDataSetChanged(fans, picDomain);
        UIHelper.setListViewHeightBasedOnChildren(picListView, metrics.widthPixels);
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @OnClick({R.id.qianbao_check_layout, R.id.title_return_btn,
            R.id.yuyue_detail_zhifu_weixin, R.id.yuyue_detail_zhifu_zhifubao,
            R.id.zhifu_submit_btn, R.id.daijinquan_diyong_layout,
            R.id.gongkai_check_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            // The coupon screen opens only when coupons exist; it gets the current choice ("" for
            // none) and the full list, and it answers under request code 1060.
            case R.id.daijinquan_diyong_layout:
                if (couponDatas.length() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, ShopSelectDaijinquanActivity.class);
                    intent.putExtra("select", selectQuan == null ? "" : selectQuan.toString());
                    intent.putExtra("data", couponDatas.toString());
                    startActivityForResult(intent, 1060);
                }
                break;
            case R.id.gongkai_check_layout:
                if (chexGongkai) {
                    chexGongkai = false;
                    gongkaiChex.setImageResource(R.drawable.switch_no_select);
                } else {
                    chexGongkai = true;
                    gongkaiChex.setImageResource(R.drawable.switch_select);
                }
                break;
            // Toggling the wallet reprices right away, so the displayed amounts and temp always
            // match the switch.
            case R.id.qianbao_check_layout:
                if (isQianBao) {
                    isQianBao = false;
                    qianbaoChex.setImageResource(R.drawable.switch_no_select);
                    upDataJiage();
                } else {
                    isQianBao = true;
                    qianbaoChex.setImageResource(R.drawable.switch_select);
                    upDataJiage();
                }
                break;
            case R.id.zhifu_submit_btn:
                // Submission proceeds only when ClickUtil.isFastClick() returns true and the
                // trimmed question text is non-empty; otherwise the user is asked to enter a
                // question.
                if (ClickUtil.isFastClick()) {
                    if (!TextUtils.isEmpty(editTxt.getText().toString().trim()))
                        submitData();
                    else
                        alertDialogUtil.showDialog("请输入您想提出的问题");
                }

                break;
            case R.id.title_return_btn:
                showDialog();
                break;
            // The two payment rows act as a radio pair: each tap sets zhifuType and swaps the
            // icons and colours, and tapping the row that is already selected does nothing.
            case R.id.yuyue_detail_zhifu_weixin:
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(
                            FendaYuyueActivity.this, R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(
                            FendaYuyueActivity.this, R.color.weixin));
                }
                break;
            case R.id.yuyue_detail_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(
                            FendaYuyueActivity.this, R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(
                            FendaYuyueActivity.this, R.color.yanseaa));
                }
                break;
        }
    }

    private void showDialog() {
        // Confirming leaves the screen without submitting; cancelling keeps the user here.
        alertDialogUtil.showDialog("提示", "亲，您要取消预约吗？", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Builds the same parameters as wxPay: UCID is "0" with no coupon, IsWallet mirrors the wallet
     * switch, and IsAnonymous is the inverse of the public switch.
     */
    private void submitData() {
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel model = new HttpParamModel();
            model.add("DoctorId", id);
            model.add("Detail", editTxt.getText().toString().trim());
            model.add("ProblemImage", getImgs());
            if (selectQuan != null) {
                model.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));
            } else {
                model.add("UCID", "0");
            }
            if (isQianBao) {
                model.add("IsWallet", "1");
            } else {
                model.add("IsWallet", "0");
            }
            if (chexGongkai) {
                model.add("IsAnonymous", "0");
            } else {
                model.add("IsAnonymous", "1");
            }
            httpUtil.post(this, getClass().getName(), Config.URL.POST_FENDA_ZHIFUBAO, model,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // ResultCode 100 goes straight to the success screen. Any other
                            // positive code hands RequestData to gotoZPay, and anything else shows
                            // "预约失败".
                            if (ModelUtil.getIntValue(jsonObject, "ResultCode") == 100) {
                                showZhifuOK();
                            } else {
                                if (jsonObject != null && ModelUtil.getIntValue(jsonObject, "ResultCode") > 0) {
                                    gotoZPay(ModelUtil.getStringValue(jsonObject, "RequestData"));
                                } else {
                                    alertDialogUtil.showDialog("预约失败");
                                }
                            }
                        }

                        @Override
                        public void startSuccess(int t) {
                            progressUtil.hideProgress();
                        }
                    });
        } else if (zhifuType == 3) {
            // When nothing remains to pay (temp is 0, e.g. the coupon and wallet cover the price),
            // the request goes out without checking for a WeChat client; otherwise the client must
            // be installed, or the user is offered the WeChat website.
            Platform plat = ShareSDK.getPlatform(Wechat.NAME);
            if (temp == 0) {
                wxPay();
            } else {
                if (plat.isClientValid()) {
                    wxPay();
                } else {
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

    /**
     * Posts the question to the WeChat order endpoint. ResultCode 100 means the order needs no
     * payment and opens the success screen; any other result passes the whole response to
     * gotoWxPay.
     */
    private void wxPay() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorId", id);
        model.add("Detail", editTxt.getText().toString().trim());
        model.add("ProblemImage", getImgs());
        if (selectQuan != null) {
            model.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));
        } else {
            model.add("UCID", "0");
        }
        if (isQianBao) {
            model.add("IsWallet", "1");
        } else {
            model.add("IsWallet", "0");
        }
        if (chexGongkai) {
            model.add("IsAnonymous", "0");
        } else {
            model.add("IsAnonymous", "1");
        }
        httpUtil.post(this, getClass().getName(), Config.URL.POST_FABUZ_WEIXIN, model,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (ModelUtil.getIntValue(jsonObject, "ResultCode") == 100) {
                            showZhifuOK();
                        } else {
                            gotoWxPay(jsonObject);
                        }
                    }

                    @Override
                    public void startSuccess(int t) {
                        progressUtil.hideProgress();
                    }
                });
    }

    /**
     * Opens the success screen under request code 1108 (REQUEST_CODE_PAY); if that screen returns
     * 2000, onActivityResult passes 2000 on and closes this one.
     */
    private void showZhifuOK() {
        Intent intent = new Intent();
        intent.setClass(FendaYuyueActivity.this, FendaSuccessActivity.class);
        startActivityForResult(intent, 1108);
        overridePendingTransition(R.anim.activity_alpha_in, 0);
    }

    /**
     * Computes the amount to pay as price − coupon − wallet, where the wallet only covers what the
     * coupon leaves. For example, price 50 and coupon 10 with wallet 30 deduct 30, leaving 10;
     * with wallet 60 they deduct 40, leaving 0. With a coupon of 60 the wallet deducts 0 and the
     * result is clamped from −10 to 0.
     */
    private void upDataJiage() {
        double yhq = 0;
        if (selectQuan != null) {
            yhq = ModelUtil.getDoubleValue(selectQuan, "Value");
        }
        if (yhq == 0) {
            dikouJineTxt.setText("¥0");
        } else {
            dikouJineTxt.setText(String.format("-¥%s",
                    DoubleUtil.getPrice2(yhq)));
        }
        double showQianbao = 0;
        if (isQianBao) {
            showQianbao = qianbao;
        }
        if (showQianbao == 0) {
            dikouqianbao.setText("¥0");
        } else {
            // If the balance is below the remainder after the coupon, the whole balance is used;
            // otherwise only the remainder is used, and nothing when the coupon already covers the
            // price.
            if (showMoney - yhq > showQianbao) {
                showQianbao = showQianbao;
            } else {
                if (showMoney - yhq > 0) {
                    showQianbao = showMoney - yhq;
                } else {
                    showQianbao = 0;
                }
            }

            if (showQianbao > 0) {
                dikouqianbao.setText(String.format("-¥%s",
                        DoubleUtil.getPrice2(showQianbao)));
            } else {
                dikouqianbao.setText("¥0");
            }
        }
        // Both the deduction summary and the bottom pay bar show the same final amount.
        temp = showMoney - yhq - showQianbao;
        if (temp < 0) {
            temp = 0;
        }
        xianjiaTxt.setText(String.format("¥%s",
                DoubleUtil.getPrice2(temp)));
        shijiJiageTxt.setText(String.format("¥%s",
                DoubleUtil.getPrice2(temp)));
    }

    /**
     * REQUEST_PICK and REQUEST_CAMERA are the codes this screen uses for the gallery and camera;
     * the other two match the literals 1108 and 1114 used earlier.
     */
    private static final int REQUEST_CAMERA = 1085;
    private static final int REQUEST_PICK = 1084;
    private static final int REQUEST_CODE_PAY = 1108;
    private static final int REQUEST_FROM_PHOTOGRAPH = 1114;
    private BitmapUtil bitmaputil;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: REQUEST_FROM_PHOTOGRAPH carries the chooser's 2000 (camera) or 2003
        // (gallery), and a permission check must pass before the camera or gallery is started.
        // REQUEST_PICK and REQUEST_CAMERA lead to uploads, 1060 carries the coupon choice, and
        // REQUEST_CODE_PAY forwards 2000.
        switch (requestCode) {
            case REQUEST_PICK:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        xiangceFile(data.getData());
                        break;
                }
                break;
            case REQUEST_CAMERA:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        xiangjiFile();
                        break;
                }
                break;
            case REQUEST_CODE_PAY:
                switch (resultCode) {
                    case 2000:
                        setResult(2000);
                        finish();
                        break;
                }
                break;
            case REQUEST_FROM_PHOTOGRAPH:
                switch (resultCode) {
                    case 2000://调用相机
                        if (UIHelper.showJurisdiction(FendaYuyueActivity.this,
                                Manifest.permission.CAMERA, Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1))
                            initFromXiangJi();
                        break;
                    case 2003://调用图库
                        // The storage permission check runs only from SDK 16 on; below that the
                        // gallery opens directly.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (UIHelper.showJurisdiction(FendaYuyueActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                                initFromXiangCe();
                            }
                        } else {
                            initFromXiangCe();
                        }
                        break;
                }
                break;
            case 1060:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A result whose data does not parse to an object clears the coupon
                            // and resets the label to "请选择"; either way the price is recomputed.
                            selectQuan = ModelUtil.getModel(data.getStringExtra("data"));
                            if (selectQuan != null) {
                                daijinquanState.setText(ModelUtil.getStringValue(selectQuan, "Name"));
                            } else {
                                daijinquanState.setTextColor(UIHelper.getColor(FendaYuyueActivity.this, R.color.fenhongse));
                                daijinquanState.setText("请选择");
                                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
                            }
                            upDataJiage();
                        }
                        break;
                }
                break;
        }
        // super still runs for every request code, so PayActivity can also see the results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuOK();
    }

    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("支付失败");
    }

    /**
     * 从相册获取
     */
    public void initFromXiangCe() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Config.IMAGE_TYPE);
        startActivityForResult(intentFromGallery, REQUEST_PICK);
    }

    /**
     * 从相机获取
     */
    public void initFromXiangJi() {
        // The camera writes to a fixed fenda_temp.jpg path, and xiangjiFile reads that same path
        // back; each new shot reuses the file.
        Intent intentFromGallery = FileUtil.getCameraFile(FendaYuyueActivity.this, bitmaputil.getUserFileUrl("fenda_temp") + ".jpg");
        startActivityForResult(intentFromGallery, REQUEST_CAMERA);
    }

    /**
     * Fetches an upload token first and then uploads the file with it. A successful upload either
     * replaces the entry equal to indexPic at the same position or appends the returned key, then
     * redraws the pictures; a failed upload shows "上传失败".
     */
    private void uploadFile(final File file) {
        progressUtil.showProgress(null, "上传中...", false);
        HttpParamModel model = new HttpParamModel();
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.SERVER_API_UPPIC_TOKEN, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String uptoken = ModelUtil.getStringValue(jsonObject, "uptoken");
                UploadPicUtil.getInstance().put(file, null, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            if (picList.contains(indexPic)) {
                                int index = picList.indexOf(indexPic);
                                picList.remove(index);
                                picList.add(index, ModelUtil.getStringValue(response, "key"));
                            } else {
                                picList.add(ModelUtil.getStringValue(response, "key"));
                            }
                            initImg();
                        } else {
                            alertDialogUtil.showDialog("上传失败");
                        }
                    }
                });
            }

            @Override
            public void startSuccess(int t) {
                progressUtil.hideProgress();
            }
        });
    }

    //相册图片
    public void xiangceFile(Uri uri) {
        // Turns the gallery URI into a file path through bitmaputil before uploading.
        uploadFile(new File(bitmaputil.getRealFilePath(FendaYuyueActivity.this, uri)));
    }

    //相机图片
    public void xiangjiFile() {
        uploadFile(new File(bitmaputil.getUserFileUrl("fenda_temp") + ".jpg"));
    }
}
