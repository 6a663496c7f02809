/*
 * Conversation list item for a single or group chat. It wraps the SDK conversation in its
 * extension and caches the latest message converted to a ChatMessage. An unsent draft takes
 * priority: the summary always shows the draft when one exists, while the sort time uses the draft
 * only if it is newer than the last message.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;

import com.norralix.app.chat.ui.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;

/**
 * 单聊或群聊会话
 */
public class ConversationEntry extends ConversationItem {

    private final TIMConversationExt conversation;
    private ChatMessage lastMessage;

    public ConversationEntry(TIMConversation conversation) {
        this.conversation = new TIMConversationExt(conversation);
        type = conversation.getType();
        identifier = conversation.getPeer();
        // Only the newest message is fetched; with none, lastMessage stays null and the time is 0.
        List<TIMMessage> last = this.conversation.getLastMsgs(1);
        if (last != null && !last.isEmpty()) {
            lastMessage = MessageConverter.convert(last.get(0));
        }
    }

    public ChatMessage getMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public void clearUnread() {
        conversation.setReadMessage(null, null);
    }

    @Override
    public long getTimestamp() {
        if (conversation.hasDraft()) {
            long draftTime = conversation.getDraft().getTimestamp();
            // For example, a draft at 500 and a last message at 400 gives 500; with the message at
            // 600, the method returns 600 instead.
            if (lastMessage == null || draftTime > lastMessage.getMessage().timestamp()) {
                return draftTime;
            }
        }
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public int getUnreadCount() {
        return (int) conversation.getUnreadMessageNum();
    }

    @Override
    public void openPage(Context context) {
        ChatActivity.startChat(context, identifier, type);
    }

    @Override
    public String getSummaryText() {
        if (conversation.hasDraft()) {
            return "[草稿]" + TextMessage.parseDraft(conversation.getDraft().getElems(), null);
        }
        return lastMessage == null ? "" : lastMessage.getSummary();
    }
}
