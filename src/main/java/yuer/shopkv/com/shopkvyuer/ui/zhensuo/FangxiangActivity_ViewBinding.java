/*
 * Sets FangxiangActivity's three view fields from views found under a root view and routes clicks
 * on the title return button to the activity's onclick; unbind undoes both. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be in
 * place already. A missing view or a view of the wrong type makes the lookup throw, and the quoted
 * text names the field in that error.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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

public class FangxiangActivity_ViewBinding implements Unbinder {
  private FangxiangActivity target;

  /**
   * Keeps the return button so unbind can remove the listener set on it.
   */
  private View view2131297387;

  @UiThread
  public FangxiangActivity_ViewBinding(FangxiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangxiangActivity_ViewBinding(final FangxiangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FangxiangActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // Removing the listener stops it from holding the activity after the bindings are cleared.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
