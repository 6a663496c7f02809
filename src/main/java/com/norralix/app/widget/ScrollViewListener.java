/*
 * Reports a view's new scroll coordinates along with the previous ones.
 */
package com.norralix.app.widget;

import android.view.View;

/**
 * 滚动位置变化回调。
 */
public interface ScrollViewListener {
    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
