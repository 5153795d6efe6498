package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds GuwenZhifuActivity's two title views by id. findRequiredView throws if an id is missing
 * from the layout.
 */
public class GuwenZhifuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.zixun.GuwenZhifuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // The debouncing listener drops further taps until the first one has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.zixun.GuwenZhifuActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
  }
}
