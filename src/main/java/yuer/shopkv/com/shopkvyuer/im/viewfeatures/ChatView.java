/*
 * Contract for the view side of the chat screen; it extends the MvpView marker. Through it the
 * screen receives message lists or single messages, draft lookups, send progress and send results
 * with error code and description. It also exposes the user's compose actions: photos, camera,
 * video, files, text, voice recording with a countdown, and cancelling a recording.
 */
package yuer.shopkv.com.shopkvyuer.im.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

/**
 * Description: 聊天界面视图层需要实现的接口
 */
public interface ChatView extends MvpView {

    /**
     * 显示消息
     */
    void showMessage(List<TIMMessage> messageList);
    /**
     * Single-message overload, alongside the list form above.
     */
    void showMessage(TIMMessage message);

    /**
     * 清除所有消息
     */
    void clearAllMessage();

    /**
     * 查找返回草稿
     */
    void showDraft(TIMMessageDraft draft);

    /**
     * 消息正在发送中
     */
    void sending();

    /**
     * 设置消息发送成功
     */
    void onSendMessageSuccess(TIMMessage message);

    /**
     * 设置消息发送失败
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);

    /**
     * 选择照片
     */
    void sendPhoto();

    /**
     * 拍照
     */
    void sendImage();

    /**
     * 发送视频
     */
    void sendVideo(String fileName);

    /**
     * 发送文件
     */
    void sendFile();

    /**
     * 发送文本消息
     */
    void sendText();

    /**
     * 开始录音
     */
    void startSendVoice();
    /**
     * 发送语音消息
     */
    void endSendVoice();

    /**
     * 录音倒计时
     */
    void daojishiVoice(String model);
    /**
     * 取消发送语音消息
     */
    void cancelSendVoice();


}
