/*
 * Lists parent categories from a JSONArray, one row per object, showing its "name". The row at
 * selectIndex gets the baise background, fenhongse text and a visible line; other rows get a
 * transparent background and biaoti text. The owner changes data and selection together through
 * notifyDataSetChanged(JSONArray, int), which makes the list redraw. Rows are recycled through a
 * holder stored in the view tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.ButterKnife;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 三百问父类列表: one row per parent category ("name"); the row at selectIndex is marked.
 */
public class SanbaiwenFatherAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty array, so getCount returns 0 before the first update.
     */
    private JSONArray datas = new JSONArray();
    /**
     * The row to highlight. An index outside 0..count-1 leaves every row unhighlighted.
     */
    private int selectIndex = 0;

    public SanbaiwenFatherAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's JSON object.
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
            convertView = layoutInflater.inflate(R.layout.activity_sanbaiwen_father, parent, false);
            hoder = new ViewHoder();
            hoder.itemTxt = ButterKnife.findById(convertView, R.id.sanbaiwen_father_txt);
            hoder.line = ButterKnife.findById(convertView, R.id.sanbaiwen_father_line);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.itemTxt.setText(ModelUtil.getStringValue(model, "name"));
        // Both branches set the background, the text colour and the line visibility, so a recycled
        // row never keeps an old highlight. For example, when the selection moves from 0 to 2, row
        // 0 is reset to transparent.
        if (position == selectIndex) {
            convertView.setBackgroundColor(UIHelper.getColor(context, R.color.baise));
            hoder.itemTxt.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
            hoder.line.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(UIHelper.getColor(context, R.color.transparent));
            hoder.itemTxt.setTextColor(UIHelper.getColor(context, R.color.biaoti));
            // INVISIBLE keeps the line's space in the layout, unlike GONE, whether or not the row
            // is selected.
            hoder.line.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHoder {
        TextView itemTxt;
        View line;
    }

    /**
     * Replaces the array reference and the selection, then calls the base notifyDataSetChanged so
     * that getView runs again with both.
     */
    public void notifyDataSetChanged(JSONArray datas, int selectIndex) {
        this.datas = datas;
        this.selectIndex = selectIndex;
        super.notifyDataSetChanged();
    }
}
