/*
 * Fills a selection list from a JSONArray: each row shows an object's "Name", "ExpiredDate" and
 * formatted "Value", is styled by "CouponType", and is marked when its "ID" matches the selected
 * object. notifyDataSetChanged(JSONArray,JSONObject) sets the rows and the selection together, and
 * getView compares against that stored selection, so changing the selection needs another call.
 * Views are recycled through a holder in the tag, filled by plain lookups.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class SelectDaijinquanAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    public SelectDaijinquanAdapter(Context context) {
        this.layoutInflater=LayoutInflater.from(context);
    }

    private JSONArray datas=new JSONArray();

    private JSONObject select=new JSONObject(); //选中的代金券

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject model=ModelUtil.getModel(datas,position);
        ViewHoder hoder=null;
        if (convertView==null){
            hoder=new ViewHoder();
            convertView=layoutInflater.inflate(R.layout.activity_daijinquan_select_item,parent,false);
            hoder.titleTxt=ButterKnife.findById(convertView,R.id.item_title);
            hoder.timeTxt=ButterKnife.findById(convertView,R.id.item_time);
            hoder.jineTxt=ButterKnife.findById(convertView,R.id.item_jine);
            hoder.selectIcon=ButterKnife.findById(convertView,R.id.daijinquan_item_select);
            hoder.userLayout=ButterKnife.findById(convertView,R.id.user_daijinquan_layout);
            hoder.line=ButterKnife.findById(convertView,R.id.view_line);
            hoder.daiJinquanBj=ButterKnife.findById(convertView,R.id.user_daijinquan_bj);
            convertView.setTag(hoder);
        }else {
            hoder=(ViewHoder)convertView.getTag();
        }
        // The divider line shows on the first row only, and both branches are needed because a
        // recycled view may come from any position.
        if (position==0){
            hoder.line.setVisibility(View.VISIBLE);
        }else {
            hoder.line.setVisibility(View.GONE);
        }
        // CouponType 2 picks one set of icon and background drawables, and any other value picks
        // the other set. Every branch sets all three, so nothing carries over from a recycled row.
        if (ModelUtil.getIntValue(model,"CouponType")==2){
            hoder.selectIcon.setImageResource(R.drawable.item_select_icon);
            hoder.userLayout.setBackgroundResource(R.drawable.user_hongse_bj);
            hoder.daiJinquanBj.setImageResource(R.drawable.user_hongse_icon);
        }else {
            hoder.selectIcon.setImageResource(R.drawable.item_select_lanse);
            hoder.userLayout.setBackgroundResource(R.drawable.user_daijinquan_bj);
            hoder.daiJinquanBj.setImageResource(R.drawable.user_daijinquan_icon);
        }
        // A one-character price gets a leading zero, so "5" becomes "05" and falls in the
        // two-character size band below.
        String price= DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model,"Value"));
        if (price.length()==1){
            price=String.format("0%s",price);
        }
        hoder.jineTxt.setText(price);
        // Size and top padding scale with text length: two characters use 45sp with 5px, three use
        // 35sp with 38px, and four or more use 25sp with 63px. For example, "100" gets 35sp and
        // 38px. setTextSize takes sp and setPadding takes pixels.
        if (price.length()<=2){
            hoder.jineTxt.setTextSize(45);
            hoder.jineTxt.setPadding(0,5,0,0);
        }else if (price.length()<=3){
            hoder.jineTxt.setTextSize(35);
            hoder.jineTxt.setPadding(0,38,0,0);
        }else {
            hoder.jineTxt.setTextSize(25);
            hoder.jineTxt.setPadding(0,63,0,0);
        }
        hoder.titleTxt.setText(ModelUtil.getStringValue(model,"Name"));
        hoder.timeTxt.setText(ModelUtil.getStringValue(model,"ExpiredDate"));
        // The selection is matched by the integer "ID", not by object identity, so a fresh copy of
        // the chosen object still marks its row.
        if (ModelUtil.getIntValue(model,"ID")==ModelUtil.getIntValue(select,"ID")){
            hoder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            hoder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }


    public void notifyDataSetChanged(JSONArray datas,JSONObject select){
        this.datas=datas;
        this.select=select;
        super.notifyDataSetChanged();
    }
    class ViewHoder{
        TextView titleTxt,timeTxt,jineTxt;
        ImageView selectIcon;
        View line;
        RelativeLayout userLayout;
        ImageView daiJinquanBj;
    }
}
