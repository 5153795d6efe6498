/*
 * Shows the user's balance and its expiry above a list of exchangeable items fetched from the
 * server, and exchanges one item after the user confirms. onCreate binds views, adds a hidden
 * header to the list and starts the load; a successful response fills the header and adapter and
 * reveals the header. A tap on an item's button leads to a confirm dialog, then a POST of the
 * item's GoldID as ProductID, then an offer to open DaijinquanActivity for request 1058. When that
 * screen returns 2000, this one reloads and sets isRef, so leaving it later reports 2000 to its
 * own caller.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YuerbiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YuerbiActivity extends BaseActivity {


    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;


    /**
     * Inflated once in addHeaderView; timeTxt and jineTxt point into it, and it stays GONE until a
     * load returns a ChildExchangeList array.
     */
    private View headerV;
    private TextView timeTxt, jineTxt;

    private YuerbiAdapter mAdapter;
    private String picDomain;

    /**
     * Starts empty and is replaced only when a response carries a ChildExchangeList array, so a
     * response without one leaves the previous list showing.
     */
    private JSONArray datas = new JSONArray();


    /**
     * Once set by a 2000 result from the child screen it is never reset, so every later exit
     * through the return button sets result 2000.
     */
    private boolean isRef = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuerbi);

        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        initUi();

        // The spinner is hidden by the request's startSuccess callback, not by onSuccess.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();

    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Back presses also land here through onKeyDown, so the result is set for both
                // ways of leaving.
                if (isRef) {
                    setResult(2000);
                }
                finish();
                break;

        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿币");

        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        addHeaderView(listView);

        mAdapter = new YuerbiAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the clicked view's tag to be the row's JSONObject; its GoldID
                // is what gets confirmed and sent.
                JSONObject o = (JSONObject) v.getTag();
                String id = ModelUtil.getStringValue(o, "GoldID");
                showDuihuanDialog(id);
            }
        });
        listView.setAdapter(mAdapter);
    }

    private void addHeaderView(ViewGroup v) {
        // Inflating against the list with attachToRoot false gives the header list layout params
        // while leaving the attaching to addHeaderView.
        headerV = getLayoutInflater().inflate(R.layout.activity_yuerbi_header, v, false);

        timeTxt = (TextView) ButterKnife.findById(headerV, R.id.time_txt);
        jineTxt = (TextView) ButterKnife.findById(headerV, R.id.jine_txt);

        // Kept hidden so empty balance and expiry fields are not shown before the first response.
        headerV.setVisibility(View.GONE);
        listView.addHeaderView(headerV);
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UCHILDREARING_CURRENCY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                picDomain = ModelUtil.getStringValue(jsonObject, "PicDomain");
                // Read from the nested Available object, as is GoldBalance below.
                long time = ModelUtil.getLongValue(jsonObject, "Available", "EffectiveTime");
                String str = DateUtil.getDate8(time);
                timeTxt.setText(String.format("有效期：%s", str));

                String jine = ModelUtil.getStringValue(jsonObject, "Available", "GoldBalance");
                jineTxt.setText(jine);

                JSONArray arr = ModelUtil.getArrayValue(jsonObject, "ChildExchangeList");
                // If the array is missing, the header visibility and the adapter contents are left
                // as they were.
                if (arr != null) {
                    datas = arr;

                    headerV.setVisibility(View.VISIBLE);
                    // Passes the new array together with PicDomain, which the adapter receives on
                    // every refresh.
                    mAdapter.notifyDataSetChanged(datas, picDomain);
                }

            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    private void duihuanClick(String id) {
        progressUtil.showProgress(null, "兑换中...", false);
        HttpParamModel params = new HttpParamModel();
        params.add("ProductID", id);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_GOLD_EXCHANGE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                showSuccessDialog();
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    private void showDuihuanDialog(final String id) {
        // Only the confirm button has a callback; cancel passes null and only closes the dialog.
        alertDialogUtil.showDialog("提示", "是否确认兑换",
                "取消", null, "兑换", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        duihuanClick(id);
                    }
                });
    }


    private void showSuccessDialog() {
        alertDialogUtil.showDialog("兑换成功", "请到“个人中心”-“代金券”中查看",
                "立即查看", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setClass(YuerbiActivity.this, DaijinquanActivity.class);
                        // Request code 1058 is the one onActivityResult checks for the 2000
                        // reload.
                        startActivityForResult(intent, 1058);
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // FOCUS and CAMERA keys fall through with isClose still true, so they are consumed and do
        // nothing.
        boolean isClose = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Routing back through the button keeps the isRef result logic in one place.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1058:
                switch (resultCode) {
                    case 2000:
                        // Sticky flag for the later exit, plus an immediate reload so the balance
                        // and list reflect the exchange.
                        isRef = true;

                        progressUtil.showProgress(null, "加载中...", true);
                        getDatas();

                        // super is called in every branch, so the base class sees each result.
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
