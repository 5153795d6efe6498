package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Wires ShopListActivity's annotated fields and its click handler to the views in its layout.
 */
public class ShopListActivity$$ViewInjector<T extends ShopListActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent, and the description string names the field or
   * method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // Every click target calls the same onclick, which branches on the view id.
    // DebouncingOnClickListener drops a click that follows another too quickly.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.jiage_tab_icon, "field 'jiageIcon'");
    target.jiageIcon = finder.castView(view, R.id.jiage_tab_icon, "field 'jiageIcon'");
    view = finder.findRequiredView(source, R.id.jiage_tab_txt, "field 'jiageTxt'");
    target.jiageTxt = finder.castView(view, R.id.jiage_tab_txt, "field 'jiageTxt'");
    view = finder.findRequiredView(source, R.id.renqi_tab_icon, "field 'renqiIcon'");
    target.renqiIcon = finder.castView(view, R.id.renqi_tab_icon, "field 'renqiIcon'");
    view = finder.findRequiredView(source, R.id.renqi_tab_txt, "field 'renqiTxt'");
    target.renqiTxt = finder.castView(view, R.id.renqi_tab_txt, "field 'renqiTxt'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.listview, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.listview, "field 'pullListView'");
    // The tab layouts and the top button are bound only for clicks and get no field.
    view = finder.findRequiredView(source, R.id.renqi_tab_layout, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jiage_tab_layout, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shaixuan_tab_layout, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_top_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the fields set in inject are cleared. listView, footer and noDataTxt are assigned in the
   * activity itself and are left as they are.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.jiageIcon = null;
    target.jiageTxt = null;
    target.renqiIcon = null;
    target.renqiTxt = null;
    target.progress = null;
    target.pullListView = null;
  }
}
