/*
 * Shows a list of invited users, each row with a name, a head picture loaded through ImageLoad,
 * and a registration line built from the created time via DateUtil. Rows reuse a ViewHoder kept in
 * the view tag. The list is replaced as a whole through notifyDataSetChanged(List).
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.wode.YaoqingDetailItemModel;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class YaoqingDetailAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Kept because ImageLoad.loadImg needs a Context on every bind.
	 */
	private Context context;
	private List<YaoqingDetailItemModel> datas = new ArrayList<YaoqingDetailItemModel>();

	public YaoqingDetailAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index rather than the YaoqingDetailItemModel at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YaoqingDetailItemModel model = datas.get(position);
		ViewHoder hoder = null;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_yaoqing_detail_item, parent, false);
			hoder.nameTxt = (TextView)convertView.findViewById(R.id.item_name);
			hoder.detailTxt = (TextView)convertView.findViewById(R.id.item_detail);
			hoder.img = (ImageView)convertView.findViewById(R.id.item_img);
		}else {
			// The holder comes from the tag set at the end of the earlier getView call that
			// inflated this row.
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.nameTxt.setText(model.getName());
		ImageLoad.loadImg(context, model.getHeadPic(), hoder.img);
		// A null created value becomes 0; otherwise it is multiplied by 1000 before formatting, so
		// 1500 is passed as 1500000.
		hoder.detailTxt.setText("注册："+(DateUtil.getDate(model.getCreated() == null ? 0 : model.getCreated()*1000)));
		convertView.setTag(hoder);
		return convertView;
	}
	
	/**
	 * Clears, then copies data; a null argument throws NullPointerException from addAll.
	 */
	public void notifyDataSetChanged(List<YaoqingDetailItemModel> data) {
		datas.clear();
		datas.addAll(data);
		super.notifyDataSetChanged();
	}
	
	class ViewHoder{
		ImageView img;
		TextView nameTxt;
		TextView detailTxt;
	}
}
