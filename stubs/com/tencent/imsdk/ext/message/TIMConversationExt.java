// Replacement for the Tencent IM SDK: a conversation's messages, unread count and draft.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages before lastMsg (the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        ImServer.succeed(cb, ImServer.get().messages(conversation, count, lastMsg));
    }

    /** The newest messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return ImServer.get().messages(conversation, count, null);
    }

    public long getUnreadMessageNum() {
        return ImServer.get().unread(conversation);
    }

    /** Marks the messages up to lastMsg read, or all of them when it is null. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        ImServer.get().setRead(conversation, lastMsg);
        ImServer.succeed(cb);
    }

    /** Null clears the draft. */
    public void setDraft(TIMMessageDraft draft) {
        ImServer.get().setDraft(conversation, draft);
    }

    public TIMMessageDraft getDraft() {
        return ImServer.get().draft(conversation);
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }
}
