/*
 * Shows a JSON array of addresses as rows, each with a name, a contact, a full address line and
 * set-default, edit and delete controls. The caller supplies the three click listeners in the
 * constructor, and every row shares them. Each control's tag holds that row's JSON record, so a
 * listener can tell which address was tapped. New data arrives through
 * notifyDataSetChanged(JSONArray), and widget lookup is left to ButterKnife in the ViewHoder
 * constructor.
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

public class MyAddressAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private Context context;
    private View.OnClickListener morenOnclick;
    private View.OnClickListener editOnclick;
    private View.OnClickListener dellOnclick;

    public MyAddressAdapter(Context context, View.OnClickListener morenOnclick, View.OnClickListener editOnclick, View.OnClickListener dellOnclick) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.morenOnclick = morenOnclick;
        this.editOnclick = editOnclick;
        this.dellOnclick = dellOnclick;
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
        JSONObject model = ModelUtil.getModel(datas, i);
        // A recycled row skips inflation. Both paths then read the holder from the tag, so they
        // end with the same object.
        ViewHoder hoder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_myaddress_item, viewGroup, false);
            hoder = new ViewHoder(view);
            view.setTag(hoder);
        }
        hoder = (ViewHoder) view.getTag();
        // The divider is hidden only for the first row. Both states are set because a reused view
        // may come from another position.
        if (i == 0) {
            hoder.line.setVisibility(View.GONE);
        } else {
            hoder.line.setVisibility(View.VISIBLE);
        }
        hoder.nameTxt.setText(ModelUtil.getStringValue(model, "Name"));//名字
        hoder.addressPhone.setText(ModelUtil.getStringValue(model, "Contact"));//联系方式
        //地址
        hoder.addressTxt.setText(String.format("%s%s%s%s", ModelUtil.getStringValue(model, "Provinces", "PName"), ModelUtil.getStringValue(model, "City", "CName"), ModelUtil.getStringValue(model, "Districts", "DName"), ModelUtil.getStringValue(model, "Addr")));

        // The default flag switches the label, icon and color together. Both branches set all
        // three, so a recycled row is fully overwritten.
        if (ModelUtil.getBooleanValue(model, "IsDefault")) {
            hoder.morenTxt.setText("默认地址");
            hoder.morenIcon.setImageResource(R.drawable.wode_add_yes);
            hoder.morenTxt.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
        } else {
            hoder.morenTxt.setText("设为默认");
            hoder.morenIcon.setImageResource(R.drawable.wode_add_no);
            hoder.morenTxt.setTextColor(UIHelper.getColor(context, R.color.yanseaa));
        }
        // The tags are reset on every bind, so after reuse each shared listener gets the record at
        // the current position.
        hoder.morenLayout.setTag(model);
        hoder.morenLayout.setOnClickListener(morenOnclick);

        hoder.editLayout.setTag(model);
        hoder.editLayout.setOnClickListener(editOnclick);

        hoder.dellLayout.setTag(model);
        hoder.dellLayout.setOnClickListener(dellOnclick);

        return view;
    }

    /**
     * Keeps the caller's array itself rather than a copy, then refreshes so getCount and getView
     * read it.
     */
    public void notifyDataSetChanged(JSONArray datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    /**
     * Declared static, so the holder keeps no reference to the adapter. Its annotated fields are
     * filled when the constructor calls ButterKnife.bind.
     */
    static class ViewHoder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.wode_add_name)
        TextView nameTxt;//名字
        @BindView(R.id.wode_add_phone)
        TextView addressPhone;//联系方式
        @BindView(R.id.wode_add_detail)
        TextView addressTxt;//地址
        @BindView(R.id.wode_moren_icon)
        ImageView morenIcon;//默认图片
        @BindView(R.id.wode_moren_txt)
        TextView morenTxt;//默认地址
        @BindView(R.id.wode_moren_layout)
        LinearLayout morenLayout;//默认地址
        @BindView(R.id.wode_edit_layout)
        LinearLayout editLayout;//编辑地址
        @BindView(R.id.wode_dell_layout)
        LinearLayout dellLayout;//删除地址

        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
