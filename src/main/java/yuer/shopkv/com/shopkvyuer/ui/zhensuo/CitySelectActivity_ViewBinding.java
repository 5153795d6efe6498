/*
 * Connects CitySelectActivity's annotated fields and click handler to the views of its inflated
 * layout, and detaches them again. The constructor finds each required view by id, casts it to the
 * field's type, and routes return-button clicks through a debouncing listener into target.onclick.
 * unbind nulls the fields, removes that listener and drops the target, so calling it a second time
 * throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
  protected T target;

  private View returnBtnView;

  @UiThread
  public CitySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept separately so unbind can still clear the click listener after the target's fields are
    // nulled.
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;

    this.target = null;
  }
}
