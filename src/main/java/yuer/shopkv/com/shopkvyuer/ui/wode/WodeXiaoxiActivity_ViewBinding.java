package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshSwipeListView;

public class WodeXiaoxiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WodeXiaoxiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.swipelistview, "field 'pullSwipelistview'");
    target.pullSwipelistview = (PullToRefreshSwipeListView) view;
  }

  public static void reset(WodeXiaoxiActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullSwipelistview = null;
  }
}
