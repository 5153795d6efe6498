package yuer.shopkv.com.shopkvyuer.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_bidu_layout, "field 'biduLayout'");
    target.biduLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_bizuo_layout, "field 'bizuoLayout'");
    target.bizuoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.home_scroll, "field 'pullmainScroll'");
    target.pullmainScroll = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.home_name_txt, "field 'nameTxt'");
    target.nameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_top_right_txt1, "field 'topRightTxt1'");
    target.topRightTxt1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_top_right_txt2, "field 'topRightTxt2'");
    target.topRightTxt2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_user_img, "field 'userImg' and method 'onclick'");
    target.userImg = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_user_img_txt, "field 'userImgTxt'");
    target.userImgTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_msg_count, "field 'msgCountTxt'");
    target.msgCountTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_pinggu_btn, "field 'pingguBtn' and method 'onclick'");
    target.pingguBtn = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_fenshu_btn, "field 'fenshuBtn' and method 'onclick'");
    target.fenshuBtn = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_fenshu_btn_txt, "field 'fenshuTxt'");
    target.fenshuTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_body, "field 'bodyLayout'");
    target.bodyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_msg_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_jinnang_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(HomeFragment target) {
    target.biduLayout = null;
    target.bizuoLayout = null;
    target.mPager = null;
    target.mIndicator = null;
    target.pullmainScroll = null;
    target.nameTxt = null;
    target.topRightTxt1 = null;
    target.topRightTxt2 = null;
    target.userImg = null;
    target.userImgTxt = null;
    target.msgCountTxt = null;
    target.pingguBtn = null;
    target.fenshuBtn = null;
    target.fenshuTxt = null;
    target.bodyLayout = null;
  }
}
