/*
 * Scrolls ContactActivity's list to the first contact under the letter touched on the side bar.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.optional.bigdata.SectorSideBar;

class ContactLetterChangedListener implements SectorSideBar.OnTouchingLetterChangedListener {
    final ContactActivity activity;

    ContactLetterChangedListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character is used, so the letter must not be empty; -1 means the letter
        // has no section, and the list stays where it is.
        int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            this.activity.listView.setSelection(position);
        }

    }
}
