/*
 * Binds a JSON array of article records to list rows showing a picture, a title, a video marker
 * and a new marker. The array and image domain arrive together through
 * notifyDataSetChanged(JSONArray, String). getView reads record i via ModelUtil and fills a holder
 * cached in the row's tag. It sets each marker's visibility both ways, since rows are recycled.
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

public class ZixunAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private String picDomain;


    public ZixunAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Empty until replaced, so no row is drawn before the first data call.
     */
    private JSONArray datas = new JSONArray();

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the article record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JSONObject js = ModelUtil.getModel(datas, i);
        ViewHoder hoder = null;
        // Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
        // holder from its tag.
        if (view == null) {
            hoder = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_zixun_item, viewGroup, false);
            hoder.itemImg = ButterKnife.findById(view, R.id.item_img);
            hoder.vedioImg = ButterKnife.findById(view, R.id.item_img_bottom);
            hoder.titleTxt = ButterKnife.findById(view, R.id.item_title);
            hoder.newImg = ButterKnife.findById(view, R.id.item_img_icon);
            hoder.line = ButterKnife.findById(view, R.id.line);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(js, "Pic"), hoder.itemImg);
        hoder.titleTxt.setText(ModelUtil.getStringValue(js,"Title"));
        // IsVedio 1 shows the bottom overlay image and IsNewArtitle 1 shows the new marker; any
        // other value hides each of them.
        if (ModelUtil.getIntValue(js,"IsVedio") == 1) {
            hoder.vedioImg.setVisibility(View.VISIBLE);
        } else {
            hoder.vedioImg.setVisibility(View.GONE);
        }
        if (ModelUtil.getIntValue(js,"IsNewArtitle") == 1){
            hoder.newImg.setVisibility(View.VISIBLE);
        }else {
            hoder.newImg.setVisibility(View.GONE);
        }
        // Unlike the doctor list, the divider is hidden on the first row, not the last: position 0
        // hides it and every later position shows it.
        if (i == 0){
            hoder.line.setVisibility(View.GONE);
        }else{
            hoder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * Swaps in the new array and domain before the base notify, so the redraw that follows reads
     * them.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }


    class ViewHoder {
        ImageView itemImg;
        ImageView vedioImg;
        TextView titleTxt;
        ImageView newImg;
        View line;
    }
}
