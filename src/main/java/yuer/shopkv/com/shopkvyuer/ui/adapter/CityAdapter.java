/*
 * Lists one level of a three-level pick list as a ListView adapter. The level is fixed at
 * construction by index, and rows carry PName/PID, CName/CID or DName/DID keys. Callers push a
 * JSON array of rows and the currently chosen row through notifyDataSetChanged(JSONArray,
 * JSONObject), which then triggers the normal refresh. getView reads both values to label each row
 * and to mark the row whose ID matches the choice. Row views are recycled through a ViewHoder kept
 * in each view's tag.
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
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class CityAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Picks the key pair getView reads: 0 uses PName/PID, 1 uses CName/CID and 2 uses DName/DID.
     * Any other value matches no case, so title and icon stay as the reused view left them.
     */
    private int index;
    /**
     * The chosen row, which is null until the first notifyDataSetChanged(JSONArray, JSONObject)
     * call.
     */
    private JSONObject selectMode;

    private Context context;

    public CityAdapter(Context context, int index) {
        this.layoutInflater = LayoutInflater.from(context);
        this.index = index;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the JSON row, so callers needing the data
        // read it from the array they supplied.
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
            convertView = layoutInflater.inflate(R.layout.activity_city_item, parent, false);
            hoder = new ViewHoder(convertView);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // Only the first row shows the top divider, and the else branch hides it again on recycled
        // views that were once row 0.
        if (position == 0) {
            hoder.line.setVisibility(View.VISIBLE);
        } else {
            hoder.line.setVisibility(View.GONE);
        }

        // A row is marked when its ID string equals the chosen row's ID for the same level: the
        // check icon shows and the title turns fenhongse, otherwise the icon is hidden and the
        // title uses wenben. Both branches set both properties so a recycled view never keeps an
        // old highlight.
        switch (index) {
            case 0:
                hoder.titleTxt.setText(ModelUtil.getStringValue(model, "PName"));
                if (ModelUtil.getStringValue(model, "PID").equals(ModelUtil.getStringValue(selectMode, "PID"))) {
                    hoder.selctIcon.setVisibility(View.VISIBLE);
                    hoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
                } else {
                    hoder.selctIcon.setVisibility(View.GONE);
                    hoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.wenben));
                }
                break;
            case 1:
                hoder.titleTxt.setText(ModelUtil.getStringValue(model, "CName"));
                if (ModelUtil.getStringValue(model, "CID").equals(ModelUtil.getStringValue(selectMode, "CID"))) {
                    hoder.selctIcon.setVisibility(View.VISIBLE);
                    hoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
                } else {
                    hoder.selctIcon.setVisibility(View.GONE);
                    hoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.wenben));
                }
                break;
            case 2:
                hoder.titleTxt.setText(ModelUtil.getStringValue(model, "DName"));
                if (ModelUtil.getStringValue(model, "DID").equals(ModelUtil.getStringValue(selectMode, "DID"))) {
                    hoder.selctIcon.setVisibility(View.VISIBLE);
                    hoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
                } else {
                    hoder.selctIcon.setVisibility(View.GONE);
                    hoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.wenben));
                }
                break;
        }

        return convertView;
    }

    /**
     * Keeps the given array and selection by reference before asking the list to redraw.
     */
    public void notifyDataSetChanged(JSONArray datas, JSONObject selectMode) {
        this.datas = datas;
        this.selectMode = selectMode;
        super.notifyDataSetChanged();
    }

    class ViewHoder {

        @BindView(R.id.line)
        View line;
        @BindView(R.id.item_title)
        TextView titleTxt;
        @BindView(R.id.select_icon)
        ImageView selctIcon;

        ViewHoder(View view) {
            // ButterKnife.bind fills the @BindView fields through the generated binding class,
            // which assigns them directly, so they must stay non-private.
            ButterKnife.bind(this, view);
        }
    }

}
