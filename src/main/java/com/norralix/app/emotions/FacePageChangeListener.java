/*
 * Keeps the panel's page index and dots in step with the pager, and bounces the pager off the
 * empty first and last pages onto the nearest real page.
 */
package com.norralix.app.emotions;

import android.support.v4.view.ViewPager;

import com.norralix.app.R;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    final FaceRelativeLayout layout;


    FacePageChangeListener(FaceRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager position 1 is the first real page, so the page index is the position minus one.
        layout.currentPage = position - 1;
        layout.selectDot(position);
        // setCurrentItem selects the new page and comes back through this method, which corrects
        // currentPage. For example, with 3 real pages, landing on 4 moves to 3 and sets page index
        // 2.
        if (position == layout.dots.size() - 1 || position == 0) {
            if (position == 0) {
                layout.viewPager.setCurrentItem(position + 1);
                layout.dots.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                layout.viewPager.setCurrentItem(position - 1);
                layout.dots.get(position - 1).setBackgroundResource(R.drawable.d2);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
