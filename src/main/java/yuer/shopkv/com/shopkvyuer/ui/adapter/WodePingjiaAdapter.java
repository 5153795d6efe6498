/*
 * Lists doctor call records from a JSON array; each row shows the doctor's name, a formatted start
 * time, a status badge chosen from CompleteState, and the doctor's avatar. The caller supplies the
 * array and the image domain together through notifyDataSetChanged(JSONArray, String), which
 * stores both and asks the list to redraw. getView binds each row through a holder kept in the
 * view's tag, which caches the four child views so lookups run only when a row is first inflated.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class WodePingjiaAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Null until the first notifyDataSetChanged call. It is passed to ImageLoad together with each
     * avatar path.
     */
    private String picDomain;

    public WodePingjiaAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row's JSON object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;
        JSONObject model = ModelUtil.getModel(datas, position);

        if (convertView == null) {
            viewHoder = new ViewHoder();
            // Uses the same row layout and the same four view ids as the appointment list adapter.
            convertView = layoutInflater.inflate(R.layout.activity_zhensuo_item, parent, false);
            viewHoder.titleTxt = (TextView) ButterKnife.findById(convertView, R.id.item_title);
            viewHoder.timeTxt = (TextView) ButterKnife.findById(convertView, R.id.item_time);
            viewHoder.stateTxt = (TextView) ButterKnife.findById(convertView, R.id.item_state);
            viewHoder.userImg = (ImageView) ButterKnife.findById(convertView, R.id.item_img);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        viewHoder.titleTxt.setText(ModelUtil.getStringValue(model, "DoctorName"));
        viewHoder.timeTxt.setText(DateUtil.getDate2(ModelUtil.getLongValue(model, "FromTime")));

        // CompleteState picks the label, badge background and both text colours: 1 is call
        // completed, 2 is call failed, 3 is waiting for a call, and any other value shows the
        // order-error label. Every branch sets all four properties, so a recycled row carries
        // nothing over from its previous status. Each test calls getIntValue again, so the field
        // can be read up to three times per row.
        if (ModelUtil.getIntValue(model, "CompleteState") == 1) {
            viewHoder.stateTxt.setText("通话完成");
            viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wancheng);
            viewHoder.stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
            viewHoder.titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
        } else if (ModelUtil.getIntValue(model, "CompleteState") == 2) {
            viewHoder.stateTxt.setText("通话失败");
            viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_error);
            viewHoder.stateTxt.setTextColor(Color.parseColor("#f2390e"));
            viewHoder.titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
        } else if (ModelUtil.getIntValue(model, "CompleteState") == 3) {
            viewHoder.stateTxt.setText("等待通话");
            viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wait);
            viewHoder.stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
            viewHoder.titleTxt.setTextColor(Color.parseColor("#666666"));
        } else {
            viewHoder.stateTxt.setText("订单异常");
            viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wancheng);
            viewHoder.stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
            viewHoder.titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
        }

        // default_bj is passed for both drawable arguments.
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "DoctorAvatar"), R.drawable.default_bj, R.drawable.default_bj, viewHoder.userImg);
        return convertView;
    }

    /**
     * Replaces the array and the image domain in one step, then redraws; temp becomes picDomain.
     */
    public void notifyDataSetChanged(JSONArray value, String temp) {
        this.datas = value;
        this.picDomain = temp;
        super.notifyDataSetChanged();
    }


    class ViewHoder {
        TextView titleTxt;
        TextView timeTxt;
        TextView stateTxt;
        ImageView userImg;
    }
}
