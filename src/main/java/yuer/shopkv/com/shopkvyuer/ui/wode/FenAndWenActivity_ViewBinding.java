/*
 * Connects FenAndWenActivity's four view fields to views from its layout and forwards
 * return-button clicks to its onclick method. unbind reverses this and may be called only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FenAndWenActivity_ViewBinding implements Unbinder {
  private FenAndWenActivity target;

  /**
   * Kept only so that unbind can detach the return button's click listener.
   */
  private View view2131297387;

  @UiThread
  public FenAndWenActivity_ViewBinding(FenAndWenActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenAndWenActivity_ViewBinding(final FenAndWenActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or a view has the wrong class, so all four
    // ids must exist in the layout with these types.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Debounced, so a quick second tap is dropped instead of calling onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenAndWenActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;
    target.noDataTxt = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
