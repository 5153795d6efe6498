package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * Binds the title bar and list views. findRequiredView throws if an id is absent from the layout,
 * naming the field in its message.
 */
public class YishengWeketangActivity$$ViewInjector<T extends YishengWeketangActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // Debounced, so a repeat click that comes before the main thread has run again is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.listview, "field 'pullListview'");
    target.pullListview = finder.castView(view, R.id.listview, "field 'pullListview'");
  }

  /**
   * Clears the bound view fields so they no longer point at the views.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
  }
}
