/*
 * Long-press handler that switches the adapter into edit mode and sets the edit button text to the
 * done string. It does nothing more if edit mode is already on, and unlike the item long-press it
 * starts no drag.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.R;

class EditModeLongClickListener implements View.OnLongClickListener {
    final NewsChannelAdapter adapter;
    final ViewGroup parentGroup;

    EditModeLongClickListener(NewsChannelAdapter adapter, ViewGroup parentGroup) {
        this.adapter = adapter;
        this.parentGroup = parentGroup;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.editMode) {
            RecyclerView parent = (RecyclerView) parentGroup;
            adapter.enterEditMode(parent);
            adapter.editButton.setText(R.string.done);
        }
        // Returning true consumes the long press so no click follows it.
        return true;
    }
}
