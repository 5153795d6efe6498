/*
 * Lists orders paid in points in a ListView, built from a JSONArray.
 * notifyDataSetChanged(JSONArray, String) stores the orders and the image host and triggers a
 * redraw. getView reuses rows through a plain holder, whose fields are filled by id lookups when a
 * row is first inflated. Each row shows the order number, product name, intro, status text,
 * product image and a price in 育儿币 drawn in two styles.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class WodeDingdanJifenAdapter extends BaseAdapter {
    /**
     * Empty until data arrives, which makes getCount 0.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private String picDomain;
    private Context context;

    public WodeDingdanJifenAdapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder = null;
        if (convertView == null) {
            // Holder fields are looked up by id once per inflated row and kept in the tag, so
            // recycled rows skip the lookups.
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_wodedingdan_jifen_item, parent, false);
            hoder.img = (ImageView) ButterKnife.findById(convertView, R.id.child_img);
            hoder.childtxt = (TextView) ButterKnife.findById(convertView, R.id.child_txt);
            hoder.attrtxt = (TextView) ButterKnife.findById(convertView, R.id.child_attr_txt);
            hoder.jiagetxt = (TextView) ButterKnife.findById(convertView, R.id.child_jiage_txt);
            hoder.countitem = (TextView) ButterKnife.findById(convertView, R.id.child_count_item);
            hoder.zhuangtaitxt = (TextView) ButterKnife.findById(convertView, R.id.zhuangtai_txt);
            hoder.txt = (TextView) ButterKnife.findById(convertView, R.id.group_txt);
            // The group_top view serves as the divider whose visibility is set below.
            hoder.line = (View) ButterKnife.findById(convertView, R.id.group_top);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // The divider is hidden above the first order only. Both branches are set because recycled
        // rows keep their old visibility.
        if (position == 0) {
            hoder.line.setVisibility(View.GONE);
        } else {
            hoder.line.setVisibility(View.VISIBLE);
        }
        hoder.txt.setText(String.format("订单号：%s", ModelUtil.getStringValue(model, "OrderNum")));
        hoder.childtxt.setText(ModelUtil.getStringValue(model, "ProductName"));
        hoder.attrtxt.setText(ModelUtil.getStringValue(model, "Intro"));
        // The suffix 育儿币 is three characters, so gold.length()-3 is where the number ends. For
        // example, if the price text is "12.50", gold is "12.50育儿币" with length 8. Characters 0–5
        // get full size and fenhongse; characters 5–8 get 0.85 size and yansejiujiu.
        String gold = DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model,"UnitGold"))+ "育儿币";
        SpannableStringBuilder builder = new SpannableStringBuilder(gold);
        builder.setSpan(new RelativeSizeSpan(1.0f), 0, gold.length()-3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.85f), gold.length()-3,
                builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.fenhongse)), 0, gold.length()-3,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.yansejiujiu)),
                gold.length()-3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        hoder.jiagetxt.setText(builder);

        // Status2 is shown exactly as it is read.
        hoder.zhuangtaitxt.setText(ModelUtil.getStringValue(model, "Status2"));
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Img"), R.drawable.default_bj, R.drawable.default_bj, hoder.img);
        return convertView;
    }

    public void notifyDataSetChanged(JSONArray datas,String picDomain) {
        this.datas = datas;
        this.picDomain=picDomain;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        ImageView img;
        TextView childtxt;
        TextView attrtxt;
        TextView jiagetxt;
        TextView countitem;
        TextView zhuangtaitxt;
        TextView txt;
        View line;
    }
}
