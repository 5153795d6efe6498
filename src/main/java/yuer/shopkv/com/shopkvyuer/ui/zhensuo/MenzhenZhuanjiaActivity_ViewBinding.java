package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class MenzhenZhuanjiaActivity$$ViewInjector<T extends MenzhenZhuanjiaActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text names the field or method and appears in the error if the id is
        // missing.
        view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
        // DebouncingOnClickListener drops a repeat click that comes before the previous one has
        // been handled. A quick double tap on a tab then cannot open and immediately close the
        // panel.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
        // The list gets no click binding here. Row clicks and paging listeners are set in initUi.
        view = finder.findRequiredView(source, R.id.listview, "field 'pullListView'");
        target.pullListView = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'pullListView'");
        view = finder.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
        target.findLayout = (RelativeLayout) finder.castView(view, R.id.zhuanjia_find_layout, "field 'findLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
        view = finder.findRequiredView(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'");
        target.fangxiangScroll = (ScrollView) finder.castView(view, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'");
        view = finder.findRequiredView(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'");
        target.fangxiangLayout = (LinearLayout) finder.castView(view, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'");
        view = finder.findRequiredView(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'");
        target.keshiScroll = (ScrollView) finder.castView(view, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'");
        view = finder.findRequiredView(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'");
        target.keshiLayout = (LinearLayout) finder.castView(view, R.id.zhuajia_keshi_layout, "field 'keshiLayout'");
        view = finder.findRequiredView(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'");
        target.zhichengScroll = (ScrollView) finder.castView(view, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'");
        view = finder.findRequiredView(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'");
        target.zhichengLayout = (LinearLayout) finder.castView(view, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'");
        view = finder.findRequiredView(source, R.id.type_txt1, "field 'typeTxt1'");
        target.typeTxt1 = (TextView) finder.castView(view, R.id.type_txt1, "field 'typeTxt1'");
        view = finder.findRequiredView(source, R.id.type_icon1, "field 'typeIcon1'");
        target.typeIcon1 = (ImageView) finder.castView(view, R.id.type_icon1, "field 'typeIcon1'");
        view = finder.findRequiredView(source, R.id.type_txt2, "field 'typeTxt2'");
        target.typeTxt2 = (TextView) finder.castView(view, R.id.type_txt2, "field 'typeTxt2'");
        view = finder.findRequiredView(source, R.id.type_icon2, "field 'typeIcon2'");
        target.typeIcon2 = (ImageView) finder.castView(view, R.id.type_icon2, "field 'typeIcon2'");
        view = finder.findRequiredView(source, R.id.type_txt3, "field 'typeTxt3'");
        target.typeTxt3 = (TextView) finder.castView(view, R.id.type_txt3, "field 'typeTxt3'");
        view = finder.findRequiredView(source, R.id.type_icon3, "field 'typeIcon3'");
        target.typeIcon3 = (ImageView) finder.castView(view, R.id.type_icon3, "field 'typeIcon3'");
        // Tab buttons, find_layout and title_right_btn get handlers but no fields. They all reach
        // the single onclick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.type_btn1, "method 'onclick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
        view = finder.findRequiredView(source, R.id.type_btn2, "method 'onclick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
        view = finder.findRequiredView(source, R.id.type_btn3, "method 'onclick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
        view = finder.findRequiredView(source, R.id.find_layout, "method 'onclick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
        // Bound when inject() runs in onCreate, before initUi adds the side menu. The menu's own
        // title_right_btn is looked up and wired separately there.
        view = finder.findRequiredView(source, R.id.title_right_btn, "method 'onclick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onclick(
                  p0
                );
              }
            });
    }

    /**
     * Clears only the injected fields. Click listeners stay on the views, and side-menu views set
     * in initUi are left alone.
     */
    @Override public void reset(T target) {
        target.returnBtn = null;
        target.pullListView = null;
        target.findLayout = null;
        target.fangxiangScroll = null;
        target.fangxiangLayout = null;
        target.keshiScroll = null;
        target.keshiLayout = null;
        target.zhichengScroll = null;
        target.zhichengLayout = null;
        target.typeTxt1 = null;
        target.typeIcon1 = null;
        target.typeTxt2 = null;
        target.typeIcon2 = null;
        target.typeTxt3 = null;
        target.typeIcon3 = null;
    }
}
