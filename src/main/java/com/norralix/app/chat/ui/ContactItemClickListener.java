/*
 * Opens the person center page for the contact tapped in ContactActivity's list.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.chat.tencentim.model.FriendProfile;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is not a friend: row p maps to friends[p - 1], so tapping row 3 opens friends[2];
        // nothing happens when the list is empty.
        if (this.activity.friends.size() > 0 && position > 0) {

            // 跳转到个人详情页
            FriendProfile friendProfile = this.activity.friends.get(position - 1);
            // The identifier must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            PersonCenterActivity1.start(this.activity, Integer.parseInt(friendProfile.getIdentifier()), friendProfile.getDisplayName());


        }
    }
}
