/*
 * Displays the details of one clinic appointment order and lets the user rate the service or
 * browse the order's images. onCreate hides the content and shows a loading dialog, then getDatas
 * posts the OrderID received in the Intent. The response is stored in model, and initData fills
 * the views from it and reveals them. The submit button opens the rating screen only while
 * OrderState is 2. A rating result for request 1019 marks the order as state 3 locally without
 * reloading it. The back key goes through the return button, so the caller always receives result
 * 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class MenzhenYuyueDetailActivity extends BaseActivity {
	
	/**
	 * Bound fields must stay non-private, because the _ViewBinding in this package assigns them
	 * directly.
	 */
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	
	@BindView(R.id.main_scroll)
	ScrollView mainScroll;
	@BindView(R.id.user_img)
	ImageView userImg;
	@BindView(R.id.yuyue_detail_username)
	TextView nameTxt;
	@BindView(R.id.yuyue_detail_yiyuan)
	TextView yiyuanTxt;
	@BindView(R.id.yuyue_detail_bianhao)
	TextView bianhaoTxt;
	@BindView(R.id.yuyue_detail_state)
	TextView stateTxt;
	@BindView(R.id.yuyue_detail_jiage)
	TextView jiageTxt;
	@BindView(R.id.yuyue_detail_time)
	TextView timeTxt;
	@BindView(R.id.yuyue_detail_fangxiang)
	TextView fangxiangTxt;
	@BindView(R.id.yuyue_detail_miaoshu)
	TextView miaoshuTxt;
	@BindView(R.id.yuyue_detail_msg)
	TextView msgTxt;
	@BindView(R.id.yuyue_detail_user)
	TextView userTxt;
	@BindView(R.id.yuyue_detail_phone)
	TextView phoneTxt;
	
	@BindView(R.id.yuyue_detail_img1)
	ImageView detailImg1;
	@BindView(R.id.yuyue_detail_img2)
	ImageView detailImg2;
	@BindView(R.id.yuyue_detail_img3)
	ImageView detailImg3;
	@BindView(R.id.yuyue_detail_img4)
	ImageView detailImg4;
	
	@BindView(R.id.yuyue_detail_img_layout)
	LinearLayout imgLayout;
	@BindView(R.id.yuyue_detail_img_line)
	View imgLine;
	@BindView(R.id.yuyue_detail_submit_btn)
	Button submitBtn;
	@BindView(R.id.bottom_layout)
	RelativeLayout bottomLayout;
	
	@BindView(R.id.yuyue_detail_address)
	TextView addressTxt;
	
	/**
	 * The whole order JSON from the server. It stays null until the response arrives, so submit
	 * taps before then do nothing.
	 */
	private JSONObject model;
	/**
	 * Set in initData. While it is null or empty, taps on the image row are ignored.
	 */
	private JSONArray imgArray;
	private String orderId;
	/**
	 * Prefix passed to ImageLoad along with each relative picture path, and forwarded to the
	 * gallery screen.
	 */
	private String picDomain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menzhen_yuyue_detail);
		unbinder = ButterKnife.bind(this);
		UIHelper.initSystemBar(this);
		initUi();
		// Must be read before getDatas runs, because the request sends it as OrderID.
		orderId=getIntent().getStringExtra("OrderID");
		// Both areas stay hidden until initData has data, so empty placeholders are never shown
		// while loading.
		mainScroll.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		
		progressUtil.showProgress(null, "加载中...");
		getDatas();
	}
	

	/**
	 * 返回、评价和查看图片
	 */
	@OnClick({ R.id.title_return_btn,R.id.yuyue_detail_submit_btn,R.id.yuyue_detail_img_layout})
	public void onclick(View v){
		
		switch(v.getId()){
		
		case R.id.title_return_btn:
			// Result code 2000 is returned on every exit through this button, including the back
			// key, which routes here.
			this.setResult(2000);
			finish();
			break;
			
		case R.id.yuyue_detail_submit_btn:
			if(model!=null){
				// Only state 2 (awaiting review) opens the rating screen. The button is styled as
				// disabled in other states but can still be tapped, so this check does the
				// blocking.
				if(ModelUtil.getIntValue(model, "OrderState")==2){
					Intent submintIntent=new Intent();
					submintIntent.setClass(this, YuyuePingjiaActivity.class);
					submintIntent.putExtra("data", model.toString());
					submintIntent.putExtra("OrderID", orderId);
					// Request code 1019 is what onActivityResult matches to pick up the rating
					// outcome.
					startActivityForResult(submintIntent,1019);
				}
			}
			break;
			
		case R.id.yuyue_detail_img_layout:
			if(imgArray!=null&&imgArray.length()>0){
				Intent detailIntent=new Intent();
				detailIntent.setClass(this, XiangceViewPagerActivity.class);
				detailIntent.putExtra("datas", imgArray.toString());
				detailIntent.putExtra("picDomain", picDomain);
				startActivity(detailIntent);
			}
			break;
		}
		
	}
	
	private void initUi(){
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("预约详情");
		// The span indices depend on this exact literal. Characters 0–1 and 14 to the end get the
		// muted color, and characters 2–13 get the highlight. Changing the text requires
		// recomputing the indices.
		SpannableStringBuilder style=new SpannableStringBuilder("请将021-55550123添加到您的常用联系人");
		style.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yanseaa)), 0, 2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.fenhongse)), 2, 14, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yanseaa)), 14, style.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
		msgTxt.setText(style);
	}
	
	private void initData(){
		// With a null model nothing is filled, and the content and bottom bar stay hidden.
		if(model!=null){
			mainScroll.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			picDomain=ModelUtil.getStringValue(model, "PicDomain");
			ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "DHeadPic"), R.drawable.default_bj, R.drawable.default_bj, userImg);
			bianhaoTxt.setText(ModelUtil.getStringValue(model, "OrderNum"));
			//显示状态
			if(ModelUtil.getIntValue(model, "OrderState")==1){
				stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
				stateTxt.setText("待接诊");
				
				submitBtn.setBackgroundResource(R.drawable.disabled_btn);
				submitBtn.setText("评价服务");
				
			}else if(ModelUtil.getIntValue(model, "OrderState")==2){
				stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
				stateTxt.setText("待评价");
				
				submitBtn.setBackgroundResource(R.drawable.submit_btn);
				submitBtn.setText("评价服务");
				
			}else{
				stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
				stateTxt.setText("已完成");
				
				submitBtn.setBackgroundResource(R.drawable.disabled_btn);
				submitBtn.setText("已评价");
			}
			
			//医生
			String name=ModelUtil.getStringValue(model, "DName");
			String title=ModelUtil.getStringValue(model, "Title");
			
			// The doctor's name and title are joined by two spaces. For a 3-character name,
			// indices 0–5 keep full size and the title from index 5 is shrunk to 0.75.
			SpannableStringBuilder style=new SpannableStringBuilder(name+"  "+title);
			style.setSpan(new RelativeSizeSpan(1.0f), 0, name.length()+2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new RelativeSizeSpan(0.75f), name.length()+2, style.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
			
			addressTxt.setText(ModelUtil.getStringValue(model, "Address"));
			
			nameTxt.setText(style);
			
			yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
			
			jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
			
			// LdleSTime is read as a long and formatted by DateUtil.getDate3 for display.
			timeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(model, "LdleSTime")));
			
			fangxiangTxt.setText(ModelUtil.getStringValue(model, "ServiceOrientation"));
			
			miaoshuTxt.setText(ModelUtil.getStringValue(model, "SymptomDscription"));
			
			userTxt.setText(ModelUtil.getStringValue(model, "BabyName"));
			
			phoneTxt.setText(ModelUtil.getStringValue(model, "Phone"));
			
			// Only entries 0 to 3 map to the four image views, and later entries fall through the
			// switch. The full array, however, is still passed to the gallery.
			imgArray=ModelUtil.getArrayValue(model, "OrderSymptomDscriptionR");
			if(imgArray.length()>0){
				for(int i=0;i<imgArray.length();i++){
					 JSONObject obj=ModelUtil.getModel(imgArray, i);
					 switch(i){
					 case 0:
						 detailImg1.setVisibility(View.VISIBLE);
						 ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Pic"), R.drawable.default_bj, R.drawable.default_bj, detailImg1);
						 break;
					 case 1:
						 detailImg2.setVisibility(View.VISIBLE);
						 ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Pic"), R.drawable.default_bj, R.drawable.default_bj, detailImg2);
						 break;
					 case 2:
						 detailImg3.setVisibility(View.VISIBLE);
						 ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Pic"), R.drawable.default_bj, R.drawable.default_bj, detailImg3);
						 break;
					 case 3:
						 detailImg4.setVisibility(View.VISIBLE);
						 ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Pic"), R.drawable.default_bj, R.drawable.default_bj, detailImg4);
						 break;
					 }
				}
			}else{
				// With no images, both the row and its divider are removed so that no empty
				// section remains.
				imgLayout.setVisibility(View.GONE);
				imgLine.setVisibility(View.GONE);
			}
			
		}
	}
	
	
	
	/**
	 * 获取门诊预约订单详情
	 */
	private void getDatas(){
		HttpParamModel params=new HttpParamModel();
		params.add("OrderID", orderId);
		
		LogUtil.i("params", "url=https://www.service.example/api/UClinicAppointmentApp/PostUClinicOrderDetail");
		
		httpUtil.post(this, getClass().getName(), "https://www.service.example/api/UClinicAppointmentApp/PostUClinicOrderDetail", params,new HttpResponseHandler() {

			@Override
			public void startSuccess() {
				// Closes the loading dialog that onCreate opened.
				progressUtil.hideProgress();
			}
			
			@Override
			public void onSuccess(JSONObject data, String msg) {
				// The data must be stored before initData runs, because initData and the click
				// handlers read model.
				model=data;
				initData();
			}

		});
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The screen is updated only for request 1019 with result 2000 and non-null data. Every
		// other path just defers to super.
		switch (requestCode) {
		case 1019:
			switch(resultCode){
			case 2000:
				if(data!=null){
					String msg=data.getStringExtra("data");
					UIHelper.showToast(this, msg, null);
					
					try {
						// Setting state 3 locally makes the check in onclick reject further rating
						// taps and matches initData's completed branch. The order is not fetched
						// again.
						model.put("OrderState", 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
					stateTxt.setText("已完成");
					
					submitBtn.setBackgroundResource(R.drawable.disabled_btn);
					submitBtn.setText("已评价");
				}
				// super is still called after the local update so the base class sees every
				// result.
				super.onActivityResult(requestCode, resultCode, data);
			break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		// Focus and camera keys reach the return true after the switch and are consumed with no
		// action.
		case KeyEvent.KEYCODE_FOCUS:

			break;
		case KeyEvent.KEYCODE_CAMERA:

			break;
		case KeyEvent.KEYCODE_BACK:
			// Back is routed through the return button so that result 2000 is set before
			// finishing, and the event is consumed.
			returnBtn.performClick();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}


	
}
