/*
 * Click handler for a conversation row's image. It reads the ConversationItem that getView stored
 * on the view and hands it back to the owning ConversationListAdapter, which opens either a user
 * profile or a group profile.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.model.ConversationItem;
import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表image点击事件
 */
class ConversationClickListener implements View.OnClickListener {
    final ConversationListAdapter adapter;

    ConversationClickListener(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the item getView stored under R.id.image_tag. Only C2C and Group types open
        // a profile.
        ConversationItem item = (ConversationItem) view.getTag(R.id.image_tag);
        if (item.getType() == TIMConversationType.C2C) {
            adapter.openProfile(item);
        } else if (item.getType() == TIMConversationType.Group) {
            adapter.openGroupProfile(item);
        }

    }
}
