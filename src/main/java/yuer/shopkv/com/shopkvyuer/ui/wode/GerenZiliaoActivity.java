/*
 * Shows and edits the signed-in user's profile: avatar, name, phone, role, birthday and due date.
 * onCreate shows a progress indicator and calls getDatas, which stores the server response in
 * model and lets initData fill the widgets and build the role list. Each edit is made in a child
 * screen and comes back through onActivityResult, keyed by the request code used to start it. The
 * avatar goes camera or gallery, then crop into user_temp.jpg, then uploadFile, which stores the
 * returned key in tempImgUrl. submitData checks the fields, posts them, and finishes with result
 * 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.SystemSelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.SystemTimeActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UploadPicUtil;
import yuer.shopkv.com.shopkvyuer.view.cropimage.Crop;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * Screen state lives in the fields below. Request codes tie each started child screen to its
 * branch in onActivityResult, so a code must match in both places.
 */
public class GerenZiliaoActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.wode_touxiang)
    ImageView wodePic;

    @BindView(R.id.geren_ziliao_name)
    EditText ziliaoname;

    @BindView(R.id.bangdin_phone_txt)
    EditText bangdinphone;

    @BindView(R.id.wode_jiaose)
    TextView jiaosetxt;

    //预产期
    @BindView(R.id.ziliao_yuchanqi_txt)
    TextView yuchanqiTxt;
    @BindView(R.id.ziliao_yuchanqi_btn)
    LinearLayout yuchanqiBtn;
    @BindView(R.id.ziliao_yuchanqi_line)
    View yuchanqiLine;
    //预产期end

    //生日
    @BindView(R.id.geren_ziliao_shenr)
    TextView shenrTxt;

    @BindView(R.id.loyout_line)
    View line;

    @BindView(R.id.scorlist)
    ScrollView list;

    /**
     * Gives the one local path, user_temp.jpg, that camera capture, crop output and upload all
     * share.
     */
    private BitmapUtil bitmaputil;
    /**
     * Full display URL of a newly uploaded avatar, built as picDomain plus the upload key; it is
     * used only to show the picture.
     */
    private String imgUrl="";
    /**
     * Bare avatar key sent as HeadPic. It is filled from the loaded profile or from an upload, and
     * submitData refuses to save while it is empty.
     */
    private String tempImgUrl = "";
    /**
     * Picks the result code the return button reports: 2000 when true, 2001 otherwise.
     */
    private boolean isRef = false;
    // 预产期
    private int year2, month2, day2;
    /**
     * Birthday split into year, month and day, or today's date when none is known; the
     * Calendar.MONTH fallback is zero-based.
     */
    private int year3, month3, day3;
    /**
     * Due date and birthday, used as the "time" sent to the date picker and posted on save. Values
     * picked here are seconds, because the picker's milliseconds are divided by 1000; -1 from the
     * server means no date.
     */
    private long dueDate,useRsDate;
    private String picDomain;
    //男女角色
    private JSONArray tempSex = new JSONArray();
    private JSONArray sexDatas = new JSONArray();
    /**
     * Index into sexDatas of the chosen role; -1 until a role matches the profile or is picked.
     */
    private int sexSelectIndex = -1;
    /**
     * Last profile response; initData does nothing while it is null.
     */
    private JSONObject model;
    /**
     * Starts true, is cleared after the first successful load, and is passed as the last argument
     * of the load request.
     */
    private boolean showError = true;
    /**
     * Keeps the content scroll view hidden until initData has data to show.
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        titleTxt.setText("我的资料");
        line.setVisibility(View.VISIBLE);
        // Dragging the form hides the soft keyboard. Returning false lets the ScrollView still get
        // the event and scroll.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_MOVE){
                    UIHelper.hideSoftInputMethod(GerenZiliaoActivity.this, ziliaoname.getApplicationWindowToken());
            }
                return false;
            }
        });
    }
    /**
     * A single handler for every clickable item, split by view id.
     */
    @OnClick({ R.id.title_return_btn,R.id.ziliao_yuchanqi_btn,
            R.id.ziliao_yuchanqi_jisuan_btn,R.id.geren_ziliao_shenr_layout,
            R.id.wode_jiaose_layout, R.id.wode_touxiang,R.id.baby_dangan_layout,R.id.baocun_btn })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.baocun_btn:
                submitData();
                break;
            // Opens the health record screen with IsBaby set to "1"; any message it returns with
            // 2000 is shown under request 1003.
            case R.id.baby_dangan_layout:
                Intent baby = new Intent();
                baby.setClass(GerenZiliaoActivity.this, JanKangDangAnActivity.class);
                baby.putExtra("IsBaby","1");
                startActivityForResult(baby, 1003);
                break;
            case R.id.geren_ziliao_shenr_layout:
                showShenRDateSet();
                break;
            // Tells the caller whether to reload, then closes. The back key is routed here too.
            case R.id.title_return_btn:
                if (isRef) {
                    setResult(2000);
                } else {
                    setResult(2001);
                }
                finish();
                break;
            // Opens the camera-or-gallery chooser; its reply arrives as 1114 with 2000 for camera
            // or 2003 for gallery.
            case R.id.wode_touxiang:
                Intent cameraorphoto = new Intent();
                cameraorphoto.setClass(GerenZiliaoActivity.this,
                        CameraorPhotoActivity.class);
                startActivityForResult(cameraorphoto,
                        1114);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            case R.id.ziliao_yuchanqi_btn:// 选择预产期
                showYuchanqiDateSet();
                break;
            // The calculator returns under 1024, which shares the due-date branch with the
            // picker's 1045, so both deliver the date the same way.
            case R.id.ziliao_yuchanqi_jisuan_btn:// 预产期计算
                Intent jisuan = new Intent();
                jisuan.setClass(GerenZiliaoActivity.this,
                        YuchanqiJisuanActivity.class);
                startActivityForResult(jisuan,
                        1024);
                break;
            case R.id.wode_jiaose_layout:
                initSelectZhuangtai();
                break;
            default:
                break;
        }
    }
    /**
     * 显示出生日期
     */
    private void showShenRDateSet() {
        // Starts the shared date picker with the current birthday value; the chosen date comes
        // back as 1028.
        Intent shenri = new Intent();
        shenri.setClass(GerenZiliaoActivity.this,
                SystemTimeActivity.class);
        shenri.putExtra("title", "选择生日");
        shenri.putExtra("time", useRsDate);
        startActivityForResult(shenri, 1028);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    /**
     * 显示预产期日期选择
     */
    private void showYuchanqiDateSet() {
        // Same picker, seeded with dueDate; the result arrives as 1045.
        Intent yuchanqi = new Intent();
        yuchanqi.setClass(GerenZiliaoActivity.this,
                SystemTimeActivity.class);
        yuchanqi.putExtra("title", "选择孕期时间");
        yuchanqi.putExtra("time", dueDate);
        startActivityForResult(yuchanqi, 1045);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // The chosen role drives both the due-date check and the UserRole value.
        JSONObject item = ModelUtil.getModel(sexDatas, sexSelectIndex);

        String name = ziliaoname.getText().toString();
        String phone = bangdinphone.getText().toString();
        String jiaose = jiaosetxt.getText().toString();
        String time = yuchanqiTxt.getText().toString();

        // The checks run in order and only the first failing one shows a dialog. The role check
        // reads the label text, which is filled only once a role index is set.
        if (TextUtils.isEmpty(tempImgUrl)) {
            alertDialogUtil.showDialog("请选择头像");
        } else if (TextUtils.isEmpty(name)) {
            alertDialogUtil.showDialog("请输入姓名");
        }else if(TextUtils.isEmpty(phone)){
            alertDialogUtil.showDialog("请输入手机号码");
        }else if (TextUtils.isEmpty(jiaose)) {
            alertDialogUtil.showDialog("请选择角色");
        } else if (ModelUtil.getIntValue(item, "IsExpected") == 1 && TextUtils.isEmpty(time)) {
            alertDialogUtil.showDialog("请选择您的预产期");
        }else {
            HttpParamModel params = new HttpParamModel();
            params.add("Name", name);
            params.add("UserRole", ModelUtil.getStringValue(item, "ID"));
            // BadyDateBirth is sent only for expecting roles, as the dueDate number in text form.
            if (ModelUtil.getIntValue(item, "IsExpected") == 1) {
                params.add("BadyDateBirth", dueDate + "");
            }
            // The birthday is always sent as it stands, so it can be -1 when the server had none
            // and nothing was picked.
            params.add("UserDateBirth", useRsDate + "");
            params.add("HeadPic", tempImgUrl);
            params.add("Phone", phone);
            progressUtil.showProgress(null, "保存中...", false);
            // On success the screen closes with 2000 and a message for the caller. startSuccess
            // hides the saving indicator.
            httpUtil.post(this
                    , getClass().getName()
                    , Config.URL.POST_USERMESSAGE_SUBMIT
                    , params, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", "我的资料修改成功");
                            setResult(2000, intent);
                            finish();
                        }

                        @Override
                        public void startSuccess(int code) {
                            progressUtil.hideProgress();
                        }
                    });
        }
    }

    /**
     * 上传文件
     *
     */
    private void uploadFile() {
        // Two steps: first get an upload token from the server, then send the cropped file with
        // it.
        HttpParamModel params = new HttpParamModel();
        progressUtil.showProgress(null, "上传中...", false);
        // The same path the crop wrote its output to, so what is uploaded is the cropped square
        // image.
        final File file = new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg");
        httpUtil.postNoVali(this
                , getClass().getName()
                , Config.URL.SERVER_API_UPPIC_TOKEN
                , params
                , new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The token from the first response is needed by the second step.
                        String token = ModelUtil.getStringValue(data,
                                "uptoken");
                        // The key is null, and the stored key is read from the upload response
                        // instead.
                        UploadPicUtil.getInstance().put(file, null, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key,
                                                         ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            alertDialogUtil.showDialog("上传成功");
                                            // imgUrl joins picDomain from the last profile load
                                            // with the key, for display only. The bare key goes to
                                            // tempImgUrl for saving.
                                            imgUrl = picDomain+ModelUtil.getStringValue(response, "key");
                                            tempImgUrl = ModelUtil.getStringValue(response, "key");
                                            ImageLoad
                                                    .loadImg(GerenZiliaoActivity.this, imgUrl,
                                                            wodePic);
                                        } else {
                                            alertDialogUtil.showDialog("上传失败");
                                        }
                                    }
                                });
                    }

                    // Hides the "上传中..." indicator shown before the token request.
                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                });
    }


    @Override
    protected void refresh() {
        // Reloads in the same way onCreate does at startup.
        progressUtil.showProgress(null, "加载中...", true);
       getDatas();
    }
    /**
     * Posts an empty parameter set. A failure switches to the error view, and success hands the
     * response to initData.
     */
    public void getDatas(){
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_USERMESSAGE_LOAD, params, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // picDomain is kept so uploadFile can build a full image URL later.
                picDomain = ModelUtil.getStringValue(data,"PicDomain");
                showError = false;
                showContent();
                // model must be set before initData, which reads only this field.
                model = data;
                initData();
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        }, showError);
    }
    //组装数据
    public void initData(){
        // Rebuilds the role list and fills every widget from the response.
        if(model != null){
            list.setVisibility(View.VISIBLE);
            // Each role's name goes into tempSex. The index whose ID equals the profile's UserRole
            // becomes the selection; if none match, the index keeps its earlier value.
            sexDatas = ModelUtil.getArrayValue(model,"RoleList");
            if(sexDatas != null && sexDatas.length()>0){
                tempSex = new JSONArray();
                for(int i=0;i<sexDatas.length();i++){
                    JSONObject item = ModelUtil.getModel(sexDatas,i);
                    tempSex.put(ModelUtil.getStringValue(item,"RoleName"));
                    if(ModelUtil.getIntValue(item,"ID") == ModelUtil.getIntValue(model,"UserRole")){
                        sexSelectIndex = i;
                    }
                }
            }
            // The server decides whether the phone number may be edited. The field is enabled or
            // disabled and recoloured to match.
            boolean IsUpdatePhone = ModelUtil.getBooleanValue(model,"IsUpdatePhone");
            bangdinphone.setText(ModelUtil.getStringValue(model,"Phone"));
            if(IsUpdatePhone){
                bangdinphone.setEnabled(true);
                bangdinphone.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
            }else{
                bangdinphone.setEnabled(false);
                bangdinphone.setTextColor(UIHelper.getColor(this,R.color.wenben));
            }

            // The stored HeadPic key is kept as tempImgUrl, so an unchanged avatar still passes
            // the save check.
            String domain = ModelUtil.getStringValue(model,"PicDomain");
            tempImgUrl = ModelUtil.getStringValue(model,"HeadPic");
            ImageLoad.loadImg(this,domain,tempImgUrl,wodePic);
            ziliaoname.setText(ModelUtil.getStringValue(model,"Name"));
            bangdinphone.setText(ModelUtil.getStringValue(model,"Phone"));
            // A birthday of -1 leaves the label empty and seeds the date parts with today.
            useRsDate = ModelUtil.getLongValue(model, "UserDateBirth");
            if(useRsDate != -1){
                year3 = DateUtil.getYear(useRsDate);
                month3 = DateUtil.getMonth(useRsDate);
                day3 = DateUtil.getDayOfMonth(useRsDate);
                shenrTxt.setText(DateUtil.getDate(year3,month3,day3));
            }else{
                year3 = Calendar.getInstance().get(Calendar.YEAR);
                month3 = Calendar.getInstance().get(Calendar.MONTH);
                day3 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                shenrTxt.setText("");
            }
            // The due-date row is shown only for a known role with IsExpected == 1. In every other
            // case the row is hidden and the due-date parts fall back to today.
            if(sexSelectIndex != -1){
                JSONObject item = ModelUtil.getModel(sexDatas,sexSelectIndex);
                jiaosetxt.setText(ModelUtil.getStringValue(item,"RoleName"));
                if(ModelUtil.getIntValue(item,"IsExpected") == 1){
                    jiaosetxt.setText(ModelUtil.getStringValue(item,"RoleName"));
                    yuchanqiBtn.setVisibility(View.VISIBLE);
                    yuchanqiLine.setVisibility(View.VISIBLE);
                    // The due date is read only for expecting roles; with any other role, dueDate
                    // keeps its previous value.
                    dueDate = ModelUtil.getLongValue(model,"BadyDateBirth");
                    if(dueDate != -1){
                        year2 = DateUtil.getYear(dueDate);
                        month2 = DateUtil.getMonth(dueDate);
                        day2 = DateUtil.getDayOfMonth(dueDate);
                        yuchanqiTxt.setText(DateUtil.getDate(year2,month2,day2));
                    }else{
                        year2 = Calendar.getInstance().get(Calendar.YEAR);
                        month2 = Calendar.getInstance().get(Calendar.MONTH);
                        day2 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        yuchanqiTxt.setText("");
                    }
                }else{
                    jiaosetxt.setText(ModelUtil.getStringValue(item, "RoleName"));
                    yuchanqiBtn.setVisibility(View.GONE);
                    yuchanqiLine.setVisibility(View.GONE);
                    year2 = Calendar.getInstance().get(Calendar.YEAR);
                    month2 = Calendar.getInstance().get(Calendar.MONTH);
                    day2 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                }
            }else{
                yuchanqiBtn.setVisibility(View.GONE);
                yuchanqiLine.setVisibility(View.GONE);
                year2 = Calendar.getInstance().get(Calendar.YEAR);
                month2 = Calendar.getInstance().get(Calendar.MONTH);
                day2 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            }

        }
    }
    /**
     * 从相册获取相片
     */
    public void initFromXiangCe() {
        // Picks an image from the media store. The chosen Uri comes back under 3000 and goes to
        // cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Config.IMAGE_TYPE);
        startActivityForResult(intent, 3000);
    }

    /**
     * 从相机获取相片
     */
    public void initFromXiangJi() {
        // Captures into user_temp.jpg. The 3001 branch crops that exact path, so both must name
        // the same file.
        startActivityForResult(
                FileUtil.getCameraFile(this, bitmaputil.getUserFileUrl("user_temp") + ".jpg"),
                3001);// 用户点击了从照相机获取
    }
    public void initSelectZhuangtai(){
        // Sends the role names and the current index to the generic selector; the picked index
        // returns under 1115.
        Intent sex = new Intent();
        sex.setClass(GerenZiliaoActivity.this
                , SystemSelectActivity.class);
        // The list is passed as JSON text built from tempSex.
        sex.putExtra("data", tempSex.toString());
        sex.putExtra("index", sexSelectIndex);
        sex.putExtra("title", "选择状态");
        startActivityForResult(sex, 1115);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Gallery result: the returned Uri is cropped into user_temp.jpg.
                        startPhotoZoom(data.getData());
                        break;
                    default:
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Camera result carries no Uri of its own; the file written at the shared
                        // path is cropped in place.
                        startPhotoZoom(Uri.fromFile(new File(bitmaputil
                                .getUserFileUrl("user_temp")
                                + ".jpg")));
                        break;
                    default:
                        break;
                }
                break;
            // Crop result: setPicToView does not read the intent, it uploads the file at the
            // shared path.
            case 6709:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            setPicToView(data);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1003:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String msg = data.getStringExtra("msg");
                            if(!TextUtils.isEmpty(msg)){
                                alertDialogUtil.showDialog(msg);
                            }
                        }
                        break;

                    default:
                        break;
                }
                break;
            case 1114:
                switch (resultCode) {
                    case 2000:
                        // Camera capture starts only when UIHelper.showJurisdiction returns true
                        // for the CAMERA permission.
                        if (UIHelper.showJurisdiction(this,"android.permission.CAMERA", Config.PERMISSION.PHOTO_TITLE,
                                Config.PERMISSION.PHOTO_CONTEXT, 1))
                            initFromXiangJi();
                        break;
                    case 2003:
                        // READ_EXTERNAL_STORAGE only exists from API 16, so older devices open the
                        // gallery without the check.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (UIHelper.showJurisdiction(this, "android.permission.READ_EXTERNAL_STORAGE",
                                    Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1))
                                initFromXiangCe();
                        } else {
                            initFromXiangCe();
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The picker and the calculator both return milliseconds under "data"; dividing by
            // 1000 stores seconds. For example, 1,500,000,000,000 ms becomes 1,500,000,000. If the
            // extra is missing, the current time is used.
            case 1045:
            case 1024:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            dueDate = data.getLongExtra("data", Calendar
                                    .getInstance().getTimeInMillis()) / 1000;
                            yuchanqiTxt.setText(DateUtil.getDate8(dueDate));
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1028:
                switch(resultCode){
                    case 2000:
                        if (data != null) {
                            // Same conversion for the birthday, so both dates are posted in the
                            // same unit.
                            useRsDate = data.getLongExtra("data", Calendar
                                    .getInstance().getTimeInMillis()) / 1000;
                            shenrTxt.setText(DateUtil.getDate8(useRsDate));
                        }
                        break;
                    default:break;
                }
                break;
            case 1061:
                switch (resultCode) {
                    case 2000:
                        alertDialogUtil.showDialog("我的资料修改成功");
                        break;
                    default:
                        break;
                }
                break;
            // Applies the picked role: label, due-date row visibility, and the new index.
            case 1115:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The default is 1 when the extra is missing. The index is used
                            // directly on sexDatas, whose order matches the list sent out.
                            int stauts = data.getIntExtra("data", 1);
                            JSONObject item = ModelUtil.getModel(sexDatas,stauts);
                            jiaosetxt.setText(ModelUtil.getStringValue(item,"RoleName"));
                            if(ModelUtil.getIntValue(item,"IsExpected") == 1){
                                yuchanqiBtn.setVisibility(View.VISIBLE);
                                yuchanqiLine.setVisibility(View.VISIBLE);
                            }else{
                                yuchanqiBtn.setVisibility(View.GONE);
                                yuchanqiLine.setVisibility(View.GONE);
                            }
                            line.setVisibility(View.VISIBLE);
                            // The index is stored last, so the next submitData and selector call
                            // use the new role.
                            sexSelectIndex = stauts;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // The base class still sees every result after the cases here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPicToView(Intent opData) {
        // Uploads whatever the crop left at user_temp.jpg.
        uploadFile();
    }

    public void startPhotoZoom(Uri uri) {
        // Crops to a square no larger than 200 by 200, writing over user_temp.jpg, which is also
        // the upload source.
        Crop.of(
                uri,
                Uri.fromFile(new File(bitmaputil
                        .getUserFileUrl("user_temp")
                        + ".jpg"))).asSquare().withAspect(1, 1).withMaxSize(200,200).start(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_title,R.layout.activity_gerenziliao);
        UIHelper.initSystemBar(this);
        // Must exist before any path to user_temp.jpg is built.
        bitmaputil = new BitmapUtil();
        // Seeds birthday parts with today until a profile load replaces them.
        year3 = Calendar.getInstance().get(Calendar.YEAR);
        month3 = Calendar.getInstance().get(Calendar.MONTH);
        day3 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        initUi();
        // initUi runs first, so the form stays hidden until getDatas succeeds.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys handled here are marked consumed. Other keys go to the base class.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so the same 2000/2001 result is set.
                returnBtn.performClick();
                break;
            // Focus and camera keys are consumed and do nothing.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

}
