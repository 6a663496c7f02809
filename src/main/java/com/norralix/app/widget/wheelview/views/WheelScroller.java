/*
 * Turns touch input into scroll distances for a ScrollingListener. Drag moves are passed on
 * directly, flings go through a GestureDetector with FlingGestureListener, and animated scrolls
 * run on a Scroller paced by ScrollHandler messages. isScrollingPerformed makes onStart and
 * onFinished fire once per scrolling session.
 */
package com.norralix.app.widget.wheelview.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * 滚轮的拖动、惯性滑动与校正。消息 0：滑动结束后校正位置；消息 1：校正结束。
 */
public class WheelScroller {

    public interface ScrollingListener {
        void onStart();

        void onScroll(int distance);

        void onFinished();

        void onJustify();
    }

    static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;
    private static final int SCROLL_DURATION = 400;

    final ScrollingListener listener;
    final Scroller scroller;
    final ScrollHandler animationHandler;
    private final GestureDetector gestureDetector;
    int lastScrollY;
    private float lastTouchedY;
    private boolean isScrollingPerformed;

    public WheelScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
        scroller = new Scroller(context);
        animationHandler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // A new touch stops any running fling or justify and cancels the pending messages.
                scroller.forceFinished(true);
                animationHandler.removeMessages(MESSAGE_SCROLL);
                animationHandler.removeMessages(MESSAGE_JUSTIFY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; lastTouchedY advances only when a move is
                // reported, so motion under one pixel adds up across events.
                int distance = (int) (event.getY() - lastTouchedY);
                if (distance != 0) {
                    startScrolling();
                    listener.onScroll(distance);
                    lastTouchedY = event.getY();
                }
                break;
            default:
                break;
        }
        // A release that the detector does not consume triggers justify to settle on a row.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        // The animated scroll starts from 0 to match the reset lastScrollY; a time of 0 uses the
        // 400 ms default.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLL_DURATION);
        setNextMessage(MESSAGE_SCROLL);
        startScrolling();
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    void setNextMessage(int message) {
        // Clearing both kinds first leaves only the new message of these two kinds in the queue.
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
        animationHandler.sendEmptyMessage(message);
    }

    void justify() {
        listener.onJustify();
        setNextMessage(MESSAGE_JUSTIFY);
    }

    private void startScrolling() {
        // The flag makes onStart fire only on the first move or scroll of a session, and
        // finishScrolling clears it.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStart();
        }
    }

    void finishScrolling() {
        if (isScrollingPerformed) {
            listener.onFinished();
            isScrollingPerformed = false;
        }
    }
}
