/*
 * Runs a doctor-name search screen. On create it posts a search-detail request with SearchType 2,
 * and the response fills a history list (HisSearch) and a group of hot tags (HotSearch). Typing a
 * name and submitting it, by button or keyboard action, or tapping a history row, starts
 * ZhuanjiaOutcomeActivity with the name under "dname" and request code 1096. When that screen
 * returns, onActivityResult reloads the data so the history reflects the new search. The loaded
 * arrays datas and tagdatas are replaced on each load and are read by initHistory, initData and
 * clearHistory.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public class ClinicSearchActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.find_edit)
    EditText findEdit;
    @BindView(R.id.find_edit_clear_btn)
    ImageButton findEditClearBtn;
    @BindView(R.id.shop_tag_search)
    TagGroup tagtxt;
    @BindView(R.id.clinicscroll)
    ScrollView scroll;
    @BindView(R.id.zhensuo_lishi_layout)
    LinearLayout lishilayout;

    /**
     * History entries from the last load, each read through its "Value" field; clearHistory checks
     * its length to decide whether a server call is needed.
     */
    private JSONArray datas = new JSONArray();
    private JSONArray tagdatas = new JSONArray();
    /**
     * Maps each hot tag's shown ShortSummary text to its JSON object, because the tag click
     * listener only receives the text. Entries with the same text collapse to one, and the later
     * object wins.
     */
    private Map<String, Object> tagmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_search);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        initUi();
        // The indicator is hidden in the startSuccess callback of the request that getDatas
        // starts.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @OnClick({R.id.title_return_btn, R.id.find_edit_clear_btn, R.id.find_submit_btn, R.id.clear_history_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn: {
                finish();
                break;
            }
            case R.id.find_edit_clear_btn: {
                findEdit.setText("");
                break;
            }
            case R.id.find_submit_btn: {
                // The same empty check and launch are repeated in the editor action listener, so
                // the two submit paths should be kept in step.
                String key = findEdit.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    alertDialogUtil.showDialog("请输入医生姓名");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("dname", key);
                    intent.setClass(this, ZhuanjiaOutcomeActivity.class);
                    // Code 1096 makes onActivityResult reload the history and tags when the
                    // results screen returns.
                    startActivityForResult(intent, 1096);
                }
                break;
            }
            case R.id.clear_history_btn: {
                if (datas.length() > 0 || datas != null) {
                    // The history section is hidden at once, before the server confirms the clear.
                    lishilayout.setVisibility(View.GONE);
                    clearHistory();
                }
                break;
            }
            default:
                break;
        }
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        // The scroll area stays hidden until the first successful response makes it visible.
        scroll.setVisibility(View.GONE);
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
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
                // Four IME actions are accepted, so the field submits whichever action label the
                // keyboard shows.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    String key = findEdit.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        alertDialogUtil.showDialog("请输入医生姓名");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("dname", key);
                        intent.setClass(ClinicSearchActivity.this, ZhuanjiaOutcomeActivity.class);
                        startActivityForResult(intent, 1096);
                    }
                    UIHelper.hideSoftInputMethod(ClinicSearchActivity.this, findEdit.getApplicationWindowToken());
                }
                // Returning false reports the action as not consumed, so the default editor
                // handling still runs.
                return false;
            }
        });
        tagtxt.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                JSONObject object = (JSONObject) tagmap.get(tag);
                guanggaoGo(object);
            }
        });
    }

    private void getDatas(){
        HttpParamModel model = new HttpParamModel();
        // clearHistory sends the same SearchType, so the two requests refer to the same history.
        model.add("SearchType", "2");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_SEARCH_DETAIL, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                // This handler hides the progress indicator that the caller showed before posting.
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {
                scroll.setVisibility(View.VISIBLE);
                // Both arrays are replaced before the UI is rebuilt, and initHistory runs before
                // initData.
                datas = ModelUtil.getArrayValue(object, "HisSearch");
                tagdatas = ModelUtil.getArrayValue(object, "HotSearch");
                initHistory();//初始化历史
                initData();
            }
        });
    }

    private void initData() {
        // The history section is visible only when there is at least one entry.
        if (datas.length() > 0 && datas != null) {
            lishilayout.setVisibility(View.VISIBLE);
        } else {
            lishilayout.setVisibility(View.GONE);
        }
        List<String> tags = new ArrayList<>();
        // Hot tags with an empty ShortSummary are skipped and get no tag and no map entry. For
        // example, three entries with one empty summary yield two tags.
        if (tagdatas != null) {
            for (int i = 0; i < tagdatas.length(); i++) {
                JSONObject object = ModelUtil.getModel(tagdatas, i);
                String text = ModelUtil.getStringValue(object, "ShortSummary");
                if (!TextUtils.isEmpty(text)) {
                    tags.add(text);
                    tagmap.put(text, object);
                }

            }
            tagtxt.setTags(tags);
        }
    }

    /**清除历史*/
    private void clearHistory() {
        // The server is called only when history entries exist. Otherwise only the cleared message
        // is shown.
        if (datas.length() > 0) {
            progressUtil.showProgress(null, "清空中...", false);
            HttpParamModel model = new HttpParamModel();
            model.add("SearchType", "2");
            httpUtil.post(this, getClass().getName(), Config.URL.POST_CLEAR_SEARCHDOCTORLOG_NEW, model, new HttpResponseHandler() {
                @Override
                public void startSuccess(int code) {
                    progressUtil.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    alertDialogUtil.showDialog("历史搜索已清空");
                    // On success only the rows are removed, and datas keeps its entries until the
                    // next getDatas.
                    historyLayout.removeAllViews();
                }
            });
        } else {
            alertDialogUtil.showDialog("历史搜索已清空");
        }
    }

    private void initHistory() {
        // Old rows are removed first so that a reload after returning from a search does not
        // append duplicate rows.
        historyLayout.removeAllViews();
        for (int i = 0; i < datas.length(); i++) {
            final JSONObject object = ModelUtil.getModel(datas, i);
            View item = getLayoutInflater().inflate(R.layout.activity_find_history_item, historyLayout, false);
            TextView historyText = ButterKnife.findById(item, R.id.history_txt);
            historyText.setText(ModelUtil.getStringValue(object, "Value"));
            LinearLayout historyBtn = ButterKnife.findById(item, R.id.history_btn);
            // The row's JSON object is stored as the view tag, so the click handler reads the data
            // of the row that was tapped.
            historyBtn.setTag(object);
            historyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject model = (JSONObject) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("dname", ModelUtil.getStringValue(model, "Value"));
                    intent.setClass(ClinicSearchActivity.this, ZhuanjiaOutcomeActivity.class);
                    startActivityForResult(intent, 1096);
                }
            });
            historyLayout.addView(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from request 1096 reloads the data, whatever resultCode and data hold.
        switch (requestCode) {
            case 1096: {
                progressUtil.showProgress(null, "加载中...", true);
                getDatas();
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button's click, which finishes the activity. The focus
        // and camera keys are consumed and ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
