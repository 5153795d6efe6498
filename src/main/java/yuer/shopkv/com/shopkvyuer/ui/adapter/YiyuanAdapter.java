/*
 * Binds a JSON array of hospital rows to a list, showing each row's HospitalName and a check icon
 * only on the row whose HospitalID matches the stored selected model. Callers replace the rows and
 * the selection together through notifyDataSetChanged(JSONArray, JSONObject), which then redraws
 * the list. getView reads those two fields on each bind.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class YiyuanAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;

	public YiyuanAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	private JSONArray datas = new JSONArray();
	private JSONObject selectModel = new JSONObject();

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the JSON row, so callers must look the row up in their
		// own array.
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
			convertView = layoutInflater.inflate(
					R.layout.activity_yiyuan_item, parent, false);
			holder.nameTxt = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.item_select);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		holder.nameTxt.setText(ModelUtil.getStringValue(model, "HospitalName"));
		// A null selection hides the icon on every row. Otherwise visibility is set in both
		// branches, so a recycled view never keeps a stale check mark.
		if (selectModel == null
				|| !ModelUtil.getStringValue(model, "HospitalID").equals(
						ModelUtil.getStringValue(selectModel, "HospitalID"))) {
			holder.selectIcon.setVisibility(View.GONE);
		} else {
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Replaces the rows and the selection together, then redraws; getCount reads data.length(), so
	 * a null array must not be passed.
	 */
	public void notifyDataSetChanged(JSONArray data, JSONObject selectModel) {
		datas = data;
		this.selectModel = selectModel;
		super.notifyDataSetChanged();
	}

	class ViewHoder {
		TextView nameTxt;
		ImageView selectIcon;
	}

}
