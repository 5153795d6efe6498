/*
 * Binds ShopDetailActivity's large layout with ButterKnife: a title bar, an image pager with its
 * CirclePageIndicator, product and store details, a doctor section, three tabs (detail, koubei,
 * yisheng) with their headers, bodies, progress bars and lists, the cart summary and a
 * PullToRefreshScrollView. Nine clickable views all route to the activity's single onclick, which
 * must tell them apart by the view it receives. The constructor fails at the first missing or
 * mistyped id. unbind, allowed once, nulls every field and detaches all nine listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; clearing it there is what makes a repeat unbind throw.
   */
  private ShopDetailActivity target;

  /**
   * One field per clicked view, kept only so unbind can detach its listener. Six of these views
   * (the detail and koubei headers, cart, more list, submit and kefu) are not stored on the
   * activity at all.
   */
  private View titleReturnBtnView;
  private View titleRightBtnView;
  private View yishengTabLayoutView;
  private View detailTabLayoutView;
  private View koubeiTabLayoutView;
  private View shopDetailCartBtnView;
  private View shopDetailMoreListView;
  private View submitBtnView;
  private View shopDetailKefuBtnView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    // A failed lookup throws out of the constructor, leaving the fields assigned before it set and
    // returning no Unbinder.
    this.target = target;

    View view;
    // Lookup and type check are split so the same view serves both as the returnBtn field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The right title button is bound the same way but cast to Button rather than ImageButton.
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
    // findRequiredView returns the first view carrying an id under the decor view, so the generic
    // ids pager and indicator must not repeat in this layout.
    target.guanggaoPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'guanggaoPager'", ViewPager.class);
    target.guanggaoIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'guanggaoIndicator'", CirclePageIndicator.class);
    target.detailTitleTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'detailTitleTxt'", TextView.class);
    target.detailTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_detail, "field 'detailTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_jiage, "field 'jiageTxt'", TextView.class);
    target.yuanjiaTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_yuanjia, "field 'yuanjiaTxt'", TextView.class);
    target.zhekouTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_zhekou, "field 'zhekouTxt'", TextView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_state, "field 'stateTxt'", TextView.class);
    target.stateMsgTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_state_msg, "field 'stateMsgTxt'", TextView.class);
    target.attrLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_attr_layout, "field 'attrLayout'", LinearLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_name, "field 'nameTxt'", TextView.class);
    target.nameCnTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_name_cn, "field 'nameCnTxt'", TextView.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.shop_detail_store_logo, "field 'storeLogo'", ImageView.class);
    target.scoreTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_store_score, "field 'scoreTxt'", TextView.class);
    target.doctorLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_doctor_layout, "field 'doctorLayout'", LinearLayout.class);
    target.yishengNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_yisheng_name, "field 'yishengNameTxt'", TextView.class);
    target.yishengYiyuanTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_yisheng_yiyuan, "field 'yishengYiyuanTxt'", TextView.class);
    target.yishengDetail = Utils.findRequiredViewAsType(source, R.id.shop_detail_yisheng_detail, "field 'yishengDetail'", TextView.class);
    target.yishengLogo = Utils.findRequiredViewAsType(source, R.id.shop_detail_yisheng_logo, "field 'yishengLogo'", ImageView.class);
    target.detailTabTxt = Utils.findRequiredViewAsType(source, R.id.detail_tab_txt, "field 'detailTabTxt'", TextView.class);
    // Tab underlines are fetched as plain View, so no type check applies to them.
    target.detailTabLine = Utils.findRequiredView(source, R.id.detail_tab_line, "field 'detailTabLine'");
    target.koubeiTabTxt = Utils.findRequiredViewAsType(source, R.id.koubei_tab_txt, "field 'koubeiTabTxt'", TextView.class);
    target.koubeiTabLine = Utils.findRequiredView(source, R.id.koubei_tab_line, "field 'koubeiTabLine'");
    target.yishengTabTxt = Utils.findRequiredViewAsType(source, R.id.yisheng_tab_txt, "field 'yishengTabTxt'", TextView.class);
    target.yishengTabLine = Utils.findRequiredView(source, R.id.yisheng_tab_line, "field 'yishengTabLine'");
    // The detail tab body comes from the webview_tab_body id and is cast to LinearLayout, while
    // the koubei and yisheng bodies are RelativeLayout.
    target.detailTabBody = Utils.findRequiredViewAsType(source, R.id.webview_tab_body, "field 'detailTabBody'", LinearLayout.class);
    target.koubeiTabBody = Utils.findRequiredViewAsType(source, R.id.koubei_tab_body, "field 'koubeiTabBody'", RelativeLayout.class);
    // The koubei and yisheng tabs each get the same set of views: a body, a progress bar, a
    // no-data text and a LinearLayout list.
    target.koubeiProgress = Utils.findRequiredViewAsType(source, R.id.koubei_progress, "field 'koubeiProgress'", ProgressBar.class);
    target.koubeiNoDataTxt = Utils.findRequiredViewAsType(source, R.id.koubei_no_data_txt, "field 'koubeiNoDataTxt'", TextView.class);
    target.koubeiList = Utils.findRequiredViewAsType(source, R.id.koubei_list, "field 'koubeiList'", LinearLayout.class);
    target.pinglunBtn = Utils.findRequiredViewAsType(source, R.id.pinglun_btn, "field 'pinglunBtn'", Button.class);
    target.yishengTabBody = Utils.findRequiredViewAsType(source, R.id.yisheng_tab_body, "field 'yishengTabBody'", RelativeLayout.class);
    target.yishengProgress = Utils.findRequiredViewAsType(source, R.id.yisheng_progress, "field 'yishengProgress'", ProgressBar.class);
    target.yishengNoDataTxt = Utils.findRequiredViewAsType(source, R.id.yisheng_no_data_txt, "field 'yishengNoDataTxt'", TextView.class);
    target.yishengList = Utils.findRequiredViewAsType(source, R.id.yisheng_list, "field 'yishengList'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Cast to the project's PullToRefreshScrollView; any other view type under pull_scroll makes
    // binding throw.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'scroll'", PullToRefreshScrollView.class);
    target.cartJine = Utils.findRequiredViewAsType(source, R.id.shop_cart_jine, "field 'cartJine'", TextView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.shop_cart_count, "field 'cartCount'", TextView.class);
    // Lookup order only decides which missing id is reported first; every lookup here is required.
    target.stateLine = Utils.findRequiredView(source, R.id.shop_detail_state_line, "field 'stateLine'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_state_layout, "field 'stateLayout'", RelativeLayout.class);
    // The yisheng header is the only tab header also stored on the activity, as yishengTab; the
    // detail and koubei headers below are click-only.
    view = Utils.findRequiredView(source, R.id.yisheng_tab_layout, "field 'yishengTab' and method 'onclick'");
    target.yishengTab = Utils.castView(view, R.id.yisheng_tab_layout, "field 'yishengTab'", RelativeLayout.class);
    yishengTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.attrLine = Utils.findRequiredView(source, R.id.shop_detail_attr_line, "field 'attrLine'");
    target.attrLine2 = Utils.findRequiredView(source, R.id.shop_detail_attr_line2, "field 'attrLine2'");
    // Click-only bindings pass a description that names just the method, which ButterKnife puts in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.detail_tab_layout, "method 'onclick'");
    detailTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.koubei_tab_layout, "method 'onclick'");
    koubeiTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_cart_btn, "method 'onclick'");
    shopDetailCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_more_list, "method 'onclick'");
    shopDetailMoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // All six click-only views share one onclick entry, so the view argument (for example the one
    // with id submit_btn) is the only way to tell a submit from a cart tap.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The last listener is set here; once the constructor ends, all nine clickable views are
    // wired.
    view = Utils.findRequiredView(source, R.id.shop_detail_kefu_btn, "method 'onclick'");
    shopDetailKefuBtnView = view;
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
    ShopDetailActivity target = this.target;
    // Because target is cleared before any field is touched, a second call throws here instead of
    // nulling already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 47 fields set in the constructor are nulled, in the same order, so the activity stops
    // holding views after unbind.
    target.returnBtn = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.guanggaoPager = null;
    target.guanggaoIndicator = null;
    target.detailTitleTxt = null;
    target.detailTxt = null;
    target.jiageTxt = null;
    target.yuanjiaTxt = null;
    target.zhekouTxt = null;
    target.stateTxt = null;
    target.stateMsgTxt = null;
    target.attrLayout = null;
    target.nameTxt = null;
    target.nameCnTxt = null;
    target.storeLogo = null;
    target.scoreTxt = null;
    target.doctorLayout = null;
    target.yishengNameTxt = null;
    target.yishengYiyuanTxt = null;
    target.yishengDetail = null;
    target.yishengLogo = null;
    target.detailTabTxt = null;
    target.detailTabLine = null;
    target.koubeiTabTxt = null;
    target.koubeiTabLine = null;
    target.yishengTabTxt = null;
    target.yishengTabLine = null;
    target.detailTabBody = null;
    target.koubeiTabBody = null;
    target.koubeiProgress = null;
    target.koubeiNoDataTxt = null;
    target.koubeiList = null;
    target.pinglunBtn = null;
    target.yishengTabBody = null;
    target.yishengProgress = null;
    target.yishengNoDataTxt = null;
    target.yishengList = null;
    target.bottomLayout = null;
    target.scroll = null;
    target.cartJine = null;
    target.cartCount = null;
    target.stateLine = null;
    target.stateLayout = null;
    target.yishengTab = null;
    target.attrLine = null;
    target.attrLine2 = null;

    // All nine listeners are detached, because each anonymous listener holds the final target and
    // would keep the activity reachable from its view.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    yishengTabLayoutView.setOnClickListener(null);
    yishengTabLayoutView = null;
    detailTabLayoutView.setOnClickListener(null);
    detailTabLayoutView = null;
    koubeiTabLayoutView.setOnClickListener(null);
    koubeiTabLayoutView = null;
    shopDetailCartBtnView.setOnClickListener(null);
    shopDetailCartBtnView = null;
    shopDetailMoreListView.setOnClickListener(null);
    shopDetailMoreListView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    shopDetailKefuBtnView.setOnClickListener(null);
    shopDetailKefuBtnView = null;
  }
}
