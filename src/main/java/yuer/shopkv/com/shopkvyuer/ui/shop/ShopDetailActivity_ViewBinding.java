package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class ShopDetailActivity$$ViewInjector<T extends ShopDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
        target.rightBtn = (Button) finder.castView(view, R.id.title_right_btn, "field 'rightBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = (TextView) finder.castView(view, R.id.title_txt, "field 'titleTxt'");
        view = (View) finder.findRequiredView(source, R.id.pager, "field 'guanggaoPager'");
        target.guanggaoPager = (ViewPager) finder.castView(view, R.id.pager, "field 'guanggaoPager'");
        view = (View) finder.findRequiredView(source, R.id.indicator, "field 'guanggaoIndicator'");
        target.guanggaoIndicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'guanggaoIndicator'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_title, "field 'detailTitleTxt'");
        target.detailTitleTxt = (TextView) finder.castView(view, R.id.shop_detail_title, "field 'detailTitleTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_detail, "field 'detailTxt'");
        target.detailTxt = (TextView) finder.castView(view, R.id.shop_detail_detail, "field 'detailTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_jiage, "field 'jiageTxt'");
        target.jiageTxt = (TextView) finder.castView(view, R.id.shop_detail_jiage, "field 'jiageTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_yuanjia, "field 'yuanjiaTxt'");
        target.yuanjiaTxt = (TextView) finder.castView(view, R.id.shop_detail_yuanjia, "field 'yuanjiaTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_zhekou, "field 'zhekouTxt'");
        target.zhekouTxt = (TextView) finder.castView(view, R.id.shop_detail_zhekou, "field 'zhekouTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_state, "field 'stateTxt'");
        target.stateTxt = (TextView) finder.castView(view, R.id.shop_detail_state, "field 'stateTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_state_msg, "field 'stateMsgTxt'");
        target.stateMsgTxt = (TextView) finder.castView(view, R.id.shop_detail_state_msg, "field 'stateMsgTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_attr_layout, "field 'attrLayout'");
        target.attrLayout = (LinearLayout) finder.castView(view, R.id.shop_detail_attr_layout, "field 'attrLayout'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_name, "field 'nameTxt'");
        target.nameTxt = (TextView) finder.castView(view, R.id.shop_detail_name, "field 'nameTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_name_cn, "field 'nameCnTxt'");
        target.nameCnTxt = (TextView) finder.castView(view, R.id.shop_detail_name_cn, "field 'nameCnTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_store_logo, "field 'storeLogo'");
        target.storeLogo = (ImageView) finder.castView(view, R.id.shop_detail_store_logo, "field 'storeLogo'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_store_score, "field 'scoreTxt'");
        target.scoreTxt = (TextView) finder.castView(view, R.id.shop_detail_store_score, "field 'scoreTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_doctor_layout, "field 'doctorLayout'");
        target.doctorLayout = (LinearLayout) finder.castView(view, R.id.shop_detail_doctor_layout, "field 'doctorLayout'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_yisheng_name, "field 'yishengNameTxt'");
        target.yishengNameTxt = (TextView) finder.castView(view, R.id.shop_detail_yisheng_name, "field 'yishengNameTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_yisheng_yiyuan, "field 'yishengYiyuanTxt'");
        target.yishengYiyuanTxt = (TextView) finder.castView(view, R.id.shop_detail_yisheng_yiyuan, "field 'yishengYiyuanTxt'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_yisheng_detail, "field 'yishengDetail'");
        target.yishengDetail = (TextView) finder.castView(view, R.id.shop_detail_yisheng_detail, "field 'yishengDetail'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_yisheng_logo, "field 'yishengLogo'");
        target.yishengLogo = (ImageView) finder.castView(view, R.id.shop_detail_yisheng_logo, "field 'yishengLogo'");
        view = (View) finder.findRequiredView(source, R.id.detail_tab_txt, "field 'detailTabTxt'");
        target.detailTabTxt = (TextView) finder.castView(view, R.id.detail_tab_txt, "field 'detailTabTxt'");
        view = (View) finder.findRequiredView(source, R.id.detail_tab_line, "field 'detailTabLine'");
        target.detailTabLine = view;
        view = (View) finder.findRequiredView(source, R.id.koubei_tab_txt, "field 'koubeiTabTxt'");
        target.koubeiTabTxt = (TextView) finder.castView(view, R.id.koubei_tab_txt, "field 'koubeiTabTxt'");
        view = (View) finder.findRequiredView(source, R.id.koubei_tab_line, "field 'koubeiTabLine'");
        target.koubeiTabLine = view;
        view = (View) finder.findRequiredView(source, R.id.yisheng_tab_txt, "field 'yishengTabTxt'");
        target.yishengTabTxt = (TextView) finder.castView(view, R.id.yisheng_tab_txt, "field 'yishengTabTxt'");
        view = (View) finder.findRequiredView(source, R.id.yisheng_tab_line, "field 'yishengTabLine'");
        target.yishengTabLine = view;
        view = (View) finder.findRequiredView(source, R.id.webview_tab_body, "field 'detailTabBody'");
        target.detailTabBody = (LinearLayout) finder.castView(view, R.id.webview_tab_body, "field 'detailTabBody'");
        view = (View) finder.findRequiredView(source, R.id.koubei_tab_body, "field 'koubeiTabBody'");
        target.koubeiTabBody = (RelativeLayout) finder.castView(view, R.id.koubei_tab_body, "field 'koubeiTabBody'");
        view = (View) finder.findRequiredView(source, R.id.koubei_progress, "field 'koubeiProgress'");
        target.koubeiProgress = (ProgressBar) finder.castView(view, R.id.koubei_progress, "field 'koubeiProgress'");
        view = (View) finder.findRequiredView(source, R.id.koubei_no_data_txt, "field 'koubeiNoDataTxt'");
        target.koubeiNoDataTxt = (TextView) finder.castView(view, R.id.koubei_no_data_txt, "field 'koubeiNoDataTxt'");
        view = (View) finder.findRequiredView(source, R.id.koubei_list, "field 'koubeiList'");
        target.koubeiList = (LinearLayout) finder.castView(view, R.id.koubei_list, "field 'koubeiList'");
        view = (View) finder.findRequiredView(source, R.id.pinglun_btn, "field 'pinglunBtn'");
        target.pinglunBtn = (Button) finder.castView(view, R.id.pinglun_btn, "field 'pinglunBtn'");
        view = (View) finder.findRequiredView(source, R.id.yisheng_tab_body, "field 'yishengTabBody'");
        target.yishengTabBody = (RelativeLayout) finder.castView(view, R.id.yisheng_tab_body, "field 'yishengTabBody'");
        view = (View) finder.findRequiredView(source, R.id.yisheng_progress, "field 'yishengProgress'");
        target.yishengProgress = (ProgressBar) finder.castView(view, R.id.yisheng_progress, "field 'yishengProgress'");
        view = (View) finder.findRequiredView(source, R.id.yisheng_no_data_txt, "field 'yishengNoDataTxt'");
        target.yishengNoDataTxt = (TextView) finder.castView(view, R.id.yisheng_no_data_txt, "field 'yishengNoDataTxt'");
        view = (View) finder.findRequiredView(source, R.id.yisheng_list, "field 'yishengList'");
        target.yishengList = (LinearLayout) finder.castView(view, R.id.yisheng_list, "field 'yishengList'");
        view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
        view = (View) finder.findRequiredView(source, R.id.pull_scroll, "field 'scroll'");
        target.scroll = (PullToRefreshScrollView) finder.castView(view, R.id.pull_scroll, "field 'scroll'");
        view = (View) finder.findRequiredView(source, R.id.shop_cart_jine, "field 'cartJine'");
        target.cartJine = (TextView) finder.castView(view, R.id.shop_cart_jine, "field 'cartJine'");
        view = (View) finder.findRequiredView(source, R.id.shop_cart_count, "field 'cartCount'");
        target.cartCount = (TextView) finder.castView(view, R.id.shop_cart_count, "field 'cartCount'");
        view = (View) finder.findRequiredView(source, R.id.shop_detail_state_line, "field 'stateLine'");
        target.stateLine = view;
        view = (View) finder.findRequiredView(source, R.id.shop_detail_state_layout, "field 'stateLayout'");
        target.stateLayout = (RelativeLayout) finder.castView(view, R.id.shop_detail_state_layout, "field 'stateLayout'");
        view = (View) finder.findRequiredView(source, R.id.yisheng_tab_layout, "field 'yishengTab' and method 'onclick'");
        target.yishengTab = (RelativeLayout) finder.castView(view, R.id.yisheng_tab_layout, "field 'yishengTab'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.shop_detail_attr_line, "field 'attrLine'");
        target.attrLine = view;
        view = (View) finder.findRequiredView(source, R.id.shop_detail_attr_line2, "field 'attrLine2'");
        target.attrLine2 = view;
        view = (View) finder.findRequiredView(source, R.id.detail_tab_layout, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.koubei_tab_layout, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.shop_detail_cart_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.shop_detail_more_list, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.shop_detail_kefu_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onclick(p0);
                    }
                });

    }

    @Override
    public void reset(T target) {
        target.returnBtn = null;
        target.rightBtn = null;
        target.titleTxt = null;
        target.guanggaoPager = null;
        target.guanggaoIndicator = null;
        target.detailTitleTxt = null;
        target.detailTxt = null;
        target.jiageTxt = null;
        target.yuanjiaTxt = null;
        target.zhekouTxt = null;
        target.stateTxt = null;
        target.stateMsgTxt = null;
        target.attrLayout = null;
        target.nameTxt = null;
        target.nameCnTxt = null;
        target.storeLogo = null;
        target.scoreTxt = null;
        target.doctorLayout = null;
        target.yishengNameTxt = null;
        target.yishengYiyuanTxt = null;
        target.yishengDetail = null;
        target.yishengLogo = null;
        target.detailTabTxt = null;
        target.detailTabLine = null;
        target.koubeiTabTxt = null;
        target.koubeiTabLine = null;
        target.yishengTabTxt = null;
        target.yishengTabLine = null;
        target.detailTabBody = null;
        target.koubeiTabBody = null;
        target.koubeiProgress = null;
        target.koubeiNoDataTxt = null;
        target.koubeiList = null;
        target.pinglunBtn = null;
        target.yishengTabBody = null;
        target.yishengProgress = null;
        target.yishengNoDataTxt = null;
        target.yishengList = null;
        target.bottomLayout = null;
        target.scroll = null;
        target.cartJine = null;
        target.cartCount = null;
        target.stateLine = null;
        target.stateLayout = null;
        target.yishengTab = null;
        target.attrLine = null;
        target.attrLine2 = null;
    }
}
