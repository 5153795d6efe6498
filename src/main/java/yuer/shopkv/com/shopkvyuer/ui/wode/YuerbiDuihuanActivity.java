/*
 * Shows an exchange order whose details come as a JSON string in the launching intent's "data"
 * extra, lets the user choose or add a delivery address, and posts the exchange to the server.
 * onCreate parses the extra into model, and initData fills the product, total, balance and address
 * views from it. The chosen address is kept in selectAddress, which the click handler,
 * updateAddress, duihuanSubmit and onActivityResult all read or replace. The address screens
 * started with request codes 1055 and 1062 hand back a new address through onActivityResult. After
 * a successful post, a dialog that cannot be cancelled finishes the activity with result 2000 or
 * 2004 for the caller.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 育儿币兑换
 */
public class YuerbiDuihuanActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null until then
     * and must not be private.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.child_img)
    ImageView childImg;
    @BindView(R.id.child_txt)
    TextView childTxt;
    @BindView(R.id.child_count_txt)
    TextView childCountTxt;
    @BindView(R.id.child_jine_txt)
    TextView childJineTxt;
    @BindView(R.id.shop_dikou)
    TextView dikouTxt;
    @BindView(R.id.shop_zonghe_txt)
    TextView zongheTxt;
    @BindView(R.id.yuerbi_yue_txt)
    TextView yueTxt;
    @BindView(R.id.shop_address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.shop_noaddress_layout)
    RelativeLayout noAddressLayout;
    @BindView(R.id.shop_address_name)
    TextView addressNameTxt;
    @BindView(R.id.shop_address_detail)
    TextView addressDetailTxt;
    /**
     * Order data parsed from the "data" extra. initData fills nothing when it is null, and
     * duihuanSubmit reads ProductID from it.
     */
    private JSONObject model;
    private String picDomain;
    /**
     * Starts as an empty object, but initData and onActivityResult overwrite it with whatever
     * ModelUtil.getModel returns. A null value switches the screen to the no-address layout and
     * blocks submission.
     */
    private JSONObject selectAddress = new JSONObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuerbi_duihuan);
        // Views must be bound before initUi and initData, because both write to the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        // Parsed before initData runs, because initData reads model and skips all filling when it
        // is null.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn,R.id.shop_address_layout,R.id.shop_noaddress_layout,R.id.duihuan_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.shop_address_layout:
                Intent address = new Intent();
                address.setClass(this, AddressActivity.class);
                // The current address goes to the list as a JSON string, or as an empty string
                // when it is null. Request 1055 is handled in onActivityResult, which only takes a
                // new address back when the result is 2003.
                address.putExtra("select", selectAddress == null ? "" : selectAddress.toString());
                address.putExtra("type", 1);
                startActivityForResult(address, 1055);
                break;
            case R.id.shop_noaddress_layout:
                gotoAddressAdd();
                break;
            case R.id.duihuan_submit_btn:
                // Only a null address is refused here. Any non-null object, even the initial empty
                // one, is submitted and its AddressID read in duihuanSubmit.
                if (selectAddress == null) {
                    UIHelper.showToast(this,"请选择收件信息",null);
                } else {
                    duihuanSubmit();
                }
                break;
        }
    }

    private void gotoAddressAdd() {
        Intent addressadd = new Intent();
        addressadd.setClass(this, AddAddressActivity.class);
        addressadd.putExtra("type", 2);
        // Request 1062 is matched in onActivityResult, where result 2000 with a "data" extra
        // replaces selectAddress.
        startActivityForResult(addressadd, 1062);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿币兑换");
    }

    private void initData() {
        if (model != null) {
            picDomain = ModelUtil.getStringValue(model,"PicDomain");

            // The order may carry no address. updateAddress then shows the no-address layout, and
            // the dialog below pushes the user toward adding one.
            selectAddress = ModelUtil.getModel(model,"Address");
            updateAddress();

            if(selectAddress == null) {
                // The dialog cannot be cancelled, and its only button opens the add-address
                // screen.
                showAddressDialog();
            }

            // The image path is split into PicDomain and GoldPic, and default_bj is passed for
            // both drawable arguments.
            ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model,"GoldPic"),R.drawable.default_bj,R.drawable.default_bj,childImg);
            childTxt.setText(ModelUtil.getStringValue(model,"ProductName"));
            childCountTxt.setText(ModelUtil.getStringValue(model,"PCount"));
            childJineTxt.setText(String.format("小计：%s",ModelUtil.getStringValue(model,"Subtotal")));
            zongheTxt.setText(ModelUtil.getStringValue(model,"ProductTotal"));
            yueTxt.setText(ModelUtil.getStringValue(model,"UserBalance"));
            dikouTxt.setText(String.format("实际扣除：%s",ModelUtil.getStringValue(model,"Deduction")));
        }
    }

    private void updateAddress() {
        if(selectAddress == null) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressNameTxt.setText( String.format("收货人：%s", ModelUtil.getStringValue(selectAddress,"Name") ));
            // Province, city, district and street are joined with no separators on the first line,
            // and the contact goes on the second. The three-argument getStringValue calls read a
            // field from a nested object, for example PName inside Provinces.
            addressDetailTxt.setText(
                    String.format("%s%s%s%s\n%s",
                            ModelUtil.getStringValue(selectAddress,"Provinces","PName"),
                            ModelUtil.getStringValue(selectAddress,"City","CName"),
                            ModelUtil.getStringValue(selectAddress,"Districts","DName"),
                            ModelUtil.getStringValue(selectAddress,"Addr"),
                            ModelUtil.getStringValue(selectAddress,"Contact")) );
        }
    }

    private void duihuanSubmit() {
        // The progress indicator shown here is hidden in the startSuccess callback below.
        progressUtil.showProgress(null,"兑换中...");
        HttpParamModel params = new HttpParamModel();
        params.add("ProductID", ModelUtil.getStringValue(model,"ProductID"));
        params.add("AddressID", ModelUtil.getStringValue(selectAddress,"AddressID"));
        String url = "https://www.mall.example/api/UMall_HomeApp/PostGoldExchange";
        LogUtil.i("params", "url=" + url);
        // Only startSuccess and onSuccess are overridden, so this class shows no message of its
        // own when the request fails.
        httpUtil.post(this, getClass().getName(), url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model, String msg) {
                showZhifuDialog();
            }

            @Override
            public void startSuccess() {
                progressUtil.hideProgress();
            }
        });
    }

    private void showZhifuDialog() {
        AlertDialog.Builder builder=null;
        // The two-argument Builder constructor that takes a theme exists only from API level 11,
        // so older devices fall back to the default dialog style.
        if(Build.VERSION.SDK_INT>=11){
            builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        }else {
            builder = new AlertDialog.Builder(this);
        }
        String msg = "我们将尽快准备发货，敬请查收。如果疑问请咨询客户：021-55501234";
        // Because the dialog cannot be cancelled, the user must press one of its two buttons. Each
        // button sets its own result code before finishing: 2004 for viewing the order and 2000
        // for continuing to browse. This lets the launching screen tell the two choices apart.
        Dialog dialog = builder.setTitle("兑换成功").setMessage(msg)
                .setNegativeButton("查看订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        dialog.dismiss();
                        setResult(2004);
                        finish();
                    }
                })
                .setPositiveButton("继续逛逛", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        setResult(2000);
                        finish();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    private void showAddressDialog() {
        AlertDialog.Builder builder=null;
        // The same API level 11 check as in showZhifuDialog picks the themed builder.
        if(Build.VERSION.SDK_INT>=11){
            builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        }else {
            builder = new AlertDialog.Builder(this);
        }
        String msg = "亲爱的，您还没有添加收货地址呢！请先完善再下订单哦。";
        Dialog dialog = builder.setTitle("哦~No~~~").setMessage(msg)
                .setPositiveButton("立即添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        gotoAddressAdd();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * Back is routed through returnBtn so it follows the title button's path, which finishes the
     * activity. Returning true marks the key as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // performClick fires the ButterKnife click binding, so onclick receives the
            // title_return_btn id.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Both address screens return the chosen address as JSON in the "data" extra. Any other result
     * code, or a null intent, leaves selectAddress and the displayed address unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1055:
                switch (resultCode) {
                    case 2003:
                        if (intent != null) {
                            // A new address from the list replaces the current one and refreshes
                            // the layout. If parsing yields null, the screen goes back to the
                            // no-address state.
                            selectAddress = ModelUtil.getModel(intent.getStringExtra("data"));
                            updateAddress();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1062:
                switch (resultCode) {
                    case 2000:
                        if (intent != null) {
                            selectAddress = ModelUtil.getModel(intent.getStringExtra("data"));
                            updateAddress();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        // The superclass is called after the local handling, so BaseActivity still sees every
        // result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
