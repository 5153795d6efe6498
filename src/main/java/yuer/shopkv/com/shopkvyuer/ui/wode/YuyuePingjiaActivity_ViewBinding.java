/*
 * Binds YuyuePingjiaActivity's view fields to views in its layout and routes every bound click to
 * target.onclick. The constructor runs once per activity, looks up each id under a root view,
 * assigns the fields and attaches listeners. It holds the clickable views so that unbind can later
 * detach their listeners. unbind clears those references again, and it is meant to be the last
 * call. The activity can only read its fields between construction and unbind.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YuyuePingjiaActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private YuyuePingjiaActivity target;

  /**
   * This and the View fields below keep each clickable view only so that unbind can remove its
   * listener.
   */
  private View view7f0b0091;

  private View view7f0b0508;

  private View view7f0b0525;

  private View view7f0b0526;

  private View view7f0b0527;

  private View view7f0b0528;

  private View view7f0b0529;

  private View view7f0b0516;

  private View view7f0b0517;

  private View view7f0b0518;

  private View view7f0b0519;

  private View view7f0b051a;

  @UiThread
  public YuyuePingjiaActivity_ViewBinding(YuyuePingjiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuyuePingjiaActivity_ViewBinding(final YuyuePingjiaActivity target, View source) {
    this.target = target;

    View view;
    // The return button is both a field and a click target, so it is looked up once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view7f0b0091 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_username, "field 'nameTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_yiyuan, "field 'yiyuanTxt'", TextView.class);
    target.zhiwuTxt = Utils.findRequiredViewAsType(source, R.id.yueue_zhiwu_txt, "field 'zhiwuTxt'", TextView.class);
    // The five taidu and five bangzhu ImageViews are bound only as fields. Clicks on them come
    // from the separate *_btn views registered below.
    target.taiduLevel1 = Utils.findRequiredViewAsType(source, R.id.pingjia_taidu_level1, "field 'taiduLevel1'", ImageView.class);
    target.taiduLevel2 = Utils.findRequiredViewAsType(source, R.id.pingjia_taidu_level2, "field 'taiduLevel2'", ImageView.class);
    target.taiduLevel3 = Utils.findRequiredViewAsType(source, R.id.pingjia_taidu_level3, "field 'taiduLevel3'", ImageView.class);
    target.taiduLevel4 = Utils.findRequiredViewAsType(source, R.id.pingjia_taidu_level4, "field 'taiduLevel4'", ImageView.class);
    target.taiduLevel5 = Utils.findRequiredViewAsType(source, R.id.pingjia_taidu_level5, "field 'taiduLevel5'", ImageView.class);
    target.bangzhuLevel1 = Utils.findRequiredViewAsType(source, R.id.pingjia_bangzhu_level1, "field 'bangzhuLevel1'", ImageView.class);
    target.bangzhuLevel2 = Utils.findRequiredViewAsType(source, R.id.pingjia_bangzhu_level2, "field 'bangzhuLevel2'", ImageView.class);
    target.bangzhuLevel3 = Utils.findRequiredViewAsType(source, R.id.pingjia_bangzhu_level3, "field 'bangzhuLevel3'", ImageView.class);
    target.bangzhuLevel4 = Utils.findRequiredViewAsType(source, R.id.pingjia_bangzhu_level4, "field 'bangzhuLevel4'", ImageView.class);
    target.bangzhuLevel5 = Utils.findRequiredViewAsType(source, R.id.pingjia_bangzhu_level5, "field 'bangzhuLevel5'", ImageView.class);
    target.pingjiaEdit = Utils.findRequiredViewAsType(source, R.id.yuyue_pingjia_edit, "field 'pingjiaEdit'", EditText.class);
    // The submit button has no field, only a listener. Every listener in this class calls the same
    // target.onclick, so that method must tell its sources apart by view id.
    view = Utils.findRequiredView(source, R.id.yuyue_pingjia_submit_btn, "method 'onclick'");
    view7f0b0508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The level buttons are registered in order, taidu 1 to 5 and then bangzhu 1 to 5, and each
    // gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.pingjia_taidu_level1_btn, "method 'onclick'");
    view7f0b0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_taidu_level2_btn, "method 'onclick'");
    view7f0b0526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_taidu_level3_btn, "method 'onclick'");
    view7f0b0527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_taidu_level4_btn, "method 'onclick'");
    view7f0b0528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_taidu_level5_btn, "method 'onclick'");
    view7f0b0529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_bangzhu_level1_btn, "method 'onclick'");
    view7f0b0516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_bangzhu_level2_btn, "method 'onclick'");
    view7f0b0517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_bangzhu_level3_btn, "method 'onclick'");
    view7f0b0518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_bangzhu_level4_btn, "method 'onclick'");
    view7f0b0519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_bangzhu_level5_btn, "method 'onclick'");
    view7f0b051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    YuyuePingjiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that it no longer references the layout after unbinding.
    target.returnBtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.userImg = null;
    target.nameTxt = null;
    target.yiyuanTxt = null;
    target.zhiwuTxt = null;
    target.taiduLevel1 = null;
    target.taiduLevel2 = null;
    target.taiduLevel3 = null;
    target.taiduLevel4 = null;
    target.taiduLevel5 = null;
    target.bangzhuLevel1 = null;
    target.bangzhuLevel2 = null;
    target.bangzhuLevel3 = null;
    target.bangzhuLevel4 = null;
    target.bangzhuLevel5 = null;
    target.pingjiaEdit = null;

    // Removes each stored listener before dropping the view, because every listener captures
    // target and would otherwise keep a reference to the activity.
    view7f0b0091.setOnClickListener(null);
    view7f0b0091 = null;
    view7f0b0508.setOnClickListener(null);
    view7f0b0508 = null;
    view7f0b0525.setOnClickListener(null);
    view7f0b0525 = null;
    view7f0b0526.setOnClickListener(null);
    view7f0b0526 = null;
    view7f0b0527.setOnClickListener(null);
    view7f0b0527 = null;
    view7f0b0528.setOnClickListener(null);
    view7f0b0528 = null;
    view7f0b0529.setOnClickListener(null);
    view7f0b0529 = null;
    view7f0b0516.setOnClickListener(null);
    view7f0b0516 = null;
    view7f0b0517.setOnClickListener(null);
    view7f0b0517 = null;
    view7f0b0518.setOnClickListener(null);
    view7f0b0518 = null;
    view7f0b0519.setOnClickListener(null);
    view7f0b0519 = null;
    view7f0b051a.setOnClickListener(null);
    view7f0b051a = null;
  }
}
