package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Polls a scrolling view for the moment it stops: each message carries the target view and
 * compares its scrollX with the value from the previous check. If the two match, onScrollStopped
 * is called; otherwise another check is posted 5 ms later. Messages with any other what are
 * ignored.
 */
class ScrollCheckHandler extends Handler {
    final MyHorizontalScrollView view;

    ScrollCheckHandler(MyHorizontalScrollView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        View target = (View) message.obj;
        if (message.what == this.view.scrollCheckId) {
            // the scroll position stopped changing since the last check
            if (this.view.lastScrollX == target.getScrollX()) {
                this.view.onScrollStopped(target);
            } else {
                // The next check is queued before lastScrollX is updated; because it is delayed,
                // it still compares against the new value, so 120 followed by 120 five
                // milliseconds later ends the polling.
                this.view.handler.sendMessageDelayed(this.view.handler.obtainMessage(this.view.scrollCheckId, target), 5L);
                this.view.lastScrollX = target.getScrollX();
            }
        }
    }
}
