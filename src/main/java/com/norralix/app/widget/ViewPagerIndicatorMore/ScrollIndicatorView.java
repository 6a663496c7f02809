/*
 * A HorizontalScrollView that hosts one horizontal LinearLayout of tabs. setTabs fills that layout
 * from the adapter. onPageScrolled records the page and fraction, restyles the tabs through the
 * OnTransitionListener and scrolls the selected tab toward the center. dispatchDraw draws the
 * ColorScrollBar between the current and the next tab, and position and positionOffset are the
 * shared state that updateTabs and dispatchDraw both read.
 */
package com.norralix.app.widget.ViewPagerIndicatorMore;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的页签条：页签由 IndicatorViewPager 的适配器给出，色条与文字随页面滑动。
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    private final LinearLayout tabLayout;
    private OnTransitionListener transitionListener;
    private ColorScrollBar scrollBar;
    private int position;
    private float positionOffset;
    ViewPager viewPager;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Stretches the tab row to the full width when the tabs are narrower than the view.
        setFillViewport(true);
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ColorScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabLayout.getChildCount() ? tabLayout.getChildAt(i) : null;
            View tab = adapter.getTabView(i, old, tabLayout);
            // A returned view that is the existing one stays in place; any other view replaces the
            // one at i.
            if (tab != old) {
                if (old != null) {
                    tabLayout.removeViewAt(i);
                }
                tabLayout.addView(tab, i);
            }
            final int index = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        // Drops the tabs left over from a longer previous adapter.
        while (tabLayout.getChildCount() > count) {
            tabLayout.removeViewAt(count);
        }
        position = viewPager == null ? 0 : viewPager.getCurrentItem();
        positionOffset = 0;
        updateTabs();
    }

    void onPageScrolled(int position, float offset) {
        this.position = position;
        this.positionOffset = offset;
        updateTabs();
        View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            // Aims to center the tab: a tab left of 300, width 100, offset 0.5 and view width 500
            // give 300 + 50 - 200 = 150.
            smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabs() {
        if (transitionListener != null) {
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                // At position 2 with offset 0.3, tab 2 gets 0.7, tab 3 gets 0.3 and every other
                // tab gets 0.
                float percent = i == position ? 1 - positionOffset : (i == position + 1 ? positionOffset : 0);
                transitionListener.onTransition(tabLayout.getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(position);
        if (scrollBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabLayout.getChildAt(position + 1);
        if (next != null && positionOffset > 0) {
            // The bar's edges move linearly toward the next tab, so at offset 0.5 each edge sits
            // halfway between the two tabs' matching edges.
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        scrollBar.draw(canvas, left, right, getHeight());
    }
}
