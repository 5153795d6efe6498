/*
 * Drives an expandable list. Each top-level JSON object is a group headed by its "CreatedString",
 * and its "UserTaskModels" array supplies the child rows. Children show a title whose colour and
 * completion marker depend on "Status", a marker for required tasks and a bottom spacer on the
 * last child of each group. The caller replaces the data through notifyDataSetChanged.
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

public class YimiaoAdapter extends BaseExpandableListAdapter {
    private LayoutInflater layoutInflater;
    private Context context;

    public YimiaoAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    private JSONArray datas = new JSONArray();

    class GroupHoder {
        TextView txt;
    }

    class ChildHoder {
        TextView titleTxt;
        TextView stateTxt;
        LinearLayout wanchengLayout;
        View bottomV;
    }

    /**
     * The list works only by position. getChild and getGroup return null, and the ids are always
     * 0, which matches hasStableIds returning false.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The group and then the child are looked up again on every call. No per-group state is
        // cached.
        JSONObject group = ModelUtil.getModel(datas, groupPosition);
        JSONArray items = ModelUtil.getArrayValue(group, "UserTaskModels");
        JSONObject item = ModelUtil.getModel(items, childPosition);
        ChildHoder childHoder;
        if (convertView == null) {
            childHoder = new ChildHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yimiao_child, parent, false);
            childHoder.titleTxt = ButterKnife.findById(convertView, R.id.item_title);
            childHoder.stateTxt = ButterKnife.findById(convertView, R.id.item_state);
            childHoder.wanchengLayout = ButterKnife.findById(convertView, R.id.item_wancheng);
            childHoder.bottomV = ButterKnife.findById(convertView, R.id.item_bottom);
            convertView.setTag(childHoder);
        } else {
            childHoder = (ChildHoder) convertView.getTag();
        }
        // A Status of 1 counts as complete: the completion layout is shown and the title uses
        // yanseaa. Any other value shows wenben with no layout.
        if (ModelUtil.getIntValue(item, "Status") == 1) {
            childHoder.wanchengLayout.setVisibility(View.VISIBLE);
            childHoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
        } else {
            childHoder.wanchengLayout.setVisibility(View.GONE);
            childHoder.titleTxt.setTextColor(UIHelper.getColor(context, R.color.wenben));
        }
        childHoder.titleTxt.setText(ModelUtil.getStringValue(item, "Introduction"));
        // "IsMust" is read as a boolean, unlike Status, which is compared as an integer.
        if (ModelUtil.getBooleanValue(item, "IsMust")) {
            childHoder.stateTxt.setVisibility(View.VISIBLE);
        } else {
            childHoder.stateTxt.setVisibility(View.GONE);
        }
        // isLastChild comes from the list itself. The spacer appears only once per expanded group,
        // and recycled views hide it elsewhere.
        if (isLastChild) {
            childHoder.bottomV.setVisibility(View.VISIBLE);
        } else {
            childHoder.bottomV.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the length of that group's "UserTaskModels" array.
        JSONObject group = ModelUtil.getModel(datas, groupPosition);
        JSONArray items = ModelUtil.getArrayValue(group, "UserTaskModels");
        return items.length();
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
        return 0L;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        JSONObject group = ModelUtil.getModel(datas, groupPosition);
        GroupHoder groupHoder;
        if (convertView == null) {
            groupHoder = new GroupHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yimiao_group, parent, false);
            groupHoder.txt = ButterKnife.findById(convertView, R.id.group_txt);
            convertView.setTag(groupHoder);
        } else {
            groupHoder = (GroupHoder) convertView.getTag();
        }
        groupHoder.txt.setText(ModelUtil.getStringValue(group, "CreatedString"));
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
     * Keeps the passed array and redraws all groups and children.
     */
    public void notifyDataSetChanged(JSONArray data) {
        this.datas = data;
        super.notifyDataSetChanged();
    }
}
