/*
 * Lists identity records from a JSON array, showing each record's name, a masked ID number, a
 * default marker and a selected marker. The selected marker is visible only on rows whose IDCardID
 * equals the IDCardID of the object passed to notifyDataSetChanged. To change the selection, the
 * caller calls that method again with the same array and a new object. Holders are filled through
 * ButterKnife binding and kept as the view's tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class RealNameAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * The currently chosen record; it is set only together with the data.
     */
    private JSONObject select;

    public RealNameAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.datas.length();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        JSONObject model = ModelUtil.getModel(this.datas, position);
        ViewHoder hoder;
        if (convertView == null) {
            view = this.layoutInflater.inflate(R.layout.activity_real_name_list, parent, false);
            hoder = new ViewHoder(view);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
            view = convertView;
        }
        hoder.nameTxt.setText(ModelUtil.getStringValue(model, "Name"));
        String id = ModelUtil.getStringValue(model, "IDCardNum");
        // IDs of 8 or more characters keep the first 3 and last 4 with ten asterisks between, so
        // ABCDEFGHIJ becomes ABC**********GHIJ; shorter IDs are shown unmasked.
        if (id.length() >= 8) {
            id = String.format("%s**********%s", id.substring(0, 3), id.substring(id.length() - 4, id.length()));
        }
        // Only records with IsDefault equal to 1 show the default icon, and only their ID text
        // gets eight leading spaces.
        if (ModelUtil.getIntValue(model, "IsDefault") == 1) {
            hoder.morenIcon.setVisibility(View.VISIBLE);
            hoder.idTxt.setText(String.format("        %s", id));
        } else {
            hoder.morenIcon.setVisibility(View.GONE);
            hoder.idTxt.setText(id);
        }
        if (ModelUtil.getStringValue(model, "IDCardID").equals(ModelUtil.getStringValue(this.select, "IDCardID"))) {
            hoder.itemSelect.setVisibility(View.VISIBLE);
        } else {
            hoder.itemSelect.setVisibility(View.GONE);
        }
        return view;
    }

    public void notifyDataSetChanged(JSONArray datas, JSONObject select) {
        this.datas = datas;
        this.select = select;
        super.notifyDataSetChanged();
    }

    static class ViewHoder {
        @BindView(R.id.item_id_txt)
        TextView idTxt;
        @BindView(R.id.select_layout)
        RelativeLayout itemSelect;
        @BindView(R.id.select_moren_icon)
        ImageView morenIcon;
        @BindView(R.id.item_name_txt)
        TextView nameTxt;

        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
