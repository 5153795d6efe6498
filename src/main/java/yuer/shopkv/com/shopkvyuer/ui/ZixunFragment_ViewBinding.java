/*
 * Binds ZixunFragment's message-count label and sends clicks on three buttons to the fragment's
 * single onclick, which tells them apart by the clicked view. The button views are kept in fields
 * here only so unbind can detach their listeners; msgCountTxt is the only value written into the
 * fragment. unbind may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ZixunFragment_ViewBinding implements Unbinder {
  private ZixunFragment target;

  private View zixunZhuanjiaBtnView;
  private View zixunGuwenBtnView;
  private View titleMsgBtnView;

  @UiThread
  public ZixunFragment_ViewBinding(final ZixunFragment target, View source) {
    this.target = target;

    View view;
    target.msgCountTxt = Utils.findRequiredViewAsType(source, R.id.title_msg_count, "field 'msgCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zixun_zhuanjia_btn, "method 'onclick'");
    zixunZhuanjiaBtnView = view;
    // The debouncing base ignores a click that arrives before the main thread has handled the
    // previous one, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_guwen_btn, "method 'onclick'");
    zixunGuwenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_msg_btn, "method 'onclick'");
    titleMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running the cleanup twice.
    this.target = null;

    target.msgCountTxt = null;

    // Removing the listeners drops each anonymous class's reference to the fragment, so the views
    // no longer keep the fragment reachable.
    zixunZhuanjiaBtnView.setOnClickListener(null);
    zixunZhuanjiaBtnView = null;
    zixunGuwenBtnView.setOnClickListener(null);
    zixunGuwenBtnView = null;
    titleMsgBtnView.setOnClickListener(null);
    titleMsgBtnView = null;
  }
}
