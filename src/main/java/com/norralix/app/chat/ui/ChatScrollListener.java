/*
 * Loads earlier chat messages when the user scrolls the list to its top and the scrolling stops.
 */
package com.norralix.app.chat.ui;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;
    /**
     * Last first-visible row reported by onScroll, read when the scroll state changes.
     */
    private int firstVisibleItem;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is SCROLL_STATE_IDLE, so loading starts only once scrolling has stopped
        // with row 0 at the top.
        if (scrollState == 0 && this.firstVisibleItem == 0) {
            // The oldest loaded message is the anchor, or null when the list is empty; for
            // example, with 30 messages loaded, messages[0] is passed.
            this.activity.presenter.loadMessages(activity.messages.size() > 0 ? activity.messages.get(0).getMessage() : null);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
}
