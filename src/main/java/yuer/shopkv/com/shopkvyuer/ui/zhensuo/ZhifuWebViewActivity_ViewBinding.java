/*
 * Binds ZhifuWebViewActivity. pullWeb (a PullToRefreshWebView), the ProgressBar in bar, and
 * titleTxt are plain typed lookups. The return button is both a field and the only click target,
 * forwarding to onclick. unbind nulls those four fields and detaches that listener, once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;

public class ZhifuWebViewActivity_ViewBinding implements Unbinder {
  private ZhifuWebViewActivity target;

  private View titleReturnBtnView;

  @UiThread
  public ZhifuWebViewActivity_ViewBinding(ZhifuWebViewActivity target) {
    // The decor view is the search root, so call this after setContentView. A missing id throws
    // IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifuWebViewActivity_ViewBinding(final ZhifuWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The webview id must hold a PullToRefreshWebView and progressBar a ProgressBar, or
    // findRequiredViewAsType fails its type check.
    target.pullWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'pullWeb'", PullToRefreshWebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'bar'", ProgressBar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept so unbind can remove the listener, which captured the activity.
    titleReturnBtnView = view;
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
    ZhifuWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind throws at the null check above.
    this.target = null;

    target.pullWeb = null;
    target.bar = null;
    target.titleTxt = null;
    target.returnBtn = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
