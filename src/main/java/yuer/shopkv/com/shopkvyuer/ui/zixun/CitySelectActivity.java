/*
 * Lets the user pick a province from a list loaded from the server and returns it to the calling
 * screen. onCreate binds the views, reads the stored user and sets up the list and adapter. It
 * then shows a progress dialog and posts the user's token and id to the province endpoint. On
 * success the parsed list replaces shengDatas and is copied into datas, which initData hands to
 * the adapter; every failure only hides the dialog and shows a toast. Tapping a row returns code
 * 2000 with the chosen model, while the return button and the back key return 2001 with no data.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

import org.apache.http.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.ProvincesModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.CitySelectAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 类描述：选择城市
 */
public class CitySelectActivity extends BaseActivity { /**返回*/

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**省市区*/
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Holds the model of the last tapped row, which is sent back in the result intent.
     */
    private ProvincesModel shengModel;
    private ProvincesModel shiModel;

    /**adapter*/
    private CitySelectAdapter adapter;

    /**DATAS*/
    private List<ProvincesModel> shengDatas = new ArrayList<ProvincesModel>();
    private List<ProvincesModel> shiDatas = new ArrayList<ProvincesModel>();
    /**
     * The list handed to the adapter. The same instance is cleared and refilled on each load, not
     * replaced.
     */
    private List<ProvincesModel> datas = new ArrayList<ProvincesModel>();

    /**
     * Loaded in onCreate before getShengDatas, which reads the token and user id from it.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        // Binding must happen before initUi, because initUi dereferences returnBtn, titleTxt and
        // listview.
        ButterKnife.bind(this);
        user = SPUtils.getUserInfo(this);
        initUi();
        // Both request callbacks hide this dialog before doing anything else.
        UIHelper.showProgress(this,null,"努力加载中...");
        getShengDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_return_btn:
                // Code 2001 with no intent lets the caller tell a cancel apart from the 2000
                // selection result.
                setResult(2001);
                finish();
                break;
        }
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择区域");
        adapter = new CitySelectAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts any header rows so the position maps to an index in shengDatas. With
                // no headers, position 3 gives index 3; a tap on a header gives a negative value
                // and is ignored.
                int location = position - listview.getHeaderViewsCount();
                if (location >= 0)
                {
                    shengModel = shengDatas.get(location);
                    Intent intent = new Intent();
                    // The caller reads the selected province back under the key "shengModel".
                    intent.putExtra("shengModel",shengModel);
                    setResult(2000,intent);
                    finish();
                }
            }
        });
    }

    private void initData(){
        adapter.notifyDataSetChanged(datas);
    }

    /**
     * 获取省
     *
     */
    private void getShengDatas() {
        RequestParams params = new RequestParams();
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params","url="+ "https://app.example/api/Order/PostProvice");
        httpUtil.post("https://app.example/api/Order/PostProvice", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.i("result", "result=" + responseString);
                UIHelper.hideProgress();
                //判断是否合法Json
                boolean isVaild = GsonUtil.isValidJson(responseString);
                if (isVaild) {
                    try {
                        // Parses the body as a list of ProvincesModel; a parse error falls through
                        // to the catch block and shows the data-error toast.
                        List<ProvincesModel> result = GsonUtil.getParserList(responseString, ProvincesModel.class);
                        if (result != null) {
                            // shengDatas is replaced so that the row indexes used on click match
                            // the rows now shown.
                            shengDatas = result;
                            datas.clear();
                            datas.addAll(shengDatas);
                            initData();
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so it gives the same 2001 result. The focus and
        // camera keys are consumed and do nothing, and every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
