/*
 * Base class for chat messages that wrap a TIMMessage. Subclasses draw their content into the
 * bubble that getBubbleView returns, and they supply the summary and the save logic. The helpers
 * expect a recycled list row: clearView empties the chosen bubble before new content goes in, and
 * showStatus turns the sending spinner and the failure mark on or off from the wrapped message's
 * status.
 */
package yuer.shopkv.com.shopkvyuer.im.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import yuer.shopkv.com.shopkvyuer.im.imadapter.ChatAdapter;

/**
 * Description: 消息基类，包着一条 TIMMessage，子类按元素类型画出气泡
 */
public abstract class Message {

    /**
     * Subclasses must set this before any helper runs, because isSelf, the bubble helpers and
     * showStatus all dereference it.
     */
    protected TIMMessage message;

    /**
     * 是否自己发出的消息（画在右边）
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 显示消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, float density, float mDensity, String liftAvater, String rightAvater);

    /**
     * 消息摘要
     */
    public abstract String getSummary();

    /**
     * 保存消息或消息文件
     */
    public abstract void save();

    /**
     * 按收发方向只显示左栏或右栏，返回那一栏的气泡
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * 清掉复用的行里上一条消息留下的内容和点击
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        // getBubbleView runs twice here, and each call also resets panel visibility. This does no
        // harm, because the message direction is the same both times.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * 显示发送状态：发送中转圈，失败显示感叹号
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.sending.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(message.status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }
}
