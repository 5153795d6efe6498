/*
 * Wires the views of the ChongzhiActivity layout into the activity's fields and sends every
 * clickable view to the activity's single onclick(View) handler. The constructor looks up each
 * view by id under a root view and casts it to the field's type. For clickable views it also
 * installs a DebouncingOnClickListener and keeps the View in a private field. unbind() reverses
 * this: it nulls the activity's fields, detaches each listener, and may be called only once per
 * binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Implements Unbinder so the owner can later release, through unbind(), every reference set up
 * here.
 */
public class ChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private ChongzhiActivity target;

  /**
   * These references to the ten clicked views are kept only so unbind() can clear their listeners.
   * The last three (zhifubao, weixin, submit) have no activity field, so these are their only
   * handles.
   */
  private View titleReturnBtnView;
  private View chongzhiTxt1View;
  private View chongzhiTxt2View;
  private View chongzhiTxt3View;
  private View chongzhiTxt4View;
  private View chongzhiTxt5View;
  private View chongzhiTxt6View;
  private View zhifubaoLayoutView;
  private View weixinLayoutView;
  private View submitBtnView;

  /**
   * Binds against the activity's whole window decor view, so any id in the content layout can be
   * found.
   */
  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing under source or the view
   * has the wrong class, and the error names the field or method given in the quoted description.
   * The layout and the activity's fields must therefore stay in step.
   */
  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // untyped View is also needed for the listener field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // Every listener calls the same target.onclick, so the activity must tell the source apart
    // from the view passed in, e.g. by its id. The debouncing base class ignores further clicks
    // posted in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views that are not clicked need no stored View, so the typed lookup assigns them directly.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'bodyLayout'", LinearLayout.class);
    // The six amount options follow one pattern: a clickable text view kept in chongzhiTxtNView,
    // then a matching icon that is only assigned.
    view = Utils.findRequiredView(source, R.id.chongzhi_txt1, "field 'chongzhiTxt1' and method 'onclick'");
    target.chongzhiTxt1 = Utils.castView(view, R.id.chongzhi_txt1, "field 'chongzhiTxt1'", TextView.class);
    chongzhiTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon1 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon1, "field 'chongzhiIcon1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt2, "field 'chongzhiTxt2' and method 'onclick'");
    target.chongzhiTxt2 = Utils.castView(view, R.id.chongzhi_txt2, "field 'chongzhiTxt2'", TextView.class);
    chongzhiTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon2 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon2, "field 'chongzhiIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt3, "field 'chongzhiTxt3' and method 'onclick'");
    target.chongzhiTxt3 = Utils.castView(view, R.id.chongzhi_txt3, "field 'chongzhiTxt3'", TextView.class);
    chongzhiTxt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon3 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon3, "field 'chongzhiIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt4, "field 'chongzhiTxt4' and method 'onclick'");
    target.chongzhiTxt4 = Utils.castView(view, R.id.chongzhi_txt4, "field 'chongzhiTxt4'", TextView.class);
    chongzhiTxt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon4 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon4, "field 'chongzhiIcon4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt5, "field 'chongzhiTxt5' and method 'onclick'");
    target.chongzhiTxt5 = Utils.castView(view, R.id.chongzhi_txt5, "field 'chongzhiTxt5'", TextView.class);
    chongzhiTxt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon5 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon5, "field 'chongzhiIcon5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt6, "field 'chongzhiTxt6' and method 'onclick'");
    target.chongzhiTxt6 = Utils.castView(view, R.id.chongzhi_txt6, "field 'chongzhiTxt6'", TextView.class);
    chongzhiTxt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon6 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon6, "field 'chongzhiIcon6'", ImageView.class);
    // The payment-method icons and labels are plain fields; the clickable containers around them
    // are bound further down.
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    // The description names only the method because this container has no activity field; its View
    // lives only in zhifubaoLayoutView.
    view = Utils.findRequiredView(source, R.id.chongzhi_zhifu_zhifubao, "method 'onclick'");
    zhifubaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi_zhifu_weixin, "method 'onclick'");
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button is likewise bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.chongzhi_submit_btn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * CallSuper makes any overriding unbinder still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity target = this.target;
    // A second call fails here, before any field is touched, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity before the remaining clean-up
    // steps.
    this.target = null;

    // Nulls all nineteen view fields assigned in the constructor, so the activity no longer holds
    // its views.
    target.returnBtn = null;
    target.titleTxt = null;
    target.bodyLayout = null;
    target.chongzhiTxt1 = null;
    target.chongzhiIcon1 = null;
    target.chongzhiTxt2 = null;
    target.chongzhiIcon2 = null;
    target.chongzhiTxt3 = null;
    target.chongzhiIcon3 = null;
    target.chongzhiTxt4 = null;
    target.chongzhiIcon4 = null;
    target.chongzhiTxt5 = null;
    target.chongzhiIcon5 = null;
    target.chongzhiTxt6 = null;
    target.chongzhiIcon6 = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;

    // Every listener captured the final target, so removing each one breaks the
    // view-to-listener-to-activity chain.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    chongzhiTxt1View.setOnClickListener(null);
    chongzhiTxt1View = null;
    chongzhiTxt2View.setOnClickListener(null);
    chongzhiTxt2View = null;
    chongzhiTxt3View.setOnClickListener(null);
    chongzhiTxt3View = null;
    chongzhiTxt4View.setOnClickListener(null);
    chongzhiTxt4View = null;
    chongzhiTxt5View.setOnClickListener(null);
    chongzhiTxt5View = null;
    chongzhiTxt6View.setOnClickListener(null);
    chongzhiTxt6View = null;
    zhifubaoLayoutView.setOnClickListener(null);
    zhifubaoLayoutView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
