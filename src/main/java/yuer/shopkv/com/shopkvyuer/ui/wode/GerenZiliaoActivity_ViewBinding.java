/*
 * Connects the views of GerenZiliaoActivity's layout to that activity's fields and sends clicks
 * from eight views to its single onclick(View) method. The constructor looks up each id under the
 * root view, casts it where the field has a concrete type, and stores every clickable view in its
 * own field here. unbind() later uses those fields to detach the listeners and clear the
 * activity's view fields. One instance can be unbound only once; a second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Holds the bound activity until unbind(), and also acts as the "already cleared" flag.
 */
public class GerenZiliaoActivity_ViewBinding implements Unbinder {
  private GerenZiliaoActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind() can remove that
   * listener later.
   */
  private View returnBtnView;

  private View wodePicView;

  private View yuchanqiBtnView;

  private View wodeJiaoseLayoutView;

  private View baocunBtnView;

  private View yuchanqiJisuanBtnView;

  private View gerenShenrLayoutView;

  private View babyDanganLayoutView;

  @UiThread
  public GerenZiliaoActivity_ViewBinding(GerenZiliaoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenZiliaoActivity_ViewBinding(final GerenZiliaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that ButterKnife's Utils throws when the id
    // is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ziliaoname = Utils.findRequiredViewAsType(source, R.id.geren_ziliao_name, "field 'ziliaoname'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.scorlist, "field 'list'", ScrollView.class);
    target.bangdinphone = Utils.findRequiredViewAsType(source, R.id.bangdin_phone_txt, "field 'bangdinphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wode_touxiang, "field 'wodePic' and method 'onclick'");
    target.wodePic = Utils.castView(view, R.id.wode_touxiang, "field 'wodePic'", ImageView.class);
    wodePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.jiaosetxt = Utils.findRequiredViewAsType(source, R.id.wode_jiaose, "field 'jiaosetxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ziliao_yuchanqi_btn, "field 'yuchanqiBtn' and method 'onclick'");
    target.yuchanqiBtn = Utils.castView(view, R.id.ziliao_yuchanqi_btn, "field 'yuchanqiBtn'", LinearLayout.class);
    yuchanqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.yuchanqiLine = Utils.findRequiredView(source, R.id.ziliao_yuchanqi_line, "field 'yuchanqiLine'");
    target.yuchanqiTxt = Utils.findRequiredViewAsType(source, R.id.ziliao_yuchanqi_txt, "field 'yuchanqiTxt'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.loyout_line, "field 'line'");
    target.shenrTxt = Utils.findRequiredViewAsType(source, R.id.geren_ziliao_shenr, "field 'shenrTxt'", TextView.class);
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.wode_jiaose_layout, "method 'onclick'");
    wodeJiaoseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baocun_btn, "method 'onclick'");
    baocunBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ziliao_yuchanqi_jisuan_btn, "method 'onclick'");
    yuchanqiJisuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geren_ziliao_shenr_layout, "method 'onclick'");
    gerenShenrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_dangan_layout, "method 'onclick'");
    babyDanganLayoutView = view;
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
    GerenZiliaoActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after they are released.
    target.returnBtn = null;
    target.titleTxt = null;
    target.ziliaoname = null;
    target.list = null;
    target.bangdinphone = null;
    target.wodePic = null;
    target.jiaosetxt = null;
    target.yuchanqiBtn = null;
    target.yuchanqiLine = null;
    target.yuchanqiTxt = null;
    target.line = null;
    target.shenrTxt = null;

    // Each anonymous listener captures target, so it is removed from its view before the view
    // reference is dropped.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    wodePicView.setOnClickListener(null);
    wodePicView = null;
    yuchanqiBtnView.setOnClickListener(null);
    yuchanqiBtnView = null;
    wodeJiaoseLayoutView.setOnClickListener(null);
    wodeJiaoseLayoutView = null;
    baocunBtnView.setOnClickListener(null);
    baocunBtnView = null;
    yuchanqiJisuanBtnView.setOnClickListener(null);
    yuchanqiJisuanBtnView = null;
    gerenShenrLayoutView.setOnClickListener(null);
    gerenShenrLayoutView = null;
    babyDanganLayoutView.setOnClickListener(null);
    babyDanganLayoutView = null;
  }
}
