/*
 * Shows and saves a health record made of four tag groups, each paired with a free-text detail
 * field. onCreate reads ObjId and IsBaby from the launching intent, sets up the four
 * FlowTagLayouts through initUi, then getDatas fetches the record. On success, initData fills each
 * group through setDataView, which puts a placeholder tag at index 0. Tag taps go through
 * selectTagClick, which keeps the "check" flags of that group's JSONObjects consistent. submitData
 * turns each group into an id string with getTagData, posts it, and finishes with result 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.TagAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;
import yuer.shopkv.com.shopkvyuer.view.tagview.OnTagSelectListener;

public class JanKangDangAnActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * objId and isBaby come from the intent extras "ObjId" and "IsBaby". They are sent with both
     * the fetch ("ObjId", "roletype") and the save ("IllnessId", "roletype").
     */
    private String objId,isBaby;

    @BindView(R.id.tag_txt1)
    FlowTagLayout tagTxt1;
    @BindView(R.id.tag_txt2)
    FlowTagLayout tagTxt2;
    @BindView(R.id.tag_txt3)
    FlowTagLayout tagTxt3;
    @BindView(R.id.tag_txt4)
    FlowTagLayout tagTxt4;

    @BindView(R.id.tag_detail_txt1)
    EditText editTxt1;
    @BindView(R.id.tag_detail_txt2)
    EditText editTxt2;
    @BindView(R.id.tag_detail_txt3)
    EditText editTxt3;
    @BindView(R.id.tag_detail_txt4)
    EditText editTxt4;

    @BindView(R.id.scroll)
    ScrollView scrollView;

    /**
     * Passed as the last argument of the fetch request. It is set to false after the first
     * successful load, so later refreshes pass false.
     */
    private boolean showError = true;

    /**
     * Last server response. initData reads it and does nothing while it is null.
     */
    private JSONObject model;

    private TagAdapter<String> operationAdapter;
    /**
     * Each group list holds the JSONObjects its adapter shows. Index 0 is always the placeholder
     * that setDataView inserts, and each item's "check" is 1 when selected and 2 when not.
     */
    private List<JSONObject> operationList = new ArrayList<>();

    private TagAdapter<String> familyHistoryAdapter;
    private List<JSONObject> familyHistoryList = new ArrayList<>();

    private TagAdapter<String> drugAllergyAdapter;
    private List<JSONObject> drugAllergyList = new ArrayList<>();

    private TagAdapter<String> foodAllergyAdapter;
    private List<JSONObject> foodAllergyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_jiankang_dangan);
        UIHelper.initSystemBar(this);
        // isBaby is dereferenced in initUi without a null check, so the launching intent must
        // supply "IsBaby".
        objId = getIntent().getStringExtra("ObjId");
        isBaby = getIntent().getStringExtra("IsBaby");
        initUi();
        progressUtil.showProgress(null, "加载中...",true);
        getDatas();

    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...",true);
        getDatas();
    }

    /**
     * Back is routed through the return button, so it finishes with result 2001 just as the button
     * does. Focus and camera keys are consumed, and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn, R.id.submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
            case R.id.submit_btn:
                submitData();
                break;
        }
    }

    /**
     * Requests the record for objId/isBaby. The callbacks show the error view, store the result
     * and fill the UI, or hide the progress dialog once a response starts.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("ObjId",objId);
        model.add("roletype",isBaby);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_PICTRUE_TEXTHEALTH_ARCHIVES, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Clearing the flag before showContent means any later getDatas call from refresh
                // passes false.
                showError = false;
                showContent();
                JanKangDangAnActivity.this.model = result;
                initData();
            }

            @Override
            public void startSuccess(int statusCode) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Joins the Ids of the items whose check is 1 into a comma list, in list order, and packs it
     * with the detail text and type code. Example: the placeholder is unchecked and items with Ids
     * 5 and 9 are checked, giving Id "5,9". With only the placeholder checked, Id is "-100". With
     * nothing checked, Id is empty.
     */
    private JSONObject getTagData(List<JSONObject> list, int type, String content) {
        JSONObject obj = new JSONObject();
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = list.get(i);
            if (ModelUtil.getIntValue(object, "check") == 1) {
                if (ids.length() > 0) {
                    ids += ",";
                }
                ids += ModelUtil.getStringValue(object, "Id");
            }
        }
        ModelUtil.setModelValue(obj, "Id", ids);
        ModelUtil.setModelValue(obj, "detail", content);
        ModelUtil.setModelValue(obj, "type", type);
        return obj;
    }

    /**
     * Fills the four groups in the same order as tagTxt1–tagTxt4 and editTxt1–editTxt4. That
     * pairing must match submitData's type codes 1–4.
     */
    private void initData() {
        if (model != null) {
            scrollView.setVisibility(View.VISIBLE);
            //手术外伤
            setDataView(ModelUtil.getArrayValue(model, "OperationTag"), operationAdapter, operationList);
            editTxt1.setText(ModelUtil.getStringValue(model, "OperationDetail"));
            //家族遗传病史
            setDataView(ModelUtil.getArrayValue(model, "FamilyHistoryTag"), familyHistoryAdapter, familyHistoryList);
            editTxt2.setText(ModelUtil.getStringValue(model, "FamilyHistoryDetail"));
            //药物过敏史
            setDataView(ModelUtil.getArrayValue(model, "DrugAllergyTag"), drugAllergyAdapter, drugAllergyList);
            editTxt3.setText(ModelUtil.getStringValue(model, "DrugAllergyDetail"));
            //食物过敏史
            setDataView(ModelUtil.getArrayValue(model, "FoodAllergyTag"), foodAllergyAdapter, foodAllergyList);
            editTxt4.setText(ModelUtil.getStringValue(model, "FoodAllergyDetail"));
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        // A value of "1" selects the first title string, and any other value selects the second.
        if (isBaby.equals("1"))
            titleTxt.setText("健康档案");
        else
            titleTxt.setText("宝宝健康档案");

        operationAdapter = new TagAdapter<>(this);
        // Mode 2 is passed to FlowTagLayout for every group. The listener gets the full list of
        // selected indices, and selectTagClick relies on that.
        tagTxt1.setTagCheckedMode(2);
        tagTxt1.setAdapter(operationAdapter);
        tagTxt1.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectTagClick(selectedList, operationList, operationAdapter);
            }
        });

        familyHistoryAdapter = new TagAdapter<>(this);
        tagTxt2.setTagCheckedMode(2);
        tagTxt2.setAdapter(familyHistoryAdapter);
        tagTxt2.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectTagClick(selectedList, familyHistoryList, familyHistoryAdapter);
            }
        });

        drugAllergyAdapter = new TagAdapter<>(this);
        tagTxt3.setTagCheckedMode(2);
        tagTxt3.setAdapter(drugAllergyAdapter);
        tagTxt3.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectTagClick(selectedList, drugAllergyList, drugAllergyAdapter);
            }
        });

        foodAllergyAdapter = new TagAdapter<>(this);
        tagTxt4.setTagCheckedMode(2);
        tagTxt4.setAdapter(foodAllergyAdapter);
        tagTxt4.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectTagClick(selectedList, foodAllergyList, foodAllergyAdapter);
            }
        });


    }

    /**
     * Keeps the placeholder at index 0 (Id "-100") mutually exclusive with the real tags, then
     * pushes the updated list back to the adapter. It needs setDataView to have filled the list
     * first, because it reads list.get(0).
     */
    private void selectTagClick(List<Integer> tagIndex, List<JSONObject> list, TagAdapter adapter) {
        if (tagIndex == null) {
            tagIndex = new ArrayList<>();
        }
        // The placeholder is among the selected indices.
        if (tagIndex.contains(0)) {
            JSONObject object1 = list.get(0);
            if (ModelUtil.getIntValue(object1, "check") == 1) {
                // The placeholder was checked and the user added a real tag, so the placeholder is
                // dropped. Example: tagIndex [0,2] on [placeholder, A, B] leaves A=2 and B=1. If
                // the placeholder alone is selected, nothing changes.
                if (tagIndex.size() > 1) {
                    ModelUtil.setModelValue(object1, "check", 2);
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject object = list.get(i);
                        if (!"-100".equals(ModelUtil.getStringValue(object, "Id"))) {
                            if (tagIndex.contains(i))
                                ModelUtil.setModelValue(object, "check", 1);
                            else
                                ModelUtil.setModelValue(object, "check", 2);
                        }

                    }
                }
            } else {
                // The placeholder was just tapped while unchecked, so it becomes the only checked
                // entry and every real tag is cleared.
                ModelUtil.setModelValue(object1, "check", 1);
                for (int i = 0; i < list.size(); i++) {
                    if (!"-100".equals(ModelUtil.getStringValue(list.get(i), "Id"))) {
                        ModelUtil.setModelValue(list.get(i), "check", 2);
                    }
                }
            }
        } else {
            // Real tags only. Each real item's check follows tagIndex and the placeholder's flag
            // is left unchanged.
            if (tagIndex.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject object = list.get(i);
                    if (!"-100".equals(ModelUtil.getStringValue(object, "Id"))) {
                        if (tagIndex.contains(i))
                            ModelUtil.setModelValue(object, "check", 1);
                        else
                            ModelUtil.setModelValue(object, "check", 2);
                    }

                }
            } else {
                // Nothing is selected, so the placeholder is checked again and the group never
                // ends up empty.
                ModelUtil.setModelValue(list.get(0), "check", 1);
                for (int i = 0; i < list.size(); i++) {
                    if (!"-100".equals(ModelUtil.getStringValue(list.get(i), "Id"))) {
                        ModelUtil.setModelValue(list.get(i), "check", 2);
                    }
                }
            }
        }
        // Redraws the tags from the updated check flags, so the visible selection matches the
        // model.
        adapter.clearAndAddAll(list);
    }

    /**
     * Builds the group's list: the "-100" placeholder first, then the server tags in order. The
     * placeholder starts checked and flips to 2 when any server tag has check 1. The entries are
     * appended to list and passed to the adapter through onlyAddAll.
     */
    private void setDataView(JSONArray array, TagAdapter adapter, List<JSONObject> list) {
        JSONArray array1 = new JSONArray();
        JSONObject object1 = new JSONObject();
        ModelUtil.setModelValue(object1, "Id", "-100");
        ModelUtil.setModelValue(object1, "TagName", "暂无");
        ModelUtil.setModelValue(object1, "check", 1);
        // Example: server tags with checks [2,1] give the placeholder a check of 2. Server tags
        // with checks [2,2], or an empty array, leave it at 1.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = ModelUtil.getModel(array, i);
            if (ModelUtil.getIntValue(object, "check") == 1)
                ModelUtil.setModelValue(object1, "check", 2);
        }
        array1.put(object1);
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = ModelUtil.getModel(array, i);
            array1.put(jsonObject);
        }
        for (int i = 0; i < array1.length(); i++) {
            JSONObject object = ModelUtil.getModel(array1, i);
            list.add(object);
        }
        adapter.onlyAddAll(list);
    }

    /**
     * Collects all four groups and their detail texts into a single JSON object, sent as the
     * string parameter "json".
     */
    private void submitData() {
        HttpParamModel param = new HttpParamModel();
        JSONObject object = new JSONObject();
        ModelUtil.setModelValue(object, "IllnessId", objId);
        ModelUtil.setModelValue(object,"roletype",isBaby);
        // The user id comes from the stored user info in SPUtils, not from the intent.
        ModelUtil.setModelValue(object, "UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
        ModelUtil.setModelValue(object, "OperationTag", getTagData(operationList, 1, editTxt1.getText().toString()));
        ModelUtil.setModelValue(object, "FamilyHistoryTag", getTagData(familyHistoryList, 2, editTxt2.getText().toString()));
        ModelUtil.setModelValue(object, "DrugAllergyTag", getTagData(drugAllergyList, 3, editTxt3.getText().toString()));
        ModelUtil.setModelValue(object, "FoodAllergyTag", getTagData(foodAllergyList, 4, editTxt4.getText().toString()));
        param.add("json", object.toString());
        progressUtil.showProgress(null, "保存中...", false);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_ADDHEALTHY_ARCHIVES, param, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject result) {
                Intent intent = new Intent();
                // The result's "ResultMessage" is read as an int and returned to the caller as
                // "isPerfect", along with a fixed message, under result code 2000.
                intent.putExtra("isPerfect", ModelUtil.getIntValue(result, "ResultMessage"));
                intent.putExtra("msg", "保存成功");
                setResult(2000, intent);
                finish();
            }

            @Override
            public void startSuccess(int statusCode) {
                progressUtil.hideProgress();
            }
        });
    }


}
