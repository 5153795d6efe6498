/*
 * Connects TuWenDingdanActivity's fields to the views in its layout, and sends clicks on the
 * return button and the three tab layouts to target.onclick. The constructor looks up each id
 * under the source view and casts it to the field's type, then assigns it to the activity. It
 * keeps every clicked view in its own field so that unbind can detach its listener. unbind must
 * run once, after binding, and it nulls the activity's fields and listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class TuWenDingdanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private TuWenDingdanActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the other view fields below work
   * the same way.
   */
  private View view2131297387;

  private View view2131297451;

  private View view2131297447;

  private View view2131297455;

  @UiThread
  public TuWenDingdanActivity_ViewBinding(TuWenDingdanActivity target) {
    // Searches from the window's decor view, so the activity's layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuWenDingdanActivity_ViewBinding(final TuWenDingdanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so onclick
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The tab layout is both a bound field and a click source, so it gets a field and a listener.
    view = Utils.findRequiredView(source, R.id.tuwen_tab_layout, "field 'quanbuTabLayout' and method 'onclick'");
    target.quanbuTabLayout = Utils.castView(view, R.id.tuwen_tab_layout, "field 'quanbuTabLayout'", RelativeLayout.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.tuwen_tab_txt, "field 'phoneTxt'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.tuwen_tab_line, "field 'phoneLine'");
    target.tuwenPro = Utils.findRequiredViewAsType(source, R.id.tuwen_progress, "field 'tuwenPro'", ProgressBar.class);
    target.pullTuwenList = Utils.findRequiredViewAsType(source, R.id.tuwen_list, "field 'pullTuwenList'", PullToRefreshListView.class);
    target.tuwenTxt = Utils.findRequiredViewAsType(source, R.id.tuwen_tonghua_tab_txt, "field 'tuwenTxt'", TextView.class);
    target.tuwenLine = Utils.findRequiredView(source, R.id.tuwen_tonghua_tab_line, "field 'tuwenLine'");
    target.shopTxt = Utils.findRequiredViewAsType(source, R.id.tuwen_pingjia_tab_txt, "field 'shopTxt'", TextView.class);
    target.shopLine = Utils.findRequiredView(source, R.id.tuwen_pingjia_tab_line, "field 'shopLine'");
    // This layout has no field on the activity, only a listener, so the view field below is its
    // only reference for unbind.
    view = Utils.findRequiredView(source, R.id.tuwen_pingjia_tab_layout, "method 'onclick'");
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuwen_tonghua_tab_layout, "method 'onclick'");
    view2131297455 = view;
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
    // Copies target to a local before nulling the field, so the fields can still be cleared; a
    // second call finds null and throws.
    TuWenDingdanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.quanbuTabLayout = null;
    target.phoneTxt = null;
    target.phoneLine = null;
    target.tuwenPro = null;
    target.pullTuwenList = null;
    target.tuwenTxt = null;
    target.tuwenLine = null;
    target.shopTxt = null;
    target.shopLine = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
  }
}
