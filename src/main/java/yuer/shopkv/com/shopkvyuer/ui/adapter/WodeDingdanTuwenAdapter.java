/*
 * Renders each entry of a JSON array as a list row holding a styled name-and-title line, a
 * creation time, a coloured status and an avatar image, with no action button. Rows are recycled
 * through a ViewHoder kept in the view's tag, so every field is set again on each getView call.
 * The screen replaces the array and the image domain together through
 * notifyDataSetChanged(JSONArray, String), which then triggers the redraw.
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
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WodeDingdanTuwenAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Empty until the first notifyDataSetChanged call, so the list starts with no rows.
     */
    private JSONArray datas = new JSONArray();
    private String picDomain;
    private Context context;

    public WodeDingdanTuwenAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the JSONObject; row data is read from datas by position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JSONObject jObj = ModelUtil.getModel(datas, i);
        ViewHoder vh;
        // Inflation and child lookups happen only for a new row; recycled rows reuse the cached
        // holder from the tag.
        if (view == null) {
            vh = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_wodedingdan_tuwen_item, viewGroup, false);
            vh.titleTxt = ButterKnife.findById(view, R.id.item_title);
            vh.timeTxt = ButterKnife.findById(view, R.id.item_time);
            vh.stateTxt = ButterKnife.findById(view, R.id.item_state);
            vh.userImg = ButterKnife.findById(view, R.id.item_img);
            view.setTag(vh);
        } else {
            vh = (ViewHoder) view.getTag();
        }
        String Name = ModelUtil.getStringValue(jObj, "Name");
        String Title = ModelUtil.getStringValue(jObj, "Title");
        // Split at Name.length(); for Name "Wang" and Title "Rash" the text "Wang  Rash" has 10
        // chars, with 0–4 full size in biaoti and 4–10, the two spaces included, at 0.75 size in
        // wenben.
        SpannableStringBuilder style = new SpannableStringBuilder(String.format("%s  %s", Name, Title));
        style.setSpan(new RelativeSizeSpan(1.0f), 0, Name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new RelativeSizeSpan(0.75f), Name.length(), style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.biaoti)), 0,
                Name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.wenben)), Name.length(),
                style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        vh.titleTxt.setText(style);
        vh.timeTxt.setText(ModelUtil.getStringValue(jObj, "Created"));
        String st = ModelUtil.getStringValue(jObj, "OrderStatus");
        style = new SpannableStringBuilder(st);
        // A status with no "-" is all lanse; otherwise the first five characters take yansejiujiu
        // and the rest lanse, which needs at least five characters.
        if (st.indexOf("-") < 0) {
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lanse)), 0,
                    style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.yansejiujiu)), 0,
                    5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lanse)), 5,
                    style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        vh.stateTxt.setText(style);
        // HeadPic is resolved against picDomain from the latest notifyDataSetChanged call.
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(jObj, "HeadPic"), vh.userImg);
        return view;
    }

    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        TextView titleTxt, timeTxt, stateTxt;
        ImageView userImg;
    }
}
