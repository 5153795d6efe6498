/*
 * Binds ZhuanListActivity's return button, title text and pull-to-refresh list, and sends
 * return-button clicks to its onclick. unbind clears those fields and the one listener, and it may
 * run only once.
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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class ZhuanListActivity_ViewBinding implements Unbinder {
  private ZhuanListActivity target;

  private View view7f0b0091;

  @UiThread
  public ZhuanListActivity_ViewBinding(ZhuanListActivity target) {
    // Looks up ids under the window's decor view, so the layout must already be set. A missing or
    // wrongly typed view throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanListActivity_ViewBinding(final ZhuanListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view7f0b0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullZhuanList = Utils.findRequiredViewAsType(source, R.id.zhuan_list, "field 'pullZhuanList'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanListActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullZhuanList = null;

    view7f0b0091.setOnClickListener(null);
    view7f0b0091 = null;
  }
}
