/*
 * Links ShopSelectDaijinquanActivity's return button, title and list fields to views under a root
 * view and sends return-button taps to the activity's onclick. The constructor fills the three
 * fields and registers the listener, and unbind clears both again. After unbind, a second call
 * throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopSelectDaijinquanActivity_ViewBinding implements Unbinder {
  private ShopSelectDaijinquanActivity target;

  /**
   * Keeps the return button so its listener can still be removed in unbind after target.returnBtn
   * is nulled.
   */
  private View view2131297387;

  @UiThread
  public ShopSelectDaijinquanActivity_ViewBinding(ShopSelectDaijinquanActivity target) {
    // The decor view is only useful as the search root after the activity has set its layout, so
    // this must be called after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSelectDaijinquanActivity_ViewBinding(final ShopSelectDaijinquanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no title_return_btn, and the description string names what was
    // being bound.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Repeated taps in quick succession are collapsed by the debouncing listener before onclick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSelectDaijinquanActivity target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // Removing the click listener keeps the view from calling into an activity whose fields are
    // now null.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
