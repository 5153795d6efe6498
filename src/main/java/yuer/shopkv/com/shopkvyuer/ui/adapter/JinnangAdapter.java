/*
 * Lists key and value pairs from a JSONArray, showing each row's Key as the title and its Value as
 * the detail text. Rows are replaced through notifyDataSetChanged(JSONArray), and recycled views
 * reuse the two text views cached in their ViewHoder tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class JinnangAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 until notifyDataSetChanged supplies rows.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;

    public JinnangAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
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
        ViewHoder viewHoder;
        JSONObject jsonObject = ModelUtil.getModel(datas,position);

        // Inflates and looks up the two text views only when no recycled view is passed in;
        // otherwise the cached holder is read from the tag.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.activity_jinnang_item,parent,false);
            viewHoder = new ViewHoder();
            viewHoder.titleTxt = ButterKnife.findById(convertView,R.id.jingnang_txt);
            viewHoder.detailTxt = ButterKnife.findById(convertView,R.id.jingnang_detail_txt);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        viewHoder.titleTxt.setText(ModelUtil.getStringValue(jsonObject,"Key"));
        viewHoder.detailTxt.setText(ModelUtil.getStringValue(jsonObject,"Value"));
        return convertView;
    }

    /**
     * Replaces the rows and asks the list to redraw; data must not be null, because getCount calls
     * length() on it.
     */
    public void notifyDataSetChanged(JSONArray data){
        this.datas = data;
        super.notifyDataSetChanged();
    }

    class ViewHoder{

        TextView titleTxt,detailTxt;
    }
}
