/*
 * Opens the add-friend picker from the add tile shown when the group is manageable but not in edit
 * mode, passing the adapter's activity, selected ids and add-member request code.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.chat.ui.ChooseAddFriendActivity;
import com.norralix.app.chat.ui.GroupProfileActivity;

class InviteFriendClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;

    InviteFriendClickListener(GroupMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        ChooseAddFriendActivity.startChooseAddFriend(owner.activity, owner.selectedIds, GroupProfileActivity.REQUEST_ADD_MEMBER);
    }
}
