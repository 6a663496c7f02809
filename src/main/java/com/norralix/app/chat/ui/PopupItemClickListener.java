/*
 * Applies a choice from the type popup of InteractLikeListActivity. The clicked position becomes
 * the title text and the listType. Because listType is set before showAdapterForListType and
 * loadPage run, both read the new type, and loadPage restarts at page 1.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出框
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;

    PopupItemClickListener(InteractLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.popWindow.dismiss();
        activity.titleBar.setTitleText(activity.popTitles[position]);
        activity.listType = position;
        activity.showAdapterForListType();
        // Starting from page 1 makes the callbacks clear the old list before the new type's items
        // are added.
        activity.loadPage(activity.listType, 1);
    }
}
