/*
 * Shows a list of notices, each with an image, a title, a short introduction and a publish date
 * taken from the JSON array. notifyDataSetChanged stores the data, the image domain and the screen
 * values that getView reads.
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

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class TongzhiAdapter extends BaseAdapter{
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private Context context;
    private float mScreenwidth;
    private float density;
    private String picDomain;

    public TongzhiAdapter(Context context){
        super();
        this.context = context;
        layoutInflater = LayoutInflater .from (context);
    }

    @Override
    public int getCount() {
        return datas.length ();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        JSONObject model = ModelUtil.getModel (datas,position);
        if(convertView == null){
            hoder = new ViewHoder ();
            convertView = layoutInflater.inflate (R.layout.activity_tongzhi_item , parent , false);
            hoder.img = (ImageView) ButterKnife.findById (convertView , R.id.item_img);
            hoder.titleTxt = (TextView) ButterKnife.findById (convertView , R.id.item_title);
            hoder.contentTxt = (TextView) ButterKnife.findById (convertView , R.id.item_content);
            hoder.timeTxt = (TextView) ButterKnife.findById (convertView , R.id.item_time);

            // The image height is set only when a row is first inflated, so recycled rows keep the
            // height worked out from the screen values at that time. The cast requires the image's
            // parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hoder.img.getLayoutParams ();
            // Height is mScreenwidth × 147 × density. For example, a screenWidth of 0.5 with
            // density 3 gives 220.5, which truncates to 220 px. Before notifyDataSetChanged runs
            // both factors are 0 and the height is 0.
            lp.height = (int)(mScreenwidth*147*density);
            hoder.img.setLayoutParams (lp);
            hoder.img.requestLayout ();
            convertView.setTag (hoder);
        }
        else{
            hoder = (ViewHoder) convertView.getTag ();
        }
        // Runs for every row, new or recycled, so the image always matches this position's "Pic"
        // value.
        ImageLoad.loadImg (context , picDomain , ModelUtil.getStringValue (model,"Pic") , R.drawable.default_bj , R.drawable.default_bj, hoder.img);
        hoder.titleTxt.setText (ModelUtil.getStringValue (model,"Title"));
        hoder.contentTxt.setText (ModelUtil.getStringValue (model,"ShortIntro"));
        hoder.timeTxt.setText (ModelUtil.getStringValue (model,"PublishDate"));

        return convertView;
    }

    /**
     * Replaces the data and display settings together and then makes the list rebuild its rows.
     * Already inflated rows keep their earlier image height.
     */
    public void notifyDataSetChanged(JSONArray data, String picDomain , float screenWidth ,
                                     float density) {
        this.datas = data;
        this.picDomain = picDomain;
        this.mScreenwidth = screenWidth;
        this.density = density;
        super.notifyDataSetChanged();
    }

    class ViewHoder{
        ImageView img;
        TextView titleTxt;
        TextView contentTxt;
        TextView timeTxt;
    }
}
