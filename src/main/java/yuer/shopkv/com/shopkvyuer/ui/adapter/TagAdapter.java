/*
 * Supplies tag views from a list of JSON objects, one text view per tag showing its "TagName". It
 * also tells the tag view which tags start selected, using each object's "check" field. The list
 * is kept internally and changed only through clearAndAddAll and onlyAddAll. Both of these end by
 * notifying the view.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.view.tagview.OnInitSelectedPosition;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<JSONObject> mDataList;

    public TagAdapter(Context context){
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Empties the list and then refills it from datas. The notify inside onlyAddAll runs once,
     * after both steps.
     */
    public void clearAndAddAll(List<JSONObject> datas){
        mDataList.clear();
        onlyAddAll(datas);
    }

    /**
     * Appends to what is already there, so calling it twice with the same list shows each tag
     * twice.
     */
    public void onlyAddAll(List<JSONObject> datas){
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call and ignores convertView. Passing a null parent means
        // the layout root's own layout parameters from XML are not applied.
        View convertVie = LayoutInflater.from(mContext).inflate(R.layout.tag_item,null);
        ((TextView) convertVie.findViewById(R.id.tv_tag)).setText(ModelUtil.getStringValue(mDataList.get(position),"TagName"));
        return convertVie;
    }

    @Override
    public boolean isSelectedPosition(int position) {
		// A tag counts as selected only when its "check" field equals 1.
		return ModelUtil.getIntValue(mDataList.get(position),"check") == 1;
    }

}
