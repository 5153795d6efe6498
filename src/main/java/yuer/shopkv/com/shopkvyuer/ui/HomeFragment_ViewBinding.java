/*
 * Binds HomeFragment's view fields to views found by id under the fragment's root, and sends
 * clicks on five views to the fragment's single onclick. The constructor fills the fields and
 * installs the listeners, and unbind undoes both; unbind may run only once. Three clickable views
 * are also stored in fragment fields, while title_msg_btn and home_jinnang_btn exist here only as
 * click targets.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners after the
   * fragment's fields are gone.
   */
  private View homeUserImgView;
  private View homePingguBtnView;
  private View homeFenshuBtnView;
  private View titleMsgBtnView;
  private View homeJinnangBtnView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.biduLayout = Utils.findRequiredViewAsType(source, R.id.home_bidu_layout, "field 'biduLayout'", LinearLayout.class);
    target.bizuoLayout = Utils.findRequiredViewAsType(source, R.id.home_bizuo_layout, "field 'bizuoLayout'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.pullmainScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'pullmainScroll'", PullToRefreshScrollView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.home_name_txt, "field 'nameTxt'", TextView.class);
    target.topRightTxt1 = Utils.findRequiredViewAsType(source, R.id.home_top_right_txt1, "field 'topRightTxt1'", TextView.class);
    target.topRightTxt2 = Utils.findRequiredViewAsType(source, R.id.home_top_right_txt2, "field 'topRightTxt2'", TextView.class);
    // The view is looked up as a plain View so the same reference can take the listener. castView
    // then checks that it is an ImageView before it goes into the field.
    view = Utils.findRequiredView(source, R.id.home_user_img, "field 'userImg' and method 'onclick'");
    target.userImg = Utils.castView(view, R.id.home_user_img, "field 'userImg'", ImageView.class);
    homeUserImgView = view;
    // The listener holds the final target, so clicks keep reaching the fragment until unbind
    // removes the listener. The debouncing base ignores a second click that arrives before the
    // main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.userImgTxt = Utils.findRequiredViewAsType(source, R.id.home_user_img_txt, "field 'userImgTxt'", TextView.class);
    target.msgCountTxt = Utils.findRequiredViewAsType(source, R.id.title_msg_count, "field 'msgCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_pinggu_btn, "field 'pingguBtn' and method 'onclick'");
    target.pingguBtn = Utils.castView(view, R.id.home_pinggu_btn, "field 'pingguBtn'", LinearLayout.class);
    homePingguBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fenshu_btn, "field 'fenshuBtn' and method 'onclick'");
    target.fenshuBtn = Utils.castView(view, R.id.home_fenshu_btn, "field 'fenshuBtn'", LinearLayout.class);
    homeFenshuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fenshuTxt = Utils.findRequiredViewAsType(source, R.id.home_fenshu_btn_txt, "field 'fenshuTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'bodyLayout'", LinearLayout.class);
    // This view is bound only for its click; the fragment has no field for it, so onclick must
    // tell it apart by id.
    view = Utils.findRequiredView(source, R.id.title_msg_btn, "method 'onclick'");
    titleMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jinnang_btn, "method 'onclick'");
    homeJinnangBtnView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup on a fragment that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later must check
    // them before using them.
    target.biduLayout = null;
    target.bizuoLayout = null;
    target.mPager = null;
    target.mIndicator = null;
    target.pullmainScroll = null;
    target.nameTxt = null;
    target.topRightTxt1 = null;
    target.topRightTxt2 = null;
    target.userImg = null;
    target.userImgTxt = null;
    target.msgCountTxt = null;
    target.pingguBtn = null;
    target.fenshuBtn = null;
    target.fenshuTxt = null;
    target.bodyLayout = null;

    // Detaching the listeners releases each anonymous listener's reference to the fragment, which
    // the views would otherwise keep.
    homeUserImgView.setOnClickListener(null);
    homeUserImgView = null;
    homePingguBtnView.setOnClickListener(null);
    homePingguBtnView = null;
    homeFenshuBtnView.setOnClickListener(null);
    homeFenshuBtnView = null;
    titleMsgBtnView.setOnClickListener(null);
    titleMsgBtnView = null;
    homeJinnangBtnView.setOnClickListener(null);
    homeJinnangBtnView = null;
  }
}
