/*
 * Binds a JSON array of activity records to image cards that show a picture, a state text and a
 * follower count. notifyDataSetChanged(...) supplies the array together with the image domain and
 * two scaling factors. The factors set the height of the image container only when a row view is
 * first inflated, so a reused row keeps the height it got then. Each row keeps its widgets in a
 * ViewHoder stored in the row's tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class LibaoAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private Context context;
    private String picDomain;
    private String danwei;
    /**
     * Multiplied by density and by 182 to get the image container's height in pixels when a row is
     * inflated.
     */
    private float mScreenwidth;
    private float density;

    public LibaoAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_libao_item, viewGroup, false);
            ViewHoder hoder = new ViewHoder();
            hoder.img = (ImageView) butterknife.ButterKnife.findById(view, R.id.item_img);
            hoder.timeTxt = (TextView) butterknife.ButterKnife.findById(view, R.id.wuwei_item_time);
            hoder.hotTxt = (TextView) butterknife.ButterKnife.findById(view, R.id.item_hot);
            hoder.jieshubj = butterknife.ButterKnife.findById(view, R.id.wuwei_jieshu_fuli);
            hoder.jieshutxt = (TextView) butterknife.ButterKnife.findById(view, R.id.wuwei_jieshu_item);

            hoder.imglayout = butterknife.ButterKnife.findById(view, R.id.fili_img_layout);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) hoder.imglayout.getLayoutParams();
            // The int cast truncates. For example, factors 0.5 and 3 give 182 × 1.5 = 273 pixels.
            // Because this runs only in the inflate branch, later factor changes do not reach
            // reused rows.
            linearParams.height = (int) (182 * mScreenwidth * density);// 强制修改布局的参数
            hoder.imglayout.setLayoutParams(linearParams);
            hoder.imglayout.requestLayout();


            view.setTag(hoder);
        }
        ViewHoder hoder = (ViewHoder) view.getTag();
        //状态
        int status = ModelUtil.getIntValue(model, "ActiveState");
        // State 1 picks one time-text color and any other value picks another. The end-marker
        // views are hidden in both cases.
        if (status == 1) {
            hoder.jieshubj.setVisibility(View.GONE);
            hoder.jieshutxt.setVisibility(View.GONE);
            hoder.timeTxt.setTextColor(UIHelper.getColor(context, R.color.wenben));
        } else {
            hoder.jieshubj.setVisibility(View.GONE);
            hoder.jieshutxt.setVisibility(View.GONE);
            hoder.timeTxt.setTextColor(UIHelper.getColor(context, R.color.fenhongse));
        }
        hoder.timeTxt.setText(ModelUtil.getStringValue(model, "ActiviceState"));
        //图片
        ImageLoad.loadImg(context, picDomain, ModelUtil.getStringValue(model, "Img"), hoder.img);
        // The count string is shown followed by the fixed suffix 人关注.
        hoder.hotTxt.setText(String.format("%s人关注", ModelUtil.getStringValue(model, "PayAttNum")));

        view.setTag(hoder);
        return view;
    }

    /**
     * All five values are stored before the refresh, so the getView calls that follow already see
     * the new domain and factors.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain, String danwei, float mScreenwidth, float density) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.danwei = danwei;
        this.mScreenwidth = mScreenwidth;
        this.density = density;
        super.notifyDataSetChanged();
    }

    class ViewHoder {
        ImageView img;
        TextView timeTxt;
        TextView hotTxt;
        View jieshubj;
        TextView jieshutxt;
        RelativeLayout imglayout;

    }
}
