/*
 * Binds YuerbiDuihuanActivity: a title bar, a child image with three texts, three TextViews with
 * shop_ and yuerbi_ ids, two address layouts with their name and detail texts, and a submit
 * button. Four views are clickable, the return button, both address layouts and the submit button,
 * and each passes the clicked view to target.onclick. Both address layouts are stored in fields
 * and get listeners, so the layout must contain both ids. unbind() nulls the thirteen fields, then
 * detaches the four listeners, and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YuerbiDuihuanActivity_ViewBinding implements Unbinder {
  private YuerbiDuihuanActivity target;

  private View titleReturnBtnView;
  /**
   * Mirrors target.addressLayout so its listener can still be removed after unbind() nulls that
   * field.
   */
  private View shopAddressLayoutView;
  private View shopNoaddressLayoutView;
  /**
   * Submit has no activity field; only this reference reaches it in unbind().
   */
  private View duihuanSubmitBtnView;

  @UiThread
  public YuerbiDuihuanActivity_ViewBinding(YuerbiDuihuanActivity target) {
    // Searches the decor view, so the content view holding all these ids must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuerbiDuihuanActivity_ViewBinding(final YuerbiDuihuanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // These seven display views are bound by type only, with no listeners; a wrong type at any id
    // throws IllegalStateException naming that field.
    target.childImg = Utils.findRequiredViewAsType(source, R.id.child_img, "field 'childImg'", ImageView.class);
    target.childTxt = Utils.findRequiredViewAsType(source, R.id.child_txt, "field 'childTxt'", TextView.class);
    target.childCountTxt = Utils.findRequiredViewAsType(source, R.id.child_count_txt, "field 'childCountTxt'", TextView.class);
    target.childJineTxt = Utils.findRequiredViewAsType(source, R.id.child_jine_txt, "field 'childJineTxt'", TextView.class);
    target.dikouTxt = Utils.findRequiredViewAsType(source, R.id.shop_dikou, "field 'dikouTxt'", TextView.class);
    target.zongheTxt = Utils.findRequiredViewAsType(source, R.id.shop_zonghe_txt, "field 'zongheTxt'", TextView.class);
    target.yueTxt = Utils.findRequiredViewAsType(source, R.id.yuerbi_yue_txt, "field 'yueTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_address_layout, "field 'addressLayout' and method 'onclick'");
    // addressLayout must be a LinearLayout while noAddressLayout below must be a RelativeLayout;
    // changing either type in the layout breaks its cast.
    target.addressLayout = Utils.castView(view, R.id.shop_address_layout, "field 'addressLayout'", LinearLayout.class);
    shopAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_noaddress_layout, "field 'noAddressLayout' and method 'onclick'");
    target.noAddressLayout = Utils.castView(view, R.id.shop_noaddress_layout, "field 'noAddressLayout'", RelativeLayout.class);
    shopNoaddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The address name and detail texts are found from source, not from inside addressLayout, so
    // their ids must be unique across the whole tree being searched.
    target.addressNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_address_name, "field 'addressNameTxt'", TextView.class);
    target.addressDetailTxt = Utils.findRequiredViewAsType(source, R.id.shop_address_detail, "field 'addressDetailTxt'", TextView.class);
    // The description names only onclick because submit has no field to fill.
    view = Utils.findRequiredView(source, R.id.duihuan_submit_btn, "method 'onclick'");
    duihuanSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuerbiDuihuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen activity fields are nulled, including the two layouts that also had listeners.
    target.returnBtn = null;
    target.titleTxt = null;
    target.childImg = null;
    target.childTxt = null;
    target.childCountTxt = null;
    target.childJineTxt = null;
    target.dikouTxt = null;
    target.zongheTxt = null;
    target.yueTxt = null;
    target.addressLayout = null;
    target.noAddressLayout = null;
    target.addressNameTxt = null;
    target.addressDetailTxt = null;

    // Detaching the four listeners removes the views' captured references to the activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    shopAddressLayoutView.setOnClickListener(null);
    shopAddressLayoutView = null;
    shopNoaddressLayoutView.setOnClickListener(null);
    shopNoaddressLayoutView = null;
    duihuanSubmitBtnView.setOnClickListener(null);
    duihuanSubmitBtnView = null;
  }
}
