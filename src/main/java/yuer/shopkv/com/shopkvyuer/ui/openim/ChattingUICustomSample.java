/*
 * Customizes the instant-messaging SDK's chat page. Fixed hook returns set the bubbles, text
 * colors, background, default avatar and hidden emoji button. getCustomTitleView builds the title
 * bar and starts all of the page's side work: it reads the title, msgtime and userid extras from
 * the host activity's intent, fills the title (fetching it from the server when none was passed),
 * wires the back and feedback buttons, and starts a send listener, a state-change post and a push
 * listener. The fragment field is shared between the title view and the push listener, which
 * closes the page with result 2000 after a matching end-of-consultation push. The push listener is
 * removed on each exit path: back button, dialog confirm and view detach.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.YijianFankuiActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 聊天页面自定义示例 (旺信聊天页面个性化定制)
 */
public class ChattingUICustomSample extends IMChattingPageUI {

    /**
     * Set by getCustomTitleView and read later by the push listener and the end dialog. It is
     * cleared to null once the dialog is confirmed, and the push listener checks for null before
     * use, so a push after that point does nothing.
     */
    private Fragment fragment;

    /**
     * The pointcut is passed through unchanged to the SDK base class.
     */
    public ChattingUICustomSample(Pointcut pointcutObj) {
        super(pointcutObj);
    }

    /**
     *	返回true圆角图片，false普通图片
     */
    @Override
    public boolean needRoundChattingImage() {
        return false;
    }

    @Override
    public float getRoundRadiusDps() {
        // 圆角半径
        return 12.6f;
    }

    @Override
    public int getChattingBackgroundResId() {
        // 整个聊天页面背景的定制
        return R.color.beijin;
    }

    /**
     * 设置聊天气泡的背景
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage msg, boolean isMySend) {
        // 消息背景的定制
        return  isMySend ? R.drawable.yuer_liaotian_qipao1 : R.drawable.yuer_liaotian_qipao;
    }

    /**
     * Returns the same color resource for every conversation, direction and message type; the
     * arguments are ignored.
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isMySend, int messageType) {
        return R.color.beijinheise;
    }

    @Override
    public int getCustomRightTextColorId() {
        return R.color.beijinheise;
    }

    @Override
    public int getCustomLeftTextColorId() {
        return R.color.beijinheise;
    }

    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        // 可以支持对title view隐藏以及定制
        return false;
    }

    /**
     * 支持对title view隐藏以及定制
     */
    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {

        // Stored here so the push listener and end dialog, which run later, can reach the hosting
        // activity.
        this.fragment = fragment;

        ((BaseApp) fragment.getActivity().getApplication()).addActivity(fragment.getActivity());

        UIHelper.initSystemBar(fragment.getActivity());// 状态栏定制

        int layoutId = R.layout.activity_openim_title;
        // A temporary RelativeLayout supplies layout params for inflation; attachToRoot is false,
        // so the view is returned unattached to the caller.
        ViewGroup parent = new RelativeLayout(context);
        View titleView = inflater.inflate(layoutId, parent, false);

        // 获取title view中包含的控件
        TextView titleTxt = (TextView) titleView.findViewById(R.id.title_txt);
        TextView kefuTime = (TextView) titleView.findViewById(R.id.title_kefu_time);
        ImageButton titleRightImgBtn = (ImageButton) titleView.findViewById(R.id.title_right_img_btn);
        titleRightImgBtn.setImageResource(R.drawable.kefu_btn);

        // 设置title
        Intent intent = fragment.getActivity().getIntent();

        //客服接口传过来的参数
        String title = intent.getStringExtra("title");
        String kefutime = intent.getStringExtra("msgtime");

        // Example: an intent whose title is "A" shows "A" at once; with a missing or empty title,
        // the label keeps its inflated text until the nickname request for userid returns.
        if ( TextUtils.isEmpty(title) ) {
            //根据IM账号查询昵称
            getUserName(context, titleTxt, intent.getStringExtra("userid"));
        } else {
            titleTxt.setText(title);
        }

        // msgtime also decides below whether the feedback button appears: the time label shows
        // only when msgtime is non-empty, and the feedback button only when it is empty.
        if (!TextUtils.isEmpty(kefutime)) {
            kefuTime.setVisibility(View.VISIBLE);
            kefuTime.setText(kefutime);
        } else {
            kefuTime.setVisibility(View.GONE);
        }

        // 返回按钮
        ImageButton backImgBtn = (ImageButton) titleView.findViewById(R.id.title_return_btn);
        backImgBtn.setVisibility(View.VISIBLE);
        backImgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The push listener is held by the conversation service rather than by this page,
                // so it is removed before the activity finishes.
                stopPushListener();

                fragment.getActivity().finish();
            }
        });

        //没有会话时间时显示反馈按钮
        if ( TextUtils.isEmpty(kefutime) ) {

            titleRightImgBtn.setVisibility(View.VISIBLE);
            titleRightImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), YijianFankuiActivity.class);
                    // Request code 1016 lets the host activity recognize the feedback screen's
                    // result in onActivityResult.
                    fragment.getActivity().startActivityForResult(intent, 1016);
                }
            });
        } else {
            titleRightImgBtn.setVisibility(View.GONE);
            // Clearing the click listener also makes the hidden button inert.
            titleRightImgBtn.setOnClickListener(null);
        }

        // userid is read from the intent afresh for each call; if the extra is absent,
        // getStringExtra gives null to the send listener, the state post and the nickname lookup
        // alike.
        startMsgListener(context, intent.getStringExtra("userid"));
        //通知服务器修改会话状态
        startMsgState(context, intent.getStringExtra("userid"));
        //开启消息推送接收消息
        startPushListener();
        // The system back key and any other close skip the back button, so the listener also
        // follows the title view: it is removed when the page's view leaves its window.
        titleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Runs when the view is attached after the direct startPushListener call above;
                // the remove-then-add in startPushListener keeps the listener from being
                // registered twice.
                startPushListener();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopPushListener();
            }
        });

        return titleView;
    }

    //结束消息监听
    private void stopPushListener() {
        // The back button, dialog confirm and view detach can each reach this, so it may run more
        // than once for one page.
        IYWConversationService conversationService = LoginSampleHelper.getInstance().getIMKit().getConversationService();
        conversationService.removeP2PPushListener(msgPushListener);
    }

    //开启消息监听
    private void startPushListener() {
        IYWConversationService conversationService = LoginSampleHelper.getInstance().getIMKit().getConversationService();
        // Removing first keeps the same listener object from being added twice, since this method
        // is called both directly and on attach.
        conversationService.removeP2PPushListener(msgPushListener);
        conversationService.addP2PPushListener(msgPushListener);
    }

    //收到咨询结束的消息时弹出结束对话框
    IYWP2PPushListener msgPushListener = new IYWP2PPushListener() {
        @Override
        public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
            // Only subtype 66 pushes are examined, and only while the fragment still has an
            // activity; every other push is ignored.
            if ( ywMessage.getSubType() == 66 &&
                    fragment != null && fragment.getActivity() != null ) {

                // The message content is parsed as a model, and its customize field holds the text
                // compared below.
                String customize = ModelUtil.getStringValue(ModelUtil.getModel(ywMessage.getContent()), "customize" );

                // A stored end text from SPUtils takes precedence, and the built-in default text
                // is compared only when none is stored. Example: with stored text X, a push whose
                // customize equals the default text but not X opens no dialog.
                String consultType = SPUtils.getJieshuTxt(fragment.getActivity());
                if (!TextUtils.isEmpty(consultType)) {

                    if (consultType.equals(customize)) {

                        showJieShuDialog();
                    }
                } else {

                    if ("本次咨询已结束，希望早日康复，若有问题欢迎再咨询我。".equals(customize)) {

                        showJieShuDialog();
                    }
                }
            }
        }
    };

    //提示咨询已结束，确认后关闭聊天页面
    private void showJieShuDialog() {

        new AlertDialogUtil(fragment.getActivity()).showDialog("提示", "本次咨询已结束，请别忘了点评哦", "知道了", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {

                // Removed before finishing so that further matching pushes do not try to open
                // another dialog on a closing activity.
                stopPushListener();

                // Result 2000 is set only on this path, so the caller can tell an ended
                // consultation from a back-button close, which sets no result.
                fragment.getActivity().setResult(2000);
                fragment.getActivity().finish();
                // Cleared after finish; showJieShuDialog itself uses fragment without a null
                // check, so only the push listener's guarded path should reach it.
                fragment = null;
            }
        });
    }

    /**
     * Posts the doctor's IM id to the state-change endpoint once per title-view build; both
     * response callbacks are empty, so nothing on this page depends on the reply.
     */
    private void startMsgState(Context context, String id) {

        HttpParamModel model = new HttpParamModel();
        model.add("DoctorIMID", id);
        HttpUtil.getHttpUtil().post(context, getClass().getName(), Config.URL.POST_CHANGEOPENIDSTATE, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int requestCode) {

            }

            @Override
            public void onSuccess(JSONObject object) {

            }
        });
    }

    //消息发送完成后通知医生
    private void startMsgListener(final Context context, final String imid) {

        IYWConversationService conversationService = LoginSampleHelper.getInstance().getIMKit().getConversationService();
        // The listener captures context and imid from this title-view build, and its before-send
        // hook returns each message unchanged.
        conversationService.setMessageLifeCycleListener(new IYWMessageLifeCycleListener() {
            @Override
            public YWMessage onMessageLifeBeforeSend(YWConversation ywConversation, YWMessage ywMessage) {
                return ywMessage;
            }

            @Override
            public void onMessageLifeFinishSend(YWMessage ywMessage, YWMessageType.SendState sendState) {

                // Posts only after a send that completed successfully.
                if (sendState != YWMessageType.SendState.sended) {
                    return;
                }
                HttpParamModel model = new HttpParamModel();
                model.add("DoctorIMID", imid);
                // Inside this anonymous listener, getClass() returns the listener's own class, so
                // the tag passed differs from the outer class name used by the other requests.
                HttpUtil.getHttpUtil().post(context, getClass().getName(), Config.URL.POST_NOTICE_DOCTOR, model, new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int requestCode) {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {

                    }
                });
            }
        });
    }


    //调接口，显示昵称
    private void getUserName(Context context, final TextView view, String imid) {

        HttpParamModel model = new HttpParamModel();
        model.add("UOpenIMID", imid);
        HttpUtil.getHttpUtil().postNoVali(context, getClass().getName(), Config.URL.POST_SHOW_IMNAME, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int requestCode) {

            }

            @Override
            public void onSuccess(JSONObject object) {

                // Runs after the title view has already been returned, so the title text changes
                // only once the reply arrives.
                view.setText(ModelUtil.getStringValue(object, "UName"));
            }
        }, true, -1);
    }

    @Override
    public boolean needHideFaceView() {
        // 可以支持隐藏表情按钮,true : 隐藏, false: 显示
        return true;
    }

    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage imageMessage) {
        fragment.getActivity();
        return false;
    }

    @Override
    public int getDefaultHeadImageResId() {
        // 设置默认头像
        return R.drawable.yuer_zushou;
    }
}
