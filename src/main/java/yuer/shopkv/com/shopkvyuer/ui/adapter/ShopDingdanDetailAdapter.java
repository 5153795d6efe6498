/*
 * Shows order details as an expandable list. Groups are entries of a JSON array, headed by their
 * "Package" and "Package2" strings joined, and children are the entries of each group's
 * "ProductOrders" array. Data and the image base path arrive together through
 * notifyDataSetChanged(JSONArray, String). Each child row shows a product with its status, price
 * and quantity. It adds a presale note when Presell is 1, restyles the rebuy button when IsOff is
 * 1, and shows an after-sale button only when AfterMarketStateID is non-zero. Clicks go to the
 * three constructor listeners, each receiving a view tagged with the product's JSON object.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 订单详情
 */
public class ShopDingdanDetailAdapter extends BaseExpandableListAdapter{

    /**
     * Empty until notifyDataSetChanged, which gives zero groups.
     */
    private JSONArray datas = new JSONArray();//数据
    private LayoutInflater layoutInflater;
    private View.OnClickListener shopDetailClick;
    private View.OnClickListener returnClick;
    private View.OnClickListener buyClick;
    private Context context;
    private String picDomain;

    /**
     * shopDetailClick fires for the whole product row, returnClick for the after-sale text and
     * buyClick for the rebuy text.
     */
    public ShopDingdanDetailAdapter(Context context,View.OnClickListener shopDetailClick,View.OnClickListener returnClick,View.OnClickListener buyClick){
        this.layoutInflater = LayoutInflater.from(context);
        this.shopDetailClick = shopDetailClick;
        this.returnClick = returnClick;
        this.buyClick = buyClick;
        this.context = context;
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
        // Walks datas[groupPosition].ProductOrders[childPosition], the same path getChildrenCount
        // measures.
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        JSONArray childDatas = ModelUtil.getArrayValue(model,"ProductOrders");
        JSONObject childmodel = ModelUtil.getModel(childDatas,childPosition);
        ChildHoder childHoder = null;
        // View lookups happen once per inflated row. Recycled rows reuse the holder, so each
        // branch below sets visibility and text in both cases to clear the previous product's
        // values.
        if(convertView == null){
            childHoder = new ChildHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shop_dietail_child,parent,false);
            childHoder.img = ButterKnife.findById(convertView,R.id.child_img);
            childHoder.childtxt = ButterKnife.findById(convertView,R.id.child_txt);
            childHoder.attrtxt = ButterKnife.findById(convertView,R.id.child_attr_txt);
            childHoder.jiagetxt = ButterKnife.findById(convertView,R.id.child_jiage_txt);
            childHoder.countitem = ButterKnife.findById(convertView,R.id.child_count_item);
            childHoder.returns = ButterKnife.findById(convertView,R.id.my_application_returns);
            childHoder.stateTxt = ButterKnife.findById(convertView,R.id.child_state_item);
            childHoder.buy = ButterKnife.findById(convertView,R.id.my_again_buy);
            childHoder.dindanLayout = ButterKnife.findById(convertView,R.id.wode_dindan_layout);
            childHoder.yushou = ButterKnife.findById(convertView,R.id.child_yushou_txt);
            convertView.setTag(childHoder);
        }else{
            childHoder = (ChildHoder)convertView.getTag();
        }
        // The presale label appears only when Presell equals 1; otherwise its text is also
        // cleared.
        if(ModelUtil.getIntValue(childmodel,"Presell") == 1){
            childHoder.yushou.setVisibility(View.VISIBLE);
            childHoder.yushou.setText(ModelUtil.getStringValue(childmodel,"IsPresellMsg"));
        }else{
            childHoder.yushou.setVisibility(View.GONE);
            childHoder.yushou.setText("");
        }
        // IsOff 1 switches the button to the invalid style and text. buyClick is still attached
        // below, so the listener also receives clicks for products that are off.
        if(ModelUtil.getIntValue(childmodel,"IsOff") == 1){
            //产品失效
            childHoder.buy.setBackgroundResource(R.drawable.wode_zaicishixiao_btn);
            childHoder.buy.setTextColor(UIHelper.getColor(context,R.color.tishi));
            childHoder.buy.setText("产品失效");
        }else{
            //再次购买
            childHoder.buy.setBackgroundResource(R.drawable.wode_shaidan_btn);
            childHoder.buy.setTextColor(UIHelper.getColor(context,R.color.wenben));
            childHoder.buy.setText("再次购买");
        }
        // The label text is always set from AfterMarketState, but the button is only shown and
        // clickable when AfterMarketStateID is non-zero. The hidden branch also removes the
        // listener from a recycled row.
        childHoder.returns.setText(ModelUtil.getStringValue(childmodel,"AfterMarketState"));
        if(ModelUtil.getIntValue(childmodel,"AfterMarketStateID")==0){
            //隐藏
            childHoder.returns.setVisibility(View.GONE);
            childHoder.returns.setOnClickListener(null);
        }else{
            childHoder.returns.setTag(childmodel);
            childHoder.returns.setVisibility(View.VISIBLE);
            childHoder.returns.setOnClickListener(returnClick);
        }
        childHoder.dindanLayout.setTag(childmodel);
        childHoder.dindanLayout.setOnClickListener(shopDetailClick);
        childHoder.buy.setTag(childmodel);
        childHoder.buy.setOnClickListener(buyClick);
        childHoder.stateTxt.setText(ModelUtil.getStringValue(childmodel,"Status"));
        childHoder.childtxt.setText(ModelUtil.getStringValue(childmodel,"ProductName"));
        childHoder.attrtxt.setText(ModelUtil.getStringValue(childmodel,"ProductAttr"));
        childHoder.jiagetxt.setText(String.format("￥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(childmodel,"UnitPrice"))));
        // PCount is read as a string, so it prints as stored, e.g. "x2".
        childHoder.countitem.setText(String.format("x%s",ModelUtil.getStringValue(childmodel,"PCount")));
        // default_bj is given for both drawable arguments of ImageLoad.loadImg.
        ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(childmodel,"SmallImg"),R.drawable.default_bj,R.drawable.default_bj,childHoder.img);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        JSONObject model = ModelUtil.getModel(datas,groupPosition);
        JSONArray childDatas = ModelUtil.getArrayValue(model,"ProductOrders");
        // Length of the group's ProductOrders array, matching the indexing in getChildView.
        return childDatas.length();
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
            convertView = layoutInflater.inflate(R.layout.activity_shop_detail_group,parent,false);
            groupHoder.dindanNum = ButterKnife.findById(convertView,R.id.detail_dingdan_num);
            convertView.setTag(groupHoder);
        }else{
            groupHoder = (GroupHoder)convertView.getTag();
        }
        // Package is followed directly by Package2 with no separator, so "A" and "B" give "AB".
        groupHoder.dindanNum.setText(String.format("%s%s",ModelUtil.getStringValue(model,"Package"),ModelUtil.getStringValue(model,"Package2")));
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
     * Keeps the caller's array and image path by reference and redraws.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain){
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * View cache for a product row, kept in the row's tag.
     */
    private class ChildHoder{
        RelativeLayout dindanLayout;
        ImageView img;
        TextView childtxt;
        TextView attrtxt;
        TextView jiagetxt;
        TextView countitem;
        TextView returns;
        TextView stateTxt;
        TextView buy;
        TextView yushou;
    }

    private class GroupHoder{
        TextView dindanNum;
    }
}
