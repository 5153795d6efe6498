/*
 * Shows a questionnaire of two-option questions and records the user's choices. Each array element
 * passed to notifyDataSetChanged is a question with Title, ID and an OptionList. getView renders
 * the first two options and marks the one whose ID is stored in daans for that question. Tapping
 * an option updates the row's icons and colours directly and stores the option ID under the
 * question ID. Callers read the collected answers through getDaans.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class PingguAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Maps question ID to the ID of the chosen option. It is kept across calls to
     * notifyDataSetChanged, so answers stay recorded when the data array is replaced.
     */
    private Map<String, String> daans = new HashMap<String, String>();

    public PingguAdapter(Context _context) {
        this.layoutInflater = LayoutInflater.from(_context);
        this.context = _context;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * Returns the adapter's own map, not a copy, so later taps keep changing what the caller
     * holds.
     */
    public Map<String, String> getDaans() {
        return daans;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        final JSONObject dataItem = ModelUtil.getModel(datas, i);
        ViewHoder viewHoder;
        // Views are looked up by hand with ButterKnife.findById and stored in the holder once per
        // inflated row. Recycled rows reuse the holder from the view tag.
        if (view == null) {
            viewHoder = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_pinggu_item, viewGroup, false);
            viewHoder.wentiTxt = ButterKnife.findById(view, R.id.pinggu_item_wenti);
            viewHoder.daanTxt1 = ButterKnife.findById(view, R.id.pinggu_item_daan_txt1);
            viewHoder.daanTxt2 = ButterKnife.findById(view, R.id.pinggu_item_daan_txt2);
            viewHoder.daanIcon1 = ButterKnife.findById(view, R.id.pinggu_item_daan_icon1);
            viewHoder.daanIcon2 = ButterKnife.findById(view, R.id.pinggu_item_daan_icon2);
            viewHoder.daanBtn1 = ButterKnife.findById(view, R.id.pinggu_item_daan_btn1);
            viewHoder.daanBtn2 = ButterKnife.findById(view, R.id.pinggu_item_daan_btn2);
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) view.getTag();
        }
        viewHoder.wentiTxt.setText(ModelUtil.getStringValue(dataItem, "Title"));
        JSONArray daanList = ModelUtil.getArrayValue(dataItem, "OptionList");
        // Only questions with at least two options get their option texts, selection state and
        // listeners updated. Any further options are ignored.
        if (daanList != null && daanList.length() > 1) {
            JSONObject daan1 = ModelUtil.getModel(daanList, 0);
            viewHoder.daanTxt1.setText(ModelUtil.getStringValue(daan1, "Desc"));

            JSONObject daan2 = ModelUtil.getModel(daanList, 1);
            viewHoder.daanTxt2.setText(ModelUtil.getStringValue(daan2, "Desc"));

            // With a stored answer, the first option is marked only if its ID equals the stored
            // one, and every other stored value marks the second option. With no stored answer,
            // both appear unselected.
            if (daans.containsKey(ModelUtil.getStringValue(dataItem, "ID"))) {
                if (ModelUtil.getStringValue(daan1, "ID").equals(daans.get(ModelUtil.getStringValue(dataItem, "ID")))) {
                    viewHoder.daanIcon1.setImageResource(R.drawable.shi_sel_icon);
                    viewHoder.daanTxt1.setTextColor(UIHelper.getColor(context, R.color.pingu));
                    viewHoder.daanIcon2.setImageResource(R.drawable.fou_no_icon);
                    viewHoder.daanTxt2.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
                } else {
                    viewHoder.daanIcon1.setImageResource(R.drawable.shi_no_icon);
                    viewHoder.daanTxt1.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
                    viewHoder.daanIcon2.setImageResource(R.drawable.fou_sel_icon);
                    viewHoder.daanTxt2.setTextColor(UIHelper.getColor(context, R.color.daan));
                }
            } else {
                viewHoder.daanIcon1.setImageResource(R.drawable.shi_no_icon);
                viewHoder.daanTxt1.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
                viewHoder.daanIcon2.setImageResource(R.drawable.fou_no_icon);
                viewHoder.daanTxt2.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
            }

            // The holder's model is replaced on every bind, and each button's tag is the holder
            // itself. A listener on a recycled row therefore reads the question now shown, not the
            // one it was created for.
            viewHoder.model = dataItem;
            viewHoder.daanBtn1.setTag(viewHoder);
            viewHoder.daanBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks option 1 as chosen in the row at once, without notifyDataSetChanged.
                    // It then saves option 1's ID under the question ID, replacing any earlier
                    // answer.
                    ViewHoder viewHoderItem = (ViewHoder) view.getTag();
                    viewHoderItem.daanIcon1.setImageResource(R.drawable.shi_sel_icon);
                    viewHoderItem.daanTxt1.setTextColor(UIHelper.getColor(context, R.color.pingu));
                    viewHoderItem.daanIcon2.setImageResource(R.drawable.fou_no_icon);
                    viewHoderItem.daanTxt2.setTextColor(UIHelper.getColor(context, R.color.yanseaa));

                    JSONArray daanList1 = ModelUtil.getArrayValue(viewHoderItem.model, "OptionList");
                    JSONObject daan11 = ModelUtil.getModel(daanList1, 0);
                    daans.put(ModelUtil.getStringValue(viewHoderItem.model, "ID"), ModelUtil.getStringValue(daan11, "ID"));
                }
            });
            viewHoder.daanBtn2.setTag(viewHoder);
            viewHoder.daanBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the first button: shows option 2 as chosen and stores option 2's
                    // ID for this question.
                    ViewHoder viewHoderItem = (ViewHoder) view.getTag();
                    viewHoderItem.daanIcon1.setImageResource(R.drawable.shi_no_icon);
                    viewHoderItem.daanTxt1.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
                    viewHoderItem.daanIcon2.setImageResource(R.drawable.fou_sel_icon);
                    viewHoderItem.daanTxt2.setTextColor(UIHelper.getColor(context, R.color.daan));

                    JSONArray daanList1 = ModelUtil.getArrayValue(viewHoderItem.model, "OptionList");
                    JSONObject daan11 = ModelUtil.getModel(daanList1, 1);
                    daans.put(ModelUtil.getStringValue(viewHoderItem.model, "ID"), ModelUtil.getStringValue(daan11, "ID"));
                }
            });
        }
        return view;
    }

    public void notifyDataSetChanged(JSONArray _datas) {
        datas = _datas;
        super.notifyDataSetChanged();
    }

    /**
     * Non-static inner class with no ButterKnife annotations; getView fills its fields.
     */
    class ViewHoder {
        TextView wentiTxt;
        TextView daanTxt1;
        TextView daanTxt2;
        ImageView daanIcon1;
        ImageView daanIcon2;
        LinearLayout daanBtn1;
        LinearLayout daanBtn2;

        /**
         * The question object last bound to this row, read by the option listeners.
         */
        JSONObject model;
    }
}
