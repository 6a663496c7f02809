/*
 * Opens the delete-friend picker when the remove-member tile is tapped, passing the adapter's host
 * activity, its group id and the delete-member request code.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.chat.ui.ChooseDeleteFriendActivity;
import com.norralix.app.chat.ui.GroupProfileActivity;

class DeleteFriendClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;

    DeleteFriendClickListener(GroupMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        ChooseDeleteFriendActivity.startChooseDeleteFriend(owner.activity, owner.groupId, GroupProfileActivity.REQUEST_DELETE_MEMBER);
    }
}
