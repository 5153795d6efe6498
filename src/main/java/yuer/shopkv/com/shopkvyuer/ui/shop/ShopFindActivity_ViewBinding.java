package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds every view field and click handler of ShopFindActivity to the views in the activity's
 * layout. ButterKnife.inject(this) runs this, so setContentView must come first.
 */
public class ShopFindActivity$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.shop.ShopFindActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The quoted text names the
        // field and method for that error message.
        view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
        // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
        // so a double tap reaches onclick once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onclick(view);
            }
          });
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.fenlei_tab_layout, "field 'fenleiTabLayout' and method 'onclick'");
        target.fenleiTabLayout = finder.castView(view, R.id.fenlei_tab_layout, "field 'fenleiTabLayout'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onclick(view);
            }
          });
        view = finder.findRequiredView(source, R.id.fenlei_tab_txt, "field 'fenleiTxt'");
        target.fenleiTxt = finder.castView(view, R.id.fenlei_tab_txt, "field 'fenleiTxt'");
        view = finder.findRequiredView(source, R.id.fenlei_tab_line, "field 'fenleiLine'");
        // The line fields are declared as plain View, so no cast is needed.
        target.fenleiLine = view;
        view = finder.findRequiredView(source, R.id.fenlei_tab_body, "field 'fenleiBody'");
        target.fenleiBody = finder.castView(view, R.id.fenlei_tab_body, "field 'fenleiBody'");
        view = finder.findRequiredView(source, R.id.fenlei_progress, "field 'fenleiPro'");
        target.fenleiPro = finder.castView(view, R.id.fenlei_progress, "field 'fenleiPro'");
        view = finder.findRequiredView(source, R.id.fenlei_no_data_txt, "field 'fenleiNodataTxt'");
        target.fenleiNodataTxt = finder.castView(view, R.id.fenlei_no_data_txt, "field 'fenleiNodataTxt'");
        view = finder.findRequiredView(source, R.id.fenlei_list, "field 'fenleiList'");
        target.fenleiList = finder.castView(view, R.id.fenlei_list, "field 'fenleiList'");
        view = finder.findRequiredView(source, R.id.pinpai_tab_txt, "field 'pinpaiTxt'");
        target.pinpaiTxt = finder.castView(view, R.id.pinpai_tab_txt, "field 'pinpaiTxt'");
        view = finder.findRequiredView(source, R.id.pinpai_tab_line, "field 'pinpaiLine'");
        // The line fields are declared as plain View, so no cast is needed.
        target.pinpaiLine = view;
        view = finder.findRequiredView(source, R.id.pinpai_tab_body, "field 'pinpaiBody'");
        target.pinpaiBody = finder.castView(view, R.id.pinpai_tab_body, "field 'pinpaiBody'");
        view = finder.findRequiredView(source, R.id.pinpai_progress, "field 'pinpaiPro'");
        target.pinpaiPro = finder.castView(view, R.id.pinpai_progress, "field 'pinpaiPro'");
        view = finder.findRequiredView(source, R.id.pinpai_no_data_txt, "field 'pinpaiNodataTxt'");
        target.pinpaiNodataTxt = finder.castView(view, R.id.pinpai_no_data_txt, "field 'pinpaiNodataTxt'");
        view = finder.findRequiredView(source, R.id.pinpai_list, "field 'pinpaiList'");
        target.pinpaiList = finder.castView(view, R.id.pinpai_list, "field 'pinpaiList'");
        view = finder.findRequiredView(source, R.id.pinpai_sideBar, "field 'pinpaiSideBar'");
        target.pinpaiSideBar = finder.castView(view, R.id.pinpai_sideBar, "field 'pinpaiSideBar'");
        // pinpai_tab_layout has no field of its own. Only its click goes to onclick.
        view = finder.findRequiredView(source, R.id.pinpai_tab_layout, "method 'onclick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onclick(view);
            }
          });
      }
  /**
   * Clears every field set in inject. The click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.fenleiTabLayout = null;
    target.fenleiTxt = null;
    target.fenleiLine = null;
    target.fenleiBody = null;
    target.fenleiPro = null;
    target.fenleiNodataTxt = null;
    target.fenleiList = null;
    target.pinpaiTxt = null;
    target.pinpaiLine = null;
    target.pinpaiBody = null;
    target.pinpaiPro = null;
    target.pinpaiNodataTxt = null;
    target.pinpaiList = null;
    target.pinpaiSideBar = null;
  }
}
