/*
 * Wires a fragment to its layout through Butter Knife. The constructor fills fifteen view fields
 * on the fragment and attaches debouncing click listeners to six views, all of which forward to
 * the fragment's onclick method. msgBtn and baobaoBtn are both fields and click targets; the other
 * four clickable views are held only by this binder. unbind nulls all fifteen fields and detaches
 * all six listeners, and it may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.bannerview.LineBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

public class WuweiFragment_ViewBinding implements Unbinder {
  private WuweiFragment target;

  private View view2131297686;

  private View view2131297640;

  private View view2131297702;

  private View view2131297647;

  private View view2131297551;

  private View view2131297405;

  @UiThread
  public WuweiFragment_ViewBinding(final WuweiFragment target, View source) {
    this.target = target;

    View view;
    // Here pull_scroll must be a plain PullToRefreshScrollView, unlike the parallax type the
    // profile binder expects under the same id, so the two fragments cannot share one layout for
    // that view.
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'pullScrollView'", PullToRefreshScrollView.class);
    target.courseBodyList = Utils.findRequiredViewAsType(source, R.id.wuwei_docoter_syllabus, "field 'courseBodyList'", ListView.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.wuwei_knowledge_list, "field 'knowledgeList'", ListView.class);
    target.toutiaolayout = Utils.findRequiredViewAsType(source, R.id.wuwei_toutiao_layout, "field 'toutiaolayout'", LinearLayout.class);
    // msgBtn takes one lookup, a typed cast for the field, and the raw view kept in view2131297686
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.wuwei_msg_btn, "field 'msgBtn' and method 'onclick'");
    target.msgBtn = Utils.castView(view, R.id.wuwei_msg_btn, "field 'msgBtn'", ImageButton.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.wktimg = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_img, "field 'wktimg'", ImageView.class);
    target.statetxt = Utils.findRequiredViewAsType(source, R.id.wuwei_weiketan_state, "field 'statetxt'", TextView.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.zhuanjia_item_img, "field 'headimg'", ImageView.class);
    target.bodylayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'bodylayout'", LinearLayout.class);
    target.bobylayout = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_boby_layout, "field 'bobylayout'", LinearLayout.class);
    // baobaoBtn follows the same pattern as msgBtn, cast to Button and kept in view2131297640.
    view = Utils.findRequiredView(source, R.id.wuwei_baby_tianjia_btn, "field 'baobaoBtn' and method 'onclick'");
    target.baobaoBtn = Utils.castView(view, R.id.wuwei_baby_tianjia_btn, "field 'baobaoBtn'", Button.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.wuwei_img_layout, "field 'imgLayout'", LinearLayout.class);
    // line is kept as a plain View, so no type is checked for wuwei_img_line.
    target.line = Utils.findRequiredView(source, R.id.wuwei_img_line, "field 'line'");
    // bannerView and btnView are checked against two different banner view classes; the layout
    // must use exactly these classes or the lookup throws.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", CircleBannerView.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", LineBannerView.class);
    // The remaining four ids are click-only and have no fragment field; each is kept here only so
    // its listener can be removed later.
    view2131297702 = Utils.findRequiredView(source, R.id.wuwei_user_img, "method 'onclick'");
    view2131297702.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297647 = Utils.findRequiredView(source, R.id.wuwei_find_layout, "method 'onclick'");
    view2131297647.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297551 = Utils.findRequiredView(source, R.id.wkt_title_layout, "method 'onclick'");
    view2131297551.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297405 = Utils.findRequiredView(source, R.id.toutiao_layout_btn, "method 'onclick'");
    view2131297405.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears fields before listeners; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WuweiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullScrollView = null;
    target.courseBodyList = null;
    target.knowledgeList = null;
    target.toutiaolayout = null;
    target.msgBtn = null;
    target.wktimg = null;
    target.statetxt = null;
    target.headimg = null;
    target.bodylayout = null;
    target.bobylayout = null;
    target.baobaoBtn = null;
    target.imgLayout = null;
    target.line = null;
    target.bannerView = null;
    target.btnView = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment after unbinding.
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
