/*
 * Feeds a single-column product list in which each element of datas is one product with image,
 * price, original price, title and browse count. notifyDataSetChanged sets the data, the image
 * host and the fallback unit, and getView recycles rows through a holder in the row tag. getView
 * also picks which of three divider views show, based on the row's place in the list.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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

public class ShopleibieAdapter extends BaseAdapter
{
    /**
     * Empty until notifyDataSetChanged, so getCount is 0 and getView does not run before that
     * call.
     */
    private JSONArray datas = new JSONArray();
    private String picDomain;
    /**
     * Unit used when a product has no Danwei value.
     */
    private String danwei;
    private LayoutInflater layoutInflater;
    private Context context;

    public ShopleibieAdapter(Context context)
    {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return datas.length();
    }

    @Override
    public Object getItem(int i)
    {
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        JSONObject model = ModelUtil.getModel(datas, i);
        View view1 = view;
        ViewHoder hoder;
        if (view1 == null)
        {
            hoder = new ViewHoder();
            view1 = layoutInflater.inflate(R.layout.activity_shop_item, viewGroup, false);
            hoder.img = (ImageView) ButterKnife.findById(view1, R.id.item_img);
            hoder.jiageTxt = (TextView) ButterKnife.findById(view1, R.id.item_jiage);
            hoder.yuanjiaTxt = (TextView) ButterKnife.findById(view1, R.id.item_yuanjia);
            hoder.titleTxt = (TextView) ButterKnife.findById(view1, R.id.item_title);
            hoder.hotTxt = (TextView) ButterKnife.findById(view1, R.id.item_hot);
            hoder.topV = (View) ButterKnife.findById(view1, R.id.item_top_view);
            hoder.lineV = (View) ButterKnife.findById(view1, R.id.item_line);
            hoder.bottomV = (View) ButterKnife.findById(view1, R.id.item_bottom_line);
            view1.setTag(hoder);
        }
        else
        {
            hoder = (ViewHoder) view1.getTag();
        }

        // Dividers by position: the first row hides topV, lineV separates rows, and bottomV ends
        // the list. With one row only bottomV shows. With three rows, row 0 shows lineV, row 1
        // shows topV and lineV, and row 2 shows topV and bottomV.
        if (i == 0)
        {
            if (datas.length() == 1)
            {
                hoder.topV.setVisibility(View.GONE);
                hoder.lineV.setVisibility(View.GONE);
                hoder.bottomV.setVisibility(View.VISIBLE);
            }
            else
            {
                hoder.topV.setVisibility(View.GONE);
                hoder.lineV.setVisibility(View.VISIBLE);
                hoder.bottomV.setVisibility(View.GONE);
            }
        }
        else
        {
            if (i == datas.length() - 1)
            {
                hoder.topV.setVisibility(View.VISIBLE);
                hoder.lineV.setVisibility(View.GONE);
                hoder.bottomV.setVisibility(View.VISIBLE);
            }
            else
            {
                hoder.topV.setVisibility(View.VISIBLE);
                hoder.lineV.setVisibility(View.VISIBLE);
                hoder.bottomV.setVisibility(View.GONE);
            }
        }

        ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model,"Img"),R.drawable.default_bj,R.drawable.default_bj,hoder.img);
        double price=ModelUtil.getDoubleValue(model,"Price");
        String price2= DoubleUtil.getPrice2(price);
        String danwei1=ModelUtil.getStringValue(model,"Danwei");
        if(TextUtils.isEmpty(danwei1))
        {
            danwei1=danwei;
        }
        // Price and unit get different sizes and colors, split at the length of the price text.
        // With a price text of 8.8 and a one-character unit, [0,3) is full size in the first color
        // and [3,4) is 0.7 size in the second.
        SpannableStringBuilder ssb = new SpannableStringBuilder(price2+danwei1);
        ssb.setSpan(new RelativeSizeSpan(1.0f), 0, price2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(0.7f), price2.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.fenhongse)), 0, price2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(UIHelper.getColor(context,R.color.yanseaa)), price2.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        hoder.jiageTxt.setText(ssb);
        double originalPrice=ModelUtil.getDoubleValue(model,"OriginalPrice");
        // Shown only for a positive original price that differs from Price. setFlags replaces all
        // paint flags, so anti-aliasing is restored right after the strike-through is set.
        if(!(originalPrice>0.0&&originalPrice!=price))
        {
            hoder.yuanjiaTxt.setVisibility(View.GONE);
        }
        else
        {
            hoder.yuanjiaTxt.setVisibility(View.VISIBLE);
            hoder.yuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hoder.yuanjiaTxt.getPaint().setAntiAlias(true);
            hoder.yuanjiaTxt.setText(String.format("%s元",DoubleUtil.getPrice2(originalPrice)));
        }

        hoder.titleTxt.setText(ModelUtil.getStringValue(model,"Title"));
        // BrowseCnt is read as a string and placed before the fixed suffix.
        hoder.hotTxt.setText(String.format("%s人关注",ModelUtil.getStringValue(model,"BrowseCnt")));

        return view1;
    }

    /**
     * Replaces the data, host and fallback unit together; the super call then makes the list
     * rebind every visible row.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain, String danwei)
    {
        this.datas = datas;
        this.picDomain = picDomain;
        this.danwei = danwei;
        super.notifyDataSetChanged();
    }

    /**
     * Holder kept in each row's tag, caching the eight views looked up at inflation.
     */
    class ViewHoder
    {
        ImageView img;
        TextView jiageTxt;
        TextView yuanjiaTxt;
        TextView titleTxt;
        TextView hotTxt;
        View topV;
        View lineV;
        View bottomV;
    }
}
