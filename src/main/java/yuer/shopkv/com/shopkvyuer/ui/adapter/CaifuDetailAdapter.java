/*
 * Shows money transactions from a JSON array, one row per object, each with a type title, a
 * formatted transaction date and a signed, coloured amount. The caller hands over the whole array
 * through notifyDataSetChanged(JSONArray), which swaps it in and asks the list to redraw. getView
 * then reads each row's fields by key through ModelUtil, and reuses row views through a holder
 * kept in the view's tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class CaifuDetailAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before the first update. Each update replaces this array
     * and never merges into it.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;

    public CaifuDetailAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's JSON object, so row data can only be reached
        // through the array.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;
        JSONObject model = ModelUtil.getModel(datas, position);

        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_caifu_detail_item, parent, false);
            viewHoder.titleTxt = (TextView) ButterKnife.findById(convertView, R.id.item_title);
            viewHoder.timeTxt = (TextView) ButterKnife.findById(convertView, R.id.item_time);
            viewHoder.jineTxt = (TextView) ButterKnife.findById(convertView, R.id.item_jine);

            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        viewHoder.titleTxt.setText(ModelUtil.getStringValue(model, "Type"));
        viewHoder.timeTxt.setText(DateUtil.getDate5(ModelUtil.getLongValue(model, "TransactionDate")));
        // TransFlow 2 shows the amount in the first colour with a leading plus, so an amount of
        // "50" displays as "+50". Any other value shows the amount string unchanged in the second
        // colour. Both branches set the colour, so a recycled row never keeps the previous row's
        // colour.
        if (ModelUtil.getIntValue(model, "TransFlow") == 2) {
            viewHoder.jineTxt.setTextColor(Color.parseColor("#3ec3ba"));
            viewHoder.jineTxt.setText("+" + ModelUtil.getStringValue(model, "TransactionAmount"));
        } else {
            viewHoder.jineTxt.setTextColor(Color.parseColor("#f53333"));
            viewHoder.jineTxt.setText(ModelUtil.getStringValue(model, "TransactionAmount"));
        }

        return convertView;
    }

    /**
     * value must be non-null, because getCount calls length on it.
     */
    public void notifyDataSetChanged(JSONArray value) {
        this.datas = value;
        super.notifyDataSetChanged();
    }


    class ViewHoder {
        TextView titleTxt;
        TextView timeTxt;
        TextView jineTxt;
    }
}
