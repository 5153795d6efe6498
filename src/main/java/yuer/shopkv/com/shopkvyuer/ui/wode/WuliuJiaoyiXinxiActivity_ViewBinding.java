/*
 * Binds WuliuJiaoyiXinxiActivity's return button, title text and pull-to-refresh list from a root
 * view, and sends return-button clicks to the activity's onclick. unbind clears all three fields
 * and the listener. Every lookup is required, so a missing id or a wrong view type in the layout
 * throws during construction.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WuliuJiaoyiXinxiActivity_ViewBinding implements Unbinder {
  private WuliuJiaoyiXinxiActivity target;

  private View view2131297387;

  @UiThread
  public WuliuJiaoyiXinxiActivity_ViewBinding(WuliuJiaoyiXinxiActivity target) {
    // Uses the window's decor view as the lookup root, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuliuJiaoyiXinxiActivity_ViewBinding(final WuliuJiaoyiXinxiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener ignores rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuliuJiaoyiXinxiActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Detaching the listener releases the button's reference to the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
