/*
 * Implements the SDK's contact-operation callbacks for add requests, acceptances, denials, sync,
 * add confirmations and deletions, all with empty bodies. Every such event is received and
 * dropped, so code that registers this listener gets no reaction.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;

public class ContactOperateNotifyListenerImpl implements IYWContactOperateNotifyListener {

    @Override
    public void onVerifyAddRequest(IYWContact contact, String reason) {

    }

    @Override
    public void onAcceptVerifyRequest(IYWContact contact) {

    }

    @Override
    public void onDenyVerifyRequest(IYWContact contact) {

    }

    @Override
    public void onSyncAddOKNotify(IYWContact contact) {

    }

    @Override
    public void onDeleteOKNotify(IYWContact contact) {

    }

    @Override
    public void onNotifyAddOK(IYWContact contact) {

    }
}
