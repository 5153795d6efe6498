/*
 * Fills a list of region rows from a JSONArray in one of two modes chosen by the type flag. In one
 * mode rows are provinces: they show ProviceName with the jiantou icon. In the other mode rows are
 * cities: they show CityName, and the row whose CityID equals that of the selected object gets a
 * check icon. The owner replaces data, mode and selection together through
 * notifyDataSetChanged(JSONArray, boolean, JSONObject), which then asks the list to redraw.
 * getView reads all three fields on every call.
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

public class CitySelect2Adapter extends BaseAdapter{
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private JSONObject selectModel = new JSONObject();
    /**
     * true renders province rows and false renders city rows; it stays true until the first
     * notifyDataSetChanged call sets it.
     */
    private boolean type =true;

    public CitySelect2Adapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the JSON row, so callers that need row data must read it
        // from the array they supplied.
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
        // Views are looked up only when a row is inflated; the holder is stored as the tag below,
        // so a recycled view skips findViewById.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_city_select_item, parent, false);
            hoder.nameTxt = (TextView) convertView.findViewById(R.id.city_item_name);
            hoder.jiantou = (ImageView) convertView.findViewById(R.id.city_item_jiantou);
            hoder.selectIcon = (ImageView) convertView.findViewById(R.id.city_item_select);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        if(type){

            hoder.nameTxt.setText(ModelUtil.getStringValue(model,"ProviceName"));
            hoder.jiantou.setVisibility(View.VISIBLE);
            // Both icons are set in each branch because a recycled row may still carry the other
            // mode's visibility.
            hoder.selectIcon.setVisibility(View.GONE);
        }else{

            hoder.nameTxt.setText(ModelUtil.getStringValue(model,"CityName"));
            hoder.jiantou.setVisibility(View.GONE);
            // With a null selection no city row shows the check icon; otherwise rows match on
            // string equality of CityID.
            if(selectModel!=null&&ModelUtil.getStringValue(model,"CityID").equals(ModelUtil.getStringValue(selectModel,"CityID"))){
                hoder.selectIcon.setVisibility(View.VISIBLE);
            }else{
                hoder.selectIcon.setVisibility(View.GONE);
            }
        }
        convertView.setTag(hoder);
        return convertView;
    }

    public void notifyDataSetChanged(JSONArray datas,boolean type,JSONObject select) {
        this.type =type;
        // The caller's array is kept by reference, not copied, so changes the caller makes to it
        // appear on the next redraw.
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
