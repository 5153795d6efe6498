/*
 * Fills a ListView with class rows from a JSONArray of course objects. Callers pass the array and
 * the image host through notifyDataSetChanged(JSONArray, String), which replaces both and asks the
 * list to redraw; the list then calls getCount and getView for each visible position. getView
 * reuses row views through a ViewHoder kept in each view's tag. From the item's OpenState it picks
 * one of three row states: live, past, or open for booking.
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

/**
 * listViewAdapter：wktHistory
 */
public class WkthistroylistAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 and no row is drawn before data arrives.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Host passed to ImageLoad together with each image path. It stays null until the first
     * notifyDataSetChanged(JSONArray, String).
     */
    private String picDomain;
    private Context context;
    public WkthistroylistAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON item, so getItem(i) yields i.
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
        // A null convertView means there is no row to recycle: inflate one, bind a holder to it,
        // and keep the holder in the tag for later reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_wuwei_history_item, parent, false);
            hoder = new ViewHoder(convertView);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // The divider is hidden above the first row only. Both branches are needed because a
        // recycled row keeps the visibility its previous position left.
        if (position == 0) {
            hoder.line.setVisibility(View.GONE);
        } else {
            hoder.line.setVisibility(View.VISIBLE);
        }

        hoder.title.setText(ModelUtil.getStringValue(model,"Title"));
        hoder.itemtitle.setText(String.format("%s %s", ModelUtil.getStringValue(model,"DName"), ModelUtil.getStringValue(model,"DTitle")));
        // OpenState 1 shows the button and the time block, with "正在直播" on the state background.
        // OpenState 2 shows the history block with class type and lecture count instead. OpenState
        // 3 shows the booking block: IsAppointment 1 gives "已预约", and any other value gives "预约听课"
        // on the nostate background.
        if (ModelUtil.getIntValue(model,"OpenState")==1) {
            //正在直播
            hoder.wktBtn.setVisibility(View.VISIBLE);
            hoder.wktHistroylayout.setVisibility(View.GONE);
            hoder.wktYuyuelayot.setVisibility(View.VISIBLE);

            hoder.wktBtn.setBackgroundResource(R.drawable.wuwei_class_state);
            hoder.wktBtn.setText("正在直播");
            hoder.wktBtn.setTextColor(UIHelper.getColor(context, R.color.baise));
            hoder.yuyueTime.setText(ModelUtil.getStringValue(model,"Time"));
        } else if (ModelUtil.getIntValue(model,"OpenState")==2) {
            //往期直播
            hoder.wktBtn.setVisibility(View.GONE);
            hoder.wktHistroylayout.setVisibility(View.VISIBLE);
            hoder.wktYuyuelayot.setVisibility(View.GONE);
            // Class type and lecture count are written only for past classes, because only the
            // history block shows them.
            hoder.classtype.setText(ModelUtil.getStringValue(model,"ClassType"));
            hoder.peoplestudy.setText(ModelUtil.getStringValue(model,"LectureNum"));
        } else if (ModelUtil.getIntValue(model,"OpenState")==3) {
            //直播预约IsAppointment--1：已预约
            if (ModelUtil.getIntValue(model,"IsAppointment")==1) {
                hoder.wktBtn.setVisibility(View.VISIBLE);
                hoder.wktHistroylayout.setVisibility(View.GONE);
                hoder.wktYuyuelayot.setVisibility(View.VISIBLE);
                hoder.wktBtn.setText("已预约");
                hoder.wktBtn.setTextColor(UIHelper.getColor(context, R.color.baise));
                hoder.wktBtn.setBackgroundResource(R.drawable.wuwei_class_state);
                hoder.yuyueTime.setText(ModelUtil.getStringValue(model,"Time"));
            } else {
                hoder.wktBtn.setVisibility(View.VISIBLE);
                hoder.wktHistroylayout.setVisibility(View.GONE);
                hoder.wktYuyuelayot.setVisibility(View.VISIBLE);
                hoder.wktBtn.setBackgroundResource(R.drawable.wuwei_class_nostate);
                hoder.wktBtn.setText("预约听课");
                hoder.wktBtn.setTextColor(UIHelper.getColor(context, R.color.baise));
                hoder.yuyueTime.setText(ModelUtil.getStringValue(model,"Time"));
            }
        }

        // default_bj is used both while the image loads and when loading fails.
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model,"SmallImg"), R.drawable.default_bj, R.drawable.default_bj, hoder.itemimg);
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces the array rather than appending to it, so the list shows exactly the new items; the
     * inherited no-argument notifyDataSetChanged then triggers the redraw.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain) {
        this.datas = datas;
        this.picDomain=picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * The fields are filled by the matching ViewBinding class through ButterKnife.bind, so each
     * annotated id must exist in activity_wuwei_history_item.
     */
    static class ViewHoder {
        @BindView(R.id.wuwei_history_img)
        ImageView itemimg;
        @BindView(R.id.wuwei_history_title)
        TextView title;
        @BindView(R.id.wuwei_history_itemtitle)
        TextView itemtitle;
        @BindView(R.id.wuwei_history_people)
        TextView peoplestudy;
        @BindView(R.id.wuwei_history_fenlei)
        TextView classtype;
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
