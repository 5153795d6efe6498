/*
 * Shows course categories as tabs over a ViewPager, with one HistroyClassPageFragment per
 * category. onCreate sets up an empty pager, shows a progress dialog and posts for the category
 * list. On success the list goes to the adapter, and the tab whose PID matches the pid extra is
 * selected. A fragment calls gotoWktWeb when one of its items is tapped, which opens
 * WebViewActivity for a result. onActivityResult then tells that same fragment to reload if the
 * web page asks for it.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class HistroyClassActivity extends BaseFragmentActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.titlePage)
    TabLayout tabLayout;
    @BindView(R.id.wuwei_wode_btn)
    ImageView imgBtn;

    /**
     * Created once in initUi and given a new list by each successful getDatas; the tabs take their
     * titles from it.
     */
    private HistroyClassPageFragmentAdapter pageAdapter;

    /**
     * The pid extra from the launching intent, kept so refresh reloads and selects the same
     * category again.
     */
    private String indexPid;

    private JSONArray datas = new JSONArray();
    /**
     * Passed to httpUtil.post on every load; it starts true, and the first success sets it false
     * for good.
     */
    private boolean showError = true;

    /**
     * The pid is only used to choose which tab to select once the category list arrives.
     */
    private void getDatas(final String pid){
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_MICRO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json){
                JSONArray dataModel = ModelUtil.getArrayValue(json, "MicroParentCategories");
                showError = false;
                showContent();
                // With an empty or missing list, the tabs and the wuwei_wode_btn image stay
                // hidden, as initUi left them.
                if(dataModel != null && dataModel.length() > 0){
                    tabLayout.setVisibility(View.VISIBLE);
                    imgBtn.setVisibility(View.VISIBLE);
                    datas = dataModel;
                    // select the tab whose category matches the requested pid
                    int index = 0;
                    // Every row is checked, so if several rows share the pid the last one wins.
                    // With no match or an empty pid, index stays 0. Example: PIDs a, b, c and pid
                    // b give index 1.
                    for(int i = 0; i < datas.length(); i++){
                        JSONObject indexModel = ModelUtil.getModel(datas, i);
                        if(!TextUtils.isEmpty(pid) && pid.equals(ModelUtil.getStringValue(indexModel, "PID"))){
                            index = i;
                        }
                    }
                    // The tabs are rebuilt from the adapter, so it must hold the new list before
                    // getTabAt(index) is called.
                    pageAdapter.notifyDataSetChanged(datas);
                    tabLayout.getTabAt(index).select();
                }
            }

            @Override
            public void onError() {
                showError();
                return;
            }

            @Override
            public void startSuccess(int code){
                // Hides the progress dialog that onCreate or refresh showed.
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Hides the tabs and the image button until data arrives, and links the TabLayout to the pager
     * so tab titles come from the adapter.
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        imgBtn.setVisibility(View.GONE);
        titleTxt.setText("妈妈微课堂");

        pageAdapter = new HistroyClassPageFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(pager);
    }

    @OnClick({R.id.title_return_btn, R.id.wuwei_wode_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                // Result code 2001 is set before finishing; the back key reaches this same branch
                // through onKeyDown.
                setResult(2001);
                finish();
                break;
            case R.id.wuwei_wode_btn:
                startActivity(new Intent(this, WktMyActivity.class));
                break;
        }
    }

    /**
     * The fragment that last opened a web page, so onActivityResult reloads only that page's list.
     */
    private HistroyClassPageFragment page;

    /**
     * Builds the web view intent from a tapped item: TypeName is the url, and the Share fields
     * fill the share extras.
     */
    public void gotoWktWeb(JSONObject model, HistroyClassPageFragment page){
        this.page = page;
        Intent intent = new Intent();
        String url = ModelUtil.getStringValue(model, "TypeName");
        // "$$" in the url is a placeholder for the logged-in user's id
        if(url.contains("$$")){
            // Without a login there is no user id to insert, so the login screen opens instead;
            // page has already been stored by then.
            boolean isLogin = SPUtils.getIsLogin(this);
            if(!isLogin){
                gotoLogin();
                return;
            }
            JSONObject userInfo = SPUtils.getUserInfo(this);

            // Every "$$" is replaced. Example: a TypeName ending in uid=$$ with UserID 42 becomes
            // one ending in uid=42&isApp=1.
            url = url.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringValue(userInfo, "UserID")));
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "妈妈微课堂");
        intent.putExtra("fenxiangTitle", ModelUtil.getStringValue(model, "ShareTitle"));
        intent.putExtra("fenxiangContent", ModelUtil.getStringValue(model, "ShareContent"));
        intent.putExtra("fenxiangIcon", ModelUtil.getStringValue(model, "SharePic"));
        intent.putExtra("ShareLink", ModelUtil.getStringValue(model, "ShareLink"));

        intent.setClass(this, WebViewActivity.class);
        // Request code 1071 is what onActivityResult matches to reach the stored page.
        startActivityForResult(intent, 1071);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1071:
                if(data != null){
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    // Only an explicit isRefresh extra of true reloads; a null intent or any other
                    // request code just falls through to super.
                    if(isRefresh && page != null){
                        page.updateData();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_histroyclass);
        UIHelper.initSystemBar(this);
        indexPid = getIntent().getStringExtra("pid");

        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas(indexPid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the title button, so it sets the same result and finishes.
                returnBtn.performClick();
                return true;
            // These two key codes are consumed and do nothing.
            case 80:
            case 27:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas(indexPid);
    }
}
