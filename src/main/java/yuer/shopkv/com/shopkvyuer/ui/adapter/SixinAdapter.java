/*
 * Feeds a list of message rows from a JSONArray. Each row shows a head picture, name and content,
 * and a marker view visible only when State is 1. Rows are inflated once and their views are
 * cached in a ViewHoder stored as the row's tag, so recycled rows skip the lookups. Callers swap
 * in a new array and picture domain through notifyDataSetChanged(JSONArray, String), which then
 * asks the list to redraw.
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

public class SixinAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private String picDomain;
    private LayoutInflater layoutInflater;
    public SixinAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }
    @Override public int getCount() {
        return datas.length();
    }

    @Override public Object getItem(int position) {
        // Returns the position rather than the JSON row, so callers needing row data must read it
        // from the array themselves.
        return position;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View converView, ViewGroup parent) {
        yuer.shopkv.com.shopkvyuer.ui.adapter.SixinAdapter.ViewHoder viewHoder;
        JSONObject jsonObject = ModelUtil.getModel(datas, position);
        // A recycled view is assumed to carry a ViewHoder tag, which holds as long as it was
        // inflated by this method. Passing false to inflate keeps the parent's layout params
        // without attaching the row.
        if (converView == null) {
            viewHoder = new yuer.shopkv.com.shopkvyuer.ui.adapter.SixinAdapter.ViewHoder();
            converView = layoutInflater.inflate(R.layout.activity_sixin_item, parent, false);
            viewHoder.icon = ButterKnife.findById(converView, R.id.item_icon);
            viewHoder.titleTxt = ButterKnife.findById(converView, R.id.item_title);
            viewHoder.contentTxt = ButterKnife.findById(converView, R.id.item_content);
            viewHoder.dian = ButterKnife.findById(converView, R.id.item_dian);
            converView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) converView.getTag();
        }
       ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(jsonObject, "HeadPic"),R.drawable.default_bj,R.drawable.default_bj,viewHoder.icon);
        viewHoder.titleTxt.setText(ModelUtil.getStringValue(jsonObject, "Name"));
        viewHoder.contentTxt.setText(ModelUtil.getStringValue(jsonObject, "Content"));
        // Any State other than 1 hides the marker with GONE, so it takes no space in the row.
        if (ModelUtil.getIntValue(jsonObject, "State") == 1) {
            viewHoder.dian.setVisibility(View.VISIBLE);
        } else {
            viewHoder.dian.setVisibility(View.GONE);
        }
        return converView;
    }
    /**
     * value must not be null, since getCount calls datas.length(). The picture domain is replaced
     * together with the data, before the redraw reads either.
     */
    public void notifyDataSetChanged(JSONArray value,String temp) {
        this.datas = value;
        this.picDomain = temp;
        super.notifyDataSetChanged();
    }
    class ViewHoder {
        ImageView icon;
        TextView titleTxt;
        TextView contentTxt;
        View dian;

    }
}
