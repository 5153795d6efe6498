package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class WktTypeFragment$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.wuwei.WktTypeFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found, so the layout must contain all twelve
        // ids. castView casts to the field type and names the field in its error message.
        view = finder.findRequiredView(source, R.id.item1_layout, "field 'layout1'");
        target.layout1 = finder.castView(view, R.id.item1_layout, "field 'layout1'");
        view = finder.findRequiredView(source, R.id.item1_img, "field 'img1'");
        target.img1 = finder.castView(view, R.id.item1_img, "field 'img1'");
        view = finder.findRequiredView(source, R.id.item1_txt, "field 'txt1'");
        target.txt1 = finder.castView(view, R.id.item1_txt, "field 'txt1'");
        view = finder.findRequiredView(source, R.id.item2_layout, "field 'layout2'");
        target.layout2 = finder.castView(view, R.id.item2_layout, "field 'layout2'");
        view = finder.findRequiredView(source, R.id.item2_img, "field 'img2'");
        target.img2 = finder.castView(view, R.id.item2_img, "field 'img2'");
        view = finder.findRequiredView(source, R.id.item2_txt, "field 'txt2'");
        target.txt2 = finder.castView(view, R.id.item2_txt, "field 'txt2'");
        view = finder.findRequiredView(source, R.id.item3_layout, "field 'layout3'");
        target.layout3 = finder.castView(view, R.id.item3_layout, "field 'layout3'");
        view = finder.findRequiredView(source, R.id.item3_img, "field 'img3'");
        target.img3 = finder.castView(view, R.id.item3_img, "field 'img3'");
        view = finder.findRequiredView(source, R.id.item3_txt, "field 'txt3'");
        target.txt3 = finder.castView(view, R.id.item3_txt, "field 'txt3'");
        view = finder.findRequiredView(source, R.id.item4_layout, "field 'layout4'");
        target.layout4 = finder.castView(view, R.id.item4_layout, "field 'layout4'");
        view = finder.findRequiredView(source, R.id.item4_img, "field 'img4'");
        target.img4 = finder.castView(view, R.id.item4_img, "field 'img4'");
        view = finder.findRequiredView(source, R.id.item4_txt, "field 'txt4'");
        target.txt4 = finder.castView(view, R.id.item4_txt, "field 'txt4'");
    }

    /**
     * Nulls every bound field so the fragment no longer holds views after its view is torn down.
     */
    @Override public void reset(T target) {
        target.layout1 = null;
        target.img1 = null;
        target.txt1 = null;
        target.layout2 = null;
        target.img2 = null;
        target.txt2 = null;
        target.layout3 = null;
        target.img3 = null;
        target.txt3 = null;
        target.layout4 = null;
        target.img4 = null;
        target.txt4 = null;
    }
}
