package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds only the click handler for the submit button. No fields are injected, so reset has nothing
 * to clear.
 */
public class ZiliaoTishiActivity$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.wuwei.ZiliaoTishiActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tishi_submit_btn, "method 'onclick'");
        // The debouncing listener ignores repeated rapid taps, so onclick does not run twice for
        // one press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override public void reset(T target) {
    }
}
