/*
 * A ViewPager whose swipe interception can be switched off at runtime.
 */
package com.norralix.app.home.circle;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager{

    private boolean scrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false the pager never intercepts, so drags that start on child views
        // are not taken over as page swipes.
        return scrollable ? super.onInterceptTouchEvent(ev):false;
    }

}
