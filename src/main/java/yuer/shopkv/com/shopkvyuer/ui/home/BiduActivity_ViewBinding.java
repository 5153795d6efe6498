/*
 * Binds BiduActivity's views, found under the window's decor view or a given root, and sends
 * clicks on eleven views to the activity's single onclick. The bound views are a title bar, a
 * pager with an indicator, text fields, a WebView, a scroll view and the fenxiang area. Only
 * returnBtn and fenxiangLayout are both fields and clickable; bidu_zan_btn, bidu_fenxiang_btn,
 * fenxiang_layout and the six fenxiang_*_btn views exist only as click targets kept here. unbind
 * nulls the nine activity fields, detaches all eleven listeners and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;

public class BiduActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private BiduActivity target;

  /**
   * These views are held only so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View titleReturnBtnView;
  private View fenxiangAllLayoutView;
  private View biduZanBtnView;
  private View biduFenxiangBtnView;
  private View fenxiangLayoutView;
  private View fenxiangPengyouquanBtnView;
  private View fenxiangWeixinhaoyouBtnView;
  private View fenxiangQqhaoyouBtnView;
  private View fenxiangQqkongjianBtnView;
  private View fenxiangSmsBtnView;
  private View fenxiangWeiboBtnView;

  @UiThread
  public BiduActivity_ViewBinding(BiduActivity target) {
    // The decor view is the search root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiduActivity_ViewBinding(final BiduActivity target, View source) {
    this.target = target;

    View view;
    // returnBtn is typed ImageButton, so castView throws if title_return_btn is any other type.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // Every listener forwards to the same onclick, which has to switch on the view. The debouncing
    // base ignores a click that arrives before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.bidu_title_txt, "field 'titleTxt1'", TextView.class);
    target.zuozheTxt = Utils.findRequiredViewAsType(source, R.id.bidu_zuozhe_txt, "field 'zuozheTxt'", TextView.class);
    // The contentTxt field is typed WebView, so bidu_content_txt must be a WebView in the layout.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.bidu_content_txt, "field 'contentTxt'", WebView.class);
    // The field fenxiangLayout is bound from fenxiang_all_layout, not from fenxiang_layout, which
    // is bound further down only as a click target.
    view = Utils.findRequiredView(source, R.id.fenxiang_all_layout, "field 'fenxiangLayout' and method 'onclick'");
    target.fenxiangLayout = Utils.castView(view, R.id.fenxiang_all_layout, "field 'fenxiangLayout'", RelativeLayout.class);
    fenxiangAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.bidu_main_scroll, "field 'mainScroll'", ScrollView.class);
    // This view is bound only for its click; the activity has no field for it and recognises it in
    // onclick by its id.
    view = Utils.findRequiredView(source, R.id.bidu_zan_btn, "method 'onclick'");
    biduZanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bidu_fenxiang_btn, "method 'onclick'");
    biduFenxiangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_layout, "method 'onclick'");
    fenxiangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The six fenxiang_*_btn views all share this onclick, so the activity has to use the view id
    // to tell them apart.
    view = Utils.findRequiredView(source, R.id.fenxiang_pengyouquan_btn, "method 'onclick'");
    fenxiangPengyouquanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_weixinhaoyou_btn, "method 'onclick'");
    fenxiangWeixinhaoyouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_qqhaoyou_btn, "method 'onclick'");
    fenxiangQqhaoyouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_qqkongjian_btn, "method 'onclick'");
    fenxiangQqkongjianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_sms_btn, "method 'onclick'");
    fenxiangSmsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_weibo_btn, "method 'onclick'");
    fenxiangWeiboBtnView = view;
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
    BiduActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all nine bound fields of the activity are null, so code that runs later must
    // check them before use.
    target.returnBtn = null;
    target.titleTxt = null;
    target.mPager = null;
    target.mIndicator = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.contentTxt = null;
    target.fenxiangLayout = null;
    target.mainScroll = null;

    // Detaching the listeners releases their reference to the activity, which the views would
    // otherwise keep.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    fenxiangAllLayoutView.setOnClickListener(null);
    fenxiangAllLayoutView = null;
    biduZanBtnView.setOnClickListener(null);
    biduZanBtnView = null;
    biduFenxiangBtnView.setOnClickListener(null);
    biduFenxiangBtnView = null;
    fenxiangLayoutView.setOnClickListener(null);
    fenxiangLayoutView = null;
    fenxiangPengyouquanBtnView.setOnClickListener(null);
    fenxiangPengyouquanBtnView = null;
    fenxiangWeixinhaoyouBtnView.setOnClickListener(null);
    fenxiangWeixinhaoyouBtnView = null;
    fenxiangQqhaoyouBtnView.setOnClickListener(null);
    fenxiangQqhaoyouBtnView = null;
    fenxiangQqkongjianBtnView.setOnClickListener(null);
    fenxiangQqkongjianBtnView = null;
    fenxiangSmsBtnView.setOnClickListener(null);
    fenxiangSmsBtnView = null;
    fenxiangWeiboBtnView.setOnClickListener(null);
    fenxiangWeiboBtnView = null;
  }
}
