/*
 * Finds CitySelect2Activity's return button, title text and pull-to-refresh list in source, and
 * sends return-button taps to onclick through a debouncing listener. unbind nulls the three
 * fields, removes that listener through view2131624132 and clears target, so a second unbind
 * throws.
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

public class CitySelect2Activity_ViewBinding<T extends CitySelect2Activity> implements Unbinder {
  protected T target;

  private View view2131624132;

  @UiThread
  public CitySelect2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // pulllistview must be a PullToRefreshListView, since initUi takes the inner ListView from it
    // with getRefreshableView.
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call stops here before touching the already-nulled view2131624132.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;

    view2131624132.setOnClickListener(null);
    view2131624132 = null;

    this.target = null;
  }
}
