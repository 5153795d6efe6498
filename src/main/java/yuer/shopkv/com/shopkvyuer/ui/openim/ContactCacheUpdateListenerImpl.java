/*
 * Receives friend-cache update callbacks from the instant-messaging SDK and ignores them, because
 * the method body is empty.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;

/**
 * 好友缓存更新回调
 */
public class ContactCacheUpdateListenerImpl implements IYWContactCacheUpdateListener {

    @Override
    public void onFriendCacheUpdate(String arg0, String arg1) {

    }

}
