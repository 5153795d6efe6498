/*
 * Binds LoginActivity's views and click handling. inject looks up each view by id in source,
 * stores the four views that LoginActivity keeps as fields, and routes clicks from seven views
 * into LoginActivity.onclick. reset clears those four fields again. LoginActivity.onCreate
 * triggers inject through ButterKnife.inject after setContentView, so the layout must already be
 * inflated.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * every id here must exist in activity_login. One view local is reused for each lookup.
   */
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // Each listener is a DebouncingOnClickListener, which suppresses rapid repeated clicks. It
    // passes the clicked view on so onclick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.login_phone, "field 'phoneEdit'");
    target.phoneEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_password, "field 'pwdEdit'");
    target.pwdEdit = (EditText) view;
    // The remaining ids are only wired for clicks and never stored, because LoginActivity declares
    // no field for them.
    view = finder.findRequiredView(source, R.id.login_wangjimima_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_zhuce_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_other_sina, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_other_qq, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_other_weixin, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set by inject stay attached to their views.
   */
  public static void reset(yuer.shopkv.com.shopkvyuer.ui.LoginActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
  }
}
