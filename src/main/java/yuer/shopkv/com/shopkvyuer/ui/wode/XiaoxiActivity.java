package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.List;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 消息中心
 * Lists the message kinds: 育儿精选 (notices), 消息通知 (push messages), 图文咨询 and 医生答 messages,
 * and 在线客服. A dot marks a kind with unread messages: the server's POST_MESSAGE_CENTER flags,
 * plus unread IM conversations for 图文咨询 and unread Unicorn messages for 在线客服. The flags are
 * read again whenever a list closes. Closing returns 2000 with MessageState, the server's overall
 * unread flag, for the caller's message icon.
 */
public class XiaoxiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.xiaoxi_tongzhi_dian)
    View tongzhiDian;
    @BindView(R.id.xiaoxi_sixin_dian)
    View sixinDian;
    @BindView(R.id.xiaoxi_tuwen_dian)
    View tuwenDian;
    @BindView(R.id.xiaoxi_fenda_dian)
    View fendaDian;
    @BindView(R.id.xiaoxi_kefu_dian)
    View kefuDian;

    private boolean messageState = false;
    private JSONObject model;

    /**
     * True only until the first successful load; it is passed as the last argument to post.
     */
    private boolean showError = true;

    private void getDatas() {
        HttpParamModel param = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), Config.URL.POST_MESSAGE_CENTER, param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showError = false;
                showContent();
                model = response;
                messageState = ModelUtil.getBooleanValue(response, "MessageState");
                initData();
            }
        }, showError);
    }

    private void initData() {
        tongzhiDian.setVisibility(ModelUtil.getBooleanValue(model, "NoticeState") ? View.VISIBLE : View.GONE);
        sixinDian.setVisibility(ModelUtil.getBooleanValue(model, "PushState") ? View.VISIBLE : View.GONE);
        fendaDian.setVisibility(ModelUtil.getBooleanValue(model, "AttendState") ? View.VISIBLE : View.GONE);
        boolean tuwen = ModelUtil.getBooleanValue(model, "PicTextState");
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        for (int i = 0; i < list.size(); i++) {
            if (new TIMConversationExt(list.get(i)).getUnreadMessageNum() > 0) {
                tuwen = true;
            }
        }
        tuwenDian.setVisibility(tuwen ? View.VISIBLE : View.GONE);
        kefuDian.setVisibility(Unicorn.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("MessageState", messageState);
        setResult(2000, intent);
        finish();
    }

    @OnClick({R.id.title_return_btn, R.id.xiaoxi_tongzhi_layout, R.id.xiaoxi_sixin_layout, R.id.xiaoxi_tuwen_layout,
            R.id.xiaoxi_fenda_layout, R.id.xiaoxi_kefu_layout})
    public void onclick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_return_btn:
                back();
                break;
            case R.id.xiaoxi_tongzhi_layout:
                Statistics("App_消息中心", "click", "button", "消息中心_育儿精选", "", null);
                intent.setClass(this, TongzhiActivity.class);
                startActivityForResult(intent, 1100);
                break;
            case R.id.xiaoxi_sixin_layout:
                Statistics("App_消息中心", "click", "button", "消息中心_消息通知", "", null);
                intent.setClass(this, SixinDetail2Activity.class);
                intent.putExtra("title", "消息通知");
                startActivityForResult(intent, 1100);
                break;
            case R.id.xiaoxi_tuwen_layout:
                intent.setClass(this, FenAndWenActivity.class);
                intent.putExtra("Type", 1);
                startActivityForResult(intent, 1100);
                break;
            case R.id.xiaoxi_fenda_layout:
                intent.setClass(this, FenAndWenActivity.class);
                intent.putExtra("Type", 2);
                startActivityForResult(intent, 1100);
                break;
            case R.id.xiaoxi_kefu_layout:
                Statistics("App_消息中心", "click", "button", "消息中心_在线客服", "", null);
                JSONObject json = new JSONObject();
                ModelUtil.setModelValue(json, "Type", 48);
                guanggaoGo(json);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_xiaoxi);
        UIHelper.initSystemBar(this);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("消息中心");
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
        // The IM unread counts are only known once IM is logged in.
        loginIm(false, new ImResponseHandler() {
            @Override
            public void onSuccess() {
                if (model != null) {
                    initData();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any list that closes may have marked messages read, so the flags are read again.
        if (requestCode == 1100) {
            getDatas();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unicorn's count drops after the service screen is left, which reports no result.
        if (model != null) {
            initData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
