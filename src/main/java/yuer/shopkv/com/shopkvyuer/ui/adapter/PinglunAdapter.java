/*
 * Shows a read-only list of ratings from a JSON array. Each row gets the BabyNickName and Remark
 * text, five star icons driven by the Att value, and a reply block that appears only when Reply is
 * non-empty. Views are inflated once per new row and cached in a holder, and every bind overwrites
 * all of them so no row keeps another row's content. Data arrives only through
 * notifyDataSetChanged, so until then the list is empty.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class PinglunAdapter extends BaseAdapter {
    /**
     * Starts empty, so nothing is drawn until notifyDataSetChanged is called.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;

    public PinglunAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.datas.length();
    }

    /**
     * Returns the boxed position, not the row object.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHoder hoder;
        // Read on each bind so a reused view shows the entry at the current position.
        JSONObject model = ModelUtil.getModel(this.datas, position);
        // Views are inflated and looked up only when no recycled view is given; otherwise the
        // holder comes from the recycled view's tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            view = this.layoutInflater.inflate(R.layout.activity_pinglun_item, parent, false);
            hoder.level1 = (ImageView) ButterKnife.findById(view, R.id.pingjia_level1);
            hoder.level2 = (ImageView) ButterKnife.findById(view, R.id.pingjia_level2);
            hoder.level3 = (ImageView) ButterKnife.findById(view, R.id.pingjia_level3);
            hoder.level4 = (ImageView) ButterKnife.findById(view, R.id.pingjia_level4);
            hoder.level5 = (ImageView) ButterKnife.findById(view, R.id.pingjia_level5);
            hoder.pinglunName = (TextView) ButterKnife.findById(view, R.id.pingjia_user_name);
            hoder.pinglunDetail = (TextView) ButterKnife.findById(view, R.id.pingjia_detail);
            hoder.huifulayout = (LinearLayout) ButterKnife.findById(view, R.id.koubei_huifu_layout);
            hoder.huifutxt = (TextView) ButterKnife.findById(view, R.id.koubei_huifu_detail);
            view.setTag(hoder);
        } else {
            view = convertView;
            hoder = (ViewHoder) convertView.getTag();
        }
        // An empty reply hides both the block and its text and blanks the text, so a reused row
        // that once showed a reply shows none now. A non-empty reply makes both visible and shows
        // it.
        String huifu = ModelUtil.getStringValue(model, "Reply");
        if (TextUtils.isEmpty(huifu)) {
            hoder.huifulayout.setVisibility(View.GONE);
            hoder.huifutxt.setVisibility(View.GONE);
            hoder.huifutxt.setText("");
        } else {
            hoder.huifulayout.setVisibility(View.VISIBLE);
            hoder.huifutxt.setVisibility(View.VISIBLE);
            hoder.huifutxt.setText(huifu);
        }
        hoder.pinglunName.setText(ModelUtil.getStringValue(model, "BabyNickName"));
        hoder.pinglunDetail.setText(ModelUtil.getStringValue(model, "Remark"));
        // Att n lights stars 1 to n, so 4 gives four selected icons and one unselected, and values
        // outside 1 to 5 leave all five unselected. Each case sets all five so a recycled row's
        // stars are always overwritten.
        switch (ModelUtil.getIntValue(model, "Att")) {
            case 1:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 2:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 3:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 4:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 5:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_sel_icon);
                break;
            default:
                hoder.level1.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
        }
        return view;
    }

    /**
     * Keeps the caller's array by reference and asks attached lists to redraw.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    /**
     * Caches one inflated row's views; stored as that view's tag.
     */
    class ViewHoder {
        LinearLayout huifulayout;
        TextView huifutxt;
        ImageView level1;
        ImageView level2;
        ImageView level3;
        ImageView level4;
        ImageView level5;
        TextView pinglunDetail;
        TextView pinglunName;
    }
}
