/*
 * Binds the views of ZixunDetailActivity's layout to the activity's fields and undoes that binding
 * in unbind. Clicks on three title-bar image buttons are sent to target.onclick through debouncing
 * listeners, which drop rapid repeat clicks. Each lookup throws if the id is missing or has the
 * wrong type, so the layout must contain all seven views. unbind may run only once: it clears the
 * fields and detaches the listeners, and a second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ZixunDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ZixunDetailActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners later.
   */
  private View view2131297387;

  private View view2131297389;

  private View view2131297391;

  @UiThread
  public ZixunDetailActivity_ViewBinding(ZixunDetailActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunDetailActivity_ViewBinding(final ZixunDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if R.id.title_return_btn is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // All three buttons share target.onclick, which has to tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_shoucang_img_btn, "field 'shoucangBtn' and method 'onclick'");
    target.shoucangBtn = Utils.castView(view, R.id.title_shoucang_img_btn, "field 'shoucangBtn'", ImageButton.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without click handlers are found and cast in one call, so no reference to them is kept
    // for unbind.
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.zixun_title_txt, "field 'titleTxt1'", TextView.class);
    target.zuozheTxt = Utils.findRequiredViewAsType(source, R.id.zixun_zuozhe_txt, "field 'zuozheTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.bidu_main_scroll, "field 'mainScroll'", ScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunDetailActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.rightBtn = null;
    target.shoucangBtn = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.mainScroll = null;
    target.webview = null;

    // The listeners capture target, so they are detached to stop the views from keeping the
    // activity reachable.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
  }
}
