/*
 * Feeds an ExpandableListView from a JSONArray in which each group is a JSON object and that
 * group's children are the objects in its "UserTaskModels" array. Group rows show the group's
 * "CreatedString", and child rows show "Introduction" with a look that depends on "Status".
 * Callers pass a new array through notifyDataSetChanged(JSONArray), and every count and view is
 * then read from it again. Rows are recycled through holder objects kept in each view's tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class RenwuAdapter extends BaseExpandableListAdapter{

    private LayoutInflater layoutInflater;


    private Context context;
    /**
     * The context is kept because child rows look up their title colours from it on every bind.
     */
    public RenwuAdapter(Context context){
        this.layoutInflater= LayoutInflater.from(context);
        this.context=context;
    }

    /**
     * Starts as an empty array, so the list reports zero groups until data arrives.
     */
    private JSONArray datas=new JSONArray();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Finds the child in two steps: the group object at groupPosition, then its
        // "UserTaskModels" array at childPosition. getChildrenCount walks the same path, so both
        // must read the same key.
        JSONObject model= ModelUtil.getModel(ModelUtil.getArrayValue(ModelUtil.getModel(datas,groupPosition),"UserTaskModels"),childPosition);
        ChildHoder hoder=null;
        if (convertView==null){
            hoder=new ChildHoder();
            convertView=layoutInflater.inflate(R.layout.activity_renwu_child,parent,false);
            hoder.titleTxt= ButterKnife.findById(convertView,R.id.item_title);
            hoder.wanchengTxt=ButterKnife.findById(convertView,R.id.item_wancheng);
            hoder.bottomV=ButterKnife.findById(convertView,R.id.item_bottom);
            convertView.setTag(hoder);
        }else {
            hoder=(ChildHoder)convertView.getTag();
        }
        // Both branches set visibility and colour because a recycled row keeps whatever the
        // previous child left. Status 1 shows wanchengTxt and uses yanseaa, and any other value
        // hides it and uses wenben.
        if (ModelUtil.getIntValue(model,"Status")==1){
            hoder.wanchengTxt.setVisibility(View.VISIBLE);
            hoder.titleTxt.setTextColor(UIHelper.getColor(context,R.color.yanseaa));
        }else {
            hoder.wanchengTxt.setVisibility(View.GONE);
            hoder.titleTxt.setTextColor(UIHelper.getColor(context,R.color.wenben));
        }
        hoder.titleTxt.setText(ModelUtil.getStringValue(model,"Introduction"));
        // Only the last child of a group shows bottomV, so each expanded group ends with it
        // exactly once.
        if (isLastChild){
            hoder.bottomV.setVisibility(View.VISIBLE);
        }else {
            hoder.bottomV.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ModelUtil.getArrayValue(ModelUtil.getModel(datas,groupPosition),"UserTaskModels").length();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return datas.length();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        JSONObject model=ModelUtil.getModel(datas,groupPosition);
        GroupHoder hoder=null;
        if (convertView==null){
            hoder=new GroupHoder();
            convertView=layoutInflater.inflate(R.layout.activity_renwu_group,parent,false);
            hoder.txt=ButterKnife.findById(convertView,R.id.group_txt);
            convertView.setTag(hoder);
        }else {
            hoder=(GroupHoder)convertView.getTag();
        }
        hoder.txt.setText(ModelUtil.getStringValue(model,"CreatedString"));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHoder{
        TextView titleTxt;
        LinearLayout wanchengTxt;
        View bottomV;
    }

    class GroupHoder{
        TextView txt;
    }

    /**
     * Replaces the array reference rather than copying or merging it, so later changes the caller
     * makes to that array show up on the next redraw.
     */
    public void notifyDataSetChanged(JSONArray datas){
        this.datas=datas;
        super.notifyDataSetChanged();
    }
}
