/*
 * Binds YaoqingBaomaActivity's title bar, three display TextViews and eight clickable views: the
 * return button, the right title button and six buttons whose ids begin with fenxiang_. Every
 * listener forwards the clicked view to target.onclick, so that one method tells the buttons apart
 * by the view it gets. Construction fills the activity's fields and keeps a private reference to
 * each clickable view; unbind() clears the fields first, then uses those references to detach all
 * eight listeners. Unbinding is allowed once, and a second call throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * An instance can be unbound only once and never rebound, so each bind needs a new instance.
 */
public class YaoqingBaomaActivity_ViewBinding implements Unbinder {
  private YaoqingBaomaActivity target;

  /**
   * Two of these references mirror activity fields (returnBtn, titleRightBtn); they are kept
   * separately because unbind() nulls those fields before it detaches the listeners.
   */
  private View titleReturnBtnView;
  private View titleRightView;
  /**
   * The six fenxiang_ buttons have no activity field, so these references are their only handles
   * for unbind().
   */
  private View fenxiangPengyouquanBtnView;
  private View fenxiangWeixinhaoyouBtnView;
  private View fenxiangQqhaoyouBtnView;
  private View fenxiangQqkongjianBtnView;
  private View fenxiangSmsBtnView;
  private View fenxiangWeiboBtnView;

  @UiThread
  public YaoqingBaomaActivity_ViewBinding(YaoqingBaomaActivity target) {
    // The decor view must already contain all twelve bound ids, so this has to run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingBaomaActivity_ViewBinding(final YaoqingBaomaActivity target, View source) {
    this.target = target;

    // The shared local carries each lookup into its cast and listener setup; it is reassigned
    // before every clickable view.
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRightBtn' and method 'onclick'");
    // title_right must be a Button; castView throws IllegalStateException naming titleRightBtn if
    // the view at that id has another type.
    target.titleRightBtn = Utils.castView(view, R.id.title_right, "field 'titleRightBtn'", Button.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // jiangliTxt1, jiangliTxt2 and fangfaTxt are lookup only: cast to TextView, given no listener,
    // and nulled again in unbind().
    target.jiangliTxt1 = Utils.findRequiredViewAsType(source, R.id.wode_yaoqingtonghang_jiangli1, "field 'jiangliTxt1'", TextView.class);
    target.jiangliTxt2 = Utils.findRequiredViewAsType(source, R.id.wode_yaoqingtonghang_jiangli2, "field 'jiangliTxt2'", TextView.class);
    target.fangfaTxt = Utils.findRequiredViewAsType(source, R.id.wode_yaoqingtonghang_fangfa, "field 'fangfaTxt'", TextView.class);
    // With no field to fill, the description names only the onclick method, which is what a
    // missing-id error reports.
    view = Utils.findRequiredView(source, R.id.fenxiang_pengyouquan_btn, "method 'onclick'");
    fenxiangPengyouquanBtnView = view;
    // All eight listeners are identical and pass p0, the clicked view, so which button fired is
    // known only from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_weixinhaoyou_btn, "method 'onclick'");
    fenxiangWeixinhaoyouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_qqhaoyou_btn, "method 'onclick'");
    fenxiangQqhaoyouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_qqkongjian_btn, "method 'onclick'");
    fenxiangQqkongjianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_sms_btn, "method 'onclick'");
    fenxiangSmsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_weibo_btn, "method 'onclick'");
    fenxiangWeiboBtnView = view;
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
    YaoqingBaomaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading into a local and nulling the field before any clearing makes a second unbind() hit
    // the null check even if this one stopped part way.
    this.target = null;

    // Only the six activity fields set in the constructor are cleared; the six fenxiang_ buttons
    // never had one.
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleRightBtn = null;
    target.jiangliTxt1 = null;
    target.jiangliTxt2 = null;
    target.fangfaTxt = null;

    // Each listener captured the activity; detaching all eight stops these views from holding a
    // reference to it after unbind().
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    fenxiangPengyouquanBtnView.setOnClickListener(null);
    fenxiangPengyouquanBtnView = null;
    fenxiangWeixinhaoyouBtnView.setOnClickListener(null);
    fenxiangWeixinhaoyouBtnView = null;
    fenxiangQqhaoyouBtnView.setOnClickListener(null);
    fenxiangQqhaoyouBtnView = null;
    fenxiangQqkongjianBtnView.setOnClickListener(null);
    fenxiangQqkongjianBtnView = null;
    fenxiangSmsBtnView.setOnClickListener(null);
    fenxiangSmsBtnView = null;
    fenxiangWeiboBtnView.setOnClickListener(null);
    fenxiangWeiboBtnView = null;
  }
}
