/*
 * Binds the payment web screen's views by id onto its four fields and sends clicks on the return
 * button to the activity's onclick method. inject must run after the layout is set, because every
 * lookup is required and fails when the id is missing. reset clears the same four fields so the
 * activity no longer holds the views.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class ZhifuWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.zixun.ZhifuWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWeb'");
    target.mWeb = (WebView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'bar'");
    target.bar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // The debouncing listener drops a tap that comes too soon after another, so quick repeated
    // taps reach onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.zixun.ZhifuWebViewActivity target) {
    target.mWeb = null;
    target.bar = null;
    target.titleTxt = null;
    target.returnBtn = null;
  }
}
