/*
 * Switches InteractAtListActivity to the list type picked from its pop-up menu and reloads that
 * list from page 1.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final InteractAtListActivity activity;

    TopicItemClickListener(InteractAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.popWindow.dismiss();
        activity.titleBar.setTitleText(activity.popTitles[position]);
        // The menu position doubles as the list type, so the order of popTitles must match the
        // type numbering.
        activity.listType = position;
        activity.showAdapterForListType();
        activity.loadPage(activity.listType, 1);
    }
}
