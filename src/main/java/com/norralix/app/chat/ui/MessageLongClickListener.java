/*
 * Long-press handler for chat message rows: it remembers the pressed row and rebuilds the popup
 * menu to fit that message before showing it. popupItems and pressedPosition are shared with
 * MessageMenuItemClickListener, which acts on the item chosen.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.chat.tencentim.model.ChatMessage;
import com.norralix.app.chat.tencentim.model.FileMessage;
import com.norralix.app.chat.tencentim.model.MediaMessage;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatActivity activity;

    MessageLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before anything else, so the menu click handler can find this message later.
        this.activity.pressedPosition = position;
        boolean handled = false;
        ChatMessage chatMessage = activity.messages.get(position);
        // For a null entry no menu is shown and false is returned, so the long press is not
        // consumed.
        if (chatMessage != null) {
            handled = true;
            // "resend" is only offered for messages that failed to send
            if (chatMessage.isSendFailed()) {
                // popupItems persists between presses, so the contains checks keep each label from
                // being added twice; for example, a failed text message gains resend and loses
                // save.
                if (!activity.popupItems.contains("重新发送")) {
                    activity.popupItems.add("重新发送");
                }
            } else if (activity.popupItems.contains("重新发送")) {
                activity.popupItems.remove("重新发送");
            }

            // "save" is only offered for messages with savable content
            if (chatMessage instanceof MediaMessage || chatMessage instanceof FileMessage) {
                if (!activity.popupItems.contains("保存")) {
                    activity.popupItems.add("保存");
                }
            } else if (activity.popupItems.contains("保存")) {
                activity.popupItems.remove("保存");
            }

            // The adapter receives the updated list before the menu is shown.
            activity.popupMenu.getAdapter().setItems(activity.popupItems);
            activity.popupMenu.show();
        }

        return handled;
    }
}
