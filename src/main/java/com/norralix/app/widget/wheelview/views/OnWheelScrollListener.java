/*
 * A pair of callbacks around a wheel's scroll, each receiving the wheel.
 */
package com.norralix.app.widget.wheelview.views;

/**
 * 滚动开始与结束。
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
