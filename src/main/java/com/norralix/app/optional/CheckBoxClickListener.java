/*
 * Keeps the edit screen's selection state in step with one row's checkbox. It marks the item at
 * its fixed position, changes the activity's selectedCount, drives the select-all box, and then
 * refreshes the delete button.
 */
package com.norralix.app.optional;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // By the time onClick runs, isChecked already shows the new state. For example, with 3
        // items and 2 selected, checking the third makes the count 3, which equals the size, so
        // select-all is ticked.
        if (holder.cbSelect.isChecked()) {
            adapter.items.get(position).setChecked(true);
            adapter.activity.selectedCount++;
            if (adapter.activity.selectedCount == adapter.items.size()) {
                adapter.activity.cbSelectAll.setChecked(true);
            }
        } else {
            adapter.items.get(position).setChecked(false);
            // The guard keeps the count from going below zero when a row is unticked.
            if (adapter.activity.selectedCount > 0) {
                adapter.activity.selectedCount--;
            }
            adapter.activity.cbSelectAll.setChecked(false);
        }
        // A non-zero count updates the delete label; zero calls resetDeleteButton.
        if (adapter.activity.selectedCount != 0) {
            adapter.activity.updateDeleteCount(adapter.activity.selectedCount);
        } else {
            adapter.activity.resetDeleteButton();
        }
    }

    final redactActivity.redactAdapter adapter;
    final redactActivity.redactAdapter.ViewHolder holder;
    final int position;

    CheckBoxClickListener(redactActivity.redactAdapter redactadapter, redactActivity.redactAdapter.ViewHolder viewholder, int position) {

        adapter = redactadapter;
        holder = viewholder;
        this.position = position;
    }
}
