/*
 * Shows the signed-in user's invitation list. onCreate binds the views, builds a User from stored
 * preferences, attaches an empty adapter, shows a progress dialog and starts a POST request. On
 * success the JSON array is parsed into item models, which replace the contents of datas and are
 * pushed to the adapter. Every failure path hides the progress dialog and shows a toast instead.
 * The Back key is routed through the return button, so both ways out finish the activity.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.YaoqingDetailItemModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YaoqingDetailAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**邀请详细界面
 */
public class YaoqingDetailActivity extends BaseActivity{
    /**
     * These are filled by ButterKnife.bind in onCreate and are null until that call runs.
     */
    @BindView(R.id.title_return_btn)  ImageButton returnBtn;
    @BindView(R.id.title_txt)         TextView titleTxt;
    @BindView(R.id.listview)          ListView listview;

    /**
     * Built once in onCreate from shared preferences; its user id and token are sent with the list
     * request.
     */
    private User user;
    private YaoqingDetailAdapter adapter;
    /**
     * Owned by the activity; it is emptied and refilled on each successful load, then handed to
     * the adapter.
     */
    private List<YaoqingDetailItemModel> datas=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing_detail);
        // Binding must come before initUi, which dereferences returnBtn, titleTxt and listview.
        unbinder = ButterKnife.bind(this);
        user= new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        initUi();
        // The progress dialog is shown before the request starts, and both callbacks hide it.
        UIHelper.showProgress(this,null,"努力加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    /**
     * The adapter is attached empty, so rows appear only after initData runs with parsed data.
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的邀请");
        adapter=new YaoqingDetailAdapter(this);
        listview.setAdapter(adapter);
    }

    private void initData(){
        // Refreshes the adapter with the current contents of datas.
        adapter.notifyDataSetChanged(datas);
    }

    private void getDatas(){
        RequestParams params = new RequestParams();
        // UserID and ID both carry the same user id.
        params.put("UserID", user.getUserId());
        params.put("Token", user.getToken());
        params.put("TokenType", "2");
        params.put("ID", user.getUserId());
        //调试
        LogUtil.i("params","url="+ "https://www.api-host.example/api/My/PostMyInvitationList");
        httpUtil.post("https://www.api-host.example/api/My/PostMyInvitationList", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                UIHelper.hideProgress();
                // Text that is not valid JSON skips parsing entirely and shows the server-error
                // toast.
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        List<YaoqingDetailItemModel> result = GsonUtil.getParserList(response, YaoqingDetailItemModel.class);
                        // A null parse result leaves the previous rows in datas untouched.
                        if (result != null) {
                            // Clearing before addAll replaces the old rows instead of appending,
                            // so a repeated load does not duplicate entries.
                            datas.clear();
                            datas.addAll(result);
                            initData();
                        }
                        else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                }
                else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport failures come here, whatever the status code.
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is delegated to the return button's click, which runs onclick and finishes the
        // activity; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
