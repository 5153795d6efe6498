/*
 * Renders article rows from a JSONArray as an image and a title, plus a video marker and a
 * new-article marker. notifyDataSetChanged(JSONArray, String) supplies the rows and the image
 * domain. getView reuses recycled views through a ViewHoder stored in the tag and sets each
 * marker's visibility from integer flags in the row.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class JinYanAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Handed to ImageLoad.loadImg with each row's Img value; it is null until notifyDataSetChanged
     * sets it.
     */
    private String picDomain;
    private Context context;

    /**
     * 构造方法
     * @param context
     */
    public JinYanAdapter(Context context) {
        this.context = context;
        layoutInflater  = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoder viewHoder;
        JSONObject jsonObject = ModelUtil.getModel(datas,position);
        // Inflates and caches child views only for a new row; a recycled view brings its holder in
        // the tag.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.activity_zixun_item,parent,false);
            viewHoder = new ViewHoder();
            viewHoder.itemImg = ButterKnife.findById(convertView,R.id.item_img);
            viewHoder.vedioImg = ButterKnife.findById(convertView,R.id.item_img_bottom);
            viewHoder.titleTxt = ButterKnife.findById(convertView,R.id.item_title);
            viewHoder.newImg  = ButterKnife.findById(convertView,R.id.item_img_icon);
            viewHoder.line  = ButterKnife.findById(convertView,R.id.line);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // The line view is hidden on the first row only: position 0 hides it, and every later
        // position shows it.
        if (position == 0){
            viewHoder.line.setVisibility(View.GONE);
        }else {
            viewHoder.line.setVisibility(View.VISIBLE);
        }

        ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(jsonObject,"Img"),viewHoder.itemImg);
        viewHoder.titleTxt.setText(ModelUtil.getStringValue(jsonObject,"Title"));
        // IsVedio equal to 1 shows the marker below the image and any other value hides it; both
        // cases are set so a reused view cannot keep the old state.
        int isVedio =ModelUtil.getIntValue(jsonObject,"IsVedio");
        if (isVedio == 1){
            viewHoder.vedioImg.setVisibility(View.VISIBLE);
        }else {
            viewHoder.vedioImg.setVisibility(View.GONE);
        }
        // IsNewArtitle equal to 1 shows the new icon; otherwise it is hidden.
        int isNewimg = ModelUtil.getIntValue(jsonObject,"IsNewArtitle");
        if (isNewimg == 1){
            viewHoder.newImg.setVisibility(View.VISIBLE);
        }else {
            viewHoder.newImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the rows and image domain together, then redraws; data must not be null, since
     * getCount calls length() on it.
     */
    public void notifyDataSetChanged(JSONArray data,String picDomain){
        this.datas = data;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    class ViewHoder{
        ImageView itemImg;
        ImageView vedioImg,newImg;
        TextView titleTxt;
        View line;
    }
}
