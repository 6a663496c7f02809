/*
 * Keeps the edit preview screen in step with its ViewPager. Each page change stores the current
 * position, rewrites the indicator text and sets the right icon to show whether that page's URL is
 * selected. Scroll callbacks do nothing.
 */
package com.norralix.app.imageloader;

import android.support.v4.view.ViewPager;

import com.norralix.app.R;

class EditPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotosPreviewEditActivity activity;

    EditPageChangeListener(PhotosPreviewEditActivity activity) {this.activity = activity;}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is 1-based, so position of 2 shows page 3.
        String text = activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager.getAdapter().getCount());
        activity.currentPosition = position;
        activity.indicator.setText(text);
        // imageUrls needs an entry for every adapter position. The check compares URLs with
        // contains, so duplicate URLs share one selection state.
        if (activity.selectedUrls.contains(activity.imageUrls.get(position))) {
            activity.rightIcon.setImageResource(R.drawable.pictures_selected);
        } else {
            activity.rightIcon.setImageResource(R.drawable.picture_unselected);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
