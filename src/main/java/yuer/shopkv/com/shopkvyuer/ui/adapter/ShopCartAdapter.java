/*
 * Shows a shopping cart as an expandable list. Each group is one entry of a JSON array, labelled
 * by its "BName" and keyed by its "BID", and each child is one element of that entry's
 * "ProductOrders" list. The owner pushes four things through notifyDataSetChanged(JSONArray,
 * String, Map, boolean): the array, an image base path, a map of selected orders per BID and a
 * delete-mode flag. Every getGroupView and getChildView call reads those fields to draw checkbox
 * state, quantity controls and a per-group subtotal. The adapter only reads the selection and
 * quantities. Each clickable view is tagged with its JSON object and passed to one of the five
 * constructor listeners, so the caller updates its data and pushes it back in.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 购物车
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {
    /**
     * Empty until the first notifyDataSetChanged call, so the list starts with zero groups.
     */
    private JSONArray datas = new JSONArray(); //数据
    private LayoutInflater layoutInflater;
    private View.OnClickListener groupCheckOnClik;
    private View.OnClickListener childCheckOnClick;
    private View.OnClickListener dellOnClick;
    private View.OnClickListener addOnClick;
    private View.OnClickListener shopOnClik;
    /**
     * Maps a group's BID to the order objects selected in that group. It is replaced as a whole by
     * notifyDataSetChanged. getChildView matches entries with List.contains, which for org.json
     * JSONObject compares references, so a selection only counts if the list holds the same order
     * instances found in datas.
     */
    private Map<String,List<JSONObject>> selectGroupData = new HashMap<String,List<JSONObject>>(); //选中的数据
    private String picDomain;//图片路径
    private Context context;
    private boolean isDellBtnShow;//是否显示删除按钮

    /**
     * Stores the five click listeners. The group checkbox listener receives a view tagged with the
     * group JSON. The child checkbox, minus, plus and product-row listeners receive a view tagged
     * with the order JSON, so each handler reads its target with getTag().
     */
    public ShopCartAdapter(Context context, View.OnClickListener groupCheckOnClik, View.OnClickListener childCheckOnClick,
                           View.OnClickListener dellOnClick,View.OnClickListener addOnClick,View.OnClickListener shopOnClik){
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.groupCheckOnClik = groupCheckOnClik;
        this.childCheckOnClick = childCheckOnClick;
        this.dellOnClick = dellOnClick;
        this.addOnClick = addOnClick;
        this.shopOnClik = shopOnClik;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is exposed here; listeners get the order through the view tags set in
        // getChildView.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0; hasStableIds returns false, so the list is told not to treat these ids as
        // stable.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Resolves the order as datas[groupPosition].ProductOrders[childPosition], the same path
        // getChildrenCount measures, so the two must stay in step.
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        List<?> orders = ModelUtil.getListValue(model,"ProductOrders");
        JSONObject order = (JSONObject) orders.get(childPosition);
        ChildHoder childHoder = null;
        // Inflates the row and looks up its views once, caching them in the tag. Recycled rows
        // skip straight to rebinding, which is why every view below is set on each call, including
        // the empty or hidden states.
        if(convertView == null){
            childHoder = new ChildHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shopcart_child,parent,false);
            childHoder.childLine = ButterKnife.findById(convertView,R.id.child_line);
            childHoder.shopLayout = ButterKnife.findById(convertView,R.id.child_layout);
            childHoder.checkLayout = ButterKnife.findById(convertView,R.id.child_checkbox_layout);
            childHoder.checkIcon = ButterKnife.findById(convertView,R.id.child_sel_checkbox);
            childHoder.img = ButterKnife.findById(convertView,R.id.child_img);
            childHoder.childtxt = ButterKnife.findById(convertView,R.id.child_txt);
            childHoder.childAttr = ButterKnife.findById(convertView,R.id.child_attr_txt);
            childHoder.childJiage = ButterKnife.findById(convertView,R.id.child_jiage_txt);
            childHoder.childCount = ButterKnife.findById(convertView,R.id.child_count_item);
            childHoder.childDell = ButterKnife.findById(convertView,R.id.child_sub_btn);
            childHoder.dellIcon = ButterKnife.findById(convertView,R.id.shop_jian_icon);
            childHoder.childAdd = ButterKnife.findById(convertView,R.id.child_add_btn);
            childHoder.bottomLine = ButterKnife.findById(convertView,R.id.item_bottom_line);
            childHoder.itemCount = ButterKnife.findById(convertView,R.id.item_count);
            childHoder.itemJiage = ButterKnife.findById(convertView,R.id.item_jiage);
            childHoder.shopYesdell = ButterKnife.findById(convertView,R.id.shop_yes_dellayout);
            childHoder.shopNodell = ButterKnife.findById(convertView,R.id.shop_no_dellayout);
            childHoder.childCountTxt = ButterKnife.findById(convertView,R.id.child_count_txt);
            childHoder.attrTxt = ButterKnife.findById(convertView,R.id.child_attr1_txt);
            convertView.setTag(childHoder);
        }else{
            childHoder = (ChildHoder)convertView.getTag();
        }
        // The separator goes above every child except the first, so a group with three orders
        // draws two lines.
        if(childPosition != 0){
            childHoder.childLine.setVisibility(View.VISIBLE);
        }else{
            //第一个
            childHoder.childLine.setVisibility(View.GONE);
        }
        // A quantity of 1 gets the minus button's dimmed look. dellOnClick is still attached
        // further down, so the style alone does not stop a click at quantity 1.
        final int count = ModelUtil.getIntValue(order,"PCount");
        if(count==1){
            childHoder.childDell.setBackgroundResource(R.drawable.shop_jian_nbj);
            childHoder.dellIcon.setImageResource(R.drawable.shop_n_jian);
        }else{
            childHoder.childDell.setBackgroundResource(R.drawable.shop_jian_bj);
            childHoder.dellIcon.setImageResource(R.drawable.shop_y_jian);
        }
        // Only the last child of a group shows the subtotal footer. It sums PCount and PCount ×
        // DiscountPrice over every order in the group, selected or not. For example, orders of 2 ×
        // 9.5 and 1 × 3 give "共3件" and 22.0 passed to DoubleUtil.getPrice2.
        if(childPosition == orders.size() - 1){
            //最后一个
            childHoder.bottomLine.setVisibility(View.VISIBLE);
            int datasCount = 0;
            double jiage = 0;
            for(int i=0;i<orders.size();i++){
                JSONObject temp = (JSONObject) orders.get(i);
                int tempCount = ModelUtil.getIntValue(temp,"PCount");
                datasCount+=ModelUtil.getIntValue(temp,"PCount");
                jiage+=tempCount*ModelUtil.getDoubleValue(temp,"DiscountPrice");
            }
            childHoder.itemCount.setText(String.format("小计（共%s件）：",datasCount));
            childHoder.itemJiage.setText(String.format("￥%s", DoubleUtil.getPrice2(jiage)));
        }else{
            // Clears the footer text so a recycled row that was once a last child does not keep an
            // old subtotal.
            childHoder.bottomLine.setVisibility(View.GONE);
            childHoder.itemCount.setText("");
            childHoder.itemJiage.setText("");
        }
        // Selection is looked up by the group's BID. A missing key, or an order not in that list,
        // draws the empty checkbox.
        List<JSONObject> selectrdata = selectGroupData.get(ModelUtil.getStringValue(model,"BID"));
        if(selectrdata!=null && selectrdata.contains(order)){
            childHoder.checkIcon.setImageResource(R.drawable.shoucang_checkbox_sel);
        }else{
            childHoder.checkIcon.setImageResource(R.drawable.shoucang_checkbox_nosel);
        }
        // shopYesdell and shopNodell are shown one at a time.
        if(isDellBtnShow){
            childHoder.shopYesdell.setVisibility(View.VISIBLE);
            childHoder.shopNodell.setVisibility(View.GONE);
        }else{
            childHoder.shopYesdell.setVisibility(View.GONE);
            childHoder.shopNodell.setVisibility(View.VISIBLE);
        }
        // Tags each clickable view with the order JSON so the shared listeners know which order
        // was hit. Tags and listeners are rewritten on every bind because rows are recycled across
        // positions.
        childHoder.shopLayout.setTag(order);
        childHoder.shopLayout.setOnClickListener(shopOnClik);
        childHoder.childDell.setTag(order);
        childHoder.childDell.setOnClickListener(dellOnClick);
        childHoder.childAdd.setTag(order);
        childHoder.childAdd.setOnClickListener(addOnClick);
        childHoder.checkLayout.setTag(order);
        childHoder.checkLayout.setOnClickListener(childCheckOnClick);
        childHoder.childtxt.setText(ModelUtil.getStringValue(order,"ProductName"));
        childHoder.childAttr.setText(ModelUtil.getStringValue(order,"AttrName"));
        childHoder.attrTxt.setText(ModelUtil.getStringValue(order,"AttrName"));
        childHoder.childJiage.setText(String.format("￥%s",DoubleUtil.getPrice2(ModelUtil.getDoubleValue(order,"DiscountPrice"))));
        childHoder.childCount.setText(String.format("x%s",count));
        childHoder.childCountTxt.setText(String.format("%s",count));
        ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(order,"SmallImg"),childHoder.img);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Size of the same ProductOrders list getChildView indexes.
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        List<?> orders = ModelUtil.getListValue(model,"ProductOrders");
        return orders.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // One group per element of datas.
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
        // Same holder reuse as the child rows.
        if(convertView == null){
            groupHoder = new GroupHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shopcart_group,parent,false);
            groupHoder.line = ButterKnife.findById(convertView, R.id.line);
            groupHoder.groupCheckBox = ButterKnife.findById(convertView, R.id.shop_checkbox_icon);
            groupHoder.groupCheckLayout = ButterKnife.findById(convertView,R.id.group_check_layout);
            groupHoder.txt = ButterKnife.findById(convertView,R.id.group_txt);
            convertView.setTag(groupHoder);
        }else{
            groupHoder = (GroupHoder)convertView.getTag();
        }

        // The separator sits above every group except the first.
        if(groupPosition!=0){
            groupHoder.line.setVisibility(View.VISIBLE);
        }else{
            //第一个
            groupHoder.line.setVisibility(View.GONE);
        }
        //判断是否选中
        String groupId = ModelUtil.getStringValue(model,"BID");
        List<JSONObject> selectgroup = selectGroupData.get(groupId);
        // A group is drawn checked only when its selection list has the same size as its
        // ProductOrders. No entry, or a partial selection, shows unchecked. For example, 2
        // selected of 3 orders draws the empty box, and 3 of 3 draws the filled one; only the
        // sizes are compared, not the contents.
        if(selectgroup == null){
            groupHoder.groupCheckBox.setImageResource(R.drawable.shoucang_checkbox_nosel);
        }else if(selectgroup.size() == ModelUtil.getListValue(model,"ProductOrders").size()){
            groupHoder.groupCheckBox.setImageResource(R.drawable.shoucang_checkbox_sel);
        }else{
            groupHoder.groupCheckBox.setImageResource(R.drawable.shoucang_checkbox_nosel);
        }
        // The group checkbox carries the whole group JSON, whereas each child view carries a
        // single order.
        groupHoder.groupCheckLayout.setTag(model);
        groupHoder.groupCheckLayout.setOnClickListener(groupCheckOnClik);
        groupHoder.txt.setText(ModelUtil.getStringValue(model,"BName"));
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
    * Replaces all display state at once by storing the caller's array and map references, not
    * copies, then redraws. Later edits the caller makes to those same objects appear on the next
    * redraw.
    */
   public void notifyDataSetChanged(JSONArray datas, String picDomain,Map<String,List<JSONObject>> selectGroupData,boolean isDellBtnShow){
       this.datas = datas;
       this.picDomain = picDomain;
       this.selectGroupData = selectGroupData;
       this.isDellBtnShow = isDellBtnShow;
       super.notifyDataSetChanged();
   }

    /**
     * View cache for a child row, kept in the row's tag.
     */
    private class ChildHoder{
        View childLine;
        LinearLayout shopLayout;
        RelativeLayout checkLayout;
        ImageView checkIcon;
        ImageView img;
        TextView childtxt;
        TextView childAttr;
        TextView childJiage;
        TextView childCount;
        TextView childCountTxt;
        RelativeLayout childDell;
        ImageView dellIcon;
        RelativeLayout childAdd;
        LinearLayout bottomLine;
        TextView itemCount;
        TextView itemJiage;
        LinearLayout shopYesdell;
        RelativeLayout shopNodell;
        TextView attrTxt;
    }

    /**
     * View cache for a group header row.
     */
    private class GroupHoder{
        View line;
        ImageView groupCheckBox;
        LinearLayout groupCheckLayout;
        TextView txt;
    }
}
