/*
 * Provides a form screen that either adds a new baby profile or edits an existing one, depending
 * on whether a JSON record arrives in the "data" extra. onCreate reads the extras, initUi sets the
 * title, the delete button and whether the archive entry shows, and initData fills the fields from
 * the record. Birthday and sex are chosen in separate screens started for result, and
 * onActivityResult writes their answers into birthday, ageTxt, sexTxt and sexSelectIndex, which
 * submitData reads later. Saving or deleting posts to the server and, on success, finishes with a
 * result code: 2000 for add, 2003 for update, 2004 for delete, and 2001 when the user leaves
 * through the return button.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.SystemSelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.SystemTimeActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class AddBabyActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_btn)
    Button rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.add_baby_name)
    EditText nameEdit;
    @BindView(R.id.add_baby_sex_txt)
    TextView sexTxt;
    @BindView(R.id.add_baby_age_txt)
    TextView ageTxt;

    @BindView(R.id.add_chusheng_tizhong)
    EditText chushenTZEdit;
    @BindView(R.id.add_dangqian_tizhong)
    EditText dangqianTZEdit;

    @BindView(R.id.add_chushen_shengao)
    EditText chushenSGEdit;
    @BindView(R.id.add_dangqian_shengao)
    EditText dangqianSGEdit;

    @BindView(R.id.baby_dangan_layout)
    LinearLayout danganLayout;
    @BindView(R.id.add_baby_age_layout)
    LinearLayout babyAgeLayout;
    @BindView(R.id.add_baby_sex_layout)
    LinearLayout babySexLayout;

    /**
     * Record passed in by the caller; null puts the screen in add mode, otherwise it is in edit
     * mode with a delete button and an update request on save.
     */
    private JSONObject model;
    private int year2, month2, day2;
    /**
     * Value sent as BadyBirthday. It stays 0 in add mode until a date is picked, is taken as
     * stored from BadyDateBirth when editing, and becomes seconds (picker milliseconds / 1000)
     * after a pick.
     */
    private long birthday;
    private int type;// 1 显示健康档案入口，其他值隐藏
    /**
     * Index passed to the sex picker and read back from it: 0 maps to 小公主 and 1 to 小王子, the same
     * order as the array built in initSelectSex.
     */
    private int sexSelectIndex = 0;// 默认性别 0 选中小公主

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_add_baby);
        UIHelper.initSystemBar(this);

        // Today's date as fallback date parts; initData overwrites them from the stored birthday
        // when there is one.
        year2 = Calendar.getInstance().get(Calendar.YEAR);
        month2 = Calendar.getInstance().get(Calendar.MONTH);
        day2 = Calendar.getInstance().get(Calendar.DATE);
        // A missing extra defaults to 1, so the archive entry shows unless the caller passes
        // another value.
        type = getIntent().getIntExtra("Type", 1);

        // A null result here selects add mode for both initUi and initData.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));

        initUi();
        initData();
    }

    /**
     * The back key goes through the return button, so leaving this way also sets result 2001.
     * Focus and camera keys are consumed by returning true, and every other key gets the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // 拦截对焦键
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截拍照键
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    private void initData() {
        // Add mode leaves the form empty; edit mode copies each stored field into its view.
        if (model == null) {
        } else {
            nameEdit.setText(ModelUtil.getStringValue(model, "Name"));
            chushenTZEdit.setText(ModelUtil.getStringValue(model, "BirthWeight"));
            dangqianTZEdit.setText(ModelUtil.getStringValue(model, "CurrentWeight"));
            chushenSGEdit.setText(ModelUtil.getStringValue(model, "BirthHeight"));
            dangqianSGEdit.setText(ModelUtil.getStringValue(model, "CurrentHeight"));

            // Stored Sex 1 becomes 小王子 (index 1) and 2 becomes 小公主 (index 0); any other value
            // leaves sexTxt and the default index unchanged.
            if (ModelUtil.getIntValue(model, "Sex") == 1) {
                sexTxt.setText("小王子");
                sexSelectIndex = 1;
            } else if (ModelUtil.getIntValue(model, "Sex") == 2) {
                sexTxt.setText("小公主");
                sexSelectIndex = 0;
            }

            birthday = ModelUtil.getLongValue(model, "BadyDateBirth");
            // -1 counts as no stored birthday, so the age text stays empty and submitData asks for
            // a birthday before saving.
            if (birthday != -1) {
                year2 = DateUtil.getYear(birthday);
                month2 = DateUtil.getMonth(birthday);
                day2 = DateUtil.getDayOfMonth(birthday);
                ageTxt.setText(DateUtil.getDate(year2, month2, day2));
            } else {
                year2 = Calendar.getInstance().get(Calendar.YEAR);
                month2 = Calendar.getInstance().get(Calendar.MONTH);
                day2 = Calendar.getInstance().get(Calendar.DATE);
                ageTxt.setText("");
            }
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        if (model == null) {
            titleTxt.setText("添加宝宝");
            nameEdit.requestFocus();
        } else {
            rightBtn.setText("删除");
            rightBtn.setVisibility(View.VISIBLE);
            titleTxt.setText("修改宝宝资料");
        }
        if (type == 1) {
            danganLayout.setVisibility(View.VISIBLE);
        } else {
            danganLayout.setVisibility(View.GONE);
        }

        // Each measurement field turns on focus-in-touch-mode when it is touched; returning false
        // lets the EditText still handle the touch itself.
        chushenTZEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                chushenTZEdit.setFocusableInTouchMode(true);
                return false;
            }
        });
        dangqianTZEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dangqianTZEdit.setFocusableInTouchMode(true);
                return false;
            }
        });
        chushenSGEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                chushenSGEdit.setFocusableInTouchMode(true);
                return false;
            }
        });
        dangqianSGEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dangqianSGEdit.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    /**
     * Only the 确定 button leads to delData; 取消 has no callback and just closes the dialog.
     */
    private void showDelDialog() {
        alertDialogUtil.showDialog("删除", "宝宝资料删除将不可恢复，确定删除吗？", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                delData();
            }
        });
    }

    /**
     * Deletes by the record's ObjId. The progress dialog opened here is closed in startSuccess,
     * and onSuccess returns result 2004 and closes the screen.
     */
    private void delData() {
        HttpParamModel model = new HttpParamModel();
        // this.model is the passed-in record; the local model is the request's parameter list.
        model.add("BadyID", ModelUtil.getStringValue(this.model, "ObjId"));
        progressUtil.showProgress(null, "删除中...", false);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_DELETE_BABY, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                setResult(2004);
                finish();
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    @OnClick({R.id.title_return_btn, R.id.title_right_btn, R.id.baby_dangan_layout, R.id.add_baby_submit, R.id.add_baby_age_layout, R.id.add_baby_sex_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Leaving without saving or deleting reports 2001 to the caller.
                setResult(2001);
                finish();
                break;
            case R.id.title_right_btn:// 删除
                showDelDialog();
                break;
            case R.id.baby_dangan_layout:// 健康档案
                Intent archive = new Intent();
                archive.setClass(this, JanKangDangAnActivity.class);
                // The archive screen gets IsBaby "2" and this record's ObjId, and its answer comes
                // back under request 1003.
                archive.putExtra("IsBaby", "2");
                archive.putExtra("ObjId", ModelUtil.getStringValue(model, "ObjId"));
                startActivityForResult(archive, 1003);
                break;
            case R.id.add_baby_age_layout:// 选择生日
                // Hides the soft keyboard left open by the text fields before the picker screen
                // opens.
                UIHelper.hideSoftInputMethod(this, babyAgeLayout.getApplicationWindowToken());
                showDateSet();
                break;
            case R.id.add_baby_sex_layout:// 选择性别
                UIHelper.hideSoftInputMethod(this, babySexLayout.getApplicationWindowToken());
                initSelectSex();
                break;
            case R.id.add_baby_submit:
                submitData();
                break;
        }
    }

    private void showDateSet() {
        Intent systemTime = new Intent();
        systemTime.setClass(this, SystemTimeActivity.class);
        systemTime.putExtra("title", "选择生日");
        // The current birthday is the picker's starting value, and the answer comes back under
        // request 1046.
        systemTime.putExtra("time", birthday);
        startActivityForResult(systemTime, 1046);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    /**
     * Checks the name, then the birthday text, then the sex text, and shows only the first one
     * that is missing. Because a birthday in ageTxt is required, birthday is always set before a
     * request is built.
     */
    private void submitData() {
        String name = nameEdit.getText().toString();
        String sex = sexTxt.getText().toString();
        String age = ageTxt.getText().toString();

        if (TextUtils.isEmpty(name)) {
            alertDialogUtil.showDialog("请输入宝宝姓名");
        } else if (TextUtils.isEmpty(age)) {
            alertDialogUtil.showDialog("请选择宝宝生日");
        } else if (TextUtils.isEmpty(sex)) {
            alertDialogUtil.showDialog("请选择宝宝性别");
        } else {
            HttpParamModel model = new HttpParamModel();
            model.add("BadyName", name);

            // Only the exact label 小公主 sends 2; any other non-empty text sends 1, matching the Sex
            // values read in initData.
            if (sex.equals("小公主")) {
                model.add("BadySex", "2");
            } else {
                model.add("BadySex", "1");
            }

            // Sent as a decimal string; for example, a picked value of 1500000000 seconds becomes
            // "1500000000".
            model.add("BadyBirthday", birthday + "");

            // Weight and height are optional and are sent as typed, possibly empty.
            model.add("BirthWeight", chushenTZEdit.getText().toString());
            model.add("CurrentWeight", dangqianTZEdit.getText().toString());
            model.add("BirthHeight", chushenSGEdit.getText().toString());
            model.add("CurrentHeight", dangqianSGEdit.getText().toString());

            // No record means add, and the server's BadyID goes back to the caller with result
            // 2000. Otherwise the update carries the record's ObjId and returns 2003.
            if (this.model == null) {
                progressUtil.showProgress(null, "保存中...", false);
                httpUtil.post(this, getClass().getName(), Config.URL.POST_ADD_BABY, model, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Intent intent = new Intent();
                        intent.putExtra("BadyID", ModelUtil.getStringValue(object, "BadyID"));
                        setResult(2000, intent);
                        finish();
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                });
            } else {
                model.add("BadyID", ModelUtil.getStringValue(this.model, "ObjId"));
                progressUtil.showProgress(null, "保存中...", false);
                httpUtil.post(this, getClass().getName(), Config.URL.POST_UPDATE_BABY, model, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        setResult(2003);
                        finish();
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                });
            }
        }
    }

    public void initSelectSex() {
        JSONArray array = new JSONArray();
        array.put("小公主");
        array.put("小王子");
        Intent intent = new Intent();
        intent.setClass(this, SystemSelectActivity.class);
        intent.putExtra("data", array.toString());
        intent.putExtra("index", sexSelectIndex);
        intent.putExtra("title", "选择性别");
        startActivityForResult(intent, 1115);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1003:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String msg = data.getStringExtra("msg");
                            if (!TextUtils.isEmpty(msg))
                                alertDialogUtil.showDialog(msg);
                        }
                        break;
                }
                break;
            case 1046:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The picker's value is divided by 1000, so 1500000000000 becomes
                            // 1500000000; if the extra is missing, the current time is used
                            // instead.
                            birthday = data.getLongExtra("data", Calendar.getInstance().getTimeInMillis()) / 1000;
                            ageTxt.setText(DateUtil.getDate8(birthday));
                        }
                        break;
                }
                break;
            case 1115: // 选择性别
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            int item = data.getIntExtra("data", 0);
                            // An index other than 0 or 1 keeps the old label but still replaces
                            // sexSelectIndex.
                            if (item == 0) {
                                sexTxt.setText("小公主");
                            } else if (item == 1) {
                                sexTxt.setText("小王子");
                            }
                            sexSelectIndex = item;
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
