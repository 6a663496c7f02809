/*
 * Connects WheelScroller callbacks to the WheelView's state: it marks and announces the start of
 * scrolling, applies each distance through doScroll, and resets the offset when scrolling ends.
 * The view's isScrollingPerformed flag makes sure an end is announced only after a start.
 */
package com.norralix.app.widget.wheelview.views;

/**
 * 监听滚动
 */
class WheelScrollingListener implements WheelScroller.ScrollingListener {

    final WheelView view;

    /**
     * 构造方法
     */
    WheelScrollingListener(WheelView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.isScrollingPerformed = true;
        view.notifyScrollingListenersAboutStart();
    }

    @Override
    public void onScroll(int distance) {
        view.doScroll(distance);
        int height = view.getHeight();
        // After doScroll the offset is clamped to plus or minus the view height, and the scroller
        // is stopped when that limit is reached, so a fast fling can't move the content more than
        // one view height.
        if (view.scrollingOffset > height) {
            view.scrollingOffset = height;
            view.scroller.stopScrolling();
        }
        else if (view.scrollingOffset < -height) {
            view.scrollingOffset = -height;
            view.scroller.stopScrolling();
        }
    }

    @Override
    public void onFinished() {
        if (view.isScrollingPerformed) {
            view.notifyScrollingListenersAboutEnd();
            view.isScrollingPerformed = false;
        }

        view.scrollingOffset = 0;
        view.invalidate();
    }

    @Override
    public void onJustify() {
        // An offset of -1, 0 or 1 pixel is left as it is; anything larger is scrolled back by the
        // offset so the wheel settles on an item.
        if (Math.abs(view.scrollingOffset) > 1) {
            view.scroller.scroll(view.scrollingOffset, 0);
        }
    }
}
