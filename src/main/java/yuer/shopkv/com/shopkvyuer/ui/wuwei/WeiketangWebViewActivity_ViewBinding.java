/*
 * Binds WeiketangWebViewActivity's pull-to-refresh web view, progress bar, title text and two
 * title buttons, and sends clicks on the right and return buttons to the activity's onclick.
 * Lookups start at the window's decor view unless a root is passed. unbind nulls the five fields,
 * detaches both listeners, and throws if it is repeated.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;

public class WeiketangWebViewActivity_ViewBinding implements Unbinder {
  private WeiketangWebViewActivity target;

  /**
   * The two clickable views, kept so that unbind can detach their listeners.
   */
  private View titleRightBtnView;
  private View titleReturnBtnView;

  @UiThread
  public WeiketangWebViewActivity_ViewBinding(WeiketangWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiketangWebViewActivity_ViewBinding(final WeiketangWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with its field description when the id is
    // missing or the view has the wrong class.
    target.pullWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'pullWeb'", PullToRefreshWebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'bar'", ProgressBar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    // The right button is bound as a plain Button, unlike the ImageButton used for return.
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // Both listeners pass the clicked view, which is how the single onclick receives either
    // button.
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
    WeiketangWebViewActivity target = this.target;
    // target is cleared first, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullWeb = null;
    target.bar = null;
    target.titleTxt = null;
    target.rightBtn = null;
    target.returnBtn = null;

    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
