/*
 * Turns a click on a cycling banner into opening an in-app web page for that banner.
 */
package com.norralix.app.purchase;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.network.mode.response.ResponseHomeBanner;

class BannerClickListener implements CycleViewPager.ImageCycleViewListener {
    final RechargeWoBiActivity activity;

    BannerClickListener(RechargeWoBiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(ResponseHomeBanner.HomeBanner banner, int index1, int index) {
        // Only the banner's URL and title are used; both index arguments are ignored, so the
        // banner object alone picks the destination.
        WebNormalActivity.start(activity, banner.getUrl(), banner.getTitle());
    }
}
