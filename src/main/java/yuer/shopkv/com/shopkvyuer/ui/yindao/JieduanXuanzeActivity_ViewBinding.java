/*
 * Connects JieduanXuanzeActivity to its inflated layout. Construction looks up titleTxt and gives
 * two buttons, jieduanxuanze_yunqi_btn and jieduanxuanze_baoma_btn, click listeners that both call
 * the activity's onclick with the clicked view. unbind releases all of it. The two button views
 * are kept in fields only so unbind can detach their listeners, and binding happens once on the UI
 * thread with at most one unbind after it.
 */
package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class JieduanXuanzeActivity_ViewBinding implements Unbinder {
  private JieduanXuanzeActivity target;

  private View jieduanxuanzeYunqiBtnView;
  private View jieduanxuanzeBaomaBtnView;

  @UiThread
  public JieduanXuanzeActivity_ViewBinding(JieduanXuanzeActivity target) {
    // The window's decor view is the lookup root, so this must run after the layout is set as
    // content. A required id not found under it makes the lookup throw IllegalStateException,
    // naming the field or method from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieduanXuanzeActivity_ViewBinding(final JieduanXuanzeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jieduanxuanze_yunqi_btn, "method 'onclick'");
    jieduanxuanzeYunqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieduanxuanze_baoma_btn, "method 'onclick'");
    jieduanxuanzeBaomaBtnView = view;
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
    JieduanXuanzeActivity target = this.target;
    // Copying target to a local and checking it first makes a second unbind throw here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;

    jieduanxuanzeYunqiBtnView.setOnClickListener(null);
    jieduanxuanzeYunqiBtnView = null;
    jieduanxuanzeBaomaBtnView.setOnClickListener(null);
    jieduanxuanzeBaomaBtnView = null;
  }
}
