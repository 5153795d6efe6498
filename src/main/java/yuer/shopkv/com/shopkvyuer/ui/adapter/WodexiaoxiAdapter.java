/*
 * Binds a list of message items to list rows, reusing inflated rows through a ViewHoder kept in
 * each row's tag. The caller replaces the whole list through notifyDataSetChanged(List). getView
 * then styles each row by its position (divider, icon, striped background) and by the item's
 * state. It gives every delete button the shared click listener, with the row index as the
 * button's tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeXiaoxiItemModel;

public class WodexiaoxiAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	/**
	 * Adapter-owned copy of the rows; notifyDataSetChanged(List) clears and refills it instead of
	 * keeping the caller's list.
	 */
	private List<WodeXiaoxiItemModel> datas = new ArrayList<WodeXiaoxiItemModel>();
	/**
	 * One listener shared by every row's delete button; it can tell rows apart only by the Integer
	 * position set as the button's tag.
	 */
	private View.OnClickListener dell;

	public WodexiaoxiAdapter(Context context,View.OnClickListener dell) {
		this.layoutInflater = LayoutInflater.from(context);
		this.dell = dell;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model, so callers get the index back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WodeXiaoxiItemModel model = datas.get(position);
		ViewHoder hoder = null;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_wodexiaoxi_item, parent, false);
			hoder.layout = (RelativeLayout)convertView.findViewById(R.id.xiaoxi_item_layout);
			hoder.deleteBtn = (RelativeLayout)convertView.findViewById(R.id.xiaoxi_item_delete_btn);
			hoder.txt = (TextView)convertView.findViewById(R.id.xiaoxi_item_txt);
			hoder.icon = (ImageView)convertView.findViewById(R.id.xiaoxi_item_icon);
			hoder.bottomLine = convertView.findViewById(R.id.xiaoxi_item_bottom_line);
			hoder.stateView = convertView.findViewById(R.id.xiaoxi_item_state);
		}else {
			// A recycled row already carries its holder, because the tag is set at the end of
			// every getView call, including the one that inflated it.
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Only the last row shows the bottom line; with 3 items, only position 2 shows it.
		if (position == datas.size()-1) {
			hoder.bottomLine.setVisibility(View.VISIBLE);
		}else {
			hoder.bottomLine.setVisibility(View.GONE);
		}
		
		// Only the first row shows the icon; every other row hides it, so a recycled first row
		// does not keep it.
		if (position == 0) {
			hoder.icon.setVisibility(View.VISIBLE);
		}else {
			hoder.icon.setVisibility(View.GONE);
		}
		
		// Even rows are white and odd rows light grey, giving alternating stripes.
		if (position%2 == 0 ) {
			hoder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
		}else {
			hoder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
		}
		
		hoder.txt.setText(model.getTitle());
		
		// Only state 1 shows the marker; any other value hides it, which also clears it on a
		// recycled row.
		if (model.getState() == 1) {
			hoder.stateView.setVisibility(View.VISIBLE);
		}else {
			hoder.stateView.setVisibility(View.GONE);
		}
		
		hoder.deleteBtn.setTag(position);
		hoder.deleteBtn.setOnClickListener(dell);
		convertView.setTag(hoder);
		return convertView;
	}
	
	/**
	 * data must not be null, since ArrayList.addAll throws NullPointerException on null.
	 */
	public void notifyDataSetChanged(List<WodeXiaoxiItemModel> data) {
		datas.clear();
		datas.addAll(data);
		super.notifyDataSetChanged();
	}
	
	class ViewHoder{
		RelativeLayout layout;
		RelativeLayout deleteBtn;
		TextView txt;
		ImageView icon;
		View bottomLine;
		View stateView;///有无消息，代表红点
	}
}
