/*
 * Binds the views of the activity's layout to the fields of a MyRealNameActivity and sends clicks
 * on its return button and its add button to the activity's onclick method, using Butter Knife
 * helpers. The constructor looks up each view by id under a root view and throws if a required
 * view is missing or has the wrong type. It also keeps the two clickable views so that unbind can
 * later clear the fields and listeners it set. Calling unbind a second time throws.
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

public class MyRealNameActivity_ViewBinding implements Unbinder {
  private MyRealNameActivity target;

  private View view2131297387;

  private View view2131296302;

  @UiThread
  public MyRealNameActivity_ViewBinding(MyRealNameActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRealNameActivity_ViewBinding(final MyRealNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept so unbind can detach this listener later.
    view2131297387 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.add_renzhen_btn, "field 'btn' and method 'onclick'");
    target.btn = Utils.castView(view, R.id.add_renzhen_btn, "field 'btn'", Button.class);
    view2131296302 = view;
    // Both buttons share onclick, which must tell them apart by view id.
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
    MyRealNameActivity target = this.target;
    // Without this guard, a second call would reach the view fields that were already nulled and
    // fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.btn = null;

    // Removing the listeners drops the anonymous objects that capture target.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
