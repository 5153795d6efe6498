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

public class WodeDingdanActivity_ViewBinding implements Unbinder {
  private WodeDingdanActivity target;

  private View titleReturnBtnView;
  private View phoneTabLayoutView;
  private View menzhenTabLayoutView;
  private View shopTabLayoutView;
  private View jifenTabLayoutView;

  @UiThread
  public WodeDingdanActivity_ViewBinding(WodeDingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeDingdanActivity_ViewBinding(final WodeDingdanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tab_layout, "field 'phoneTabLayout' and method 'onclick'");
    target.phoneTabLayout = Utils.castView(view, R.id.phone_tab_layout, "field 'phoneTabLayout'", RelativeLayout.class);
    phoneTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menzhen_tab_layout, "field 'menzhenTabLayout' and method 'onclick'");
    target.menzhenTabLayout = Utils.castView(view, R.id.menzhen_tab_layout, "field 'menzhenTabLayout'", RelativeLayout.class);
    menzhenTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tab_layout, "field 'shopTabLayout' and method 'onclick'");
    target.shopTabLayout = Utils.castView(view, R.id.shop_tab_layout, "field 'shopTabLayout'", RelativeLayout.class);
    shopTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_tab_layout, "field 'jifenTabLayout' and method 'onclick'");
    target.jifenTabLayout = Utils.castView(view, R.id.jifen_tab_layout, "field 'jifenTabLayout'", RelativeLayout.class);
    jifenTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tabLayoutLine = Utils.findRequiredView(source, R.id.tab_layout_line, "field 'tabLayoutLine'");
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_tab_txt, "field 'phoneTxt'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_tab_line, "field 'phoneLine'");
    target.phoneBody = Utils.findRequiredViewAsType(source, R.id.phone_tab_body, "field 'phoneBody'", RelativeLayout.class);
    target.phonePro = Utils.findRequiredViewAsType(source, R.id.phone_progress, "field 'phonePro'", ProgressBar.class);
    target.pullPhoneList = Utils.findRequiredViewAsType(source, R.id.phone_list, "field 'pullPhoneList'", PullToRefreshListView.class);
    target.menzhenTxt = Utils.findRequiredViewAsType(source, R.id.menzhen_tab_txt, "field 'menzhenTxt'", TextView.class);
    target.menzhenLine = Utils.findRequiredView(source, R.id.menzhen_tab_line, "field 'menzhenLine'");
    target.menzhenBody = Utils.findRequiredViewAsType(source, R.id.menzhen_tab_body, "field 'menzhenBody'", RelativeLayout.class);
    target.menzhenPro = Utils.findRequiredViewAsType(source, R.id.menzhen_progress, "field 'menzhenPro'", ProgressBar.class);
    target.pullMenzhenList = Utils.findRequiredViewAsType(source, R.id.menzhen_list, "field 'pullMenzhenList'", PullToRefreshListView.class);
    target.shopTxt = Utils.findRequiredViewAsType(source, R.id.shop_tab_txt, "field 'shopTxt'", TextView.class);
    target.shopLine = Utils.findRequiredView(source, R.id.shop_tab_line, "field 'shopLine'");
    target.shopBody = Utils.findRequiredViewAsType(source, R.id.shop_tab_body, "field 'shopBody'", RelativeLayout.class);
    target.shopPro = Utils.findRequiredViewAsType(source, R.id.shop_progress, "field 'shopPro'", ProgressBar.class);
    target.pullShopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'pullShopList'", PullToRefreshExpandableListView.class);
    target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.jifen_tab_txt, "field 'jifenTxt'", TextView.class);
    target.jifenLine = Utils.findRequiredView(source, R.id.jifen_tab_line, "field 'jifenLine'");
    target.jifenBody = Utils.findRequiredViewAsType(source, R.id.jifen_tab_body, "field 'jifenBody'", RelativeLayout.class);
    target.jifenPro = Utils.findRequiredViewAsType(source, R.id.jifen_progress, "field 'jifenPro'", ProgressBar.class);
    target.pullJifenList = Utils.findRequiredViewAsType(source, R.id.jifen_list, "field 'pullJifenList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeDingdanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneTabLayout = null;
    target.menzhenTabLayout = null;
    target.shopTabLayout = null;
    target.jifenTabLayout = null;
    target.tabLayoutLine = null;
    target.phoneTxt = null;
    target.phoneLine = null;
    target.phoneBody = null;
    target.phonePro = null;
    target.pullPhoneList = null;
    target.menzhenTxt = null;
    target.menzhenLine = null;
    target.menzhenBody = null;
    target.menzhenPro = null;
    target.pullMenzhenList = null;
    target.shopTxt = null;
    target.shopLine = null;
    target.shopBody = null;
    target.shopPro = null;
    target.pullShopList = null;
    target.jifenTxt = null;
    target.jifenLine = null;
    target.jifenBody = null;
    target.jifenPro = null;
    target.pullJifenList = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    phoneTabLayoutView.setOnClickListener(null);
    phoneTabLayoutView = null;
    menzhenTabLayoutView.setOnClickListener(null);
    menzhenTabLayoutView = null;
    shopTabLayoutView.setOnClickListener(null);
    shopTabLayoutView = null;
    jifenTabLayoutView.setOnClickListener(null);
    jifenTabLayoutView = null;
  }
}
