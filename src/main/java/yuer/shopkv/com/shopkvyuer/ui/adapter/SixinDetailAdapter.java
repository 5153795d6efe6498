/*
 * Shows a message list in one of two modes, chosen by the type passed to notifyDataSetChanged. In
 * type 1 every message is drawn on the other side, and a coloured "view details" line is added
 * unless the message's Type is 12. In any other mode the SenderID picks the side: 2 puts the
 * message on the other side, and any other value puts it on the user's own side. Each row clears
 * the text of the side it hides so that recycled rows leave no stale content.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class SixinDetailAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Mode for the whole list, stored by notifyDataSetChanged. It stays 0 until that runs, which
     * means the sender-based layout.
     */
    private int type;

    public SixinDetailAdapter(Context context){
        layoutInflater = LayoutInflater.from (context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.length ();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        JSONObject model = ModelUtil.getModel (datas , position);
        // The six views are looked up once per inflated row and stored as the view's tag. Recycled
        // rows reuse them without searching again.
        if(convertView == null){
            hoder = new ViewHoder ();
            convertView = layoutInflater.inflate (R.layout.activity_sixin_detail_item , parent , false);
            hoder.contentOther = (TextView) ButterKnife.findById (convertView , R.id.item_content_other);
            hoder.contentWo = (TextView) ButterKnife.findById (convertView , R.id.item_content_wo);
            hoder.contentOtherTime = (TextView) ButterKnife.findById (convertView , R.id.item_content_other_time);
            hoder.contentWoTime = (TextView) ButterKnife.findById (convertView , R.id.item_content_wo_time);
            hoder.otherLayout = (LinearLayout) ButterKnife.findById (convertView , R.id.item_content_other_layout);
            hoder.woLayout = (LinearLayout) ButterKnife.findById (convertView , R.id.item_content_wo_layout);
            convertView.setTag (hoder);
        }
        else{
            hoder = (ViewHoder) convertView.getTag ();
        }
        // Type 1 reads the "Content" field, while the sender-based mode reads "MsgContent", so the
        // two modes expect differently shaped JSON.
        if(type  == 1){
            hoder.otherLayout.setVisibility (View.VISIBLE);
            hoder.woLayout.setVisibility (View.GONE);
            hoder.contentWo.setText ("");
            String content = ModelUtil.getStringValue (model , "Content");
            // The details link is added for every Type except 12. A missing Type gives whatever
            // getIntValue returns by default, which is not 12 unless that default is 12.
            if(ModelUtil.getIntValue (model , "Type") != 12){
                content += "\n查看详情 >>";
                SpannableStringBuilder builder = new SpannableStringBuilder (content);
                // colour the trailing 8 characters: the line break and the "details" link text
                builder.setSpan (new ForegroundColorSpan (UIHelper.getColor (context , R.color.lansebtn)) , builder.length () - 8 , builder.length () , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                hoder.contentOther.setText (builder);
            }
            else{
                hoder.contentOther.setText (content);
            }
            hoder.contentWoTime.setText ("");
            hoder.contentOtherTime.setText (DateUtil.getDate6 (ModelUtil.getLongValue (model , "Created")));
        }
        else{
            int senderID = ModelUtil.getIntValue (model , "SenderID");
            // Only SenderID 2 goes on the other side, so any other value, including a missing one,
            // is shown as the user's own message.
            if(senderID == 2) {
                hoder.otherLayout.setVisibility (View.VISIBLE);
                hoder.woLayout.setVisibility (View.GONE);
                hoder.contentWo.setText ("");
                hoder.contentOther.setText (ModelUtil.getStringValue (model , "MsgContent"));
                hoder.contentWoTime.setText ("");
                hoder.contentOtherTime.setText (DateUtil.getDate6 (ModelUtil.getLongValue (model , "Created")));
            }
            else{
                hoder.otherLayout.setVisibility (View.GONE);
                hoder.woLayout.setVisibility (View.VISIBLE);
                hoder.contentWo.setText (ModelUtil.getStringValue (model , "MsgContent"));
                hoder.contentOther.setText ("");
                hoder.contentWoTime.setText (DateUtil.getDate6 (ModelUtil.getLongValue (model , "Created")));
                hoder.contentOtherTime.setText ("");
            }
        }
        return convertView;
    }

    /**
     * Sets the mode before the data so both are in place when the base notify makes the list call
     * getView again.
     */
    public void notifyDataSetChanged(JSONArray data, int type) {
        this.type = type;
        this.datas = data;
        super.notifyDataSetChanged();
    }

    class ViewHoder{
        TextView contentOther;
        TextView contentWo;
        TextView contentOtherTime;
        TextView contentWoTime;
        LinearLayout otherLayout;
        LinearLayout woLayout;
    }
}
