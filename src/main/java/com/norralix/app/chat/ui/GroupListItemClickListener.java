package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.chat.tencentim.model.ProfileSummary;

class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    public GroupListItemClickListener(GroupListActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((ProfileSummary) owner.groupList.get(i)).onClick(owner);
    }

    final GroupListActivity owner;
}
