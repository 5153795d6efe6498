/*
 * Binds SelectDaijinquanActivity's return button, title text and pull-to-refresh list from the
 * layout, and forwards debounced clicks on the return button to the activity's onclick. The return
 * button's view is kept so unbind can remove its listener. unbind nulls the three fields; a second
 * call throws IllegalStateException because target is already null.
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

public class SelectDaijinquanActivity_ViewBinding implements Unbinder {
  private SelectDaijinquanActivity target;

  private View returnBtnView;

  @UiThread
  public SelectDaijinquanActivity_ViewBinding(SelectDaijinquanActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDaijinquanActivity_ViewBinding(final SelectDaijinquanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The list is bound by its concrete PullToRefreshListView type; castView-style lookup fails if
    // the view with this id has a different class.
    target.pulllistView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDaijinquanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistView = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
