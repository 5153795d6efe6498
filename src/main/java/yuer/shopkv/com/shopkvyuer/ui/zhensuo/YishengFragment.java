/*
 * Shows up to four entries from a JSON model in four fixed layouts on one fragment page.
 * newInstance stores the model, a click listener and an image domain directly on fields.
 * onCreateView then inflates the page, binds the four layouts through ButterKnife and runs
 * initEvent and initData. initEvent tags each layout with its sub-object and attaches the shared
 * listener. initData fills the image and three text views of each layout whose sub-object is
 * present.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public final class YishengFragment extends Fragment {
  /**
   * The listener is shared by all four layouts and receives the tapped layout as its view
   * argument, whose tag holds that layout's JSON entry.
   */
  public View.OnClickListener l;
  
  /**
   * The entries are read from the keys model1 to model4, one for each layout in the same order.
   */
  public JSONObject model;
  
  @BindView(R.id.zhensuo_yisheng_layout1)
  LinearLayout yishengLayout1;
  
  @BindView(R.id.zhensuo_yisheng_layout2)
  LinearLayout yishengLayout2;
  
  @BindView(R.id.zhensuo_yisheng_layout3)
  LinearLayout yishengLayout3;
  
  @BindView(R.id.zhensuo_yisheng_layout4)
  LinearLayout yishengLayout4;
  
  /**
   * This is passed to ImageLoad.loadImg together with each entry's Avatar value.
   */
  public String picDomain;
  
  /**
   * Each layout holds children with the same ids, so every lookup is scoped to its own layout. A
   * layout whose entry is null is left as inflated.
   */
  private void initData() {
    JSONObject json1 = ModelUtil.getModel(this.model, "model1");
    JSONObject json2 = ModelUtil.getModel(this.model, "model2");
    JSONObject json3 = ModelUtil.getModel(this.model, "model3");
    JSONObject json4 = ModelUtil.getModel(this.model, "model4");
    if (json1 != null) {
      ImageView itemImg = (ImageView)ButterKnife.findById(this.yishengLayout1, R.id.item_img);
      TextView itemName = (TextView)ButterKnife.findById(this.yishengLayout1, R.id.item_name);
      TextView itemDetail = (TextView)ButterKnife.findById(this.yishengLayout1, R.id.item_detail);
      TextView itemContent = (TextView)ButterKnife.findById(this.yishengLayout1, R.id.item_content);
      RelativeLayout itemImgBj = (RelativeLayout)ButterKnife.findById(this.yishengLayout1, R.id.item_img_bj);
      // R.drawable.default_bj is passed for both drawable arguments of loadImg.
      ImageLoad.loadImg(this.picDomain, ModelUtil.getStringValue(json1, "Avatar"), R.drawable.default_bj, R.drawable.default_bj, itemImg);
      itemName.setText(ModelUtil.getStringValue(json1, "Name"));
      itemDetail.setText(ModelUtil.getStringValue(json1, "Title"));
      // The Departs value is shown in item_content, below Name and Title.
      itemContent.setText(ModelUtil.getStringValue(json1, "Departs"));
      // 0 is View.VISIBLE, so the image background appears only for layouts that received an
      // entry.
      itemImgBj.setVisibility(0);
    } 
    // The same steps are repeated for model2 in the second layout, and likewise below for model3
    // and model4.
    if (json2 != null) {
      ImageView itemImg = (ImageView)ButterKnife.findById(this.yishengLayout2, R.id.item_img);
      TextView itemName = (TextView)ButterKnife.findById(this.yishengLayout2, R.id.item_name);
      TextView itemDetail = (TextView)ButterKnife.findById(this.yishengLayout2, R.id.item_detail);
      TextView itemContent = (TextView)ButterKnife.findById(this.yishengLayout2, R.id.item_content);
      RelativeLayout itemImgBj = (RelativeLayout)ButterKnife.findById(this.yishengLayout2, R.id.item_img_bj);
      ImageLoad.loadImg(this.picDomain, ModelUtil.getStringValue(json2, "Avatar"), R.drawable.default_bj, R.drawable.default_bj, itemImg);
      itemName.setText(ModelUtil.getStringValue(json2, "Name"));
      itemDetail.setText(ModelUtil.getStringValue(json2, "Title"));
      itemContent.setText(ModelUtil.getStringValue(json2, "Departs"));
      itemImgBj.setVisibility(0);
    } 
    if (json3 != null) {
      ImageView itemImg = (ImageView)ButterKnife.findById(this.yishengLayout3, R.id.item_img);
      TextView itemName = (TextView)ButterKnife.findById(this.yishengLayout3, R.id.item_name);
      TextView itemDetail = (TextView)ButterKnife.findById(this.yishengLayout3, R.id.item_detail);
      TextView itemContent = (TextView)ButterKnife.findById(this.yishengLayout3, R.id.item_content);
      RelativeLayout itemImgBj = (RelativeLayout)ButterKnife.findById(this.yishengLayout3, R.id.item_img_bj);
      ImageLoad.loadImg(this.picDomain, ModelUtil.getStringValue(json3, "Avatar"), R.drawable.default_bj, R.drawable.default_bj, itemImg);
      itemName.setText(ModelUtil.getStringValue(json3, "Name"));
      itemDetail.setText(ModelUtil.getStringValue(json3, "Title"));
      itemContent.setText(ModelUtil.getStringValue(json3, "Departs"));
      itemImgBj.setVisibility(0);
    } 
    if (json4 != null) {
      ImageView itemImg = (ImageView)ButterKnife.findById(this.yishengLayout4, R.id.item_img);
      TextView itemName = (TextView)ButterKnife.findById(this.yishengLayout4, R.id.item_name);
      TextView itemDetail = (TextView)ButterKnife.findById(this.yishengLayout4, R.id.item_detail);
      TextView itemContent = (TextView)ButterKnife.findById(this.yishengLayout4, R.id.item_content);
      RelativeLayout itemImgBj = (RelativeLayout)ButterKnife.findById(this.yishengLayout4, R.id.item_img_bj);
      ImageLoad.loadImg(this.picDomain, ModelUtil.getStringValue(json4, "Avatar"), R.drawable.default_bj, R.drawable.default_bj, itemImg);
      itemName.setText(ModelUtil.getStringValue(json4, "Name"));
      itemDetail.setText(ModelUtil.getStringValue(json4, "Title"));
      itemContent.setText(ModelUtil.getStringValue(json4, "Departs"));
      itemImgBj.setVisibility(0);
    } 
  }
  
  /**
   * Every layout gets the listener even when its entry is missing; for example, a model without
   * model3 leaves a null tag on the third layout, and the listener must accept that.
   */
  private void initEvent() {
    JSONObject json1 = ModelUtil.getModel(this.model, "model1");
    JSONObject json2 = ModelUtil.getModel(this.model, "model2");
    JSONObject json3 = ModelUtil.getModel(this.model, "model3");
    JSONObject json4 = ModelUtil.getModel(this.model, "model4");
    this.yishengLayout1.setTag(json1);
    this.yishengLayout1.setOnClickListener(this.l);
    this.yishengLayout2.setTag(json2);
    this.yishengLayout2.setOnClickListener(this.l);
    this.yishengLayout3.setTag(json3);
    this.yishengLayout3.setOnClickListener(this.l);
    this.yishengLayout4.setTag(json4);
    this.yishengLayout4.setOnClickListener(this.l);
  }
  
  /**
   * The arguments are kept only on the new instance's fields and are not checked for null here.
   */
  public static YishengFragment newInstance(JSONObject model, View.OnClickListener l, String picDomain) {
    YishengFragment fragment = new YishengFragment();
    fragment.l = l;
    fragment.model = model;
    fragment.picDomain = picDomain;
    return fragment;
  }
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    View view = inflater.inflate(R.layout.yisheng_page, null);
    // The bind call must come before initEvent and initData, because both read the four layout
    // fields that it sets.
    ButterKnife.bind(this, view);
    initEvent();
    initData();
    return view;
  }
  
  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
  }
}
