/*
 * Binds MyAddressActivity's four annotated fields to views found under a root view and sends
 * clicks on the title return button and the add button to onclick through debouncing listeners.
 * The two clickable views are kept in private fields only so that unbind can remove their
 * listeners. unbind also nulls the four fields, then refuses a second call by throwing, because
 * target is already cleared.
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

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View view2131297387;

  private View view2131296291;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The list is cast to the pull-to-refresh type, so a layout with another view type under this
    // id fails at bind time instead of later.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.add_address_btn, "field 'btn' and method 'onclick'");
    target.btn = Utils.castView(view, R.id.add_address_btn, "field 'btn'", Button.class);
    view2131296291 = view;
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
    MyAddressActivity target = this.target;
    // A second unbind reaches this check with target already null and throws before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.btn = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
