/*
 * Links ZixunActivity's annotated view fields to views found under a source view, and routes
 * clicks on the return button to target.onclick. The one-argument constructor uses the window's
 * decor view as the source, so it must run after the layout has been set. Each lookup throws when
 * its id is missing or the view has the wrong type. unbind clears the four fields and the click
 * listener and drops the target; a second call throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ZixunActivity_ViewBinding implements Unbinder {
  private ZixunActivity target;

  private View returnBtnView;

  @UiThread
  public ZixunActivity_ViewBinding(ZixunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunActivity_ViewBinding(final ZixunActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // The view is kept so that unbind can remove its listener.
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.titlePage, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind throw.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pager = null;
    target.tabLayout = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
