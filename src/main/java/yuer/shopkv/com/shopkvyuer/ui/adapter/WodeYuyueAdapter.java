/*
 * Lists appointments from a JSON array; each row shows the doctor name, a formatted time from
 * LdleSTime, a status badge and the doctor's avatar. Which labels the badge uses depends on a mode
 * flag. notifyDataSetChanged(JSONArray, String, int) stores the array, the image domain and the
 * mode in one step and then redraws, and getView reads the mode again for every row. Rows reuse
 * their views through a holder kept in the view's tag. Each status branch rewrites the label,
 * background and both colours, so a recycled row never keeps an earlier state.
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

public class WodeYuyueAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Mode flag, 0 until the first update. Only the value 1 selects the call-outcome labels; every
     * other value selects the consultation-progress labels.
     */
    private int type;
    /**
     * Null until the first update. It is passed to ImageLoad together with each avatar path.
     */
    private String picDomain;

    public WodeYuyueAdapter(Context context) {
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
            // Uses the same row layout and the same view ids as the review list adapter.
            convertView = layoutInflater.inflate(R.layout.activity_zhensuo_item, parent, false);
            viewHoder.titleTxt = (TextView) ButterKnife.findById(convertView, R.id.item_title);
            viewHoder.timeTxt = (TextView) ButterKnife.findById(convertView, R.id.item_time);
            viewHoder.stateTxt = (TextView) ButterKnife.findById(convertView, R.id.item_state);
            viewHoder.userImg = (ImageView) ButterKnife.findById(convertView, R.id.item_img);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        viewHoder.titleTxt.setText(ModelUtil.getStringValue(model, "DName"));
        viewHoder.timeTxt.setText(DateUtil.getDate2(ModelUtil.getLongValue(model, "LdleSTime")));

        // The same CompleteState value means different things in each mode. With type 1, state 2
        // shows call failed on the error background. With type 0, state 2 shows awaiting review on
        // the wait background.
        if (type == 1) {
            // In call-outcome mode, 1 is completed, 2 is failed, 3 is waiting, and any other value
            // shows the order-error label.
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
        } else {
            // In consultation-progress mode, 1 is awaiting consultation and 2 is awaiting review,
            // both on the wait badge. Any other value, including 3, is shown as completed with a
            // greyed title.
            if (ModelUtil.getIntValue(model, "CompleteState") == 1) {
                viewHoder.stateTxt.setText("待接诊");
                viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wait);
                viewHoder.stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
                viewHoder.titleTxt.setTextColor(Color.parseColor("#666666"));
            } else if (ModelUtil.getIntValue(model, "CompleteState") == 2) {
                viewHoder.stateTxt.setText("待评价");
                viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wait);
                viewHoder.stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
                viewHoder.titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
            } else {
                viewHoder.stateTxt.setText("已完成");
                viewHoder.stateTxt.setBackgroundResource(R.drawable.yuyue_state_wancheng);
                viewHoder.stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
                viewHoder.titleTxt.setTextColor(Color.parseColor("#aaaaaa"));
            }
        }

        // default_bj is passed for both drawable arguments.
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "DHeadPic"), R.drawable.default_bj, R.drawable.default_bj, viewHoder.userImg);
        return convertView;
    }

    /**
     * temp becomes picDomain and temp1 becomes type. All three fields are set before the redraw,
     * so no row is drawn with a new array and an old mode.
     */
    public void notifyDataSetChanged(JSONArray value, String temp, int temp1) {
        this.datas = value;
        this.picDomain = temp;
        this.type = temp1;
        super.notifyDataSetChanged();
    }


    class ViewHoder {
        TextView titleTxt;
        TextView timeTxt;
        TextView stateTxt;
        ImageView userImg;
    }
}
