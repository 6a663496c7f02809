package com.norralix.app.imageloader;

import android.support.v4.view.ViewPager;

import com.norralix.app.R;

class EditPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotosPreviewEditActivity activity;

    EditPageChangeListener(PhotosPreviewEditActivity activity) {this.activity = activity;}
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The indicator is 1-based, so arg0 of 2 shows page 3.
        String text = activity.getString(R.string.viewpager_indicator, arg0 + 1, activity.viewPager.getAdapter().getCount());
        activity.currentPosition = arg0;
        activity.indicator.setText(text);
        // One icon serves every page, so it is reset on each page change to show whether this
        // page's URL is in selectedUrls.
        if (activity.selectedUrls.contains(activity.imageUrls.get(arg0))) {
            activity.rightIcon.setImageResource(R.drawable.pictures_selected);
        } else {
            activity.rightIcon.setImageResource(R.drawable.picture_unselected);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
