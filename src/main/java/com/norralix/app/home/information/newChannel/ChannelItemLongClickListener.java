/*
 * Long-pressing a my-channel item switches the adapter into edit mode if it is not already in it,
 * sets the edit button text to the done string, then starts dragging that item through the
 * adapter's ItemTouchHelper.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.R;

class ChannelItemLongClickListener implements View.OnLongClickListener {
    final NewsChannelAdapter.MyItemViewHolder holder;
    final NewsChannelAdapter adapter;
    final ViewGroup parentGroup;

    ChannelItemLongClickListener(NewsChannelAdapter adapter, ViewGroup parentGroup, NewsChannelAdapter.MyItemViewHolder holder) {
        this.adapter = adapter;
        this.parentGroup = parentGroup;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.editMode) {
            RecyclerView parent = (RecyclerView) parentGroup;
            adapter.enterEditMode(parent);
            adapter.editButton.setText(R.string.done);
        }
        // The drag starts even when edit mode was already on, and returning true consumes the long
        // press so no click follows it.
        adapter.itemTouchHelper.startDrag(holder);
        return true;
    }
}
