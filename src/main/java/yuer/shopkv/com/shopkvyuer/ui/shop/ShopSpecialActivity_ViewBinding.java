/*
 * Binds ShopSpecialActivity to its layout. The constructor finds the title bar, pull-to-refresh
 * scroll, image, text and layout views by id and writes them into the activity's fields. The
 * return button, the right title button and the submit button each get a debouncing listener that
 * forwards to the activity's single onclick. Those three views are also kept here so that unbind
 * can remove their listeners after clearing the activity's fields. Lookups run in source order, so
 * a missing id throws partway, with earlier fields and listeners already set.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class ShopSpecialActivity_ViewBinding implements Unbinder {
  private ShopSpecialActivity target;

  /**
   * Unlike the other two, submitBtnView has no matching field in the activity; it is reachable
   * only through this reference.
   */
  private View titleReturnBtnView;
  private View titleRightBtnView;
  private View submitBtnView;

  @UiThread
  public ShopSpecialActivity_ViewBinding(ShopSpecialActivity target) {
    // Uses the decor view of the activity's window as the search root; it must already contain the
    // inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSpecialActivity_ViewBinding(final ShopSpecialActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast to ImageButton; a wrong type in the layout throws
    // IllegalStateException naming field 'returnBtn'.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Cast to Button rather than ImageButton; the layout's title_right_btn has to be a Button or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Typed as PullToRefreshScrollView, so the view with id pull_scroll must be that class or a
    // subclass.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'scroll'", PullToRefreshScrollView.class);
    target.specialImg = Utils.findRequiredViewAsType(source, R.id.shop_special_img, "field 'specialImg'", ImageView.class);
    target.specialTitleTxt = Utils.findRequiredViewAsType(source, R.id.shop_special_title, "field 'specialTitleTxt'", TextView.class);
    target.detailTxt = Utils.findRequiredViewAsType(source, R.id.shop_special_detail, "field 'detailTxt'", TextView.class);
    target.stateMsgTxt = Utils.findRequiredViewAsType(source, R.id.shop_special_state_msg, "field 'stateMsgTxt'", TextView.class);
    target.zixunLayout = Utils.findRequiredViewAsType(source, R.id.webview_zixun_body, "field 'zixunLayout'", LinearLayout.class);
    target.doctorLayout = Utils.findRequiredViewAsType(source, R.id.shop_special_yisheng_layout, "field 'doctorLayout'", LinearLayout.class);
    target.yishengNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_special_yisheng_name, "field 'yishengNameTxt'", TextView.class);
    target.yishengYiyuanTxt = Utils.findRequiredViewAsType(source, R.id.shop_special_yisheng_yiyuan, "field 'yishengYiyuanTxt'", TextView.class);
    target.yishengDetail = Utils.findRequiredViewAsType(source, R.id.webview_yisheng_body, "field 'yishengDetail'", LinearLayout.class);
    target.yishengLogo = Utils.findRequiredViewAsType(source, R.id.shop_special_yisheng_logo, "field 'yishengLogo'", ImageView.class);
    target.listBody = Utils.findRequiredViewAsType(source, R.id.list_body, "field 'listBody'", LinearLayout.class);
    // Found without a cast, since the submit button is only used as a click source here.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    submitBtnView = view;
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
    ShopSpecialActivity target = this.target;
    // Throws on a second call because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.scroll = null;
    target.specialImg = null;
    target.specialTitleTxt = null;
    target.detailTxt = null;
    target.stateMsgTxt = null;
    target.zixunLayout = null;
    target.doctorLayout = null;
    target.yishengNameTxt = null;
    target.yishengYiyuanTxt = null;
    target.yishengDetail = null;
    target.yishengLogo = null;
    target.listBody = null;

    // Listeners are detached after the fields are cleared; this uses this object's own view
    // references, which are still set.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
