/*
 * Loads a list for the baby ID passed in the "data" intent extra by posting it to a remote
 * endpoint, then fills a list view and its header from the response. onCreate hides the header and
 * the submit button and shows a progress dialog before sending the request. The success callback
 * stores the returned array and header model, then calls initData, which shows both only when the
 * model is present. Leaving through the title return button or the back key sets result 2001,
 * while the submit button sets 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.JinnangAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 五维锦囊
 */
public class JinnangActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private JinnangAdapter adapter;
    /**
     * Starts empty so the adapter has no rows until a response arrives, and onSuccess replaces it
     * wholesale.
     */
    private JSONArray datas = new JSONArray();
    private String babyId;
    private View hederV;
    /**
     * Header entry taken from the response; while it is null, initData does nothing.
     */
    private JSONObject model;
    private TextView jnTitle;
    private TextView jnDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinnang);
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        babyId = this.getIntent().getStringExtra("data");
        initUi();
        // Stays hidden until initData finds a header model, so the user cannot submit before the
        // data loads.
        submitBtn.setVisibility(View.GONE);
        progressUtil.showProgress(null, "加载中...");
        getDatas();
    }

    @OnClick({R.id.submit_btn, R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
            case R.id.submit_btn:
                setResult(2000);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("五维育儿锦囊");
        adapter = new JinnangAdapter(this);
        // On older platform versions ListView rejects headers added after setAdapter, so this call
        // has to come first.
        listview.addHeaderView(getHeaderV());
        listview.setAdapter(adapter);
    }

    private View getHeaderV() {
        hederV = getLayoutInflater().inflate(R.layout.activity_jinnang_header, null);
        jnTitle = (TextView) ButterKnife.findById(hederV, R.id.jinnang_title);
        jnDetail = (TextView) ButterKnife.findById(hederV, R.id.jinnang_detail_txt);
        // Hidden so an empty header does not show while loading, or at all if the response lacks
        // the KvpMode object.
        hederV.setVisibility(View.GONE);
        return hederV;
    }

    private void initData() {
        if (model != null) {
            jnTitle.setText(ModelUtil.getStringValue(model, "Key"));
            jnDetail.setText(ModelUtil.getStringValue(model, "Value"));
            // datas reaches the adapter only here, so if the model is null the list stays empty
            // even when KvpModeLists has rows.
            adapter.notifyDataSetChanged(datas);
            hederV.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("BabyID", babyId);
        LogUtil.i("params", "url=https://www.babycare.example/api/UFiveParentingApp/PostDimesionList");
        httpUtil.post(this, this.getClass().getName(), "https://www.babycare.example/api/UFiveParentingApp/PostDimesionList", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                // Hides the dialog shown in onCreate.
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject data, String response) {
                // Both fields are overwritten on every response before initData reads them.
                datas = ModelUtil.getArrayValue(data, "KvpModeLists");
                model = ModelUtil.getModel(data, "KvpMode");
                initData();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes back through the return button's click handler, so it sets result 2001 and
            // finishes exactly as tapping that button does.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only after the back branch; returning true keeps the default back handling from
        // finishing the activity a second time.
        return true;
    }

}
