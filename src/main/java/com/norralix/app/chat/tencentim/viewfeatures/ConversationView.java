/*
 * Receives conversation-list updates: the full list, a new last message, removal by identifier, a
 * plain refresh, group info, and the end of loading.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

public interface ConversationView extends MvpView {
    void showConversations(List<TIMConversation> conversations);

    /**
     * 更新会话中的最后一条消息
     */
    void updateLastMessage(TIMMessage msg);

    void hideLoading();

    void removeConversation(String identify);

    void refreshList();

    void showGroupInfo(TIMGroupCacheInfo groupProfile);
}
