package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

/**
 * Display callbacks for one chat screen; messages arrive as TIMMessage objects.
 */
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
     * 显示聊天界面的title，一般为聊天对方的昵称
     *
     * @param title
     */
    void showTitle(String title);

    /**
     * 显示所有的消息
     *
     * @param messages
     */
    void showMessages(List<TIMMessage> messages);

    /**
     * 设置发送是否可用
     *
     * @param enable
     */
    void setSendEnabled(boolean enable);

    /**
     * 滚动至底部
     */
    void scrollToBottom();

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

    void hideLoading();

    void showError(String msg);

    void finishRefresh();

    void showEmptyView();

    void clearMessages();

    void refreshAdapter();

    /**
     * Receives the failed message with its error code and description, so the view can mark that
     * message.
     */
    void showSendError(int code, String desc, TIMMessage message);

    void getContext2();

    void hideKeyboard();
}
