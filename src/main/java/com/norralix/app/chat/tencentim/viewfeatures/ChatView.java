/*
 * Declares the callbacks a chat screen implements. They cover adding, updating, listing and
 * clearing messages, and showing a draft, hints and errors. They also drive voice recording with a
 * tip on its overlay, start image, photo, file and text sends, send typing notices and hide the
 * keyboard.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

public interface ChatView extends MvpView {
    /**
     * 添加消息并刷新
     *
     * @param message
     */
    void addMessage(TIMMessage message);

    /**
     * 显示草稿
     *
     * @param draft
     */
    void showDraft(TIMMessageDraft draft);

    /**
     * 录音时在录音浮层上显示提示
     *
     * @param tip
     */
    void setVoiceTip(String tip);

    /**
     * 显示所有的消息
     *
     * @param messages
     */
    void showMessages(List<TIMMessage> messages);

    /**
     * 结束录音，未取消时发送语音
     *
     * @param cancel
     */
    void endVoiceRecording(boolean cancel);

    /**
     * 从相册选图片发送
     */
    void pickImage();

    /**
     * 更新消息
     *
     * @param message
     */
    void updateMessage(TIMMessage message);

    /**
     * 显示提示
     *
     * @param hint
     */
    void showHint(String hint);

    void takePhoto();

    void showError(String msg);

    void sendText();

    void pickFile();

    void sendTyping();

    void startVoiceRecording();

    /**
     * Receives the failure code, its description and the message whose send failed.
     */
    void showSendError(int code, String desc, TIMMessage message);

    void clearMessages();

    void hideKeyboard();
}
