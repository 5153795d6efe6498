/*
 * Binds twelve ShopCartActivity fields to views under a source view that defaults to the window's
 * decor view. Seven views get debouncing click listeners that all call onclick: the return button,
 * the two tabs, the right title button, the submit button, the delete button and the all-select
 * layout. The clickable views are also kept in local fields so unbind can detach their listeners
 * after nulling the activity's fields. unbind may run only once per binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  /**
   * Return button, kept for removing its listener.
   */
  private View view2131297387;

  /**
   * Cart tab, kept for removing its listener.
   */
  private View view2131297229;

  /**
   * Pre-order tab, kept for removing its listener.
   */
  private View view2131297305;

  /**
   * Right title button, kept for removing its listener.
   */
  private View view2131297388;

  /**
   * Submit button, kept for removing its listener.
   */
  private View view2131297972;

  /**
   * Delete button, kept for removing its listener.
   */
  private View view2131297212;

  /**
   * All-select layout; it has no activity field, so this is its only reference.
   */
  private View view2131296316;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once, then cast to the field
    // type; a wrong type throws with the message naming the field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The tabs are bound as TextViews, and their clicks reach onclick like the buttons do.
    view = Utils.findRequiredView(source, R.id.shop_gouwu_cart, "field 'guowuTab' and method 'onclick'");
    target.guowuTab = Utils.castView(view, R.id.shop_gouwu_cart, "field 'guowuTab'", TextView.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_yudin_tab, "field 'yudinTab' and method 'onclick'");
    target.yudinTab = Utils.castView(view, R.id.shop_yudin_tab, "field 'yudinTab'", TextView.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views are bound for display only and get no listener.
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", ExpandableListView.class);
    target.zongjiTxt = Utils.findRequiredViewAsType(source, R.id.shop_cart_zongji, "field 'zongjiTxt'", TextView.class);
    target.jieshengTxt = Utils.findRequiredViewAsType(source, R.id.shop_cart_jiesheng, "field 'jieshengTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.zhifu_submit_btn, "field 'submitBtn'", Button.class);
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The all-select image has no listener of its own; taps are taken by its enclosing
    // all_checkbox_layout below.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'checkBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_dell_btn, "field 'dellBtn' and method 'onclick'");
    target.dellBtn = Utils.castView(view, R.id.shop_dell_btn, "field 'dellBtn'", Button.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.jiageLayout = Utils.findRequiredViewAsType(source, R.id.shop_jiage_layout, "field 'jiageLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Only the listener is attached, because onclick identifies this layout by its id.
    view = Utils.findRequiredView(source, R.id.all_checkbox_layout, "method 'onclick'");
    view2131296316 = view;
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
    ShopCartActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once the binding is dropped.
    target.returnBtn = null;
    target.guowuTab = null;
    target.yudinTab = null;
    target.rightBtn = null;
    target.shopList = null;
    target.zongjiTxt = null;
    target.jieshengTxt = null;
    target.submitBtn = null;
    target.checkBox = null;
    target.dellBtn = null;
    target.jiageLayout = null;
    target.bottomLayout = null;

    // Each listener is removed before its reference is dropped, so later taps no longer reach
    // onclick.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
