/*
 * Edits a real-name record made of a name, an ID number, front and back ID photos and a default
 * flag. It either creates a new record or updates the one passed in as JSON. onCreate reads the
 * "data" and "PicDomain" extras, then initUi and initData fill the form. Tapping a photo area sets
 * type and opens a chooser, then the camera or gallery; the chosen file is uploaded with a token
 * fetched from the server, and the returned key goes into tempimg1Url or tempimg2Url according to
 * type. Saving validates the form and posts it, finishing with 2000; leaving finishes with 2001.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UploadPicUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;//返回按钮
    @BindView(R.id.title_txt)
    TextView titleTxt;//title
    @BindView(R.id.title_right_btn)
    Button rightBtn;//右侧按钮

    @BindView(R.id.wode_renzhen_checkbox_icon)
    ImageView checkBox;//是否设为默认
    @BindView(R.id.wode_renzhen_name_txt)
    EditText nameTxt;//姓名
    @BindView(R.id.wode_renzhen_people_id)
    EditText idTxt;//身份证号
    @BindView(R.id.wode_renzhen_img1)
    ImageView img1;//上传身份证照片1
    @BindView(R.id.wode_renzhen_img2)
    ImageView img2;//上传身份证照片2
    @BindView(R.id.renzhen_name_clear_btn)
    ImageButton nameClearBtn;//清除姓名按钮
    @BindView(R.id.renzhen_id_clear_btn)
    ImageButton idClearBtn;//清除身份证号按钮
    @BindView(R.id.wode_renzhen_clear_btn1)
    ImageButton imgClearBtn1;//清除身份照片1按钮
    @BindView(R.id.wode_renzhen_clear_btn2)
    ImageButton imgClearBtn2;//清除身份照片2按钮

    /**
     * Sent as IsDefault, and only 1 and 2 are used. initData sets it from the model and the
     * checkbox click flips it, and both update the switch icon together with the value.
     */
    private int moren = 2;//是否设为默认，1-是  2-否

    /**
     * An empty string means no photo for that side. These are filled from the model or by upload
     * completion and reset by the clear buttons, and submitData requires both to be empty or both
     * to be set.
     */
    private String tempimg1Url = "";//身份证照片1服务器返回的图片路径
    private String tempimg2Url = "";//身份证照片2服务器返回的图片路径

    private BitmapUtil bitmaputil;//存储路径
    private JSONObject model;//参数加载到界面
    /**
     * Must be set before a photo is chosen. It names the camera temp file (user_temp1.jpg or
     * user_temp2.jpg) and, when the upload completes, picks which slot receives the key.
     */
    private int type = 1;//图片的类型，1-身份证正面照  2-身份证反面照

    /**
     * Taken from the PicDomain extra. initData passes it to ImageLoad as a separate argument,
     * while uploadFile prepends it to the key itself.
     */
    private String picDomain;//图片路径前缀，如果有值要拼接在图片路径前面

    /**
     * 加载数据
     */
    private void initData() {
        // With no model (adding a new record), the form keeps its empty defaults and moren stays
        // 2.
        if (model != null) {
            nameTxt.setText(ModelUtil.getStringValue(model, "Name"));//真实姓名
            idTxt.setText(ModelUtil.getStringValue(model, "IDCardNum"));//身份证号
            String str = ModelUtil.getStringValue(model, "IDCardPic");
            // Java's split drops trailing empty strings: "a.jpg,b.jpg" gives two entries and
            // ",b.jpg" gives an empty front plus "b.jpg". A lone "," (what submitData sends with
            // no photos) gives zero entries, so both slots stay empty.
            if (!TextUtils.isEmpty(str)) {
                //身份证图片地址，逗号分隔
                String[] imgs = str.split("\\,");
                if (imgs.length > 0) {
                    // Only indexes 0 and 1 are handled; any further entries fall through the
                    // switch and are ignored.
                    for (int i = 0; i < imgs.length; i++) {
                        switch (i) {
                            case 0://正面照
                                tempimg1Url = imgs[i];
                                // An empty front entry leaves the placeholder image in place and
                                // hides its clear button.
                                if (TextUtils.isEmpty(tempimg1Url)) {
                                    imgClearBtn1.setVisibility(View.GONE);
                                } else {
                                    ImageLoad.loadImg(this, picDomain, tempimg1Url, img1);
                                    imgClearBtn1.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1://反面照
                                tempimg2Url = imgs[i];
                                if (TextUtils.isEmpty(tempimg2Url)) {
                                    imgClearBtn2.setVisibility(View.GONE);
                                } else {
                                    ImageLoad.loadImg(this, picDomain, tempimg2Url, img2);
                                    imgClearBtn2.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                }
            }
            // Any value other than 1, including a missing one, maps to 2.
            if (ModelUtil.getIntValue(model, "IsDefault") == 1) {//默认身份证
                moren = 1;
                checkBox.setImageResource(R.drawable.switch_select);
            } else {
                moren = 2;
                checkBox.setImageResource(R.drawable.switch_no_select);
            }
        }
    }

    /**
     * 加载ui
     */
    private void initUi() {
        // Add is told apart from edit only by whether a model was passed in.
        if (model == null) {
            titleTxt.setText("添加实名认证");
        } else {
            titleTxt.setText("修改实名认证");
        }
        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);

        //监听输入框
        nameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(nameTxt.getText().toString())) {
                    nameClearBtn.setVisibility(View.VISIBLE);
                } else {
                    nameClearBtn.setVisibility(View.GONE);
                }
            }
        });

        idTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(idTxt.getText().toString())) {
                    idClearBtn.setVisibility(View.VISIBLE);
                } else {
                    idClearBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData() {
        final String name = nameTxt.getText().toString();
        String id = idTxt.getText().toString();
        // Checks run in order and stop at the first failure: name, then ID number, then photos.
        if (TextUtils.isEmpty(name)) {
            alertDialogUtil.showDialog("请输入真实姓名");
        } else if (TextUtils.isEmpty(id)) {
            alertDialogUtil.showDialog("请输入身份证号码");
        } else if ((!TextUtils.isEmpty(tempimg1Url) && !TextUtils.isEmpty(tempimg2Url)) ||
                (TextUtils.isEmpty(tempimg1Url) && TextUtils.isEmpty(tempimg2Url))) {
            progressUtil.showProgress(null, "保存中...", false);
            HttpParamModel httpParamModel = new HttpParamModel();
            httpParamModel.add("Name", name);
            httpParamModel.add("IDCardNum", id);
            // With both photos this sends "a.jpg,b.jpg"; with neither it sends a lone comma, which
            // initData reads back as no photos.
            httpParamModel.add("IDCardPic", tempimg1Url + "," + tempimg2Url);//照片地址之间 用逗号分隔
            httpParamModel.add("IsDefault", "" + moren);
            // A null model means a new record: the add endpoint is used and the response JSON is
            // handed back to the caller in the "data" extra.
            if (model == null) {
                httpUtil.post(this, getClass().getName(), Config.URL.POST_ADD_USERID_CARD, httpParamModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        Intent intent = new Intent();
                        intent.putExtra("data", jsonObject.toString());
                        // 2000 tells the caller the record was saved; 2001 is used when the user
                        // leaves without saving.
                        setResult(2000, intent);
                        finish();
                    }

                    @Override
                    public void startSuccess(int flage) {
                        progressUtil.hideProgress();
                    }
                });
            } else {
                // An update identifies the record by the IDCardID of the model passed in, and the
                // caller gets 2000 with no data.
                httpParamModel.add("IDCardID", ModelUtil.getStringValue(model, "IDCardID"));//身份证id
                //修改身份证信息
                httpUtil.post(this, getClass().getName(), Config.URL.POST_UPDATA_USERID_CARD, httpParamModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        setResult(2000);
                        finish();
                    }

                    @Override
                    public void startSuccess(int flage) {
                        progressUtil.hideProgress();
                    }
                });
            }
        } else {
            alertDialogUtil.showDialog("请上传身份证正反面照片");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_name_authentication);
        UIHelper.initSystemBar(this);

        bitmaputil = new BitmapUtil();

        // model decides add versus edit for the whole activity, and initUi and initData both read
        // it, so it must be set before they run.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        picDomain = getIntent().getStringExtra("PicDomain");

        // initUi must come first so the text watchers are attached when initData writes the saved
        // name and ID, which sets the clear buttons' visibility.
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_right_btn, R.id.renzhen_name_clear_btn, R.id.renzhen_id_clear_btn
            , R.id.wode_renzhen_clear_btn1, R.id.wode_renzhen_clear_btn2
            , R.id.wode_renzhen_checkbox, R.id.wode_renzhen_img_layout1, R.id.wode_renzhen_img_layout2})
    public void onclick(View view) {
        // The field clear buttons rely on the text watchers to hide themselves once the text is
        // empty, while the photo clear buttons reset the key, image and button by hand.
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2001);//返回
                finish();
                break;
            case R.id.title_right_btn:
                submitData();
                break;
            case R.id.renzhen_name_clear_btn:
                nameTxt.setText("");
                break;
            case R.id.renzhen_id_clear_btn:
                idTxt.setText("");//身份证号
                break;
            case R.id.wode_renzhen_clear_btn1:
                // Clearing one side empties its key, so saving with only the other photo left
                // fails the both-or-neither check.
                tempimg1Url = "";
                img1.setImageResource(R.drawable.wode_renzhen_img_bj);
                imgClearBtn1.setVisibility(View.GONE);
                break;
            case R.id.wode_renzhen_clear_btn2:
                tempimg2Url = "";//身份证照片2服务器返回的图片路径
                img2.setImageResource(R.drawable.wode_renzhen_img_bj);
                imgClearBtn2.setVisibility(View.GONE);
                break;
            case R.id.wode_renzhen_checkbox://是否设为默认
                if (moren == 2) {
                    moren = 1;
                    checkBox.setImageResource(R.drawable.switch_select);
                } else {
                    moren = 2;
                    checkBox.setImageResource(R.drawable.switch_no_select);
                }
                break;
            case R.id.wode_renzhen_img_layout1://上传id照片
                // type is set before the chooser opens because both the camera file name and the
                // upload result depend on it.
                type = 1;
                initSelectPhoto();
                break;
            case R.id.wode_renzhen_img_layout2://上传图片2
                type = 2;
                initSelectPhoto();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return button and finishes with 2001. The focus and camera keys
        // are consumed so they do nothing, and all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();//android方法，模拟按钮点击事件
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 上传文件
     *
     * @param file
     */
    private void uploadFile(final File file) {
        // Works in two steps: fetch an upload token with an empty parameter set, then hand the
        // file and token to UploadPicUtil. The progress dialog is hidden by the token request's
        // startSuccess, not by the upload completion.
        HttpParamModel httpParamModel = new HttpParamModel();
        progressUtil.showProgress(null, "上传中...", false);
        httpUtil.postNoVali(this, getClass().getName(), Config.URL.SERVER_API_UPPIC_TOKEN, httpParamModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                //获取到token之后进行图片上传
                String token = ModelUtil.getStringValue(jsonObject, "uptoken");
                //上传图片
                UploadPicUtil.getInstance().put(file, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // type is read when the upload finishes, not when it started, so it picks
                        // the slot that is current at that moment.
                        if (info.isOK()) {
                            alertDialogUtil.showDialog("上传成功");
                            switch (type) {
                                case 1:
                                    tempimg1Url = ModelUtil.getStringValue(response, "key");//身份证照片1服务器返回的图片路径
                                    if (TextUtils.isEmpty(tempimg1Url)) {
                                        imgClearBtn1.setVisibility(View.GONE);
                                    } else {
                                        // Here the domain is joined to the key before loading,
                                        // unlike initData, which passes the two separately.
                                        ImageLoad.loadImg(RealNameAuthenticationActivity.this, picDomain + ModelUtil.getStringValue(response, "key"), img1);
                                        imgClearBtn1.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    tempimg2Url = ModelUtil.getStringValue(response, "key");//身份证照片2服务器返回的图片路径
                                    if (TextUtils.isEmpty(tempimg2Url)) {
                                        imgClearBtn2.setVisibility(View.GONE);
                                    } else {
                                        imgClearBtn2.setVisibility(View.VISIBLE);
                                        ImageLoad.loadImg(RealNameAuthenticationActivity.this, picDomain + ModelUtil.getStringValue(response, "key"), img2);
                                    }
                                    break;
                            }
                        } else {
                            alertDialogUtil.showDialog("上传失败");
                        }
                    }
                });
            }

            @Override
            public void startSuccess(int flage) {
                progressUtil.hideProgress();
            }
        });
    }

    //相册上传  前置
    public void initFromXiangCe() {
        // The picked image's content URI comes back in onActivityResult under request 3000.
        Intent intent = new Intent(Intent.ACTION_PICK, null);//相册
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Config.IMAGE_TYPE);
        startActivityForResult(intent, 3000);
    }

    //相机上传 前置
    public void initFromXiangJi() {
        // The camera writes to a fixed path per side, user_temp plus type plus ".jpg". xiangjiFile
        // rebuilds the same path after result 3001, so type must not change in between.
        startActivityForResult(FileUtil.getCameraFile(this, bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg"), 3001);
    }

    /**
     * 选择照片-前置
     */
    public void initSelectPhoto() {
        // The chooser's answer arrives as request 1114: result 2000 leads to the camera and 2003
        // leads to the gallery.
        Intent intent = new Intent();
        intent.setClass(this, CameraorPhotoActivity.class);
        startActivityForResult(intent, 1114);
        overridePendingTransition(R.anim.activity_alpha_in, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three requests chain here: 1114 chooses the source, then 3001 (camera) or 3000 (gallery)
        // delivers the image for upload. Any result code not listed, such as a cancel, does
        // nothing.
        switch (requestCode) {
            case 3001: // 相机传图-前置
                switch (resultCode) {
                    case RESULT_OK:
                        xiangjiFile();
                        break;
                }
                break;
            case 3000:// 相册传图-前置
                switch (resultCode) {
                    case RESULT_OK:
                        xiangceFile(data.getData());
                        break;
                }
                break;
            case 1114:// 选择拍照或相册
                switch (resultCode) {
                    case 2000:// 拍照
                        // The camera opens only when showJurisdiction returns true for the CAMERA
                        // permission.
                        if (UIHelper.showJurisdiction(this, Manifest.permission.CAMERA, Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                            initFromXiangJi();
                        }
                        break;
                    case 2003:// 相册
                        // READ_EXTERNAL_STORAGE is checked only from API 16 on; on older versions
                        // the gallery opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            if (UIHelper.showJurisdiction(this, Manifest.permission.READ_EXTERNAL_STORAGE, Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                                initFromXiangCe();
                            }
                        } else {
                            initFromXiangCe();
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 文件读取/相册-前置
     *
     * @param uri
     */
    public void xiangceFile(Uri uri) {
        // BitmapUtil turns the content URI into a file path before the upload starts.
        File file = new File(bitmaputil.getRealFilePath(this, uri));
        uploadFile(file);
    }

    /**
     * 文件读取/相机-前置
     */
    public void xiangjiFile() {
        File file = new File(bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg");
        uploadFile(file);
    }
}
