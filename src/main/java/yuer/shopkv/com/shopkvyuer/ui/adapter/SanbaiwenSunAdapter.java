/*
 * Shows rows that each hold two entries, "model1" and "model2", taken from the objects of a
 * JSONArray, with each entry's "name" in one of two TextViews. The entry objects are stored as
 * view tags, so the two listeners given to the constructor can tell which entry was tapped. Rows
 * are recycled through a ButterKnife-bound ViewHoder, and notifyDataSetChanged(JSONArray) swaps in
 * new data.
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

public class SanbaiwenSunAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * sunitemClick serves the first TextView of every row, and sunitem1Click serves the second.
     */
    private View.OnClickListener sunitemClick,sunitem1Click;

    public SanbaiwenSunAdapter(Context context,View.OnClickListener sunitemClick,View.OnClickListener sunitem1Click) {
        this.layoutInflater=LayoutInflater.from(context);
        this.sunitemClick=sunitemClick;
        this.sunitem1Click=sunitem1Click;
    }

    private JSONArray datas=new JSONArray();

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
        JSONObject model=ModelUtil.getModel(datas,position);
        ViewHoder hoder=null;
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.activity_sanbaiwen_sun,parent,false);
            hoder=new ViewHoder(convertView);
            convertView.setTag(hoder);
        }else {
            hoder=(ViewHoder)convertView.getTag();
        }
        hoder.itemTxt.setText(ModelUtil.getStringValue(ModelUtil.getModel(model,"model1"),"name"));
        // model2 may be absent, and then the text is cleared so a recycled row does not keep an
        // earlier name.
        if (ModelUtil.getModel(model,"model2")!=null) {
            hoder.itemTxt1.setText(ModelUtil.getStringValue(ModelUtil.getModel(model, "model2"), "name"));
        }else {
            hoder.itemTxt1.setText("");
        }
        // Tags and listeners are set on every bind, so a reused view always carries the current
        // row's objects. Where model2 is missing, the second TextView's tag is null and its
        // listener still fires.
        hoder.itemTxt.setTag(ModelUtil.getModel(model,"model1"));
        hoder.itemTxt.setOnClickListener(sunitemClick);
        hoder.itemTxt1.setTag(ModelUtil.getModel(model,"model2"));
        hoder.itemTxt1.setOnClickListener(sunitem1Click);
        return convertView;
    }

    static class ViewHoder{
        @BindView(R.id.sanbaiwen_sun_txt) TextView itemTxt;
        @BindView(R.id.sanbaiwen_sun_txt1) TextView itemTxt1;

        public ViewHoder(View v){
            ButterKnife.bind(this,v);
        }
    }



    public void notifyDataSetChanged(JSONArray datas){
        this.datas=datas;
        super.notifyDataSetChanged();
    }
}
