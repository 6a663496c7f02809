/*
 * Scrolls the owner's bottom list view to the first row of the section for the letter touched on
 * the side bar.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.optional.bigdata.SectorSideBar;

/**
 * 侧边栏响应接口
 */
class AddPhoneFriendLetterListener implements SectorSideBar.OnTouchingLetterChangedListener {
    public AddPhoneFriendLetterListener(AddPhoneFriendActivity activity) {
        owner = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        // Only the first character of the touched label is used, and -1 means no row has that
        // section, so the list stays where it is.
        int position = owner.contactAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            owner.bottomListView.setSelection(position);
        }
    }

    final AddPhoneFriendActivity owner;
}
