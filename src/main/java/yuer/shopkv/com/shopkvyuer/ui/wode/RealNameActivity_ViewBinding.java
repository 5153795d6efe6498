/*
 * Binds the views of the activity's layout to the fields of a RealNameActivity and sends clicks on
 * its return button and its manage button to the activity's onclick method, using Butter Knife
 * helpers. Each required view is looked up by id under a root view, and the lookup throws if the
 * view is missing or of the wrong type. The two clickable views are kept so that unbind can remove
 * their listeners and clear the fields. Calling unbind a second time throws.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View view2131297387;

  private View view2131297388;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // The decor view is the default search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Held so unbind can clear this button's listener.
    view2131297387 = view;
    // Rapid repeat clicks are filtered before onclick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Lookup and cast happen together for views that need no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    view2131297388 = view;
    // The manage button also goes to onclick, which switches on the view id.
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
    RealNameActivity target = this.target;
    // A second unbind fails here rather than on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.rightBtn = null;

    // Clearing the listeners releases the anonymous objects holding target.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
  }
}
