/*
 * Lists class rows from a JSONArray, showing a doctor picture, class title, a name-and-title line
 * and an office text. Views are inflated once per row and cached in a ViewHoder kept as the row's
 * tag. notifyDataSetChanged(JSONArray, String) replaces the data and the picture domain, then
 * triggers a redraw.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class WeiketangAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private String picDomain;
	private LayoutInflater layoutInflater;
	public WeiketangAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}
	@Override public int getCount() {
		return datas.length();
	}

	/**
	 * Returns the position, not the JSON object for that row.
	 */
	@Override public Object getItem(int position) {
		return position;
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		JSONObject jsonObject = ModelUtil.getModel(datas, position);
		// Only a fresh row is inflated and looked up; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_weiketang_item, parent, false);
			viewHoder.icon = ButterKnife.findById(convertView, R.id.item_icon);
			viewHoder.titleTxt = ButterKnife.findById(convertView, R.id.item_title);
			viewHoder.nameTxt = ButterKnife.findById(convertView, R.id.item_name);
			viewHoder.detailTxt = ButterKnife.findById(convertView, R.id.item_detail);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(jsonObject, "DocHeadPic"),R.drawable.default_bj,R.drawable.default_bj,viewHoder.icon);
		viewHoder.titleTxt.setText(ModelUtil.getStringValue(jsonObject, "ClassTitle"));
		// The trailing space stays inside name, so it takes the full-size span. Example: name "AB
		// " (length 3) and title "CD" give "AB CD", with 0–3 at size 1.0 and 3–5 at size 0.75.
		String name = ModelUtil.getStringValue(jsonObject, "Name") + " ";
		String title = ModelUtil.getStringValue(jsonObject, "DoctorTitle");
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name+ title);
		// Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE; the second span starts where the first
		// ends, so the two never overlap.
		spannableStringBuilder.setSpan(new RelativeSizeSpan(1.0f), 0, name.length(), 34);
		spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), name.length(), spannableStringBuilder.length(), 34);
		viewHoder.nameTxt.setText(spannableStringBuilder);
		viewHoder.detailTxt.setText(ModelUtil.getStringValue(jsonObject, "Inoffice"));
		return convertView;
	}
	/**
	 * value must not be null, because getCount reads its length. The picture domain used by
	 * getView changes at the same moment.
	 */
	public void notifyDataSetChanged(JSONArray value, String temp) {
		this.datas = value;
		this.picDomain = temp;
		super.notifyDataSetChanged();
	}

	class ViewHoder {
		ImageView icon;
		TextView titleTxt;
		TextView nameTxt;
		TextView detailTxt;

	}
}
