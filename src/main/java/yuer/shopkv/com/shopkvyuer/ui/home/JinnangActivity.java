/*
 * Loads the user's profile and a list of items in one request, stores the items by dimension ID,
 * and lets five top tabs each render one item's description as a vertical list of lines. onCreate
 * binds the views and reads the saved user, whose ID and token sign both of the screen's requests,
 * then fetches data while the scroll view stays hidden. Tapping the avatar starts a second flow:
 * pick from the album or shoot with the camera, crop through CropImageActivity into one fixed temp
 * file, then upload that file and show the image at the returned URL. Request codes 3000, 3001 and
 * 6709 tie each step to its branch in onActivityResult.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeJingnangItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeJingnangViewModel;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeFileUploadModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.cropimage.CropImageActivity;

public class JinnangActivity extends BaseActivity {
	@InjectView(R.id.title_return_btn)
	ImageButton returnBtn;
	@InjectView(R.id.title_txt)
	TextView titleTxt;
	@InjectView(R.id.jinnang_top_btn1)
	TextView topBtn1;
	@InjectView(R.id.jinnang_top_btn2)
	TextView topBtn2;
	@InjectView(R.id.jinnang_top_btn3)
	TextView topBtn3;
	@InjectView(R.id.jinnang_top_btn4)
	TextView topBtn4;
	@InjectView(R.id.jinnang_top_btn5)
	TextView topBtn5;
	@InjectView(R.id.jinnang_top_layout)
	RelativeLayout topLayout;
	@InjectView(R.id.jinnang_content_title_txt)
	TextView contentTitleTxt;
	@InjectView(R.id.jinnang_content_layout)
	LinearLayout contentLayout;
	@InjectView(R.id.jinnang_scroll)
	ScrollView mainScroll;

	@InjectView(R.id.jingnang_user_name_txt)
	TextView nameTxt;
	@InjectView(R.id.jingnang_user_right_txt1)
	TextView rightTxt1;
	@InjectView(R.id.jingnang_user_right_txt2)
	TextView rightTxt2;
	@InjectView(R.id.jingnang_user_img)
	ImageView userImg;

	/**
	 * Saved user loaded in onCreate; getDatas and uploadFile read its ID and token, so it must be
	 * set before getDatas runs.
	 */
	private User user;
	/**
	 * Labels for the avatar dialog, where index 0 opens the album and index 1 the camera.
	 */
	private String[] paizhaoStr;
	private BitmapUtil bitmaputil;

	/**
	 * Selected tab, 1 to 5; it starts at 1 because initData first renders dimension "1", and
	 * onclick uses it to skip a tab that is already selected.
	 */
	private int topType = 1;
	/**
	 * Items keyed by their dimension ID string, filled in initData; when an ID repeats, the later
	 * item replaces the earlier one.
	 */
	private Map<String, HomeJingnangItemModel> datas = new HashMap<String, HomeJingnangItemModel>();
	
	private HomeJingnangViewModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jinnang);
		// Injection must follow setContentView, and initUi and the request callbacks then use the
		// injected fields.
		ButterKnife.inject(this);
		bitmaputil = new BitmapUtil();
		paizhaoStr = getResources().getStringArray(R.array.paizhao);
		user = SPUtils.getUserInfo(this);
		initUi();
		UIHelper.showProgress(this, null, "努力加载中...");
		// The content stays hidden until the data request gets a response; after a network failure
		// it remains hidden.
		mainScroll.setVisibility(View.GONE);
		getDatas();
	}

	/**
	 * Each tab follows one pattern: if it is not already selected, record it, swap the header
	 * background, make its own label white and the other four the shared accent color, copy its
	 * label into the content title and render its item. The tabs are not in ID order: tabs 1 to 5
	 * show dimension IDs "1", "2", "4", "5" and "3".
	 */
	@OnClick({ R.id.jinnang_top_btn1, R.id.jinnang_top_btn2,
			R.id.jinnang_top_btn3, R.id.jinnang_top_btn4, R.id.jinnang_top_btn5,
			R.id.title_return_btn, R.id.jingnang_user_img })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			// The hardware Back key also ends up here, through onKeyDown.
			finish();
			break;
		case R.id.jinnang_top_btn1:
			if (topType != 1) {
				topType = 1;
				topLayout.setBackgroundResource(R.drawable.jinnang_top1_bj);
				topBtn1.setTextColor(Color.parseColor("#ffffff"));
				topBtn2.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn3.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn4.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn5.setTextColor(Color.parseColor("#fe5a7c"));
				contentTitleTxt.setText(topBtn1.getText());
				// If no item has this ID, updateTypeData clears the list instead of failing.
				updateTypeData(datas.get("1"));
			}
			break;
		case R.id.jinnang_top_btn2:
			if (topType != 2) {
				topType = 2;
				topLayout.setBackgroundResource(R.drawable.jinnang_top2_bj);
				topBtn1.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn2.setTextColor(Color.parseColor("#ffffff"));
				topBtn3.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn4.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn5.setTextColor(Color.parseColor("#fe5a7c"));
				contentTitleTxt.setText(topBtn2.getText());
				updateTypeData(datas.get("2"));
			}
			break;
		case R.id.jinnang_top_btn3:
			if (topType != 3) {
				topType = 3;
				topLayout.setBackgroundResource(R.drawable.jinnang_top3_bj);
				topBtn1.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn2.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn3.setTextColor(Color.parseColor("#ffffff"));
				topBtn4.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn5.setTextColor(Color.parseColor("#fe5a7c"));
				contentTitleTxt.setText(topBtn3.getText());
				updateTypeData(datas.get("4"));
			}
			break;
		case R.id.jinnang_top_btn4:
			if (topType != 4) {
				topType = 4;
				topLayout.setBackgroundResource(R.drawable.jinnang_top4_bj);
				topBtn1.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn2.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn3.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn4.setTextColor(Color.parseColor("#ffffff"));
				topBtn5.setTextColor(Color.parseColor("#fe5a7c"));
				contentTitleTxt.setText(topBtn4.getText());
				updateTypeData(datas.get("5"));
			}
			break;
		case R.id.jinnang_top_btn5:
			if (topType != 5) {
				topType = 5;
				topLayout.setBackgroundResource(R.drawable.jinnang_top5_bj);
				topBtn1.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn2.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn3.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn4.setTextColor(Color.parseColor("#fe5a7c"));
				topBtn5.setTextColor(Color.parseColor("#ffffff"));
				contentTitleTxt.setText(topBtn5.getText());
				updateTypeData(datas.get("3"));
			}
			break;
		case R.id.jingnang_user_img:
			initSelectPhotoDialog();
			break;
		}
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.yuerjinnang);
	}

	/**
	 * Posts the user's credentials; the handler's callbacks run on the UI thread, so they update
	 * views directly.
	 */
	private void getDatas() {
		RequestParams params = new RequestParams();
		params.put("UserID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "1");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "url=https://www.babyguide.example/api/Home/PostKit");
		httpUtil.post("https://www.babyguide.example/api/Home/PostKit", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						LogUtil.i("result", "result=" + response);
						UIHelper.hideProgress();
						// The content is shown as soon as any response arrives, before validity is
						// checked, so an invalid body leaves an empty list visible.
						mainScroll.setVisibility(View.VISIBLE);
						boolean isVaild = GsonUtil.isValidJson(response);
						if (isVaild) {
							// Parse errors are caught, so a malformed body only produces a toast.
							try {
								HomeJingnangViewModel result = GsonUtil
										.getParserData(response,
												HomeJingnangViewModel.class);
								if (result != null) {
									model = result;
									initData();
								} else {
									UIHelper.showToast(getApplicationContext(),
											"服务器异常,请稍后再试");
								}
							} catch (Exception e) {
								e.printStackTrace();
								UIHelper.showToast(getApplicationContext(),
										"数据异常");
							}
						} else {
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

	private void initData() {
		// Without a user object only the default avatar is set, and the name and birth texts keep
		// their layout values.
		if (model.getUser() != null) {
			nameTxt.setText(model.getUser().getBadyName());
			// Splits the birth text on newlines, sending the first line to rightTxt1 and the
			// second, if any, to rightTxt2; "A\nB\nC" gives "A" and "B" and drops "C". An empty
			// string still yields one element, so strs[0] always exists.
			String[] strs = model.getUser().getBadyDateBirth().split("\\n");
			rightTxt1.setText(strs[0].trim());
			if (strs.length > 1) {
				rightTxt2.setText(strs[1].trim());
			} else {
				rightTxt2.setText("");
			}
			if (TextUtils.isEmpty(model.getUser().getPic())) {
				userImg.setImageResource(R.drawable.default_user_img);
			} else {
				new ThreadImageLoader(this, userImg, model.getUser().getPic())
						.execute();
			}
		} else {
			userImg.setImageResource(R.drawable.default_user_img);
		}
		// The map must be filled before the first render below, which looks up dimension "1" to
		// match the initial topType.
		for (int i = 0; i < model.getDatas().size(); i++) {
			HomeJingnangItemModel temp = model.getDatas().get(i);
			datas.put(temp.getDimensionID(), temp);
		}
		updateTypeData(datas.get("1"));
	}

	private void updateTypeData(HomeJingnangItemModel data) {
		if (data == null) {
			contentLayout.removeAllViews();
			return;
		}
		// This local array hides the field of the same name. Each description line becomes one
		// inflated item: with three lines there are three items, the top icon shows only on the
		// first, and the bottom line is hidden only on the third.
		String[] datas = data.getDescription().split("\\n");
		contentLayout.removeAllViews();
		for (int i = 0; i < datas.length; i++) {
			final View view = getLayoutInflater().inflate(
					R.layout.activity_jinnang_item, null);
			final View bottomLine = view
					.findViewById(R.id.jinnang_item_bottom_line);
			ImageView topIcon = (ImageView) view
					.findViewById(R.id.jinnang_item_top_icon);
			TextView txt = (TextView) view.findViewById(R.id.jinnang_item_txt);
			if (i == 0) {
				topIcon.setVisibility(View.VISIBLE);
			} else {
				topIcon.setVisibility(View.GONE);
			}
			if (i == datas.length - 1) {
				bottomLine.setVisibility(View.GONE);
			} else {
				bottomLine.setVisibility(View.VISIBLE);
			}
			txt.setText(datas[i]);
			
			// stretch the side line to the item's height once it has been laid out
			contentLayout.post(new Runnable(){

				@Override
				public void run() {
					// The runnable is queued before addView but runs only after this method
					// returns, so by then the item is already a child of contentLayout when its
					// height is read.
					ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
					params.height = view.getHeight();
					bottomLine.setLayoutParams(params);
				}
				
			});
			contentLayout.addView(view);
			
		}
	}

	public void initSelectPhotoDialog() {
		// 更新头像
		AlertDialog.Builder b;
		// The two-argument Builder with a theme exists only from API 11, so older devices get the
		// default dialog style.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			b = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);

		} else {
			b = new AlertDialog.Builder(this);
		}
		b.setTitle("修改头像").setItems(paizhaoStr, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the first two labels start a flow; any other index does nothing.
						if (which == 0) {
							initFromXiangCe();
							dialog.dismiss();
						} else if (which == 1) {
							initFromXiangJi();
							dialog.dismiss();
						}
					}
				}).create().show();
	}

	public void initFromXiangCe() {
		// The picked image's Uri comes back under request 3000 and is passed on to the crop step.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 3000);
	}

	public void initFromXiangJi() {
		Intent intent_xiangji = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its full image into the temp file; the 3001 branch of onActivityResult
		// rebuilds the same path to read it.
		intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				bitmaputil.getUserFileUrl("user_temp") + ".jpg")));
		startActivityForResult(intent_xiangji, 3001);
	}

	/**
	 * Crops the source into the same temp file, replacing any camera shot there, at a 1:1 ratio
	 * and at most 260 by 260; the result returns under request code 6709.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent cropIntent = new Intent();
		cropIntent.setClass(this, CropImageActivity.class);
		cropIntent.setData(uri);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				bitmaputil.getUserFileUrl("user_temp") + ".jpg")));
		cropIntent.putExtra("aspect_x", 1);
		cropIntent.putExtra("aspect_y", 1);
		cropIntent.putExtra("max_x", 260);
		cropIntent.putExtra("max_y", 260);
		startActivityForResult(cropIntent, 6709);
	}

	/**
	 * Uploads whatever the crop step wrote to the temp file.
	 */
	public void setPicToView(Intent picdata) {
		uploadFile();
	}

	/**
	 * 上传图片
	 */
	private void uploadFile() {
		try {
			RequestParams params = new RequestParams();
			params.put("UserID", user.getUserId());
			params.put("Token", user.getToken());
			params.put("TokenType", "1");
			params.put("ID", user.getUserId());
			// 传递过去的是文件
			params.put("uploadfile", new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg"));
			LogUtil.i("params", "url=https://www.babyguide.example/Helper/UpLoadFile.ashx");
			UIHelper.showProgress(this, null, "图片上传中...");
			httpUtil.post("https://www.babyguide.example/Helper/UpLoadFile.ashx", params,
					new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							LogUtil.i("result", "result=" + response);
							UIHelper.hideProgress();
							boolean isVaild = GsonUtil.isValidJson(response);
							if (isVaild) {
								try {
									WodeFileUploadModel result = GsonUtil
											.getParserData(response,
													WodeFileUploadModel.class);
									if (result != null) {
										// Code 1 means the upload succeeded, and the avatar
										// reloads from the returned URL; any other code shows the
										// server's message.
										if (result.getCode() == 1) {
											UIHelper.showToast(JinnangActivity.this,
													"头像修改成功");
											new ThreadImageLoader(JinnangActivity.this,
													userImg, result.getFileurl()).execute();
										} else {
											UIHelper.showToast(JinnangActivity.this,
													result.getMessage());
										}
									} else {
										UIHelper.showToast(JinnangActivity.this,
												"服务器异常,请稍后再试");
									}
								} catch (Exception e) {
									e.printStackTrace();
									UIHelper.showToast(JinnangActivity.this, "数据异常");
								}
							} else {
								UIHelper.showToast(JinnangActivity.this,
										"服务器异常,请稍后再试");
							}
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							throwable.printStackTrace();
							UIHelper.hideProgress();
							UIHelper.showToast(JinnangActivity.this, "网络异常,请稍后再试");
						}
					});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			UIHelper.showToast(this, "文件不存在");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each step acts only on RESULT_OK, so cancelling the album, camera or crop ends the flow
		// without a message.
		switch (requestCode) {
		case 3000:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Uri uri = data.getData();
				startPhotoZoom(uri);
				break;
			default:
				break;
			}
			break;
		case 3001:
			switch (resultCode) {
			case Activity.RESULT_OK:
				File temp = new File(bitmaputil.getUserFileUrl("user_temp")
						+ ".jpg");
				startPhotoZoom(Uri.fromFile(temp));
				break;
			default:
				break;
			}
			break;
		case 6709:
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					setPicToView(data);
				}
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, focus and camera keys return true, so they stop here; Back goes through
		// returnBtn's click so it shares the finish path, and other keys keep the default
		// handling.
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		}else if(keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA){
			// consume focus and camera keys
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
