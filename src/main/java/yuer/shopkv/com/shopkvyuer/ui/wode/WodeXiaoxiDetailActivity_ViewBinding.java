package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class WodeXiaoxiDetailActivity_ViewBinding implements Unbinder {
  private WodeXiaoxiDetailActivity target;

  private View titleReturnBtnView;

  @UiThread
  public WodeXiaoxiDetailActivity_ViewBinding(WodeXiaoxiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeXiaoxiDetailActivity_ViewBinding(final WodeXiaoxiDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.xiaoxi_detail_title_txt, "field 'titleTxt1'", TextView.class);
    target.zuozheTxt = Utils.findRequiredViewAsType(source, R.id.xiaoxi_detail_zuozhe_txt, "field 'zuozheTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.xiaoxi_detail_content_txt, "field 'contentTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.xiaoxi_detail_main_scroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeXiaoxiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.zuozheTxt = null;
    target.contentTxt = null;
    target.mainScroll = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
