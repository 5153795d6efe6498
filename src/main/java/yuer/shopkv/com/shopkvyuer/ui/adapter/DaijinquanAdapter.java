/*
 * Shows a list of coupons from a JSON array, styling each card by its expiry state and coupon
 * type. Each amount is sized to fit its number of characters. The array is replaced through
 * notifyDataSetChanged(JSONArray), and getView binds row views that are found once per inflated
 * row and cached in the view tag. Each card's range layout carries its JSON object as a tag and
 * shares one click listener given at construction. That listener therefore decides what happens
 * when the range section is tapped, while getView only reflects the showFanwei value it finds in
 * the data.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class DaijinquanAdapter extends BaseAdapter {

    private Context context;
    /**
     * Attached to every row's range layout; the listener is shared across rows and tells them
     * apart by the view tag.
     */
    private View.OnClickListener fanweiOnclick;
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;

    public DaijinquanAdapter(Context context, View.OnClickListener fanweiOnclick) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.fanweiOnclick = fanweiOnclick;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the row's JSON object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        JSONObject model = ModelUtil.getModel(datas, position);
        // Views are looked up only when a new row is inflated; recycled rows get the same holder
        // back from the tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_daijinquan_item, parent, false);
            hoder.titleTxt = ButterKnife.findById(convertView, R.id.item_title);
            hoder.timeTxt = ButterKnife.findById(convertView, R.id.item_time);
            hoder.jineTxt = ButterKnife.findById(convertView, R.id.item_jine);
            hoder.fanweiTxt = ButterKnife.findById(convertView, R.id.item_fanwei);
            hoder.line = ButterKnife.findById(convertView, R.id.view_line);
            hoder.userIcon = ButterKnife.findById(convertView, R.id.user_icon);
            hoder.userLayout = ButterKnife.findById(convertView, R.id.user_daijinquan_layout);
            hoder.shiyongBtn = ButterKnife.findById(convertView, R.id.user_shiyong_btn);
            hoder.fanweiLayout = ButterKnife.findById(convertView, R.id.user_fanwei_layout);
            hoder.userFanweiIcon = ButterKnife.findById(convertView, R.id.user_fanwei_icon);
            hoder.shiyongFanwei = ButterKnife.findById(convertView, R.id.user_shiyong_txt);
            hoder.daiJinquanBj = ButterKnife.findById(convertView, R.id.user_daijinquan_bj);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // Only the first row shows the divider, and later rows hide it again in case their view
        // was once row 0.
        if (position == 0) {
            hoder.line.setVisibility(View.VISIBLE);
        } else {
            hoder.line.setVisibility(View.GONE);
        }

        // Styling is chosen in order: Isexpire 1 and 3 both grey the card and swap the use button
        // for a status icon, differing only in that icon. Otherwise CouponType 2 gives the pink
        // style and anything else the default style. Every branch sets the card background, badge
        // image and range background, so recycled rows never keep another row's look.
        if (ModelUtil.getIntValue(model, "Isexpire") == 1) {
            hoder.shiyongBtn.setVisibility(View.GONE);
            hoder.userIcon.setVisibility(View.VISIBLE);
            hoder.userIcon.setImageResource(R.drawable.user_guoqi_icon);
            hoder.userLayout.setBackgroundResource(R.drawable.user_huise_bj);
            hoder.daiJinquanBj.setImageResource(R.drawable.user_huise_icon);
            hoder.fanweiTxt.setBackgroundResource(R.drawable.user_huifanwei_bj);
        } else if (ModelUtil.getIntValue(model, "Isexpire") == 3) {
            hoder.shiyongBtn.setVisibility(View.GONE);
            hoder.userIcon.setVisibility(View.VISIBLE);
            hoder.userIcon.setImageResource(R.drawable.user_shiyong_icon);
            hoder.userLayout.setBackgroundResource(R.drawable.user_huise_bj);
            hoder.daiJinquanBj.setImageResource(R.drawable.user_huise_icon);
            hoder.fanweiTxt.setBackgroundResource(R.drawable.user_huifanwei_bj);
        } else if (ModelUtil.getIntValue(model, "CouponType") == 2) {
            hoder.userIcon.setVisibility(View.GONE);
            hoder.shiyongBtn.setVisibility(View.VISIBLE);
            hoder.shiyongBtn.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
            hoder.shiyongBtn.setBackgroundResource(R.drawable.user_hongsebtn_bj);
            hoder.userLayout.setBackgroundResource(R.drawable.user_hongse_bj);
            hoder.daiJinquanBj.setImageResource(R.drawable.user_hongse_icon);
            hoder.fanweiTxt.setBackgroundResource(R.drawable.user_fenfanwei_bj);
        } else {
            hoder.userIcon.setVisibility(View.GONE);
            hoder.shiyongBtn.setVisibility(View.VISIBLE);
            hoder.shiyongBtn.setTextColor(UIHelper.getColor(context, R.color.userstroke));
            hoder.shiyongBtn.setBackgroundResource(R.drawable.user_shiyong_bj);
            hoder.userLayout.setBackgroundResource(R.drawable.user_daijinquan_bj);
            hoder.daiJinquanBj.setImageResource(R.drawable.user_daijinquan_icon);
            hoder.fanweiTxt.setBackgroundResource(R.drawable.user_lanfanwei_bj);
        }


        String shiyongFanwei = ModelUtil.getStringValue(model, "LimitAmount");

        hoder.titleTxt.setText(ModelUtil.getStringValue(model, "Name"));

        hoder.timeTxt.setText(ModelUtil.getStringValue(model, "ExpiredDate"));

        hoder.fanweiTxt.setText(ModelUtil.getStringValue(model, "Range"));

        // A one-character amount gets a leading zero, so "5" becomes "05". The length then picks
        // the style: up to 2 characters gives size 45 with top padding 5, 3 gives 35 with 38, and
        // more gives 25 with 63. setTextSize(float) is in sp and setPadding in pixels.
        String jine = DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model, "Value"));
        if (jine.length() == 1) {
            jine = String.format("0%s", jine);
        }
        hoder.jineTxt.setText(jine);
        if (jine.length() <= 2) {
            hoder.jineTxt.setTextSize(45);
            hoder.jineTxt.setPadding(0, 5, 0, 0);
        } else if (jine.length() <= 3) {
            hoder.jineTxt.setTextSize(35);
            hoder.jineTxt.setPadding(0, 38, 0, 0);
        } else {
            hoder.jineTxt.setTextSize(25);
            hoder.jineTxt.setPadding(0, 63, 0, 0);
        }

        // LimitAmount, read above, is shown only when non-empty; an empty value clears the text
        // and hides the view.
        if (TextUtils.isEmpty(shiyongFanwei)) {
            hoder.shiyongFanwei.setText("");
            hoder.shiyongFanwei.setVisibility(View.GONE);
        } else {
            hoder.shiyongFanwei.setText(shiyongFanwei);
            hoder.shiyongFanwei.setVisibility(View.VISIBLE);
        }

        // A showFanwei value of 1 expands the range text and points the arrow up; any other value
        // collapses it and points the arrow down.
        if (ModelUtil.getIntValue(model, "showFanwei") == 1) {
            hoder.fanweiTxt.setVisibility(View.VISIBLE);
            hoder.userFanweiIcon.setImageResource(R.drawable.yuyue_up_icon);
        } else {
            hoder.fanweiTxt.setVisibility(View.GONE);
            hoder.userFanweiIcon.setImageResource(R.drawable.yuyue_down_icon);
        }

        // The tag is reset on every bind so a recycled layout hands the listener the current row's
        // object, not the one it showed before.
        hoder.fanweiLayout.setTag(model);
        hoder.fanweiLayout.setOnClickListener(fanweiOnclick);

        return convertView;
    }

    /**
     * Keeps the given array by reference and redraws; getCount and getView read from it from then
     * on.
     */
    public void notifyDataSetChanged(JSONArray datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    /**
     * 代金券List的ITEM
     */
    class ViewHoder {
        TextView titleTxt;
        TextView timeTxt;
        TextView jineTxt;
        TextView fanweiTxt;
        View line;
        ImageView userIcon;
        RelativeLayout userLayout;
        TextView shiyongBtn;
        LinearLayout fanweiLayout;
        ImageView userFanweiIcon;
        TextView shiyongFanwei;
        ImageView daiJinquanBj;
    }

}
