/*
 * Shows a list of coupon rows from a JSONArray, loading each image with a default placeholder and
 * marking each card's state with its own background, icon and badge. The rows, image domain,
 * screen width and density all arrive through notifyDataSetChanged. Width and density size the
 * icon height, and that happens only when a row view is first inflated.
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
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class FuliListAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    private String picDomain;
    /**
     * Both stay 0 until notifyDataSetChanged sets them, and they are read only when a new row is
     * inflated.
     */
    private float mScreenwidth,density;
    //初始化构造
    public FuliListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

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
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHoder hoder;
        JSONObject obj = ModelUtil.getModel(datas, position);
        if (view == null) {
            hoder = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_fulilist_item, parent, false);
            hoder.fulilayout = ButterKnife.findById(view, R.id.fuli_list_layout);
            hoder.itemImg = ButterKnife.findById(view, R.id.fuli_item_img);
            hoder.contexttitle= ButterKnife.findById(view, R.id.daijinjuan_context_tilte);
            hoder.contextitem= ButterKnife.findById(view, R.id.daijinjuan_context_item);
            hoder.fulititle= ButterKnife.findById(view, R.id.fuli_title);
            hoder.stoptime= ButterKnife.findById(view, R.id.stop_time);
            hoder.guoqiicon= ButterKnife.findById(view, R.id.guoqi_icon);
            hoder.shiyongicon= ButterKnife.findById(view, R.id.shiyong_icon);
            hoder.fuliicon= ButterKnife.findById(view, R.id.fuli_icon);
            RelativeLayout.LayoutParams layoutP = (RelativeLayout.LayoutParams) hoder.fuliicon.getLayoutParams();
            // Icon height is 10 × width × density, truncated to int: width 0.5 and density 2 give
            // 10 px. A row inflated while both are still 0 gets height 0.
            layoutP.height=(int)(10*mScreenwidth*density);
            hoder.fuliicon.setLayoutParams(layoutP);
            hoder.fuliicon.requestLayout();
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(obj, "Img"),
                R.drawable.default_bj, R.drawable.default_bj, hoder.itemImg);
        hoder.contexttitle.setText(ModelUtil.getStringValue(obj,"Name"));
        hoder.contextitem.setText(ModelUtil.getStringValue(obj,"Intro"));
        hoder.fulititle.setText(ModelUtil.getStringValue(obj,"ChannelName"));
        hoder.stoptime.setText(ModelUtil.getStringValue(obj,"ETime"));
        //优惠券状态1可用，2已使用，其他过期
        if(ModelUtil.getIntValue(obj,"cardstate")==1){
            hoder.guoqiicon.setVisibility(View.GONE);
            hoder.shiyongicon.setVisibility(View.GONE);
            hoder.fulilayout.setBackgroundResource(R.drawable.wode_fulilist_bj);
            hoder.fuliicon.setImageResource(R.drawable.fuli);
        }else if(ModelUtil.getIntValue(obj,"cardstate")==2){
            hoder.shiyongicon.setVisibility(View.VISIBLE);
            hoder.guoqiicon.setVisibility(View.GONE);
            hoder.fulilayout.setBackgroundResource(R.drawable.wode_nofulilist_bj);
            hoder.fuliicon.setImageResource(R.drawable.fuli_nolist);
        }else{
            hoder.shiyongicon.setVisibility(View.GONE);
            hoder.guoqiicon.setVisibility(View.VISIBLE);
            hoder.fulilayout.setBackgroundResource(R.drawable.wode_nofulilist_bj);
            hoder.fuliicon.setImageResource(R.drawable.fuli_nolist);
        }
        // The holder tag is set on every bind, so the recycled branch above can read it back.
        view.setTag(hoder);
        return view;
    }

    public void notifyDataSetChanged(JSONArray jsary, String picDom,float width,float dens) {
        this.datas = jsary;
        this.picDomain = picDom;
        this.mScreenwidth = width;
        this.density = dens;
        super.notifyDataSetChanged();
    }

    /**
     * Child views of one coupon row, found once at inflation.
     */
    class ViewHoder {
        ImageView itemImg,guoqiicon,shiyongicon,fuliicon;
        TextView contexttitle,contextitem,fulititle,stoptime;
        RelativeLayout fulilayout;
    }
}
