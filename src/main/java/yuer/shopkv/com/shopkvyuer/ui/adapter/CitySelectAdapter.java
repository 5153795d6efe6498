/*
 * Fills a single-level list with PName rows from a JSONArray and puts a check icon on each row
 * whose PID matches the selected object. The jiantou icon is always hidden here.
 * notifyDataSetChanged(JSONArray, JSONObject) swaps the data and the selection and then redraws;
 * until it is called, the list is empty.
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

public class CitySelectAdapter extends BaseAdapter{
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private JSONObject selectModel = new JSONObject();

    public CitySelectAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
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
        // The row's JSON object is fetched by position from the current array on each call.
        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder = null;
        // Views are looked up only for a new row; a recycled view brings its holder through the
        // tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_city_select_item, parent, false);
            hoder.nameTxt = (TextView) convertView.findViewById(R.id.city_item_name);
            hoder.jiantou = (ImageView) convertView.findViewById(R.id.city_item_jiantou);
            hoder.selectIcon = (ImageView) convertView.findViewById(R.id.city_item_select);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.nameTxt.setText(ModelUtil.getStringValue(model,"PName"));
        // With one level there is nothing further to open, so jiantou is hidden on every row.
        hoder.jiantou.setVisibility(View.GONE);
        // A null selection leaves every check icon hidden; otherwise PID strings are compared row
        // by row.
        if(selectModel!=null&&ModelUtil.getStringValue(model,"PID").equals(ModelUtil.getStringValue(selectModel,"PID"))){
            hoder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            hoder.selectIcon.setVisibility(View.GONE);
        }
        // Storing the holder on every call keeps the tag present whether the row was new or
        // recycled.
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces the data and selection by reference and then tells the list to redraw.
     */
    public void notifyDataSetChanged(JSONArray datas,JSONObject select) {
        this.datas = datas;
        this.selectModel = select;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        TextView nameTxt;
        ImageView jiantou;
        ImageView selectIcon;
    }
}
