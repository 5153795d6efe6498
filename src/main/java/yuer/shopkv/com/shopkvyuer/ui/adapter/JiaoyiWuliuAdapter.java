/*
 * Shows order shipping rows from a JSONArray, each with a time, a status title, a product name,
 * courier and tracking number, and a product image. New rows and an image domain arrive through
 * notifyDataSetChanged(JSONArray, String). getView then binds each row into a recycled view whose
 * child lookups are cached in a ViewHoder tag, and it picks the status text color from the row's
 * OrderStatus.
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
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class JiaoyiWuliuAdapter extends BaseAdapter {

    /**
     * Starts empty so the list shows no rows before notifyDataSetChanged is called.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Passed to ImageLoad.loadImg with each row's SmallImg value; it stays null until
     * notifyDataSetChanged supplies it.
     */
    private String picDomain;
    private Context context;

    public JiaoyiWuliuAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 设置items的数量
     * @return
     */
    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * 得到item
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row object.
        return position;
    }

    /**
     * 返回itemid
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 每个itemview
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;
        JSONObject jsonObject = ModelUtil.getModel(datas,position);
        // Inflates the layout and looks up its child views only when no recycled view is given;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null){
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_jiaoyi_wuliu_item,parent,false);
            viewHoder.time = ButterKnife.findById(convertView,R.id.wuliu_time_txt);
            viewHoder.zhuangtaitxt = ButterKnife.findById(convertView,R.id.wuliu_zhuangtai_txt);
            viewHoder.img = ButterKnife.findById(convertView,R.id.wuliu_child_img);
            viewHoder.title = ButterKnife.findById(convertView,R.id.wuliu_title_txt);
            viewHoder.danhao = ButterKnife.findById(convertView,R.id.wuliu_danhao_txt);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // OrderStatus 9 picks the caifu color and any other value picks the fenhongse color, while
        // the title text is the same either way. The color is set on every call so a recycled view
        // does not keep the previous row's color.
        int orderstatus = ModelUtil.getIntValue(jsonObject,"OrderStatus");
        if (orderstatus == 9){
            viewHoder.zhuangtaitxt.setText(ModelUtil.getStringValue(jsonObject,"Title"));
            viewHoder.zhuangtaitxt.setTextColor(UIHelper.getColor(context,R.color.caifu));
        }else {
            viewHoder.zhuangtaitxt.setText(ModelUtil.getStringValue(jsonObject,"Title"));
            viewHoder.zhuangtaitxt.setTextColor(UIHelper.getColor(context,R.color.fenhongse));
        }

        viewHoder.time.setText(ModelUtil.getStringValue(jsonObject,"Created"));
        viewHoder.title.setText(ModelUtil.getStringValue(jsonObject,"ProductName"));
        // Joins ExpressCompany and ExpressNum with a colon, so "A" and "12" display as "A:12".
        viewHoder.danhao.setText(String.format("%s:%s",ModelUtil.getStringValue(jsonObject,"ExpressCompany"),ModelUtil.getStringValue(jsonObject,"ExpressNum")));
        ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(jsonObject,"SmallImg"),viewHoder.img);
        return convertView;
    }

    /**
     * Swaps in new rows and the image domain, then triggers the base redraw; data must not be
     * null, as getCount calls length() on it.
     */
    public void notifyDataSetChanged(JSONArray data,String picDomain){
        this.datas = data;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * viewHoder类，用于设置holder变量
     */
    class ViewHoder{
        TextView time ,zhuangtaitxt ,title = null, danhao;
        ImageView img;
    }
}
