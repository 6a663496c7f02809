package com.norralix.app.widget;

/**
 * 监听滑动接口
 *
 */
public interface MyHoveringScrollViewListener {

    /**
     * on Scroll change
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    void onScrollChanged(MyHoveringScrollView scrollView, int x, int y, int oldx, int oldy);
}
