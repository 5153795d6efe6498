/*
 * Binds XiaoxiActivity's views: the constructors look up each id in a root view, store the title
 * views and five dot views into the activity's fields, and attach debounced listeners that all
 * pass the clicked view to the single target.onclick. unbind() undoes this once: it drops the
 * target, nulls the activity's fields, then detaches each listener through the view references
 * this object kept. Lookups run in a fixed order, and the first missing or wrongly typed view
 * throws IllegalStateException, leaving every later field unset.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * ButterKnife binding. It fills the title views and the five unread dots, and sends clicks on the
 * return button and the five message rows to onclick.
 */
public class XiaoxiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as the sign it already
   * ran.
   */
  private XiaoxiActivity target;

  /**
   * Kept apart from target.returnBtn so unbind() can still detach this listener after it has
   * nulled the activity's field.
   */
  private View returnBtnView;

  /**
   * The five row views have no activity field, so these references are the only way unbind()
   * reaches them to remove their listeners.
   */
  private View tongzhiLayoutView;

  private View sixinLayoutView;

  private View tuwenLayoutView;

  private View fendaLayoutView;

  private View kefuLayoutView;

  @UiThread
  public XiaoxiActivity_ViewBinding(XiaoxiActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoxiActivity_ViewBinding(final XiaoxiActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the cast and the listener apply
    // to the same view object.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it
    // from a posted runnable, so a second tap on any bound view before that runs is ignored; the
    // captured target keeps the activity reachable from this view until unbind() clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The dots are bound as plain View, so any view type at these ids is accepted and no cast can
    // fail.
    target.tongzhiDian = Utils.findRequiredView(source, R.id.xiaoxi_tongzhi_dian, "field 'tongzhiDian'");
    target.sixinDian = Utils.findRequiredView(source, R.id.xiaoxi_sixin_dian, "field 'sixinDian'");
    target.tuwenDian = Utils.findRequiredView(source, R.id.xiaoxi_tuwen_dian, "field 'tuwenDian'");
    target.fendaDian = Utils.findRequiredView(source, R.id.xiaoxi_fenda_dian, "field 'fendaDian'");
    target.kefuDian = Utils.findRequiredView(source, R.id.xiaoxi_kefu_dian, "field 'kefuDian'");
    // The description names only the onclick method, since the row has no field; a missing id is
    // reported against that method.
    tongzhiLayoutView = Utils.findRequiredView(source, R.id.xiaoxi_tongzhi_layout, "method 'onclick'");
    tongzhiLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    sixinLayoutView = Utils.findRequiredView(source, R.id.xiaoxi_sixin_layout, "method 'onclick'");
    sixinLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    tuwenLayoutView = Utils.findRequiredView(source, R.id.xiaoxi_tuwen_layout, "method 'onclick'");
    tuwenLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    fendaLayoutView = Utils.findRequiredView(source, R.id.xiaoxi_fenda_layout, "method 'onclick'");
    fendaLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    kefuLayoutView = Utils.findRequiredView(source, R.id.xiaoxi_kefu_layout, "method 'onclick'");
    kefuLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoxiActivity target = this.target;
    // Unbinding works once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before anything else means that even if a later step throws, any further call still
    // hits the null check.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.tongzhiDian = null;
    target.sixinDian = null;
    target.tuwenDian = null;
    target.fendaDian = null;
    target.kefuDian = null;

    // Each anonymous listener captured the activity; removing it breaks the link from the view
    // back to the activity before the local reference is dropped.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    tongzhiLayoutView.setOnClickListener(null);
    tongzhiLayoutView = null;
    sixinLayoutView.setOnClickListener(null);
    sixinLayoutView = null;
    tuwenLayoutView.setOnClickListener(null);
    tuwenLayoutView = null;
    fendaLayoutView.setOnClickListener(null);
    fendaLayoutView = null;
    kefuLayoutView.setOnClickListener(null);
    kefuLayoutView = null;
  }
}
