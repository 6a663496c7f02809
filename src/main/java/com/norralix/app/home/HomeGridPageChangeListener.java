package com.norralix.app.home;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.widget.DraggableGridViewPager;

class HomeGridPageChangeListener implements DraggableGridViewPager.OnPageChangeListener {
    final HomeFragment2 fragment;

    HomeGridPageChangeListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps gridPage and the indicator dots in step with the grid, and tracks each page
        // change as one click.
        fragment.gridPage = position;
        fragment.highlightPageDot(position);
        StorageManager.getInstance().trackClick("sy_gnanhd");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While state is 1, isPageEnabled is false and HomeRefreshHandler refuses pull-to-refresh;
        // any other state enables it again.
        fragment.       isPageEnabled = state != 1;
    }
}
