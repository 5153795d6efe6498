/*
 * Lets the user choose a parenting stage and opens the matching setup screen for a result:
 * YunqiActivity with request 1001 or BaomaActivity with request 1000. When either returns 2000, it
 * opens MainActivity and finishes itself. Any other result leaves the chooser on screen so another
 * stage can be picked.
 */
package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;

/** 选择阶段 */
public class JieduanXuanzeActivity extends BaseActivity {

	@BindView(R.id.title_txt)
	TextView titleTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jieduanxuanze);
		unbinder = ButterKnife.bind(this);
		initUi();
		initData();
	}

	@OnClick(value = { R.id.jieduanxuanze_yunqi_btn,
			R.id.jieduanxuanze_baoma_btn})
	protected void onclick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.jieduanxuanze_yunqi_btn:
			intent = new Intent();
			intent.setClass(JieduanXuanzeActivity.this,
					YunqiActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.jieduanxuanze_baoma_btn:
			intent = new Intent();
			intent.setClass(JieduanXuanzeActivity.this,
					BaomaActivity.class);
			startActivityForResult(intent, 1000);
			break;
		default:
			break;
		}
	}

	/** 初始化UI 界面样式 */
	private void initUi() {
		titleTxt.setText(R.string.qingxuanzenideyuerjieduan);
	}

	private void initData() {

	}

	private void gotoMain() {
		Intent intent = new Intent();
		intent.setClass(JieduanXuanzeActivity.this,
				MainActivity.class);
		startActivity(intent);
		// Finishing here removes the chooser, so going back from the main screen does not return
		// to it.
		finish();
	}

	/**
	 * Both request codes are handled alike; a result such as 2001 from the baby screen falls to
	 * default and does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001:
			switch (resultCode) {
			case 2000:
				gotoMain();
				break;
			default:
				break;
			}
			break;
		case 1000:
			switch (resultCode) {
			case 2000:
				gotoMain();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
