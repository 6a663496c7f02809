/*
 * Moves the banner to the next propaganda image, wrapping back to the first image after the last
 * one. It then schedules the activity's banner runnable again after 5000 ms, which keeps the
 * rotation going.
 */
package com.norralix.app.purchase;

import com.norralix.app.util.ImageUtil;

class RechargePurchaseBannerTicker implements Runnable {
    final RechargePurchaseActivity activity;

    RechargePurchaseBannerTicker(RechargePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With three images, index 2 wraps to 0. With a single image, the index stays at 0.
        if (activity.pageIndex >= activity.propagandaImages.size() - 1) {
            activity.pageIndex = 0;
        } else {
            activity.pageIndex++;
        }
        ImageUtil.setImg(activity, activity.propagandaImages.get(activity.pageIndex), activity.propagandaImage);
        activity.bannerHandler.postDelayed(activity.bannerRunnable, 5000);
    }
}
