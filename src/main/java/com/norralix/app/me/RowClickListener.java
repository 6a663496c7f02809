/*
 * Handles a tap on a whole contact row. An unregistered contact's selected flag is flipped, and a
 * registered one's flag is left alone. Either way, the list is redrawn and the activity's
 * select-all state is refreshed.
 */
package com.norralix.app.me;

import android.view.View;

import com.norralix.app.network.mode.response.ContactlistItems;

class RowClickListener implements View.OnClickListener {

    final ContactlistAdapter adapter;
    final ContactlistItems item;

    RowClickListener(ContactlistAdapter adapter, ContactlistItems item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!item.isRegister()) {
            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyActivitySelectionChanged();
    }
}
