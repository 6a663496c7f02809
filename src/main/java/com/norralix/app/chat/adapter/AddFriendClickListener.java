/*
 * Opens the add-friend picker when the add-member tile is tapped, passing the adapter's host
 * activity, its selected ids and the add-member request code.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.chat.ui.ChooseAddFriendActivity;
import com.norralix.app.chat.ui.GroupProfileActivity;

class AddFriendClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;

    AddFriendClickListener(GroupMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        ChooseAddFriendActivity.startChooseAddFriend(owner.activity, owner.selectedIds, GroupProfileActivity.REQUEST_ADD_MEMBER);
    }
}
