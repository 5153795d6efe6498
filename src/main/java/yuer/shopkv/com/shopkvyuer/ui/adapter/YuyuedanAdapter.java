/*
 * Fills a ListView with appointment rows from a JSONArray. notifyDataSetChanged(JSONArray, String)
 * replaces the items and the image host and triggers a redraw. getView recycles rows through a
 * holder filled by id lookups on first inflate. Each row shows a name, a time and a head picture,
 * plus a fixed "等待通话" state badge whatever the item holds.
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YuyuedanAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until data is set.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private String picDomain ;
    private Context context;
    public YuyuedanAdapter(Context context) {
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
        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder = null;
        // Only a fresh row is inflated and has its four views looked up; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_zhensuo_item, parent, false);
            hoder.titleTxt = (TextView) ButterKnife.findById(convertView, R.id.item_title);
            hoder.timeTxt = (TextView) ButterKnife.findById(convertView, R.id.item_time);
            hoder.stateTxt = (TextView) ButterKnife.findById(convertView, R.id.item_state);
            hoder.userImg = (ImageView) ButterKnife.findById(convertView, R.id.item_img);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        hoder.titleTxt.setText(ModelUtil.getStringValue(model,"Name"));
        // The key is read exactly as LdleSTime.
        hoder.timeTxt.setText(ModelUtil.getStringValue(model,"LdleSTime"));
        // The badge text, background and colour do not depend on the item, so every row shows the
        // waiting state.
        hoder.stateTxt.setText("等待通话");
        hoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wait);
        hoder.stateTxt.setTextColor(UIHelper.getColor(context,R.color.lanse));
        hoder.titleTxt.setTextColor(UIHelper.getColor(context,R.color.wenben));

        // default_bj serves as both placeholder and error image. picDomain is passed along with
        // the HeadPic path.
        ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model,"HeadPic"),R.drawable.default_bj,R.drawable.default_bj, hoder.userImg);
        return convertView;
    }

    /**
     * Replaces the array outright; the no-argument super call then triggers the redraw.
     */
    public void notifyDataSetChanged(JSONArray jsonArray,String picDomain) {
        this.datas = jsonArray;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        TextView titleTxt;
        TextView timeTxt;
        TextView stateTxt;
        ImageView userImg;
    }
}
