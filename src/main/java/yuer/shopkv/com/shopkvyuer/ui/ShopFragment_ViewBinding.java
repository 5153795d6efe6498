/*
 * Wires a ShopFragment to the views of its inflated layout and later cuts those links. The
 * constructor looks up each view by resource ID under the given root and stores it in a field of
 * the fragment. Eight clickable views also get a debounced listener that forwards the click to the
 * fragment's single onclick method, which must tell the views apart by their ID. The binding keeps
 * its own references to those eight views so that unbind, which may run only once, can detach
 * their listeners after the fragment's fields are set to null.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

/**
 * Implements the library's Unbinder, so the fragment can keep this object and release every bound
 * view through one call.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value marks a binding that has
   * already been released.
   */
  private ShopFragment target;

  /**
   * Each of these eight fields holds one clickable view so that unbind can remove its listener.
   * Two of them, msgBtn and topBtn, also back fragment fields. The other six views are referenced
   * nowhere else in this class.
   */
  private View msgBtnView;

  private View topBtnView;

  private View findLayoutView;

  private View xinrenNoView;

  private View carBtnView;

  private View kefuBtnView;

  private View fenleiBtnView;

  private View tuijianBtnView;

  /**
   * Must run on the UI thread because it reads and changes views. Every lookup is required: if
   * source has no view with a listed ID, or the view has the wrong class, the library throws an
   * IllegalStateException whose message quotes the description string. The layout and these fields
   * must therefore stay in step.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    // For a view that gets a listener, the plain lookup comes first. The same View object is then
    // cast into the field, kept in msgBtnView and given the listener.
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'msgBtn' and method 'onclick'");
    target.msgBtn = Utils.castView(view, R.id.title_right_btn, "field 'msgBtn'", ImageButton.class);
    msgBtnView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one. This gate is shared by all such listeners, so a quick double tap, or
    // taps on two bound views at once, reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind replaces the listener with null.
        target.onclick(p0);
      }
    });
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'homeLayout'", LinearLayout.class);
    target.zhuantiListView = Utils.findRequiredViewAsType(source, R.id.shop_zhuanti_listview, "field 'zhuantiListView'", ListView.class);
    target.tuijianListView = Utils.findRequiredViewAsType(source, R.id.shop_tuijian_listview, "field 'tuijianListView'", ListView.class);
    target.zhuantiBody = Utils.findRequiredViewAsType(source, R.id.shop_zhuanti_layuot, "field 'zhuantiBody'", LinearLayout.class);
    target.wktLayout = Utils.findRequiredViewAsType(source, R.id.shop_wkt_layout, "field 'wktLayout'", LinearLayout.class);
    target.wktBody = Utils.findRequiredViewAsType(source, R.id.shop_wkt_body, "field 'wktBody'", LinearLayout.class);
    target.tuijianBody = Utils.findRequiredViewAsType(source, R.id.shop_tuijian_body, "field 'tuijianBody'", LinearLayout.class);
    target.topJinxuan = Utils.findRequiredViewAsType(source, R.id.shop_top_jinxuan, "field 'topJinxuan'", TextView.class);
    target.topWkt = Utils.findRequiredViewAsType(source, R.id.shop_top_wkt, "field 'topWkt'", TextView.class);
    target.topTuijian = Utils.findRequiredViewAsType(source, R.id.shop_top_tuijian, "field 'topTuijian'", TextView.class);
    // The eight button slots follow one pattern: each binds a LinearLayout, an ImageView and a
    // TextView, with IDs numbered 1 to 8. Adding a ninth slot needs a new field in the fragment, a
    // lookup here and a matching null in unbind.
    target.btnLayout1 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout1, "field 'btnLayout1'", LinearLayout.class);
    target.btnImg1 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img1, "field 'btnImg1'", ImageView.class);
    target.btnTxt1 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt1, "field 'btnTxt1'", TextView.class);
    target.btnLayout2 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout2, "field 'btnLayout2'", LinearLayout.class);
    target.btnImg2 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img2, "field 'btnImg2'", ImageView.class);
    target.btnTxt2 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt2, "field 'btnTxt2'", TextView.class);
    target.btnLayout3 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout3, "field 'btnLayout3'", LinearLayout.class);
    target.btnImg3 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img3, "field 'btnImg3'", ImageView.class);
    target.btnTxt3 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt3, "field 'btnTxt3'", TextView.class);
    target.btnLayout4 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout4, "field 'btnLayout4'", LinearLayout.class);
    target.btnImg4 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img4, "field 'btnImg4'", ImageView.class);
    target.btnTxt4 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt4, "field 'btnTxt4'", TextView.class);
    target.btnLayout5 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout5, "field 'btnLayout5'", LinearLayout.class);
    target.btnImg5 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img5, "field 'btnImg5'", ImageView.class);
    target.btnTxt5 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt5, "field 'btnTxt5'", TextView.class);
    target.btnLayout6 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout6, "field 'btnLayout6'", LinearLayout.class);
    target.btnImg6 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img6, "field 'btnImg6'", ImageView.class);
    target.btnTxt6 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt6, "field 'btnTxt6'", TextView.class);
    target.btnLayout7 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout7, "field 'btnLayout7'", LinearLayout.class);
    target.btnImg7 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img7, "field 'btnImg7'", ImageView.class);
    target.btnTxt7 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt7, "field 'btnTxt7'", TextView.class);
    target.btnLayout8 = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout8, "field 'btnLayout8'", LinearLayout.class);
    target.btnImg8 = Utils.findRequiredViewAsType(source, R.id.shop_btn_img8, "field 'btnImg8'", ImageView.class);
    target.btnTxt8 = Utils.findRequiredViewAsType(source, R.id.shop_btn_txt8, "field 'btnTxt8'", TextView.class);
    // bannerView is cast to the project's CircleBannerView, so the banner_view element in the
    // layout must be that class or a subclass, or the cast check throws.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", CircleBannerView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.shop_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.miaoshaLayout = Utils.findRequiredViewAsType(source, R.id.shop_miaosha_layout, "field 'miaoshaLayout'", LinearLayout.class);
    target.miaoshaImg1 = Utils.findRequiredViewAsType(source, R.id.shop_miaosha_img1, "field 'miaoshaImg1'", ImageView.class);
    target.miaoshaImg2 = Utils.findRequiredViewAsType(source, R.id.shop_miaosha_img2, "field 'miaoshaImg2'", ImageView.class);
    target.miaoshaImg3 = Utils.findRequiredViewAsType(source, R.id.shop_miaosha_img3, "field 'miaoshaImg3'", ImageView.class);
    target.xinrenImg = Utils.findRequiredViewAsType(source, R.id.shop_xinren_img, "field 'xinrenImg'", ImageView.class);
    target.xinrenLayout = Utils.findRequiredViewAsType(source, R.id.shop_xinren_layout, "field 'xinrenLayout'", RelativeLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.shop_time_layout, "field 'timeLayout'", LinearLayout.class);
    target.hourTxt = Utils.findRequiredViewAsType(source, R.id.shop_time_hour, "field 'hourTxt'", TextView.class);
    target.minTxt = Utils.findRequiredViewAsType(source, R.id.shop_time_min, "field 'minTxt'", TextView.class);
    target.secTxt = Utils.findRequiredViewAsType(source, R.id.shop_time_sec, "field 'secTxt'", TextView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.shop_cart_count, "field 'cartCount'", TextView.class);
    target.fucengLayout = Utils.findRequiredViewAsType(source, R.id.shop_fuceng_layout, "field 'fucengLayout'", LinearLayout.class);
    // topBtn follows the same steps as msgBtn: one lookup, a cast into the field, a reference kept
    // in topBtnView and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.shop_top_btn, "field 'topBtn' and method 'onclick'");
    target.topBtn = Utils.castView(view, R.id.shop_top_btn, "field 'topBtn'", ImageButton.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // kefuDian and topLine are bound as plain View with no cast, so any view class in the layout
    // is accepted for these IDs.
    target.kefuDian = Utils.findRequiredView(source, R.id.shop_kefu_dian, "field 'kefuDian'");
    // btnTop and btnBott are read from the shop_btn_top4 and shop_btn_bott4 IDs, not from IDs that
    // match their field names.
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.shop_btn_top4, "field 'btnTop'", LinearLayout.class);
    target.btnBott = Utils.findRequiredViewAsType(source, R.id.shop_btn_bott4, "field 'btnBott'", LinearLayout.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // From here on, views are bound only for their clicks. The description names just the method,
    // and the fragment has no field for them, so each View lives only in this binding's own field.
    view = Utils.findRequiredView(source, R.id.find_layout, "method 'onclick'");
    findLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_xinren_no, "method 'onclick'");
    xinrenNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_btn, "method 'onclick'");
    carBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_kefu_btn, "method 'onclick'");
    kefuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_fenlei_btn, "method 'onclick'");
    fenleiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tuijian_btn, "method 'onclick'");
    tuijianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Releases the bindings in this order: the target reference, then every fragment view field,
   * then each click listener. A subclass that overrides it must call this version, as CallSuper
   * marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second call finds target already null and throws, so the owner must track whether it has
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before any other step, so any later call fails the null check above.
    this.target = null;

    // Each field set in the constructor is nulled here, one line per field. A field added above
    // without a matching line here would keep its view alive in the fragment after unbind.
    target.pullToRefreshScrollView = null;
    target.msgBtn = null;
    target.homeLayout = null;
    target.zhuantiListView = null;
    target.tuijianListView = null;
    target.zhuantiBody = null;
    target.wktLayout = null;
    target.wktBody = null;
    target.tuijianBody = null;
    target.topJinxuan = null;
    target.topWkt = null;
    target.topTuijian = null;
    target.btnLayout1 = null;
    target.btnImg1 = null;
    target.btnTxt1 = null;
    target.btnLayout2 = null;
    target.btnImg2 = null;
    target.btnTxt2 = null;
    target.btnLayout3 = null;
    target.btnImg3 = null;
    target.btnTxt3 = null;
    target.btnLayout4 = null;
    target.btnImg4 = null;
    target.btnTxt4 = null;
    target.btnLayout5 = null;
    target.btnImg5 = null;
    target.btnTxt5 = null;
    target.btnLayout6 = null;
    target.btnImg6 = null;
    target.btnTxt6 = null;
    target.btnLayout7 = null;
    target.btnImg7 = null;
    target.btnTxt7 = null;
    target.btnLayout8 = null;
    target.btnImg8 = null;
    target.btnTxt8 = null;
    target.bannerView = null;
    target.btnLayout = null;
    target.miaoshaLayout = null;
    target.miaoshaImg1 = null;
    target.miaoshaImg2 = null;
    target.miaoshaImg3 = null;
    target.xinrenImg = null;
    target.xinrenLayout = null;
    target.timeLayout = null;
    target.hourTxt = null;
    target.minTxt = null;
    target.secTxt = null;
    target.cartCount = null;
    target.fucengLayout = null;
    target.topBtn = null;
    target.kefuDian = null;
    target.btnTop = null;
    target.btnBott = null;
    target.topLine = null;

    // Listeners are removed through the binding's own view fields, because msgBtn and topBtn in
    // the fragment are already null and the other six clickable views have no fragment field.
    // Dropping each listener also drops its captured reference to the fragment.
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    findLayoutView.setOnClickListener(null);
    findLayoutView = null;
    xinrenNoView.setOnClickListener(null);
    xinrenNoView = null;
    carBtnView.setOnClickListener(null);
    carBtnView = null;
    kefuBtnView.setOnClickListener(null);
    kefuBtnView = null;
    fenleiBtnView.setOnClickListener(null);
    fenleiBtnView = null;
    tuijianBtnView.setOnClickListener(null);
    tuijianBtnView = null;
  }
}
