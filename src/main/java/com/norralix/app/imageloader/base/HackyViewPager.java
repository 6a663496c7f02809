/*
 * ViewPager that ignores IllegalArgumentException from touch interception, so multi-touch zooming
 * inside a page does not crash the app.
 */
package com.norralix.app.imageloader.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片的 ViewPager：PhotoView 缩放时多指触摸会让 ViewPager 抛出 IllegalArgumentException，这里吞掉。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept this event, so it carries on to
            // the child.
            return false;
        }
    }
}
