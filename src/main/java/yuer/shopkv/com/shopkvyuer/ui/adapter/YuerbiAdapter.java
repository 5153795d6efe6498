/*
 * Binds a JSON array of gold items to a list. Each row shows an image loaded from picDomain plus
 * GoldPic, a title, a first description, and an amount line built from two more descriptions
 * styled differently. Each row also has a button that hands the row to a shared click listener.
 * picDomain stays null until notifyDataSetChanged(JSONArray, String) sets it together with the
 * rows.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class YuerbiAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Shared by every row's button; the listener finds which item was tapped through the button's
	 * tag, which getView sets.
	 */
	private OnClickListener duihuanL;
	private Context context;

	public YuerbiAdapter(Context context, OnClickListener duihuanL) {
		layoutInflater = LayoutInflater.from(context);
		this.duihuanL = duihuanL;
		this.context = context;
	}

	private JSONArray datas = new JSONArray();
	private String picDomain;

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the JSON row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		JSONObject model = ModelUtil.getModel(datas, position);
		if (convertView == null) {
			holder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_yuerbi_item,
					parent, false);
			holder.titleTxt = (TextView) ButterKnife.findById(convertView,
					R.id.item_title);
			holder.contentTxt = (TextView) ButterKnife.findById(convertView,
					R.id.item_content);
			holder.jineTxt = (TextView) ButterKnife.findById(convertView,
					R.id.item_jine);
			holder.img = (ImageView) ButterKnife.findById(convertView,
					R.id.item_img);
			holder.submitBtn = (Button) ButterKnife.findById(convertView,
					R.id.item_btn);

			// The tag is set only when the view is first inflated, because a recycled view already
			// carries its holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		ImageLoad.loadImg(context, picDomain,
				ModelUtil.getStringValue(model, "GoldPic"), holder.img);
		holder.titleTxt.setText(ModelUtil
				.getStringValue(model, "GoldTitle"));
		holder.contentTxt.setText(ModelUtil.getStringValue(model,
				"GoldDescription1"));
		String description2 = ModelUtil.getStringValue(model, "GoldDescription2");
		String description3 = ModelUtil.getStringValue(model, "GoldDescription3");
		// Example: description2 "¥10" and description3 " /item" give a 9-character string.
		// Characters 0–3 get full size and the fenhongse colour, and characters 3–9 get 0.85 size
		// and yanseaa. An empty description2 leaves the first two spans zero-length, so all the
		// text takes the second style.
		SpannableStringBuilder builder = new SpannableStringBuilder(description2 + description3);
		builder.setSpan(new RelativeSizeSpan(1f), 0, description2.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new RelativeSizeSpan(0.85f), description2.length(),
				builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,
				R.color.fenhongse)), 0, description2.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,
				R.color.yanseaa)), description2.length(), builder.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.jineTxt.setText(builder);
		// The whole row object rides on the button, so duihuanL can act on the exact item without
		// reading the position.
		holder.submitBtn.setTag(model);
		holder.submitBtn.setOnClickListener(duihuanL);
		return convertView;
	}

	public void notifyDataSetChanged(JSONArray data, String picDomain) {
		datas = data;
		this.picDomain = picDomain;
		super.notifyDataSetChanged();
	}

	class ViewHoder {
		TextView titleTxt, contentTxt, jineTxt;
		ImageView img;
		Button submitBtn;
	}

}
