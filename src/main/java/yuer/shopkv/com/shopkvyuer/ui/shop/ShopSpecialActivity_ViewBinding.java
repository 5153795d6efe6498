package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopSpecialActivity$$ViewInjector<T extends ShopSpecialActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
        target.rightBtn = finder.castView(view, R.id.title_right_btn, "field 'rightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.pull_scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.pull_scroll, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.shop_special_img, "field 'specialImg'");
        target.specialImg = finder.castView(view, R.id.shop_special_img, "field 'specialImg'");
        view = finder.findRequiredView(source, R.id.shop_special_title, "field 'specialTitleTxt'");
        target.specialTitleTxt = finder.castView(view, R.id.shop_special_title, "field 'specialTitleTxt'");
        view = finder.findRequiredView(source, R.id.shop_special_detail, "field 'detailTxt'");
        target.detailTxt = finder.castView(view, R.id.shop_special_detail, "field 'detailTxt'");
        view = finder.findRequiredView(source, R.id.shop_special_state_msg, "field 'stateMsgTxt'");
        target.stateMsgTxt = finder.castView(view, R.id.shop_special_state_msg, "field 'stateMsgTxt'");
        view = finder.findRequiredView(source, R.id.webview_zixun_body, "field 'zixunLayout'");
        target.zixunLayout = finder.castView(view, R.id.webview_zixun_body, "field 'zixunLayout'");
        view = finder.findRequiredView(source, R.id.shop_special_yisheng_layout, "field 'doctorLayout'");
        target.doctorLayout = finder.castView(view, R.id.shop_special_yisheng_layout, "field 'doctorLayout'");
        view = finder.findRequiredView(source, R.id.shop_special_yisheng_name, "field 'yishengNameTxt'");
        target.yishengNameTxt = finder.castView(view, R.id.shop_special_yisheng_name, "field 'yishengNameTxt'");
        view = finder.findRequiredView(source, R.id.shop_special_yisheng_yiyuan, "field 'yishengYiyuanTxt'");
        target.yishengYiyuanTxt = finder.castView(view, R.id.shop_special_yisheng_yiyuan, "field 'yishengYiyuanTxt'");
        view = finder.findRequiredView(source, R.id.webview_yisheng_body, "field 'yishengDetail'");
        target.yishengDetail = finder.castView(view, R.id.webview_yisheng_body, "field 'yishengDetail'");
        view = finder.findRequiredView(source, R.id.shop_special_yisheng_logo, "field 'yishengLogo'");
        target.yishengLogo = finder.castView(view, R.id.shop_special_yisheng_logo, "field 'yishengLogo'");
        view = finder.findRequiredView(source, R.id.list_body, "field 'listBody'");
        target.listBody = finder.castView(view, R.id.list_body, "field 'listBody'");
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.returnBtn = null;
        target.rightBtn = null;
        target.titleTxt = null;
        target.scroll = null;
        target.specialImg = null;
        target.specialTitleTxt = null;
        target.detailTxt = null;
        target.stateMsgTxt = null;
        target.zixunLayout = null;
        target.doctorLayout = null;
        target.yishengNameTxt = null;
        target.yishengYiyuanTxt = null;
        target.yishengDetail = null;
        target.yishengLogo = null;
        target.listBody = null;
    }
}
