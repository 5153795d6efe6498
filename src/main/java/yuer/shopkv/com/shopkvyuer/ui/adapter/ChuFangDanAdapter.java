/*
 * Shows product rows from a JSON array, each with a checkbox, name, attribute, discount price,
 * count and thumbnail. The checkbox image shows whether the row's ProductID is a key in a
 * selection map. The caller supplies the array, image domain and map through
 * notifyDataSetChanged(JSONArray, String, Map), and supplies the click listeners at construction.
 * Each clickable view carries its row's JSON object as its tag, so those listeners can tell which
 * product was hit. Rows whose IsOff is 1 lose both listeners and the checkbox image and show other
 * labels instead.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class ChuFangDanAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    /**
     * Keys are ProductID strings and only membership is read. After notifyDataSetChanged this is
     * the caller's own map, so the caller's later changes appear on the next redraw.
     */
    private Map<String, JSONObject> selectData = new HashMap<>();
    private LayoutInflater layoutInflater;
    private View.OnClickListener groupCheck;
    private View.OnClickListener childCheck;
    /**
     * Base passed to ImageLoad with each row's SmallImg path; null until notifyDataSetChanged sets
     * it.
     */
    private String picDomain;
    private Context context;

    /**
     * groupCheck goes on the checkbox area and childCheck on the row body, and only rows that are
     * not off get them.
     */
    public ChuFangDanAdapter(Context context, View.OnClickListener groupCheck, View.OnClickListener childCheck) {
        this.layoutInflater = LayoutInflater.from(context);
        this.groupCheck = groupCheck;
        this.childCheck = childCheck;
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
        JSONObject itemData = ModelUtil.getModel(datas, position);
        ViewHoder holder;
        // This branch does not store the holder as the tag. The setTag near the end of getView
        // does that for both branches, and a recycled view depends on it being there.
        if (convertView == null) {
            holder = new ViewHoder();
            convertView = layoutInflater.inflate(
                    R.layout.activity_chufangfan_item, parent, false);
            holder.img = (ImageView) ButterKnife.findById(convertView,
                    R.id.child_img);
            holder.checkbox = (RelativeLayout) ButterKnife.findById(convertView,
                    R.id.child_checkbox_layout);
            holder.title = (TextView) ButterKnife.findById(convertView,
                    R.id.child_txt);
            holder.guige = (TextView) ButterKnife.findById(convertView,
                    R.id.child_attr_txt);
            holder.jiage = (TextView) ButterKnife.findById(convertView,
                    R.id.child_jiage_txt);
            holder.count = (TextView) ButterKnife.findById(convertView,
                    R.id.child_count_txt);
            holder.chekimg = (ImageView) ButterKnife.findById(convertView,
                    R.id.child_sel_checkbox);
            holder.childlayout = (LinearLayout) ButterKnife.findById(convertView,
                    R.id.child_layout);
            holder.noshowtxt = (TextView) ButterKnife.findById(convertView, R.id.chufan_noshow_attr);
            holder.notxt = (TextView) ButterKnife.findById(convertView, R.id.chufan_no_txt);
            holder.showtxt = (RelativeLayout) ButterKnife.findById(convertView, R.id.chufan_show_attr);
        } else {
            holder = (ViewHoder) convertView.getTag();
        }

        // A row is shown as checked when its ProductID is a key in the selection map, whatever the
        // mapped value is.
        String productID = ModelUtil.getStringValue(itemData, "ProductID");
        if (selectData.containsKey(productID)) {
            holder.chekimg.setImageResource(R.drawable.shoucang_checkbox_sel);
        } else {
            holder.chekimg.setImageResource(R.drawable.shoucang_checkbox_nosel);
        }

        // For off rows the listeners are set to null rather than left alone, because a recycled
        // view may still carry listeners from an enabled row. The tags are still set either way.
        // Every visibility is set in both branches so that no state survives reuse.
        if (ModelUtil.getIntValue(itemData, "IsOff") == 1) {
            holder.noshowtxt.setVisibility(View.VISIBLE);
            holder.notxt.setVisibility(View.VISIBLE);
            holder.chekimg.setVisibility(View.GONE);
            holder.showtxt.setVisibility(View.GONE);
            holder.checkbox.setTag(itemData);
            holder.checkbox.setOnClickListener(null);
            holder.childlayout.setTag(itemData);
            holder.childlayout.setOnClickListener(null);
        } else {
            holder.noshowtxt.setVisibility(View.GONE);
            holder.notxt.setVisibility(View.GONE);
            holder.chekimg.setVisibility(View.VISIBLE);
            holder.showtxt.setVisibility(View.VISIBLE);
            holder.checkbox.setTag(itemData);
            holder.checkbox.setOnClickListener(groupCheck);
            holder.childlayout.setTag(itemData);
            holder.childlayout.setOnClickListener(childCheck);
        }

        holder.title.setText(ModelUtil.getStringValue(itemData, "ProductName"));
        holder.guige.setText(ModelUtil.getStringValue(itemData, "AttrName"));
        // The price is prefixed with the fullwidth yen sign. The count is prefixed with x, so
        // PCount 3 shows x3.
        holder.jiage.setText(String.format("\uffe5%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(itemData, "DiscountPrice"))));
        holder.count.setText(String.format("x%s", ModelUtil.getStringValue(itemData, "PCount")));
        // The thumbnail is loaded on every bind using the current picDomain and the row's
        // SmallImg.
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(itemData, "SmallImg"), holder.img);
        // Runs for new and recycled views alike, which keeps the tag on the holder for the getTag
        // in the recycled branch.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Replaces all three by reference before redrawing. The map must not be null, since getView
     * calls containsKey on it.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain, Map<String, JSONObject> selectData) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.selectData = selectData;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        ImageView img;
        TextView title;
        TextView guige;
        TextView jiage;
        TextView count;
        ImageView chekimg;
        RelativeLayout checkbox;
        LinearLayout childlayout;
        TextView noshowtxt;
        RelativeLayout showtxt;
        TextView notxt;
    }
}
