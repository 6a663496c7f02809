/*
 * A vertical RecyclerView that advances one item every four seconds and lets the user step one
 * item up or down with a short vertical swipe instead of free scrolling. startPolling posts
 * PollRunnable, which smooth-scrolls to the next index and reposts itself while running and
 * started are both true; stopPolling clears running and removes the pending post.
 * dispatchTouchEvent pauses polling on touch down, decides on release whether the finger moved
 * past the touch slop, scrolls to the neighbouring index and restarts polling. The optional
 * callback hears each touch down and each release.
 */
package com.norralix.app.home.luckNumber;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Delay in milliseconds before each automatic step: 4000 ms, four seconds.
     */
    private static final long POLL_DELAY = 4000;
    /**
     * Delay in milliseconds between ScrollRunnable's scrollBy nudges.
     */
    private static final long SCROLL_INTERVAL = 30;

    private boolean running;
    /**
     * Set by startPolling; release handling and both runnables only resume or continue polling
     * once it is true, and nothing in this class sets it back to false.
     */
    private boolean started;
    /**
     * 当前播放的条目下标
     */
    private int index = 0;

    /**
     * True after a release that moved past the slop, false after a tap or small move.
     */
    boolean swiped = false;

    ScrollRunnable scrollTask;
    PollRunnable pollTask = new PollRunnable(this);

    int touchDownY = 0;

    /**
     * Minimum vertical travel in pixels, taken from the platform ViewConfiguration, that counts as
     * a swipe on release.
     */
    private final int touchSlop;

    private int type;

    onEventClickCallBack callBack;

    public void setCallBack(onEventClickCallBack callBack){
        this.callBack = callBack;
    }


    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isRunning() {
        return running;
    }

    public void startPolling() {
        // A running chain is stopped first so its pending post is removed; otherwise two chains
        // would each advance the index every 4 s.
        if (running) {
            stopPolling();
        }
        started = true;
        running = true;
        postDelayed(pollTask, POLL_DELAY);
    }

    public void stopPolling() {
        running = false;
        removeCallbacks(pollTask);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int apdaterCategory) {
        this.type = apdaterCategory;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            // Consuming every ACTION_MOVE keeps RecyclerView from scrolling with the finger;
            // movement only counts as a whole gesture, judged in dispatchTouchEvent on release.
            case MotionEvent.ACTION_MOVE:{
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Stops the parent from taking over the gesture so the release reaches this view;
                // the lock is lifted again on release.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Screen coordinate, compared with the release point's raw Y below.
                touchDownY = (int) ev.getRawY();
                if (running) {
                    stopPolling();
                }
                if (callBack != null){
                    callBack.onFirstClick();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                int thisY = (int) ev.getRawY();
                // The finger moved down by more than the slop, so step back one item. Example:
                // slop 8, down at 100, up at 130 gives 30 > 8, so index 3 becomes 2; at index 0 it
                // stays 0.
                if (thisY - touchDownY > touchSlop) {
                    swiped = true;
                    int preIndex = 0;
                    if (index != 0) {
                        preIndex = --index;
                    }
                    smoothScrollToPosition(preIndex);
                    if (started) {
                        startPolling();
                    }
                } else if (touchDownY - thisY > touchSlop) {
                    // The finger moved up by more than the slop, so step forward one item.
                    swiped = true;
                    smoothScrollToPosition(++index);
                    if (started) {
                        startPolling();
                    }
                } else {
                    // A tap or small move: the list stays where it is and polling resumes.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    swiped = false;
                    if (started) {
                        startPolling();
                    }
                }
                // Released after every ending action, swipes included, so the parent can intercept
                // later gestures again.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (callBack != null){
                    callBack.onThirdClick();
                }
                break;
            }
        }
        // Always passed on so children, such as item click listeners, still get the event.
        return super.dispatchTouchEvent(ev);
    }

    public float dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds once the caller truncates to int: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return dpValue * scale + 0.5f;
    }

    /**
     * 主要用于平滑滚动
     */
    static class PollRunnable implements Runnable {
        /**
         * Held weakly, so a post still queued on the view does not by itself keep the view
         * reachable.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView xrecyclerView) {
            viewRef = new WeakReference<>(xrecyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            // Rechecked on every run, so stopPolling or a collected view ends the chain even if a
            // post was already queued.
            if (recyclerView != null && recyclerView.running && recyclerView.started) {
                // Pre-increment: the index advances before scrolling, so from index 0 the first
                // step goes to position 1.
                recyclerView.smoothScrollToPosition(++recyclerView.index);

                recyclerView.postDelayed(recyclerView.pollTask, POLL_DELAY);
            }
        }
    }


    static class ScrollRunnable implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public ScrollRunnable(AutoPollRecyclerView xrecyclerView) {
            viewRef = new WeakReference<>(xrecyclerView);
        }

        @Override
        public void run() {
            Log.e("AutoPollRecyclerView", System.currentTimeMillis()+"");
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.running && recyclerView.started) {

                // Each run nudges the list 2 px right and 3 px down, then reposts scrollTask after
                // 30 ms while polling is on.
                recyclerView.scrollBy(2, 3);

                recyclerView.postDelayed(recyclerView.scrollTask, SCROLL_INTERVAL);
            }
        }
    }
}
