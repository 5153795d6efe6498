/*
 * Doctor search screen: it loads hot searches and the user's search history, lets the user type a
 * name, and returns the choice to the caller as an activity result before closing. onCreate binds
 * views, links the clear button's visibility to the text field, and posts one request. The
 * response fills resouDatas and datas and rebuilds both rows of buttons. A typed name or a history
 * entry returns result 2000 with the name under dname, while a hot-search entry returns 2003 with
 * its Key under data. Clearing history calls the server only when datas is non-empty, then removes
 * the history views on success.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ZhuanjiaFindActivity extends BaseActivity{
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.resou_layout)
    LinearLayout resouLayout;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.find_edit)
    EditText findEdit;
    @BindView(R.id.find_edit_clear_btn)
    ImageButton findEditClearBtn;
    /**
     * History rows from the last load, each with a Value shown and returned as the doctor name;
     * clearHistory checks its length to decide whether a request is needed.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Hot-search rows, each with a Value shown on the button and a Key returned to the caller.
     */
    private JSONArray resouDatas = new JSONArray();

    /**
     * 在 onCreat  中中添加
     * 设置内容view
     * 初始化注解
     * 初始化系统状态栏
     * 加载数据
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        initUi();
        // The dialog stays up until the handler's startSuccess hides it.
        progressUtil.showProgress(null, "加载中...");
        getDatas();
    }

    @OnClick({ R.id.title_return_btn, R.id.find_edit_clear_btn, R.id.find_submit_btn, R.id.clear_history_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.clear_history_btn:
                clearHistory();
                break;
            case R.id.find_submit_btn:
                // TextUtils.isEmpty rejects only an empty string, so any non-empty text, even
                // blank spaces, is returned as typed.
                String dname = findEdit.getText().toString();
                if(TextUtils.isEmpty(dname)){
                    UIHelper.showToast(ZhuanjiaFindActivity.this, "请输入医生姓名", null);
                }else{
                    Intent data = new Intent();
                    data.putExtra("dname", dname);
                    setResult(2000, data);
                    finish();
                }
                break;
            case R.id.title_return_btn:
                // Finishes without calling setResult, so the caller gets the platform default of
                // RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.find_edit_clear_btn:
                // Emptying the field triggers afterTextChanged, which hides this clear button
                // again.
                findEdit.setText("");
                break;
        }
    }
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible exactly when the field holds text.
                String content = findEdit.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    findEditClearBtn.setVisibility(View.VISIBLE);
                }else{
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 获取
     */
    private void getDatas() {
        // The request sends no parameters.
        HttpParamModel params = new HttpParamModel();
        LogUtil.i("params", "url=https://api.clinic.example/api/UClinicConsultationApp/PostSearchHistory");
        httpUtil.post(this, getClass().getName(), "https://api.clinic.example/api/UClinicConsultationApp/PostSearchHistory", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject model, String response) {
                resouDatas = ModelUtil.getArrayValue(model, "HotSearchDoctorList");
                datas = ModelUtil.getArrayValue(model, "SearchHistoryDoctorList");
                initResou();
                initHistory();
            }
        });
    }
    private void clearHistory(){
        // With no loaded history, the same toast appears without any request.
        if(datas.length()>0){
            progressUtil.showProgress(null, "清空中...");
            HttpParamModel params = new HttpParamModel();
            LogUtil.i("params", "url=https://api.clinic.example/api/UClinicConsultationApp/PostClearUserSearchDoctorLog");
            httpUtil.post(this, getClass().getName(), "https://api.clinic.example/api/UClinicConsultationApp/PostClearUserSearchDoctorLog", params, new HttpResponseHandler() {
                @Override
                public void startSuccess() {
                    progressUtil.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject model, String response) {
                    UIHelper.showToast(ZhuanjiaFindActivity.this, "历史搜索已清空", null);
                    // Only the history views are removed; the list is not reloaded.
                    historyLayout.removeAllViews();
                }


            });
        }else{
            UIHelper.showToast(ZhuanjiaFindActivity.this, "历史搜索已清空", null);
        }
    }

    private void initResou(){
        // Removing old views first keeps repeated loads from stacking duplicate buttons.
        resouLayout.removeAllViews();
        for(int i=0;i<resouDatas.length();i++){
            JSONObject obj = ModelUtil.getModel(resouDatas, i);
            View v = getLayoutInflater().inflate(R.layout.activity_find_resou_item, null);
            TextView txt = (TextView) ButterKnife.findById(v, R.id.resou_txt);
            txt.setText(ModelUtil.getStringValue(obj, "Value"));
            LinearLayout btn = (LinearLayout) ButterKnife.findById(v, R.id.resou_btn);
            // Each button carries its own row in its tag, so the listener reads the tapped entry
            // rather than the loop variable.
            btn.setTag(obj);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject obj = (JSONObject) view.getTag();
                    Intent data = new Intent();
                    // Hot searches return the Key under data with code 2003, unlike typed and
                    // history searches, which return a name under dname with 2000.
                    data.putExtra("data", ModelUtil.getStringValue(obj, "Key"));
                    setResult(2003, data);
                    finish();
                }
            });
            resouLayout.addView(v);
        }
    }
    private void initHistory(){
        historyLayout.removeAllViews();
        for(int i=0;i<datas.length();i++){
            JSONObject obj = ModelUtil.getModel(datas, i);
            View v = getLayoutInflater().inflate(R.layout.activity_find_history_item, null);
            TextView txt = (TextView) ButterKnife.findById(v, R.id.history_txt);
            txt.setText(ModelUtil.getStringValue(obj, "Value"));
            LinearLayout btn = (LinearLayout) ButterKnife.findById(v, R.id.history_btn);
            btn.setTag(obj);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject obj = (JSONObject) view.getTag();
                    Intent data = new Intent();
                    // A history entry returns its Value exactly as a typed search would, under
                    // dname with code 2000.
                    data.putExtra("dname", ModelUtil.getStringValue(obj, "Value"));
                    setResult(2000, data);
                    finish();
                }
            });
            historyLayout.addView(v);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so it also closes without a result. The focus and
        // camera keys are consumed with no action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {

        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {

        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }
}
