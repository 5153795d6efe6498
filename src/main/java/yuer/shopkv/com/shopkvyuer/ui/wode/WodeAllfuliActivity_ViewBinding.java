/*
 * Binds the views of a three-tab activity to its fields and wires up their clicks. The
 * one-argument constructor looks everything up under the window's decor view, while the
 * two-argument one accepts any root. Each required lookup fails at once if the view is missing or
 * has the wrong type. The return button and the three tab layouts all send their clicks to the
 * activity's single onclick, so that method must tell them apart by the view it receives. unbind
 * may run only once; afterwards the activity's view fields are null and the four listeners are
 * removed.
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

public class WodeAllfuliActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null here marks the bindings as
   * already cleared.
   */
  private WodeAllfuliActivity target;

  /**
   * The return button, kept only so unbind can detach the listener set on it.
   */
  private View view2131297387;

  /**
   * The shiyongTabLayout view, kept for the same reason as the return button.
   */
  private View view2131297691;

  /**
   * The fuliTabLayout view, kept so its listener can be removed on unbind.
   */
  private View view2131297651;

  /**
   * The huodongTabLayout view, kept so its listener can be removed on unbind.
   */
  private View view2131297657;

  @UiThread
  public WodeAllfuliActivity_ViewBinding(WodeAllfuliActivity target) {
    // Uses the decor view as the root, so each id below can be found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeAllfuliActivity_ViewBinding(final WodeAllfuliActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wuwei_shiyong_tab_layout, "field 'shiyongTabLayout' and method 'onclick'");
    target.shiyongTabLayout = Utils.castView(view, R.id.wuwei_shiyong_tab_layout, "field 'shiyongTabLayout'", RelativeLayout.class);
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuwei_fuli_tab_layout, "field 'fuliTabLayout' and method 'onclick'");
    target.fuliTabLayout = Utils.castView(view, R.id.wuwei_fuli_tab_layout, "field 'fuliTabLayout'", RelativeLayout.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuwei_huodong_tab_layout, "field 'huodongTabLayout' and method 'onclick'");
    target.huodongTabLayout = Utils.castView(view, R.id.wuwei_huodong_tab_layout, "field 'huodongTabLayout'", RelativeLayout.class);
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tabLayoutLine and the three tab line views are bound as plain View because no type is
    // requested; every other lookup is cast to its field's type and fails on a mismatch.
    target.tabLayoutLine = Utils.findRequiredView(source, R.id.wuwei_tab_layout_line, "field 'tabLayoutLine'");
    target.shiyongTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_shiyong_tab_txt, "field 'shiyongTxt'", TextView.class);
    target.shiyongLine = Utils.findRequiredView(source, R.id.wuwei_shiyong_tab_line, "field 'shiyongLine'");
    target.shiyongBody = Utils.findRequiredViewAsType(source, R.id.wuwei_shiyong_tab_body, "field 'shiyongBody'", RelativeLayout.class);
    target.shiyongPro = Utils.findRequiredViewAsType(source, R.id.wuwei_shiyong_progress, "field 'shiyongPro'", ProgressBar.class);
    target.pullshiyongList = Utils.findRequiredViewAsType(source, R.id.wuwei_shiyong_list, "field 'pullshiyongList'", PullToRefreshListView.class);
    target.fuliTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_fuli_tab_txt, "field 'fuliTxt'", TextView.class);
    target.fuliLine = Utils.findRequiredView(source, R.id.wuwei_fuli_tab_line, "field 'fuliLine'");
    target.fuliBody = Utils.findRequiredViewAsType(source, R.id.wuwei_fuli_tab_body, "field 'fuliBody'", RelativeLayout.class);
    target.fuliPro = Utils.findRequiredViewAsType(source, R.id.wuwei_fuli_progress, "field 'fuliPro'", ProgressBar.class);
    target.pullfuliList = Utils.findRequiredViewAsType(source, R.id.wuwei_fuli_list, "field 'pullfuliList'", PullToRefreshListView.class);
    target.huodongTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_huodong_tab_txt, "field 'huodongTxt'", TextView.class);
    target.huodongLine = Utils.findRequiredView(source, R.id.wuwei_huodong_tab_line, "field 'huodongLine'");
    target.huodongBody = Utils.findRequiredViewAsType(source, R.id.wuwei_huodong_tab_body, "field 'huodongBody'", RelativeLayout.class);
    target.huodongPro = Utils.findRequiredViewAsType(source, R.id.wuwei_huodong_progress, "field 'huodongPro'", ProgressBar.class);
    target.pullhuodongList = Utils.findRequiredViewAsType(source, R.id.wuwei_huodong_list, "field 'pullhuodongList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeAllfuliActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.shiyongTabLayout = null;
    target.fuliTabLayout = null;
    target.huodongTabLayout = null;
    target.tabLayoutLine = null;
    target.shiyongTxt = null;
    target.shiyongLine = null;
    target.shiyongBody = null;
    target.shiyongPro = null;
    target.pullshiyongList = null;
    target.fuliTxt = null;
    target.fuliLine = null;
    target.fuliBody = null;
    target.fuliPro = null;
    target.pullfuliList = null;
    target.huodongTxt = null;
    target.huodongLine = null;
    target.huodongBody = null;
    target.huodongPro = null;
    target.pullhuodongList = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so these
    // views no longer keep it reachable.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
