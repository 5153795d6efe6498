package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class YaoqingmaDuiquActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.wode.YaoqingmaDuiquActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.yaoqingmaduiqu_edit, "field 'yaoqingmaEdit'");
    target.yaoqingmaEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.yaoqingmaduiqu_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.wode.YaoqingmaDuiquActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.yaoqingmaEdit = null;
  }
}
