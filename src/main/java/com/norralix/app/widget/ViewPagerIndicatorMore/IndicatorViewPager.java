/*
 * Links a ScrollIndicatorView tab bar and a ViewPager in both directions. The constructor stores
 * the pager on the tab bar so tab clicks can switch pages, and forwards pager scroll and selection
 * events to the tab bar. setAdapter gives the same adapter to the pager for the pages and to the
 * tab bar for the tab views.
 */
package com.norralix.app.widget.ViewPagerIndicatorMore;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把页签条 ScrollIndicatorView 与 ViewPager 连起来：点页签翻页，翻页时页签跟随。
 */
public class IndicatorViewPager {

    /**
     * 页签与页面的适配器：getTabView 给出页签视图，getItem 给出页面。
     * 离开的页面连同其状态移除，所以换上新适配器（频道重排后）时各页取自新适配器的 getItem。
     */
    public static abstract class IndicatorFragmentAdapter extends FragmentStatePagerAdapter {

        public IndicatorFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * convertView is the tab currently at that position, or null; returning it lets the tab
         * bar keep that view in place.
         */
        public abstract View getTabView(int position, View convertView, ViewGroup container);
    }

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // A selection snaps the tab bar to offset 0 for that page.
                indicatorView.onPageScrolled(position, 0);
            }
        });
    }

    public void setAdapter(IndicatorFragmentAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicatorView.setTabs(adapter);
    }

    /** false 时页面不能左右滑动，只能点页签切换。 */
    public void setPageCanSwitch(boolean canSwitch) {
        // Passing null restores normal swiping; the listener returns true, which keeps the events
        // away from the pager's own touch handling.
        viewPager.setOnTouchListener(canSwitch ? null : (View v, MotionEvent event) -> {
            // 页面不接收拖动：已被 ViewPager 截获的拖动按取消处理，页面回到当前页
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            v.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        });
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        // Updates the tab bar right away instead of waiting for the pager's callbacks.
        indicatorView.onPageScrolled(item, 0);
    }
}
