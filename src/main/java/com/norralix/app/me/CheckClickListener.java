/*
 * Flips a contact's selected flag when its checkbox is tapped, then redraws the list and has the
 * activity refresh its select-all checkbox.
 */
package com.norralix.app.me;

import android.view.View;

import com.norralix.app.network.mode.response.ContactlistItems;

class CheckClickListener implements View.OnClickListener{

    final ContactlistAdapter adapter;
    final ContactlistItems item;

    CheckClickListener(ContactlistAdapter adapter, ContactlistItems item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        // Both notifications run after the flip, so the redrawn row and the select-all state read
        // the new value.
        adapter.notifyDataSetChanged();
        adapter.notifyActivitySelectionChanged();
    }
}
