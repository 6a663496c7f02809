/*
 * Forwards a tap on a group list row to the groupList item at the same index, passing the activity
 * in.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    public GroupListItemClickListener(GroupListActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row index i must match groupList's order, so the list view has to show that same list.
        owner.groupList.get(i).onClick(owner);
    }

    final GroupListActivity owner;
}
