/*
 * Lays out pictures in rows of up to four image slots. Each array element supplied through
 * notifyDataSetChanged(JSONArray, String) is one row, holding optional objects under model1 to
 * model4. A slot is hidden, shown as an add-picture placeholder, or loaded from its pic value
 * using the domain stored with the data. Placeholder slots fire the add listener, and picture
 * slots fire the picture listener with the slot's JSON object as the view tag.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class PicAdapter extends BaseAdapter {

    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Set only by notifyDataSetChanged, together with the data, and passed to ImageLoad.loadImg
     * with every picture path. It stays null until that method is first called.
     */
    private String picDomain;
    /**
     * Listener for placeholder slots whose Type is -100.
     */
    private View.OnClickListener addl;
    /**
     * Listener for picture slots; the clicked ImageView's tag holds that slot's JSON object.
     */
    private View.OnClickListener picClick;

    public PicAdapter(Context _context,View.OnClickListener _addl,View.OnClickListener _picClick) {
        this.layoutInflater = LayoutInflater.from(_context);
        this.context = _context;
        this.addl = _addl;
        this.picClick = _picClick;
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
            view = layoutInflater.inflate(R.layout.activity_pic_item, viewGroup, false);
            viewHoder = new ViewHoder(view);
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) view.getTag();
        }
        // All four slots follow the same three-way rule, written out once per ImageView. A change
        // to one branch keeps the slots consistent only if it is made in all four.
        JSONObject model1 = ModelUtil.getModel(dataItem,"model1");
        JSONObject model2 = ModelUtil.getModel(dataItem,"model2");
        JSONObject model3 = ModelUtil.getModel(dataItem,"model3");
        JSONObject model4 = ModelUtil.getModel(dataItem,"model4");
        // A null model hides the slot and removes its listener. A recycled row view that showed a
        // picture here then no longer responds to clicks in this slot.
        if(model1 == null){
            viewHoder.img1.setVisibility(View.GONE);
            viewHoder.img1.setOnClickListener(null);
        }else if(ModelUtil.getIntValue(model1,"Type") == -100){
            viewHoder.img1.setVisibility(View.VISIBLE);
            viewHoder.img1.setImageResource(R.drawable.fenda_add_pic);
            viewHoder.img1.setOnClickListener(addl);
        }else{
            viewHoder.img1.setTag(model1);
            viewHoder.img1.setVisibility(View.VISIBLE);
            viewHoder.img1.setOnClickListener(picClick);
            ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(model1,"pic"),viewHoder.img1);
        }
        if(model2 == null){
            viewHoder.img2.setVisibility(View.GONE);
            viewHoder.img2.setOnClickListener(null);
        }else if(ModelUtil.getIntValue(model2,"Type") == -100){
            viewHoder.img2.setVisibility(View.VISIBLE);
            viewHoder.img2.setImageResource(R.drawable.fenda_add_pic);
            viewHoder.img2.setOnClickListener(addl);
        }else{
            viewHoder.img2.setTag(model2);
            viewHoder.img2.setVisibility(View.VISIBLE);
            viewHoder.img2.setOnClickListener(picClick);
            ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(model2,"pic"),viewHoder.img2);
        }
        if(model3 == null){
            viewHoder.img3.setVisibility(View.GONE);
            viewHoder.img3.setOnClickListener(null);
        }else if(ModelUtil.getIntValue(model3,"Type") == -100){
            viewHoder.img3.setVisibility(View.VISIBLE);
            viewHoder.img3.setImageResource(R.drawable.fenda_add_pic);
            viewHoder.img3.setOnClickListener(addl);
        }else{
            viewHoder.img3.setTag(model3);
            viewHoder.img3.setVisibility(View.VISIBLE);
            viewHoder.img3.setOnClickListener(picClick);
            ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(model3,"pic"),viewHoder.img3);
        }
        if(model4 == null){
            viewHoder.img4.setVisibility(View.GONE);
            viewHoder.img4.setOnClickListener(null);
        }else if(ModelUtil.getIntValue(model4,"Type") == -100){
            viewHoder.img4.setVisibility(View.VISIBLE);
            viewHoder.img4.setImageResource(R.drawable.fenda_add_pic);
            viewHoder.img4.setOnClickListener(addl);
        }else{
            viewHoder.img4.setTag(model4);
            viewHoder.img4.setVisibility(View.VISIBLE);
            viewHoder.img4.setOnClickListener(picClick);
            ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(model4,"pic"),viewHoder.img4);
        }
        return view;
    }

    /**
     * Replaces the rows and the picture domain together before asking the list to redraw, so
     * getView never combines new rows with the previous domain.
     */
    public void notifyDataSetChanged(JSONArray _datas,String domain) {
        datas = _datas;
        picDomain = domain;
        super.notifyDataSetChanged();
    }

    static class ViewHoder {
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.img4)
        ImageView img4;

        public ViewHoder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
