/*
 * Binds ChatActivity's views: the constructor finds each view in the given root, assigns it to the
 * activity's package-visible fields and wires both buttons to onclick, and unbind reverses all of
 * it exactly once. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set, because findRequiredView throws when an ID is missing.
 */
package yuer.shopkv.com.shopkvyuer.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds the title, message list and input fields of ChatActivity and routes the return and send
 * buttons to its onclick.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Held so unbind can detach the return button's click listener.
   */
  private View view2131297387;

  private View viewSendBtn;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a rapid double tap on either button calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'listView'", ListView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.chat_input_edit, "field 'inputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_send_btn, "method 'onclick'");
    viewSendBtn = view;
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
    ChatActivity target = this.target;
    // A second unbind throws instead of silently passing, and the target is cleared before the
    // fields so the check trips immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;
    target.inputEdit = null;

    // Clears the listeners so the buttons no longer hold the activity through the anonymous
    // listener classes.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
