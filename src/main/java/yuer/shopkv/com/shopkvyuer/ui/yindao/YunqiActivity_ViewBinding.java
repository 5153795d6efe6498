package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class YunqiActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final YunqiActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.yunqi_jisuan_open_btn, "field 'jisuanOpenBtn' and method 'onclick'");
        target.jisuanOpenBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.yunqi_yuchanqi_date_btn, "field 'yunchanqiBtn' and method 'onclick'");
        target.yunchanqiBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.yunqi_mociyuejing_date_btn, "field 'mociyuejingBtn' and method 'onclick'");
        target.mociyuejingBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        target.jisuanLayout = (LinearLayout) finder.findRequiredView(source, R.id.yunqi_jisuan_layout, "field 'jisuanLayout'");
        view = finder.findRequiredView(source, R.id.yunqi_start_btn, "field 'startBtn' and method 'onclick'");
        target.startBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        target.yuejingzhouqiEdit = (EditText) finder.findRequiredView(source, R.id.yunqi_yuejingzhouqi_edit, "field 'yuejingzhouqiEdit'");
        view = finder.findRequiredView(source, R.id.yunqi_jisuan_msg_txt, "field 'msgTxt'");
        target.msgTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.yunqi_baobei_name, "field 'nameEdit'");
        target.nameEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.yunqi_jisuan_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
    }

    public static void reset(YunqiActivity target) {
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
    }
}
