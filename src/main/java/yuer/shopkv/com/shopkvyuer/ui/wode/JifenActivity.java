/*
 * Shows the signed-in user's point totals and a list of point tasks fetched from the server.
 * onCreate builds the user from stored info, shows a progress dialog, hides the scroll area and
 * calls getDatas. Its success callback stores the parsed WodeJifenViewModel in model and then
 * calls initData, which fills both totals and rebuilds one row per task. initData reads model
 * without a null check, so it may only run after model has been assigned, as getDatas does.
 * Leaving through the title button or the back key just finishes, with no result set.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeJifenRenwuModel;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeJifenViewModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 类名称：JifenActivity
 * 类描述：积分界面
 */
public class JifenActivity extends BaseActivity{

    //返回按钮
    @BindView(R.id.title_return_btn)ImageButton returnBtn;
    //顶部标题
    @BindView(R.id.title_txt)TextView titleTxt;
    //总积分显示
    @BindView(R.id.jifen_zongjifen_txt)TextView zongjifenTxt;
    //今日积分显示
    @BindView(R.id.jifen_jinrijifen_txt)TextView jinrijifenTxt;
    //内容布局
    @BindView(R.id.jifen_renwuliebiao_layout)LinearLayout contentLayout;
    //滚动区域
    @BindView(R.id.jifen_main_scroll)ScrollView mainScroll;

    //当前登录用户
    private User user;
    //网络请求返回的数据
    private WodeJifenViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen);
        unbinder = ButterKnife.bind(this);
        //获取当前登录用户信息
        user= new User(SPUtils.getUserInfo(JifenActivity.this), SPUtils.getIsLogin(JifenActivity.this));
        initUi();
        //显示加载框
        UIHelper.showProgress(JifenActivity.this,null,"努力加载中...");
        // Content stays hidden until a response arrives; only onSuccess makes it visible again, so
        // after a network failure it stays hidden.
        mainScroll.setVisibility(View.GONE);
        getDatas();
    }

    @OnClick({R.id.title_return_btn })
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化UI
     */
    private void initUi(){
        //返回按钮
        returnBtn.setVisibility(View.VISIBLE);
        //标题
        titleTxt.setText(R.string.jifen);
    }
    /**
     * 初始化数据
     */
    private void initData(){
        zongjifenTxt.setText(model.getTotalIntegral());
        jinrijifenTxt.setText("今日已获得"+model.getTodayIntegral()+"积分");

        // Clearing first means a second call rebuilds the list instead of appending duplicate rows
        // after the old ones.
        contentLayout.removeAllViews();
        for(int i=0;i<model.getDatas().size();i++){
            WodeJifenRenwuModel temp=model.getDatas().get(i);
            View view=getLayoutInflater().inflate(R.layout.activity_jifen_item, null);
            RelativeLayout layout=(RelativeLayout)view.findViewById(R.id.jifen_item_layout);
            RelativeLayout rightLayout=(RelativeLayout)view.findViewById(R.id.jifen_item_right_layout);
            TextView rightTxt=(TextView)view.findViewById(R.id.jifen_item_right_txt);
            ImageView rightIcon=(ImageView)view.findViewById(R.id.jifen_item_right_img);
            View bottomLine=view.findViewById(R.id.jifen_item_bottom_line);
            //标题
            TextView titleTxt=(TextView)view.findViewById(R.id.jifen_item_title_txt);
            titleTxt.setText(temp.getDescription());
            // Rows alternate by index: i=0 and i=2 get white, i=1 and i=3 get #f7f7f7.
            if(i%2==0){
                layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            // State 2 gets the fen background with the text label shown; every other state gets
            // the lv background with the icon shown instead.
            if(temp.getState()==2){
                rightLayout.setBackgroundResource(R.drawable.jifen_item_right_bj_fen);
                rightTxt.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
            }else{
                rightLayout.setBackgroundResource(R.drawable.jifen_item_right_bj_lv);
                rightTxt.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
            }
            // Only the last row shows its bottom line; with three tasks, i=2 shows it and rows 0
            // and 1 hide it.
            if(i==model.getDatas().size()-1){
                bottomLine.setVisibility(View.VISIBLE);
            }else{
                bottomLine.setVisibility(View.GONE);
            }
            contentLayout.addView(view);
        }
    }

    /**
     * 获取网络数据
     */
    private void getDatas(){
        RequestParams params = new RequestParams();
        //登录验证参数
        params.put("UserID",user.getUserId());
        params.put("Token",user.getToken());
        params.put("TokenType","1");
        params.put("ID",user.getUserId());
        LogUtil.i("params","url=https://www.app-service.example/api/My/PostIntegral");
        httpUtil.post("https://www.app-service.example/api/My/PostIntegral", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String result) {
                LogUtil.i("result","result="+result);
                // The dialog closes and the scroll area is shown before the body is checked, so an
                // invalid or unparsable body still reveals the page with the layout's default
                // content, plus a toast.
                UIHelper.hideProgress();
                mainScroll.setVisibility(View.VISIBLE);
                boolean isVaild= GsonUtil.isValidJson(result);
                if(isVaild){
                    // initData runs inside this try, so an exception thrown while filling the rows
                    // is also caught here and reported as a data error.
                    try {
                        WodeJifenViewModel viewModel = GsonUtil.getParserData(result, WodeJifenViewModel.class);
                        if(viewModel != null){
                            model=viewModel;
                            //初始化数据
                            initData();
                        }else{
                            UIHelper.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(),"数据异常");
                    }
                }else{
                    UIHelper.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                throwable.printStackTrace();
                // The dialog is closed here as well, but the scroll area is left hidden.
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(),"网络异常,请稍后再试");
            }
        });
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the return button so both ways out behave the same.
            returnBtn.performClick();
            return true;
        }
        //屏蔽对焦键和拍照键
        if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
