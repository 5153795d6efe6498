/*
 * Lists question orders from a JSON array, showing the problem text, the creation time, the state
 * text and an icon. OrderType decides whether the icon is shown, and when it is, the problem text
 * is prefixed with nine spaces. notifyDataSetChanged(JSONArray) swaps the array and asks the list
 * to redraw; no image domain is kept, since nothing here is loaded remotely.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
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
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class WodeDingdanFendaAdapter extends BaseAdapter {

	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private Context context;

	public WodeDingdanFendaAdapter(Context context) {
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

		// Only a new row is inflated and searched for its views; a reused row supplies its holder
		// from the tag.
		if (convertView == null) {

			proHoder = new ViewHoder();
			convertView = layoutInflater.inflate(
					R.layout.activity_dingdan_fenda_item, parent, false);
			proHoder.titleTxt = ButterKnife.findById(convertView,
					R.id.fenda_title);
			proHoder.timeTxt = ButterKnife
					.findById(convertView, R.id.fenda_time);
			proHoder.stateTxt = ButterKnife.findById(convertView,
					R.id.fenda_state);
			proHoder.pangIcon = ButterKnife
					.findById(convertView, R.id.fenda_pangting_icon);

			convertView.setTag(proHoder);
		} else {
			proHoder = (ViewHoder) convertView.getTag();
		}
		// OrderType 1 hides the icon and shows the plain text; any other value shows the icon and
		// pads the text with nine leading spaces, so "abc" is displayed as nine spaces followed by
		// "abc".
		if (ModelUtil.getIntValue(itemObj, "OrderType") == 1) {
			proHoder.pangIcon.setVisibility(View.GONE);
			proHoder.titleTxt.setText(ModelUtil.getStringValue(itemObj,
					"ProblemDetail"));
		} else {
			proHoder.pangIcon.setVisibility(View.VISIBLE);
			proHoder.titleTxt.setText(String.format("         %s",
					ModelUtil.getStringValue(itemObj, "ProblemDetail")));
		}

		// Created and StatesText are shown exactly as the data gives them, with no date or status
		// formatting here.
		proHoder.timeTxt.setText(ModelUtil.getStringValue(itemObj, "Created"));
		proHoder.stateTxt.setText(ModelUtil.getStringValue(itemObj,
				"StatesText"));
		return convertView;
	}

	// 绑定适配器数据源
	public void notifyDataSetChanged(JSONArray datas) {
		// Only the array is replaced; the inflater and context set in the constructor stay the
		// same for the adapter's lifetime.
		this.datas = datas;
		super.notifyDataSetChanged();
	}

	class ViewHoder {
		TextView titleTxt;
		TextView timeTxt;
		TextView stateTxt;
		ImageView pangIcon;
	}

}
