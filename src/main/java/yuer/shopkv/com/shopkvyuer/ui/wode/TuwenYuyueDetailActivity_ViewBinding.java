/*
 * Connects TuwenYuyueDetailActivity's view fields to the views in its layout and wires its click
 * handler. The constructor looks up each view by ID under the given root, casts it to the field's
 * type and assigns it. The four clickable views also get a DebouncingOnClickListener that forwards
 * to target.onclick and are kept in fields. unbind clears the target's view fields and removes
 * those listeners, and a second call throws.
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

import me.gujun.android.taggroup.TagGroup;

import yuer.shopkv.com.shopkvyuer.R;

public class TuwenYuyueDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private TuwenYuyueDetailActivity target;

    /**
     * The four clickable views, kept only so unbind can detach their listeners.
     */
    private View view2131297387;
    private View view2131297918;
    private View view2131297920;
    private View view2131297429;

    @UiThread
    public TuwenYuyueDetailActivity_ViewBinding(TuwenYuyueDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuwenYuyueDetailActivity_ViewBinding(final TuwenYuyueDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the ID is not found under source, and castView fails when
        // the view has the wrong type; the description text names the field and method for those
        // error messages.
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
        view2131297387 = view;
        // Each of the four listeners forwards to the same onclick method, which then switches on
        // the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views without click handling need only a lookup and a cast, done in one call.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_username, "field 'nameTxt'", TextView.class);
        target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_yiyuan, "field 'yiyuanTxt'", TextView.class);
        target.zhiwuTxt = Utils.findRequiredViewAsType(source, R.id.yueue_zhiwu_txt, "field 'zhiwuTxt'", TextView.class);
        target.bianhaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'", TextView.class);
        target.stateTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_state, "field 'stateTxt'", TextView.class);
        target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_jiage, "field 'jiageTxt'", TextView.class);
        target.timeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'timeTxt'", TextView.class);
        target.miaoshuTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'", TextView.class);
        target.msgTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_msg, "field 'msgTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_detail_submit_btn, "field 'submitBtn' and method 'onclick'");
        target.submitBtn = Utils.castView(view, R.id.yuyue_detail_submit_btn, "field 'submitBtn'", Button.class);
        view2131297918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuyue_detail_tuwenlishi, "field 'pingjiaBtn' and method 'onclick'");
        target.pingjiaBtn = Utils.castView(view, R.id.yuyue_detail_tuwenlishi, "field 'pingjiaBtn'", Button.class);
        view2131297920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.dikouTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'dikouTxt'", TextView.class);
        target.zhifuTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_xianjia, "field 'zhifuTxt'", TextView.class);
        target.zhifuStas = Utils.findRequiredViewAsType(source, R.id.yuyue_zhifu_fangshi, "field 'zhifuStas'", TextView.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.yuyue_submit_btn_layout, "field 'layoutBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tuwen_kefu_btn, "field 'kefuBtn' and method 'onclick'");
        target.kefuBtn = Utils.castView(view, R.id.tuwen_kefu_btn, "field 'kefuBtn'", Button.class);
        view2131297429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.qianbaoTxt = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'qianbaoTxt'", TextView.class);
        target.tagText = Utils.findRequiredViewAsType(source, R.id.yuyue_tag_text, "field 'tagText'", TagGroup.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
        target.txtLayout = Utils.findRequiredViewAsType(source, R.id.layout_zhengzhuang, "field 'txtLayout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuwenYuyueDetailActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.returnBtn = null;
        target.titleTxt = null;
        target.mainScroll = null;
        target.userImg = null;
        target.nameTxt = null;
        target.yiyuanTxt = null;
        target.zhiwuTxt = null;
        target.bianhaoTxt = null;
        target.stateTxt = null;
        target.jiageTxt = null;
        target.timeTxt = null;
        target.miaoshuTxt = null;
        target.msgTxt = null;
        target.submitBtn = null;
        target.pingjiaBtn = null;
        target.dikouTxt = null;
        target.zhifuTxt = null;
        target.zhifuStas = null;
        target.layoutBtn = null;
        target.kefuBtn = null;
        target.qianbaoTxt = null;
        target.tagText = null;
        target.tagLayout = null;
        target.txtLayout = null;

        // Listeners are removed because each one captures the activity, which the views would
        // otherwise keep reachable.
        view2131297387.setOnClickListener(null);
        view2131297387 = null;
        view2131297918.setOnClickListener(null);
        view2131297918 = null;
        view2131297920.setOnClickListener(null);
        view2131297920 = null;
        view2131297429.setOnClickListener(null);
        view2131297429 = null;
    }
}
