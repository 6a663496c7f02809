/*
 * Drives WheelScroller's animation one step for each message: it advances the android Scroller,
 * reports the y change to the listener, and reposts the same message until the scroll ends. Once
 * finished, a MESSAGE_SCROLL message leads to justify and any other message to finishScrolling.
 */
package com.norralix.app.widget.wheelview.views;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    ScrollHandler(WheelScroller scroller) {
        this.scroller = scroller;
    }

    final WheelScroller scroller;

    @Override
    public void handleMessage(Message msg) {
        scroller.scroller.computeScrollOffset();
        int currY = scroller.scroller.getCurrY();
        // The delta is the previous y minus the current y, so a move from 0 to 30 reports -30;
        // lastScrollY is updated so the next step measures from here.
        int delta = scroller.lastScrollY - currY;
        scroller.lastScrollY = currY;
        if (delta != 0) {
            scroller.listener.onScroll(delta);
        }

        // 必须的微小的变化，不应该是0
        if (Math.abs(currY - scroller.scroller.getFinalY()) < 1) {
            currY = scroller.scroller.getFinalY();
            scroller.scroller.forceFinished(true);
        }
        if (!scroller.scroller.isFinished()) {
            scroller.animationHandler.sendEmptyMessage(msg.what);
        }
        else if (msg.what == WheelScroller.MESSAGE_SCROLL) {
            // 消息0：滚动结束后校正位置
            scroller.justify();
        }
        else {
            scroller.finishScrolling();
        }
    }
}
