/*
 * Binds PingguActivity's annotated views and click handlers. inject looks up each required view by
 * id inside source, casts it, stores it in the matching package-private field, and routes both
 * button clicks to target.onclick. reset clears those fields again. The description strings only
 * label the field or method in the error that findRequiredView raises when a view is missing.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class PingguActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PingguActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // DebouncingOnClickListener drops a click that lands right after another one, so rapid taps
    // reach onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.pinggu_content_title_txt2, "field 'titleTxt2'");
    target.titleTxt2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinggu_content_layout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pinggu_pull_scrollview, "field 'pullScrollview'");
    target.pullScrollview = (PullToRefreshScrollView) view;
    // The submit button is looked up only to attach its listener and no field keeps it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pinggu_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(PingguActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt2 = null;
    target.contentLayout = null;
    target.pullScrollview = null;
  }
}
