/*
 * Connects ChuFangDetailActivity to its layout. The constructor looks up each view by id, checks
 * its type and stores it in the matching activity field. It also wires the return button and the
 * pinlun_chakan_btn view to the activity's onclick. unbind undoes this: it nulls each of the
 * activity fields set here and detaches both click listeners. It may run only once per binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class ChuFangDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ChuFangDetailActivity target;

  /**
   * Keeps the return button view so that unbind can remove the click listener set on it.
   */
  private View view2131297387;

  /**
   * Keeps the pinlun_chakan_btn view, which gets a click listener but no activity field. This
   * reference is the only way unbind can reach it to detach the listener.
   */
  private View view2131297045;

  @UiThread
  public ChuFangDetailActivity_ViewBinding(ChuFangDetailActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window. The
    // content view must already be set, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuFangDetailActivity_ViewBinding(final ChuFangDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with this field and method text in the
    // message, when the id is missing from source. A layout without the view therefore fails at
    // bind time rather than later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener ignores further clicks until a task posted to the main thread
    // re-enables it, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each typed lookup also checks the view's class. A view of another type at this id raises
    // IllegalStateException naming the field.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.detailTitleTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'detailTitleTxt'", TextView.class);
    target.detailTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_detail, "field 'detailTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_jiage, "field 'jiageTxt'", TextView.class);
    target.yuanjiaTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_yuanjia, "field 'yuanjiaTxt'", TextView.class);
    target.zhekouTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_zhekou, "field 'zhekouTxt'", TextView.class);
    target.scoreTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_store_score, "field 'scoreTxt'", TextView.class);
    target.detailTabBody = Utils.findRequiredViewAsType(source, R.id.webview_tab_body, "field 'detailTabBody'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'scroll'", PullToRefreshScrollView.class);
    target.shopcount = Utils.findRequiredViewAsType(source, R.id.count_txt, "field 'shopcount'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.pingjia_user_name, "field 'nameTxt'", TextView.class);
    target.pingjiaLevel1 = Utils.findRequiredViewAsType(source, R.id.pingjia_level1, "field 'pingjiaLevel1'", ImageView.class);
    target.pingjiaLevel2 = Utils.findRequiredViewAsType(source, R.id.pingjia_level2, "field 'pingjiaLevel2'", ImageView.class);
    target.pingjiaLevel3 = Utils.findRequiredViewAsType(source, R.id.pingjia_level3, "field 'pingjiaLevel3'", ImageView.class);
    target.pingjiaLevel4 = Utils.findRequiredViewAsType(source, R.id.pingjia_level4, "field 'pingjiaLevel4'", ImageView.class);
    target.pingjiaLevel5 = Utils.findRequiredViewAsType(source, R.id.pingjia_level5, "field 'pingjiaLevel5'", ImageView.class);
    target.detailTxt1 = Utils.findRequiredViewAsType(source, R.id.pingjia_detail, "field 'detailTxt1'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.pingjia_detail_type, "field 'typeTxt'", TextView.class);
    target.koubeilayout = Utils.findRequiredViewAsType(source, R.id.koubei_layout, "field 'koubeilayout'", LinearLayout.class);
    // koubeiline is fetched as a plain View without a cast, so any view class is accepted at this
    // id.
    target.koubeiline = Utils.findRequiredView(source, R.id.koubei_line, "field 'koubeiline'");
    target.koubeicount = Utils.findRequiredViewAsType(source, R.id.koubei_txt, "field 'koubeicount'", TextView.class);
    target.arrtTxt = Utils.findRequiredViewAsType(source, R.id.shiin_attr_detail, "field 'arrtTxt'", TextView.class);
    target.youhuilayout = Utils.findRequiredViewAsType(source, R.id.shop_youhui_layout, "field 'youhuilayout'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", CircleBannerView.class);
    // Only the click handler is bound for this id; the view itself is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.pinlun_chakan_btn, "method 'onclick'");
    view2131297045 = view;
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
    ChuFangDetailActivity target = this.target;
    // A second unbind call throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so that any later call trips the guard above.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.detailTitleTxt = null;
    target.detailTxt = null;
    target.jiageTxt = null;
    target.yuanjiaTxt = null;
    target.zhekouTxt = null;
    target.scoreTxt = null;
    target.detailTabBody = null;
    target.scroll = null;
    target.shopcount = null;
    target.nameTxt = null;
    target.pingjiaLevel1 = null;
    target.pingjiaLevel2 = null;
    target.pingjiaLevel3 = null;
    target.pingjiaLevel4 = null;
    target.pingjiaLevel5 = null;
    target.detailTxt1 = null;
    target.typeTxt = null;
    target.koubeilayout = null;
    target.koubeiline = null;
    target.koubeicount = null;
    target.arrtTxt = null;
    target.youhuilayout = null;
    target.bannerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views
    // stop keeping it reachable.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
  }
}
