/*
 * Fills a list in which each row shows one curated banner image and, under it, a horizontal strip
 * of that entry's products. The caller supplies the JSON rows, the image domain and two scaling
 * factors through the four-argument notifyDataSetChanged. getView then recycles row views through
 * ViewHoder, scales their images with imgHorW and rebuilds the product strip with initResou. Both
 * listeners given to the constructor get the JSON object of the tapped item from the view tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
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

public class ShopJXItemAdapter extends BaseAdapter {

    private Context context;
    private View.OnClickListener imgOnclick,rollOnClick;
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private String picDomain;
    /**
     * Both stay 0 until the four-argument notifyDataSetChanged runs, and while they are 0 imgHorW
     * sizes every view to 0.
     */
    private float mScreenWidth,density;

    public ShopJXItemAdapter(Context context, View.OnClickListener imgOnclick, View.OnClickListener rollOnClick) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.imgOnclick = imgOnclick;
        this.rollOnClick = rollOnClick;
    }
    /**
     * 设置控件的宽高
     */
    private void imgHorW(View view, int viewH, int w, int type){
        // Type 1 sets the height from viewH and any other type sets the width from w; the unused
        // argument is ignored. With viewH 147, mScreenWidth 0.5 and density 2, the height is
        // (int)(147*0.5*2) = 147 px, and the cast drops any fraction. A view whose layout params
        // are neither LinearLayout nor RelativeLayout ones, or are null, keeps its size.
        if(type == 1) {//按行修改 -- view的高
            if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutP.height = (int) (viewH * mScreenWidth * density);
                view.setLayoutParams(layoutP);
            } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutP = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutP.height = (int) (viewH * mScreenWidth * density);
                view.setLayoutParams(layoutP);
            }
        }else {//按列修改 -- view的宽
            if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutP.width = (int) (w * mScreenWidth * density);
                view.setLayoutParams(layoutP);
            } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutP = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutP.width = (int) (w * mScreenWidth * density);
                view.setLayoutParams(layoutP);
            }
        }
        view.requestLayout();
    }
    /**
     * 资源
     */
    private void initResou(Context context, JSONArray resou_array, LinearLayout jxLayout){
        // Rows are recycled, so the strip is emptied first; otherwise products from earlier rows
        // would pile up.
        jxLayout.removeAllViews();
        int len = resou_array.length();
        for(int i = 0; i < len; i++){
            JSONObject obj = ModelUtil.getModel(resou_array, i);
            View baseView = layoutInflater.inflate(R.layout.activity_shopjx_roll, null);
            ImageView img_biaozhi = (ImageView) ButterKnife.findById(baseView, R.id.shop_roll_biaozhi);
            ImageView img_img = (ImageView) ButterKnife.findById(baseView, R.id.shop_roll_img);
            TextView txt = (TextView) ButterKnife.findById(baseView, R.id.shop_roll_txt);
            TextView jiage = (TextView) ButterKnife.findById(baseView, R.id.shop_roll_jiage);
            LinearLayout btnLayout = (LinearLayout) ButterKnife.findById(baseView, R.id.shop_resou_btn);

            // The button and the badge each need a height and a width, so each gets two calls, one
            // per axis.
            imgHorW(btnLayout, 177, 0, 1);
            imgHorW(btnLayout, 0, 105, 2);
            imgHorW(img_img, 75, 0, 1);
            imgHorW(img_biaozhi, 40, 0, 1);//标志
            imgHorW(img_biaozhi, 0, 83, 2);

            String isHot = ModelUtil.getStringValue(obj,"IsHot");

            // IsHot holds an image path for the badge; an empty or absent value hides the badge.
            if(!TextUtils.isEmpty(isHot)){
                img_biaozhi.setVisibility(View.VISIBLE);
                ImageLoad.loadImg(context, picDomain, isHot, img_biaozhi);
            }else{
                img_biaozhi.setVisibility(View.GONE);
            }

            ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(obj,"SmallImg"), img_img);

            txt.setText(ModelUtil.getStringValue(obj, "Name"));
            double price = ModelUtil.getDoubleValue(obj,"DiscountPrice");
            jiage.setText(String.format("￥%s", DoubleUtil.getPrice2(price)));
            // rollOnClick reads the product's JSON object from this tag.
            btnLayout.setTag(obj);
            btnLayout.setOnClickListener(rollOnClick);

            jxLayout.addView(baseView);
        }
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON row, so getItem gives back an Integer equal to
        // its argument.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        JSONObject obj = ModelUtil.getModel(datas, position);
        ViewHoder hoder;
        // A new row inflates the layout and keeps its holder in the view tag, while a recycled row
        // reuses that holder. All state below is therefore set again on every call.
        if(view == null){
            view = layoutInflater.inflate(R.layout.activity_shopjx_item, viewGroup, false);
            hoder = new ViewHoder(view);
            view.setTag(hoder);
        }else{
            hoder = (ViewHoder) view.getTag();
        }

        imgHorW(hoder.jxImg, 147, 0, 1);
        imgHorW(hoder.sanjiaoImg, 10, 0, 1);//三角
        imgHorW(hoder.sanjiaoImg, 0, 20, 2);
        ImageLoad.loadImg(context, picDomain,
                ModelUtil.getStringValue(obj,"Img"), hoder.jxImg);
        // imgOnclick reads the curated entry's JSON object from the image tag.
        hoder.jxImg.setTag(obj);
        hoder.jxImg.setOnClickListener(imgOnclick);

        JSONArray resou_array = ModelUtil.getArrayValue(obj, "ProductList");
        // With an empty ProductList, the scroll view is hidden, but jxLayout keeps whatever
        // product views it last held.
        if(resou_array.length() > 0){
            hoder.jxscrollView.setVisibility(View.VISIBLE);
            initResou(context, resou_array , hoder.jxLayout);
        }else{
            hoder.jxscrollView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the four child views of a row; ButterKnife.bind fills them from the matching ids.
     */
    static class ViewHoder {
        @BindView(R.id.shop_item_imgjx) ImageView jxImg;
        @BindView(R.id.shop_sanjiao) ImageView sanjiaoImg;
        @BindView(R.id.shop_layout) LinearLayout jxLayout;
        @BindView(R.id.scrollView) HorizontalScrollView jxscrollView;

        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the rows and the sizing inputs, then redraws. Call it before the list is shown,
     * since every size depends on mScreenWidth and density.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain, float mScreenWidth, float density) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.mScreenWidth = mScreenWidth;
        this.density = density;
        super.notifyDataSetChanged();
    }
}
