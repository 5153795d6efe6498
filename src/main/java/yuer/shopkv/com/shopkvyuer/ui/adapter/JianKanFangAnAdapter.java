/*
 * Shows a list of images, one per JSONArray row, each loaded from picDomain plus the row's Img
 * value. When a row view is first inflated, its image height is set to 116 times the screen width
 * value times the density supplied by the caller. notifyDataSetChanged(JSONArray, String, float,
 * float) supplies the rows, the image base and both sizing values, then redraws.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class JianKanFangAnAdapter extends BaseAdapter {
    private JSONArray  datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private String picDomain;
    /**
     * Caller-supplied factor that is multiplied with 116 and density to size each image; it is 0
     * until notifyDataSetChanged sets it.
     */
    private float mScreenwidth;
    private float density;

    public JianKanFangAnAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_jiankangfangan_item, parent, false);
            hoder.itemImg = (ImageView) ButterKnife.findById(convertView, R.id.item_img);
            RelativeLayout.LayoutParams re = (RelativeLayout.LayoutParams) hoder.itemImg.getLayoutParams();
            // For example, widthScreen 1.0 and density 3.0 give 348 px, and the int cast drops any
            // fraction. The height is set only at inflation, so a recycled row keeps the height it
            // was built with.
            re.height = (int) (116*mScreenwidth*density);
            hoder.itemImg.setLayoutParams(re);
            // Asks the view to measure again so the new height takes effect.
            hoder.itemImg.requestLayout();
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Runs for every row so a recycled view shows the image of its new position.
        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Img"),R.drawable.default_bj, R.drawable.default_bj, hoder.itemImg);
        return convertView;
    }

    public void notifyDataSetChanged(JSONArray datas, String picDomain,float widthScreen,float density) {
        this.datas = datas;
        this.picDomain = picDomain;
        // The width and density must arrive before rows are inflated; a row built while they are 0
        // gets a height of 0.
        this.mScreenwidth =widthScreen;
        this.density =density;
        super.notifyDataSetChanged();
    }


    class ViewHoder {
        ImageView itemImg;
    }
}
