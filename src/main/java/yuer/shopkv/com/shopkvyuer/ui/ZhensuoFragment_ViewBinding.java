/*
 * Connects a ZhensuoFragment to its inflated layout. The constructor looks up each required view
 * in source, casts it to the field's type and stores it on the fragment, and wires seven clickable
 * views to the fragment's single onclick method. The clickable views are also kept in this
 * object's own fields so unbind can later detach their listeners. unbind reverses the binding by
 * nulling the fragment's view fields and the listeners, and it works only once per binding.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class ZhensuoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ZhensuoFragment target;

  /**
   * These seven fields hold every view that got a click listener, so unbind can clear listeners
   * even for find_layout, which has no field on the fragment.
   */
  private View msgBtnView;

  private View yuerLayoutView;

  private View xiaoerLayoutView;

  private View yijianBtnView;

  private View zixunBtnView;

  private View sirenBtnView;

  private View findLayoutView;

  /**
   * Must run on the main thread because it touches views. Each lookup throws if the id is absent
   * from source, and the quoted description names the field or method in that error.
   */
  @UiThread
  public ZhensuoFragment_ViewBinding(final ZhensuoFragment target, View source) {
    this.target = target;

    View view;
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'pullScrollView'", PullToRefreshScrollView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    // Finding and casting are separate steps here because the same view is needed both as the
    // typed field and as the listener holder; findRequiredViewAsType is used only where no
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.zhensuo_msg_btn, "field 'msgBtn' and method 'onclick'");
    target.msgBtn = Utils.castView(view, R.id.zhensuo_msg_btn, "field 'msgBtn'", ImageButton.class);
    msgBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap calls onclick once; passing the clicked view lets
    // onclick tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.item_txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.item_txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.item_txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.item_txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.item_txt5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.item_txt6, "field 'txt6'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.item_txt7, "field 'txt7'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.item_txt8, "field 'txt8'", TextView.class);
    target.yizhengimg = Utils.findRequiredViewAsType(source, R.id.yizheng_img, "field 'yizhengimg'", ImageView.class);
    target.yizhenglayout = Utils.findRequiredViewAsType(source, R.id.yizheng_layout, "field 'yizhenglayout'", LinearLayout.class);
    // The same steps repeat for each clickable view: find, cast, remember, then attach a listener
    // that forwards to onclick.
    view = Utils.findRequiredView(source, R.id.yuer_layout, "field 'yuerlayout' and method 'onclick'");
    target.yuerlayout = Utils.castView(view, R.id.yuer_layout, "field 'yuerlayout'", LinearLayout.class);
    yuerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoer_layout_top, "field 'xiaoerlayout' and method 'onclick'");
    target.xiaoerlayout = Utils.castView(view, R.id.xiaoer_layout_top, "field 'xiaoerlayout'", LinearLayout.class);
    xiaoerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.xiaoerLbl = Utils.findRequiredViewAsType(source, R.id.xiaoer_top_lbl, "field 'xiaoerLbl'", TextView.class);
    target.yuerLbl = Utils.findRequiredViewAsType(source, R.id.yuer_top_lbl, "field 'yuerLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yijian_btn, "field 'yijianBtn' and method 'onclick'");
    target.yijianBtn = Utils.castView(view, R.id.yijian_btn, "field 'yijianBtn'", ImageView.class);
    yijianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'zixunBtn' and method 'onclick'");
    // zixun_layout is cast to ImageView, so the layout must declare that id on an ImageView or a
    // subclass; castView throws otherwise, and the same holds for siren_layout below.
    target.zixunBtn = Utils.castView(view, R.id.zixun_layout, "field 'zixunBtn'", ImageView.class);
    zixunBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_layout, "field 'sirenBtn' and method 'onclick'");
    target.sirenBtn = Utils.castView(view, R.id.siren_layout, "field 'sirenBtn'", ImageView.class);
    sirenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.btnlayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_btn_layout, "field 'btnlayout'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", CircleBannerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fenda_listview, "field 'listView'", ListView.class);
    // line is stored as a plain View with no cast, so any view type is accepted for this id.
    target.line = Utils.findRequiredView(source, R.id.zhensuo_teyue_line, "field 'line'");
    // find_layout is only clicked, never stored on the fragment; its view is reachable only
    // through findLayoutView.
    view = Utils.findRequiredView(source, R.id.find_layout, "method 'onclick'");
    findLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhensuoFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so the guard above trips on every later call.
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not use them until a
    // new binding is made.
    target.pullScrollView = null;
    target.bodyLayout = null;
    target.msgBtn = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.txt8 = null;
    target.yizhengimg = null;
    target.yizhenglayout = null;
    target.yuerlayout = null;
    target.xiaoerlayout = null;
    target.xiaoerLbl = null;
    target.yuerLbl = null;
    target.yijianBtn = null;
    target.zixunBtn = null;
    target.sirenBtn = null;
    target.btnlayout = null;
    target.bannerView = null;
    target.listView = null;
    target.line = null;

    // Each listener captures target, so removing them stops the views from keeping the fragment
    // reachable.
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
    yuerLayoutView.setOnClickListener(null);
    yuerLayoutView = null;
    xiaoerLayoutView.setOnClickListener(null);
    xiaoerLayoutView = null;
    yijianBtnView.setOnClickListener(null);
    yijianBtnView = null;
    zixunBtnView.setOnClickListener(null);
    zixunBtnView = null;
    sirenBtnView.setOnClickListener(null);
    sirenBtnView = null;
    findLayoutView.setOnClickListener(null);
    findLayoutView = null;
  }
}
