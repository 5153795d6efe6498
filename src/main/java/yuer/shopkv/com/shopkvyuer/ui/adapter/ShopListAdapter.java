/*
 * Feeds a two-column product list: each element of datas is a row holding up to two products under
 * model1 and model2. Each product shows an image, a name, a discount price with unit, and a
 * struck-out original price. The data, image host, width factor, density and fallback unit all
 * arrive through notifyDataSetChanged; the two-argument form derives the width factor and density
 * from the screen and passes an empty unit. Rows are recycled through a holder kept in the view
 * tag, and image heights are fixed once, when a row is inflated. Each filled cell tags its product
 * JSON object and attaches click1 or click2, so the listener can read the product from the clicked
 * view.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class ShopListAdapter extends BaseAdapter
{
    private JSONArray datas = new JSONArray();
    private String picDomain;
    private View.OnClickListener click1;
    private View.OnClickListener click2;
    private LayoutInflater layoutInflater;
    /**
     * Screen width in dp divided by 360, and pixels per dp; isHeight multiplies both by a base
     * height.
     */
    private float mScreenwidth;
    private float density;
    /**
     * Unit appended to prices when a row has no Danwei value.
     */
    private String danwei;
    private Context context;

    public ShopListAdapter(Context context, View.OnClickListener click1, View.OnClickListener click2)
    {
        layoutInflater = LayoutInflater.from(context);
        this.click1 = click1;
        this.click2 = click2;
        this.context = context;
    }

    /**
     * Sets the view's height in pixels to bili times the width factor times density, so a height
     * laid out for a 360 dp wide screen scales with the real width. On a 1080 px screen at density
     * 3 the factor is 1080 / 3 / 360 = 1, and 142 gives 426 px. The view's layout params must be
     * LinearLayout.LayoutParams, or the cast fails.
     */
    private void isHeight(View view,int bili)
    {
        LinearLayout.LayoutParams paramsTu = (LinearLayout.LayoutParams)view.getLayoutParams();
        paramsTu.height = (int)(bili *mScreenwidth * density);
        view.setLayoutParams(paramsTu);
        view.requestLayout();
    }

    @Override
    public int getCount()
    {
        return datas.length();
    }

    /**
     * getItem returns the boxed position and getItemId the same position; neither exposes the row
     * data.
     */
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
        // Image heights are set only here, for new rows. A recycled row keeps the factor and
        // density that were in force when it was first inflated, even if a later
        // notifyDataSetChanged passes new values.
        if (view1 == null)
        {
            hoder = new ViewHoder();
            view1 = layoutInflater.inflate(R.layout.activity_shop_list_item, viewGroup, false);
            hoder.layout1 = (LinearLayout) ButterKnife.findById(view1, R.id.item_layout1);
            hoder.img1 = (ImageView) ButterKnife.findById(view1, R.id.item_img1);
            hoder.detailTxt1 = (TextView) ButterKnife.findById(view1, R.id.item_detail1);
            hoder.jiageTxt1 = (TextView) ButterKnife.findById(view1, R.id.item_jiage1);
            hoder.yuanjiaTxt1 = (TextView) ButterKnife.findById(view1, R.id.item_yuanjia1);
            hoder.layout2 = (LinearLayout) ButterKnife.findById(view1, R.id.item_layout2);
            hoder.img2 = (ImageView) ButterKnife.findById(view1, R.id.item_img2);
            hoder.detailTxt2 = (TextView) ButterKnife.findById(view1, R.id.item_detail2);
            hoder.jiageTxt2 = (TextView) ButterKnife.findById(view1, R.id.item_jiage2);
            hoder.yuanjiaTxt2 = (TextView) ButterKnife.findById(view1, R.id.item_yuanjia2);

            isHeight(hoder.img1,142);
            isHeight(hoder.img2,142);

            view1.setTag(hoder);
        }
        else
        {
            hoder = (ViewHoder) view1.getTag();
        }
        // Paint.setFlags replaces every paint flag, so anti-aliasing is switched back on right
        // after the strike-through is set.
        hoder.yuanjiaTxt1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        hoder.yuanjiaTxt1.getPaint().setAntiAlias(true);
        hoder.yuanjiaTxt2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        hoder.yuanjiaTxt2.getPaint().setAntiAlias(true);


        // For a missing product the cell's texts are cleared, its image is hidden and its listener
        // is dropped, so a recycled row shows no stale product in an empty cell.
        JSONObject bean1 = ModelUtil.getModel(model, "model1");
        if (bean1 == null)
        {
            hoder.img1.setVisibility(View.GONE);
            hoder.detailTxt1.setText("");
            hoder.jiageTxt1.setText("");
            hoder.yuanjiaTxt1.setText("");
            hoder.layout1.setOnClickListener(null);
        }
        else
        {
            hoder.img1.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(bean1, "SmallImg"), R.drawable.default_bj, R.drawable.default_bj, hoder.img1);
            hoder.detailTxt1.setText(ModelUtil.getStringValue(bean1, "ProductName"));
            double discountPrice = ModelUtil.getDoubleValue(bean1, "DiscountPrice");
            // The unit comes from the row object, not the product, so both cells of a row share
            // it; an empty value falls back to the adapter's unit.
            String danwei2 = ModelUtil.getStringValue(model,"Danwei");
            if(TextUtils.isEmpty(danwei2))
            {
                danwei2 = danwei;
            }
            // The price text is the yen sign, the price and the unit, sized in three spans. With a
            // price text of 12.5 and a two-character unit the string has 7 characters, and the
            // spans cover [0,1) at 0.70, [1,5) at 1.0 and [5,7) at 0.65.
            SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + DoubleUtil.getPrice2(discountPrice)+danwei2);
            ssb.setSpan(new RelativeSizeSpan(0.70f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(1.0f), 1, ssb.length() - danwei2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.65f), ssb.length() - danwei2.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            hoder.jiageTxt1.setText(ssb);
            double originalPrice = ModelUtil.getDoubleValue(bean1, "OriginalPrice");
            // The original price shows only when it is above zero and differs from the discount
            // price; a zero, negative or equal value hides it.
            if (!(originalPrice > 0 && originalPrice != discountPrice))
            {
                hoder.yuanjiaTxt1.setVisibility(View.GONE);
            }
            else
            {
                hoder.yuanjiaTxt1.setVisibility(View.VISIBLE);
                hoder.yuanjiaTxt1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.yuanjiaTxt1.getPaint().setAntiAlias(true);
                hoder.yuanjiaTxt1.setText(String.format("¥ %s", DoubleUtil.getPrice2(originalPrice)));
            }

            // click1 gets the product through this tag.
            hoder.layout1.setTag(bean1);
            hoder.layout1.setOnClickListener(click1);
        }

        // The second cell repeats the first cell's binding with model2 and click2.
        JSONObject bean2 = ModelUtil.getModel(model, "model2");
        if (bean2 == null)
        {
            hoder.img2.setVisibility(View.GONE);
            hoder.detailTxt2.setText("");
            hoder.jiageTxt2.setText("");
            hoder.yuanjiaTxt2.setText("");
            hoder.layout2.setOnClickListener(null);
        }
        else
        {
            hoder.img2.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(bean2, "SmallImg"), R.drawable.default_bj, R.drawable.default_bj, hoder.img2);
            hoder.detailTxt2.setText(ModelUtil.getStringValue(bean2, "ProductName"));
            double discountPrice = ModelUtil.getDoubleValue(bean2, "DiscountPrice");
            String danwei2 = ModelUtil.getStringValue(model,"Danwei");
            if(TextUtils.isEmpty(danwei2))
            {
                danwei2 = danwei;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + DoubleUtil.getPrice2(discountPrice)+danwei2);
            ssb.setSpan(new RelativeSizeSpan(0.70f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(1.0f), 1, ssb.length() - danwei2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.65f), ssb.length() - danwei2.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            hoder.jiageTxt2.setText(ssb);
            double originalPrice = ModelUtil.getDoubleValue(bean2, "OriginalPrice");
            if (!(originalPrice > 0 && originalPrice != discountPrice))
            {
                hoder.yuanjiaTxt2.setVisibility(View.GONE);
            }
            else
            {
                hoder.yuanjiaTxt2.setVisibility(View.VISIBLE);
                hoder.yuanjiaTxt2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.yuanjiaTxt2.getPaint().setAntiAlias(true);
                hoder.yuanjiaTxt2.setText(String.format("¥ %s", DoubleUtil.getPrice2(originalPrice)));
            }

            hoder.layout2.setTag(bean2);
            hoder.layout2.setOnClickListener(click2);
        }
        return view1;
    }

    /**
     * The older list screen's form: the width factor (screen dp / 360) and density come from the
     * screen, and there is no fallback unit.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        notifyDataSetChanged(datas, picDomain, dm.widthPixels / dm.density / 360, dm.density, "");
    }

    /**
     * All five values are stored before the super call so the redraw it triggers uses them. Until
     * this method or the two-argument form runs, datas is empty and getView is never called.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain,float mScreenwidth,float density,String danwei)
    {
        this.datas=datas;
        this.picDomain=picDomain;
        this.mScreenwidth=mScreenwidth;
        this.density=density;
        this.danwei=danwei;
        super.notifyDataSetChanged();
    }

    class ViewHoder
    {
        LinearLayout layout1;
        ImageView img1;
        TextView detailTxt1;
        TextView jiageTxt1;
        TextView yuanjiaTxt1;
        LinearLayout layout2;
        ImageView img2;
        TextView detailTxt2;
        TextView jiageTxt2;
        TextView yuanjiaTxt2;
    }
}
