/*
 * Handles a tap on a contact row. It takes the contact from the clicked view's plain tag and opens
 * a C2C chat only when the contact is registered and the friendship manager lists its user id as a
 * friend. In every other case the tap does nothing.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.tencent.imsdk.TIMConversationType;

/**
 * 如果是该联系人注册，并且已是好友关系，单击聊天
 */
class ContactChatListener implements View.OnClickListener {

    final ContactListAdapter adapter;

    ContactChatListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ContactlistItems contact = (ContactlistItems)v.getTag();
        // The numeric user id is turned into text by string concatenation, because both the friend
        // check and startChat take string ids.
        if (contact.isRegister() && FriendshipManager.getInstance().isFriend(contact.getUserId()+"")) {
            //如果是该联系人注册，并且已是好友关系，单击聊天
            ChatActivity.startChat(adapter.context, contact.getUserId()+"", TIMConversationType.C2C);

        }
    }
}
