/*
 * Callback that restyles one tab view as its selection amount changes.
 */
package com.norralix.app.widget.ViewPagerIndicatorMore;

import android.view.View;

/**
 * 页签随选中程度变化的样式；selectPercent 为 1 时完全选中，0 时未选中。
 */
public interface OnTransitionListener {
    void onTransition(View tabView, int position, float selectPercent);
}
