/*
 * Binds ShopDingdanActivity's fields to views found by id under a source view, and makes five
 * views forward clicks to target.onclick: the return button, the quanbu tab layout, and the
 * pingjia, tonghua and tuihuo tab layouts. The other views are only stored: tab texts, plain View
 * underlines, progress bars, the two tab bodies, an expandable list and a plain list. unbind
 * clears all seventeen target fields, detaches and drops the five listeners, and throws if it is
 * called after the target has already been cleared.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ShopDingdanActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound marker: it is set by the constructor and cleared first thing in unbind.
   */
  private ShopDingdanActivity target;

  /**
   * Like the other view fields below, it holds a clickable view only so unbind can remove its
   * listener.
   */
  private View view2131297272;

  private View view2131297255;

  private View view2131297280;

  private View view2131297287;

  private View view2131297387;

  @UiThread
  public ShopDingdanActivity_ViewBinding(ShopDingdanActivity target) {
    // This constructor looks up views in the activity's decor view, so ids from both the title bar
    // and the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDingdanActivity_ViewBinding(final ShopDingdanActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the given description when the id is absent, so a layout
    // without one of these ids cannot bind silently.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // This view fills a field and also receives a click listener, so it is kept in both places.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The quanbu tab layout is also clickable, so it is stored both in the target and in
    // view2131297272.
    view = Utils.findRequiredView(source, R.id.shop_tab_layout, "field 'quanbuTabLayout' and method 'onclick'");
    target.quanbuTabLayout = Utils.castView(view, R.id.shop_tab_layout, "field 'quanbuTabLayout'", RelativeLayout.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The field named phoneTxt is bound to shop_tab_txt; the field name does not follow the id.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.shop_tab_txt, "field 'phoneTxt'", TextView.class);
    // The underline views are stored as plain View, so no type check applies to them.
    target.phoneLine = Utils.findRequiredView(source, R.id.shop_tab_line, "field 'phoneLine'");
    target.shopPro = Utils.findRequiredViewAsType(source, R.id.shop_progress, "field 'shopPro'", ProgressBar.class);
    // The shop list is a PullToRefreshExpandableListView, while tuihuolist below is a
    // PullToRefreshListView; each cast is checked against its own type.
    target.pullShopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'pullShopList'", PullToRefreshExpandableListView.class);
    target.tuwenTxt = Utils.findRequiredViewAsType(source, R.id.shop_tonghua_tab_txt, "field 'tuwenTxt'", TextView.class);
    target.tuwenLine = Utils.findRequiredView(source, R.id.shop_tonghua_tab_line, "field 'tuwenLine'");
    target.shopTxt = Utils.findRequiredViewAsType(source, R.id.shop_pingjia_tab_txt, "field 'shopTxt'", TextView.class);
    target.shopLine = Utils.findRequiredView(source, R.id.shop_pingjia_tab_line, "field 'shopLine'");
    // The two tab bodies are separate RelativeLayouts, one for shop content and one for tuihuo
    // content.
    target.shopBody = Utils.findRequiredViewAsType(source, R.id.shop_tab_body, "field 'shopBody'", RelativeLayout.class);
    target.tuihuoBody = Utils.findRequiredViewAsType(source, R.id.tuihuo_tab_body, "field 'tuihuoBody'", RelativeLayout.class);
    target.tuihuolist = Utils.findRequiredViewAsType(source, R.id.tuihuo_list, "field 'tuihuolist'", PullToRefreshListView.class);
    target.tuihuoPro = Utils.findRequiredViewAsType(source, R.id.tuihuo_progress, "field 'tuihuoPro'", ProgressBar.class);
    target.tuihuoTxt = Utils.findRequiredViewAsType(source, R.id.shop_tuihuo_tab_txt, "field 'tuihuoTxt'", TextView.class);
    target.tuihuoLine = Utils.findRequiredView(source, R.id.shop_tuihuo_tab_line, "field 'tuihuoLine'");
    // These three tab layouts have no target field; they are found only so that a listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.shop_pingjia_tab_layout, "method 'onclick'");
    view2131297255 = view;
    // Every listener calls the same onclick, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tonghua_tab_layout, "method 'onclick'");
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tuihuo_tab_layout, "method 'onclick'");
    view2131297287 = view;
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
    ShopDingdanActivity target = this.target;
    // A repeat unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null, which drops the activity's
    // references to its views.
    target.returnBtn = null;
    target.titleTxt = null;
    target.quanbuTabLayout = null;
    target.phoneTxt = null;
    target.phoneLine = null;
    target.shopPro = null;
    target.pullShopList = null;
    target.tuwenTxt = null;
    target.tuwenLine = null;
    target.shopTxt = null;
    target.shopLine = null;
    target.shopBody = null;
    target.tuihuoBody = null;
    target.tuihuolist = null;
    target.tuihuoPro = null;
    target.tuihuoTxt = null;
    target.tuihuoLine = null;

    // The five listeners are detached in turn, so a retained view can no longer call into the
    // activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
  }
}
