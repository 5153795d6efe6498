/*
 * Lists entries from a JSON array, showing each entry's Inoffice, Name and GoodField values as
 * text and loading its HeadPic picture, with default_bj shown as the placeholder. Callers supply
 * both the array and the picture domain in one call to notifyDataSetChanged(JSONArray, String),
 * which then redraws the list.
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class WodeYishengAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private String picDomain;
    public WodeYishengAdapter(Context cxt){
        layoutInflater=LayoutInflater.from(cxt);
    }
    @Override
    public int getCount() {
        return datas.length();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON entry, so callers that need the data must read
        // it from the array they passed in.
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
            hoder=new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_wode_yisheng_item, parent, false);
            hoder.img= (ImageView) convertView.findViewById(R.id.zhuanjia_item_img);
            hoder.yiyuanTxt= (TextView) convertView.findViewById(R.id.zhuanjia_yiyuan_txt);
            hoder.nameTxt= (TextView) convertView.findViewById(R.id.wode_yishen_xinming);
            hoder.shanchangTxt= (TextView) convertView.findViewById(R.id.zhuanjia_item_shanchang_txt);
        } else {
            // A recycled row already carries its holder in its tag, so the view lookups are done
            // only once per inflated row.
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.yiyuanTxt.setText(ModelUtil.getStringValue(model,"Inoffice"));
        hoder.nameTxt.setText(ModelUtil.getStringValue(model,"Name"));
        hoder.shanchangTxt.setText(ModelUtil.getStringValue(model,"GoodField"));
        ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model,"HeadPic"), R.drawable.default_bj, R.drawable.default_bj,hoder.img);
        // The tag is set on every call, which stores a newly built holder before the row can come
        // back through the reuse branch.
        convertView.setTag(hoder);
        return convertView;
    }
    /**
     * Replaces the whole array and the picture domain together, so rows drawn after this call use
     * the new domain.
     */
    public void notifyDataSetChanged(JSONArray value,String dom) {
        datas = value;
        picDomain=dom;
        super.notifyDataSetChanged();
    }

    class ViewHoder{
        ImageView img;
        TextView yiyuanTxt;
        TextView nameTxt;
        TextView shanchangTxt;

    }

}
