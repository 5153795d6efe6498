package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class YaoqingDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.wode.YaoqingDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (android.widget.ListView) view;
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.wode.YaoqingDetailActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
  }
}
