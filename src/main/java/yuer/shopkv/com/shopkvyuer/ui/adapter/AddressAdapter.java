/*
 * Feeds a list view with address rows from a JSON array. A row is marked when its AddressID
 * matches the selected address, and default addresses get an icon. The caller passes both the
 * array and the selected object through notifyDataSetChanged(JSONArray, JSONObject), which
 * replaces the shared state and triggers a redraw. getView then reads that state for each
 * position. Rows reuse a holder stored as the view's tag, so every branch sets visibility both
 * ways to undo what an earlier row left behind.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class AddressAdapter extends BaseAdapter {

	private JSONArray datas = new JSONArray();
	/**
	 * Selected address, compared only by its AddressID; null until notifyDataSetChanged supplies
	 * one.
	 */
	private JSONObject select;
	private LayoutInflater layoutInflater;

	public AddressAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the address object.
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
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.activity_address_item, parent, false);
			holder = new ViewHoder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		// The separator line is hidden above the first row only.
		if (position == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		holder.nameTxt.setText(ModelUtil.getStringValue(itemData, "Name"));
		holder.addPhone.setText(ModelUtil.getStringValue(itemData, "Contact"));

		// Both sides are read through ModelUtil by key, so a row is marked only when the two
		// AddressID strings are equal.
		if (ModelUtil.getStringValue(itemData, "AddressID").equals(
				ModelUtil.getStringValue(select, "AddressID"))) {
			holder.itemSelect.setVisibility(View.VISIBLE);
		} else {
			holder.itemSelect.setVisibility(View.GONE);
		}

		// The address text joins province, city, district and street with no separators; PName A,
		// CName B, DName C and Addr D give ABCD. Default rows add a run of leading spaces and show
		// the icon.
		if (ModelUtil.getBooleanValue(itemData, "IsDefault")) {
			holder.morenIcon.setVisibility(View.VISIBLE);
			holder.addressTxt.setText(String.format("                %s%s%s%s",
					ModelUtil.getStringValue(itemData, "Provinces", "PName"),
					ModelUtil.getStringValue(itemData, "City", "CName"),
					ModelUtil.getStringValue(itemData, "Districts", "DName"),
					ModelUtil.getStringValue(itemData, "Addr")));
		} else {
			holder.morenIcon.setVisibility(View.GONE);
			holder.addressTxt.setText(String.format("%s%s%s%s",
					ModelUtil.getStringValue(itemData, "Provinces", "PName"),
					ModelUtil.getStringValue(itemData, "City", "CName"),
					ModelUtil.getStringValue(itemData, "Districts", "DName"),
					ModelUtil.getStringValue(itemData, "Addr")));
		}
		return convertView;
	}

	/**
	 * Stores the caller's array and selection by reference, then redraws.
	 */
	public void notifyDataSetChanged(JSONArray datas, JSONObject select) {
		this.datas = datas;
		this.select = select;
		super.notifyDataSetChanged();
	}

	/**
	 * Holds one row's views; the constructor binds the annotated fields from the inflated row.
	 */
	static class ViewHoder {
		@BindView(R.id.line)
		View line;
		@BindView(R.id.wode_add_name)
		TextView nameTxt;
		@BindView(R.id.wode_add_phone)
		TextView addPhone;
		@BindView(R.id.wode_add_detail)
		TextView addressTxt;
		@BindView(R.id.select_layout)
		RelativeLayout itemSelect;
		@BindView(R.id.select_moren_icon)
		ImageView morenIcon;

		public ViewHoder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
