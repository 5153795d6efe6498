package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class JianKangFangAnActivity$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.zhensuo.JianKangFangAnActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the returnBtn field and its click binding.
        view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
        // The list view must be a PullToRefreshListView, because castView casts it to that field
        // type.
        view = finder.findRequiredView(source, R.id.listview, "field 'pullListview'");
        target.pullListview = finder.castView(view, R.id.listview, "field 'pullListview'");
    }

    /**
     * Only the fields are cleared; the click listener stays on the view.
     */
    @Override public void reset(T target) {
        target.returnBtn = null;
        target.titleTxt = null;
        target.pullListview = null;
    }
}
