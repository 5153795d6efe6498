/*
 * Lists course entries from a JSON array, each showing a cover image, a title, a time string and a
 * status badge chosen from the Isopen value. The status badge takes its background, text colour
 * and label from Isopen, and any other value hides it. The array and the picture domain arrive
 * together through notifyDataSetChanged(JSONArray, String), which then asks the list to redraw.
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

public class YishengWeKeTangAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private String picDomain;
    /**
     * Kept so that getView can look up the badge text colours through UIHelper.getColor.
     */
    private Context context;
    public YishengWeKeTangAdapter(Context cxt){
        layoutInflater=LayoutInflater.from(cxt);
        this.context=cxt;
    }
    @Override
    public int getCount() {
        return datas.length();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry, so the data has to be read from the array
        // the caller supplied.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        JSONObject model = ModelUtil.getModel(datas, position);
        if (convertView == null) {
            hoder=new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yisheng_weketang_item, parent, false);
            hoder.itemImg= ButterKnife.findById(convertView, R.id.item_img);
            hoder.titleTxt= ButterKnife.findById(convertView, R.id.item_title);
            hoder.timeTxt= ButterKnife.findById(convertView, R.id.item_time);
            hoder.stateTxt= ButterKnife.findById(convertView, R.id.item_state);
            // The holder is stored only when the row is first inflated, and recycled rows reuse it
            // through getTag in the other branch.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Cover"), R.drawable.default_bj, R.drawable.default_bj,hoder.itemImg);
        hoder.titleTxt.setText(ModelUtil.getStringValue(model, "ClassTitle"));
        hoder.timeTxt.setText(ModelUtil.getStringValue(model, "SETime"));

        // The badge is made visible again first because a recycled row may have been hidden by the
        // default branch. For example, a row last used for Isopen 0 and now reused for Isopen 2
        // would otherwise stay hidden.
        hoder.stateTxt.setVisibility(View.VISIBLE);
        // Values 1 and 2 use white text on their own backgrounds, value 3 uses the yanseaa colour,
        // and every other value, including a missing one, hides the badge.
        switch (ModelUtil.getIntValue(model, "Isopen")){
            case 1:
                hoder.stateTxt.setBackgroundResource(R.drawable.wkt_state1_bj);
                hoder.stateTxt.setTextColor(UIHelper.getColor(context, R.color.baise));
                hoder.stateTxt.setText("讲课中");
                break;
            case 2:
                hoder.stateTxt.setBackgroundResource(R.drawable.wkt_state2_bj);
                hoder.stateTxt.setTextColor(UIHelper.getColor(context, R.color.baise));
                hoder.stateTxt.setText("待开课");
                break;
            case 3:
                hoder.stateTxt.setBackgroundResource(R.drawable.wkt_state3_bj);
                hoder.stateTxt.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
                hoder.stateTxt.setText("听回顾");
                break;
            default:
                hoder.stateTxt.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
    /**
     * Sets the data and the cover picture domain together before the redraw, so the new rows load
     * their covers from the new domain.
     */
    public void notifyDataSetChanged(JSONArray value,String temp) {
        datas = value;
        picDomain=temp;
        super.notifyDataSetChanged();
    }

    class ViewHoder{
        ImageView itemImg;
        TextView titleTxt;
        TextView timeTxt;
        TextView stateTxt;
    }

}
