/*
 * Full-screen notice page that can only be dismissed with its submit button, which reports result
 * code 2000 to the caller and finishes.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ZiliaoTishiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziliao_tishi);
        // The unbinder is stored in the field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this,R.color.beijintoumin);

    }

    @OnClick({ R.id.tishi_submit_btn })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tishi_submit_btn:
                // Result code 2000 is the only result this page ever returns.
                setResult(2000);
                finish();
                break;
        }
    }

    // Back, focus and camera keys are swallowed so the page can only be left via the submit button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            // Keys other than back, focus and camera get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
