// Stand-in for the Tencent IM SDK (imsdk 5.1.62 signatures), written for this project: it works on this
// machine alone, in memory; nothing is sent anywhere.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in and conversations, kept in memory. Callbacks run on the main thread. Messages "from a
 * peer" come in through the test hook deliverFromPeer.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private static boolean loginAllowed = true;

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<String, TIMConversation>();
    private final List<TIMMessageListener> listeners = new ArrayList<TIMMessageListener>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    /** Signs in with a user id and its sig; both must be non-empty. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (!loginAllowed) {
            error(cb, 6208, "login refused");
            return;
        }
        if (identifier == null || identifier.length() == 0 || userSig == null || userSig.length() == 0) {
            error(cb, 6017, "invalid identifier or sig");
            return;
        }
        loginUser = identifier;
        success(cb);
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        success(cb);
    }

    /** The signed-in user id, or "" when nobody is signed in. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with the peer, made on first use; never null. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String p = peer == null ? "" : peer;
        String key = type + "/" + p;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, p);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** A snapshot of every conversation made so far (serves TIMManagerExt). */
    public synchronized List<TIMConversation> conversations() {
        return new ArrayList<TIMConversation>(conversations.values());
    }

    /**
     * Test hook: the peer sends msg to the signed-in user. It is stored unread in the C2C
     * conversation with the peer and handed to the message listeners on the main thread.
     */
    public static void deliverFromPeer(String peer, final TIMMessage msg) {
        msg.sender = peer;
        msg.self = false;
        msg.read = false;
        msg.status = TIMMessageStatus.SendSucc;
        msg.timestamp = System.currentTimeMillis() / 1000;
        instance.getConversation(TIMConversationType.C2C, peer).add(msg);
        final List<TIMMessageListener> targets;
        synchronized (instance) {
            targets = new ArrayList<TIMMessageListener>(instance.listeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = Collections.singletonList(msg);
                for (TIMMessageListener l : targets) {
                    if (l.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    /** Test hook: when false, every login fails through onError (default true). */
    public static void setLoginAllowed(boolean allowed) {
        loginAllowed = allowed;
    }

    /** Test hook: forget sign-in, conversations and listeners. */
    public static void reset() {
        synchronized (instance) {
            instance.conversations.clear();
            instance.listeners.clear();
            instance.loginUser = "";
        }
        loginAllowed = true;
    }

    /** Runs r on the main thread; every callback goes through here. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void success(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    static void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    static <T> void success(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    static <T> void error(final TIMValueCallBack<T> cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }
}
