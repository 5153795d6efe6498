/*
 * Wires CitySelectActivity's return button, title text and list to their views, and sends
 * return-button clicks to the activity's onclick. reset clears the same three fields so the
 * activity no longer holds the views.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class CitySelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.zixun.CitySelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // finished dispatching, so a double tap does not run onclick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  /**
   * Sets each field that inject assigned back to null, in the same order.
   */
  public static void reset(yuer.shopkv.com.shopkvyuer.ui.zixun.CitySelectActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
  }
}
