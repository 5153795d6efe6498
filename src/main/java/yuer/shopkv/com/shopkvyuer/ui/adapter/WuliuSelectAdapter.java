/*
 * Lists delivery options by name and shows a check icon on the row whose "ID" matches the selected
 * model. The caller passes the list and the current selection together through
 * notifyDataSetChanged, and the list is then redrawn.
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

public class WuliuSelectAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    public WuliuSelectAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    private JSONArray datas = new JSONArray();
    /**
     * May be set to null by the caller. getView checks for null, and then no row is marked.
     */
    private JSONObject selectModel = new JSONObject();

    class ViewHoder {
        TextView nameTxt;
        ImageView selectIcon;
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
        JSONObject data = ModelUtil.getModel(datas, position);
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_wuliu_select_item, parent, false);
            viewHoder.nameTxt = (TextView) convertView.findViewById(R.id.wuliu_item_name);
            viewHoder.selectIcon = (ImageView) convertView.findViewById(R.id.wuliu_item_select);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        viewHoder.nameTxt.setText(ModelUtil.getStringValue(data, "Name"));
        // IDs are compared as strings. With a null selection the check icon is hidden on every
        // row.
        if (selectModel != null && ModelUtil.getStringValue(data, "ID").equals(ModelUtil.getStringValue(selectModel, "ID"))) {
            viewHoder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHoder.selectIcon.setVisibility(View.GONE);
        }
        // Set on each call, which covers freshly inflated views, since the inflate branch does not
        // tag the view.
        convertView.setTag(viewHoder);
        return convertView;
    }

    public void notifyDataSetChanged(JSONArray data, JSONObject selectModel) {
        this.datas = data;
        this.selectModel = selectModel;
        super.notifyDataSetChanged();
    }
}
