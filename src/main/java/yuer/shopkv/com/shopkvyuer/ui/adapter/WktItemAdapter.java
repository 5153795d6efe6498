/*
 * Binds course rows from a JSON array into list items: a thumbnail, a type tag with a new or old
 * background, a mode label, a title, a subtitle, the current price with a smaller currency sign, a
 * struck-through original price, a lecture count and a live or booking status icon.
 * notifyDataSetChanged(JSONArray, String, boolean) stores the data, the image domain and a divider
 * flag together, then asks the list to redraw. getView reads those three fields for each visible
 * row. Each row is inflated once and then reused through a holder stored in its tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WktItemAdapter extends BaseAdapter {

	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private Context context;
	private String picDomain;
	/**
	 * Adapter-wide flag; when it is false, getView leaves the divider's visibility untouched.
	 */
	private boolean showLine;

	public WktItemAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {

		return datas.length();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		JSONObject itemObj = ModelUtil.getModel(datas, position);

		ViewHoder proHoder = null;

		if (convertView == null) {

			proHoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_wkt_item,
					parent, false);
			proHoder.itemImg = (ImageView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_img);
			proHoder.leixinTxt = (TextView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_leixin);
			proHoder.moshiTxt = (TextView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_moshi);
			proHoder.titleTxt = (TextView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_title);
			proHoder.itemTitleTxt = (TextView) ButterKnife.findById(
					convertView, R.id.wuwei_kechen_itemtitle);
			proHoder.jiageTxt = (TextView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_jiage);
			proHoder.yuanjiaTxt = (TextView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_yuanjia);
			proHoder.timeTxt = (TextView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_time);
			proHoder.stateTxt = (ImageView) ButterKnife.findById(convertView,
					R.id.wuwei_kechen_state);
			proHoder.viewline = ButterKnife.findById(convertView, R.id.line);
			convertView.setTag(proHoder);
		} else {
			proHoder = (ViewHoder) convertView.getTag();
		}

		// With the flag on, position 0 hides the divider and every later position shows it, so
		// positions 0, 1 and 2 give gone, visible and visible.
		if (showLine == true) {
			if (position == 0) {
				proHoder.viewline.setVisibility(View.GONE);
			} else {
				proHoder.viewline.setVisibility(View.VISIBLE);
			}
		}

		ImageLoad.loadImg(context, picDomain,
				ModelUtil.getStringValue(itemObj, "SmallImg"),
				proHoder.itemImg);
		proHoder.leixinTxt.setText(ModelUtil
				.getStringValue(itemObj, "ClassType"));
		// IsNew 0 picks the old-course background, and any other value picks the new-course one.
		if (ModelUtil.getIntValue(itemObj, "IsNew") == 0) {
			proHoder.leixinTxt.setBackgroundResource(R.drawable.wuwei_old_icon);
		} else {
			proHoder.leixinTxt.setBackgroundResource(R.drawable.wuwei_new_icon);
		}
		// Only Coursetype 1 shows the mode label; every other value hides it.
		if (ModelUtil.getIntValue(itemObj, "Coursetype") == 1) {
			proHoder.moshiTxt.setVisibility(View.VISIBLE);
		} else {
			proHoder.moshiTxt.setVisibility(View.GONE);
		}
		proHoder.titleTxt.setText(ModelUtil.getStringValue(itemObj, "Title"));
		proHoder.itemTitleTxt.setText(String.format("%s  %s",
				ModelUtil.getStringValue(itemObj, "DName"),
				ModelUtil.getStringValue(itemObj, "DTitle")));
		double price = ModelUtil.getDoubleValue(itemObj, "Price");
		// The currency sign is put in front of the formatted price, then index 0 (the sign) is
		// drawn at 0.8 of normal size and index 1 to the end at normal size; for the text "¥9.90"
		// (length 5) the spans cover 0–1 and 1–5.
		SpannableStringBuilder builder = new SpannableStringBuilder(
				"¥" + DoubleUtil.getPrice2(price));
		RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.8f);
		builder.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1f);
		builder.setSpan(sizeSpan2, 1, builder.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		proHoder.jiageTxt.setText(builder);
		// Visibility and paint settings are applied on every bind, so a recycled row looks the
		// same as a freshly inflated one.
		proHoder.yuanjiaTxt.setVisibility(View.VISIBLE);
		// setFlags replaces the whole flag set, which drops anti-aliasing, so anti-aliasing is
		// switched back on in the next line.
		proHoder.yuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		proHoder.yuanjiaTxt.getPaint().setAntiAlias(true);
		double yuanjia = ModelUtil.getDoubleValue(itemObj, "OriginalPrice");
		proHoder.yuanjiaTxt.setText(String.format("¥ %s",
				DoubleUtil.getPrice2(yuanjia)));
		proHoder.timeTxt.setText(ModelUtil.getStringValue(itemObj, "LectureNum"));
		// OpenState 1 shows the live icon, 3 shows the booking icon, and any other value hides the
		// status image.
		int openState = ModelUtil.getIntValue(itemObj, "OpenState");
		if (openState == 1) {
			proHoder.stateTxt.setVisibility(View.VISIBLE);
			proHoder.stateTxt.setImageResource(R.drawable.wuwei_zhibo_icon);// 直播中
		} else {
            if (openState == 3) {
                proHoder.stateTxt.setVisibility(View.VISIBLE);
                proHoder.stateTxt.setImageResource(R.drawable.wuwei_yuyue_icon); // 预约讲座
            } else {
                proHoder.stateTxt.setVisibility(View.GONE);
            }

        }

		return convertView;
	}
// 绑定适配器数据源
	public void notifyDataSetChanged(JSONArray datas,String picDomain,boolean showLine) {
		this.datas = datas;
		this.picDomain = picDomain;
		this.showLine = showLine;
		// The three fields are stored before notifying, so every row redrawn afterwards sees the
		// same data, domain and flag.
		super.notifyDataSetChanged();
	}


	/**
	 * Caches the row's child views, found once when the row is inflated, so later binds only set
	 * their content.
	 */
	class ViewHoder {
		ImageView itemImg; // 课程图片
		TextView leixinTxt; // 课程类型（纯学 复学）
		TextView moshiTxt; // 课程模式（录播 直播）
		TextView titleTxt;//讲座标题
		TextView itemTitleTxt;//  孕期 -宝宝年龄
		TextView jiageTxt;//课程 价格
		TextView yuanjiaTxt;//课程原价
		TextView timeTxt; // 讲座数
		ImageView stateTxt; // 直播 预约 状态
		View viewline;

	}

}
