/*
 * Binds the views of DaijinquanActivity's layout into the activity's fields and wires five
 * clickable views to its onclick method. The constructors look up each required id under a root
 * view, cast it where a typed field needs it, and attach debounced click listeners. The five
 * clickable views are also kept in this object so that unbind can later detach their listeners.
 * Binding must run once the layout is in place, and unbind may run only once, after which the
 * activity's view fields are null.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class DaijinquanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private DaijinquanActivity target;

  /**
   * This and the four fields below exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131297387;

  private View view2131296378;

  private View view2131297347;

  private View view2131296379;

  private View view2131296380;

  @UiThread
  public DaijinquanActivity_ViewBinding(DaijinquanActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaijinquanActivity_ViewBinding(final DaijinquanActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Each listener captures the final target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'codeEdit'", EditText.class);
    target.cashPro = Utils.findRequiredViewAsType(source, R.id.cashcoupon_progress, "field 'cashPro'", ProgressBar.class);
    target.pulllistView = Utils.findRequiredViewAsType(source, R.id.cashcoupon_list, "field 'pulllistView'", PullToRefreshListView.class);
    target.cashTxt1 = Utils.findRequiredViewAsType(source, R.id.cashcoupon_tab_txt1, "field 'cashTxt1'", TextView.class);
    // The three tab underline views are bound as plain View with no cast, so their fields accept
    // any view type.
    target.cashLine1 = Utils.findRequiredView(source, R.id.cashcoupon_tab_line1, "field 'cashLine1'");
    target.cashTxt2 = Utils.findRequiredViewAsType(source, R.id.cashcoupon_tab_txt2, "field 'cashTxt2'", TextView.class);
    target.cashLine2 = Utils.findRequiredView(source, R.id.cashcoupon_tab_line2, "field 'cashLine2'");
    target.cashTxt3 = Utils.findRequiredViewAsType(source, R.id.cashcoupon_tab_txt3, "field 'cashTxt3'", TextView.class);
    target.cashLine3 = Utils.findRequiredView(source, R.id.cashcoupon_tab_line3, "field 'cashLine3'");
    target.cashNoTishi = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'cashNoTishi'", TextView.class);
    // The first tab layout is both stored in a field and made clickable, while the other two tab
    // layouts only get listeners.
    view = Utils.findRequiredView(source, R.id.cashcoupon_tab_layout1, "field 'cashLayout' and method 'onclick'");
    target.cashLayout = Utils.castView(view, R.id.cashcoupon_tab_layout1, "field 'cashLayout'", RelativeLayout.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // All five listeners call the same onclick, so that method must tell the sources apart by the
    // clicked view, for example by its id.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashcoupon_tab_layout2, "method 'onclick'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashcoupon_tab_layout3, "method 'onclick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaijinquanActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that nothing else still holds these views through
    // it.
    target.returnBtn = null;
    target.titleTxt = null;
    target.codeEdit = null;
    target.cashPro = null;
    target.pulllistView = null;
    target.cashTxt1 = null;
    target.cashLine1 = null;
    target.cashTxt2 = null;
    target.cashLine2 = null;
    target.cashTxt3 = null;
    target.cashLine3 = null;
    target.cashNoTishi = null;
    target.cashLayout = null;

    // Removing each listener drops the only link from these views back to the activity through the
    // captured target.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
