/*
 * Lists wallet transactions, one row per item with its date, type text and signed amount. Rows are
 * reused through a ViewHoder stored in each view's tag. Each bind sets every styled property in
 * both branches, so a recycled row keeps nothing from its earlier item. The list is replaced
 * wholesale through notifyDataSetChanged(List).
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeQianbaoItemModel;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;

public class YuerQianbaoAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	private List<WodeQianbaoItemModel> datas = new ArrayList<WodeQianbaoItemModel>();

	public YuerQianbaoAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the WodeQianbaoItemModel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WodeQianbaoItemModel model = datas.get(position);
		ViewHoder hoder = null;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_yuerqianbao_item, parent, false);
			hoder.layout = (LinearLayout)convertView.findViewById(R.id.yuerqianbao_item_layout);
			hoder.timeTxt = (TextView)convertView.findViewById(R.id.yuerqianbao_item_time);
			hoder.typeTxt = (TextView)convertView.findViewById(R.id.yuerqianbao_item_type);
			hoder.amountTxt = (TextView)convertView.findViewById(R.id.yuerqianbao_item_amount);
			hoder.bottomLine = convertView.findViewById(R.id.yuerqianbao_item_bottom_line);
		}else {
			// Valid because the holder is tagged at the end of every bind, including the first
			// inflation.
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Only the final row shows the bottom line, e.g. position 4 of 5 items.
		if (position == datas.size()-1) {
			hoder.bottomLine.setVisibility(View.VISIBLE);
		}else {
			hoder.bottomLine.setVisibility(View.GONE);
		}
		
		// A null transaction date is formatted as 0; otherwise the value times 1000 is passed, so
		// 20 becomes 20000.
		hoder.timeTxt.setText(DateUtil.getDate(model.getTransactionDate() == null ? 0 : model.getTransactionDate() * 1000));
		hoder.typeTxt.setText(model.getType());
		
		// Zero counts as non-negative and takes the first color; the branches differ only in
		// color, since the text is the same string concatenation.
		if (model.getTransactionAmount() >= 0) {
			hoder.amountTxt.setTextColor(Color.parseColor("#57cfa9"));
			hoder.amountTxt.setText(""+model.getTransactionAmount());
		}else {
			hoder.amountTxt.setTextColor(Color.parseColor("#fe5a7c"));
			hoder.amountTxt.setText(""+model.getTransactionAmount());
		}
		
		// Stripes run opposite to the message list: even rows are grey and odd rows white.
		if (position%2 == 0 ) {
			hoder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
		}else {
			hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		convertView.setTag(hoder);
		return convertView;
	}
	
	/**
	 * Replaces all rows; data must not be null, since addAll throws NullPointerException on null.
	 */
	public void notifyDataSetChanged(List<WodeQianbaoItemModel> data) {
		datas.clear();
		datas.addAll(data);
		super.notifyDataSetChanged();
	}
	
	class ViewHoder{
		LinearLayout layout;
		TextView timeTxt;
		TextView typeTxt;
		TextView amountTxt;
		View bottomLine;
	}
}
