/*
 * Loads the user's search history and hot-search entries with one POST. It shows the history as
 * inflated rows and the hot searches as tags. A typed keyword, a history row or a tag is turned
 * into a JSON model and passed to guanggaoGo. onCreate reads initTopType, wires the listeners in
 * initUi, then calls getDatas; on success the response is stored in model and initData redraws
 * both lists from it. The datas array and tagmap are shared by the loading code and the click
 * handlers, and clearing history posts a separate request, then empties that same state locally.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class SearchActivity extends BaseActivity {
    /**
     * Passed as the last argument of every httpUtil.post call in getDatas; set to false after the
     * first successful load, so later reloads pass false.
     */
    private boolean showError = true;
    /**
     * History entries from the last response's HisSearch array; read by initHistory, by
     * clearHistory and by the clear-history button check.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Maps each hot-search tag's ShortSummary text to its JSON object, so onTagClick can recover
     * the object from the tag string. If two entries share a text, put keeps the later one, and
     * both tags then resolve to it.
     */
    private Map<String,Object> tagmap = new HashMap<>();
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.search_progress)
    ProgressBar searchPro;
    @BindView(R.id.find_edit)
    EditText findEdit;
    @BindView(R.id.find_edit_clear_btn)
    ImageButton findEditClearBtn;
    @BindView(R.id.shop_tag_search)
    TagGroup tagtxt;
    @BindView(R.id.scroll_layout)
    ScrollView scroll;
    @BindView(R.id.wuwei_lishi_layout)
    LinearLayout lishilayout;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    /**
     * Sent as "Custom" in every keyword model. onCreate replaces it with the intent extra, which
     * falls back to 0, not 3, when the extra is absent.
     */
    private int initTopType = 3;

    /**
     * Only contacts the server when there is local history; with an empty array the same
     * confirmation dialog is shown without any request.
     */
    private void clearHistory() {
        if (datas.length() > 0) {
            progressUtil.showProgress(null, "清空中...", false);

            HttpParamModel model = new HttpParamModel();
            model.add("SearchType", String.format("%s", 1));
            model.add("NewPage", String.format("%s", 1));

            httpUtil.post(this, getClass().getName(), Config.URL.POST_CLEAR_SEARCHDOCTORLOG_NEW, model, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject model) {
                    alertDialogUtil.showDialog("历史搜索已清空");

                    lishilayout.setVisibility(View.GONE);
                    historyLayout.removeAllViews();

                    // Resets HisSearch in the cached response as well as datas, so a later
                    // initData call on the same model would not redraw the cleared rows.
                    ModelUtil.setModelValue(SearchActivity.this.model, "HisSearch", new JSONArray());
                    datas = new JSONArray();
                }

                @Override
                public void startSuccess(int flag) {
                    // findEdit is set to null by the view binding's unbind, so this skips hiding
                    // the dialog once the views have been released.
                    if (findEdit != null)
                        progressUtil.hideProgress();
                }
            });
        }else {
            alertDialogUtil.showDialog("历史搜索已清空");
        }
    }

    /**
     * Posts the same SearchType and NewPage values as clearHistory. On success it replaces model
     * with the whole response and redraws through initData; on error it calls showError.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("SearchType", String.format("%s", 1));
        model.add("NewPage", String.format("%s", 1));

        httpUtil.post(this, getClass().getName(), Config.URL.POST_SEARCH_DETAIL, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                showError = false;
                showContent();
                // model must be assigned before initData runs, because initData reads HisSearch
                // and HotSearch from this field.
                SearchActivity.this.model = model;
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int flag) {
                progressUtil.hideProgress();
            }
        },showError);
    }

    /**
     * Last full response from getDatas; clearHistory edits its HisSearch entry in place.
     */
    private JSONObject model;

    private void initData() {
        // Reveals the scroll area, which initUi hides until the first load succeeds.
        scroll.setVisibility(View.VISIBLE);
        datas = ModelUtil.getArrayValue(model,"HisSearch");
        JSONArray hotsearchsDatas = ModelUtil.getArrayValue(model, "HotSearch");

        if (datas.length() > 0 && datas != null)  {
            lishilayout.setVisibility(View.VISIBLE);
            initHistory();
        } else {
            lishilayout.setVisibility(View.GONE);
        }

        List<String> selectTags = new ArrayList<>();
        // Cleared on each load so that tags from an earlier response no longer resolve once the
        // tag list is replaced.
        tagmap.clear();
        if (hotsearchsDatas != null) {
            for (int i = 0; i < hotsearchsDatas.length();i ++) {
                JSONObject obj = ModelUtil.getModel(hotsearchsDatas,i);
                String bb = ModelUtil.getStringValue(obj,"ShortSummary");
                // Entries with an empty ShortSummary get neither a tag nor a map entry.
                if (!TextUtils.isEmpty(bb)) {
                    selectTags.add(bb);
                    tagmap.put(bb,obj);
                }
            }
            tagtxt.setTags(selectTags);
        }
    }

    private void initHistory() {
        // Removes the earlier rows first; initHistory runs on every reload and would otherwise
        // duplicate them.
        historyLayout.removeAllViews();
        for (int i = 0;i < datas.length(); i ++) {
            JSONObject temp = ModelUtil.getModel(datas,i);
            View view = getLayoutInflater().inflate(R.layout.activity_find_history_item, historyLayout, false);
            TextView historyTxt = ButterKnife.findById(view, R.id.history_txt);
            historyTxt.setText(ModelUtil.getStringValue(temp,"Value"));

            LinearLayout historyBtn = ButterKnife.findById(view, R.id.history_btn);
            // The row's JSON entry is stored as the view tag, so the listener reads its Value at
            // click time.
            historyBtn.setTag(temp);
            historyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject model = new JSONObject();
                    // Uses the same Type, TypeName and Custom layout as the keyboard and
                    // submit-button paths; TypeName here is the history entry's Value.
                    ModelUtil.setModelValue(model, "Type", 74);
                    ModelUtil.setModelValue(model, "TypeName", ModelUtil.getStringValue((JSONObject)v.getTag(), "Value"));
                    ModelUtil.setModelValue(model, "Custom", initTopType);
                    guanggaoGo(model);
                }
            });
            historyLayout.addView(view);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);

        findEdit.setFocusable(true);
        findEdit.setFocusableInTouchMode(true);
        findEdit.requestFocus();//请求焦点
        // Together with requestFocus, this asks for the soft keyboard to be shown when the window
        // gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the box holds text, including text that is
                // only whitespace.
                if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                    findEditClearBtn.setVisibility(View.VISIBLE);
                } else {
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });

        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these four IME actions counts as a submit. Returning false leaves the
                // editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Unlike the submit button, this path does not trim, so spaces alone pass the
                    // check and become the TypeName.
                    if (TextUtils.isEmpty(findEdit.getText().toString())) {
                        alertDialogUtil.showDialog("请输入搜索关键词");
                    } else {
                        JSONObject model = new JSONObject();
                        ModelUtil.setModelValue(model, "Type", 74);
                        ModelUtil.setModelValue(model, "TypeName", findEdit.getText().toString());
                        ModelUtil.setModelValue(model, "Custom", initTopType);
                        guanggaoGo(model);
                        UIHelper.hideSoftInputMethod(SearchActivity.this, findEdit.getApplicationWindowToken());
                    }
                }
                return false;
            }
        });

        tagtxt.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Passes the stored hot-search object itself rather than building a Type 74 model.
                JSONObject temp = (JSONObject)tagmap.get(tag);
                guanggaoGo(temp);
            }
        });
    }

    /**
     * Reloads both lists whenever any started activity returns, whatever its request or result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_parenting_title, R.layout.activity_search);
        UIHelper.initSystemBar(this);

        // Missing extra yields 0, overwriting the field's initial 3.
        initTopType = getIntent().getIntExtra("initTopType", 0);

        initUi();

        progressUtil.showProgress(null, "加载中...", false);
        getDatas();
    }

    @OnClick({R.id.title_return_btn, R.id.find_edit_clear_btn,R.id.find_submit_btn,R.id.clear_history_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Sets result code 2000 before finishing. onKeyDown routes the back key here, so
                // back also returns 2000.
                setResult(2000);
                finish();
                break;
            case R.id.find_edit_clear_btn:
                findEdit.setText("");
                break;
            case R.id.find_submit_btn:
                // The keyword is trimmed here, so input of spaces alone is rejected, and
                // surrounding spaces are dropped from TypeName.
                String bb = findEdit.getText().toString().trim();
                if (TextUtils.isEmpty(bb)) {
                    alertDialogUtil.showDialog("请输入搜索关键词");
                } else {
                    JSONObject model = new JSONObject();
                    ModelUtil.setModelValue(model, "Type", 74);
                    ModelUtil.setModelValue(model, "TypeName", bb);
                    ModelUtil.setModelValue(model, "Custom", initTopType);
                    guanggaoGo(model);
                    UIHelper.hideSoftInputMethod(SearchActivity.this, findEdit.getApplicationWindowToken());
                }
                break;
            case R.id.clear_history_btn:
                if (datas.length() > 0 || datas != null)
                    clearHistory();
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is redirected to the return button, so it also sets result 2000. Focus and camera
        // keys are consumed, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }
}
