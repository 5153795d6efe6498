/*
 * Renders one editable evaluation row per JSON entry and sends every user action on a row to the
 * listener given to the constructor. A star tap reports a level from 1 to 5, a photo-slot tap
 * reports a slot number from 1 to 5, and typing reports the field's text. Each interactive view
 * carries its row position as its tag, so the ten shared click listeners and the one text watcher
 * per inflated row can tell which row they act on. The adapter never edits its data itself.
 * getView only draws what the JSON holds for level, EvaluationContent, the five image URLs and
 * SmallImg, and rows appear only after notifyDataSetChanged(JSONArray, String) supplies the data
 * and the image domain.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanPingjiaActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class PingjiaAdapter extends BaseAdapter {
    /**
     * Needed by ImageLoad when getView loads the row pictures.
     */
    private Context context;
    /**
     * Starts empty, so getCount is 0 and getView isn't called before notifyDataSetChanged supplies
     * rows and picDomain.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    /**
     * Receives every row action; each handler checks it for null first, so with a null listener
     * taps and typing are silently ignored.
     */
    private ShopDingdanPingjiaActivity.PingjiaInterface levelListener;
    /**
     * Handed to ImageLoad together with each row's SmallImg value; set only by
     * notifyDataSetChanged.
     */
    private String picDomain;
    /**
     * One listener instance serves the first star of every row: the row comes from the Integer tag
     * set in getView and the star number is fixed per listener, so this pattern makes a tap on
     * star 3 of row 2 call setLevelById(2, 3).
     */
    private View.OnClickListener level1Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setLevelById(tag, 1);
            }
        }
    };

    private View.OnClickListener level2Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setLevelById(tag, 2);
            }
        }
    };

    private View.OnClickListener level3Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setLevelById(tag, 3);
            }
        }
    };

    private View.OnClickListener level4Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setLevelById(tag, 4);
            }
        }
    };

    private View.OnClickListener level5Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setLevelById(tag, 5);
            }
        }
    };

    /**
     * The photo slots follow the same pattern: slot n of any row reports setImgUrl(row, n), so the
     * fourth picture of row 0 gives setImgUrl(0, 4).
     */
    private View.OnClickListener img1Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setImgUrl(tag, 1);
            }
        }
    };

    private View.OnClickListener img2Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setImgUrl(tag, 2);
            }
        }
    };

    private View.OnClickListener img3Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setImgUrl(tag, 3);
            }
        }
    };

    private View.OnClickListener img4Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setImgUrl(tag, 4);
            }
        }
    };

    private View.OnClickListener img5Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            if (levelListener != null) {
                levelListener.setImgUrl(tag, 5);
            }
        }
    };

    /**
     * The listener may be null; the inflater and context are kept for use in getView.
     */
    public PingjiaAdapter(Context context,ShopDingdanPingjiaActivity.PingjiaInterface levelListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.levelListener = levelListener;
        this.context = context;
    }

    public int getCount() {
        return this.datas.length();
    }

    /**
     * Returns the boxed position itself, not the row's JSON object.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHoder hoder;
        // Row data is read on every call, so a recycled view always shows the entry at the current
        // position.
        final JSONObject model = ModelUtil.getModel(this.datas, position);
        // A row is inflated only when no recycled view is passed in; its views are looked up once
        // and cached in the holder stored as the view's tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            view = this.layoutInflater.inflate(R.layout.activity_shop_pingjia_item, parent, false);
            hoder.itemImg = ButterKnife.findById(view, R.id.pinjia_img);
            hoder.editText = ButterKnife.findById(view, R.id.pingjia_edit);
            // The watcher is attached once per inflated view, here and not in the rebinding steps
            // below, so recycled rows don't pile up extra watchers that would each report every
            // keystroke.
            hoder.editText.addTextChangedListener(new MyTextWatcher(hoder.editText));
            hoder.level1 = ButterKnife.findById(view, R.id.pingjia_wuliu_level1);
            hoder.level2 = ButterKnife.findById(view, R.id.pingjia_wuliu_level2);
            hoder.level3 = ButterKnife.findById(view, R.id.pingjia_wuliu_level3);
            hoder.level4 = ButterKnife.findById(view, R.id.pingjia_wuliu_level4);
            hoder.level5 = ButterKnife.findById(view, R.id.pingjia_wuliu_level5);

            hoder.img1 = ButterKnife.findById(view, R.id.pinjia_detail_img1);
            hoder.img2 = ButterKnife.findById(view, R.id.pinjia_detail_img2);
            hoder.img3 = ButterKnife.findById(view, R.id.pinjia_detail_img3);
            hoder.img4 = ButterKnife.findById(view, R.id.pinjia_detail_img4);
            hoder.img5 = ButterKnife.findById(view, R.id.pinjia_detail_img5);
            view.setTag(hoder);
        } else {
            view = convertView;
            hoder = (ViewHoder) convertView.getTag();
        }
        // Tags are reset on every bind, for new and recycled views alike, because the shared
        // listeners and the watcher read the row position from them when the event fires; without
        // this a recycled view would report the row it showed earlier.
        hoder.level1.setTag(position);
        hoder.level1.setOnClickListener(this.level1Click);

        hoder.level2.setTag(position);
        hoder.level2.setOnClickListener(this.level2Click);

        hoder.level3.setTag(position);
        hoder.level3.setOnClickListener(this.level3Click);

        hoder.level4.setTag(position);
        hoder.level4.setOnClickListener(this.level4Click);

        hoder.level5.setTag(position);
        hoder.level5.setOnClickListener(this.level5Click);

        hoder.img1.setTag(position);
        hoder.img1.setOnClickListener(this.img1Click);

        hoder.img2.setTag(position);
        hoder.img2.setOnClickListener(this.img2Click);

        hoder.img3.setTag(position);
        hoder.img3.setOnClickListener(this.img3Click);

        hoder.img4.setTag(position);
        hoder.img4.setOnClickListener(this.img4Click);

        hoder.img5.setTag(position);
        hoder.img5.setOnClickListener(this.img5Click);

        // This tag must be set before the setText below: setText fires the watcher, which reads
        // the tag, so the new row's text is reported under the new position rather than the old
        // one.
        hoder.editText.setTag(position);
        // The field shows this row's own text, not what was typed into the row it showed before.
        // Unchanged text is not set again, so a star tap that rebinds the row keeps the cursor.
        String content = ModelUtil.getStringValue(model, "EvaluationContent");
        if (!content.equals(hoder.editText.getText().toString())) {
            hoder.editText.setText(content);
        }
        // Level n lights stars 1 to n and clears the rest, so 3 gives three selected and two
        // unselected icons, and any value outside 1 to 5 clears all five. Every case sets all five
        // images so a recycled row keeps none of its old stars.
        switch (ModelUtil.getIntValue(model, "level")) {
            case 1:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 2:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 3:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 4:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 5:
                hoder.level1.setImageResource(R.drawable.level_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_sel_icon);
                break;
            default:
                hoder.level1.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level2.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.level5.setImageResource(R.drawable.level_no_sel_icon);
                break;
        }
        // An empty URL puts the placeholder drawable in the slot, otherwise the image is loaded
        // from the URL; both branches set the view, so a recycled row never keeps the previous
        // row's photo. The same holds for the other four slots.
        String img1Url = ModelUtil.getStringValue(model, "img1Url");
        if(TextUtils.isEmpty(img1Url)){
            hoder.img1.setImageResource(R.drawable.yuyue_paizhao_btn);
        }else{
            ImageLoad.loadImg(context,img1Url, hoder.img1);
        }


        String img2Url = ModelUtil.getStringValue(model, "img2Url");
        if(TextUtils.isEmpty(img2Url)){
            hoder.img2.setImageResource(R.drawable.yuyue_paizhao_btn);
        }else{
            ImageLoad.loadImg(context,img2Url, hoder.img2);

        }

        String img3Url = ModelUtil.getStringValue(model, "img3Url");
        if(TextUtils.isEmpty(img3Url)){
            hoder.img3.setImageResource(R.drawable.yuyue_paizhao_btn);
        }else{
            ImageLoad.loadImg(context,img3Url, hoder.img3);
        }


        String img4Url = ModelUtil.getStringValue(model, "img4Url");
        if(TextUtils.isEmpty(img4Url)){
            hoder.img4.setImageResource(R.drawable.yuyue_paizhao_btn);
        }else{
            ImageLoad.loadImg(context,img4Url, hoder.img4);
        }

        String img5Url = ModelUtil.getStringValue(model, "img5Url");
        if(TextUtils.isEmpty(img5Url)){
            hoder.img5.setImageResource(R.drawable.yuyue_paizhao_btn);
        }else{
            ImageLoad.loadImg(context,img5Url, hoder.img5);
        }
        // The row's main picture is loaded by handing ImageLoad both picDomain and the row's
        // SmallImg value.
        ImageLoad.loadImg(context,this.picDomain,ModelUtil.getStringValue(model, "SmallImg"),hoder.itemImg);
        return view;
    }

    /**
     * Keeps the caller's array by reference, not a copy, so later changes the caller makes to it
     * are drawn on the next getView; the base-class notify then asks attached lists to redraw.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * Holds its EditText because afterTextChanged receives only the Editable, while the row
     * position lives in the view's tag.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText edit;

        private MyTextWatcher(EditText edit) {
            this.edit = edit;
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int end, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // Empty text is forwarded too, so clearing the field clears the stored text.
            if (editable != null) {
                int tag = (int) edit.getTag();
                if (levelListener != null) {
                    levelListener.setEditText(tag, edit.getText().toString());
                }
            }
        }
    }

    /**
     * Caches one inflated row's views so rebinding skips the lookups; one holder per inflated
     * view, stored as its tag.
     */
    class ViewHoder {
        ImageView level1;
        ImageView level2;
        EditText editText;
        ImageView level3;
        ImageView level4;
        ImageView level5;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        ImageView itemImg;


    }
}
