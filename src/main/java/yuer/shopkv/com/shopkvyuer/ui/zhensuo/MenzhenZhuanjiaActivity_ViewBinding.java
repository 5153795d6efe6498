/*
 * Binds MenzhenZhuanjiaActivity's layout and attaches click listeners to seven views that all
 * forward to onclick. It fills fifteen fields: a return button, a PullToRefreshListView, a
 * RelativeLayout, three ScrollView and LinearLayout pairs, and three text and icon pairs. Only
 * returnBtn and findLayout are both a field and a click target; type_btn1 to type_btn3,
 * find_layout and title_right_btn only forward clicks. unbind reverses every step once and throws
 * on a repeat call.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class MenzhenZhuanjiaActivity_ViewBinding implements Unbinder {
  private MenzhenZhuanjiaActivity target;

  private View titleReturnBtnView;
  private View zhuanjiaFindLayoutView;
  private View typeBtn1View;
  private View typeBtn2View;
  private View typeBtn3View;
  private View findLayoutView;
  private View titleRightBtnView;

  @UiThread
  public MenzhenZhuanjiaActivity_ViewBinding(MenzhenZhuanjiaActivity target) {
    // Searches the decor view, so call it after setContentView. A missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenzhenZhuanjiaActivity_ViewBinding(final MenzhenZhuanjiaActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped, checked as an ImageButton through castView, then remembered in
    // titleReturnBtnView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The list is only looked up and type-checked. It gets no click listener in this binding.
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshListView.class);
    // zhuanjia_find_layout and find_layout, bound further down, are separate ids. Both call
    // onclick, which receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
    target.findLayout = Utils.castView(view, R.id.zhuanjia_find_layout, "field 'findLayout'", RelativeLayout.class);
    zhuanjiaFindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Three ScrollView and LinearLayout pairs with matching id suffixes (fangxiang, keshi,
    // zhicheng) are bound as separate fields, and each lookup checks its own type.
    target.fangxiangScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'", ScrollView.class);
    target.fangxiangLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'", LinearLayout.class);
    target.keshiScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'", ScrollView.class);
    target.keshiLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'", LinearLayout.class);
    target.zhichengScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'", ScrollView.class);
    target.zhichengLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'", LinearLayout.class);
    // typeTxt1 to typeTxt3 and typeIcon1 to typeIcon3 are display fields. Clicks go to the
    // separate type_btn ids below, which have no field.
    target.typeTxt1 = Utils.findRequiredViewAsType(source, R.id.type_txt1, "field 'typeTxt1'", TextView.class);
    target.typeIcon1 = Utils.findRequiredViewAsType(source, R.id.type_icon1, "field 'typeIcon1'", ImageView.class);
    target.typeTxt2 = Utils.findRequiredViewAsType(source, R.id.type_txt2, "field 'typeTxt2'", TextView.class);
    target.typeIcon2 = Utils.findRequiredViewAsType(source, R.id.type_icon2, "field 'typeIcon2'", ImageView.class);
    target.typeTxt3 = Utils.findRequiredViewAsType(source, R.id.type_txt3, "field 'typeTxt3'", TextView.class);
    target.typeIcon3 = Utils.findRequiredViewAsType(source, R.id.type_icon3, "field 'typeIcon3'", ImageView.class);
    // These views exist in this binding only to carry a listener. The binding keeps each one so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.type_btn1, "method 'onclick'");
    typeBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn2, "method 'onclick'");
    typeBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn3, "method 'onclick'");
    typeBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_layout, "method 'onclick'");
    findLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // title_right_btn is not kept as a field, unlike title_return_btn. It only forwards clicks to
    // onclick.
    view = Utils.findRequiredView(source, R.id.title_right_btn, "method 'onclick'");
    titleRightBtnView = view;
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
    // The local copy and early null check make unbind one-shot: a second call throws before
    // touching any view.
    MenzhenZhuanjiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.pullListView = null;
    target.findLayout = null;
    target.fangxiangScroll = null;
    target.fangxiangLayout = null;
    target.keshiScroll = null;
    target.keshiLayout = null;
    target.zhichengScroll = null;
    target.zhichengLayout = null;
    target.typeTxt1 = null;
    target.typeIcon1 = null;
    target.typeTxt2 = null;
    target.typeIcon2 = null;
    target.typeTxt3 = null;
    target.typeIcon3 = null;

    // Seven listeners are detached here, and each one had captured the activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    zhuanjiaFindLayoutView.setOnClickListener(null);
    zhuanjiaFindLayoutView = null;
    typeBtn1View.setOnClickListener(null);
    typeBtn1View = null;
    typeBtn2View.setOnClickListener(null);
    typeBtn2View = null;
    typeBtn3View.setOnClickListener(null);
    typeBtn3View = null;
    findLayoutView.setOnClickListener(null);
    findLayoutView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
