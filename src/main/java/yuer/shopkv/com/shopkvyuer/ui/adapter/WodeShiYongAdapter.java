/*
 * Binds a JSON array of order items to list rows, each showing an image, product name, a
 * two-colour spec line, a status text and up to two action buttons. The caller supplies the data
 * and the image domain through notifyDataSetChanged, so images have no domain until that is first
 * called. Both buttons go to listeners passed in by the caller, and each button carries its row's
 * JSON object as its tag, so one listener can serve every row. The "MallSYOrderPackage" sub-object
 * decides which buttons are shown and supplies the status text.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WodeShiYongAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Shared by all rows. A listener uses the clicked view's tag to find the item.
     */
    private View.OnClickListener buyClick, logisticsClick;
    private String picDomain;

    /**
     * The logistics listener comes before the buy listener here, which is the reverse of their
     * field order.
     */
    public WodeShiYongAdapter(Context context, View.OnClickListener logisticsClick, View.OnClickListener buyClick) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.logisticsClick = logisticsClick;
        this.buyClick = buyClick;
    }

    /**
     * Starts empty, so the list has zero rows until notifyDataSetChanged is called.
     */
    private JSONArray datas = new JSONArray();

    /**
     * Created once per inflated row and kept as the view's tag, so a recycled view skips the
     * findById lookups.
     */
    class ViewHoder {
        ImageView img;
        TextView childtxt;
        TextView guigetxt;
        TextView stateitem;
        TextView logistics;
        TextView buy;
        LinearLayout btnLayout;
        View btnline;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the JSON object. Callers must read from the array
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject data = ModelUtil.getModel(datas, position);
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_shiyong_item, parent, false);
            viewHoder.img = ButterKnife.findById(convertView, R.id.child_img);
            viewHoder.childtxt = ButterKnife.findById(convertView, R.id.child_txt);
            viewHoder.guigetxt = ButterKnife.findById(convertView, R.id.child_guige_txt);
            viewHoder.stateitem = ButterKnife.findById(convertView, R.id.child_state_item);
            viewHoder.logistics = ButterKnife.findById(convertView, R.id.my_look_logistics);
            viewHoder.buy = ButterKnife.findById(convertView, R.id.my_again_buy);
            viewHoder.btnLayout = ButterKnife.findById(convertView, R.id.btn_layout);
            viewHoder.btnline = ButterKnife.findById(convertView, R.id.btn_line);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        JSONObject sub = ModelUtil.getModel(data, "MallSYOrderPackage");
        // Because views are recycled, both branches must set visibility and the listener.
        // Otherwise a hidden button could keep another row's listener.
        if (ModelUtil.getIntValue(sub, "IsSeeExpress") == 1) {
            viewHoder.logistics.setVisibility(View.VISIBLE);
            viewHoder.logistics.setTag(data);
            viewHoder.logistics.setOnClickListener(logisticsClick);
        } else {
            viewHoder.logistics.setVisibility(View.GONE);
            viewHoder.logistics.setOnClickListener(null);
        }
        // The tag and listener are set here, before the state is known. The last branch below
        // removes the listener again when no action applies.
        viewHoder.buy.setTag(data);
        viewHoder.buy.setOnClickListener(buyClick);
        // Confirm-receipt wins over review: when both flags are 1, the button shows the receipt
        // text.
        if (ModelUtil.getIntValue(sub, "IsConfirmReceipt") == 1) {
            viewHoder.buy.setVisibility(View.VISIBLE);
            viewHoder.buy.setText("确认收货");
        } else {
            if (ModelUtil.getIntValue(sub, "OrderEvalState") == 1) {
                viewHoder.buy.setVisibility(View.VISIBLE);
                viewHoder.buy.setText("商品点评");
            } else {
                viewHoder.buy.setVisibility(View.GONE);
                viewHoder.buy.setOnClickListener(null);
                viewHoder.buy.setText("");
            }
        }
        // Runs after both buttons are decided. The whole button row and its divider are hidden
        // only when neither button is visible, which avoids leaving an empty strip.
        if (viewHoder.buy.getVisibility() == View.GONE && viewHoder.logistics.getVisibility() == View.GONE) {
            viewHoder.btnLayout.setVisibility(View.GONE);
            viewHoder.btnline.setVisibility(View.GONE);
        } else {
            viewHoder.btnLayout.setVisibility(View.VISIBLE);
            viewHoder.btnline.setVisibility(View.VISIBLE);
        }
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(data, "SmallImg"), viewHoder.img);
        viewHoder.childtxt.setText(ModelUtil.getStringValue(data, "ProductName"));
        String guige1 = ModelUtil.getStringValue(data, "PackName");
        String guige2 = ModelUtil.getStringValue(data, "PackName2");
        // Both parts must be non-empty, or the spec line is blanked so a recycled row never shows
        // an old value.
        if (TextUtils.isEmpty(guige1) || TextUtils.isEmpty(guige2)) {
            viewHoder.guigetxt.setText("");
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(guige1 + ":" + guige2);
            // The first span covers guige1 plus the colon. For "Color" and "Red" the text is
            // "Color:Red": indices 0–6 ("Color:") get wenben and 6–9 ("Red") get yanseaa.
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.wenben)), 0, guige1.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.yanseaa)), guige1.length() + 1, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHoder.guigetxt.setText(style);
        }
        JSONObject sub1 = ModelUtil.getModel(data, "MallSYOrderPackage");
        viewHoder.stateitem.setText(ModelUtil.getStringValue(sub1, "Status"));
        return convertView;
    }

    /**
     * Keeps the passed array itself rather than a copy, then asks the list to redraw.
     */
    public void notifyDataSetChanged(JSONArray data, String picDomain) {
        this.datas = data;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }
}
