/*
 * A vertical LinearLayout whose scroll offset is held between 0 and the first child's height;
 * animateTo starts a ValueAnimator from the current offset to a target.
 */
package com.norralix.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 纵向布局：第一个子视图是可收起的头部，其下的导航条收起后停在顶部。
 * 滚动范围为 0 到头部高度；animateTo 平滑滚到指定位置（StickyNavScrollListener）。
 */
public class StickyNavLayout extends LinearLayout {

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void scrollTo(int x, int y) {
        // With no children the limit is 0, so the layout cannot scroll.
        int headerHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        super.scrollTo(x, Math.max(0, Math.min(headerHeight, y)));
    }

    public void animateTo(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.addUpdateListener(new StickyNavScrollListener(this));
        animator.start();
    }
}
