/*
 * Shows order rows from a JSONArray with styled text: doctor name and title, order number,
 * consultation time and order status, each with its own colour spans, plus a head picture. Row
 * views are cached in a ViewHoder kept in the row tag. notifyDataSetChanged(JSONArray, String)
 * swaps the data and the picture domain, then redraws.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class WodeDingdanMenzhenAdapter extends BaseAdapter {
	private Context context;
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private String picDomain;
	public WodeDingdanMenzhenAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override public int getCount() {
		return datas.length();
	}

	@Override public Object getItem(int position) {
		return position;
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		JSONObject model = ModelUtil.getModel(datas, position);
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_wodedingdan_phone_item, parent, false);

			viewHoder.titleTxt = ButterKnife.findById(convertView, R.id.item_title);
			viewHoder.timeTxt = ButterKnife.findById(convertView, R.id.item_time);
			viewHoder.stateTxt = ButterKnife.findById(convertView, R.id.item_state);
			viewHoder.userImg = ButterKnife.findById(convertView, R.id.item_img);
			viewHoder.orderTxt = ButterKnife.findById(convertView, R.id.item_orderno);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		String name = ModelUtil.getStringValue(model, "DName");
		String title = ModelUtil.getStringValue(model, "Title");
		// Two spaces separate name and title. Example: "AB" and "CD" give "AB  CD" (length 6),
		// with 0–2 full size in biaoti and 2–6 (both spaces included) at 0.75 in wenben.
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format("%s  %s", name, title));
		stringBuilder.setSpan(new RelativeSizeSpan(1.0f), 0, name.length(), 34);
		stringBuilder.setSpan(new RelativeSizeSpan(0.75f), name.length(), stringBuilder.length(), 34);
		stringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.biaoti)), 0, name.length(), 34);
		stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.wenben)), name.length(), stringBuilder.length(), 34);
		viewHoder.titleTxt.setText(stringBuilder);
		String order = ModelUtil.getStringValue(model, "OrderNum");
		stringBuilder = new SpannableStringBuilder(String.format("订单编号：%s", order));
		// The Chinese label is 5 characters long, so 0–5 colours the label and 5 to the end
		// colours the value.
		stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.wenben)), 0, 5, 34);
		stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.yansejiujiu)), 5, stringBuilder.length(), 34);
		viewHoder.orderTxt.setText(stringBuilder);
		String time = ModelUtil.getStringValue(model, "LdleSTime");
		stringBuilder = new SpannableStringBuilder(String.format("咨询时间：%s", time));
		stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.wenben)), 0, 5, 34);
		stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.yansejiujiu)), 5, stringBuilder.length(), 34);
		viewHoder.timeTxt.setText(stringBuilder);
		String state = ModelUtil.getStringValue(model, "OrderStatus");
		stringBuilder = new SpannableStringBuilder(String.format("订单状态：%s", state));
		stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.wenben)), 0, 5, 34);
		// index is measured in the bare state, so in the builder the dash sits at index + 5 and
		// index + 6 is just past it. Example: state "X-Y" gives index 1 and a builder of length 8,
		// with 5–7 ("X-") in yansejiujiu and 7–8 ("Y") in lanse.
		int index = state.indexOf("-");
		if (index < 0) {
			// With no dash, the whole status value after the label is lanse.
			stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.lanse)), 5, stringBuilder.length(), 34);
		} else {
			stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.yansejiujiu)), 5, index + 6, 34);
			stringBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.lanse)), index + 6, stringBuilder.length(), 34);
		}
		viewHoder.stateTxt.setText(stringBuilder);

		ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "HeadPic"), R.drawable.default_bj, R.drawable.default_bj,
						viewHoder.userImg);
		return convertView;
	}


	/**
	 * value must not be null, since getCount calls datas.length(). The new picture domain is
	 * stored before the redraw so every row uses it.
	 */
	public void notifyDataSetChanged(JSONArray value, String temp) {
		this.datas = value;
		this.picDomain = temp;
		super.notifyDataSetChanged();
	}

	class ViewHoder {
		ImageView userImg;
		TextView titleTxt;
		TextView orderTxt;
		TextView stateTxt;
		TextView timeTxt;
	}
}
