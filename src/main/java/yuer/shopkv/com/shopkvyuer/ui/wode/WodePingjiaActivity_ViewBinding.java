package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds the three annotated views to the activity. reset clears the same fields.
 */
public class WodePingjiaActivity$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.wode.WodePingjiaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The return button is looked up once. It serves both the field and the click handler that
    // forwards to onclick.
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.listview, "field 'pullListview'");
    target.pullListview = finder.castView(view, R.id.listview, "field 'pullListview'");
  }

  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
  }
}
