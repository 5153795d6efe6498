/*
 * Shows a full-screen image for three seconds and then closes itself with a result for its caller.
 * onCreate reads a JSON object from the "data" extra, loads its PicUrl image and queues a delayed
 * message on handler. Whichever comes first closes the activity: the timer, a tap on submit_btn,
 * or a qualifying tap on the image. Both tap paths remove the pending message before finishing.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class StartGuanggaoActivity extends BaseActivity {
    @BindView(R.id.welcome_img)
    ImageView guanggaoImg;

    private BitmapUtil bitmapUtil;
    /**
     * The handler is created during construction, so it posts to the main thread's looper. Any
     * message it receives, not only what=1, sets result 2003 and closes the screen with a fade-out
     * exit animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setResult(2003);
            finish();
            overridePendingTransition(0, R.anim.aliwx_alpha_fade_out);
        }
    };
    private JSONObject obj = new JSONObject();

    private void gotoMain() {
        // The delay is 3 * 1000 milliseconds, so the screen closes after three seconds unless a
        // click removes message 1 first.
        handler.sendEmptyMessageDelayed(1, 3 * 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_guanggao);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
        UIHelper.changeTitleColor(this, 2);
        bitmapUtil = new BitmapUtil();
        setKouLing(false);

        obj = ModelUtil.getModel(getIntent().getStringExtra("data"));

        guanggaoImg.setImageBitmap(bitmapUtil.getFileImage(ModelUtil.getStringValue(obj, "PicUrl")));

        gotoMain();
    }

    // 屏蔽返回键、对焦键和拍照键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.welcome_img, R.id.submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.welcome_img:
                // When Type is missing or equals "12", the tap is ignored and the timer keeps
                // running. Otherwise the whole object is returned as a string under "data" with
                // result 2000.
                if (ModelUtil.getStringValue(obj, "Type") != null
                        && !ModelUtil.getStringValue(obj, "Type").equals("12")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", obj.toString());
                    setResult(2000, intent);
                    // Removing message 1 keeps the handler from running finish and the animation a
                    // second time after this path has already closed the screen.
                    handler.removeMessages(1);
                    finish();
                    overridePendingTransition(0, R.anim.aliwx_alpha_fade_out);
                }
                break;
            case R.id.submit_btn:
                handler.removeMessages(1);
                setResult(2003);
                finish();
                overridePendingTransition(0, R.anim.aliwx_alpha_fade_out);
                break;
        }
    }
}
