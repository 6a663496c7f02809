/*
 * ScrollView that declines to intercept mostly horizontal drags, so nested horizontally scrolling
 * children receive them, while keeping its own vertical scrolling.
 */
package com.norralix.app.home.information.homeInfor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float downX = 0, downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture, which each move is compared against.
                downX = currentX;
                downY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move of 30px sideways and 10px down returns false and leaves the drag
                // to the child; 10px sideways and 30px down falls through to ScrollView's usual
                // handling, as do equal distances.
                if (Math.abs(currentX - downX) > Math.abs(currentY - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
