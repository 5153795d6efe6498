/*
 * Singleton bridge from the SDK's message listener to java.util.Observable. Creating the instance
 * registers it with TIMManager, each new message is pushed to every observer one at a time, and
 * clear unregisters it and drops the instance so the next getInstance registers afresh.
 */
package yuer.shopkv.com.shopkvyuer.im.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息通知：收到的每条 TIMMessage 交给观察者（update 的参数）
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // Required before each notify, because Observable skips notification unless it is
            // marked changed.
            setChanged();
            notifyObservers(item);
        }
        // Returning false lets any other listener added to TIMManager also receive the same
        // messages.
        return false;
    }

    /**
     * 登出时清除：取消监听，下次 getInstance 重新开始
     */
    public void clear() {
        deleteObservers();
        TIMManager.getInstance().removeMessageListener(this);
        synchronized (MessageEvent.class) {
            instance = null;
        }
    }
}
