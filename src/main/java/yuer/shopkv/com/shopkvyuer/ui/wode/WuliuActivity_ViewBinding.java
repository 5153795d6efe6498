/*
 * Connects WuliuActivity's fields to views found by id under a root view. Clicks on the return
 * button and on the pinjia_btn view are routed to target.onclick, and unbind later clears
 * everything again. The constructor must run after the activity's layout is in place, because
 * every lookup is required. unbind may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class WuliuActivity_ViewBinding implements Unbinder {
  private WuliuActivity target;

  /**
   * Holds the return button view so that unbind can remove its click listener.
   */
  private View view2131297387;

  /**
   * Holds the pinjia_btn view for the same reason.
   */
  private View view2131297038;

  @UiThread
  public WuliuActivity_ViewBinding(WuliuActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuliuActivity_ViewBinding(final WuliuActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming the field and method, rather than leaving
    // returnBtn null.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap reaches
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.wuliulayout = Utils.findRequiredViewAsType(source, R.id.wuliu_layout, "field 'wuliulayout'", LinearLayout.class);
    target.kuaidiname = Utils.findRequiredViewAsType(source, R.id.detail_kuaidi_name, "field 'kuaidiname'", TextView.class);
    target.kuaidiorder = Utils.findRequiredViewAsType(source, R.id.detail_kuaidi_order, "field 'kuaidiorder'", TextView.class);
    target.kuaidiremark = Utils.findRequiredViewAsType(source, R.id.detail_kuaidi_remark, "field 'kuaidiremark'", TextView.class);
    target.scoll = Utils.findRequiredViewAsType(source, R.id.scoll, "field 'scoll'", ScrollView.class);
    target.btnLoyout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'btnLoyout'", LinearLayout.class);
    // Follows the same steps as the return button and calls the same onclick, so onclick has to
    // tell the two views apart by id.
    view = Utils.findRequiredView(source, R.id.pinjia_btn, "field 'pinbtn' and method 'onclick'");
    target.pinbtn = Utils.castView(view, R.id.pinjia_btn, "field 'pinbtn'", TextView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_item_layout, "field 'shopLayout'", LinearLayout.class);
    target.numText = Utils.findRequiredViewAsType(source, R.id.detail_dingdan_num, "field 'numText'", TextView.class);
    target.wuliuTishi = Utils.findRequiredViewAsType(source, R.id.dindan_wuliu_tishi, "field 'wuliuTishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuliuActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.wuliulayout = null;
    target.kuaidiname = null;
    target.kuaidiorder = null;
    target.kuaidiremark = null;
    target.scoll = null;
    target.btnLoyout = null;
    target.pinbtn = null;
    target.shopLayout = null;
    target.numText = null;
    target.wuliuTishi = null;

    // Removing the listeners drops the references these views hold, through the anonymous classes,
    // to the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
