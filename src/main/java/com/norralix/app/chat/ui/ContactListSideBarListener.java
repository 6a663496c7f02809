/*
 * Scrolls the base contact list to the first row of the section for the letter touched on the side
 * bar, through the owner's adapter and list view.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.optional.bigdata.SectorSideBar;

/**
 * 侧边栏响应接口
 */
class ContactListSideBarListener implements SectorSideBar.OnTouchingLetterChangedListener {
    public ContactListSideBarListener(BaseContactListActivity activity) {
        owner = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        // Only the first character counts, and -1 means there is no such section, so the list is
        // left unmoved.
        int position = owner.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            owner.listView.setSelection(position);
        }
    }

    final BaseContactListActivity owner;
}
