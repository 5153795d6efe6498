/*
 * Fills a ListView with class notice rows from a JSONArray. The data and the image host arrive
 * together through notifyDataSetChanged(JSONArray, String). getView recycles row views through a
 * ViewHoder stored in the tag, and for each item writes the title, the doctor's name and title,
 * the time and the image. The action button's text and background come from OpenState and
 * IsAppointment, and the button is hidden for any other state.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * listViewAdapter：wktNotice
 */
public class WktnoticeAdapter extends BaseAdapter {
    /**
     * Empty until the first update, so the list starts with no rows.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private String picDomain;
    private Context context;
    public WktnoticeAdapter(Context context) {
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

    /**
     * position runs from 0 to getCount()-1 and indexes datas directly.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder = null;
        // Inflate and bind only when there is no recycled row; otherwise reuse the holder saved in
        // the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_wuwei_kecheng_item, parent, false);
            hoder = new ViewHoder(convertView);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // The divider is hidden on the first row only and shown again on the others, because
        // recycled rows keep their old state.
        if (position == 0) {
            hoder.line.setVisibility(View.GONE);
        } else {
            hoder.line.setVisibility(View.VISIBLE);
        }
        // Made visible first because the final else branch may have hidden it for an earlier item
        // shown in this recycled row.
        hoder.btntxt.setVisibility(View.VISIBLE);
        // OpenState 1 is live. OpenState 3 is bookable and splits on IsAppointment: 1 means
        // already booked and uses the state background; any other value means not booked and uses
        // the nostate background.
        if (ModelUtil.getIntValue(model,"OpenState")==1) {
            hoder.btntxt.setText("正在直播");
            hoder.btntxt.setTextColor(UIHelper.getColor(context, R.color.baise));
            hoder.btntxt.setBackgroundResource(R.drawable.wuwei_class_state);
        }else if (ModelUtil.getIntValue(model,"OpenState")==3) {
            if (ModelUtil.getIntValue(model,"IsAppointment")==1) {
                hoder.btntxt.setText("已预约");
                hoder.btntxt.setTextColor(UIHelper.getColor(context, R.color.baise));
                hoder.btntxt.setBackgroundResource(R.drawable.wuwei_class_state);
            } else {
                hoder.btntxt.setText("预约听课");
                hoder.btntxt.setTextColor(UIHelper.getColor(context, R.color.baise));
                hoder.btntxt.setBackgroundResource(R.drawable.wuwei_class_nostate);
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            hoder.btntxt.setVisibility(View.INVISIBLE);
        }

        hoder.title.setText(ModelUtil.getStringValue(model,"Title"));
        hoder.itemtitle.setText(String.format("%s %s", ModelUtil.getStringValue(model,"DName"), ModelUtil.getStringValue(model,"DTitle")));
        hoder.time.setText(ModelUtil.getStringValue(model,"Time"));
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model,"SmallImg"), R.drawable.default_bj, R.drawable.default_bj, hoder.itemimg);
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Swaps in the new array and host in one step before the redraw, so getView never pairs new
     * items with an old host.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain) {
        this.datas = datas;
        this.picDomain=picDomain;
        super.notifyDataSetChanged();
    }

    static class ViewHoder {
        @BindView(R.id.wuwei_kechen_img)
        ImageView itemimg;
        @BindView(R.id.wuwei_kechen_title)
        TextView title;
        @BindView(R.id.wuwei_kechen_itemtitle)
        TextView itemtitle;
        @BindView(R.id.wuwei_kechen_time)
        TextView time;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.wkt_yuyue_btn)
        TextView btntxt;
        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
