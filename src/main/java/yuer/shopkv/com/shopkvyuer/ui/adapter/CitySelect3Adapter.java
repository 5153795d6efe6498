/*
 * Fills a list of region rows from a JSONArray at one of three levels chosen by an int type. Level
 * 1 shows PName and level 2 shows CName, both with the jiantou icon. Any other level shows DName
 * with no jiantou, and the row whose DID equals that of the selected object gets a check icon.
 * notifyDataSetChanged(JSONArray, int, JSONObject) replaces data, level and selection together and
 * then triggers a redraw. getView reads all three fields on every call.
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

public class CitySelect3Adapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private JSONObject selectModel = new JSONObject();
    /**
     * 1 selects PName rows, 2 selects CName rows, and every other value selects DName rows with
     * the selection marker; it starts at 1.
     */
    private int type =1;

    public CitySelect3Adapter(Context context) {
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
        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder = null;
        // Views are found only when a row is inflated and reused through the tag that is set
        // before returning.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_city_select_item, parent, false);
            hoder.nameTxt = (TextView) convertView.findViewById(R.id.city_item_name);
            hoder.jiantou = (ImageView) convertView.findViewById(R.id.city_item_jiantou);
            hoder.selectIcon = (ImageView) convertView.findViewById(R.id.city_item_select);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        if(type ==1){

            hoder.nameTxt.setText(ModelUtil.getStringValue(model,"PName"));
            hoder.jiantou.setVisibility(View.VISIBLE);
            hoder.selectIcon.setVisibility(View.GONE);
        }else if(type==2){

            hoder.nameTxt.setText(ModelUtil.getStringValue(model,"CName"));
            hoder.jiantou.setVisibility(View.VISIBLE);
            hoder.selectIcon.setVisibility(View.GONE);
        }else{
            hoder.nameTxt.setText(ModelUtil.getStringValue(model,"DName"));
            hoder.jiantou.setVisibility(View.GONE);
            // A null selection marks no row; otherwise rows match on string equality of DID, so
            // only rows with that DID value show the check.
            if(selectModel!=null&&ModelUtil.getStringValue(model,"DID").equals(ModelUtil.getStringValue(selectModel,"DID"))){
                hoder.selectIcon.setVisibility(View.VISIBLE);
            }else{
                hoder.selectIcon.setVisibility(View.GONE);
            }
        }
        convertView.setTag(hoder);
        return convertView;
    }

    public void notifyDataSetChanged(JSONArray datas,int types,JSONObject select) {
        // The type, the array reference and the selection are all replaced before the redraw, so
        // getView never mixes the old level with the new data.
        this.type = types;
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
