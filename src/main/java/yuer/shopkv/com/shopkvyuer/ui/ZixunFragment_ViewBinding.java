package yuer.shopkv.com.shopkvyuer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class ZixunFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.ZixunFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_msg_count, "field 'msgCountTxt'");
    target.msgCountTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zixun_zhuanjia_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_msg_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.ZixunFragment target) {
    target.msgCountTxt = null;
  }
}
