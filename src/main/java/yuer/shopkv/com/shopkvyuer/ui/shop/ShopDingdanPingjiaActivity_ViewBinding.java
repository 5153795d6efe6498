/*
 * Binds the activity's four view fields from its window or from a given root, and sends clicks on
 * the return and submit buttons to onclick through debouncing listeners. unbind clears those
 * fields and detaches both listeners; calling it a second time throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopDingdanPingjiaActivity_ViewBinding implements Unbinder {
  private ShopDingdanPingjiaActivity target;

  /**
   * Holds the submit button so unbind can detach its listener.
   */
  private View view2131297347;

  /**
   * Holds the return button for the same reason.
   */
  private View view2131297387;

  @UiThread
  public ShopDingdanPingjiaActivity_ViewBinding(ShopDingdanPingjiaActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDingdanPingjiaActivity_ViewBinding(final ShopDingdanPingjiaActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'btnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDingdanPingjiaActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;
    target.btnLayout = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
  }
}
