package yuer.shopkv.com.shopkvyuer.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class MimaChongzhiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MimaChongzhiActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.mima_chongzhi_new_password, "field 'newPasswordEdit'");
    target.newPasswordEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.mima_chongzhi_new_password2, "field 'newPasswordEdit2'");
    target.newPasswordEdit2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.mima_chongzhi_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(MimaChongzhiActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.newPasswordEdit = null;
    target.newPasswordEdit2 = null;
  }
}
