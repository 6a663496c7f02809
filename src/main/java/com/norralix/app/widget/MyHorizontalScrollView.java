/*
 * Horizontal scroller that mirrors its offset onto a partner view, stops a RecyclerView's
 * scrolling while dragged sideways, and snaps to a column edge after release. On ACTION_UP it
 * records the offset and queues a message for its ScrollCheckHandler that carries this view.
 * onScrollStopped then picks the closest of the given points and smooth-scrolls there.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 榜单的横向滚动区：标题行与内容区互相跟随（setScrollView），
 * 手指抬起后滚动停下时对齐到最近的列（setRightPoint 给出各列左边界）。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Message code used for the message sent on ACTION_UP; lastScrollX holds the offset recorded
     * at that moment.
     */
    final int scrollCheckId = 1;
    int lastScrollX;
    final ScrollCheckHandler handler = new ScrollCheckHandler(this);
    private View scrollView;
    private int[] rightPoints;
    private RecyclerView rightRecyclerView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 与之同步滚动的另一个横向滚动区。 */
    public void setScrollView(View view) {
        scrollView = view;
    }

    public void setRightPoint(int[] points) {
        rightPoints = points;
    }

    /**
     * 子视图的宽度不受视口宽度的提示所限：横向的标题列表按提示只会排出视口里的几列，
     * 标题行便比内容行窄，滚不到后面的列。
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    /** 横向拖动时让这个列表停下纵向滚动。 */
    public void setRightRecyclerView(RecyclerView recyclerView) {
        rightRecyclerView = recyclerView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The inequality check ends the echo when the partner in turn scrolls this view back.
        if (scrollView != null && scrollView.getScrollX() != l) {
            scrollView.scrollTo(l, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && rightRecyclerView != null) {
            rightRecyclerView.stopScroll();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollX = getScrollX();
            // Sent 5 ms later, with this view as the message object.
            handler.sendMessageDelayed(handler.obtainMessage(scrollCheckId, this), 5L);
        }
        return super.onTouchEvent(ev);
    }

    /** 滚动停下：对齐到最近的列左边界。 */
    void onScrollStopped(View view) {
        if (rightPoints == null || rightPoints.length == 0) {
            return;
        }
        int x = view.getScrollX();
        int nearest = rightPoints[0];
        for (int point : rightPoints) {
            // The strict comparison keeps the earlier point on ties. Example: points 0, 200 and
            // 400 with offset 260 snap to 200.
            if (Math.abs(point - x) < Math.abs(nearest - x)) {
                nearest = point;
            }
        }
        if (nearest != x) {
            smoothScrollTo(nearest, 0);
        }
    }
}
