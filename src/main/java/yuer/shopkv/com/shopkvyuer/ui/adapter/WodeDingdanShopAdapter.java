/*
 * Drives an expandable list in which each group is one entry of the JSON array, shown as a header
 * with its OrderNum, and each child is one element of that entry's ProductOrders array. Groups and
 * children are found purely by position: getGroup and getChild return null and every id is 0.
 * Child rows carry three action buttons whose visibility, label and listener depend on per-product
 * flags, and each button's tag holds the JSONObject its constructor listener acts on. Data and the
 * image domain for thumbnails arrive together through notifyDataSetChanged(JSONArray, String).
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WodeDingdanShopAdapter extends BaseExpandableListAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();
    private String picDomain;
    /**
     * Set once in the constructor and shared by every child row; which order or product was
     * clicked comes only from the button's tag.
     */
    private OnClickListener evaluationClick, logisticsClick, buyClick;
    private Context context;

    public WodeDingdanShopAdapter(Context context, OnClickListener evaluationClick, OnClickListener logisticsClick,
                                  OnClickListener buyClick) {
        this.layoutInflater = LayoutInflater.from(context);
        this.evaluationClick = evaluationClick;
        this.logisticsClick = logisticsClick;
        this.buyClick = buyClick;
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
        JSONObject jObj = ModelUtil.getModel(datas, i);
        // The two indices go straight into the data: i picks the order in datas and i2 the product
        // inside its ProductOrders.
        JSONArray arrays = ModelUtil.getArrayValue(jObj, "ProductOrders");
        JSONObject model = ModelUtil.getModel(arrays, i2);
        ChildHoder childHoder;
        if (view == null) {
            childHoder = new ChildHoder();
            view = layoutInflater.inflate(R.layout.activity_shop_dindan_child, viewGroup, false);
            childHoder.img = ButterKnife.findById(view, R.id.child_img);
            childHoder.childtxt = ButterKnife.findById(view, R.id.child_txt);
            childHoder.baoguotxt = ButterKnife.findById(view, R.id.child_baoguo_txt);
            childHoder.stateitem = ButterKnife.findById(view, R.id.child_state_item);
            childHoder.evaluation = ButterKnife.findById(view, R.id.my_order_evaluation);
            childHoder.logistics = ButterKnife.findById(view, R.id.my_look_logistics);
            childHoder.buy = ButterKnife.findById(view, R.id.my_again_buy);
            childHoder.childView = ButterKnife.findById(view, R.id.view_line);
            view.setTag(childHoder);
        } else {
            childHoder = (ChildHoder) view.getTag();
        }

        // The separator shows only under an order's last product; with three products only i2 == 2
        // shows it, and the else branch hides it on recycled rows.
        if (i2 == arrays.length() - 1) {
            childHoder.childView.setVisibility(View.VISIBLE);
        } else {
            childHoder.childView.setVisibility(View.GONE);
        }

        // The evaluation button is tagged with the whole order rather than the product, and keeps
        // its listener on every child row.
        childHoder.evaluation.setTag(jObj);
        childHoder.evaluation.setOnClickListener(evaluationClick);

        // Both branches are needed because a recycled row keeps the previous position's
        // visibility, tag and listener.
        if (ModelUtil.getIntValue(model, "IsSeeExpress") == 1) {
            childHoder.logistics.setVisibility(View.VISIBLE);
            childHoder.logistics.setTag(model);
            childHoder.logistics.setOnClickListener(logisticsClick);
        } else {
            childHoder.logistics.setVisibility(View.GONE);
            childHoder.logistics.setOnClickListener(null);
        }

        // Tag and listener are set before the checks and cleared only when the button is hidden.
        // IsConfirmReceipt is tested first, so a product with both flags at 1 shows the receipt
        // label; both labels share buyClick and the product tag.
        childHoder.buy.setTag(model);
        childHoder.buy.setOnClickListener(buyClick);
        if (ModelUtil.getIntValue(model, "IsConfirmReceipt") == 1) {
            childHoder.buy.setVisibility(View.VISIBLE);
            childHoder.buy.setText("确认收货");
        } else if (ModelUtil.getIntValue(model, "OrderEvalState") == 1) {
            childHoder.buy.setVisibility(View.VISIBLE);
            childHoder.buy.setText("商品点评");
        } else {
            childHoder.buy.setVisibility(View.GONE);
            childHoder.buy.setOnClickListener(null);
        }

        childHoder.childtxt.setText(ModelUtil.getStringValue(model, "ProductName"));
        String Package = ModelUtil.getStringValue(model, "Package");
        String Package2 = ModelUtil.getStringValue(model, "Package2");
        // The split point is Package.length() + 1, so the colon stays with the first part; for
        // Package "Colour" and Package2 "Red", chars 0–7 ("Colour:") take wenben and 7–10 take
        // yanseaa.
        SpannableStringBuilder style = new SpannableStringBuilder(Package + ":" + Package2);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.wenben)), 0,
                Package.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.yanseaa)), Package.length() + 1,
                style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        childHoder.baoguotxt.setText(style);
        childHoder.stateitem.setText(ModelUtil.getStringValue(model, "Status"));
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(model, "SmallImg"), childHoder.img);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        // Read from ProductOrders on each call, so it always matches the array getChildView
        // indexes with i2.
        JSONObject jObj = ModelUtil.getModel(datas, i);
        JSONArray arrays = ModelUtil.getArrayValue(jObj, "ProductOrders");
        return arrays.length();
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
            view = layoutInflater.inflate(R.layout.activity_shop_diandan_group, viewGroup, false);
            groupHoder.txt = ButterKnife.findById(view, R.id.group_txt);
            view.setTag(groupHoder);
        } else {
            groupHoder = (GroupHoder) view.getTag();
        }
        // The header shows only the order's OrderNum after a fixed label.
        groupHoder.txt.setText(String.format("订单号：%s", ModelUtil.getStringValue(jObj, "OrderNum")));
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

    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        // Replaces the array reference rather than merging, so the list recounts groups and
        // children from the new data.
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    private class GroupHoder {
        TextView txt;
        View line;
    }

    private class ChildHoder {
        ImageView img;
        TextView childtxt, baoguotxt, stateitem, evaluation, logistics, buy;
        View childView;
    }
}
