package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * ButterKnife generates this class. titleTxt and onclick must keep their names and stay reachable
 * from this package.
 */
public class JieduanXuanzeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.yindao.JieduanXuanzeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    // Both buttons are bound only to onclick, so reset below clears just titleTxt.
    view = finder.findRequiredView(source, R.id.jieduanxuanze_yunqi_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jieduanxuanze_baoma_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.yindao.JieduanXuanzeActivity target) {
    target.titleTxt = null;
  }
}
