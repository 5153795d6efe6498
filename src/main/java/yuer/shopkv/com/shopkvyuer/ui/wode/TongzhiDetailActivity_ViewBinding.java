/*
 * Binds TongzhiDetailActivity's view fields to views looked up by id inside a source view, and
 * sends clicks on the return button and the right image button to the activity's onclick. Each
 * lookup requires its view to be present, so the constructor must run after the activity's layout
 * is in place. unbind clears every bound field and both click listeners, and it may be called only
 * once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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

public class TongzhiDetailActivity_ViewBinding implements Unbinder {
  private TongzhiDetailActivity target;

  /**
   * Kept so that unbind can detach the return button's listener. The field below does the same for
   * the right button.
   */
  private View view2131297387;

  private View view2131297389;

  @UiThread
  public TongzhiDetailActivity_ViewBinding(TongzhiDetailActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongzhiDetailActivity_ViewBinding(final TongzhiDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener filters out rapid repeated taps before it forwards a click to
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.zixun_title_txt, "field 'titleTxt1'", TextView.class);
    target.zuozheTxt = Utils.findRequiredViewAsType(source, R.id.zixun_zuozhe_txt, "field 'zuozheTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.bidu_main_scroll, "field 'mainScroll'", ScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    view2131297389 = view;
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
    TongzhiDetailActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.mainScroll = null;
    target.webview = null;
    target.rightBtn = null;

    // Removing the listeners drops the anonymous classes, which still hold the activity through
    // their final target parameter.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
  }
}
