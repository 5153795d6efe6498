/*
 * Lets the user add a new address or edit an existing one, then posts it to the server and
 * finishes with result code 2000. onCreate reads the intent's "type" and "data" extras. Whether
 * model is null decides the title set in initUi and the URL that submitData posts to, and initData
 * fills the form from model. The province, city and district objects come either from model or
 * from the city picker started with request code 1054, whose result onActivityResult stores before
 * redrawing the region text. moren holds the default flag as 1 or 2, and leaving by the return
 * button or back key gives result 2001.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;//返回
    @BindView(R.id.title_txt)
    TextView titleTxt;//title
    @BindView(R.id.title_right_btn)
    Button rightBtn;//保存

    @BindView(R.id.address_name)
    TextView addressName;//收发姓名
    @BindView(R.id.address_name_clear_btn)
    ImageButton nameClearBtn;//删除收发姓名

    @BindView(R.id.address_phone)
    TextView addressPhone;//收发电话
    @BindView(R.id.address_phone_clear_btn)
    ImageButton phoneClearBtn;//删除收发电话

    @BindView(R.id.address_city)
    TextView addressCity;//省市区

    @BindView(R.id.address_edit)
    EditText addressEdit;//输入的地址

    @BindView(R.id.address_moren_checkbox_icon)
    ImageView morenCheckBox;//选择默认
    /**
     * Kept as 1 or 2 rather than a boolean because it is sent as text in the IsDefault parameter;
     * it starts at 2, so a new address is not default until the switch is tapped.
     */
    private int moren = 2;//默认收货地址：1-是，2-否

    /**
     * Read from the "type" extra in onCreate, defaulting to 1; only the add path looks at it,
     * where 2 adds IsReturnAddress=1 and hands the saved address back to the caller.
     */
    private int type = 1;// 1.添加收货地址 2.添加商家自收地址
    /**
     * Non-null means edit mode: its fields prefill the form and its AddressID is sent with the
     * update request.
     */
    private JSONObject model;//修改地址传的参数

    /**
     * The three region objects are always replaced together by initData or onActivityResult;
     * submitData reads PID, CID and DID from them, so they stay in step with the region text
     * shown.
     */
    private JSONObject shengModel;//省数据
    private JSONObject shiModel;//市数据
    private JSONObject areaModel;//区数据


    /**
     * Does nothing when adding. It runs after initUi, so the setText calls below already fire the
     * text watchers and show the clear buttons for a prefilled name and phone.
     */
    private void initData(){
        if(this.model != null){
            addressName.setText(ModelUtil.getStringValue(this.model,"Name"));
            addressPhone.setText(ModelUtil.getStringValue(this.model,"Contact"));
            addressEdit.setText(ModelUtil.getStringValue(this.model,"Addr"));


            // moren and the switch image are set together so the saved flag and what the user sees
            // start out matching.
            if(ModelUtil.getBooleanValue(this.model,"IsDefault")){
                this.moren = 1;
                this.morenCheckBox.setImageResource(R.drawable.switch_select);
            }else{
                this.moren = 2;
                this.morenCheckBox.setImageResource(R.drawable.switch_no_select);
            }

            shengModel = ModelUtil.getModel(this.model,"Provinces");
            shiModel = ModelUtil.getModel(this.model,"City");
            areaModel = ModelUtil.getModel(this.model,"Districts");

            // The region line is drawn only when all three parts exist, otherwise it is left as it
            // is; with names A, B and C the text reads "A-B-C".
            if(shengModel != null && shiModel != null && areaModel != null){
                addressCity.setText(String.format("%s-%s-%s",
                        ModelUtil.getStringValue(shengModel,"PName"),
                        ModelUtil.getStringValue(shiModel,"CName"),
                        ModelUtil.getStringValue(areaModel,"DName")));
            }
        }
    }

    /**
     * Sets the title for add or edit mode and wires the listeners; the right button labelled for
     * saving reaches submitData through onclick.
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        if(model == null){
            titleTxt.setText("添加收货地址");
        }else{
            titleTxt.setText("修改收货地址");
        }
        rightBtn.setText("保存");

        addressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the field has text: typing one character
                // shows it, deleting that character hides it again.
                if(!TextUtils.isEmpty(addressName.getText().toString())){
                    nameClearBtn.setVisibility(View.VISIBLE);
                }else{
                    nameClearBtn.setVisibility(View.GONE);
                }
            }
        });

        addressPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(addressPhone.getText().toString())){
                    phoneClearBtn.setVisibility(View.VISIBLE);
                }else{
                    phoneClearBtn.setVisibility(View.GONE);
                }
            }
        });

        addressEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from intercepting the gesture while a finger is on the
                // address box, so the box keeps receiving it; ACTION_UP releases this again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // On lift, UIHelper.hideSoftInputMethod is called with the box's window
                        // token, and parents may intercept touches again.
                        UIHelper.hideSoftInputMethod(AddAddressActivity.this, addressEdit.getApplicationWindowToken());
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the EditText still handle the touch itself, so cursor
                // placement and selection keep working.
                return false;
            }
        });
    }

    /**
     * The four fields are checked in order and only the first empty one is reported, so one tap
     * shows at most one dialog; only after all pass is a request sent.
     */
    private void submitData(){
        String name = addressName.getText().toString();
        String contact = addressPhone.getText().toString();
        String cityStr = addressCity.getText().toString();
        String detailAddress = addressEdit.getText().toString();

        if(TextUtils.isEmpty(name)){
            alertDialogUtil.showDialog("请输入真实姓名");
            return;
        }

        if(TextUtils.isEmpty(contact)){
            alertDialogUtil.showDialog("请输入手机号码");
            return;
        }

        if(TextUtils.isEmpty(cityStr)){
            alertDialogUtil.showDialog("请选择省市区域");
            return;
        }

        if(TextUtils.isEmpty(detailAddress)){
            alertDialogUtil.showDialog("请输入详细地址");
            return;
        }


        // Shown only after validation passes; startSuccess in each handler hides it again.
        progressUtil.showProgress(null, "保存中...", false);

        HttpParamModel param = new HttpParamModel();
        param.add("Name", name);
        param.add("Contact", contact);
        param.add("Addr", detailAddress);
        // Sends moren as the string "1" or "2".
        param.add("IsDefault", moren+"");
        param.add("PID", ModelUtil.getStringValue(this.shengModel,"PID"));
        param.add("CID", ModelUtil.getStringValue(this.shiModel,"CID"));
        param.add("DID", ModelUtil.getStringValue(this.areaModel,"DID"));


        // The request type depends on model, not type: type only matters when adding.
        if(this.model == null){//添加
            if(this.type == 2){//添加商家自收地址
                param.add("IsReturnAddress","1");
            }
            httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UADD_ADDRESS, param, new HttpResponseHandler() {
                @Override
                public void startSuccess(int statusCode) {
                    progressUtil.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject obj) {
                    // For type 2 the caller gets the saved address JSON in the "data" extra;
                    // otherwise only result code 2000, the same as after an update.
                    if(type == 2){
                        Intent backIntent = new Intent();
                        backIntent.putExtra("data",ModelUtil.getModel(obj,"UAddAddress").toString());
                        setResult(2000,backIntent);
                    }else{
                        setResult(2000);
                    }
                    finish();

                }
            });
        }else{//修改
            // The update needs the ID of the address being edited, taken from the model passed in.
            param.add("AddressID", ModelUtil.getStringValue(model,"AddressID"));

            httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UUPDATE_ADDRESS, param, new HttpResponseHandler() {
                @Override
                public void startSuccess(int statusCode) {
                    progressUtil.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject obj) {
                    setResult(2000);
                    finish();
                }
            });
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1054 with result 2000 and non-null data changes state; every path still
        // ends in the base class handler.
        switch (requestCode){
            case 1054:
                switch (resultCode){
                    case 2000:
                        if(data != null){
                            // The picker returns each level as a JSON string; all three are
                            // replaced before the text is redrawn, so the IDs sent later match
                            // what is shown.
                            shengModel = ModelUtil.getModel(data.getStringExtra("shengModel"));
                            shiModel = ModelUtil.getModel(data.getStringExtra("shiModel"));
                            areaModel = ModelUtil.getModel(data.getStringExtra("areaModel"));

                            addressCity.setText(String.format("%s-%s-%s",
                                    ModelUtil.getStringValue(shengModel,"PName"),
                                    ModelUtil.getStringValue(shiModel,"CName"),
                                    ModelUtil.getStringValue(areaModel,"DName")));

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initUi and initData, which work on the views.
        this.initMainView(R.layout.activity_title, R.layout.activity_address_add);
        UIHelper.initSystemBar(this);
        this.type = this.getIntent().getIntExtra("type",1);//获取type判断添加的是收货地址还是商家自收地址
        // Read here, before initUi, because the title and the whole add-or-edit choice depend on
        // it.
        this.model = ModelUtil.getModel(this.getIntent().getStringExtra("data"));

        initUi();
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so it yields result 2001 just as a tap
                // would.
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS://屏蔽对焦按键
                return true;
            case KeyEvent.KEYCODE_CAMERA://屏蔽相机按键
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //获取点击事件
    @OnClick({R.id.title_return_btn,R.id.title_right_btn,R.id.address_city_layout,R.id.address_phone_clear_btn,R.id.address_name_clear_btn,R.id.address_moren_checkbox})
    public void onclick(View v){
        // One handler for the six views listed in @OnClick; any other id falls to default and does
        // nothing.
        switch (v.getId()){
            case R.id.address_city_layout:
                Intent cityIntent = new Intent();
                cityIntent.setClass(this,CityActivity.class);

                // Current picks are passed to the picker, with an empty string for each one not
                // chosen yet, so a first visit sends three empty extras.
                cityIntent.putExtra("shengModel",shengModel == null ? "" : shengModel.toString());
                cityIntent.putExtra("shiModel",shiModel == null ? "" : shiModel.toString());
                cityIntent.putExtra("areaModel",areaModel == null ? "" : areaModel.toString());

                // 1054 must match the case in onActivityResult, or the picked region is ignored.
                this.startActivityForResult(cityIntent,1054);//跳转到省市区的activity
                overridePendingTransition(R.anim.activity_alpha_in,0);
                break;
            case R.id.address_moren_checkbox:
                // Toggles between 2 and 1, swapping the switch image to match.
                if(this.moren == 2){
                    this.moren = 1;
                    this.morenCheckBox.setImageResource(R.drawable.switch_select);
                }else{
                    this.moren = 2;
                    this.morenCheckBox.setImageResource(R.drawable.switch_no_select);
                }
                break;
            case R.id.address_phone_clear_btn:
                // Clearing also fires the text watcher, which hides this button.
                addressPhone.setText("");
                break;
            case R.id.address_name_clear_btn:
                addressName.setText("");
                break;
            case R.id.title_return_btn:
                // 2001 differs from the 2000 set after a save, so the caller can tell the two
                // apart.
                setResult(2001);
                finish();
                break;
            case R.id.title_right_btn:
                submitData();
                break;
            default:
                break;
        }
    }
}
