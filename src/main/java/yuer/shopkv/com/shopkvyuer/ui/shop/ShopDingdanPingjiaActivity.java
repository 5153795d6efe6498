/*
 * Collects a star rating, a text review and up to five photos for each product in an order, plus
 * one delivery-speed rating, and posts them together as one JSON array. onCreate reads the order
 * and express identifiers from the intent, builds the list with a rating footer, and loads the
 * order's products. The server's array becomes the shared datas, which adapter callbacks and photo
 * uploads change in place by row index. Photo selection runs through three chained activity
 * results, and imgType and imgIndex record which slot of which row the upload fills. Submission
 * goes ahead only when every product row has a rating and the footer rating is set.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.PingjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UploadPicUtil;

public class ShopDingdanPingjiaActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.bottom_layout)
    LinearLayout btnLayout;
    /**
     * Both are read once from the launching intent and sent only with the load request.
     */
    private String orderID, expressNum;
    /**
     * One JSON object per product row; adapter callbacks and upload completions write keys such as
     * level, EvaluationContent and the image URL keys straight into these objects.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Passed to the load request and set to false after the first successful load.
     */
    private boolean showError = true;
    private PingjiaAdapter adapter;
    private BitmapUtil bitmaputil;
    /**
     * imgType is the photo slot (1 to 5) and imgIndex the row for the pending photo; both must
     * stay unchanged from picker launch until the upload completes. wuliuLevel is the footer
     * delivery rating and stays 0 until a star is tapped.
     */
    private int imgType = 1, imgIndex = 0,wuliuLevel=0;
    /**
     * Prefix that the load response supplies; uploaded keys are joined to it to build the display
     * URLs.
     */
    private String picDomain;

    /**
     * Callbacks the adapter uses to report row edits; each position is an index into datas.
     */
    public interface PingjiaInterface {
        public void setImgUrl(int position, int type);
        public void setLevelById(int position, int id);
        public void setEditText(int position ,String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_shop_dingdan_pingjia);
        UIHelper.initSystemBar(this);
        orderID = this.getIntent().getStringExtra("OrderID");
        expressNum = this.getIntent().getStringExtra("ExpressNum");
        bitmaputil = new BitmapUtil();
        initUi();
        // The progress stays up, and the list stays hidden, until startSuccess in the load handler
        // runs.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("OrderID",orderID);
        params.add("ExpressNum",expressNum);
        params.add("PageNew", "1");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_EVALUATION_LOAD, params, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showError = false;
                showContent();
                // Replaces the whole array, so any earlier changes to row objects are discarded.
                datas = ModelUtil.getArrayValue(json, "ProductOrderList");
                picDomain = ModelUtil.getStringValue(json, "PicDomain");
                initData();
            }

            @Override
            public void startSuccess(int tag) {
                progressUtil.hideProgress();
                // The list was hidden in initUi and is shown here whether or not the load
                // succeeded.
                listView.setVisibility(View.VISIBLE);
            }

        }, showError);
    }

    /**
     * Five buttons each set wuliuLevel to their own number and mark that many icons as selected.
     * For example, tapping the third sets wuliuLevel to 3, shows icons 1 to 3 as selected and
     * icons 4 and 5 as not selected. The listeners write to the activity field, so the latest tap
     * wins.
     */
    private View getFooterView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.activity_shop_pinjia_footer, parent, false);
        RelativeLayout wuliuLevel1Btn = ButterKnife.findById(view, R.id.pingjia_wuliu_level1_btn);
        RelativeLayout wuliuLevel2Btn = ButterKnife.findById(view, R.id.pingjia_wuliu_level2_btn);
        RelativeLayout wuliuLevel3Btn = ButterKnife.findById(view, R.id.pingjia_wuliu_level3_btn);
        RelativeLayout wuliuLevel4Btn = ButterKnife.findById(view, R.id.pingjia_wuliu_level4_btn);
        RelativeLayout wuliuLevel5Btn = ButterKnife.findById(view, R.id.pingjia_wuliu_level5_btn);

        ImageView wuliuLevel1 = ButterKnife.findById(view, R.id.pingjia_wuliu_level1);
        ImageView wuliuLevel2 = ButterKnife.findById(view, R.id.pingjia_wuliu_level2);
        ImageView wuliuLevel3 = ButterKnife.findById(view, R.id.pingjia_wuliu_level3);
        ImageView wuliuLevel4 = ButterKnife.findById(view, R.id.pingjia_wuliu_level4);
        ImageView wuliuLevel5 = ButterKnife.findById(view, R.id.pingjia_wuliu_level5);

        wuliuLevel1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wuliuLevel=1;
                wuliuLevel1.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel2.setImageResource(R.drawable.level_no_sel_icon);
                wuliuLevel3.setImageResource(R.drawable.level_no_sel_icon);
                wuliuLevel4.setImageResource(R.drawable.level_no_sel_icon);
                wuliuLevel5.setImageResource(R.drawable.level_no_sel_icon);
            }
        });

        wuliuLevel2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wuliuLevel=2;
                wuliuLevel1.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel2.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel3.setImageResource(R.drawable.level_no_sel_icon);
                wuliuLevel4.setImageResource(R.drawable.level_no_sel_icon);
                wuliuLevel5.setImageResource(R.drawable.level_no_sel_icon);
            }
        });

        wuliuLevel3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wuliuLevel=3;
                wuliuLevel1.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel2.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel3.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel4.setImageResource(R.drawable.level_no_sel_icon);
                wuliuLevel5.setImageResource(R.drawable.level_no_sel_icon);
            }
        });

        wuliuLevel4Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wuliuLevel=4;
                wuliuLevel1.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel2.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel3.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel4.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel5.setImageResource(R.drawable.level_no_sel_icon);
            }
        });

        wuliuLevel5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wuliuLevel=5;
                wuliuLevel1.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel2.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel3.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel4.setImageResource(R.drawable.level_sel_icon);
                wuliuLevel5.setImageResource(R.drawable.level_sel_icon);
            }
        });
        return view;
    }

    /**
     * Only rows whose level is above zero produce an entry, and no row does while wuliuLevel is
     * still 0. submitData relies on this to detect incomplete ratings by comparing counts. Every
     * entry carries the same ExpressSpeed and the UserID from stored user info.
     */
    private JSONArray getSubmitData() {
        JSONArray datas = new JSONArray();
        for (int i = 0; i < this.datas.length(); i++) {
            JSONObject model = ModelUtil.getModel(this.datas, i);
            int level = ModelUtil.getIntValue(model, "level");
            if (level > 0&&wuliuLevel>0) {
                JSONObject data = new JSONObject();
                ModelUtil.setModelValue(data, "OrderDetailID", ModelUtil.getStringValue(model, "OrderDetailID"));
                ModelUtil.setModelValue(data, "UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
                ModelUtil.setModelValue(data, "TegratGrade", ModelUtil.getStringValue(model, "level"));
                ModelUtil.setModelValue(data, "ExpressSpeed", wuliuLevel);
                ModelUtil.setModelValue(data, "EvaluationContent", ModelUtil.getStringValue(model, "EvaluationContent"));
                // Joins the five relative upload keys in slot order with commas, so each position
                // in the string identifies a slot.
                ModelUtil.setModelValue(data, "Imgs", ModelUtil.getStringValue(model, "tempimg1Url")+","+
                        ModelUtil.getStringValue(model, "tempimg2Url")+","+ModelUtil.getStringValue(model, "tempimg3Url")+","
                        +ModelUtil.getStringValue(model, "tempimg4Url")+","+ModelUtil.getStringValue(model, "tempimg5Url"));
                datas.put(data);
            }
        }
        return datas;
    }

    private void initData() {
        // The submit bar appears only after data has arrived.
        btnLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    private void initUi() {
        listView.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("产品点评");
        // The adapter reports photo-slot taps, rating changes and text edits through these
        // callbacks, each addressed by row position.
        adapter = new PingjiaAdapter(this, new PingjiaInterface() {
            @Override
            public void setImgUrl(int position, int type) {
                imgType = type;
                imgIndex = position;
                // The slot and row are saved before the picker opens because the result comes back
                // later, in onActivityResult.
                initSelectPhoto();
            }

            @Override
            public void setLevelById(int position, int id) {
                ModelUtil.setModelValue(ModelUtil.getModel(datas, position), "level", id);
                // Refreshes so the row redraws its stars; text edits below store the value without
                // a refresh.
                adapter.notifyDataSetChanged(datas,picDomain);
            }

            @Override
            public void setEditText(int position, String text) {
                ModelUtil.setModelValue(ModelUtil.getModel(datas,position),"EvaluationContent",text);
            }
        });
        // On platform versions before 4.4, ListView requires footers to be added before
        // setAdapter, so this order matters.
        listView.addFooterView(getFooterView(listView));
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.title_return_btn, R.id.submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // This is the same result code that a successful submit uses; only the submit path
                // adds the data extra.
                setResult(2000);
                finish();
                break;
            case R.id.submit_btn:
                submitData();
                break;
        }
    }

    private void submitData() {
        JSONArray datas=getSubmitData();
        // A shorter array means some product, or the delivery rating, is unrated. With 3 products
        // and 2 rated, 2 != 3 and the dialog shows. With no products, 0 == 0 and an empty array is
        // posted.
        if (datas.length()!=this.datas.length()){
            alertDialogUtil.showDialog("打个分呗~");
        }else {
            progressUtil.showProgress(null,"保存中...",false);
            HttpParamModel params=new HttpParamModel();
            params.add("IsNew","true");
            params.add("PageNew", "1");
            params.add("EvalJson",datas.toString());
            httpUtil.post(this, getClass().getName(), Config.URL.POST_MALL_EVALUATION_SUBMIT, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    Intent intent=new Intent();
                    intent.putExtra("data","谢谢评价—我们会继续改进");
                    setResult(2000,intent);
                    finish();
                }

                @Override
                public void startSuccess(int tag) {
                    progressUtil.hideProgress();
                }

            });
        }
    }

    /**
     * Request 1114 returns from the chooser activity, where result 2003 means gallery and 2000
     * means camera. Request 3000 returns the gallery pick and 3001 the camera capture. Each path
     * continues only on the codes it checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1114:
                switch (resultCode) {
                    case 2003:
                        // READ_EXTERNAL_STORAGE exists as a permission only from API 16, so older
                        // versions open the gallery directly. On newer versions the gallery opens
                        // only if showJurisdiction returns true.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (UIHelper.showJurisdiction(ShopDingdanPingjiaActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                                initFromXiangCe();
                            }
                        } else {
                            initFromXiangCe();
                        }
                        break;
                    case 2000:
                        // The camera opens only if showJurisdiction returns true.
                        if (UIHelper.showJurisdiction(ShopDingdanPingjiaActivity.this,
                                Manifest.permission.CAMERA, Config.PERMISSION.PHOTO_TITLE, Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                            initFromXiangJi();
                        }
                        break;
                }
                break;
            case 3000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The picked image's content URI is resolved to a file path before upload.
                        xiangceFile(intent.getData());
                        break;
                    default:
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        xiangjiFile();
                        break;
                    default:
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void initSelectPhoto() {
        Intent photo_intent = new Intent();
        photo_intent.setClass(ShopDingdanPingjiaActivity.this, CameraorPhotoActivity.class);
        ShopDingdanPingjiaActivity.this.startActivityForResult(photo_intent, 1114);
        overridePendingTransition(R.anim.activity_alpha_in, 0);
    }

    public void initFromXiangCe() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Config.IMAGE_TYPE);
        startActivityForResult(intent, 3000);
    }

    public void initFromXiangJi() {
        // The target file name comes from the slot and row. For example, imgType 2 and imgIndex 0
        // give user_temp20.jpg. xiangjiFile rebuilds the same name to find the photo, so the two
        // must stay identical.
        startActivityForResult(FileUtil.getCameraFile(this, bitmaputil.getUserFileUrl("user_temp" + imgType + imgIndex) + ".jpg"), 3001);
    }

    public void xiangceFile(Uri selectedImage) {
        File file = new File(bitmaputil.getRealFilePath(this, selectedImage));
        uploadFile(file);
    }

    public void xiangjiFile() {
        File file = new File(bitmaputil.getUserFileUrl("user_temp" + imgType + imgIndex) + ".jpg");
        uploadFile(file);
    }

    /**
     * Fetches an upload token first, then uploads the file with a null key. The completion writes
     * the returned key into the row and slot chosen before the picker opened.
     */
    private void uploadFile(final File file) {
        HttpParamModel params = new HttpParamModel();
        progressUtil.showProgress(null, "上传中...", false);
        httpUtil.postNoVali(ShopDingdanPingjiaActivity.this, this.getClass().getName(), Config.URL.SERVER_API_UPPIC_TOKEN, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                String token = ModelUtil.getStringValue(json, "uptoken");
                UploadPicUtil.getInstance().put(file, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // On success, the bare key goes into tempimgNUrl for submission
                                // and picDomain plus the key goes into imgNUrl for display. For
                                // example, with key k1 and imgType 3, tempimg3Url becomes k1 and
                                // img3Url becomes picDomain followed by k1. An imgType outside 1
                                // to 5 changes no row, but the adapter still refreshes.
                                if (info.isOK()) {
                                    switch (imgType) {
                                        case 1:
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"tempimg1Url", ModelUtil.getStringValue(response, "key"));
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"img1Url",  picDomain + ModelUtil.getStringValue(response, "key"));
                                            break;
                                        case 2:
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"tempimg2Url", ModelUtil.getStringValue(response, "key"));
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"img2Url",  picDomain + ModelUtil.getStringValue(response, "key"));
                                            break;
                                        case 3:
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"tempimg3Url", ModelUtil.getStringValue(response, "key"));
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"img3Url",  picDomain + ModelUtil.getStringValue(response, "key"));
                                            break;
                                        case 4:
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"tempimg4Url", ModelUtil.getStringValue(response, "key"));
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"img4Url",  picDomain + ModelUtil.getStringValue(response, "key"));
                                            break;
                                        case 5:
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"tempimg5Url", ModelUtil.getStringValue(response, "key"));
                                            ModelUtil.setModelValue(ModelUtil.getModel(datas,imgIndex),"img5Url", picDomain + ModelUtil.getStringValue(response, "key"));
                                            break;
                                    }
                                    adapter.notifyDataSetChanged(datas,picDomain);
                                } else {
                                    alertDialogUtil.showDialog("上传失败");
                                }
                            }
                        });
            }

            @Override
            public void startSuccess(int tag) {
                progressUtil.hideProgress();
            }
        });
        try {
            progressUtil.showProgress(null, "上传中...", false);
            httpUtil.postFile(this, this.getClass().getSimpleName(), Config.URL.POST_UPLOAD_PIC, file, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {

                }

                @Override
                public void startSuccess(int tag) {
                    progressUtil.hideProgress();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            alertDialogUtil.showDialog("系统错误");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes back through the return button so it sets the same result before finishing;
            // returning true stops the default back handling.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Camera focus and shutter keys are swallowed
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
