/*
 * Receives callbacks from the Tencent XG push SDK. Only two callbacks do anything. A notification
 * tap with action type 0 opens WelcomeActivity. A registration with error code 0 stores the device
 * token through SPUtils.setChannelid. The other callbacks return at once or have empty bodies.
 */
package yuer.shopkv.com.shopkvyuer.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import yuer.shopkv.com.shopkvyuer.ui.WelcomeActivity;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }

    }

    // 透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    // 通知点击回调 actionType=0为该消息被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Action type 2 matches an empty branch. Any value other than 0 or 2 also does nothing, so
        // only 0 launches the app.
        if (message.getActionType() == 0L) {
            //打开应用首页
           updateContent(context);
        } else if (message.getActionType() == 2L) {
            // 不做处理
        }
    }

    private void updateContent(Context context) {
        //打开应用首页
        Intent in = new Intent();
        // The application context is used here. FLAG_ACTIVITY_NEW_TASK is required because Android
        // refuses to start an activity from a non-activity context without it.
        in.setClass(context.getApplicationContext(), WelcomeActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(in);
    }

    // 反注册结果
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }

    }

    // 设置标签结果
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

    }

    // 删除标签结果
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The token is saved only on success. On a failed registration the stored channel id keeps
        // whatever value it had before.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            SPUtils.setChannelid(context,token);
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        // Both branches build the log text from the result object's toString plus a status, so
        // every registration attempt is logged at debug level.
        Log.d(LogTag, text);
    }
}
