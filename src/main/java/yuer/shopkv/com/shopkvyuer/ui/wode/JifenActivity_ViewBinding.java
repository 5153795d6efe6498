package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class JifenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JifenActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.jifen_zongjifen_txt, "field 'zongjifenTxt'");
    target.zongjifenTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.jifen_jinrijifen_txt, "field 'jinrijifenTxt'");
    target.jinrijifenTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.jifen_renwuliebiao_layout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jifen_main_scroll, "field 'mainScroll'");
    target.mainScroll = (ScrollView) view;
  }

  public static void reset(JifenActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.zongjifenTxt = null;
    target.jinrijifenTxt = null;
    target.contentLayout = null;
    target.mainScroll = null;
  }
}
