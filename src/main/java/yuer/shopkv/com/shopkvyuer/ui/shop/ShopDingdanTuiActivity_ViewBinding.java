package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds fields and click handlers. findRequiredView fails with the quoted description if the
 * layout lacks an id.
 */
public class ShopDingdanTuiActivity$$ViewInjector<T extends ShopDingdanTuiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // DebouncingOnClickListener collapses repeated clicks in quick succession, including the one
    // from performClick on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    // Submit gets a listener but no field.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
  }
}
