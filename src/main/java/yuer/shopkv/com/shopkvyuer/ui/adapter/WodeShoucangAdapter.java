/*
 * Shows a list of saved items with a title and an image, and in a second mode a tap-to-toggle
 * check box on each row. The caller sets the data, the mode, the image reload flag and the image
 * domain together through notifyDataSetChanged. A row tap flips that item's "isChecked" between 1
 * and 2 in the adapter's own array and then redraws without forcing image reloads. getSelect then
 * gathers the IDs of checked items for the caller.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WodeShoucangAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;

    public WodeShoucangAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    private JSONArray datas = new JSONArray();
    /**
     * A value of 1 forces every visible row to reload its image. Any other value reloads only rows
     * whose picture changed.
     */
    private int updateImg = 1;
    /**
     * A value of 0 is normal browsing with no check boxes. Any other value is selection mode.
     */
    private int type = 0;

    class ViewHoder {
        TextView titleTxt;
        RelativeLayout layout;
        ImageView itemImg;
        ImageView delCheckBox;
        RelativeLayout checkBoxBtn;
        View checkLine;
        /**
         * Remembers the picture last loaded into this row's view, so an unchanged picture is not
         * loaded again.
         */
        String imgPic;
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
     * Returns checked IDs joined by commas. For checked IDs 5 and 9 the loop builds "5,9," and the
     * trailing comma is cut to give "5,9". With nothing checked it returns "".
     */
    public String getSelect() {
        String result = "";
        for (int i = 0; i < datas.length(); i++) {
            JSONObject item = ModelUtil.getModel(datas, i);
            if (ModelUtil.getIntValue(item, "isChecked") == 1) {
                result += ModelUtil.getStringValue(item, "ID");
                result += ",";
            }
        }
        if (result.length() > 1) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JSONObject data = ModelUtil.getModel(datas, position);
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_wodeshoucang_item, parent, false);
            viewHoder.titleTxt = ButterKnife.findById(convertView, R.id.item_title);
            viewHoder.itemImg = ButterKnife.findById(convertView, R.id.item_img);
            viewHoder.delCheckBox = ButterKnife.findById(convertView, R.id.del_checkbox);
            viewHoder.checkBoxBtn = ButterKnife.findById(convertView, R.id.del_checkbox_layout);
            viewHoder.checkLine = ButterKnife.findById(convertView, R.id.del_checkbox_line);
            viewHoder.layout = ButterKnife.findById(convertView, R.id.front);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        if (type == 0) {
            viewHoder.checkBoxBtn.setVisibility(View.GONE);
            viewHoder.checkLine.setVisibility(View.VISIBLE);
        } else {
            viewHoder.checkBoxBtn.setVisibility(View.VISIBLE);
            viewHoder.checkLine.setVisibility(View.GONE);
            if (ModelUtil.getIntValue(data, "isChecked") == 1) {
                viewHoder.delCheckBox.setImageResource(R.drawable.shoucang_checkbox_sel);
            } else {
                viewHoder.delCheckBox.setImageResource(R.drawable.shoucang_checkbox_nosel);
            }
        }
        viewHoder.titleTxt.setText(ModelUtil.getStringValue(data, "Title"));
        String pic = ModelUtil.getStringValue(data, "Pic");
        // A redraw caused by a tap passes updateImg 2, so only rows whose pic differs from the
        // cached one reload.
        if (updateImg == 1 || !TextUtils.equals(pic, viewHoder.imgPic)) {
            ImageLoad.loadImg(context, picDomain, pic, viewHoder.itemImg);
            viewHoder.imgPic = pic;
        }
        // The position is stored on the view because the listener is shared through the recycled
        // view. The click reads the current tag rather than a captured index.
        viewHoder.layout.setTag(position);
        viewHoder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                JSONObject data = ModelUtil.getModel(datas, index);
                try {
                    if (ModelUtil.getIntValue(data, "isChecked") == 1) {
                        // The unchecked state is written as 2, not 0. Any value other than 1
                        // counts as unchecked.
                        data.put("isChecked", 2);
                    } else {
                        data.put("isChecked", 1);
                    }
                    // Redraws with the same array, mode and domain, and with updateImg 2 so images
                    // are not reloaded.
                    notifyDataSetChanged(datas, type, 2, picDomain);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Set on every call, which also covers newly inflated views, since the inflate branch does
        // not tag the view itself.
        convertView.setTag(viewHoder);
        return convertView;
    }

    private String picDomain;

    public void notifyDataSetChanged(JSONArray data, int type, int updateImg, String picDomain) {
        this.updateImg = updateImg;
        // The array is rebuilt from the passed array's JSON text instead of keeping the passed
        // object.
        this.datas = ModelUtil.getArray(data.toString());
        this.type = type;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }
}
