/*
 * Connects HistroyClassActivity's views to its fields and sends clicks on its two buttons to
 * onclick, then undoes all of it in unbind. Binding must happen after the layout is set, because
 * each view is looked up as required and a missing one fails at bind time.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class HistroyClassActivity_ViewBinding implements Unbinder {
  private HistroyClassActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View titleReturnBtnView;
  private View wuweiWodeBtnView;

  @UiThread
  public HistroyClassActivity_ViewBinding(HistroyClassActivity target) {
    // Searches the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistroyClassActivity_ViewBinding(final HistroyClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap runs onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.titlePage, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.wuwei_wode_btn, "field 'imgBtn' and method 'onclick'");
    target.imgBtn = Utils.castView(view, R.id.wuwei_wode_btn, "field 'imgBtn'", ImageView.class);
    wuweiWodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroyClassActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pager = null;
    target.tabLayout = null;
    target.imgBtn = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    wuweiWodeBtnView.setOnClickListener(null);
    wuweiWodeBtnView = null;
  }
}
