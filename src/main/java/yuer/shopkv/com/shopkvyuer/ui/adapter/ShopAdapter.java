/*
 * Renders product rows from a JSONArray. Each row has an image sized from caller-supplied screen
 * width and density, plus a price string built as currency sign, formatted Price and unit, with
 * each part given its own relative text size. A struck-through original price appears only when
 * OriginalPrice is positive and differs from Price, followed by the title and a BrowseCnt line.
 * The unit comes from the row's Danwei, or from the adapter-wide danwei when that is empty. A top
 * marker and a divider are toggled by position so the list's ends look different.
 * notifyDataSetChanged supplies all five inputs and redraws.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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

public class ShopAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private String picDomain;
    /**
     * Fallback unit appended to prices when a row's own Danwei is empty.
     */
    private String danwei;
    private float mScreenwidth;
    private float density;

    public ShopAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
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
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shop_item, parent, false);
            hoder.img = (ImageView) ButterKnife.findById(convertView, R.id.item_img);
            hoder.jiageTxt = (TextView) ButterKnife.findById(convertView, R.id.item_jiage);
            hoder.yuanjiaTxt = (TextView) ButterKnife.findById(convertView, R.id.item_yuanjia);
            hoder.titleTxt = (TextView) ButterKnife.findById(convertView, R.id.item_title);
            hoder.hotTxt = (TextView) ButterKnife.findById(convertView, R.id.item_hot);
            hoder.topV = ButterKnife.findById(convertView, R.id.item_top_view);
            hoder.lineV = ButterKnife.findById(convertView, R.id.item_line);
            LinearLayout.LayoutParams re = (LinearLayout.LayoutParams) hoder.img.getLayoutParams();
            // The height is 143 times the width value times density, set only when the row is
            // inflated; for example, 1.0 and 2.0 give 286 px.
            re.height = (int) (143*mScreenwidth*density);
            hoder.img.setLayoutParams(re);
            hoder.img.requestLayout();
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // 控制顶部墨点  和 线 显示隐藏
        if (position == 0) {
            // With three rows, row 0 hides topV and shows lineV, row 1 shows both, and row 2 shows
            // topV and hides lineV; a single row hides both.
            if (datas.length() == 1) {
                hoder.topV.setVisibility(View.GONE);
                hoder.lineV.setVisibility(View.GONE);
            } else {
                hoder.topV.setVisibility(View.GONE);
                hoder.lineV.setVisibility(View.VISIBLE);

            }
        } else if (position == (datas.length() - 1)) {
            hoder.topV.setVisibility(View.VISIBLE);
            hoder.lineV.setVisibility(View.GONE);
        } else {
            hoder.topV.setVisibility(View.VISIBLE);
            hoder.lineV.setVisibility(View.VISIBLE);
        }
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Img"),R.drawable.default_bj, R.drawable.default_bj, hoder.img);
        double Price=ModelUtil.getDoubleValue(model,"Price");
        // DoubleUtil.getPrice2 turns the numeric price into the text used both in the string and
        // in the span offsets.
        String price=DoubleUtil.getPrice2(Price);
        String danweiStr = ModelUtil.getStringValue(model, "Danwei");
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // adapter's danwei.
        if(TextUtils.isEmpty(danweiStr)){
            danweiStr=danwei;
        }
        // For example, price "12.50" with unit "/box" gives "¥12.50/box", ten characters long. The
        // sign at [0,1) is scaled to 0.75, the price at [1,6) to 1.0, and the unit at [6,10) to
        // 0.65.
        SpannableStringBuilder sp = new SpannableStringBuilder("¥"+price+danweiStr);
        RelativeSizeSpan re = new RelativeSizeSpan(0.75f);
        sp.setSpan(re, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        RelativeSizeSpan re2 = new RelativeSizeSpan(1);
        // The end index stops where the unit begins; with an empty unit it covers everything after
        // the sign.
        sp.setSpan(re2, 1, sp.length() - danweiStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        RelativeSizeSpan re3 = new RelativeSizeSpan(0.65f);
        // The start is computed from the price length, so the unit span begins right after the
        // last price character.
        sp.setSpan(re3,  1+ price.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        hoder.jiageTxt.setText(sp);
        double OriginalPrice=ModelUtil.getDoubleValue(model,"OriginalPrice");
        // A zero or missing original price, or one equal to Price, hides the old price.
        if (OriginalPrice>0&&OriginalPrice!=Price) {
            hoder.yuanjiaTxt.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with the strike-through flag, which is why
            // anti-aliasing is switched back on in the next line.
            hoder.yuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hoder.yuanjiaTxt.getPaint().setAntiAlias(true);
            // The old price uses the same resolved unit as the current price, so both read the
            // same way.
            hoder.yuanjiaTxt.setText(String.format("¥%s%s", DoubleUtil.getPrice2(Double.valueOf(OriginalPrice)),danweiStr));
        } else {
            hoder.yuanjiaTxt.setVisibility(View.GONE);
        }
        hoder.titleTxt.setText(ModelUtil.getStringValue(model, "Title"));
        // The BrowseCnt value is shown as text and followed by a fixed suffix.
        hoder.hotTxt.setText(String.format("%s人关注", ModelUtil.getStringValue(model, "BrowseCnt")));
        return convertView;
    }

    /**
     * All five values are replaced together; width and density only affect rows inflated after
     * this call.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain,String danwei,float widthScreen,float density) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.danwei=danwei;
        this.mScreenwidth =widthScreen;
        this.density =density;
        super.notifyDataSetChanged();
    }


    class ViewHoder {
        ImageView img;
        TextView titleTxt;
        TextView jiageTxt;
        TextView yuanjiaTxt;
        TextView hotTxt;
        View topV;
        View lineV;
    }
}
