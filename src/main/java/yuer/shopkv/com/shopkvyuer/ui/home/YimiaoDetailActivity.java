/*
 * Shows the detail of one task. On creation it reads the task id from the launching intent and the
 * saved user, shows a progress dialog with the content hidden, and posts a detail request. A
 * parsed response is stored in model, which fills the texts and the HTML body and styles the
 * operation area by task state. The operation button posts a second request, and a success code
 * copies only the returned state into model and restyles. Leaving by the return button or the back
 * key hands the task id back to the caller with result code 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeDoTaskModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeTaskDetailViewModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YimiaoDetailActivity extends BaseFragmentActivity {

	@InjectView(R.id.title_return_btn)
	ImageButton returnBtn;
	@InjectView(R.id.title_txt)
	TextView titleTxt;

	@InjectView(R.id.yimiao_detail_content_txt)
	WebView contentTxt;
	@InjectView(R.id.yimiao_detail_title_txt)
	TextView titleTxt1;
	@InjectView(R.id.yimiao_detail_name_txt)
	TextView nameTxt;
	@InjectView(R.id.yimiao_detail_cishu_txt)
	TextView cishuTxt;

	@InjectView(R.id.yimiao_detail_btn)
	RelativeLayout caozuoBtn;
	@InjectView(R.id.yimiao_detail_btn_txt)
	TextView caozuoBtnTxt;
	@InjectView(R.id.yimiao_detail_dui_icon)
	ImageView caozuoIcon;

	@InjectView(R.id.yimiao_detail_layout)
	LinearLayout detailLayout;
	@InjectView(R.id.yimiao_detail_layout_jiantou)
	ImageView detailLayoutJiantou;
	
	@InjectView(R.id.yimiao_detail_scroll)
	ScrollView mainScroll;
	
	
	/**
	 * Stays null until the detail response parses. initData, updateData and changeRenwu's success
	 * path all read it.
	 */
	private HomeTaskDetailViewModel model ;

	/**
	 * Comes from the intent extra "id". It is sent as TaskID in both requests and returned to the
	 * caller on exit.
	 */
	private String id;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yimiao_detail);
		
		// This has to come after setContentView, because the injector looks the ids up in the
		// inflated layout.
		ButterKnife.inject(this);

		id = getIntent().getStringExtra("id");
		user = SPUtils.getUserInfo(this);

		initUi();
		
		UIHelper.showProgress(this, null, "努力加载中...");
		// The content stays hidden until the detail request succeeds. The failure path never shows
		// it again.
		mainScroll.setVisibility(View.GONE);
		
		getDatas();
	}

	@OnClick({ R.id.title_return_btn, R.id.yimiao_detail_btn })
	public void onclick(View view) {

		// Both ids reach this method through the injected debouncing listeners.
		switch (view.getId()) {
		case R.id.title_return_btn:// 返回
			Intent in1 = new Intent();
			in1.putExtra("TaskID", id);
			// Result code 2000 with the TaskID extra tells the caller which task may have changed
			// state here.
			setResult(2000, in1);
			finish();
			break;

		case R.id.yimiao_detail_btn://操作
			
			// Both callbacks of changeRenwu hide this progress dialog.
			UIHelper.showProgress(this, null, "操作中...");
			changeRenwu();
			break;
		default:
			break;
		}
	}
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("任务详情");
		
		
	}

	private void initData() {
		// The task time is treated as seconds, and null becomes 0. For example, 1600000000 becomes
		// 1600000000000 ms before DateUtil.getDate3 formats it. The 1000l literal keeps the
		// product a long.
		titleTxt1.setText(DateUtil.getDate3(model.getTaskTime() == null ? 0l : (model
				.getTaskTime() * 1000l)) + " 以后");
		nameTxt.setText(model.getIntroduction());
		cishuTxt.setText("- " + model.getNumber());
		
		// The viewport meta and style block are put before the server HTML so that images shrink
		// to the screen width and long words wrap. The base URL is about:blank.
		contentTxt.loadDataWithBaseURL("about:blank", "<meta name=\"viewport\" content =\"initial-scale=1.0, maximum-scale=1, minimum-scale=1, user-scalable=no\"><style type=\"text/css\">html{-webkit-text-size-adjust: 100%;-ms-text-size-adjust: 100%;word-wrap: break-word;word-break: normal;}img {border: 0;page-break-inside: avoid;max-width: 100% !important;vertical-align: middle;height: auto;margin-right: auto;margin-left: auto;}</style>"
				+ model.getContent(), "text/html", "utf-8", null);	
		
		updateData();
	}
	
	private void updateData(){
		// States 1, 2 and 3 each set the button background, panel background, arrow and text
		// colours. This lets a state change fully repaint the look. State 1 empties the button
		// text and shows the tick icon instead. Any other value leaves the current look unchanged.
		switch (model.getTaskState()) {
		case 1:
			caozuoBtnTxt.setText("");
			caozuoIcon.setVisibility(View.VISIBLE);
			
			caozuoBtn.setBackgroundResource(R.drawable.yimiao_item_lv_btn);
			detailLayout.setBackgroundResource(R.drawable.home_bizuo_layout_bj);
			detailLayoutJiantou.setImageResource(R.drawable.bizuo_layout_jiantou_hui);
			
			titleTxt1.setTextColor(Color.parseColor("#5fdab2"));
			nameTxt.setTextColor(Color.parseColor("#5fdab2"));
			cishuTxt.setTextColor(Color.parseColor("#5fdab2"));
			
			break;

		case 2:
			caozuoBtnTxt.setText("现在待办");
			caozuoIcon.setVisibility(View.GONE);
			
			caozuoBtn.setBackgroundResource(R.drawable.yimiao_item_bai_btn);
			detailLayout.setBackgroundResource(R.drawable.home_bizuo_layout_bj_hong);
			detailLayoutJiantou.setImageResource(R.drawable.bizuo_layout_jiantou_hong);
			
			caozuoBtnTxt.setTextColor(Color.parseColor("#fe5a7c"));
			titleTxt1.setTextColor(Color.parseColor("#ffffff"));
			nameTxt.setTextColor(Color.parseColor("#ffffff"));
			cishuTxt.setTextColor(Color.parseColor("#ffffff"));
			break;

		case 3:
			caozuoBtnTxt.setText("未来待办");
			caozuoIcon.setVisibility(View.GONE);
			
			caozuoBtn.setBackgroundResource(R.drawable.yimiao_item_fen_btn);
			detailLayout.setBackgroundResource(R.drawable.home_bizuo_layout_bj);
			detailLayoutJiantou.setImageResource(R.drawable.bizuo_layout_jiantou_hui);
			
			caozuoBtnTxt.setTextColor(Color.parseColor("#ffffff"));
			titleTxt1.setTextColor(Color.parseColor("#fe5a7c"));
			nameTxt.setTextColor(Color.parseColor("#5d5d5d"));
			cishuTxt.setTextColor(Color.parseColor("#5d5d5d"));
			break;
			
		default:
			break;
		}
	}

	private void getDatas() {
		// Sends the task id, the user id twice (as UserID and ID), the token and a fixed TokenType
		// of "1".
		RequestParams params = new RequestParams();
		params.put("TaskID", id);
		params.put("UserID", user.getUserId());

		params.put("Token", user.getToken());
		params.put("TokenType", "1");
		params.put("ID", user.getUserId());

		// the token stays out of the log
		LogUtil.i("params", "TaskID=" + id);
		LogUtil.i("params", "url=https://www.parenting.example/api/Home/PosTaskDetail");

		httpUtil.post("https://www.parenting.example/api/Home/PosTaskDetail", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						LogUtil.i("result", "result=" + response);
						UIHelper.hideProgress();
						// The content is shown before parsing, so a bad response still leaves the
						// empty layout visible.
						mainScroll.setVisibility(View.VISIBLE);
						
						// Invalid JSON and a null parse result both give the server-error toast.
						// An exception thrown while parsing gives the data-error toast.
						boolean isVaild = GsonUtil.isValidJson(response);
						if (isVaild) {//数据有效
							try {
								HomeTaskDetailViewModel result = GsonUtil
										.getParserData(response,
												HomeTaskDetailViewModel.class);
								if (result != null) {
									// model must be assigned before initData, which reads every
									// field from it.
									model = result;
									initData();
								} else {
									UIHelper.showToast(
											getApplicationContext(),
											"服务器异常,请稍后再试");
								}
							} catch (Exception e) {// 数据有误
								e.printStackTrace();
								UIHelper.showToast(getApplicationContext(),
										"数据异常");
							}
						} else {// 数据无效
							UIHelper.showToast(getApplicationContext(),
									"服务器异常,请稍后再试");
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// Only the progress is dismissed here, so the content area stays hidden
						// after a network failure.
						throwable.printStackTrace();
						UIHelper.hideProgress();

						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});

	}

	
	/**
	 * Posts the same user and token fields as getDatas to ask the server to perform the task
	 * operation.
	 */
	private void changeRenwu() {
		RequestParams params = new RequestParams();
		params.put("UserID", user.getUserId());
		params.put("TaskID", id);
		
		params.put("Token", user.getToken());
		params.put("TokenType", "1");
		params.put("ID", user.getUserId());

		// the token stays out of the log
		LogUtil.i("params", "TaskID=" + id);
		LogUtil.i("params", "url=https://www.parenting.example/api/Home/PostDoTask");

		httpUtil.post("https://www.parenting.example/api/Home/PostDoTask", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						LogUtil.i("result", "result=" + response);
						UIHelper.hideProgress();

						boolean isVaild = GsonUtil.isValidJson(response);
						if (isVaild) {// 数据有效
							try {
								HomeDoTaskModel result = GsonUtil
										.getParserData(response,
												HomeDoTaskModel.class);
								if (result != null) {
									// Code 1 means success. Only the task state is taken from the
									// reply, and updateData restyles the views without reloading
									// the text or the HTML. Any other code shows the server's own
									// message.
									if (result.getCode() == 1) {// 成功
										
										model.setTaskState(result.getTaskState());
										updateData();
										
									} else {// 失败
										UIHelper.showToast(
												getApplicationContext(),
												result.getMessage());
									}
								} else {
									UIHelper.showToast(
											getApplicationContext(),
											"服务器异常,请稍后再试");
								}
							} catch (Exception e) {// 数据有误
								e.printStackTrace();
								UIHelper.showToast(getApplicationContext(),
										"数据异常");
							}
						} else {// 数据无效
							UIHelper.showToast(getApplicationContext(),
									"服务器异常,请稍后再试");
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						throwable.printStackTrace();
						UIHelper.hideProgress();

						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reuses the return button's click, so it sets the same result and finishes.
		// The focus and camera keys are consumed and do nothing. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Reached only after the back key is handled, so that key is marked as consumed.
		return true;
	}
}
