/*
 * Lists brands under index headings. Each group is an entry of a JSON array and shows its "Char"
 * value. Its children are the entries of that entry's "Brands" array, each showing "BName". Data
 * arrives only through notifyDataSetChanged(JSONArray), which replaces the array and redraws. No
 * click listeners are set on any row here.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

/**
 * 寻找品牌页面
 */
public class ShopFindPinpaiAdapter extends BaseExpandableListAdapter {

    /**
     * Empty by default, so the list shows no groups before data is pushed.
     */
    private JSONArray datas = new JSONArray(); //数据
    private LayoutInflater layoutInflater;

    public ShopFindPinpaiAdapter(Context context){
        this.layoutInflater = LayoutInflater.from(context);
    }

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
        // Resolves datas[groupPosition].Brands[childPosition], the same array getChildrenCount
        // measures.
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        JSONArray list = ModelUtil.getArrayValue(model,"Brands");
        JSONObject temp = ModelUtil.getModel(list,childPosition);
        ChildHoder childHoder = null;
        // Inflates once and keeps the text view in the tag; reused rows only have their text
        // rewritten.
        if(convertView == null){
            childHoder = new ChildHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shop_find_pinpai_child,parent,false);
            childHoder.nameTxt = ButterKnife.findById(convertView, R.id.child_txt);
            convertView.setTag(childHoder);
        }else{
            childHoder = (ChildHoder)convertView.getTag();
        }
        childHoder.nameTxt.setText(ModelUtil.getStringValue(temp,"BName"));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        JSONArray list = ModelUtil.getArrayValue(model,"Brands");
        // Child count is the length of the group's Brands array.
        return list.length();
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
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        GroupHoder groupHoder = null;
        if(convertView == null){
            groupHoder = new GroupHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shop_find_group,parent,false);
            groupHoder.txt = ButterKnife.findById(convertView,R.id.group_txt);
            convertView.setTag(groupHoder);
        }else{
            groupHoder = (GroupHoder) convertView.getTag();
        }
        // The header text is the group's Char field.
        groupHoder.txt.setText(ModelUtil.getStringValue(model,"Char"));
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

    /**
     * Stores the caller's array by reference and triggers a redraw of groups and children.
     */
    public void notifyDataSetChanged(JSONArray datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    /**
     * Cached child text view, stored in the row tag.
     */
    class ChildHoder{
        TextView nameTxt;
    }

    class GroupHoder{
        TextView txt;
    }
}
