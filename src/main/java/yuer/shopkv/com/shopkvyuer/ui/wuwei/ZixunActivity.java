/*
 * Shows a set of pager pages built from a category list that the server returns for the baby id
 * passed in the "data" extra. onCreate sets up the pager with a ZixunPageFragmentAdapter and links
 * the TabLayout to it, then shows progress and calls getDatas. On success the "KvpModels" array
 * replaces datas and goes to the adapter together with the current babyId. updatePageData swaps
 * the baby id and reuses the last array. Leaving through the return button or the back key
 * finishes with result code 2000 and the current "BabyId".
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ZixunActivity extends BaseFragmentActivity {


    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.titlePage)
    TabLayout tabLayout;
    private ZixunPageFragmentAdapter pageAdapter;
    /**
     * Holds the last non-empty category array. It starts empty, so calling updatePageData before
     * any response hands the adapter an empty array.
     */
    private JSONArray datas = new JSONArray();
    private String babyId;
    /**
     * Passed as the last argument of httpUtil.post. After the first successful load it is set to
     * false and never set back, so every later refresh passes false.
     */
    private boolean showError = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_zixun);
        UIHelper.initSystemBar(this);
        // This is null when the Intent has no "data" extra. getDatas sends whatever value is held
        // here as "BabyID".
        babyId = getIntent().getStringExtra("data");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The result carries babyId as it stands now, which updatePageData may have
                // changed since onCreate.
                Intent i = new Intent();
                i.putExtra("BabyId", babyId);
                setResult(2000, i);
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the return button so both exits set the same result.
            // Returning true consumes the key.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Focus and camera keys are consumed and do nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void initUi() {
        titleTxt.setText("育儿头条");
        // The tabs stay hidden until a request succeeds.
        tabLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        pageAdapter = new ZixunPageFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pageAdapter);
        // The tabs are built from the adapter set just above, so the adapter must be attached
        // first.
        tabLayout.setupWithViewPager(pager);
    }

    private void getDatas() {
        HttpParamModel par = new HttpParamModel();
        par.add("BabyID", babyId);

        httpUtil.post(this, getClass().getName(), Config.URL.POST_UCATEGORYLIST, par, new HttpResponseHandler() {

            @Override
            public void startSuccess(int requestCode) {
                progressUtil.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                tabLayout.setVisibility(View.VISIBLE);
                JSONArray array = ModelUtil.getArrayValue(jsonObject, "KvpModels");
                showError=false;
                showContent();
                // A missing or empty array keeps the previous datas and pages, even though the
                // tabs are made visible and the content is shown above.
                if (array != null && array.length() > 0) {
                    datas = array;
                    pageAdapter.notifyDataSetChanged(datas, babyId);
                }
            }

            @Override
            public void onError() {
                showError();
            }
        },showError);
    }

    /**
     * Only the id handed to the adapter changes and the cached datas are reused. This needs initUi
     * to have run, because pageAdapter is null before then.
     */
    public void updatePageData(String babyId) {
        this.babyId = babyId;
        pageAdapter.notifyDataSetChanged(datas, babyId);
    }
}
