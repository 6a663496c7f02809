// Replacement for the Tencent IM SDK: a message. Each user holds his own copy: the sender's (isSelf) and the
// copies delivered to the receivers share the elements and the unique id.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() << 8);

    final List<TIMElem> elems;
    final long uniqueId;
    final boolean self;
    String sender;
    long timestamp;
    long seq;
    TIMConversation conversation;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMGroupReceiveMessageOpt recvFlag = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMMessage() {
        this(new ArrayList<TIMElem>(), NEXT_ID.incrementAndGet(), true);
    }

    private TIMMessage(List<TIMElem> elems, long uniqueId, boolean self) {
        this.elems = elems;
        this.uniqueId = uniqueId;
        this.self = self;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /** The copy the IM server delivers to a receiver. */
    TIMMessage copyFor(TIMConversation receiverConversation) {
        TIMMessage copy = new TIMMessage(elems, uniqueId, false);
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.conversation = receiverConversation;
        copy.status = TIMMessageStatus.SendSucc;
        return copy;
    }

    /** 0 when added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** In seconds. */
    public long timestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender == null ? TIMManager.getInstance().getLoginUser() : sender;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return self || conversation == null || ImServer.get().isRead(conversation, seq);
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Null until the message is sent or set as a draft of a conversation. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return recvFlag;
    }

    /** Deletes the message from its owner's conversation. */
    public boolean remove() {
        if (status == TIMMessageStatus.HasDeleted) {
            return false;
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
