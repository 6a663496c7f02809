// Replacement for the Tencent IM SDK: the logged-in user's conversations.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    public List<TIMConversation> getConversationList() {
        return ImServer.get().conversations(TIMManager.getInstance().getLoginUser());
    }

    /** Removes the conversation and its messages from the logged-in user's side. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return ImServer.get().deleteConversation(TIMManager.getInstance().getLoginUser(), type, peer);
    }
}
