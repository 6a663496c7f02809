/*
 * Keeps the contact list in step with the select-all checkbox on AddFriendFromContactActivity.
 */
package com.norralix.app.me;

import android.view.View;

class ContactSelectAllClickListener implements View.OnClickListener { final AddFriendFromContactActivity activity; ContactSelectAllClickListener(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onClick(View view) {

        // A CheckBox toggles its checked state before onClick runs, so an unchecked box here means
        // the user just cleared it; setSelected then copies that state onto the view's selected
        // flag.
        if (!activity.selectAllCheckBox.isChecked()) {
            activity.deselectAll();
            activity.selectAllCheckBox.setSelected(false);
        } else {
            activity.selectAll();
            activity.selectAllCheckBox.setSelected(true);
        }
    }}
