// Replacement for the Tencent IM SDK: one conversation of the logged-in user, with a friend (C2C) or a group.
package com.tencent.imsdk;

public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message with the IM server and delivers it to the peer, or to each member of the group. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        ImServer.get().send(this, msg, true, cb);
    }

    /** Delivers the message to receivers that are logged in, without storing it (typing notices). */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        ImServer.get().send(this, msg, false, cb);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation other = (TIMConversation) o;
        return type == other.type && peer.equals(other.peer) && String.valueOf(owner).equals(String.valueOf(other.owner));
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + peer.hashCode();
    }
}
