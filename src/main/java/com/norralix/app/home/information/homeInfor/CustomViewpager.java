/*
 * ViewPager whose height follows the page at the selected position instead of filling its parent.
 * Page fragments register their root views with addPageView, and setCurrentPosition records which
 * page to size for. onMeasure then measures that page's view at its natural height and forces the
 * pager to exactly that height. Swiping can be turned off with setScrollble.
 */
package com.norralix.app.home.information.homeInfor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norralix.app.util.TextUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {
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
    private int selectedPosition;

    private boolean scrollable = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量当前的View
        if (pageViews.size() > selectedPosition) {
            // The size check assumes positions were registered from 0 without gaps; three pages at
            // 0 to 2 allow positions 0, 1 and 2. If the page has no view yet, the previous height
            // is kept.
            View view = pageViews.get(selectedPosition);
            if (view != null) {
                // An UNSPECIFIED height lets the page report its full content height rather than
                // being clipped to the pager.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = view.getMeasuredHeight();
            }
        }
        // Before any page has been measured, 300dp is used so the pager is never zero high.
        if (measuredHeight == 0) {
            measuredHeight = (int) TextUtil.dpToPx(getContext(), 300);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    public void setCurrentPosition(int position) {
        selectedPosition = position;
        // Writing the height into layout params and calling setLayoutParams requests a new layout,
        // in which onMeasure sizes for the new position. The cast to LinearLayout.LayoutParams
        // means the pager must sit in a LinearLayout.
        if (pageViews.size() > position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                params.height = measuredHeight;
            }
            setLayoutParams(params);
        }
    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    //抽提出来，设置是否看滑动
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, the touch is consumed without calling super, so drags never change
        // pages.
        return !scrollable || super.onTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    int initialPosition = -1;
    int initialIndex = -1;
}
