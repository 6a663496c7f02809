package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.chat.ui.ChooseAddFriendActivity;

/**
 * Opens the same chooser with the same arguments as the add slot.
 */
class InviteFriendClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;

    InviteFriendClickListener(GroupMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        ChooseAddFriendActivity.startChooseAddFriend(owner.activity, owner.selectedIds, 400);
    }
}
