/*
 * Connects FendaDingdanActivity to its layout. The constructor looks up each required view under
 * source (the window's decor view by default) and stores it in the activity's field. It also
 * attaches click listeners on the return button and the three tab layouts, and each listener
 * forwards to onclick. unbind reverses this by nulling the fields and detaching those listeners,
 * and it may run only once.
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

public class FendaDingdanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private FendaDingdanActivity target;

  /**
   * The four views with click listeners are kept so unbind can remove the listeners; the pingjia
   * and jiejue tab layouts have no activity field and are held only here.
   */
  private View returnBtnView;
  private View quanbuTabLayoutView;
  private View pingjiaTabLayoutView;
  private View jiejueTabLayoutView;

  @UiThread
  public FendaDingdanActivity_ViewBinding(FendaDingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FendaDingdanActivity_ViewBinding(final FendaDingdanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is missing, so a
    // layout that drops a bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a fast
    // double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These lookups also throw if the view found is not of the given class.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fenda_tab_layout, "field 'quanbuTabLayout' and method 'onclick'");
    target.quanbuTabLayout = Utils.castView(view, R.id.fenda_tab_layout, "field 'quanbuTabLayout'", RelativeLayout.class);
    quanbuTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.quanbuTxt = Utils.findRequiredViewAsType(source, R.id.fenda_tab_txt, "field 'quanbuTxt'", TextView.class);
    target.quanbuLine = Utils.findRequiredView(source, R.id.fenda_tab_line, "field 'quanbuLine'");
    target.fendaPro = Utils.findRequiredViewAsType(source, R.id.fenda_progress, "field 'fendaPro'", ProgressBar.class);
    target.pullFendaList = Utils.findRequiredViewAsType(source, R.id.fenda_list, "field 'pullFendaList'", PullToRefreshListView.class);
    target.jiejueTxt = Utils.findRequiredViewAsType(source, R.id.fenda_jiejue_tab_txt, "field 'jiejueTxt'", TextView.class);
    target.jiejueLine = Utils.findRequiredView(source, R.id.fenda_jiejue_tab_line, "field 'jiejueLine'");
    target.pingjiaTxt = Utils.findRequiredViewAsType(source, R.id.fenda_pingjia_tab_txt, "field 'pingjiaTxt'", TextView.class);
    target.pingjiaLine = Utils.findRequiredView(source, R.id.fenda_pingjia_tab_line, "field 'pingjiaLine'");
    view = Utils.findRequiredView(source, R.id.fenda_pingjia_tab_layout, "method 'onclick'");
    pingjiaTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenda_jiejue_tab_layout, "method 'onclick'");
    jiejueTabLayoutView = view;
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
    FendaDingdanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.quanbuTabLayout = null;
    target.quanbuTxt = null;
    target.quanbuLine = null;
    target.fendaPro = null;
    target.pullFendaList = null;
    target.jiejueTxt = null;
    target.jiejueLine = null;
    target.pingjiaTxt = null;
    target.pingjiaLine = null;

    // Listeners are removed as well, since the views could otherwise keep calling into the
    // activity after unbind.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    quanbuTabLayoutView.setOnClickListener(null);
    quanbuTabLayoutView = null;
    pingjiaTabLayoutView.setOnClickListener(null);
    pingjiaTabLayoutView = null;
    jiejueTabLayoutView.setOnClickListener(null);
    jiejueTabLayoutView = null;
  }
}
