/*
 * Renders class rows from a JSONArray. Each row's look is picked from its OpenState and, for state
 * 3, its IsAppointment value. Every row shows Title and a line joining DName and DTitle. State 1
 * and both state-3 cases show the wktBtn label with the booking layout and Time. State 2 shows the
 * history layout with ClassType and LectureNum. The thumbnail is loaded from picDomain plus
 * SmallImg. notifyDataSetChanged(JSONArray, String) supplies both the rows and picDomain and must
 * be called before rows can appear.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class HistroyClassAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Kept for resolving colour resources through UIHelper when styling wktBtn.
     */
    private Context context;
    /**
     * Base path handed to ImageLoad with each row's SmallImg; it is null until
     * notifyDataSetChanged sets it.
     */
    private String picDomain;

    public HistroyClassAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder = null;
        // The holder is bound by ButterKnife and tagged only when a view is inflated; recycled
        // views return it through getTag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_wuwei_history_item, parent, false);
            hoder = new ViewHoder(convertView);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Only the first row hides the divider. Every other row must show it explicitly, because a
        // view recycled from row 0 arrives with it hidden.
        if(position==0) {
            hoder.line.setVisibility(View.GONE);
        }else{
            hoder.line.setVisibility(View.VISIBLE);

        }
        hoder.title.setText(ModelUtil.getStringValue(model,"Title"));

        // For example, DName "A" and DTitle "B" render as "A B", with one space between them.
        hoder.itemtitle.setText(String.format("%s %s",ModelUtil.getStringValue(model,"DName"),ModelUtil.getStringValue(model,"DTitle")));
            // OpenState values 1, 2 and 3 each pick a layout. Any other value runs no branch and
            // leaves these views as the recycled row last set them.
            if(ModelUtil.getIntValue(model,"OpenState")==1){
                hoder.wktBtn.setVisibility(View.VISIBLE);
                hoder.wktHistroylayout.setVisibility(View.GONE);
                hoder.wktYuyuelayot.setVisibility(View.VISIBLE);
                // Background, label and colour are all reset here because state 3 may have left a
                // different background on a recycled view.
                hoder.wktBtn.setBackgroundResource(R.drawable.wuwei_class_state);
                hoder.wktBtn.setText("正在直播");
                hoder.wktBtn.setTextColor(UIHelper.getColor(context,R.color.baise));
                hoder.yuyueTime.setText(ModelUtil.getStringValue(model,"Time"));
            }else if(ModelUtil.getIntValue(model,"OpenState")==2){
                // State 2 hides both the button and the booking layout, so yuyueTime is left
                // untouched while it cannot be seen.
                hoder.wktBtn.setVisibility(View.GONE);
                hoder.wktHistroylayout.setVisibility(View.VISIBLE);
                hoder.wktYuyuelayot.setVisibility(View.GONE);
                hoder.fenlei.setText(ModelUtil.getStringValue(model,"ClassType"));
                hoder.study.setText(ModelUtil.getStringValue(model,"LectureNum"));
            }else if(ModelUtil.getIntValue(model,"OpenState")==3){
                // The two state-3 cases differ only in label and background, wuwei_class_state
                // when booked and wuwei_class_nostate otherwise.
                if(ModelUtil.getIntValue(model,"IsAppointment")==1){
                    hoder.wktBtn.setVisibility(View.VISIBLE);
                    hoder.wktHistroylayout.setVisibility(View.GONE);
                    hoder.wktYuyuelayot.setVisibility(View.VISIBLE);
                    hoder.wktBtn.setText("已预约");
                    hoder.wktBtn.setTextColor(UIHelper.getColor(context,R.color.baise));
                    hoder.wktBtn.setBackgroundResource(R.drawable.wuwei_class_state);
                    hoder.yuyueTime.setText(ModelUtil.getStringValue(model,"Time"));
                }else{
                    hoder.wktBtn.setVisibility(View.VISIBLE);
                    hoder.wktHistroylayout.setVisibility(View.GONE);
                    hoder.wktYuyuelayot.setVisibility(View.VISIBLE);
                    hoder.wktBtn.setBackgroundResource(R.drawable.wuwei_class_nostate);
                    hoder.wktBtn.setText("预约听课");
                    hoder.wktBtn.setTextColor(UIHelper.getColor(context,R.color.baise));
                    hoder.yuyueTime.setText(ModelUtil.getStringValue(model,"Time"));
                }
            }
        // Runs for every row, recycled or not, with default_bj passed for both drawable arguments.
        ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model,"SmallImg"),R.drawable.default_bj,R.drawable.default_bj,hoder.img);
        return convertView;
    }

    /**
     * Replaces the rows and the image base together, then redraws.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * Being static, the holder keeps no reference to the adapter; its annotated fields are filled
     * through ButterKnife.bind in the constructor.
     */
    static class ViewHoder {
        @BindView(R.id.wuwei_history_title)
        TextView title;
        @BindView(R.id.wuwei_history_itemtitle)
        TextView itemtitle;
        @BindView(R.id.wuwei_history_fenlei)
        TextView fenlei;
        @BindView(R.id.wuwei_history_people)
        TextView study;
        @BindView(R.id.wuwei_history_img)
        ImageView img;
        @BindView(R.id.wuwei_history_line)
        View line;
        @BindView(R.id.wkt_yuyue_btn)
        TextView wktBtn;
        @BindView(R.id.wuwei_wkt_histroy_layout)
        LinearLayout wktHistroylayout;
        @BindView(R.id.wuwei_wkt_yuyue_layot)
        LinearLayout wktYuyuelayot;
        @BindView(R.id.wuwei_kechen_time)
        TextView yuyueTime;

        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
