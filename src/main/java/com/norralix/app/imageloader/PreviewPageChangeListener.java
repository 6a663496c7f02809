/*
 * Tracks the preview activity's ViewPager. Each page change stores the new index, rewrites the
 * indicator text and sets currentUrl, which the more menu's save action passes to
 * SaveWaterMarkTask. Scroll callbacks do nothing.
 */
package com.norralix.app.imageloader;

import android.support.v4.view.ViewPager;

import com.norralix.app.R;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotosPreviewActivity activity;

    PreviewPageChangeListener(PhotosPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is 1-based and position is 0-based, so page 0 of 5 is formatted with 1 and 5.
        String text = activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager.getAdapter().getCount());
        activity.pageIndex = position;
        activity.indicator.setText(text);
        // imageUrls needs as many entries as the adapter has pages, or get throws.
        activity.currentUrl = activity.imageUrls.get(activity.pageIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
