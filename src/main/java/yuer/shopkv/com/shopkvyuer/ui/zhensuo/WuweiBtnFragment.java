/*
 * Fills four identical tiles (icon, label, badge) from one JSON model and makes them clickable
 * through a listener supplied by the caller. newInstance stores the model, listener and picture
 * domain in fields. onCreateView binds the four layouts, finds each tile's children and attaches
 * the click handling. onActivityCreated then fills the tiles from the entries under "model1" to
 * "model4". The lookups must run before the fill, because the fill writes to the child views those
 * lookups store.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BasePageFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public final class WuweiBtnFragment extends BasePageFragment {

    @BindView(R.id.wuwei_btn_layout1)
    LinearLayout btnLayout1;
    @BindView(R.id.wuwei_btn_layout2)
    LinearLayout btnLayout2;
    @BindView(R.id.wuwei_btn_layout3)
    LinearLayout btnLayout3;
    @BindView(R.id.wuwei_btn_layout4)
    LinearLayout btnLayout4;

    /**
     * Children of the tiles, found inside each layout by initView; suffix n always belongs to
     * btnLayoutN.
     */
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private TextView txt1;
    private TextView txt2;
    private TextView txt3;
    private TextView txt4;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    /**
     * Expected to hold one entry per tile under "model1" to "model4"; it, clickListener and
     * picDomain are assigned only by newInstance.
     */
    public JSONObject model;
    public View.OnClickListener clickListener;
    public String picDomain;

    /**
     * Sets the three fields directly on the new instance instead of passing them through a Bundle.
     */
    public static WuweiBtnFragment newInstance(JSONObject model, View.OnClickListener clickListener, String picDomain){
        WuweiBtnFragment listFragment = new WuweiBtnFragment();
        listFragment.clickListener = clickListener;
        listFragment.model = model;
        listFragment.picDomain = picDomain;
        return listFragment;
    }

    /**
     * Runs after onCreateView, so initData finds img1 to view4 already looked up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yisheng_page, container, false);
        // Must come before initView, which searches inside the four layouts this call assigns.
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * All four layouts reuse the same three child ids, so each lookup is scoped to one layout;
     * searching the fragment root would match only the first tile's children.
     */
    private void initView(){
        img1 = (ImageView) ButterKnife.findById(btnLayout1, R.id.wuwei_img);
        txt1 = (TextView) ButterKnife.findById(btnLayout1, R.id.wuwei_btn_txt);
        view1 = ButterKnife.findById(btnLayout1, R.id.wuwei_xiaoxi_icon);

        img2 = (ImageView) ButterKnife.findById(btnLayout2, R.id.wuwei_img);
        txt2 = (TextView) ButterKnife.findById(btnLayout2, R.id.wuwei_btn_txt);
        view2 = ButterKnife.findById(btnLayout2, R.id.wuwei_xiaoxi_icon);

        img3 = (ImageView) ButterKnife.findById(btnLayout3, R.id.wuwei_img);
        txt3 = (TextView) ButterKnife.findById(btnLayout3, R.id.wuwei_btn_txt);
        view3 = ButterKnife.findById(btnLayout3, R.id.wuwei_xiaoxi_icon);

        img4 = (ImageView) ButterKnife.findById(btnLayout4, R.id.wuwei_img);
        txt4 = (TextView) ButterKnife.findById(btnLayout4, R.id.wuwei_btn_txt);
        view4 = ButterKnife.findById(btnLayout4, R.id.wuwei_xiaoxi_icon);
    }

    private void initData(){
        JSONObject model1 = ModelUtil.getModel(model, "model1");
        JSONObject model2 = ModelUtil.getModel(model, "model2");
        JSONObject model3 = ModelUtil.getModel(model, "model3");
        JSONObject model4 = ModelUtil.getModel(model, "model4");
        // A null entry leaves that tile's image, text and badge as inflated, but it still receives
        // the listener in initEvent.
        if(model1 != null) {
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(model1, "ImgUrl"), img1);
            txt1.setText(ModelUtil.getStringValue(model1, "Name"));
            // Only the exact value 1 shows the badge; 0 or 2 hides it with GONE.
            if(ModelUtil.getIntValue(model1, "RedShow") == 1){
                view1.setVisibility(View.VISIBLE);
            }
            else{
                view1.setVisibility(View.GONE);
            }
        }

        if(model2 != null) {
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(model2, "ImgUrl"), img2);
            txt2.setText(ModelUtil.getStringValue(model2, "Name"));
            if(ModelUtil.getIntValue(model2, "RedShow") == 1){
                view2.setVisibility(View.VISIBLE);
            }
            else{
                view2.setVisibility(View.GONE);
            }
        }

        if(model3 != null) {
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(model3, "ImgUrl"), img3);
            txt3.setText(ModelUtil.getStringValue(model3, "Name"));
            if(ModelUtil.getIntValue(model3, "RedShow") == 1){
                view3.setVisibility(View.VISIBLE);
            }
            else{
                view3.setVisibility(View.GONE);
            }
        }

        if(model4 != null) {
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(model4, "ImgUrl"), img4);
            txt4.setText(ModelUtil.getStringValue(model4, "Name"));
            if(ModelUtil.getIntValue(model4, "RedShow") == 1){
                view4.setVisibility(View.VISIBLE);
            }
            else{
                view4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs during onCreateView, before initData, and looks up the same four entries again.
     */
    private void initEvent(){
        JSONObject model1 = ModelUtil.getModel(model, "model1");
        JSONObject model2 = ModelUtil.getModel(model, "model2");
        JSONObject model3 = ModelUtil.getModel(model, "model3");
        JSONObject model4 = ModelUtil.getModel(model, "model4");

        // Each tile's entry becomes its tag, so a null entry gives a null tag. The tag is the only
        // thing that tells the four clicks apart, because all of them share one listener.
        btnLayout1.setTag(model1);
        btnLayout1.setOnClickListener(clickListener);
        btnLayout2.setTag(model2);
        btnLayout2.setOnClickListener(clickListener);
        btnLayout3.setTag(model3);
        btnLayout3.setOnClickListener(clickListener);
        btnLayout4.setTag(model4);
        btnLayout4.setOnClickListener(clickListener);
    }
}
