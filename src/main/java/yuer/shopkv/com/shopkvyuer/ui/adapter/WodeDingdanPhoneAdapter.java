/*
 * Renders each entry of a JSON array as a list row with a two-part styled title, a time, a
 * coloured status, an avatar image and a button whose look and behaviour depend on AskState. The
 * screen supplies rows through notifyDataSetChanged(JSONArray, String), which replaces the array
 * and the image domain together before the list redraws. Rows are recycled through a ViewHoder
 * kept in the view's tag, so getView sets every changing field again on each call. Button clicks
 * go to the listener given to the constructor, and the clicked button's tag holds that row's
 * JSONObject.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class WodeDingdanPhoneAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty array, so getCount returns 0 until the first notifyDataSetChanged call.
     */
    private JSONArray datas = new JSONArray();
    private String picDomain;
    private Context context;
    /**
     * One click handler shared by every row's button; it is attached only to rows whose AskState
     * is 1.
     */
    private OnClickListener zhuiwenbtn;

    public WodeDingdanPhoneAdapter(Context context, OnClickListener zhuiwenbtn) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.zhuiwenbtn = zhuiwenbtn;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the row's JSONObject; row data reaches the listener
        // through the button tag instead.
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
        // With no recycled view the layout is inflated once and its children cached in a ViewHoder
        // stored as the tag, so later reuses skip the lookups.
        if (view == null) {
            vh = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_wodedingdan_phone_item, viewGroup, false);
            vh.titleTxt = ButterKnife.findById(view, R.id.item_title);
            vh.timeTxt = ButterKnife.findById(view, R.id.item_time);
            vh.stateTxt = ButterKnife.findById(view, R.id.item_state);
            vh.userImg = ButterKnife.findById(view, R.id.item_img);

            vh.btn = ButterKnife.findById(view, R.id.dianhua_zhuiwen_btn);
            view.setTag(vh);
        } else {
            vh = (ViewHoder) view.getTag();
        }

        // Reset to visible first, because a recycled row may have been hidden by the final branch
        // when it showed an earlier position.
        vh.btn.setVisibility(View.VISIBLE);
        //AskState 1 可追问;2已失效;其他不可追问
        if (ModelUtil.getIntValue(jObj,"AskState") == 1) {
            // The tag carries this row's JSONObject to zhuiwenbtn, which gets the button as the
            // clicked View.
            vh.btn.setTag(jObj);
            vh.btn.setBackgroundResource(R.drawable.zhuiwen_btn_bj);
            vh.btn.setText("追问");
            vh.btn.setOnClickListener(zhuiwenbtn);
        }else if (ModelUtil.getIntValue(jObj,"AskState") == 2) {
            vh.btn.setBackgroundResource(R.drawable.nozhuiwen_btn_bj);
            vh.btn.setText("已失效");
            vh.btn.setOnClickListener(null);
        }else {
            vh.btn.setVisibility(View.GONE);
            vh.btn.setText("");
            vh.btn.setOnClickListener(null);
        }

        String DName = ModelUtil.getStringValue(jObj, "DName");
        String Title = ModelUtil.getStringValue(jObj, "Title");
        // DName and Title are split at DName.length(); for DName "Li" and Title "Cough" the text
        // "Li  Cough" has 9 chars, with 0–2 at full size in biaoti and 2–9, including both spaces,
        // at 0.75 size in wenben.
        SpannableStringBuilder style = new SpannableStringBuilder(String.format("%s  %s", DName, Title));
        style.setSpan(new RelativeSizeSpan(1.0f), 0, DName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new RelativeSizeSpan(0.75f), DName.length(), style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.biaoti)), 0,
                DName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.wenben)), DName.length(),
                style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        vh.titleTxt.setText(style);
        vh.timeTxt.setText(ModelUtil.getStringValue(jObj, "LdleSTime"));
        String st = ModelUtil.getStringValue(jObj, "OrderStatus");
        style = new SpannableStringBuilder(st);
        // A status with no "-" is coloured lanse throughout; otherwise its first five characters
        // take yanseaa and the rest lanse, which needs a status of at least five characters.
        if (st.indexOf("-") < 0) {
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lanse)), 0,
                    style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.yanseaa)), 0,
                    5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lanse)), 5,
                    style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        vh.stateTxt.setText(style);
        // The avatar path is resolved against picDomain, so images depend on the domain passed
        // with the latest data.
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(jObj, "HeadPic"), vh.userImg);
        return view;
    }

    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        TextView titleTxt, timeTxt, stateTxt,btn;
        ImageView userImg;
    }
}
