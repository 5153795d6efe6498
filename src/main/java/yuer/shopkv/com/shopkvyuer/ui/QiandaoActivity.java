/*
 * Shows the daily sign-in result that MainActivity's qiandao opens: onCreate keeps the "data"
 * extra and displays the "msg" extra. Tapping the picture returns 2000 with that data, which
 * MainActivity passes to guanggaoGo. Tapping the clear layout returns 2001 with a fade out. Back
 * is swallowed, and stopping finishes the screen.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class QiandaoActivity extends BaseActivity {
    @BindView(R.id.guanggao_img)
    GifImageView imgGif;
    /**
     * Replaced in onCreate with the parsed "data" extra, and returned as a string when the picture
     * is tapped.
     */
    private JSONObject data = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
        UIHelper.changeTitleColor(this, 2);
        data = ModelUtil.getModel(getIntent().getStringExtra("data"));
        // the sign-in's message with the points the server gave
        ((TextView) findViewById(R.id.qiandao_msg_txt)).setText(getIntent().getStringExtra("msg"));
        setKouLing(false);
    }


    @OnClick({R.id.guanggao_img, R.id.clear_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.guanggao_img:
                Intent intent = new Intent();
                intent.putExtra("data", data.toString());
                setResult(2000, intent);
                finish();
                break;
            case R.id.clear_layout:
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back, focus and camera are consumed, so only the two tap targets close this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes once no longer visible, so leaving the app does not keep this screen on the
        // stack; MainActivity then gets no 2000 result for request 1087.
        finish();
    }

}
