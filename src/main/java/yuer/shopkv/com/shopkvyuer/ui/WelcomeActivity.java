package yuer.shopkv.com.shopkvyuer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

/**
 * 启动页
 * The launcher, also opened by push and IM notifications (extra "content"). The first run of a
 * version goes to the guide (YindaoActivity, which stores the version when it is done), every
 * later run straight to MainActivity. The extras it was started with are handed on unchanged.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        if (TextUtils.equals(SPUtils.getYindaoVersion(this), ImeiUtil.getVersionName(this))) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, YindaoActivity.class);
        }
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
