/*
 * Shows a list of saved real-name entries. Each row has a name, a masked ID card number, a default
 * marker and three action areas. The hosting code passes in the three click listeners and later
 * hands over the JSON array through notifyDataSetChanged(JSONArray). getView reads one JSON object
 * per position and tags each action area with it, so a shared listener can tell which entry was
 * clicked.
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
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class MyRealNameAdapter extends BaseAdapter {

    /**
     * Starts as an empty array, so getCount returns 0 before any data is supplied.
     */
    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    private View.OnClickListener morenOnclick;
    private View.OnClickListener editOnclick;
    private View.OnClickListener dellOnclick;

    public MyRealNameAdapter(Context _context,View.OnClickListener _morenOnclick,View.OnClickListener _editOnclick,View.OnClickListener _dellOnclick) {
        this.layoutInflater = LayoutInflater.from(_context);
        this.context = _context;
        this.morenOnclick = _morenOnclick;
        this.editOnclick = _editOnclick;
        this.dellOnclick = _dellOnclick;
    }

    @Override
    public int getCount() {
        return datas.length();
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
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_my_realname, viewGroup, false);
            viewHoder = new ViewHoder(view);
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) view.getTag();
        }

        // The divider is hidden only above the first row. Both branches set visibility because a
        // recycled row view keeps whatever state the previous position left.
        if(i == 0){
            viewHoder.line.setVisibility(View.GONE);
        }else{
            viewHoder.line.setVisibility(View.VISIBLE);
        }

        viewHoder.nameTxt.setText(ModelUtil.getStringValue(dataItem,"Name"));

        String idstr = ModelUtil.getStringValue(dataItem,"IDCardNum");
        // Values of 8 or more characters keep their first 3 and last 4 characters around ten
        // asterisks, e.g. ABCDEFGHIJ becomes ABC**********GHIJ. Shorter values are shown
        // unchanged.
        if(idstr.length() >= 8){
            idstr = String.format("%s**********%s",
                    idstr.substring(0,3),
                    idstr.substring(idstr.length()-4,idstr.length()));
        }

        viewHoder.idTxt.setText(idstr);

        // Only an IsDefault of exactly 1 gets the selected icon, the first label and the highlight
        // colour. Any other value shows the alternative label, icon and colour.
        if(ModelUtil.getIntValue(dataItem,"IsDefault") == 1){
            viewHoder.morenTxt.setText("默认");
            viewHoder.morenIcon.setImageResource(R.drawable.wode_add_yes);
            viewHoder.morenTxt.setTextColor(UIHelper.getColor(context,R.color.fenhongse));
        }else{
            viewHoder.morenTxt.setText("设为默认");
            viewHoder.morenIcon.setImageResource(R.drawable.wode_add_no);
            viewHoder.morenTxt.setTextColor(UIHelper.getColor(context,R.color.yanseaa));
        }
        // The row's JSON object is set as the tag here and on the edit and delete areas, so the
        // constructor's listeners can read it with getTag. The tag is reset on every call because
        // the view may be reused for a different position.
        viewHoder.morenLayout.setTag(dataItem);
        viewHoder.morenLayout.setOnClickListener(morenOnclick);

        viewHoder.editLayout.setTag(dataItem);
        viewHoder.editLayout.setOnClickListener(editOnclick);

        viewHoder.dellLayout.setTag(dataItem);
        viewHoder.dellLayout.setOnClickListener(dellOnclick);
        return view;
    }

    public void notifyDataSetChanged(JSONArray _datas) {
        datas = _datas;
        super.notifyDataSetChanged();
    }

    static class ViewHoder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item_name_txt)
        TextView nameTxt;
        @BindView(R.id.item_id_txt)
        TextView idTxt;
        @BindView(R.id.wode_moren_icon)
        ImageView morenIcon;
        @BindView(R.id.wode_moren_txt)
        TextView morenTxt;
        @BindView(R.id.wode_moren_layout)
        LinearLayout morenLayout;
        @BindView(R.id.wode_edit_layout)
        LinearLayout editLayout;
        @BindView(R.id.wode_dell_layout)
        LinearLayout dellLayout;

        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
