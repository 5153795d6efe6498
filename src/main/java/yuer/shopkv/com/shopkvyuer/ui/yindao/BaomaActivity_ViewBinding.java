package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class BaomaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.yindao.BaomaActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and this text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // The cast fails if the layout uses a different widget type for this id.
    target.returnBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.baoma_girl_btn, "field 'girlBtn' and method 'onclick'");
    target.girlBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.baoma_boy_btn, "field 'boyBtn' and method 'onclick'");
    target.boyBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.baoma_date_btn, "field 'dateBtn' and method 'onclick'");
    target.dateBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.baoma_baobei_name, "field 'nameEdit'");
    target.nameEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.baoma_baobei_shengao, "field 'shengaoEdit'");
    target.shengaoEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.baoma_baobei_tizhong, "field 'tizhongEdit'");
    target.tizhongEdit = (android.widget.EditText) view;
    // The start button is bound only to onclick and has no field, so reset below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.baoma_start_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * This clears the injected views, while the click listeners stay on the views themselves.
   */
  public static void reset(yuer.shopkv.com.shopkvyuer.ui.yindao.BaomaActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.girlBtn = null;
    target.boyBtn = null;
    target.dateBtn = null;
    target.nameEdit = null;
    target.shengaoEdit = null;
    target.tizhongEdit = null;
  }
}
