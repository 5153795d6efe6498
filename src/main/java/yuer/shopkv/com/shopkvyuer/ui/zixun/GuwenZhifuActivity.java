/*
 * Shows the advisor payment screen with a title bar and a back button. onCreate binds the views,
 * then sets the title, then calls initData. The return button and the back key both close the
 * screen.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;

/**
 * 类描述：育儿顾问 - 支付
 */
public class GuwenZhifuActivity extends BaseActivity {
    /**返回*/
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    /**标题*/
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guwen_zhifu);
        // Keeps the binding handle in the inherited unbinder field. Binding must come before
        // initUi, which touches both bound views.
        unbinder = ButterKnife.bind(this);
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yuerguwen);
    }

    private void initData(){

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so it closes the screen the same way. Focus and
        // camera presses are consumed, and other keys fall through to the default handling.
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
