/*
 * Feeds a list view with one row per object of a JSON array, showing an image, a title, an age
 * text and a "new" badge. Callers pass the array and the image domain through
 * notifyDataSetChanged(JSONArray, String), which replaces both and then triggers a redraw. getView
 * reads each row's fields through ModelUtil and reuses inflated rows through a holder kept in the
 * view's tag.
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class VideoAdapter extends BaseAdapter {

	/**
	 * Starts as an empty array, so getCount returns 0 until data is bound.
	 */
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private Context context;
	private String picDomain;

	public VideoAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {

		return datas.length();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, boxed as an Integer, rather than the row's JSON object.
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

		// Only a fresh row is inflated and searched for its child views; a recycled convertView
		// already carries its holder in the tag, so the lookups are skipped.
		if (convertView == null) {

			proHoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_video_item,
					parent, false);
			proHoder.itemImg = ButterKnife.findById(convertView,
					R.id.item_img);
			proHoder.titleTxt = ButterKnife.findById(convertView,
					R.id.item_title);
			proHoder.newImg = ButterKnife.findById(convertView,
					R.id.wkt_chi_img_icon);
			proHoder.itemtitle = ButterKnife
					.findById(convertView, R.id.item_title_txt);

			convertView.setTag(proHoder);
		} else {
			proHoder = (ViewHoder) convertView.getTag();
		}

		ImageLoad.loadImg(context, picDomain,
				ModelUtil.getStringValue(itemObj, "MvdImg"), proHoder.itemImg);
        proHoder.titleTxt.setText(ModelUtil.getStringValue(itemObj, "Title"));
		proHoder.itemtitle.setText(ModelUtil.getStringValue(itemObj,"Age"));
		// Both branches set the badge's visibility, because a recycled row may still show the
		// badge from the item it displayed before.
		int isNew = ModelUtil.getIntValue(itemObj, "IsNewArtitle");
		if(isNew==1){
			proHoder.newImg.setVisibility(View.VISIBLE);
		}else{
			proHoder.newImg.setVisibility(View.GONE);
		}
		return convertView;
	}
// 绑定适配器数据源
	public void notifyDataSetChanged(JSONArray datas,String picDomain) {
		this.datas = datas;
		this.picDomain = picDomain;
		// The fields are assigned before the base notification, so the redraw reads the new array
		// and domain.
		super.notifyDataSetChanged();
	}


	class ViewHoder {
		ImageView itemImg;
		TextView titleTxt;
		TextView  itemtitle;
		ImageView newImg;
	}

}
