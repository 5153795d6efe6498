/*
 * A share-choice screen that shows text passed in by the caller and reports the user's choice back
 * through the activity result. The "fanliDetail" extra, when non-empty, sets the body text and a
 * fixed title; otherwise the layout's own text stays. Picking clear_layout_item1 or
 * clear_layout_item2 finishes with code 2000 and an int extra "type" of 1 or 2. Picking
 * clear_layout or clear_layout_btn, or pressing Back, finishes with code 2001 and no data. Every
 * exit fades out with activity_alpha_out.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class FenxiangzhuangActivity extends BaseActivity{

	@BindView(R.id.fenxiang_zhuan_title)
	TextView fenxiangtitle;
    private String fanliDetail;
	@BindView(R.id.fanli_txt)
	TextView fanlitxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiang_zhuan);
		// Binding must follow setContentView, since the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		UIHelper.initSystemBar(this, R.color.beijintoumin);
		UIHelper.changeTitleColor(this,2);
		fanliDetail=this.getIntent().getStringExtra("fanliDetail");
			initData();
	}

	private void initData() {
		// getStringExtra gives null when the extra is missing, and isEmpty treats null and ""
		// alike, so both leave the layout text unchanged.
		if(!TextUtils.isEmpty(fanliDetail)) {
			fenxiangtitle.setText("分享有惊喜");
			fanlitxt.setText(fanliDetail);
		}
	}

	// Back closes the page with result 2001; focus and camera keys are swallowed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(2001);
			finish();
			overridePendingTransition(0, R.anim.activity_alpha_out);
		}else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @OnClick({R.id.clear_layout, R.id.clear_layout_item1, R.id.clear_layout_item2, R.id.clear_layout_btn, R.id.layout})
    public void onclick(View btn) {
        switch (btn.getId()) {
            case R.id.clear_layout:
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
            case R.id.clear_layout_item1:
                // return share type 1 to the caller
                Intent i = new Intent();
                i.putExtra("type",1);
                setResult(2000,i);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
            case R.id.clear_layout_item2:
                // return share type 2 to the caller
                Intent k = new Intent();
                k.putExtra("type",2);
                setResult(2000,k);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
            case R.id.clear_layout_btn:
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
            // R.id.layout is also bound to this method but has no case, so clicks on it land here
            // and do nothing.
            default:
                break;
        }
    }



}
