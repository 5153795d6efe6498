/*
 * Fills a list with one row per ordered product, showing its image, name, attribute text, optional
 * presale note, quantity and price. The caller sets the JSON rows and the image domain through the
 * two-argument notifyDataSetChanged. getView recycles rows through ViewHoder and reads each field
 * by key from the row's JSON object.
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
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class ShopSeeListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private String picDomain;
    /**
     * Starts empty, so getCount returns 0 until data arrives.
     */
    private JSONArray datas = new JSONArray();

    public ShopSeeListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        JSONObject obj = ModelUtil.getModel(datas,position);
        ViewHoder hoder;
        if (view == null){
            view = layoutInflater.inflate(R.layout.activity_shop_settlement,viewGroup,false);
            hoder = new ViewHoder(view);
            view.setTag(hoder);
        }else{
            hoder = (ViewHoder) view.getTag();
        }
        // The divider is hidden on the first row only, so it appears between rows but not above
        // the list.
        if(position ==0){
            hoder.line.setVisibility(View.GONE);
        }else {
            hoder.line.setVisibility(View.VISIBLE);
        }
        ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(obj,"SmallImg"),hoder.img);
        // SupplierType 1 shows the self-operated icon and pads the name with leading spaces; any
        // other value hides the icon and shows the bare name.
        if(ModelUtil.getIntValue(obj, "SupplierType") == 1){//自营
            hoder.ziyingIcon.setVisibility(View.VISIBLE);
            hoder.childtxt.setText(String.format("           %s", ModelUtil.getStringValue(obj, "ProductName")));
        }else{
            hoder.ziyingIcon.setVisibility(View.GONE);
            hoder.childtxt.setText(ModelUtil.getStringValue(obj,"ProductName"));
        }
        hoder.attrtxt.setText(ModelUtil.getStringValue(obj,"AttrName"));
        if(ModelUtil.getIntValue(obj, "Presell") == 1){//预售
            hoder.yushou.setVisibility(View.VISIBLE);
            hoder.yushou.setText(ModelUtil.getStringValue(obj, "IsPresellMsg"));
        }else{
            hoder.yushou.setVisibility(View.GONE);
            hoder.yushou.setText("");
        }
        // A PCount of 3 shows as x3, and the price gets a ￥ prefix in front of DoubleUtil's
        // formatting.
        hoder.countItem.setText(String.format("x%s", ModelUtil.getIntValue(obj, "PCount")));
        hoder.jiagetxt.setText(String.format("￥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(obj,"DiscountPrice"))));
        return view;
    }

    static class ViewHoder {
        @BindView(R.id.child_img) ImageView img;
        @BindView(R.id.shop_ziying_icon) ImageView ziyingIcon;
        @BindView(R.id.child_txt) TextView childtxt;
        @BindView(R.id.child_attr_txt) TextView attrtxt;
        @BindView(R.id.child_jiage_txt) TextView jiagetxt;
        @BindView(R.id.child_count_item) TextView countItem;
        @BindView(R.id.child_yushou_txt) TextView yushou;
        @BindView(R.id.line) View line;
        public ViewHoder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Replaces the rows and the image domain, then asks the list to redraw.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }
}
