/*
 * Connects FendaDetailActivity's view fields to views looked up under the given root. Clicks from
 * six views are sent to the activity's single onclick(View), which must tell them apart by id.
 * Each clickable view is also kept in a field of this binder so that unbind can detach its
 * listener. unbind then clears all 33 view fields and the target, and it throws if called a second
 * time.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import yuer.shopkv.com.shopkvyuer.R;

public class FendaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private FendaDetailActivity target;

  /**
   * The six View fields hold only the clickable views, in binding order: the return button, the
   * right title button, the two bottom buttons, the fendaPingjia text and the detail_fenda_yuyin
   * view.
   */
  private View view2131297387;

  private View view2131297389;

  private View view2131296572;

  private View view2131296566;

  private View view2131296494;

  private View view2131296498;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public FendaDetailActivity_ViewBinding(FendaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one, so a missing id or a view of the wrong class throws and stops
   * binding partway; the layout and these field types must change together.
   */
  @UiThread
  public FendaDetailActivity_ViewBinding(final FendaDetailActivity target, View source) {
    this.target = target;

    View view;
    // The return button is both stored in a field and wired to onclick, so it takes a plain lookup
    // followed by castView rather than the single typed lookup.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so one quick
    // double tap does not enter onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The right title button shares the same onclick as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // userImg and fendaImg are typed as RoundedImageView, so the layout must use that class at
    // these ids or the cast check fails.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.fenda_detail_img, "field 'userImg'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.fenda_detail_name, "field 'userName'", TextView.class);
    target.userJiage = Utils.findRequiredViewAsType(source, R.id.fenda_detail_jiage, "field 'userJiage'", TextView.class);
    target.userDetail = Utils.findRequiredViewAsType(source, R.id.fenda_detail_detail, "field 'userDetail'", TextView.class);
    // Six separate image fields for img1 to img6, with imgLayout bound below; each of the six ids
    // must be present in the layout.
    target.detailImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'detailImg1'", ImageView.class);
    target.detailImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'detailImg2'", ImageView.class);
    target.detailImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'detailImg3'", ImageView.class);
    target.detailImg4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'detailImg4'", ImageView.class);
    target.detailImg5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'detailImg5'", ImageView.class);
    target.detailImg6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'detailImg6'", ImageView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", LinearLayout.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.fenda_detail_time, "field 'detailTime'", TextView.class);
    target.docoterLayout = Utils.findRequiredViewAsType(source, R.id.docoter_layout, "field 'docoterLayout'", LinearLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.docoterImg = Utils.findRequiredViewAsType(source, R.id.fenda_docoter_img, "field 'docoterImg'", ImageView.class);
    target.docoterName = Utils.findRequiredViewAsType(source, R.id.fenda_docoter_name, "field 'docoterName'", TextView.class);
    target.docoterState = Utils.findRequiredViewAsType(source, R.id.fenda_docoter_state, "field 'docoterState'", TextView.class);
    target.docoterZhicheng = Utils.findRequiredViewAsType(source, R.id.fenda_docoter_zhicheng, "field 'docoterZhicheng'", TextView.class);
    target.docoterShanchang = Utils.findRequiredViewAsType(source, R.id.fenda_docoter_shanchang, "field 'docoterShanchang'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.detail_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The two bottom buttons are stored as btnYes and btnNo and both forward to onclick, so
    // onclick must separate them by view id.
    view = Utils.findRequiredView(source, R.id.fenda_detail_tuandui, "field 'btnYes' and method 'onclick'");
    target.btnYes = Utils.castView(view, R.id.fenda_detail_tuandui, "field 'btnYes'", Button.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenda_detail_bujiejue, "field 'btnNo' and method 'onclick'");
    target.btnNo = Utils.castView(view, R.id.fenda_detail_bujiejue, "field 'btnNo'", Button.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fendaImg = Utils.findRequiredViewAsType(source, R.id.detail_fenda_img, "field 'fendaImg'", RoundedImageView.class);
    target.fendaState = Utils.findRequiredViewAsType(source, R.id.detail_fenda_state, "field 'fendaState'", TextView.class);
    target.fendaPlay = Utils.findRequiredViewAsType(source, R.id.detail_fenda_play, "field 'fendaPlay'", ImageView.class);
    target.fendaTime = Utils.findRequiredViewAsType(source, R.id.detail_fenda_time, "field 'fendaTime'", TextView.class);
    // fendaPingjia is a TextView that also takes clicks, so it is kept both as an activity field
    // and in a binder field for unbind.
    view = Utils.findRequiredView(source, R.id.detail_fenda_pingjia, "field 'fendaPingjia' and method 'onclick'");
    target.fendaPingjia = Utils.castView(view, R.id.detail_fenda_pingjia, "field 'fendaPingjia'", TextView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fendaYuyinbj = Utils.findRequiredViewAsType(source, R.id.detail_fenda_yuyinbj, "field 'fendaYuyinbj'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'scrollView'", ScrollView.class);
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.fenda_tishi_txt, "field 'tishiTxt'", TextView.class);
    // This view gets a listener but no field, so the activity can reach it only through the View
    // passed to onclick.
    view = Utils.findRequiredView(source, R.id.detail_fenda_yuyin, "method 'onclick'");
    view2131296498 = view;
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
    FendaDetailActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind fail at the null
    // check instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any code that reads them
    // after unbind sees null.
    target.returnBtn = null;
    target.titleTxt = null;
    target.rightBtn = null;
    target.userImg = null;
    target.userName = null;
    target.userJiage = null;
    target.userDetail = null;
    target.detailImg1 = null;
    target.detailImg2 = null;
    target.detailImg3 = null;
    target.detailImg4 = null;
    target.detailImg5 = null;
    target.detailImg6 = null;
    target.imgLayout = null;
    target.detailTime = null;
    target.docoterLayout = null;
    target.detailLayout = null;
    target.docoterImg = null;
    target.docoterName = null;
    target.docoterState = null;
    target.docoterZhicheng = null;
    target.docoterShanchang = null;
    target.bottomLayout = null;
    target.btnYes = null;
    target.btnNo = null;
    target.fendaImg = null;
    target.fendaState = null;
    target.fendaPlay = null;
    target.fendaTime = null;
    target.fendaPingjia = null;
    target.fendaYuyinbj = null;
    target.scrollView = null;
    target.tishiTxt = null;

    // Each stored clickable view loses its listener, so no click reaches the activity after
    // unbinding; these six fields must match the six setOnClickListener calls in the constructor.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
