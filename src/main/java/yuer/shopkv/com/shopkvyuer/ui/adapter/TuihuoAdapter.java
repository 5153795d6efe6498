/*
 * A list adapter that shows one row per JSON object in a held array, with an image, an order
 * number, product name, attributes, unit price, count and status. Callers push data through
 * notifyDataSetChanged(JSONArray, String), which swaps in the array and the image domain and then
 * asks the list to redraw. getView binds each row, reusing recycled row views through a holder
 * kept in the view's tag. The click listener from the constructor is attached to each row's
 * button, and the button carries that row's JSON object as its tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class TuihuoAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until the first data push.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private View.OnClickListener kefuOnclick;
    /**
     * Stays null until notifyDataSetChanged runs; ImageLoad receives it together with each row's
     * SmallImg value.
     */
    private String picDomain;
    private Context context;
    public TuihuoAdapter(Context context, View.OnClickListener kefuOnclick){
        layoutInflater = LayoutInflater.from(context);
        this.kefuOnclick = kefuOnclick;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the row's JSONObject.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        JSONObject jsonObject = ModelUtil.getModel(datas,i);
        ViewHoder viewHoder;
        // Inflate and look up the child views only when no recycled view is given; the holder in
        // the tag spares those lookups on reuse.
        if(v == null){
            viewHoder = new ViewHoder();
            v = layoutInflater.inflate(R.layout.activity_retreatsell_item,viewGroup,false);
            viewHoder.itemImg = ButterKnife.findById(v,R.id.child_img);
            viewHoder.dindan = ButterKnife.findById(v,R.id.huanhuo_danhao_txt);
            viewHoder.title = ButterKnife.findById(v,R.id.child_txt);
            viewHoder.attr = ButterKnife.findById(v,R.id.child_attr_txt);
            viewHoder.jiage = ButterKnife.findById(v,R.id.child_jiage_txt);
            viewHoder.count = ButterKnife.findById(v,R.id.child_count_item);
            viewHoder.state = ButterKnife.findById(v,R.id.child_state_item);
            viewHoder.kefuBtn = ButterKnife.findById(v,R.id.my_shouhou_kefu);

            v.setTag(viewHoder);
        }else{
            viewHoder = (ViewHoder) v.getTag();
        }

        // The tag is reset on every bind because a recycled button still holds the previous row's
        // object.
        viewHoder.kefuBtn.setTag(jsonObject);
        viewHoder.kefuBtn.setOnClickListener(kefuOnclick);

        ImageLoad.loadImg(context,picDomain,
                ModelUtil.getStringValue(jsonObject,"SmallImg"),
                R.drawable.default_bj,
                R.drawable.default_bj,
                viewHoder.itemImg);
        viewHoder.dindan.setText(ModelUtil.getStringValue(jsonObject,"TitleNum"));
        viewHoder.title.setText(ModelUtil.getStringValue(jsonObject,"ProductName"));
        // A ProductCnt of "3" shows as "x3".
        viewHoder.count.setText(String.format("x%s",ModelUtil.getStringValue(jsonObject,"ProductCnt")));
        viewHoder.attr.setText(ModelUtil.getStringValue(jsonObject,"ProductAttr"));
        viewHoder.jiage.setText(String.format("￥%s",DoubleUtil.getPrice2(ModelUtil.getDoubleValue(jsonObject,"UnitPrice"))));
        viewHoder.state.setText(ModelUtil.getStringValue(jsonObject,"Status"));
        return v;
    }

    /**
     * Replaces the whole list; the array is kept by reference, not copied.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();

    }

    class ViewHoder{
        ImageView itemImg;
        TextView dindan;
        TextView title;
        TextView attr;
        TextView jiage;
        TextView count;
        TextView state;
        TextView kefuBtn;
    }
}
