package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class YuerQianbaoDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YuerQianbaoDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.yuerqianbao_detail_time, "field 'timeTxt'");
    target.timeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuerqianbao_detail_type, "field 'typeTxt'");
    target.typeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuerqianbao_detail_amount, "field 'amountTxt'");
    target.amountTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuerqianbao_detail_amount_all, "field 'amountAllTxt'");
    target.amountAllTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuerqianbao_detail_beizhu, "field 'beizhuTxt'");
    target.beizhuTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuerqianbao_detail_mainscroll, "field 'mainScroll'");
    target.mainScroll = (ScrollView) view;
  }

  public static void reset(YuerQianbaoDetailActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.timeTxt = null;
    target.typeTxt = null;
    target.amountTxt = null;
    target.amountAllTxt = null;
    target.beizhuTxt = null;
    target.mainScroll = null;
  }
}
