package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class YuerbiDuihuanActivity$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.wode.YuerbiDuihuanActivity> implements ButterKnife.Injector<T>  {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout. The
    // description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.title_return_btn, "field \'returnBtn\' and method \'onclick\'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field \'returnBtn\'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, which
    // limits repeated taps such as double submits.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // Views with no click binding are only looked up and cast.
    view = finder.findRequiredView(source, R.id.title_txt, "field \'titleTxt\'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field \'titleTxt\'");
    view = finder.findRequiredView(source, R.id.child_img, "field \'childImg\'");
    target.childImg = finder.castView(view, R.id.child_img, "field \'childImg\'");
    view = finder.findRequiredView(source, R.id.child_txt, "field \'childTxt\'");
    target.childTxt = finder.castView(view, R.id.child_txt, "field \'childTxt\'");
    view = finder.findRequiredView(source, R.id.child_count_txt, "field \'childCountTxt\'");
    target.childCountTxt = finder.castView(view, R.id.child_count_txt, "field \'childCountTxt\'");
    view = finder.findRequiredView(source, R.id.child_jine_txt, "field \'childJineTxt\'");
    target.childJineTxt = finder.castView(view, R.id.child_jine_txt, "field \'childJineTxt\'");
    view = finder.findRequiredView(source, R.id.shop_dikou, "field \'dikouTxt\'");
    target.dikouTxt = finder.castView(view, R.id.shop_dikou, "field \'dikouTxt\'");
    view = finder.findRequiredView(source, R.id.shop_zonghe_txt, "field \'zongheTxt\'");
    target.zongheTxt = finder.castView(view, R.id.shop_zonghe_txt, "field \'zongheTxt\'");
    view = finder.findRequiredView(source, R.id.yuerbi_yue_txt, "field \'yueTxt\'");
    target.yueTxt = finder.castView(view, R.id.yuerbi_yue_txt, "field \'yueTxt\'");
    // Both address layouts and the return button route to the same onclick, which switches on the
    // view id.
    view = finder.findRequiredView(source, R.id.shop_address_layout, "field \'addressLayout\' and method \'onclick\'");
    target.addressLayout = finder.castView(view, R.id.shop_address_layout, "field \'addressLayout\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_noaddress_layout, "field \'noAddressLayout\' and method \'onclick\'");
    target.noAddressLayout = finder.castView(view, R.id.shop_noaddress_layout, "field \'noAddressLayout\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_address_name, "field \'addressNameTxt\'");
    target.addressNameTxt = finder.castView(view, R.id.shop_address_name, "field \'addressNameTxt\'");
    view = finder.findRequiredView(source, R.id.shop_address_detail, "field \'addressDetailTxt\'");
    target.addressDetailTxt = finder.castView(view, R.id.shop_address_detail, "field \'addressDetailTxt\'");
    // The submit button gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.duihuan_submit_btn, "method \'onclick\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * This clears the view references so the activity no longer holds the views once they are
   * unbound.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.childImg = null;
    target.childTxt = null;
    target.childCountTxt = null;
    target.childJineTxt = null;
    target.dikouTxt = null;
    target.zongheTxt = null;
    target.yueTxt = null;
    target.addressLayout = null;
    target.noAddressLayout = null;
    target.addressNameTxt = null;
    target.addressDetailTxt = null;
  }
}
