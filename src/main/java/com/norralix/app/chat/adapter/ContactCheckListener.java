/*
 * Keeps a contact's selected flag in step with a check box. On each click it copies the box's
 * checked state into the contact, then reports the contact and that same state to the adapter's
 * activity through updateSelection.
 */
package com.norralix.app.chat.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.norralix.app.network.mode.response.ContactlistItems;

class ContactCheckListener implements View.OnClickListener {

    final ContactListAdapter adapter;
    final CheckBox checkBox;
    final ContactlistItems contact;

    ContactCheckListener(ContactListAdapter adapter, CheckBox checkBox, ContactlistItems contact) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            contact.setSelected(true);

        }  else {
            contact.setSelected(false);

        }
        // The flag is set before this call, so the activity receives a contact that already
        // matches the check box.
        adapter.mActivity.updateSelection(contact, checkBox.isChecked());
    }
}
