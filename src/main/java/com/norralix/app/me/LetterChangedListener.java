/*
 * Scrolls the contact list when the letter touched on the side bar changes.
 */
package com.norralix.app.me;

import com.norralix.app.optional.bigdata.SectorSideBar;

class LetterChangedListener implements SectorSideBar.OnTouchingLetterChangedListener { final AddFriendFromContactActivity activity; LetterChangedListener(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onLetterChanged(String letter) {
        //该字母首次出现的位置
        int position = activity.contactAdapter.getPositionForSection(letter.charAt(0));
        // Only the first character is looked up; -1 means no section starts with it, and the list
        // then stays where it is.
        if (position != -1) {
            activity.contactListView.setSelection(position);
        }
    }}
