/*
 * Shows a product's image, name and original price, parsed from a JSON string in the "data" extra,
 * with cancel and confirm controls. The clear layout, the cancel button and the back key all
 * finish with result 2001 and a fade-out animation. Confirm builds a JSON object with Type 11,
 * TypeName set to the "ProductID" extra, and success 2, and passes it to guanggaoGo. On creation
 * it also finishes the previous activity recorded by BaseApp if that activity is a
 * GuanggaoActivity or QiandaoActivity.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.ui.GuanggaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.QiandaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class KouLingActivity extends BaseActivity {

    /*******************************************************************/
    /*****************************引用部分*******************************/
    @BindView(R.id.kouling_shop_img)
    ImageView koulinimg;
    @BindView(R.id.kouling_title_txt)
    TextView koulintitleTxt;
    @BindView(R.id.kouling_jiage_txt)
    TextView koulinjiageTxt;

    /*******************************************************************/
    /*****************************变量部分*******************************/

    private JSONObject model;
    /**
     * Used only as the TypeName value in the confirm payload.
     */
    private String productID;

    /*******************************************************************/
    /*****************************方法部分*******************************/
    private void initData() {
        // If model is null, the views keep their layout defaults.
        if (model != null) {
            //加载图片
            ImageLoad.loadImg(this, ModelUtil.getStringValue(model, "PicDomain"),
                    ModelUtil.getStringValue(model, "SmallImg"), koulinimg);
            //商品标题
            koulintitleTxt.setText(ModelUtil.getStringValue(model, "ProductName"));
            //设置价格
            koulinjiageTxt.setText(String.format("¥%s", ModelUtil.getStringValue(model, "OriginalPrice")));
        }
    }

    /*******************************************************************/
    /*****************************系统和封装的事件和方法部分****************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kouling);
        // Binding must happen before initData, which writes to the bound views.
        ButterKnife.bind(KouLingActivity.this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
        UIHelper.changeTitleColor(this, 2);
        // Parsed before initData, which reads it.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        productID = getIntent().getStringExtra("ProductID");
        initData();
        // Only those two activity types are finished; any other previous activity is left running.
        if (((BaseApp) getApplication()).getLastActivity() instanceof GuanggaoActivity ||
                ((BaseApp) getApplication()).getLastActivity() instanceof QiandaoActivity) {

            ((BaseApp) getApplication()).getLastActivity().finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the same result code as cancel, so the caller cannot tell back from cancel.
            setResult(2001);
            finish();
            // Replaces the default exit animation with a fade-out.
            overridePendingTransition(0, R.anim.activity_alpha_out);
            b = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick({R.id.clear_layout, R.id.cancel_btn, R.id.determine_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            // Falls through, so tapping the clear layout behaves exactly like cancel.
            case R.id.clear_layout:
            case R.id.cancel_btn:
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
            case R.id.determine_btn:
                // Payload handed to guanggaoGo: Type 11, TypeName set to productID, and success 2.
                JSONObject json = new JSONObject();
                ModelUtil.setModelValue(json, "Type", 11);
                ModelUtil.setModelValue(json, "TypeName", productID);
                ModelUtil.setModelValue(json, "success", 2);

                guanggaoGo(json);
                break;
        }
    }


}
