/*
 * Search screen that loads the user's history and hot search items, with SearchType 3, on create
 * and again after every return from a child screen. History rows, the search button, the
 * keyboard's search/send/go/done actions and hot tags all act on these results. The first three
 * open ParentingDetailActivity with the keyword in "dname", under request 1097. Tags are resolved
 * back to their JSON through tagmap and passed to guanggaoGo. Clearing history hides the section,
 * then posts a clear request, and empties the rows once the server answers.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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

public class ParentingSearchActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.find_edit)
    EditText findEdit;
    @BindView(R.id.find_edit_clear_btn)
    ImageButton findEditClearBtn;
    @BindView(R.id.shop_tag_search)
    TagGroup tagtxt;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.scroll_layout)
    ScrollView scroll;
    @BindView(R.id.wuwei_lishi_layout)
    LinearLayout lishilayout;


    /**
     * Holds HisSearch from the latest load and is replaced by whatever that lookup returns each
     * time.
     */
    private JSONArray datas = new JSONArray();
    private JSONArray tagdatas = new JSONArray();
    /**
     * Maps each tag label (ShortSummary) to its JSON item. It is never cleared, so labels from
     * earlier loads stay, and a duplicate label keeps the last item.
     */
    private Map<String, Object> tagmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parenting_search);

        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        initUi();

        progressUtil.showProgress(null, "加载中...", true);
        getDatas();

    }

    @OnClick({R.id.title_return_btn, R.id.find_edit_clear_btn, R.id.find_submit_btn, R.id.clear_history_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.find_edit_clear_btn:
                findEdit.setText("");
                break;
            case R.id.find_submit_btn:
                String s = findEdit.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    alertDialogUtil.showDialog("请输入关键词");
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("dname", s);
                    intent.setClass(this, ParentingDetailActivity.class);
                    startActivityForResult(intent, 1097);
                }
                break;
            case R.id.clear_history_btn:
                // The history section is hidden at once, before the clear request is answered.
                if (datas.length() > 0 || datas != null) {
                    lishilayout.setVisibility(View.GONE);
                    clearHistory();
                }
                break;
        }
    }


    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        // Hidden until the first load's startSuccess reveals it, so empty sections do not flash.
        scroll.setVisibility(View.GONE);
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = findEdit.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    findEditClearBtn.setVisibility(View.VISIBLE);
                } else {
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });
        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Four IME actions are treated alike, so any keyboard's submit key triggers the
                // search.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_SEND
                        || i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_DONE) {
                    String s = findEdit.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        alertDialogUtil.showDialog("请输入关键词");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("dname", s);
                        intent.setClass(ParentingSearchActivity.this, ParentingDetailActivity.class);
                        startActivityForResult(intent, 1097);
                    }
                    // The keyboard is hidden after each of these actions, including when the
                    // empty-keyword dialog is shown.
                    UIHelper.hideSoftInputMethod(ParentingSearchActivity.this, findEdit.getApplicationWindowToken());
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        tagtxt.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                // The clicked label is looked up in tagmap to get its source object.
                JSONObject o = (JSONObject) tagmap.get(s);
                guanggaoGo(o);
            }
        });
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        // The same SearchType is sent when clearing, so both calls address the same history.
        params.add("SearchType", "3");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_SEARCH_DETAIL, params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
                // Revealed when the request completes, matching the spinner shown before getDatas.
                scroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray arr = ModelUtil.getArrayValue(jsonObject, "HisSearch");
                datas = arr;

                JSONArray tagatr = ModelUtil.getArrayValue(jsonObject, "HotSearch");
                tagdatas = tagatr;

                // History rows are rebuilt before initData sets section visibility and tags.
                initHistory();
                initData();
            }
        });
    }

    private void initData() {
        if (datas.length() > 0 && datas != null) {
            lishilayout.setVisibility(View.VISIBLE);
        } else {
            lishilayout.setVisibility(View.GONE);
        }

        // Items with an empty ShortSummary are skipped; for example, 3 hot items with one lacking
        // a summary yield 2 tags.
        List<String> strs = new ArrayList<>();
        if (tagdatas != null) {
            for (int i = 0; i < tagdatas.length(); i++) {
                JSONObject o = ModelUtil.getModel(tagdatas, i);
                String name = ModelUtil.getStringValue(o, "ShortSummary");
                if (!TextUtils.isEmpty(name)) {
                    strs.add(name);
                    tagmap.put(name, o);
                }
            }

            // setTags replaces the shown tags with this load's list.
            tagtxt.setTags(strs);
        }
    }

    private void clearHistory() {
        // With no history, no request is sent and only the confirmation dialog appears.
        if (datas.length() > 0) {
            progressUtil.showProgress(null, "清空中...", false);
            HttpParamModel params = new HttpParamModel();
            params.add("SearchType", "3");
            httpUtil.post(this, getClass().getName(), Config.URL.POST_CLEAR_SEARCHDOCTORLOG_NEW, params, new HttpResponseHandler() {
                @Override
                public void startSuccess(int code) {
                    progressUtil.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    alertDialogUtil.showDialog("历史搜索已清空");
                    // Only the rows are removed; datas keeps the old entries until the next load
                    // replaces them.
                    historyLayout.removeAllViews();
                }
            });
        } else {
            alertDialogUtil.showDialog("历史搜索已清空");
        }
    }

    private void initHistory() {
        // Clearing first keeps reloads from appending duplicate rows.
        historyLayout.removeAllViews();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject o = ModelUtil.getModel(datas, i);
            View v = getLayoutInflater().inflate(R.layout.activity_find_history_item, historyLayout, false);
            TextView historyTxt = (TextView) ButterKnife.findById(v, R.id.history_txt);
            historyTxt.setText(ModelUtil.getStringValue(o, "Value"));
            LinearLayout ll = (LinearLayout) ButterKnife.findById(v, R.id.history_btn);
            // The row's JSON rides on the tag; its Value is used both as the label and as the
            // dname sent on tap.
            ll.setTag(o);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject o = (JSONObject) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("dname", ModelUtil.getStringValue(o, "Value"));
                    intent.setClass(ParentingSearchActivity.this, ParentingDetailActivity.class);
                    startActivityForResult(intent, 1097);
                }
            });
            historyLayout.addView(v);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request or result code, triggers a full reload, so returning
        // from a detail screen refreshes history.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isClose = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                isClose = super.onKeyDown(keyCode, event);
                break;
        }
        return isClose;
    }

}
