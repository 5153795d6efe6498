/*
 * Connects YimiaoActivity's annotated fields to views found in source and routes return-button
 * taps to onclick; reset clears those fields again.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YimiaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.home.YimiaoActivity target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so all three views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onclick(view);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.pullListview = (PullToRefreshListView) finder.findRequiredView(source, R.id.listview, "field 'pullListview'");
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.home.YimiaoActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
  }
}
