/*
 * Lists service orientation options from a JSON array, showing each option's name and detail. The
 * row whose ServiceOrientationID matches the selected object is marked. Data and selection are
 * replaced together through notifyDataSetChanged(JSONArray, JSONObject). getView keeps each row's
 * views in a ViewHoder stored as the view tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class FangxiangAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    /**
     * Starts as an empty object so getView has something to read before any selection has been
     * passed in.
     */
    private JSONObject select = new JSONObject();
    private LayoutInflater layoutInflater;

    public FangxiangAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * Returns the position as an Integer, not the option's JSON object.
     */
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
        ViewHoder hoder;
        JSONObject model = ModelUtil.getModel(datas, position);
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_fangxiang_item, parent, false);
            hoder.nameTxt = (TextView) convertView.findViewById(R.id.item_name);
            hoder.contentTxt = (TextView) convertView.findViewById(R.id.item_content);
            hoder.selectIcon = (ImageView) convertView.findViewById(R.id.item_select);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // The name is followed by a full-width colon and sits before the detail text.
        hoder.nameTxt.setText(String.format("%s：", ModelUtil.getStringValue(model, "ServiceOrientation")));
        hoder.contentTxt.setText(ModelUtil.getStringValue(model, "ServiceOrientationDetail"));

        // IDs are compared as ints; the icon is hidden in the else branch so a recycled row does
        // not keep an earlier mark.
        if (ModelUtil.getIntValue(model, "ServiceOrientationID") == ModelUtil.getIntValue(select, "ServiceOrientationID")) {
            hoder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            hoder.selectIcon.setVisibility(View.GONE);
        }

        // The tag is set on every call, including on reused views, where it already holds the same
        // holder.
        convertView.setTag(hoder);

        return convertView;
    }

    /**
     * Replaces both references before the redraw so getView sees the new rows and selection
     * together.
     */
    public void notifyDataSetChanged(JSONArray datas, JSONObject select) {
        this.datas = datas;
        this.select = select;
        super.notifyDataSetChanged();
    }

    class ViewHoder {

        TextView nameTxt;
        TextView contentTxt;
        ImageView selectIcon;
    }
}
