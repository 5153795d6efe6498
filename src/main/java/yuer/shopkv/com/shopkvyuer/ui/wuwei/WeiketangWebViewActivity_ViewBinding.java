package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class WeiketangWebViewActivity$$ViewInjector<T extends WeiketangWebViewActivity> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWeb'");
        target.mWeb = (WebView) finder.castView(view, R.id.webview, "field 'mWeb'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'bar'");
        target.bar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'bar'");
        view = (View) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = (TextView) finder.castView(view, R.id.title_txt, "field 'titleTxt'");
        view = (View) finder.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
        target.rightBtn = (Button) finder.castView(view, R.id.title_right_btn, "field 'rightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    public void reset(T target) {
        target.mWeb = null;
        target.bar = null;
        target.titleTxt = null;
        target.rightBtn = null;
        target.returnBtn = null;
    }
}
