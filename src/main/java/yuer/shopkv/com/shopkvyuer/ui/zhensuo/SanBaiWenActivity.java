/*
 * Drives a two-level category browser with a free-text search box. getDatas posts parentId to the
 * category endpoint. On the first load parentId is empty, and the reply fills both the parent list
 * (p_category) and the child list (c_category). Tapping another parent sets parentId to that
 * parent's id and reloads. Only a reply whose parentid matches the current selection then replaces
 * the child list. Tapping a child item or submitting a search opens SanbaiwenListActivity, passing
 * either "cid" or "title" under request code 1093.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.SanbaiwenFatherAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.SanbaiwenSunAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class SanBaiWenActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.fenlei_progress)
    ProgressBar progress;
    @BindView(R.id.sanbaiwen_sun_layout)
    RelativeLayout sunlayout;

    @BindView(R.id.sanbaiwen_father_listview)
    ListView fatherlistview;

    @BindView(R.id.sanbaiwen_sun_listview)
    ListView sunlistview;

    @BindView(R.id.find_edit)
    EditText findEdit;

    @BindView(R.id.find_edit_clear_btn)
    ImageButton findEditClearBtn;

    /**
     * Parent categories; replaced only by a reply to the initial load, when parentId is empty.
     */
    private JSONArray array = new JSONArray();

    private SanbaiwenFatherAdapter fatherAdapter;

    /**
     * An empty value marks the initial load; otherwise it holds the id of the selected parent.
     */
    private String parentId = "";

    /**
     * 选中的父类
     */
    private int selectFatherIndex = 0;

    private SanbaiwenSunAdapter sunAdapter;

    /**
     * Passed to postNew on every request; it is set to false on the first successful reply and
     * never reset.
     */
    private boolean showError = true;

    /**
     * Every reply runs startSuccess, which hides the blocking progress dialog opened by onCreate
     * or refresh. A null reply returns before showContent, so the content stays hidden until a
     * reply with a body arrives.
     */
    private void getDatas() {
        JSONObject post = new JSONObject();
        ModelUtil.setModelValue(post, "parentid", parentId);

        httpUtil.postNew(this, getClass().getName(), Config.URL.POST_SANBAIWEN_FENLEI_METHD,
                post, new HttpResponseHandler() {

                    @Override
                    public void onError() {
                        SanBaiWenActivity.this.showError();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (null == json)
                            return;

                        showError = false;
                        SanBaiWenActivity.this.showContent();
                        fatherlistview.setVisibility(View.VISIBLE);

                        JSONObject result = ModelUtil.getModel(json, "result");
                        if (null == result)
                            return;

                        // The parent list is refreshed only on the initial load, which keeps the
                        // current highlight stable while child lists change.
                        if (TextUtils.isEmpty(parentId)) {
                            array = ModelUtil.getArrayValue(result, "p_category");
                            fatherAdapter.notifyDataSetChanged(array, selectFatherIndex);
                        }

                        JSONArray subArray = ModelUtil.getArrayValue(result, "c_category");
                        if (null == subArray)
                            return;

                        // Drops stale replies. Suppose parent "5" is tapped and then parent "7":
                        // if the reply for "5" arrives after parentId has become "7", its parentid
                        // does not match and the reply is ignored.
                        if (TextUtils.isEmpty(parentId)
                                || parentId.equals(ModelUtil.getStringValue(result, "parentid"))) {
                            initData(subArray);
                        }
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                }, showError);
    }

    /**
     * Passes the children through ModelUtil.getSplitArray with 2 before giving them to the
     * adapter. It also hides the inline spinner that a parent tap shows and reveals the child list
     * again.
     */
    private void initData(JSONArray array) {
        JSONArray subArray = ModelUtil.getSplitArray(array, 2);

        progress.setVisibility(View.GONE);
        sunlayout.setVisibility(View.VISIBLE);
        sunlistview.setVisibility(View.VISIBLE);
        sunAdapter.notifyDataSetChanged(subArray);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        // Both lists stay hidden until the first successful reply makes them visible.
        fatherlistview.setVisibility(View.GONE);
        sunlayout.setVisibility(View.GONE);

        fatherAdapter = new SanbaiwenFatherAdapter(this);
        fatherlistview.setAdapter(fatherAdapter);
        fatherlistview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Header rows are subtracted so that the position indexes array directly.
                        // Any position outside 0 to length-1 is ignored.
                        int subPosition = position
                                - fatherlistview.getHeaderViewsCount();
                        if (array.length() <= 0 || subPosition < 0
                                || subPosition >= array.length())
                            return;

                        // Tapping the parent that is already selected sends no request.
                        if (selectFatherIndex == subPosition)
                            return;

                        selectFatherIndex = subPosition;
                        fatherAdapter.notifyDataSetChanged(array, selectFatherIndex);

                        // The child list is hidden while the new request runs, so the old parent's
                        // children are not shown under the new highlight.
                        progress.setVisibility(View.VISIBLE);
                        sunlistview.setVisibility(View.GONE);

                        JSONObject model = ModelUtil.getModel(array, subPosition);
                        parentId = ModelUtil.getStringValue(model, "id");
                        getDatas();
                    }
                });

        // The adapter receives two listeners that behave identically. Each reads the item's JSON
        // from the view tag and opens the list screen with that item's id as "cid".
        sunAdapter = new SanbaiwenSunAdapter(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject model = (JSONObject) v.getTag();

                String cid = ModelUtil.getStringValue(model, "id");

                Intent intent = new Intent();
                intent.setClass(SanBaiWenActivity.this,
                        SanbaiwenListActivity.class);
                intent.putExtra("cid", cid);
                startActivityForResult(intent, 1093);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject model = (JSONObject) v.getTag();

                String cid = ModelUtil.getStringValue(model, "id");

                Intent intent = new Intent();
                intent.setClass(SanBaiWenActivity.this,
                        SanbaiwenListActivity.class);
                intent.putExtra("cid", cid);
                startActivityForResult(intent, 1093);
            }
        });

        sunlistview.setAdapter(sunAdapter);
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text, and it hides again
                // after clearButton empties the box.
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
                // Any of these four IME actions counts as a submit. The method returns false, so
                // the keyboard's own handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    String title = findEdit.getText().toString();
                    sanBaiwenlist(title);
                }
                return false;
            }
        });
    }

    /**
     * An empty title shows a prompt instead of opening the list. The soft keyboard is hidden in
     * both cases.
     */
    private void sanBaiwenlist(String title) {
        if (TextUtils.isEmpty(title)) {
            alertDialogUtil.showDialog("请概述您的问题");
        } else {
            Intent intent = new Intent();
            intent.setClass(SanBaiWenActivity.this, SanbaiwenListActivity.class);
            intent.putExtra("title", title);
            startActivityForResult(intent, 1093);
        }
        UIHelper.hideSoftInputMethod(SanBaiWenActivity.this, findEdit.getApplicationWindowToken());
    }

    @OnClick({R.id.find_submit_btn,
            R.id.title_return_btn,
            R.id.find_edit_clear_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.find_submit_btn: {
                sanBaiwenlist(findEdit.getText().toString());
            }
            break;
            case R.id.title_return_btn: {
                finish();
            }
            break;
            case R.id.find_edit_clear_btn: {
                findEdit.setText("");
            }
            break;
        }
    }

    /**
     * Shows the blocking dialog and reloads with the current parentId, so the selected parent's
     * children are fetched again.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_sanbaiwen_title, R.layout.activity_sanbaiwen);
        UIHelper.initSystemBar(this);
        // initUi has to run before getDatas, because the reply callbacks use the adapters created
        // there.
        initUi();

        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed through the title return button, which finishes the activity. The
            // camera and focus keys are consumed and do nothing.
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
