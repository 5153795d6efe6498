package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds the four view fields and routes clicks on clear_layout, body_layout and submit_btn to
 * onclick.
 */
public class ShopSpecialDetailActivity$$ViewInjector<T extends ShopSpecialDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks the id. The quoted text names the field or
        // method in that error.
        view = finder.findRequiredView(source, R.id.shop_img, "field 'shopImg'");
        target.shopImg = finder.castView(view, R.id.shop_img, "field 'shopImg'");
        view = finder.findRequiredView(source, R.id.shop_title, "field 'shopTitle'");
        target.shopTitle = finder.castView(view, R.id.shop_title, "field 'shopTitle'");
        view = finder.findRequiredView(source, R.id.shop_jiage, "field 'shopJiage'");
        target.shopJiage = finder.castView(view, R.id.shop_jiage, "field 'shopJiage'");
        view = finder.findRequiredView(source, R.id.shop_attr_layout, "field 'attrLayout'");
        target.attrLayout = finder.castView(view, R.id.shop_attr_layout, "field 'attrLayout'");
        view = finder.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.body_layout, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                });
    }

    /**
     * Only the view fields are cleared; the click listeners stay set on the views.
     */
    @Override public void reset(T target) {
        target.shopImg = null;
        target.shopTitle = null;
        target.shopJiage = null;
        target.attrLayout = null;
    }
}
