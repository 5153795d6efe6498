/*
 * Binds a JSONArray of message rows to a list in one of two modes chosen by type. Mode 1 fills a
 * doctor consultation block, and its unread dot comes from the Tencent IM SDK's one-to-one
 * conversation for the row's OpenIMDoctorID. Any other mode fills a question block, and its dot
 * comes from the row's own IsRead flag. Callers pass the rows, the image domain and the mode
 * together through notifyDataSetChanged(JSONArray, String, int), after which the list calls
 * getCount and getView. Row views are recycled through a ViewHoder kept in each view's tag, so
 * getView resets every visibility it touches.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class ImXiaoxiAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 until rows are supplied.
     */
    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    private String picDomain;
    /**
     * Selects the row layout in getView: 1 shows the consultation block, and every other value,
     * including the default 0, shows the question block.
     */
    private int type;

    /**
     * 构造方法
     * @param context
     */
    public ImXiaoxiAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the JSON row, so getItem(3) yields 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
       return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHoder viewHoder;
        JSONObject jsonObject = ModelUtil.getModel(datas, position);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in a ViewHoder stored as the tag; later calls
        // reuse that holder and skip the lookups.
        if (convertView == null){
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_xiaoxi_list, parent, false);
            viewHoder.wodeImg = ButterKnife.findById(convertView, R.id.wode_touxiang);
            viewHoder.nameTxt = ButterKnife.findById(convertView, R.id.yisheng_name_item);
            viewHoder.xiangqinText = ButterKnife.findById(convertView,R.id.yisheng_xiangqin);
            viewHoder.lineV = ButterKnife.findById(convertView, R.id.item_line);
            viewHoder.yishengdian = ButterKnife.findById(convertView, R.id.yisheng_zixun_dian);
            viewHoder.tuwenLayout = ButterKnife.findById(convertView, R.id.wode_yisheng_layout);
            viewHoder.fendaLayout = ButterKnife.findById(convertView, R.id.wode_fenda_layout);
            viewHoder.fendaImg = ButterKnife.findById(convertView, R.id.fenda_touxiang);
            viewHoder.fendaName = ButterKnife.findById(convertView, R.id.fenda_name_item);
            viewHoder.fendaDian = ButterKnife.findById(convertView, R.id.fenda_zixun_dian);
            viewHoder.fendaWenti = ButterKnife.findById(convertView, R.id.fenda_wenti);
            viewHoder.fendaTime = ButterKnife.findById(convertView, R.id.fenda_time);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // Hides the divider only on the last row: with 3 rows, position 2 hides it and positions 0
        // and 1 show it. Both branches are set because a recycled view may carry the other state.
        if (position  == datas.length() -1){
            viewHoder.lineV.setVisibility(View.GONE);
        }else {
            viewHoder.lineV.setVisibility(View.VISIBLE);
        }
        if (type == 1){
            viewHoder.tuwenLayout.setVisibility(View.VISIBLE);
            viewHoder.fendaLayout.setVisibility(View.GONE);
            // Looks up the one-to-one conversation keyed by the row's OpenIMDoctorID; an unread
            // count above zero shows the dot, and zero hides it.
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, ModelUtil.getStringValue(jsonObject,"OpenIMDoctorID"));
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            if (conversationExt.getUnreadMessageNum() > 0){
                viewHoder.yishengdian.setVisibility(View.VISIBLE);
            }else {
                viewHoder.yishengdian.setVisibility(View.GONE);
            }
            ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(jsonObject,"DoctorHeadPic"),viewHoder.wodeImg);
            viewHoder.nameTxt.setText(ModelUtil.getStringValue(jsonObject,"Name"));
            viewHoder.xiangqinText.setText(ModelUtil.getStringValue(jsonObject,"Title"));


        }else {
            // Both blocks live in one inflated view, so each mode must hide the other block or a
            // recycled row could show both.
            viewHoder.tuwenLayout.setVisibility(View.GONE);
            viewHoder.fendaLayout.setVisibility(View.VISIBLE);
            int isread = ModelUtil.getIntValue(jsonObject,"IsRead");
            // IsRead equal to 1 hides the dot; any other value, such as 0, shows it.
            if (isread == 1){
                viewHoder.fendaDian.setVisibility(View.GONE);
            }else {
                viewHoder.fendaDian.setVisibility(View.VISIBLE);
            }
            ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(jsonObject,"DHeadPic"),viewHoder.fendaImg);
            viewHoder.fendaName.setText(ModelUtil.getStringValue(jsonObject,"Name"));
            viewHoder.fendaWenti.setText(ModelUtil.getStringValue(jsonObject,"Detail"));
            viewHoder.fendaTime.setText(ModelUtil.getStringValue(jsonObject,"Created"));
        }

        return convertView;
    }


    /**
     * Replaces the rows, image domain and mode in one step before asking the list to redraw; data
     * must not be null, because getCount calls length() on it.
     */
    public void notifyDataSetChanged(JSONArray data,String picDomain,int type){

        this.datas = data;
        this.picDomain = picDomain;
        this.type = type;
        super.notifyDataSetChanged();
    }

    /**
     * Caches the child views of one inflated row; the wode and yisheng fields belong to one block
     * getView switches between, and the fenda fields to the other.
     */
    class ViewHoder {
        ImageView wodeImg;
        TextView nameTxt,xiangqinText;
        View lineV,yishengdian,fendaDian;
        LinearLayout tuwenLayout,fendaLayout;

        TextView fendaName;
        ImageView fendaImg;
        TextView fendaWenti;
        TextView fendaTime;
    }

}
