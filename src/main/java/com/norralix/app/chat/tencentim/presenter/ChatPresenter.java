/*
 * Drives one chat screen for a single conversation chosen by type and peer. start registers with
 * ChatConfigHelper for incoming messages, loads the newest page and restores any draft; stop must
 * be called to unregister. pause marks the conversation read. Outgoing messages are handed to the
 * view before the send finishes, and history is paged backward twenty messages at a time.
 */
package com.norralix.app.chat.tencentim.presenter;

import com.norralix.app.chat.tencentim.event.ChatConfigHelper;
import com.norralix.app.chat.tencentim.viewfeatures.ChatView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面逻辑：收发消息、分页加载历史、草稿和已读
 */
public class ChatPresenter implements Observer {

    private static final int PAGE_SIZE = 20;

    private final ChatView view;
    private final TIMConversation conversation;
    private final TIMConversationExt conversationExt;
    /**
     * Set while a history request is in flight; both callbacks clear it so the next loadMessages
     * can run.
     */
    private boolean isGettingMessage = false;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
        conversationExt = new TIMConversationExt(conversation);
    }

    /**
     * 开始监听新消息，加载最近的消息和草稿
     */
    public void start() {
        ChatConfigHelper.getInstance().addObserver(this);
        loadMessages(null);
        if (conversationExt.hasDraft()) {
            view.showDraft(conversationExt.getDraft());
        }
    }

    public void stop() {
        ChatConfigHelper.getInstance().deleteObserver(this);
    }

    /**
     * 离开界面时把会话标为已读
     */
    public void pause() {
        conversationExt.setReadMessage(null, null);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.showSendError(code, desc, message);
                // Both outcomes pass null to addMessage once the send finishes, while the message
                // itself was already handed to the view below.
                view.addMessage(null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // 通知会话列表等其它观察者
                ChatConfigHelper.getInstance().onNewMessage(null);
                view.addMessage(null);
            }
        });
        // The view gets the outgoing message here, without waiting for the send result.
        view.addMessage(message);
    }

    /**
     * 在线消息，不存储（“对方正在输入”）
     */
    public void sendTyping(TIMMessage message) {
        // The null callback means the outcome of the typing notice is not reported.
        conversation.sendOnlineMessage(message, null);
    }

    /**
     * @param message null 时保存空草稿即清除
     */
    public void setDraft(TIMMessage message) {
        if (message == null) {
            conversationExt.setDraft(null);
            return;
        }
        TIMMessageDraft draft = new TIMMessageDraft();
        // Copies every element of the message into the draft in order, so all elements are saved
        // together.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            draft.addElem(elem);
        }
        conversationExt.setDraft(draft);
    }

    /**
     * @param last 从这条消息往前加载一页；null 为最新一页
     */
    public void loadMessages(TIMMessage last) {
        // A call made while a page is still loading is dropped, not queued; for example, a second
        // scroll to the top during loading fetches nothing extra.
        if (isGettingMessage) {
            return;
        }
        isGettingMessage = true;
        conversationExt.getMessage(PAGE_SIZE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                isGettingMessage = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                isGettingMessage = false;
                view.showMessages(messages);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores notices whose data is not a message, including null.
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage message = (TIMMessage) data;
        TIMConversation from = message.getConversation();
        // Only messages whose conversation has this conversation's type and peer are shown, and
        // each shown message is then reported as read up to itself.
        if (from.getType() == conversation.getType() && from.getPeer().equals(conversation.getPeer())) {
            view.addMessage(message);
            conversationExt.setReadMessage(message, null);
        }
    }
}
