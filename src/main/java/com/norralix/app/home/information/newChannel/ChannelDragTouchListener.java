/*
 * Starts dragging a my-channel item in edit mode once a finger moves more than 100 ms after
 * touching down. The touch-down time is kept on the adapter, and the drag runs through the
 * adapter's ItemTouchHelper.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

class ChannelDragTouchListener implements View.OnTouchListener {
    final NewsChannelAdapter adapter;
    final NewsChannelAdapter.MyItemViewHolder holder;

    ChannelDragTouchListener(NewsChannelAdapter adapter, NewsChannelAdapter.MyItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside edit mode touches pass straight through, and returning false at the end lets the
        // click and long-click listeners still fire.
        if (adapter.editMode) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    adapter.lastEventTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    long duration = System.currentTimeMillis() - adapter.lastEventTime;
                    // Example: a touch down at t=1000 and a move at t=1150 give 150, which is over
                    // 100, so the drag starts; a move at t=1050 does not start it.
                    if (duration > 100) {
                        adapter.itemTouchHelper.startDrag(holder);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the shared timestamp when the gesture ends or is cancelled.
                    adapter.lastEventTime = 0;
                    break;
            }
        }
        return false;
    }
}
