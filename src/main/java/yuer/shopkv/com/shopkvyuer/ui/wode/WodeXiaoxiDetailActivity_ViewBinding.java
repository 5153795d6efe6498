package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class WodeXiaoxiDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WodeXiaoxiDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.xiaoxi_detail_title_txt, "field 'titleTxt1'");
    target.titleTxt1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.xiaoxi_detail_zuozhe_txt, "field 'zuozheTxt'");
    target.zuozheTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.xiaoxi_detail_content_txt, "field 'contentTxt'");
    target.contentTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.xiaoxi_detail_main_scroll, "field 'mainScroll'");
    target.mainScroll = (ScrollView) view;
  }

  public static void reset(WodeXiaoxiDetailActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.contentTxt = null;
    target.mainScroll = null;
  }
}
