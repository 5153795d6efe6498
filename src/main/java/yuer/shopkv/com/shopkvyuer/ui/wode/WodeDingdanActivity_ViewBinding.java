package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class WodeDingdanActivity$$ViewInjector<T extends WodeDingdanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it on the next posted frame. Two taps within that window, even on different
    // tabs, produce only one onclick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.phone_tab_layout, "field 'phoneTabLayout' and method 'onclick'");
    target.phoneTabLayout = finder.castView(view, R.id.phone_tab_layout, "field 'phoneTabLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.menzhen_tab_layout, "field 'menzhenTabLayout' and method 'onclick'");
    target.menzhenTabLayout = finder.castView(view, R.id.menzhen_tab_layout, "field 'menzhenTabLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_tab_layout, "field 'shopTabLayout' and method 'onclick'");
    target.shopTabLayout = finder.castView(view, R.id.shop_tab_layout, "field 'shopTabLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jifen_tab_layout, "field 'jifenTabLayout' and method 'onclick'");
    target.jifenTabLayout = finder.castView(view, R.id.jifen_tab_layout, "field 'jifenTabLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_layout_line, "field 'tabLayoutLine'");
    // View-typed fields take the found view directly; castView is used only where the field has a
    // narrower type.
    target.tabLayoutLine = view;
    view = finder.findRequiredView(source, R.id.phone_tab_txt, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.phone_tab_txt, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.phone_tab_line, "field 'phoneLine'");
    target.phoneLine = view;
    view = finder.findRequiredView(source, R.id.phone_tab_body, "field 'phoneBody'");
    target.phoneBody = finder.castView(view, R.id.phone_tab_body, "field 'phoneBody'");
    view = finder.findRequiredView(source, R.id.phone_progress, "field 'phonePro'");
    target.phonePro = finder.castView(view, R.id.phone_progress, "field 'phonePro'");
    // The list is bound by its pull-to-refresh wrapper. initUi obtains the inner ListView through
    // getRefreshableView.
    view = finder.findRequiredView(source, R.id.phone_list, "field 'pullPhoneList'");
    target.pullPhoneList = finder.castView(view, R.id.phone_list, "field 'pullPhoneList'");
    view = finder.findRequiredView(source, R.id.menzhen_tab_txt, "field 'menzhenTxt'");
    target.menzhenTxt = finder.castView(view, R.id.menzhen_tab_txt, "field 'menzhenTxt'");
    view = finder.findRequiredView(source, R.id.menzhen_tab_line, "field 'menzhenLine'");
    target.menzhenLine = view;
    view = finder.findRequiredView(source, R.id.menzhen_tab_body, "field 'menzhenBody'");
    target.menzhenBody = finder.castView(view, R.id.menzhen_tab_body, "field 'menzhenBody'");
    view = finder.findRequiredView(source, R.id.menzhen_progress, "field 'menzhenPro'");
    target.menzhenPro = finder.castView(view, R.id.menzhen_progress, "field 'menzhenPro'");
    view = finder.findRequiredView(source, R.id.menzhen_list, "field 'pullMenzhenList'");
    target.pullMenzhenList = finder.castView(view, R.id.menzhen_list, "field 'pullMenzhenList'");
    view = finder.findRequiredView(source, R.id.shop_tab_txt, "field 'shopTxt'");
    target.shopTxt = finder.castView(view, R.id.shop_tab_txt, "field 'shopTxt'");
    view = finder.findRequiredView(source, R.id.shop_tab_line, "field 'shopLine'");
    target.shopLine = view;
    view = finder.findRequiredView(source, R.id.shop_tab_body, "field 'shopBody'");
    target.shopBody = finder.castView(view, R.id.shop_tab_body, "field 'shopBody'");
    view = finder.findRequiredView(source, R.id.shop_progress, "field 'shopPro'");
    target.shopPro = finder.castView(view, R.id.shop_progress, "field 'shopPro'");
    view = finder.findRequiredView(source, R.id.shop_list, "field 'pullShopList'");
    target.pullShopList = finder.castView(view, R.id.shop_list, "field 'pullShopList'");
    view = finder.findRequiredView(source, R.id.jifen_tab_txt, "field 'jifenTxt'");
    target.jifenTxt = finder.castView(view, R.id.jifen_tab_txt, "field 'jifenTxt'");
    view = finder.findRequiredView(source, R.id.jifen_tab_line, "field 'jifenLine'");
    target.jifenLine = view;
    view = finder.findRequiredView(source, R.id.jifen_tab_body, "field 'jifenBody'");
    target.jifenBody = finder.castView(view, R.id.jifen_tab_body, "field 'jifenBody'");
    view = finder.findRequiredView(source, R.id.jifen_progress, "field 'jifenPro'");
    target.jifenPro = finder.castView(view, R.id.jifen_progress, "field 'jifenPro'");
    view = finder.findRequiredView(source, R.id.jifen_list, "field 'pullJifenList'");
    target.pullJifenList = finder.castView(view, R.id.jifen_list, "field 'pullJifenList'");
  }

  /**
   * Clears only the injected fields. Click listeners already set on the views, and non-injected
   * fields such as adapters and data arrays, are left as they are.
   */
  @Override public void reset(T target) {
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
  }
}
