/*
 * Deletes a conversation when any row of the owner's action sheet is tapped. The sheet is
 * dismissed first, and the conversation's index is read from the tag of the conversation list
 * view. The local list, the adapter and the empty state are updated only when the manager reports
 * that the deletion succeeded.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.chat.tencentim.model.ConversationEntry;
import com.norralix.app.chat.tencentim.model.ConversationItem;
import com.norralix.app.message.ChatMessageActivity;

public class ConversationOptionsItemClickListener implements AdapterView.OnItemClickListener {
    public ConversationOptionsItemClickListener(ChatMessageActivity fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        owner.actionSheetDialog.dismiss();
        // The tag must already hold an Integer index; a missing tag fails on unboxing.
        int position = (Integer) owner.conversationList.getTag();
        ConversationItem conversationItem = owner.conversations.get(position);
        // Only ConversationEntry items are deleted; other ConversationItem kinds leave everything
        // unchanged.
        if (conversationItem != null && conversationItem instanceof ConversationEntry) {
            if (owner.conversationManager.deleteConversation(conversationItem.getConversationType(), conversationItem.getIdentify())) {
                owner.conversations.remove(conversationItem);
                owner.adapter.notifyDataSetChanged();
                owner.updateEmptyState();
            }
        }
    }

    final ChatMessageActivity owner;
}
