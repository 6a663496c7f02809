/*
 * ViewPager with a fixed height of screen height minus status bar minus 132dp, and touch paging
 * that its scrollable flag can block.
 */
package com.norralix.app.home.information.homeInfor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.TextUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager1 extends ViewPager {
    /**
     * 总的高度
     */
    private int measuredHeight = 0;
    /**
     * 所有显示的Fragment
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    /**
     * 当前的位置
     */
    private int currentPosition;

    private boolean scrollable = true;

    public CustomViewpager1(Context context) {
        super(context);
    }

    public CustomViewpager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量当前的View
        if (pageViews.size() > currentPosition) {
            View view = pageViews.get(currentPosition);
            if (view != null) {
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = view.getMeasuredHeight();
            }
        }
        // Example: a 2000px screen with a 60px status bar, where dpToPx turns 132dp into 396px,
        // gives a pager exactly 1544px high, whatever its parent offers.
        measuredHeight = (int) (DeviceUtil.getScreenHeight1(getContext()) - DeviceUtil.getStatusBarHeight(getContext()) -
                TextUtil.dpToPx(getContext(),52+80));
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));

    }

    //抽提出来，设置是否看滑动
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrollable false, the event is consumed without calling super, so swipes do not
        // turn pages.
        return !scrollable || super.onTouchEvent(ev);
    }

}
