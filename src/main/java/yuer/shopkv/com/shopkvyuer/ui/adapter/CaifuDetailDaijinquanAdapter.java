/*
 * Shows account history entries from a JSON array, each row with a description, a creation time
 * and a signed amount followed by its per-entry unit. notifyDataSetChanged(JSONArray) swaps in the
 * array and redraws. getView inflates a row only when no recycled view is given, caches its three
 * text views in a holder kept as the view's tag, and sets the amount's colour on every bind.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class CaifuDetailDaijinquanAdapter extends BaseAdapter {

	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private Context context;

	public CaifuDetailDaijinquanAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject itemData = ModelUtil.getModel(datas, position);
		ViewHoder holder;
		// Views are looked up once per new row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new ViewHoder();
			convertView = layoutInflater.inflate(
					R.layout.activity_caifu_detail_item, parent, false);
			holder.titleTxt = (TextView) ButterKnife.findById(convertView,
					R.id.item_title);
			holder.timeTxt = (TextView) ButterKnife.findById(convertView,
					R.id.item_time);
			holder.jineTxt = (TextView) ButterKnife.findById(convertView,
					R.id.item_jine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		holder.titleTxt.setText(ModelUtil.getStringValue(itemData,
				"Description"));
		holder.timeTxt.setText(ModelUtil.getStringValue(itemData, "Created"));
		// Zero or more uses the caifu colour and an explicit plus sign. Negative values use
		// fenhongse and rely on getPrice2's text to carry the minus. Value 5 with Danwei X shows a
		// plus, getPrice2's text for 5, then X.
		Double jine = ModelUtil.getDoubleValue(itemData, "Value");
		if (jine >= 0) {
			holder.jineTxt.setTextColor(UIHelper.getColor(context,
					R.color.caifu));
			holder.jineTxt.setText(String.format("+%s%s",
					DoubleUtil.getPrice2(jine),
					ModelUtil.getStringValue(itemData, "Danwei")));
		} else {
			holder.jineTxt.setTextColor(UIHelper.getColor(context,
					R.color.fenhongse));
			holder.jineTxt.setText(String.format("%s%s",
					DoubleUtil.getPrice2(jine),
					ModelUtil.getStringValue(itemData, "Danwei")));
		}
		return convertView;
	}

	/**
	 * Stores the caller's array by reference and redraws.
	 */
	public void notifyDataSetChanged(JSONArray datas) {
		this.datas = datas;
		super.notifyDataSetChanged();
	}

	class ViewHoder {
		TextView titleTxt;
		TextView timeTxt;
		TextView jineTxt;
	}
}
