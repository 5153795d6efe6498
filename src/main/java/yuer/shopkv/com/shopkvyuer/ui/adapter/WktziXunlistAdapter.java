/*
 * Shows article rows from a JSON array, each with an image, a title, a video marker, a "new" badge
 * and a divider that is hidden on the first row. Its holder fills its own fields through
 * ButterKnife's @BindView annotations in its constructor, unlike the manual findById lookups in
 * the other adapters here. notifyDataSetChanged(JSONArray, String) takes the data and the image
 * domain together and then refreshes the list.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WktziXunlistAdapter extends BaseAdapter {

	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private Context context;
	private String picDomain;

	public WktziXunlistAdapter(Context context) {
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

		// A new row is bound once by the holder's constructor; a reused row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.activity_zixun_item,
					parent, false);
			proHoder = new ViewHoder(convertView);
			convertView.setTag(proHoder);
		}else{
			proHoder = (ViewHoder) convertView.getTag();
		}

		// IsVedio 1 shows the video marker and anything else hides it; setting both cases keeps a
		// recycled row from showing a stale marker.
		int leixing = ModelUtil.getIntValue(itemObj, "IsVedio");
		if(leixing==1){
			proHoder.vedioImg.setVisibility(View.VISIBLE);
		}else{
			proHoder.vedioImg.setVisibility(View.GONE);
		}
		int isNew = ModelUtil.getIntValue(itemObj, "IsNewArtitle");
		if(isNew==1){
			proHoder.newImg.setVisibility(View.VISIBLE);
		}else{
			proHoder.newImg.setVisibility(View.GONE);
		}
		// Position 0 hides the divider, and every later position shows it.
		if(position==0){
			proHoder.line.setVisibility(View.GONE);
		}else{
			proHoder.line.setVisibility(View.VISIBLE);
		}
		proHoder.title.setText(ModelUtil.getStringValue(itemObj, "Title"));
			ImageLoad.loadImg(context,picDomain, ModelUtil.getStringValue(itemObj, "Img"), proHoder.itemimg);

		convertView.setTag(proHoder);
		return convertView;
	}
// 绑定适配器数据源
	public void notifyDataSetChanged(JSONArray datas,String picDomain) {
		this.datas = datas;
		this.picDomain = picDomain;
		super.notifyDataSetChanged();
	}


	static class ViewHoder {
		//底部线
		@BindView(R.id.line) View line;
		//列表图片
		@BindView(R.id.item_img) ImageView itemimg;
		//标题
		@BindView(R.id.item_title) TextView title;
		//是否是视频的标示
		@BindView(R.id.item_img_bottom)ImageView vedioImg;
		//最新图片
		@BindView(R.id.item_img_icon) ImageView newImg;

		public ViewHoder(View itemView) {
			// Fills the @BindView fields from itemView; each id must exist in the row layout, or
			// binding fails.
			ButterKnife.bind(this, itemView);
		}
	}

}
