package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class BabyTishiActivity$$ViewInjector<T extends BabyTishiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing tishi_submit_btn makes findRequiredView fail. Clicks are debounced before reaching
    // onclick.
    view = finder.findRequiredView(source, R.id.tishi_submit_btn, "method 'onclick'");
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
   * Nothing to clear, since only a listener is bound and no fields.
   */
  @Override public void reset(T target) {
  }
}
