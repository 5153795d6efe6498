/*
 * Binds MimaXiugaiActivity's fields to views found under a root view and sends clicks on three of
 * those views to the activity's onclick method. The constructor looks up each required view, casts
 * it where a field needs it, keeps each clickable view in a private field and attaches a
 * debouncing listener. unbind nulls the target's fields and removes those listeners. unbind can
 * run once per instance: it clears target first, so a second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class MimaXiugaiActivity_ViewBinding implements Unbinder {
  private MimaXiugaiActivity target;

  private View view2131297387;

  private View view2131296891;

  private View view2131296892;

  @UiThread
  public MimaXiugaiActivity_ViewBinding(MimaXiugaiActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MimaXiugaiActivity_ViewBinding(final MimaXiugaiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener filters repeated clicks before forwarding to onclick, so quick
    // double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.mima_xiugai_password, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mima_xiugai_pwd_clear_btn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.mima_xiugai_pwd_clear_btn, "field 'pwdClearBtn'", ImageButton.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit view gets no field on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.mima_xiugai_submit_btn, "method 'onclick'");
    view2131296892 = view;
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
    MimaXiugaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything else makes a repeated unbind fail at the check above
    // instead of touching views that are already released.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
  }
}
