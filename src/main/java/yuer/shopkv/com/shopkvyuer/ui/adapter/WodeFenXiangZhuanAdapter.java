/*
 * Shows an expandable list in which each group is one entry of the JSON array, with the person's
 * DeliveryName and a Created time, and each child is one product from that entry's ProductOrders
 * array. A child row shows the product's name, attribute, unit price, count, IsReturn text, spread
 * price and a thumbnail. Groups and children are found only by position: getGroup and getChild
 * return null and every id is 0. Rows are recycled through holders kept in view tags, and
 * notifyDataSetChanged(JSONArray, String) replaces both the data and the image domain before the
 * list redraws.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WodeFenXiangZhuanAdapter extends BaseExpandableListAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private String picDomain;
    private Context context;

    public WodeFenXiangZhuanAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public Object getChild(int i, int i2) {
        return null;
    }

    @Override
    public long getChildId(int i, int i2) {
        return 0;
    }

    @Override
    public View getChildView(int i, int i2, boolean b, View view, ViewGroup viewGroup) {
        // i selects the order and i2 the product within its ProductOrders, matching the counts
        // that getChildrenCount reports.
        JSONObject jObj = ModelUtil.getModel(datas, i);
        JSONArray array = ModelUtil.getArrayValue(jObj, "ProductOrders");
        JSONObject jObjtow = ModelUtil.getModel(array, i2);
        ChildHoder childHoder;
        if (view == null) {
            childHoder = new ChildHoder();
            view = layoutInflater.inflate(R.layout.activity_fenxiang_zhuan_child, viewGroup, false);
            childHoder.img = ButterKnife.findById(view, R.id.zhuan_child_img);
            childHoder.childtxt = ButterKnife.findById(view, R.id.zhuan_child_txt);
            childHoder.attrtxt = ButterKnife.findById(view, R.id.zhuan_child_attr_txt);
            childHoder.jiagetxt = ButterKnife.findById(view, R.id.zhuan_child_jiage_txt);
            childHoder.countitem = ButterKnife.findById(view, R.id.zhuan_child_count_item);
            childHoder.zhuangtaitxt = ButterKnife.findById(view, R.id.zhuan_zhuangtai_txt);
            childHoder.zhuanjiage = ButterKnife.findById(view, R.id.zhuan_jiage_txt);
            view.setTag(childHoder);
        } else {
            childHoder = (ChildHoder) view.getTag();
        }

        childHoder.childtxt.setText(ModelUtil.getStringValue(jObjtow, "ProductName"));
        childHoder.attrtxt.setText(ModelUtil.getStringValue(jObjtow, "AttrName"));
        // OriginalUnitPrice is read as a double, formatted by DoubleUtil.getPrice2 and prefixed
        // with a currency sign.
        childHoder.jiagetxt.setText(String.format("¥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(jObjtow, "OriginalUnitPrice"))));
        // PCount is read as a string and shown after an "x", so a count of 3 appears as "x3".
        childHoder.countitem.setText(String.format("x%s", ModelUtil.getStringValue(jObjtow, "PCount")));
        // The IsReturn value is shown as text unchanged, with no mapping from codes to labels.
        childHoder.zhuangtaitxt.setText(ModelUtil.getStringValue(jObjtow, "IsReturn"));
        // SpreadPrice goes through the same getPrice2 formatting as the unit price, behind a fixed
        // label and currency sign.
        childHoder.zhuanjiage.setText(String.format("分享赚¥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(jObjtow, "SpreadPrice"))));

        // SmallImg is resolved against picDomain from the latest notifyDataSetChanged call.
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(jObjtow, "SmallImg"), childHoder.img);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        JSONObject jObj = ModelUtil.getModel(datas, i);
        JSONArray array = ModelUtil.getArrayValue(jObj, "ProductOrders");
        // Read from ProductOrders on each call, so each group's child count follows the current
        // data.
        return array.length();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return datas.length();
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        JSONObject jObj = ModelUtil.getModel(datas, i);
        GroupHoder groupHoder;
        if (view == null) {
            groupHoder = new GroupHoder();
            view = layoutInflater.inflate(R.layout.activity_zhuan_group, viewGroup, false);
            groupHoder.line = ButterKnife.findById(view, R.id.zhuan_group_top);
            groupHoder.txt = ButterKnife.findById(view, R.id.zhuan_group_txt);
            groupHoder.time = ButterKnife.findById(view, R.id.zhuan_time_txt);
            view.setTag(groupHoder);
        } else {
            groupHoder = (GroupHoder) view.getTag();
        }
        // The top line is hidden only above the first group; both branches are set because a
        // recycled header may come from another position.
        if (i == 0) {
            groupHoder.line.setVisibility(View.GONE);
        } else {
            groupHoder.line.setVisibility(View.VISIBLE);
        }
        // The header shows DeliveryName after a fixed label, with Created below it as plain text.
        groupHoder.txt.setText(String.format("订单人：%s", ModelUtil.getStringValue(jObj, "DeliveryName")));
        groupHoder.time.setText(ModelUtil.getStringValue(jObj, "Created"));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    /**
     * Replaces the array reference and picDomain together, then lets the list recount groups and
     * children.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * Caches the header's top line and two text views so recycled headers skip the lookups.
     */
    class GroupHoder {
        TextView txt;
        View line;
        TextView time;
    }

    class ChildHoder {
        ImageView img;
        TextView childtxt, attrtxt, jiagetxt, countitem, zhuangtaitxt, zhuanjiage;
    }
}
