/*
 * Binds YunqiActivity's layout. The constructor fills ten view fields on the activity (five
 * buttons, a LinearLayout, two EditTexts and two TextViews) and routes six clickable views to the
 * single onclick method. Five of those clickable views are also stored as typed fields, while
 * yunqi_jisuan_btn only gets a listener. Each clickable view is also kept in this binding so
 * unbind can remove its listener. unbind also nulls every field the constructor set, which makes
 * the binding usable once.
 */
package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YunqiActivity_ViewBinding implements Unbinder {
  private YunqiActivity target;

  private View titleReturnBtnView;
  private View yunqiJisuanOpenBtnView;
  private View yunqiYuchanqiDateBtnView;
  private View yunqiMociyuejingDateBtnView;
  private View yunqiStartBtnView;
  private View yunqiJisuanBtnView;

  @UiThread
  public YunqiActivity_ViewBinding(YunqiActivity target) {
    // Uses the decor view as root, so call it only after setContentView. Otherwise the first
    // required lookup, title_return_btn, throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunqiActivity_ViewBinding(final YunqiActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once untyped, then castView
    // checks that it is an ImageButton. A different type in the layout throws
    // IllegalStateException carrying the description text.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // The anonymous listener captures target, which is why target is final and why unbind must
    // clear it. DebouncingOnClickListener drops further clicks until the re-enable step posted by
    // the previous click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and attaches no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yunqi_jisuan_open_btn, "field 'jisuanOpenBtn' and method 'onclick'");
    target.jisuanOpenBtn = Utils.castView(view, R.id.yunqi_jisuan_open_btn, "field 'jisuanOpenBtn'", Button.class);
    yunqiJisuanOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunqi_yuchanqi_date_btn, "field 'yunchanqiBtn' and method 'onclick'");
    target.yunchanqiBtn = Utils.castView(view, R.id.yunqi_yuchanqi_date_btn, "field 'yunchanqiBtn'", Button.class);
    yunqiYuchanqiDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunqi_mociyuejing_date_btn, "field 'mociyuejingBtn' and method 'onclick'");
    target.mociyuejingBtn = Utils.castView(view, R.id.yunqi_mociyuejing_date_btn, "field 'mociyuejingBtn'", Button.class);
    yunqiMociyuejingDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.jisuanLayout = Utils.findRequiredViewAsType(source, R.id.yunqi_jisuan_layout, "field 'jisuanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yunqi_start_btn, "field 'startBtn' and method 'onclick'");
    target.startBtn = Utils.castView(view, R.id.yunqi_start_btn, "field 'startBtn'", Button.class);
    yunqiStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yuejingzhouqiEdit = Utils.findRequiredViewAsType(source, R.id.yunqi_yuejingzhouqi_edit, "field 'yuejingzhouqiEdit'", EditText.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.yunqi_jisuan_msg_txt, "field 'msgTxt'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.yunqi_baobei_name, "field 'nameEdit'", EditText.class);
    // No field receives this view. It is stored only in yunqiJisuanBtnView so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.yunqi_jisuan_btn, "method 'onclick'");
    yunqiJisuanBtnView = view;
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
    YunqiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields turns any later unbind into the exception on the line
    // above.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.jisuanOpenBtn = null;
    target.yunchanqiBtn = null;
    target.mociyuejingBtn = null;
    target.jisuanLayout = null;
    target.startBtn = null;
    target.yuejingzhouqiEdit = null;
    target.msgTxt = null;
    target.nameEdit = null;

    // Removing the listeners drops each anonymous listener and the activity it captured, so after
    // unbind the views no longer keep the activity reachable.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    yunqiJisuanOpenBtnView.setOnClickListener(null);
    yunqiJisuanOpenBtnView = null;
    yunqiYuchanqiDateBtnView.setOnClickListener(null);
    yunqiYuchanqiDateBtnView = null;
    yunqiMociyuejingDateBtnView.setOnClickListener(null);
    yunqiMociyuejingDateBtnView = null;
    yunqiStartBtnView.setOnClickListener(null);
    yunqiStartBtnView = null;
    yunqiJisuanBtnView.setOnClickListener(null);
    yunqiJisuanBtnView = null;
  }
}
