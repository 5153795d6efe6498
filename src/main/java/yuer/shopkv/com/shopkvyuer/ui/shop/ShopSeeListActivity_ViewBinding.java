/*
 * Links ShopSeeListActivity's three annotated fields to views under a root view and sends taps on
 * the return button to the activity's onclick. The constructor fills the fields and registers the
 * click listener. unbind nulls the fields and removes that listener again.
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

public class ShopSeeListActivity_ViewBinding implements Unbinder {
  private ShopSeeListActivity target;

  /**
   * Holds the return button separately so unbind can still remove its listener after the target's
   * field has been cleared.
   */
  private View view2131297387;

  @UiThread
  public ShopSeeListActivity_ViewBinding(ShopSeeListActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSeeListActivity_ViewBinding(final ShopSeeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps leads to a single
    // onclick call.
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
    ShopSeeListActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // Removing the listener stops the button from keeping a path back to the activity after
    // unbind.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
