package com.norralix.app.articles.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that records the touched row's position, read from the view's Integer tag, in the
 * adapter. It then lets the adapter's gesture detector handle the event and report whether it was
 * consumed.
 */
class ItemTouchListener implements View.OnTouchListener {
    final TopicAdapter adapter;

    ItemTouchListener(TopicAdapter topicAdapter) {
        this.adapter = topicAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Stored before forwarding so the gesture callbacks know which row they refer to.
        this.adapter.clickedIndex = ((Integer) view.getTag()).intValue();
        return this.adapter.gestureDetector.onTouchEvent(motionEvent);
    }
}
