/*
 * Runs a one-to-one chat screen on the Tencent IM SDK. onCreate opens the conversation named by
 * the extras, builds the list, subscribes messageObserver to MessageEvent and loads recent
 * history, and onDestroy unsubscribes and stops MediaUtil. History, incoming messages and the
 * user's own typed text all end up as Message objects in messageList, the one list ChatAdapter
 * draws, and each change ends in notifyDataSetChanged. Sent text is added before the SDK replies,
 * and the send callbacks only redraw, since the status lives on the TIMMessage the row wraps.
 */
package yuer.shopkv.com.shopkvyuer.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.im.event.MessageEvent;
import yuer.shopkv.com.shopkvyuer.im.imadapter.ChatAdapter;
import yuer.shopkv.com.shopkvyuer.im.imutil.MediaUtil;
import yuer.shopkv.com.shopkvyuer.im.model.CustomMessage;
import yuer.shopkv.com.shopkvyuer.im.model.Message;
import yuer.shopkv.com.shopkvyuer.im.model.VoiceMessage;
import yuer.shopkv.com.shopkvyuer.im.viewfeatures.ChatView;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 单聊界面。extras：identify 对方 IM 账号，type 会话类型（C2C），title 标题，doctorPic 对方头像，userPic 自己头像。
 * 打字发出的文字是自定义消息 {"type":1,"Content":文字}；返回时结果 2000，调用方据此刷新。
 */
public class ChatActivity extends BaseActivity implements ChatView {

    /**
     * Used both to decode custom element bytes in toMessage and to encode them in sendText, so
     * both directions agree on the charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // 进入时取的历史消息条数
    private static final int HISTORY_COUNT = 20;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.chat_listview)
    ListView listView;

    @BindView(R.id.chat_input_edit)
    EditText inputEdit;

    /**
     * Peer's IM account from the identify extra. messageObserver compares senders against it, so
     * it must be set before the observer is registered; a missing extra makes the observer throw
     * on the first incoming message.
     */
    private String identify;

    private TIMConversation conversation;

    /**
     * Wraps the same conversation for history and read-state calls; the plain conversation is used
     * only to send.
     */
    private TIMConversationExt conversationExt;

    /**
     * Backing list shared with ChatAdapter, which reads it directly, so additions here appear only
     * after notifyDataSetChanged.
     */
    private List<Message> messageList = new ArrayList<Message>();

    private ChatAdapter adapter;

    /**
     * 新消息里只显示对方发来的
     */
    private Observer messageObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof TIMMessage && identify.equals(((TIMMessage) data).getSender())) {
                showMessage((TIMMessage) data);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_chat);
        UIHelper.initSystemBar(this);
        showContent();

        identify = getIntent().getStringExtra("identify");
        // type 有 com.tencent.imsdk 和 com.tencent 两个同名枚举传进来，按名字取
        Object type = getIntent().getSerializableExtra("type");
        // An extra holding any enum whose name is C2C maps to TIMConversationType.C2C, and a null
        // or non-enum extra also falls back to C2C. An enum name with no matching constant makes
        // valueOf throw IllegalArgumentException.
        conversation = TIMManager.getInstance().getConversation(type instanceof Enum
                ? TIMConversationType.valueOf(((Enum<?>) type).name()) : TIMConversationType.C2C, identify);
        conversationExt = new TIMConversationExt(conversation);

        // Must run before the observer is added and before getDatas, because both paths call
        // showMessage, which needs the adapter created here.
        initUi();

        MessageEvent.getInstance().addObserver(messageObserver);
        getDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the MessageEvent singleton keeps a reference to the finished activity
        // through messageObserver and keeps calling showMessage on it.
        MessageEvent.getInstance().deleteObserver(messageObserver);
        MediaUtil.getInstance().stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 与标题返回键一样带回结果
            returnBtn.performClick();
            // Returning true consumes the key, so the default back handling, which would finish
            // without setResult, does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(getIntent().getStringExtra("title"));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width scale is screen width in dp over 360. For example, 1080 px at density 3.0
        // gives 360 dp and a factor of 1.0, while 1440 px at 3.0 gives 480 dp and about 1.333.
        adapter = new ChatAdapter(this, messageList, dm.density, (float) dm.widthPixels / dm.density / 360,
                getIntent().getStringExtra("doctorPic"), getIntent().getStringExtra("userPic"));
        // Together with stack-from-bottom, this keeps the newest row in view whenever
        // notifyDataSetChanged adds rows at the end.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        listView.setAdapter(adapter);
    }

    /**
     * 取最近的历史消息，并把会话标为已读
     */
    private void getDatas() {
        // A null last message asks for the latest HISTORY_COUNT messages; errors are ignored and
        // leave the list as it is.
        conversationExt.getMessage(HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                showMessage(list);
            }
        });
        // Runs right after the request rather than in onSuccess, so the conversation is marked
        // read even if history fails to load.
        setRead();
    }

    private void setRead() {
        // Both outcomes are ignored, so a failed read mark is neither reported nor retried.
        conversationExt.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 自定义消息和语音消息能显示；对方的“正在输入”和其它类型不进列表
     */
    private Message toMessage(TIMMessage msg) {
        // Only the first element decides how the message is shown; any later elements are not
        // inspected.
        if (msg.getElementCount() == 0) {
            return null;
        }
        TIMElemType type = msg.getElement(0).getType();
        if (type == TIMElemType.Custom) {
            JSONObject json = ModelUtil.getModel(new String(((TIMCustomElem) msg.getElement(0)).getData(), UTF8));
            // A payload whose userAction is 14 returns null and never reaches the list; any other
            // custom payload becomes a CustomMessage.
            if (ModelUtil.getIntValue(json, "userAction") == 14) {
                return null;
            }
            return new CustomMessage(msg);
        } else if (type == TIMElemType.Sound) {
            return new VoiceMessage(msg);
        }
        return null;
    }

    /**
     * 显示历史消息，SDK 给的是新的在前
     */
    @Override
    public void showMessage(List<TIMMessage> list) {
        // Walks backwards so the oldest lands first and rows read top to bottom in time order; for
        // example, the SDK list [m3, m2, m1] appends m1, m2, m3.
        for (int i = list.size() - 1; i >= 0; i--) {
            Message message = toMessage(list.get(i));
            if (message != null) {
                // Appends after whatever messageList already holds, such as a message the observer
                // or sendText added before history returned.
                messageList.add(message);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(TIMMessage msg) {
        Message message = toMessage(msg);
        if (message != null) {
            messageList.add(message);
            adapter.notifyDataSetChanged();
            // Only displayed messages mark the conversation read, so a filtered message leaves the
            // read state untouched.
            setRead();
        }
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // 本界面不存草稿
    }

    @Override
    public void sending() {
        adapter.notifyDataSetChanged();
        // Jumps to the last row, which is the message sendText has just appended.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * 发送状态记在消息上（TIMMessage.status），刷新列表即可
     */
    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        // The failed row stays in the list; nothing here removes it or sends it again.
        adapter.notifyDataSetChanged();
    }

    // 本界面只有文字输入，图片、视频、文件、语音的发送入口不在这里

    @Override
    public void sendPhoto() {
    }

    @Override
    public void sendImage() {
    }

    @Override
    public void sendVideo(String fileName) {
    }

    @Override
    public void sendFile() {
    }

    /**
     * 发送输入框里的文字，空的不发
     */
    @Override
    public void sendText() {
        // Trimmed, so whitespace-only input counts as empty and is not sent, and the trimmed text
        // is what goes out.
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JSONObject json = new JSONObject();
        // For example, typing hello yields {"type":1,"Content":"hello"}, which is encoded as UTF-8
        // bytes in a single custom element.
        ModelUtil.setModelValue(json, "type", 1);
        ModelUtil.setModelValue(json, "Content", text);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(UTF8));
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);

        // Added locally before sending so the row appears at once. The input is cleared right
        // away, so after a failed send the text survives only in that row.
        messageList.add(new CustomMessage(msg));
        inputEdit.setText("");
        sending();
        // Both callbacks pass the local msg, not the SDK's returned object, because msg is the
        // object the CustomMessage row wraps.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                onSendMessageFail(code, desc, msg);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                onSendMessageSuccess(msg);
            }
        });
    }

    @Override
    public void startSendVoice() {
    }

    @Override
    public void endSendVoice() {
    }

    @Override
    public void daojishiVoice(String model) {
    }

    @Override
    public void cancelSendVoice() {
    }

    /**
     * Both buttons reach this handler through the view binding's debounced click listeners.
     */
    @OnClick({R.id.title_return_btn, R.id.chat_send_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // The back key also lands here through performClick, so both ways out return the
                // same result code.
                setResult(2000);
                finish();
                break;
            case R.id.chat_send_btn:
                sendText();
                break;
        }
    }
}
