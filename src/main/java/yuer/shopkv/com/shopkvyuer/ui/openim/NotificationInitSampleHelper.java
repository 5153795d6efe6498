/*
 * Customizes IM chat notifications. init() switches notifications on and loads the stored sound
 * and vibration settings into two static flags, which needSound and needVibrator return for every
 * message. The flags are static, so a setter called on any instance changes the behaviour of all
 * of them. Only messages whose body parses as a model get a fixed tip text. Tapping a notification
 * builds a JSON payload from the sender and message and hands it to WelcomeActivity in a new task.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.ui.WelcomeActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

public class NotificationInitSampleHelper extends IMNotification {

    /**
     * Both flags default to true until init() loads the stored values or a setter overrides them.
     */
    private static boolean mNeedVibrator = true;
    private static boolean mNeedSound = true;

    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }

    public static void init() {
        YWIMKit imKit = LoginSampleHelper.getInstance().getIMKit();
        // When the IM kit is not yet available, notifications stay unchanged and both flags keep
        // their current values.
        if (imKit != null) {
            imKit.setEnableNotification(true);
            // A stored value of exactly 1 enables the option; any other value, such as 0, disables
            // it.
            mNeedSound = SPUtils.getNeedSound(BaseApp.getContext()) == 1;
            mNeedVibrator = SPUtils.getNeedVibration(BaseApp.getContext()) == 1;
        }
    }

    public void setNeedVibrator(boolean needVibrator) {
        NotificationInitSampleHelper.mNeedVibrator = needVibrator;
    }

    public void setNeedSound(boolean needSound) {
        NotificationInitSampleHelper.mNeedSound = needSound;
    }

    @Override
    public boolean needQuiet(YWConversation ywConversation, YWMessage ywMessage) {
        // Returning false means no conversation or message is ever muted by this hook.
        return false;
    }

    @Override
    public boolean needVibrator(YWConversation ywConversation, YWMessage ywMessage) {
        return mNeedVibrator;
    }

    @Override
    public boolean needSound(YWConversation ywConversation, YWMessage ywMessage) {
        return mNeedSound;
    }

    @Override
    public CharSequence getNotificationTips(YWConversation ywConversation, YWMessage ywMessage, int totalUnreadMessageCount, IMSmilyCache ywSmilyCache) {
        // The fixed tip is used only when the message content parses into a model object; for any
        // other content this method returns null.
        if (ModelUtil.getModel(ywMessage.getMessageBody().getContent()) != null) {
            return "您收到一份健康优选";
        }
        return null;
    }

    @Override
    public String getAppName() {
        return "育儿24小时";
    }

    @Override
    public int getNotificationIconResID() {
        return R.drawable.ssdk_logo;
    }

    @Override
    public int getNotificationSoundResId() {
        return R.raw.audio_tishi_sound;
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation ywConversation, YWMessage ywMessage, int totalUnreadMessageCount) {
        String username;
        // The author name is used only when it is non-empty and differs from the user id. For
        // example, with name "abc" and id "abc", the name is instead looked up from preferences by
        // that id.
        if (!TextUtils.isEmpty(ywMessage.getAuthorUserName()) && !ywMessage.getAuthorUserName().equals(ywMessage.getAuthorUserId())) {
            username = ywMessage.getAuthorUserName();
        }else {
            username = SPUtils.getOpenimUser(BaseApp.getContext(),ywMessage.getAuthorUserId());
        }
        // The JSON string is passed as the "content" extra, so the receiving activity reads the
        // msg, type, username, userid and authorid keys from it.
        JSONObject jsonObject = new JSONObject();
        ModelUtil.setModelValue(jsonObject,"msg",ywMessage.getContent());
        ModelUtil.setModelValue(jsonObject,"type",2);
        ModelUtil.setModelValue(jsonObject,"username",username);
        ModelUtil.setModelValue(jsonObject,"userid",ywMessage.getAuthorUserId());
        ModelUtil.setModelValue(jsonObject,"authorid",ywMessage.getAuthorId());
        Intent intent = new Intent();
        intent.putExtra("content",jsonObject.toString());
        intent.setClass(BaseApp.getContext(), WelcomeActivity.class);
        // NEW_TASK is needed because the intent is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return  intent;
    }
}
