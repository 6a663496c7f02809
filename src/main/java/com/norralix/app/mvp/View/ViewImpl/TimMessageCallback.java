/*
 * Receives a list of messages from the Tencent IM SDK and builds one message-list item from the
 * first message. The item holds the conversation name with the message summary, a formatted time
 * and the activity's total unread count, and is passed to updateInteractItem. Errors are ignored.
 */
package com.norralix.app.mvp.View.ViewImpl;

import com.norralix.app.chat.tencentim.model.ConversationEntry;
import com.norralix.app.chat.tencentim.model.MessageConverter;
import com.norralix.app.network.mode.response.ResponseMessage;
import com.norralix.app.util.TimeUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * Turns the most recent IM message into the interaction item of the message list.
 */
class TimMessageCallback implements TIMValueCallBack<List<TIMMessage>> {
    final MessageActivityImp activity;

    TimMessageCallback(MessageActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TIMMessage> timMessages) {
        handleNewMessages(timMessages);
    }

    @Override
    public void onError(int i, String s) {

    }

    public void handleNewMessages(List<TIMMessage> messages) {
        // An empty list leaves the interaction item unchanged.
        if (messages.size() > 0) {
            // Only element 0 is used, and it is set as the entry's last message so that the
            // summary and time below come from it.
            ConversationEntry entity = new ConversationEntry(messages.get(0).getConversation());
            entity.setLastMessage(MessageConverter.convert(messages.get(0)));
            // The text reads as name, a colon, then summary, and getTotalUnread is narrowed to int
            // by the cast.
            ResponseMessage.MessageList.MessageItem item = new ResponseMessage.MessageList.MessageItem(entity.getName() + ":" + entity.getLastMessageSummary(), TimeUtil.getTimeStr(entity.getLastMessageTime()), (int) activity.getTotalUnread());
            activity.updateInteractItem(item);
        }
    }
}
