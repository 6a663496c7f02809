/*
 * A ViewPager that ignores swipes while scrolling is off, which is its starting state. Returning
 * false from both touch callbacks leaves events to the page content; setScrollable switches normal
 * paging back on at run time.
 */
package com.norralix.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnscrollableViewPager extends ViewPager {

    private boolean isScrollable = false;

    public UnscrollableViewPager(Context context) {
        super(context);
    }

    public UnscrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollable) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting keeps the pager from taking drags away from its child views.
        if (!isScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }
}
