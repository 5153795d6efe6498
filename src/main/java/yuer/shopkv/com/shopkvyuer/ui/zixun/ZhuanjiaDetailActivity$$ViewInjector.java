/*
 * Binds the doctor detail screen's header, scroll container, text fields, detail list layout and
 * avatar by id onto its fields. Clicks on the return and pay buttons go to one onclick method,
 * which tells them apart by view id. Every lookup is required, so the layout must contain all
 * these ids. reset sets the ten bound fields to null.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class ZhuanjiaDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.zixun.ZhuanjiaDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // Debouncing turns quick repeated taps on the return button into one onclick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_content_layout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_scroll, "field 'mainScroll'");
    target.mainScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_name, "field 'nameTxt'");
    target.nameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_zhicheng, "field 'zhichengTxt'");
    target.zhichengTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_yiyuan, "field 'yiyuanTxt'");
    target.yiyuanTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_jiage, "field 'jiageTxt'");
    target.jiageTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_danwei, "field 'danweiTxt'");
    target.danweiTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_user_img, "field 'userImg'");
    target.userImg = (ImageView) view;
    // The pay button is looked up only to attach its listener. The activity keeps no field for it,
    // so reset has nothing to clear for this view.
    view = finder.findRequiredView(source, R.id.zhuanjia_detail_zhifu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.zixun.ZhuanjiaDetailActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.contentLayout = null;
    target.mainScroll = null;
    target.nameTxt = null;
    target.zhichengTxt = null;
    target.yiyuanTxt = null;
    target.jiageTxt = null;
    target.danweiTxt = null;
    target.userImg = null;
  }
}
