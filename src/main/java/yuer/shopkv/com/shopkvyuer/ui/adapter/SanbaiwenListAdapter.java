/*
 * Lists the JSON objects of a JSONArray, showing each object's "title" in one TextView per row.
 * Rows are inflated once and then recycled, with a ButterKnife-bound ViewHoder stored in the
 * view's tag. notifyDataSetChanged(JSONArray) swaps in a new array.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class SanbaiwenListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;


    public SanbaiwenListAdapter(Context context) {
       this.layoutInflater=LayoutInflater.from(context);
    }

    private JSONArray datas=new JSONArray();

    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * Returns the position itself, not the JSON object, so callers that need the data must look it
     * up by index.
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
        JSONObject model=ModelUtil.getModel(datas,position);
        ViewHoder hoder=null;
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.activity_sanbaiwen_item,parent,false);
            hoder=new ViewHoder(convertView);
            convertView.setTag(hoder);
        }else {
            hoder=(ViewHoder)convertView.getTag();
        }
        hoder.itemtitle.setText(ModelUtil.getStringValue(model,"title"));
        return convertView;
    }

    /**
     * Binding happens once per inflated row, in the constructor, so recycled rows reach itemtitle
     * through the tag with no further lookup.
     */
    static class ViewHoder{

        @BindView(R.id.item_title) TextView itemtitle;

        public ViewHoder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }


    public void notifyDataSetChanged(JSONArray datas){
        this.datas=datas;
        super.notifyDataSetChanged();
    }

}
