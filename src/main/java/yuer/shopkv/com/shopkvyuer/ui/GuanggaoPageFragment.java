/*
 * One page of an ad image carousel. newInstance stores the model, click listener, domain, key,
 * scale type and index straight into fields, not into an arguments Bundle. onCreateView inflates
 * the page, sets the scale type, tags the root view with the model and attaches the shared click
 * listener. onActivityCreated then loads the image. onSaveInstanceState stores nothing, so these
 * fields exist only on the instance newInstance built.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BasePageFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 广告图片展示Fragment
 */

public final class GuanggaoPageFragment extends BasePageFragment {
    public JSONObject model;
    public View.OnClickListener l;
    public String key;
    private ImageView img;
    public String picDomain;
    /**
     * 图片缩放方式：1为CENTER_CROP，其他为FIT_CENTER
     */
    public int type;

    public static GuanggaoPageFragment newInstance(JSONObject model, View.OnClickListener clickListener, String picDomain, String key, int type, int index) {
        GuanggaoPageFragment f = new GuanggaoPageFragment();
        f.l = clickListener;
        f.model = model;
        f.picDomain = picDomain;
        f.key = key;
        f.type = type;
        // index is a field of BasePageFragment, set here along with the other values.
        f.index = index;
        return f;
    }

    private void initData() {
        // A null or empty key falls back to "PicUrl", the same field GuanggaoActivity reads.
        if (TextUtils.isEmpty(key))
            key = "PicUrl";

        // The domain and the model's path value are passed to the loader as separate arguments.
        ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(model, key), img);



    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so img has already been found by initView.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guanggao_page, container, false);
        initView(view);
        initEvent(view);


        return view;
    }

    private void initEvent(View view) {
        // The model is placed on the tag so the single shared listener can tell which ad was
        // tapped by reading v.getTag().
        view.setTag(model);
        view.setOnClickListener(l);
    }

    private void initView(View view) {
        img = (ImageView) view.findViewById(R.id.guanggao_img);
        if (type == 1) {
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);

        }


    }

}
