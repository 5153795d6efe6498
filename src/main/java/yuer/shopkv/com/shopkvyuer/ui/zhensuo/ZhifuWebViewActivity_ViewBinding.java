package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class ZhifuWebViewActivity$$ViewInjector<T extends ZhifuWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWeb'");
    target.mWeb = (WebView) finder.castView(view, R.id.webview, "field 'mWeb'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'bar'");
    target.bar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mWeb = null;
    target.bar = null;
    target.titleTxt = null;
    target.returnBtn = null;
  }
}
