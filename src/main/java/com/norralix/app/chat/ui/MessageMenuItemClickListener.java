/*
 * Runs the popup menu action picked for the message saved by the long-press handler: delete,
 * resend or save.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.chat.tencentim.model.ChatMessage;

class MessageMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    MessageMenuItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu is closed first, whichever item was chosen.
        this.activity.popupMenu.dismiss();
        // pressedPosition holds the row saved by the long-press handler.
        ChatMessage chatMessage = activity.messages.get(activity.pressedPosition);
        if (chatMessage != null) {
            // The action is chosen by comparing item text, so these labels must match the ones
            // placed in popupItems exactly.
            if (activity.popupItems.get(position).equals("删除")) {
                // The message is removed through its own remove call, then from the list by index,
                // then the adapter is refreshed.
                chatMessage.remove();
                activity.messages.remove(activity.pressedPosition);
                activity.adapter.notifyDataSetChanged();
            } else if (activity.popupItems.get(position).equals("重新发送")) {
                // The failed copy is dropped from the list by object before its underlying message
                // is handed to the presenter to send again.
                activity.messages.remove(chatMessage);
                activity.presenter.sendMessage(chatMessage.getMessage());
            } else if (activity.popupItems.get(position).equals("保存")) {
                chatMessage.save();
            }
        }

    }
}
