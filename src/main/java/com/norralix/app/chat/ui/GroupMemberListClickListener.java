/*
 * Opens the group member list screen, titled from the stock code and stock name held by
 * ChatActivity.
 */
package com.norralix.app.chat.ui;

import android.view.View;

class GroupMemberListClickListener implements View.OnClickListener {
    final ChatActivity activity;

    GroupMemberListClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GroupMemberListActivity.startWithTitle(this.activity, this.activity.stockCode, this.activity.stockName);
    }
}
