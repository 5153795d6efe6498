/*
 * Fills LibaoListActivity's four bound view fields from a root view and sends clicks on its return
 * and right title buttons to onclick. unbind reverses this, so the binding works only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshParallaxListView;

public class LibaoListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private LibaoListActivity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View returnBtnView;
  private View rightBtnView;

  @UiThread
  public LibaoListActivity_ViewBinding(LibaoListActivity target) {
    // Uses the window's decor view as the root for looking up every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibaoListActivity_ViewBinding(final LibaoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so a layout without this
    // button cannot be bound.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshParallaxListView.class);
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightbtn' and method 'onclick'");
    target.rightbtn = Utils.castView(view, R.id.title_right_btn, "field 'rightbtn'", Button.class);
    rightBtnView = view;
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
    LibaoListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the activity's startSuccess checks pullListView for null.
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListView = null;
    target.rightbtn = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
