/*
 * Looks up a ChongzhiFragment's views in an inflated layout, fills its view fields and sends every
 * clickable view's taps to its onclick method, then undoes all of that in unbind. The constructor
 * finds each required view by resource id, checks the type of those that fill typed fields, and
 * puts a debouncing click listener on each clickable view, keeping a private reference to it. Call
 * unbind once after construction: it nulls the target's view fields, detaches every listener
 * through the saved references and clears target, so a second call throws.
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
 * T lets this binding serve ChongzhiFragment or a subclass; target holds the fragment until unbind
 * sets it to null, and that null is also how a repeated unbind is detected.
 */
public class ChongzhiFragment_ViewBinding<T extends ChongzhiFragment> implements Unbinder {
  protected T target;

  /**
   * Each private view field keeps one clickable view so unbind can remove its listener; for the
   * two payment views and the submit button these are the only references, since the target has no
   * field for them.
   */
  private View view2131624132;

  private View view2131624147;

  private View view2131624149;

  private View view2131624151;

  private View view2131624153;

  private View view2131624155;

  private View view2131624157;

  private View view2131624162;

  private View view2131624159;

  private View view2131624145;

  @UiThread
  public ChongzhiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id; the description string names the
    // field and method so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks the view's type, so a layout where this id is not an ImageButton fails here
    // rather than at first use.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131624132 = view;
    // The debouncing listener drops taps that land before it has re-enabled itself, so a fast
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views here share the one onclick, which must tell them apart by p0's id.
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'bodyLayout'", LinearLayout.class);
    // Each of the six chongzhiTxt views is both a typed field and a click target, while the
    // chongzhiIcon view after it is a field only and gets no listener.
    view = Utils.findRequiredView(source, R.id.chongzhi_txt1, "field 'chongzhiTxt1' and method 'onclick'");
    target.chongzhiTxt1 = Utils.castView(view, R.id.chongzhi_txt1, "field 'chongzhiTxt1'", TextView.class);
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon1 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon1, "field 'chongzhiIcon1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt2, "field 'chongzhiTxt2' and method 'onclick'");
    target.chongzhiTxt2 = Utils.castView(view, R.id.chongzhi_txt2, "field 'chongzhiTxt2'", TextView.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon2 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon2, "field 'chongzhiIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt3, "field 'chongzhiTxt3' and method 'onclick'");
    target.chongzhiTxt3 = Utils.castView(view, R.id.chongzhi_txt3, "field 'chongzhiTxt3'", TextView.class);
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon3 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon3, "field 'chongzhiIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt4, "field 'chongzhiTxt4' and method 'onclick'");
    target.chongzhiTxt4 = Utils.castView(view, R.id.chongzhi_txt4, "field 'chongzhiTxt4'", TextView.class);
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon4 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon4, "field 'chongzhiIcon4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt5, "field 'chongzhiTxt5' and method 'onclick'");
    target.chongzhiTxt5 = Utils.castView(view, R.id.chongzhi_txt5, "field 'chongzhiTxt5'", TextView.class);
    view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon5 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon5, "field 'chongzhiIcon5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_txt6, "field 'chongzhiTxt6' and method 'onclick'");
    target.chongzhiTxt6 = Utils.castView(view, R.id.chongzhi_txt6, "field 'chongzhiTxt6'", TextView.class);
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiIcon6 = Utils.findRequiredViewAsType(source, R.id.chongzhi_icon6, "field 'chongzhiIcon6'", ImageView.class);
    // The four payment icon and text views are fields only; taps are taken by the separate
    // chongzhi_zhifu_zhifubao and chongzhi_zhifu_weixin views bound below.
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    // No target field exists for this view, so the description names only the method, and the view
    // is reachable afterwards only through view2131624162.
    view = Utils.findRequiredView(source, R.id.chongzhi_zhifu_zhifubao, "method 'onclick'");
    view2131624162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi_zhifu_weixin, "method 'onclick'");
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button is also click-only; its listener is the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.chongzhi_submit_btn, "method 'onclick'");
    view2131624145 = view;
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
    T target = this.target;
    // A second call stops here with a clear message instead of calling setOnClickListener on view
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds views from the layout it was bound to.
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

    // Each anonymous listener captured target, so removing the listeners drops the views' hold on
    // the fragment.
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;

    // Clearing target last arms the check at the top of this method.
    this.target = null;
  }
}
