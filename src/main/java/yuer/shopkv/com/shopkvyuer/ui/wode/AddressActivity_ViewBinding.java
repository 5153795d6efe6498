/*
 * Connects AddressActivity's title views and list view to its fields and routes taps on both title
 * buttons to onclick; unbind undoes all of it. The one-argument constructor looks views up under
 * the activity window's decor view. Each lookup passes a description naming the field or method it
 * serves, which the library uses in its error when a required view is absent.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Holds the return button so unbind can detach its listener.
   */
  private View view2131297387;

  /**
   * Holds the right title button for the same reason.
   */
  private View view2131297388;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener forwards the tap to onclick, which tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears all four bound fields and removes both click listeners. A second call throws, because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.rightBtn = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
  }
}
