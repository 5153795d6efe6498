/*
 * Shows a feedback conversation as a message list. Each JSON message appears either on one side or
 * the other, depending on its sender. The caller replaces the whole list through
 * notifyDataSetChanged.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class YijianfankuiAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    public YijianfankuiAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Starts empty, so nothing shows until data is supplied.
     */
    private JSONArray datas = new JSONArray();

    /**
     * Each row holds both sides' views. Only one side is visible at a time.
     */
    class ViewHoder {
        TextView contentOther;
        TextView contentWo;
        TextView contentOtherTime;
        TextView contentWoTime;
        LinearLayout otherLayout;
        LinearLayout woLayout;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the message object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject data = ModelUtil.getModel(datas, position);
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yijianfankui_item, parent, false);
            viewHoder.contentOther = ButterKnife.findById(convertView, R.id.item_content_other);
            viewHoder.contentWo = ButterKnife.findById(convertView, R.id.item_content_wo);
            viewHoder.contentOtherTime = ButterKnife.findById(convertView, R.id.item_content_other_time);
            viewHoder.contentWoTime = ButterKnife.findById(convertView, R.id.item_content_wo_time);
            viewHoder.otherLayout = ButterKnife.findById(convertView, R.id.item_content_other_layout);
            viewHoder.woLayout = ButterKnife.findById(convertView, R.id.item_content_wo_layout);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // A SenderID of exactly 2 puts the message on the "other" side. Any other value, including
        // a missing one, goes on the "wo" side.
        if (ModelUtil.getIntValue(data, "SenderID") == 2) {
            viewHoder.otherLayout.setVisibility(View.VISIBLE);
            viewHoder.woLayout.setVisibility(View.GONE);
            // The hidden side's text is cleared because recycled views may still hold another
            // message's text.
            viewHoder.contentWo.setText("");
            viewHoder.contentOther.setText(ModelUtil.getStringValue(data, "MsgContent"));
            viewHoder.contentWoTime.setText("");
            // The "Created" value is read as a long and formatted by DateUtil.getDate6.
            viewHoder.contentOtherTime.setText(DateUtil.getDate6(ModelUtil.getLongValue(data, "Created")));
        } else {
            viewHoder.otherLayout.setVisibility(View.GONE);
            viewHoder.woLayout.setVisibility(View.VISIBLE);
            viewHoder.contentWo.setText(ModelUtil.getStringValue(data, "MsgContent"));
            viewHoder.contentOther.setText("");
            // This mirrors the branch above, with the time shown only on the "wo" side.
            viewHoder.contentWoTime.setText(DateUtil.getDate6(ModelUtil.getLongValue(data, "Created")));
            viewHoder.contentOtherTime.setText("");
        }
        return convertView;
    }

    /**
     * Keeps the passed array itself and redraws.
     */
    public void notifyDataSetChanged(JSONArray data) {
        this.datas = data;
        super.notifyDataSetChanged();
    }
}
