package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class WodeYuyueDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WodeYuyueDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.contentLayout = (LinearLayout) finder.findRequiredView(source, R.id.wodeyuyue_detail_content_layout, "field 'contentLayout'");
    target.mainScroll = (ScrollView) finder.findRequiredView(source, R.id.wodeyuyue_detail_mainscroll, "field 'mainScroll'");
    target.userImg = (ImageView) finder.findRequiredView(source, R.id.wodeyuyue_detail_img, "field 'userImg'");
    target.nameTxt = (TextView) finder.findRequiredView(source, R.id.wodeyuyue_detail_name, "field 'nameTxt'");
    target.zhichengTxt = (TextView) finder.findRequiredView(source, R.id.wodeyuyue_detail_zhicheng, "field 'zhichengTxt'");
    target.yiyuanTxt = (TextView) finder.findRequiredView(source, R.id.wodeyuyue_detail_yiyuan, "field 'yiyuanTxt'");
    target.jiageTxt = (TextView) finder.findRequiredView(source, R.id.wodeyuyue_detail_jiage, "field 'jiageTxt'");
  }

  public static void reset(WodeYuyueDetailActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.contentLayout = null;
    target.mainScroll = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhichengTxt = null;
    target.yiyuanTxt = null;
    target.jiageTxt = null;
  }
}
