package com.norralix.app.imageloader;

import android.support.v4.view.ViewPager;

import com.norralix.app.R;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotosPreviewActivity activity;

    PreviewPageChangeListener(PhotosPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The indicator is 1-based and arg0 is 0-based, so page 0 of 5 is formatted with 1 and 5.
        String text = activity.getString(R.string.viewpager_indicator, arg0 + 1, activity.viewPager.getAdapter().getCount());
        activity.pageIndex = arg0;
        activity.indicator.setText(text);
        // currentUrl follows the visible page, and the menu's save action acts on it. imageUrls
        // needs at least as many entries as the adapter has pages.
        activity.currentUrl = activity.imageUrls.get(activity.pageIndex);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
