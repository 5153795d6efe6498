/*
 * Collects a baby's name, birth date, sex, height and weight, checks them, and posts them with the
 * stored user's id and token to a remote update endpoint. The year, month and day fields start at
 * today's date in onCreate, are replaced by whichever date dialog the user confirms, and are what
 * commitData sends. On a reply with code 1 the login flag is stored, result 2000 is set and the
 * screen closes. The return button and the back key instead set 2001 and close, and the calling
 * screen tells these two results apart.
 */
package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Calendar;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.ResultModel;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class BaomaActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.baoma_girl_btn)
	Button girlBtn;
	@BindView(R.id.baoma_boy_btn)
	Button boyBtn;
	@BindView(R.id.baoma_baobei_name)
	EditText nameEdit;
	@BindView(R.id.baoma_baobei_shengao)
	EditText shengaoEdit;
	@BindView(R.id.baoma_baobei_tizhong)
	EditText tizhongEdit;
	@BindView(R.id.baoma_date_btn)
	Button dateBtn;
	/**
	 * Birth date parts kept as Calendar values, so month is zero-based (January is 0); they hold
	 * today's date until a date is confirmed in a dialog.
	 */
	private int year;
	private int month;
	private int day;
	// 性别默认为女
	private int sex = 2;
	/**
	 * Built from the stored user info and login flag; its id fills both the UserID and ID request
	 * fields and its token the Token field.
	 */
	private User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoma);
		unbinder = ButterKnife.bind(this);
		year = Calendar.getInstance().get(Calendar.YEAR);
		month = Calendar.getInstance().get(Calendar.MONTH);
		day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		user=new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
		initUi();
		initData();
	}

	@OnClick(value = { R.id.baoma_date_btn, R.id.baoma_girl_btn,
			R.id.baoma_boy_btn, R.id.baoma_start_btn, R.id.title_return_btn })
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			// 2001 tells the caller the user backed out; only 2000 leads the caller on to the main
			// screen.
			setResult(2001);
			finish();
			break;
		case R.id.baoma_start_btn:
			commitData();
			break;
		case R.id.baoma_date_btn:
			showDateSet();
			break;
		case R.id.baoma_girl_btn:
			// Acts only when the choice changes: sets sex to 2 and swaps the two backgrounds so
			// the girl button shows as selected.
			if (sex != 2) {
				sex = 2;
				girlBtn.setBackgroundResource(R.drawable.baoma_checkbox_select);
				boyBtn.setBackgroundResource(R.drawable.baoma_checkbox_unselect);
			}
			break;
		case R.id.baoma_boy_btn:
			// Sex 1 is boy; this mirrors the girl case, with the selected background moved to the
			// boy button.
			if (sex != 1) {
				sex = 1;
				girlBtn.setBackgroundResource(R.drawable.baoma_checkbox_unselect);
				boyBtn.setBackgroundResource(R.drawable.baoma_checkbox_select);
			}
			break;
		default:
			break;
		}
	}

	/** 初始化UI 界面样式 */
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.tianxiebaobeixinxi);
	}

	/**
	 * Validates in order name, date label, height, then weight, showing a toast and returning at
	 * the first failure, so nothing is posted until all four pass.
	 */
	private void commitData() {
		String name = nameEdit.getText().toString();
		// The label is only checked for being non-empty, as proof a date was picked; the date
		// actually sent is built from the year, month and day fields.
		String date = dateBtn.getText().toString();
		// A null result from getFloat is treated as an invalid entry and stops the submit below
		// with the height toast; weight is handled the same way.
		Float shengao = DoubleUtil.getFloat(shengaoEdit.getText().toString());
		Float tizhong = DoubleUtil.getFloat(tizhongEdit.getText().toString());
		if (TextUtils.isEmpty(name)) {
			UIHelper.showToast(getApplicationContext(), "请输入宝贝姓名");
			return;
		}
		if (TextUtils.isEmpty(date)) {
			UIHelper.showToast(getApplicationContext(), "请选择宝贝出生日期");
			return;
		}
		if (shengao == null) {
			UIHelper.showToast(getApplicationContext(), "请输入正确的宝贝身高");
			return;
		}
		if (tizhong == null) {
			UIHelper.showToast(getApplicationContext(), "请输入正确的宝贝体重");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("UserID", user.getUserId());
		params.put("BadyDateBirth", DateUtil.getTime(year, month, day)); 
		params.put("BadyName", name);
		params.put("Sex", sex);
		params.put("Height", shengao);
		params.put("Weight", tizhong);
		params.put("Token", user.getToken());
		params.put("TokenType","1");
		params.put("ID", user.getUserId());
		LogUtil.i("params",
				"url=https://www.babycare.example/api/Ready/PostUpdate");

		httpUtil.post("https://www.babycare.example/api/Ready/PostUpdate", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				// A reply that is not valid JSON, or that parses to null, shows the same
				// server-error toast; only code 1 counts as success, and any other code shows the
				// server's own message.
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {
					ResultModel result = GsonUtil.getParserData(response,
							ResultModel.class);
					if (result != null) {
						if (result.getCode() == 1) {
							// Stores the logged-in flag before setting 2000 and finishing, so the
							// saved state is already updated when the caller moves on.
							SPUtils.setIsLogin(
									getApplicationContext());
							UIHelper.showToast(getApplicationContext(), "提交成功");
							setResult(2000);
							finish();
						} else {
							UIHelper.showToast(getApplicationContext(), result.getMessage());
						}
					} else {
						UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
					}
				} else {
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Failures also hide the progress indicator, so both callbacks leave it hidden
				// whatever the outcome.
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}

	private void initData() {

	}

	/** 显示设置日期的Dialog */
	private void showDateSet() {
		// From Honeycomb on, the dialog is built with a null date-set listener, so only the OK
		// button below, which reads the dialog's own DatePicker, updates the date fields and
		// label.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final DatePickerDialog dateDialog = new DatePickerDialog(this,
					R.style.AppTheme_Dialog, null, year, month, day);
			dateDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定",
					new DialogInterface.OnClickListener() {
						@SuppressLint("NewApi")
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DatePicker datePicker = dateDialog.getDatePicker();
							year = datePicker.getYear();
							month = datePicker.getMonth();
							day = datePicker.getDayOfMonth();
							dateBtn.setText(DateUtil.getDate(year, month, day));
						}
					});
			dateDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dateDialog.show();
		} else {
			// Older versions embed a DatePicker in a plain AlertDialog; OK has the same effect,
			// and cancel leaves the fields unchanged.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择生日日期");
			final DatePicker datePicker = new DatePicker(this);
			builder.setView(datePicker);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					year = datePicker.getYear();
					month = datePicker.getMonth();
					day = datePicker.getDayOfMonth();
					dateBtn.setText(DateUtil.getDate(year, month, day));
				}
			});
			builder.setNegativeButton("取消", null);
			builder.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Focus and camera keys are consumed and ignored; back is routed through the return button
		// so it also sets 2001 before finishing.
		switch (keyCode) {
		case KeyEvent.KEYCODE_FOCUS:
			return true;
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		case KeyEvent.KEYCODE_BACK:
			returnBtn.performClick();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
