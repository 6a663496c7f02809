/*
 * Lays out one equal-width TextView per title and draws an underline that tracks the selected
 * page. setDatas builds the tabs and setViewPager hooks up a page-change listener, and both end in
 * updateTabs to recolor the titles. tabWidth, derived in onSizeChanged, drives the underline
 * position, the fixed tab widths used when there are more tabs than visibleTabCount, and the row's
 * horizontal scroll in scrollIndicator.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 页签指示器：一行标题，下方一条随 ViewPager 滑动的指示线。
 * 点击由 IndicatorClickListener 处理，滑动由 IndicatorPageChangeListener 处理。
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#e83c3c");

    ViewPager viewPager;
    boolean settling;
    int selectedPosition;
    float lastOffset;
    float indicatorOffset;
    float tabWidth;
    int tabCount;
    int visibleTabCount = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(COLOR_SELECTED);
    }

    public void setDatas(List<String> titles) {
        removeAllViews();
        tabCount = titles.size();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new IndicatorClickListener(this, i));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Called directly so that tabWidth reflects the new tab count at the current size; before
        // the first layout the width is 0, and the real onSizeChanged fills it in later.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        updateTabs();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
        selectedPosition = pager.getCurrentItem();
        scrollIndicator(selectedPosition, 0);
        updateTabs();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 500 with 8 tabs and 5 visible gives tabWidth 100; with 3 tabs it
        // gives about 166.7.
        tabWidth = tabCount == 0 ? 0 : (float) w / Math.min(tabCount, visibleTabCount);
        if (tabCount > visibleTabCount) {
            for (int i = 0; i < getChildCount(); i++) {
                // Fixed widths replace weight 1, so the row grows wider than the view and can
                // scroll.
                getChildAt(i).setLayoutParams(new LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT));
            }
            // 布局中改的宽度要到下一轮布局才生效
            post(this::requestLayout);
        }
        indicatorOffset = tabWidth * selectedPosition;
    }

    /** 指示线跟随页面拖动，标签多于可见数时整行随之滚动。 */
    void scrollIndicator(int position, float offset) {
        indicatorOffset = tabWidth * (position + offset);
        if (tabCount > visibleTabCount && position >= visibleTabCount - 1 && position < tabCount - 1) {
            // With 8 tabs, 5 visible and tabWidth 100, position 4 scrolls to 0, and position 6 at
            // offset 1 reaches (6 - 5 + 1 + 1) * 100 = 300, the full overflow of 800 - 500.
            scrollTo((int) ((position - visibleTabCount + 1 + offset) * tabWidth), 0);
        }
        invalidate();
    }

    /** 选中页的标题高亮。 */
    void updateTabs() {
        // Reads the pager when one is set, so the highlight follows its current item.
        int current = viewPager == null ? selectedPosition : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float lineHeight = getResources().getDisplayMetrics().density * 2;
        // Insetting a quarter of the tab width on each side puts the line under the middle half of
        // the tab; it is drawn after the children, so it sits on top of them.
        float inset = tabWidth / 4;
        canvas.drawRect(indicatorOffset + inset, getHeight() - lineHeight, indicatorOffset + tabWidth - inset, getHeight(), paint);
    }
}
