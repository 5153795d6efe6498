/*
 * Shows a list of recommended products two to a row, so each list position fills a left slot and a
 * right slot from its "model1" and "model2" objects. The owner passes in the data and the display
 * settings through one of the notifyDataSetChanged overloads, and these values are stored in
 * fields that getView reads. For each slot getView either blanks it or loads the image, the name,
 * a sized discount price and a struck-through original price. It then attaches the slot's JSON
 * object as the layout's tag for the click listener. The two listeners from the constructor are
 * shared by every row, one per slot.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class ShopTuiJianItemAdapter extends BaseAdapter{
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Click handlers for the left and right slot layouts. Each handler can read the clicked
     * product's JSONObject from the view's tag, which getView sets just before attaching it.
     */
    private View.OnClickListener imgOnClick1, imgOnClick2;
    private String picDomain;
    /**
     * Set by notifyDataSetChanged and multiplied together in imgHight, so both stay zero, and
     * images get height 0, until that method runs.
     */
    private float mScreenWidth;
    private float density;
    /**
     * 1：显示购买图标
     */
    private int temp;

    public ShopTuiJianItemAdapter(Context context, View.OnClickListener imgOnClick1, View.OnClickListener imgOnClick2){
        super();
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.imgOnClick1 = imgOnClick1;
        this.imgOnClick2 = imgOnClick2;
    }

    /**
     * Sets the view's height to factor × mScreenWidth × density, truncated to int. For example,
     * factor 142 with screenWidth 0.5 and density 2 gives 142 × 0.5 × 2 = 142 px. Only
     * LinearLayout and RelativeLayout params are resized; with any other parent the height is left
     * as it is, but a layout pass is still requested.
     */
    private void imgHight(View view , int factor){
        if(view.getLayoutParams () instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams ();
            lp.height = (int) (factor*mScreenWidth*density);
            view.setLayoutParams (lp);
        }
        else if(view.getLayoutParams () instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams ();
            lp.height = (int) (factor*mScreenWidth*density);
            view.setLayoutParams (lp);
        }

        view.requestLayout ();
    }

    @Override
    public int getCount() {
        return datas.length ();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        JSONObject model = ModelUtil.getModel (datas , position);
        // Inflates and binds a row only when there is no recycled view. A recycled view carries
        // its holder as its tag, so the lookups are skipped.
        if(convertView == null){
            convertView = layoutInflater.inflate (R.layout.activity_shop_tuijian , parent , false);
            hoder = new ViewHoder(convertView);
            convertView.setTag (hoder);
        }
        else{
            hoder = (ViewHoder) convertView.getTag ();
        }

        // Runs on every call, even for recycled rows, so a change in screen width or density from
        // notifyDataSetChanged reaches rows already on screen.
        imgHight (hoder.img1 , 142);
        imgHight (hoder.img2 , 142);

        // Paint.setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing. That is why anti-aliasing is turned back on right after.
        hoder.yuanjiaTxt1.getPaint ().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
        hoder.yuanjiaTxt1.getPaint ().setAntiAlias (true);
        hoder.yuanjiaTxt2.getPaint ().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
        hoder.yuanjiaTxt2.getPaint ().setAntiAlias (true);

        JSONObject model1 = ModelUtil.getModel (model,"model1");
        // With no left product the slot is emptied and its click listener removed, so a recycled
        // row can't show or open an earlier product.
        if(model1 == null){
            hoder.img1.setVisibility (View.GONE);
            hoder.icon1.setVisibility (View.GONE);
            hoder.detailTxt1.setText ("");
            hoder.jiageTxt1.setText ("");
            hoder.yuanjiaTxt1.setText ("");
            hoder.layout1.setOnClickListener (null);
        }
        else{
            // The buy icon shows only when temp is exactly 1, which is the default from the
            // four-argument notifyDataSetChanged.
            if(temp ==  1)
                hoder.icon1.setVisibility (View.VISIBLE);
            else
                hoder.icon1.setVisibility (View.GONE);
            hoder.img1.setVisibility (View.VISIBLE);
            ImageLoad.loadImg (context , picDomain , ModelUtil.getStringValue (model1,"SmallImg") , hoder.img1);
            hoder.detailTxt1.setText (ModelUtil.getStringValue (model1,"ProductName"));
            double discontPrice = ModelUtil.getDoubleValue (model1,"DiscountPrice");
            // The first character, the ¥ sign, is drawn at 0.7 of the text size and the digits at
            // full size. If getPrice2 returns "12.50", the text is "¥12.50": index 0 is at 0.7 and
            // indexes 1 to 6 at 1.0.
            SpannableStringBuilder builder = new SpannableStringBuilder ("¥"+ DoubleUtil.getPrice2 (discontPrice));
            builder.setSpan (new RelativeSizeSpan (0.7f) , 0 , 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan (new RelativeSizeSpan (1.0f) , 1 , builder.length () , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Zero-length span at the end. With an inclusive end it would give 0.65 size to any
            // text later appended to this builder.
            builder.setSpan (new RelativeSizeSpan (0.65f) , builder.length () , builder.length () , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            hoder.jiageTxt1.setText (builder);

            double yuanjia = ModelUtil.getDoubleValue (model1,"OriginalPrice");
            // The struck-through original price shows only when it is positive and not exactly
            // equal to the discount price, compared as doubles. For example, 99.0 against 79.0
            // shows "¥ 99.00" if getPrice2 formats to two places, while 79.0 against 79.0 hides
            // it.
            if(yuanjia > 0 && yuanjia != discontPrice) {
                hoder.yuanjiaTxt1.setVisibility (View.VISIBLE);
                hoder.yuanjiaTxt1.getPaint ().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.yuanjiaTxt1.getPaint ().setAntiAlias (true);
                hoder.yuanjiaTxt1.setText (String.format ("¥ %s" , DoubleUtil.getPrice2 (yuanjia)));
            }
            else{
                hoder.yuanjiaTxt1.setVisibility (View.GONE);
            }
            // The tag must be set before the listener is attached so a click always finds this
            // row's product.
            hoder.layout1.setTag (model1);
            hoder.layout1.setOnClickListener (imgOnClick1);
        }

        // The right slot repeats the left slot's logic with its own views, with "model2" and with
        // imgOnClick2.
        JSONObject model2 = ModelUtil.getModel (model,"model2");
        if(model2 == null){
            hoder.img2.setVisibility (View.GONE);
            hoder.icon2.setVisibility (View.GONE);
            hoder.detailTxt2.setText ("");
            hoder.jiageTxt2.setText ("");
            hoder.yuanjiaTxt2.setText ("");
            hoder.layout2.setOnClickListener (null);
        }
        else{
            if(temp ==  1)
                hoder.icon2.setVisibility (View.VISIBLE);
            else
                hoder.icon2.setVisibility (View.GONE);
            hoder.img2.setVisibility (View.VISIBLE);
            ImageLoad.loadImg (context , picDomain , ModelUtil.getStringValue (model2,"SmallImg") , hoder.img2);
            hoder.detailTxt2.setText (ModelUtil.getStringValue (model2,"ProductName"));
            double discontPrice = ModelUtil.getDoubleValue (model2,"DiscountPrice");
            SpannableStringBuilder builder = new SpannableStringBuilder ("¥"+ DoubleUtil.getPrice2 (discontPrice));
            builder.setSpan (new RelativeSizeSpan (0.7f) , 0 , 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan (new RelativeSizeSpan (1.0f) , 1 , builder.length () , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan (new RelativeSizeSpan (0.65f) , builder.length () , builder.length () , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            hoder.jiageTxt2.setText (builder);

            double yuanjia = ModelUtil.getDoubleValue (model2,"OriginalPrice");
            if(yuanjia > 0 && yuanjia != discontPrice) {
                hoder.yuanjiaTxt2.setVisibility (View.VISIBLE);
                hoder.yuanjiaTxt2.getPaint ().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
                hoder.yuanjiaTxt2.getPaint ().setAntiAlias (true);
                hoder.yuanjiaTxt2.setText (String.format ("¥ %s" , DoubleUtil.getPrice2 (yuanjia)));
            }
            else{
                hoder.yuanjiaTxt2.setVisibility (View.GONE);
            }
            hoder.layout2.setTag (model2);
            hoder.layout2.setOnClickListener (imgOnClick2);
        }

        return convertView;
    }

    /**
     * Shortcut that always passes temp 1, so the buy icons are shown.
     */
    public void notifyDataSetChanged(JSONArray data, String picDomain , float screenWidth , float density) {
        notifyDataSetChanged(data,picDomain,screenWidth,density,1);
    }


    /**
     * Replaces the whole data array reference rather than merging into it. data must be non-null,
     * because getCount calls length() on it. The other values take effect on the next getView
     * calls that the base notify triggers.
     */
    public void notifyDataSetChanged(JSONArray data, String picDomain , float screenWidth , float density , int temp) {
        this.datas = data;
        this.picDomain = picDomain;
        this.mScreenWidth = screenWidth;
        this.density = density;
        this.temp = temp;
        super.notifyDataSetChanged();
    }

    /**
     * Holds both slots' views for one inflated row. The constructor fills the annotated fields
     * through ButterKnife.bind from the row's root view.
     */
    static class ViewHoder{
        @BindView(R.id.item_layout1)
        LinearLayout layout1;
        @BindView(R.id.item_img1)
        ImageView img1;
        @BindView(R.id.shop_goumai_icon1)
        ImageView icon1;
        @BindView(R.id.item_detail1)
        TextView detailTxt1;
        @BindView(R.id.item_jiage1)
        TextView jiageTxt1;
        @BindView(R.id.item_yuanjia1)
        TextView yuanjiaTxt1;

        @BindView(R.id.item_layout2)
        LinearLayout layout2;
        @BindView(R.id.item_img2)
        ImageView img2;
        @BindView(R.id.shop_goumai_icon2)
        ImageView icon2;
        @BindView(R.id.item_detail2)
        TextView detailTxt2;
        @BindView(R.id.item_jiage2)
        TextView jiageTxt2;
        @BindView(R.id.item_yuanjia2)
        TextView yuanjiaTxt2;

        public ViewHoder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
