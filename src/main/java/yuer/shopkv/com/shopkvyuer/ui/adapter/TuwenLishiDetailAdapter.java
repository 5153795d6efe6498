/*
 * Renders a chat history held in a JSONArray as list rows, one message per row. Each message goes
 * to a left or right bubble based on its Direction value. Its upper-cased suffix then picks the
 * content: audio, an image, or text. Left-side text may itself be JSON, which picks an article
 * card, a notice line, a product summary or plain content. Rows share palyIndex, which marks the
 * row whose audio is playing, and loadingAudio, which records started downloads. Click listeners
 * read the ViewHoder stored as the tag of the clicked bubble layout, so getView must set that tag
 * before any listener can fire.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.shop.ChuFangDanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiangceViewPagerActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoInformAtionActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.AudioUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ThreadAudioLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UrlParamUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 支持的文本格式<br/>
 * 正文文本-1<br/>
 * 详情资讯-2<br/>
 * 处方方案-3、-1<br/>
 * 提示消息&nbsp;-4
 */
public class TuwenLishiDetailAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private AudioUtil audioUtil;
	private Context context;
	private float mScreenWidth;
	private float density;
	/**
	 * Position of the row whose audio is playing, or -1 for none. audioOnClick sets it,
	 * playComplete resets it, and getView compares it with each position to choose the animated or
	 * the still voice icon.
	 */
	private int palyIndex = -1;
	/**
	 * Plays the bundled completion sound. playComplete creates it once on first use, and stopAudio
	 * releases it and sets it back to null.
	 */
	private MediaPlayer completePlayer;
	/** Audio addresses already fetched once; a failed fetch is not started again on every redraw. */
	private Set<String> loadingAudio = new HashSet<String>();
	/**
	 * Called when a ThreadAudioLoader finishes. Redrawing lets getView find the file through
	 * audioUtil, so the row swaps its progress bar for the duration and a clickable play icon.
	 */
	private ThreadAudioLoader.AudioComplete complete = new ThreadAudioLoader.AudioComplete() {
		@Override
		public void onAudioComplete() {
			notifyDataSetChanged();
		}
	};
	/**
	 * Avatar URLs: dheadPic for left-side (Direction 1) rows and uheadPic for all other rows. Both
	 * are set only through notifyDataSetChanged(JSONArray, String, String).
	 */
	private String dheadPic;
	private String uheadPic;

	/**
	 * mScreenWidth and density are only stored here; image sizing below uses fixed values.
	 */
	public TuwenLishiDetailAdapter(Context context,float mScreenWidth, float density) {
		this.layoutInflater=LayoutInflater.from(context);
		this.audioUtil=new AudioUtil();
		this.context=context;
		this.mScreenWidth=mScreenWidth;
		this.density=density;
	}

	/**
	 * Shared by the left and right audio bubbles. getView attaches it only once the audio file
	 * exists locally.
	 */
	private View.OnClickListener audioOnClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHoder viewHoder=(ViewHoder)v.getTag();
			// A second tap on the row that is playing stops it. A tap on any other row switches
			// playback to that row.
			if (viewHoder.index==palyIndex&&audioUtil.isPlaying()) {
				audioUtil.stop();
				// Stopping by hand still plays the completion sound and clears palyIndex, the same
				// as a natural end.
				playComplete();
			}else {
				File file=audioUtil.getFileAudio(viewHoder.detail);
				palyIndex=viewHoder.index;
				// Redraws before starting playback so the tapped row starts its animation and any
				// previously animated row returns to the still icon.
				notifyDataSetChanged();
				audioUtil.play(context,file);
				// The completion listener is set again after each play call, so every new playback
				// ends through playComplete.
				audioUtil.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playComplete();
					}
				});
			}
		}
	};

	// Scales the image to fit a 198x198 box (doubled) using the width/height url params
	private void initImage(ImageView imageView,String pic){
		// Both sizes come from the width and height query parameters of the image URL, divided by
		// 3. A missing parameter presumably gives 0, which falls through to the full box.
		int w=ModelUtil.getIntValue(UrlParamUtil.getUrlParams(pic),"width")/3;
		int h=ModelUtil.getIntValue(UrlParamUtil.getUrlParams(pic),"height")/3;
		int fw = 198, fh = 198;
		// The longer side gets 198 and the shorter side is scaled down. Example: width=900,
		// height=600 gives w=300, h=200, so fh=200*198/300=132 and the view becomes 396x264. With
		// width=300, height=900, fw=100*198/300=66, giving 132x396. If both are 0, neither branch
		// divides and the box stays 198x198.
		if (w > h) {
			fh = h * fh / w;
		} else if (h > 0) {
			fw = w * fw / h;
		}
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = fw * 2;
		params.height = fh * 2;
		imageView.setLayoutParams(params);
		// Glide decodes at the same pixel size given to the layout params, so the bitmap is not
		// larger than the view.
		Glide.with(context).load(pic)
				.asBitmap()
				.override(fw*2, fh*2)
				.error(R.drawable.default_bj)
				.crossFade()
				.into(imageView);
	}

	/**
	 * Opens the photo pager at the tapped image. The index is its position among all images in the
	 * conversation, not its list position.
	 */
	private View.OnClickListener piconClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHoder viewHoder=(ViewHoder)v.getTag();
			Intent intent=new Intent();
			intent.setClass(context,XiangceViewPagerActivity.class);
			JSONArray picArray=picArray();
			int index=0;
			// The loop does not stop at the first match, so if the same URL appears twice the last
			// copy's index is used. If there is no match, the pager opens at 0.
			for (int i=0;i<picArray.length();i++) {
				String string=ModelUtil.getStringValue(picArray,i);
				if (viewHoder.detail.equals(string)) {
					index=i;
				}
			}
			intent.putExtra("datas",picArray.toString());
			intent.putExtra("index",index);
			context.startActivity(intent);
		}
	};

	/**
	 * Gathers the Detail URLs of all image messages in list order. It uses the same upper-cased
	 * suffix test as getView, so the pager's order matches what the list shows.
	 */
	private JSONArray picArray(){
		JSONArray jsonArray=new JSONArray();
		for (int i=0;i<datas.length();i++) {
			JSONObject jsonObject=ModelUtil.getModel(datas,i);
			String suffix=ModelUtil.getStringValue(jsonObject,"suffix").toUpperCase();
			if (suffix.equals(Config.AUDIOTYPE.JPG)||suffix.equals(Config.AUDIOTYPE.PNG)||suffix.equals(Config.AUDIOTYPE.JPEG)) {
				jsonArray.put(ModelUtil.getStringValue(jsonObject,"Detail"));
			}
		}
		return jsonArray;
	}

	/**
	 * A prescription summary row opens the detail screen with the prescriptionid from the message
	 * JSON. If Detail does not parse as JSON, the tap does nothing.
	 */
	private View.OnClickListener chufangClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHoder viewHoder=(ViewHoder)v.getTag();
			JSONObject jsonObject=ModelUtil.getModel(viewHoder.detail);
			if (jsonObject!=null) {
				Intent intent=new Intent();
				intent.setClass(context,ChuFangDanActivity.class);
				intent.putExtra("id",ModelUtil.getStringValue(jsonObject,"prescriptionid"));
				context.startActivity(intent);
			}
		}
	};

	private View.OnClickListener zixunClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHoder viewHoder=(ViewHoder)v.getTag();
			JSONObject jsonObject=ModelUtil.getModel(viewHoder.detail);
			if (jsonObject!=null) {
				// Both screens receive the same ArticleID; only IsNewVedio equal to 1 chooses the
				// video screen.
				if (ModelUtil.getIntValue(jsonObject,"IsNewVedio")==1) {
					Intent intent=new Intent();
					intent.setClass(context,VideoInformAtionActivity.class);
					intent.putExtra("id",ModelUtil.getStringValue(jsonObject,"ArticleID"));
					context.startActivity(intent);
				}else {
					Intent intent=new Intent();
					intent.setClass(context,ZixunDetailActivity.class);
					intent.putExtra("id",ModelUtil.getStringValue(jsonObject,"ArticleID"));
					context.startActivity(intent);
				}

			}
		}
	};

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself rather than the message; callers that need the data read it
		// from the JSONArray.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		View view1=null;
		ViewHoder viewHoder=null;
		JSONObject jsonObject=ModelUtil.getModel(datas,i);
		// A new row is inflated and every child view is looked up once. The holder is kept as the
		// row's tag so recycled rows skip these lookups.
		if (view==null) {
			viewHoder=new ViewHoder();
			view1=layoutInflater.inflate(R.layout.activity_tuwenlishi_detail_item,viewGroup,false);
			viewHoder.itemTime= ButterKnife.findById(view1,R.id.tuwen_list_item_time);
			viewHoder.leftLayout= ButterKnife.findById(view1,R.id.tuwen_list_left_layout);
			viewHoder.leftUserIcon= ButterKnife.findById(view1,R.id.tuwen_list_left_user_icon);
			viewHoder.itemLeftTxt= ButterKnife.findById(view1,R.id.tuwen_list_left_centent_txt);
			viewHoder.itemLeftImg= ButterKnife.findById(view1,R.id.tuwen_list_left_centent_img);
			viewHoder.itemLeftYuyin= ButterKnife.findById(view1,R.id.tuwen_list_left_centent_yuyin_icon);
			viewHoder.itemLeftTime= ButterKnife.findById(view1,R.id.tuwen_list_left_centent_yuyin_time);
			viewHoder.itemLeftPro= ButterKnife.findById(view1,R.id.tuwen_list_left_centent_yuyin_load);
			viewHoder.rightLayout= ButterKnife.findById(view1,R.id.tuwen_list_right_layout);
			viewHoder.rightUserIcon= ButterKnife.findById(view1,R.id.tuwen_list_right_user_icon);
			viewHoder.itemRightTxt= ButterKnife.findById(view1,R.id.tuwen_list_right_centent_txt);
			viewHoder.itemRightImg= ButterKnife.findById(view1,R.id.tuwen_list_right_centent_img);
			viewHoder.itemRightYuyin= ButterKnife.findById(view1,R.id.tuwen_list_right_centent_yuyin_icon);
			viewHoder.itemRightTime= ButterKnife.findById(view1,R.id.tuwen_list_right_centent_yuyin_time);
			viewHoder.itemRightPro= ButterKnife.findById(view1,R.id.tuwen_list_right_centent_yuyin_load);

			viewHoder.zixunLayout= ButterKnife.findById(view1,R.id.tuwen_zixunlishi_layout);
			viewHoder.zixunTitle= ButterKnife.findById(view1,R.id.zixun_txt_view);
			viewHoder.zixunImg= ButterKnife.findById(view1,R.id.zixun_img_view);
			viewHoder.stop=ButterKnife.findById(view1,R.id.im_stop_txt);
			viewHoder.liftQipao=ButterKnife.findById(view1,R.id.lift_qipao_layout);
			viewHoder.rightQipao=ButterKnife.findById(view1,R.id.right_qipao_layout);
			view1.setTag(viewHoder);
		}else {
			viewHoder=(ViewHoder)view.getTag();
			view1=view;
		}
		// Listeners compare this index with palyIndex. It must be refreshed on every bind because
		// a recycled holder still carries the position it showed before.
		viewHoder.index = i;
		viewHoder.itemTime.setText(DateUtil.getDate6(ModelUtil.getLongValue(jsonObject,"NewSTime")));
		viewHoder.detail = ModelUtil.getStringValue(jsonObject,"Detail");
		String suffix=ModelUtil.getStringValue(jsonObject,"suffix").toUpperCase();
		if (jsonObject!=null){
			if (ModelUtil.getIntValue(jsonObject,"Direction")==1){
				viewHoder.type=1;
				viewHoder.leftLayout.setVisibility(View.VISIBLE);
				viewHoder.rightLayout.setVisibility(View.GONE);
				ImageLoad.loadImg(context,dheadPic,viewHoder.leftUserIcon);
				// The bubble layout carries the holder so the shared listeners can read detail and
				// index from the clicked view.
				viewHoder.leftLayout.setTag(viewHoder);
				if (suffix.equals(Config.AUDIOTYPE.AMR)){
					// Every branch sets the visibility of each child it may have changed, because
					// a recycled row may last have shown an image, text or notice.
					viewHoder.zixunLayout.setVisibility(View.GONE);
					viewHoder.itemLeftTxt.setVisibility(View.GONE);
					viewHoder.itemLeftImg.setVisibility(View.GONE);
					viewHoder.stop.setVisibility(View.GONE);
					viewHoder.itemLeftYuyin.setVisibility(View.VISIBLE);
					File file=audioUtil.getFileAudio(viewHoder.detail);
					if (file==null){
						viewHoder.itemLeftTime.setVisibility(View.GONE);
						viewHoder.itemLeftPro.setVisibility(View.VISIBLE);
						// Set.add returns false for an address already present, so each audio
						// address is downloaded at most once. This holds even after the download
						// ends, since nothing here removes entries.
						if (loadingAudio.add(viewHoder.detail)){
							ThreadAudioLoader threadAudioLoader=new ThreadAudioLoader(viewHoder.detail,complete);
							threadAudioLoader.downLoad();
						}
						// The bubble cannot be clicked until the file exists; otherwise
						// audioOnClick would try to play a file that is not there.
						viewHoder.leftLayout.setOnClickListener(null);
					}else {
						if (palyIndex==i){
							viewHoder.itemLeftYuyin.setBackgroundResource(R.drawable.audio_list_l);
							AnimationDrawable rocketAnimation=(AnimationDrawable) viewHoder.itemLeftYuyin.getBackground();
							rocketAnimation.start();
						}else {
							viewHoder.itemLeftYuyin.setBackgroundResource(R.drawable.aliwx_chatfrom_play_03);
						}
						// Shows the duration followed by a double quote mark, for example duration
						// 12 shows as 12".
						viewHoder.itemLeftTime.setText(String.format("%s\"",ModelUtil.getIntValue(jsonObject,"duration")));
						viewHoder.itemLeftTime.setVisibility(View.VISIBLE);
						viewHoder.itemLeftPro.setVisibility(View.GONE);
						viewHoder.leftLayout.setOnClickListener(audioOnClick);
					}


				}else if (suffix.equals(Config.AUDIOTYPE.JPG)||suffix.equals(Config.AUDIOTYPE.PNG)||suffix.equals(Config.AUDIOTYPE.JPEG)) {
					viewHoder.itemLeftTxt.setVisibility(View.GONE);
					viewHoder.itemLeftImg.setVisibility(View.VISIBLE);
					viewHoder.itemLeftYuyin.setVisibility(View.GONE);
					viewHoder.itemLeftTime.setVisibility(View.GONE);
					viewHoder.itemLeftPro.setVisibility(View.GONE);
					viewHoder.stop.setVisibility(View.GONE);
					viewHoder.zixunLayout.setVisibility(View.GONE);
					viewHoder.itemLeftImg.setAdjustViewBounds(true);
					initImage(viewHoder.itemLeftImg,viewHoder.detail);
					viewHoder.leftLayout.setOnClickListener(piconClick);
				}else {
					viewHoder.itemLeftTxt.setVisibility(View.VISIBLE);
					viewHoder.itemLeftImg.setVisibility(View.GONE);
					viewHoder.itemLeftYuyin.setVisibility(View.GONE);
					viewHoder.itemLeftTime.setVisibility(View.GONE);
					viewHoder.itemLeftPro.setVisibility(View.GONE);
					viewHoder.zixunLayout.setVisibility(View.GONE);
					viewHoder.stop.setVisibility(View.GONE);
					// Left-side text is first tried as JSON. A body that does not parse is shown
					// as-is and cannot be clicked.
					JSONObject jsonObject1 = ModelUtil.getModel(viewHoder.detail);
					if (jsonObject1 == null) {
						viewHoder.itemLeftTxt.setText(viewHoder.detail);
						viewHoder.leftLayout.setOnClickListener(null);
					} else {
						if (ModelUtil.getIntValue(jsonObject1, "type") == 2) {
							viewHoder.zixunLayout.setVisibility(View.VISIBLE);
							viewHoder.itemLeftTxt.setVisibility(View.GONE);
							ImageLoad.loadImg(context, ModelUtil.getStringValue(jsonObject1, "ArticlePic"), viewHoder.zixunImg);
							viewHoder.zixunTitle.setText(ModelUtil.getStringValue(jsonObject1, "Title"));
							viewHoder.leftLayout.setOnClickListener(zixunClick);
						} else if (ModelUtil.getIntValue(jsonObject1, "type") == 4) {
							viewHoder.leftLayout.setVisibility(View.GONE);
							viewHoder.rightLayout.setVisibility(View.GONE);
							viewHoder.stop.setVisibility(View.VISIBLE);
							viewHoder.stop.setText(ModelUtil.getStringValue(jsonObject1, "msg"));
						} else if ((ModelUtil.getIntValue(jsonObject1, "type") == 3)||(ModelUtil.getIntValue(jsonObject1, "type")==-1)) {
							String tips = "";
							String first = "";
							String end = "";
							JSONArray jsonArray = ModelUtil.getArrayValue(jsonObject1, "products");
							// Builds a fixed header, up to three product names and a closing link
							// line. A fourth product is not named; it only adds a dotted line.
							// With no products the text stays empty and no spans are set.
							if (jsonArray.length() > 0) {
								first = String.format("%s\n---------------------------\n", "您好，根据您的描述，以下方案比较适用您所表述的情况。");
								tips = tips + first;
								tips = tips + String.format("%s\n\n", ModelUtil.getStringValue(ModelUtil.getModel(jsonArray, 0), "productname"));
								if (jsonArray.length() > 1) {
									if (ModelUtil.getModel(jsonArray, 1) != null) {

										tips = tips + String.format("%s\n\n", ModelUtil.getStringValue(ModelUtil.getModel(jsonArray, 1), "productname"));
									}
								}
								if (jsonArray.length() > 2) {
									if (ModelUtil.getModel(jsonArray, 2) != null) {

										tips = tips + String.format("%s\n", ModelUtil.getStringValue(ModelUtil.getModel(jsonArray, 2), "productname"));
									}
								}
								if (jsonArray.length() > 3) {
									if (ModelUtil.getModel(jsonArray, 3) != null) {

										tips = tips + String.format("%s\n", "........");
									}
								}
								end = String.format("---------------------------\n%s", "查看详情 >>");
								tips = tips + end;
							}
							SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
							if (spannableStringBuilder.length() > 0) {
								// Colors everything between the header and the closing line, which
								// is the product names and the dotted line. The second span colors
								// the trailing link label. Example: a 10-character header, names
								// totaling 8 characters and a 30-character end give a range
								// starting at 10 and ending 30 characters before the end.
								spannableStringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lansebtn)), first.length(), spannableStringBuilder.length() - end.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								spannableStringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lansebtn)), spannableStringBuilder.length() - "查看详情 >>".length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
							}
							viewHoder.itemLeftTxt.setText(spannableStringBuilder);
							// The whole summary bubble is the click target that opens the
							// prescription.
							viewHoder.leftLayout.setOnClickListener(chufangClick);
						} else if (ModelUtil.getIntValue(jsonObject1, "type") == 1) {
							viewHoder.zixunLayout.setVisibility(View.GONE);
							viewHoder.itemLeftTxt.setVisibility(View.VISIBLE);
							viewHoder.itemLeftTxt.setText(ModelUtil.getStringValue(jsonObject1, "Content"));
							viewHoder.leftLayout.setOnClickListener(null);
						} else {
							viewHoder.zixunLayout.setVisibility(View.GONE);
							viewHoder.itemLeftTxt.setVisibility(View.VISIBLE);
							// Unrecognized JSON types fall back to showing the raw JSON text.
							viewHoder.itemLeftTxt.setText(jsonObject1.toString());
							viewHoder.leftLayout.setOnClickListener(null);
						}

					}
				}
			}else {
				viewHoder.type=2;
				viewHoder.leftLayout.setVisibility(View.GONE);
				viewHoder.rightLayout.setVisibility(View.VISIBLE);
				viewHoder.zixunLayout.setVisibility(View.GONE);
				ImageLoad.loadImg(context,uheadPic,viewHoder.rightUserIcon);
				// Resets the normal bubble background each time, because the image branch below
				// replaces it and the row may be recycled.
				viewHoder.rightQipao.setBackgroundResource(R.drawable.right_bubble);
				viewHoder.rightLayout.setTag(viewHoder);
				if (suffix.equals(Config.AUDIOTYPE.AMR)){
					viewHoder.itemRightTxt.setVisibility(View.GONE);
					viewHoder.itemRightImg.setVisibility(View.GONE);
					viewHoder.itemRightYuyin.setVisibility(View.VISIBLE);
					viewHoder.stop.setVisibility(View.GONE);
					File file=audioUtil.getFileAudio(viewHoder.detail);
					if (file==null){
						viewHoder.itemRightTime.setVisibility(View.GONE);
						viewHoder.itemRightPro.setVisibility(View.VISIBLE);
						if (loadingAudio.add(viewHoder.detail)){
							ThreadAudioLoader threadAudioLoader=new ThreadAudioLoader(viewHoder.detail,complete);
							threadAudioLoader.downLoad();
						}
						viewHoder.rightLayout.setOnClickListener(null);
					}else {
						if (palyIndex==i){
							viewHoder.itemRightYuyin.setBackgroundResource(R.drawable.audio_list_r);
							AnimationDrawable rocketAnimation=(AnimationDrawable) viewHoder.itemRightYuyin.getBackground();
							rocketAnimation.start();
						}else {
							viewHoder.itemRightYuyin.setBackgroundResource(R.drawable.aliwx_chatto_voice_playing_f3);
						}
						viewHoder.itemRightTime.setText(String.format("%s\"",ModelUtil.getIntValue(jsonObject,"duration")));
						viewHoder.itemRightTime.setVisibility(View.VISIBLE);
						viewHoder.itemRightPro.setVisibility(View.GONE);
						viewHoder.rightLayout.setOnClickListener(audioOnClick);
					}


				}else if (suffix.equals(Config.AUDIOTYPE.JPG)||suffix.equals(Config.AUDIOTYPE.PNG)||suffix.equals(Config.AUDIOTYPE.JPEG)) {
					viewHoder.itemRightTxt.setVisibility(View.GONE);
					viewHoder.itemRightImg.setVisibility(View.VISIBLE);
					viewHoder.itemRightYuyin.setVisibility(View.GONE);
					viewHoder.itemRightTime.setVisibility(View.GONE);
					viewHoder.itemRightPro.setVisibility(View.GONE);
					viewHoder.stop.setVisibility(View.GONE);
					viewHoder.rightQipao.setBackgroundResource(R.drawable.information_bubble);
					viewHoder.itemRightImg.setAdjustViewBounds(true);
					initImage(viewHoder.itemRightImg,viewHoder.detail);
					viewHoder.rightLayout.setOnClickListener(piconClick);
				}else {
					viewHoder.itemRightTxt.setVisibility(View.VISIBLE);
					viewHoder.itemRightImg.setVisibility(View.GONE);
					viewHoder.itemRightYuyin.setVisibility(View.GONE);
					viewHoder.itemRightTime.setVisibility(View.GONE);
					viewHoder.itemRightPro.setVisibility(View.GONE);
					viewHoder.stop.setVisibility(View.GONE);
					// Right-side text is always shown verbatim. Unlike the left side, it is never
					// parsed as JSON.
					viewHoder.itemRightTxt.setText(viewHoder.detail);
					viewHoder.rightLayout.setOnClickListener(null);
				}
			}
		}
		return view1;
	}

	/**
	 * Holds one row's child views plus the message it is bound to. detail and index are rewritten
	 * on every bind, and type is set to 1 for left rows and 2 for right rows.
	 */
	class ViewHoder{
		int type;
		LinearLayout leftLayout;
		ImageView leftUserIcon;
		LinearLayout rightLayout;
		ImageView rightUserIcon;
		TextView itemTime;
		TextView itemLeftTxt;
		ImageView itemLeftImg;
		ImageView itemLeftYuyin;
		TextView itemLeftTime;
		ProgressBar itemLeftPro;
		TextView itemRightTxt;
		ImageView itemRightImg;
		ImageView itemRightYuyin;
		TextView itemRightTime;
		ProgressBar itemRightPro;
		String detail="";
		int index=-1;
		LinearLayout zixunLayout;
		TextView zixunTitle;
		ImageView zixunImg;
		TextView stop;
		LinearLayout liftQipao;
		LinearLayout rightQipao;
	}

	/**
	 * Replaces the whole message array and both avatar URLs, then redraws. palyIndex and
	 * loadingAudio are kept, so a playing position stays marked even if the new array holds
	 * different messages there.
	 */
	public void notifyDataSetChanged(JSONArray datas,String dheadPic,String uheadPic){
		this.dheadPic=dheadPic;
		this.uheadPic=uheadPic;
		this.datas=datas;
		super.notifyDataSetChanged();
	}

	/**
	 * Releases the voice player and the completion-sound player. A later playComplete will create
	 * a new completion player, because the field is set back to null.
	 */
	public void stopAudio(){
		audioUtil.recycle();
		if (completePlayer!=null) {
			completePlayer.release();
			completePlayer=null;
		}
	}

	/**
	 * Runs at the end of playback, natural or by tap. It plays the completion sound, clears
	 * palyIndex and redraws so the animated icon returns to the still image.
	 */
	private void playComplete(){
		if (completePlayer==null){
			if (context!=null) {
				completePlayer=MediaPlayer.create(context,R.raw.aliwx_play_completed);
			}
		}
		if (completePlayer!=null) {
			completePlayer.setLooping(false);
			completePlayer.start();
		}
		palyIndex=-1;
		notifyDataSetChanged();
	}
}
