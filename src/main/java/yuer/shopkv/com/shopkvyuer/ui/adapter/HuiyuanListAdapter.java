/*
 * Lists membership offers from a JSONArray. Each row shows an image, a name, an intro and an
 * amount whose unit is drawn smaller and in a second color. Each row's button carries the row JSON
 * in its tag and shares the listener passed to the constructor, so that listener learns which
 * offer was tapped from the tag. Rows, image domain and the fallback unit arrive together through
 * notifyDataSetChanged.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class HuiyuanListAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * danwei is the fallback unit, used when a row's own Danwei is empty.
     */
    private String picDomain, danwei;
    private View.OnClickListener duihuanL;
    //初始化构造

    public HuiyuanListAdapter(Context context, View.OnClickListener duihuanL) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.duihuanL = duihuanL;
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
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHoder hoder;
        final JSONObject obj = ModelUtil.getModel(datas, position);
        if (view == null) {
            hoder = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_huiyuan_item, parent, false);
            hoder.titleTxt = ButterKnife.findById(view, R.id.item_title);
            hoder.contentTxt = ButterKnife.findById(view, R.id.item_content);
            hoder.jineTxt = ButterKnife.findById(view, R.id.item_jine);
            hoder.img = ButterKnife.findById(view, R.id.item_img);
            hoder.submitBtn = ButterKnife.findById(view, R.id.item_btn);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(obj, "Img"),
                R.drawable.default_bj, R.drawable.default_bj, hoder.img);
        hoder.titleTxt.setText(ModelUtil.getStringValue(obj, "VipName"));
        hoder.contentTxt.setText(ModelUtil.getStringValue(obj, "ShortIntro"));
        String jia=DoubleUtil.getPrice2(ModelUtil.getDoubleValue(obj, "Value"));
        String d=ModelUtil.getStringValue(obj, "Danwei");
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the unit
        // given in notifyDataSetChanged.
        if (TextUtils.isEmpty(d)) {
            d = danwei;
        }
        // Characters 0 to jia.length() are drawn full size in fenhongse and the rest at 0.7 size
        // in yanseaa. With a 5-character amount and a 1-character unit, chars 0–5 are full size
        // and char 5 is scaled.
        SpannableStringBuilder style=new SpannableStringBuilder(jia+d);
        style.setSpan(new RelativeSizeSpan(1f), 0, jia.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new RelativeSizeSpan(0.7f), jia.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.fenhongse)), 0, jia.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.yanseaa)), jia.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        hoder.jineTxt.setText(style);
        // The tag tells the shared listener which row's JSON was tapped; tag and listener are set
        // on every bind because views are recycled.
        hoder.submitBtn.setTag(obj);
        hoder.submitBtn.setOnClickListener(duihuanL);
        return view;
    }

    /**
     * Replaces the rows, the image domain and the fallback unit together before refreshing, so
     * each bind sees a matching set.
     */
    public void notifyDataSetChanged(JSONArray jsary, String picDom, String danwei) {
        this.datas = jsary;
        this.picDomain = picDom;
        this.danwei = danwei;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        ImageView img;
        TextView titleTxt, contentTxt, jineTxt;
        Button submitBtn;
    }
}
