/*
 * Applies the select-all checkbox to every row. The checkbox has already toggled when this click
 * arrives, so its new state decides whether all items become checked or unchecked. The activity's
 * selectedCount then becomes the full size or zero, and the delete button label follows. An empty
 * list changes nothing.
 */
package com.norralix.app.optional;

import android.view.View;

import com.norralix.app.network.mode.response.StockBoardOptionalValue;

class SelectAllClickListener implements View.OnClickListener {

    final redactActivity activity;

    SelectAllClickListener(redactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.items.size() > 0) {
            if (activity.cbSelectAll.isChecked()) {
                for (StockBoardOptionalValue value : activity.adapter.items) {
                    value.setChecked(true);
                }
            } else {
                for (StockBoardOptionalValue value : activity.adapter.items) {
                    value.setChecked(false);
                }
            }
            if (activity.cbSelectAll.isChecked()) {
                activity.selectedCount = activity.adapter.items.size();
                activity.updateDeleteCount(activity.selectedCount);
            } else {
                activity.selectedCount = 0;
                activity.resetDeleteButton();
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
