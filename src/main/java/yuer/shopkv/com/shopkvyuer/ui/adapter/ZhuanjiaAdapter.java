/*
 * Binds a JSON array of doctor records to list rows, one inflated item layout per record. The
 * caller supplies the array and an image domain together through notifyDataSetChanged(JSONArray,
 * String), which stores both and asks the list to redraw. getView then reads record i through
 * ModelUtil and fills a holder of cached child views. Rows are recycled, so every visual branch
 * sets both of its states; otherwise a reused row would keep the previous record's icon, text or
 * divider.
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
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class ZhuanjiaAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Image domain passed to ImageLoad with each head picture path; null until
     * notifyDataSetChanged(JSONArray, String) first runs.
     */
    private String picDomain;

    public ZhuanjiaAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Starts empty, so getCount is 0 and no row is drawn until a real array is supplied.
     */
    private JSONArray datas = new JSONArray();

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the record; getView reads the record directly from
        // datas instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        JSONObject js = ModelUtil.getModel(datas, i);
        ViewHoder hoder = null;
        // A null view means there is no recycled row: inflate the layout, look up every child view
        // once and keep them in the tag. Otherwise reuse the holder stored in the tag.
        if (view == null) {
            hoder = new ViewHoder();
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without attaching it; the list attaches the returned view itself.
            view = layoutInflater.inflate(R.layout.activity_zhuanjia_item, viewGroup, false);
            hoder.img = ButterKnife.findById(view, R.id.zhuanjia_item_img);
            hoder.yiyuanTxt = ButterKnife.findById(view, R.id.zhuanjia_item_yiyuan_txt);
            hoder.nameTxt = ButterKnife.findById(view, R.id.zhuanjia_item_name_txt);
            hoder.zhichengTxt = ButterKnife.findById(view, R.id.zhuanjia_item_zhicheng_txt);
            hoder.shanchangTxt = ButterKnife.findById(view, R.id.zhuanjia_item_shanchang_txt);
            hoder.dianhuaTxt = ButterKnife.findById(view, R.id.zhuanjia_dianhua_jiage_txt);
            hoder.tuwenTxt = ButterKnife.findById(view, R.id.zhuanjia_tuwen_jiage_txt);
            hoder.icon = ButterKnife.findById(view, R.id.zhuanjia_zhiban_icon);
            hoder.tuwenicon = ButterKnife.findById(view, R.id.zhensuo_tuwen_icon);
            hoder.dianhuaicon = ButterKnife.findById(view, R.id.zhensuo_dianhua_icon);
            hoder.fendaicon = ButterKnife.findById(view, R.id.zzhuanjia_fenda_icon);
            hoder.fendaTxt = ButterKnife.findById(view, R.id.zhuanjia_fenda_jiage_txt);
            hoder.lineView = ButterKnife.findById(view, R.id.line);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        // DoctorType 2 shows the duty icon; any other value hides it.
        if (ModelUtil.getIntValue(js, "DoctorType") == 2) {
            hoder.icon.setVisibility(View.VISIBLE);
        } else {
            hoder.icon.setVisibility(View.GONE);
        }
        // Hides the divider only under the last row: with 5 records, position 4 hides it and
        // positions 0 to 3 show it.
        if (i == datas.length() - 1) {
            hoder.lineView.setVisibility(View.GONE);
        } else {
            hoder.lineView.setVisibility(View.VISIBLE);
        }
        // When the service is not open, both the text and the icon are set. When it is open,
        // PicTextActivite values 1 to 3 pick the icon and any other value clears it.
        if (ModelUtil.getIntValue(js, "OpenChart") == 1) {
            hoder.tuwenTxt.setText(ModelUtil.getStringValue(js, "PicPrice"));
            switch (ModelUtil.getIntValue(js, "PicTextActivite")) {
                case 1:
                    hoder.tuwenicon.setImageResource(R.drawable.zhensuo_tuwen_yesicon);
                    break;
                case 2:
                    hoder.tuwenicon.setImageResource(R.drawable.zhensuo_tuwen_fen);
                    break;
                case 3:
                    hoder.tuwenicon.setImageResource(R.drawable.zhensuo_tuwen_yi);
                    break;
                default:
                    hoder.tuwenicon.setImageDrawable(null);
                    break;
            }

        } else {
            hoder.tuwenTxt.setText("未开通");
            hoder.tuwenicon.setImageResource(R.drawable.zhensuo_tuwen_noicon);
        }
        // Phone consultation mirrors the picture-text block: OpenConsultation 1 shows Price and
        // picks the icon from PhoneActivite 1 to 3, clearing it for any other value. Any other
        // OpenConsultation value sets the not-open label and the no-service icon.
        if (ModelUtil.getIntValue(js, "OpenConsultation") == 1) {
            hoder.dianhuaTxt.setText(ModelUtil.getStringValue(js, "Price"));
            switch (ModelUtil.getIntValue(js, "PhoneActivite")) {
                case 1:
                    hoder.dianhuaicon.setImageResource(R.drawable.zhensuo_dianhua_yesicon);
                    break;
                case 2:
                    hoder.dianhuaicon.setImageResource(R.drawable.zhensuo_dianhua_fen);
                    break;
                case 3:
                    hoder.dianhuaicon.setImageResource(R.drawable.zhensuo_dianhua_yi);
                    break;
                default:
                    hoder.dianhuaicon.setImageDrawable(null);
                    break;
            }

        } else {
            hoder.dianhuaTxt.setText("未开通");
            hoder.dianhuaicon.setImageResource(R.drawable.zhensuo_dianhua_noicon);
        }
        // The AttPrice text is set for every record, whatever AttendState is; AttendState 1 picks
        // the yes icon and any other value picks the no icon.
        hoder.fendaTxt.setText(ModelUtil.getStringValue(js,"AttPrice"));
        if (ModelUtil.getIntValue(js,"AttendState") == 1){
            hoder.fendaicon.setImageResource(R.drawable.fenda_zhuanjia_yes_icon);
        }else {
            hoder.fendaicon.setImageResource(R.drawable.fenda_zhuanjia_no_icon);
        }

        hoder.yiyuanTxt.setText(ModelUtil.getStringValue(js, "Hospital"));
        hoder.nameTxt.setText(ModelUtil.getStringValue(js, "DName"));
        hoder.zhichengTxt.setText(ModelUtil.getStringValue(js, "Title"));
        hoder.shanchangTxt.setText(ModelUtil.getStringValue(js, "GoodField"));
        // Called on every bind, recycled rows included, with the stored domain and this record's
        // DHeadPic path.
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(js, "DHeadPic"), hoder.img);
        return view;
    }


    /**
     * Replaces the array reference and the domain, then calls the base notify so the list
     * re-queries getCount and getView. datas must not be null, because getCount calls length() on
     * it directly.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }


    /**
     * Caches the row's child views so each findById runs only once per inflated row.
     */
    class ViewHoder {
        ImageView img;
        TextView yiyuanTxt;
        TextView nameTxt;
        TextView zhichengTxt;
        TextView shanchangTxt;
        TextView dianhuaTxt;
        TextView tuwenTxt;
        ImageView icon;
        ImageView tuwenicon;
        ImageView dianhuaicon;
        ImageView fendaicon;
        TextView fendaTxt;
        View lineView;

    }
}
