/*
 * Routes a banner tap by its type code to a web screen, logging the type first. Type 1 opens the
 * plain web screen; type 4 opens the dedicated screen for URLs containing "makeanew" after a login
 * check, and the plain screen otherwise; type 5 opens the plain screen through its boolean
 * overload after a login check. Any other type does nothing.
 */
package com.norralix.app.home;

import com.norralix.app.activity.WebDaxinActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Logger;

class HomeBannerListener implements CycleViewPager.ImageCycleViewListener {
    final HomeFragment fragment;

    HomeBannerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(ResponseHomeBanner.HomeBanner banner, int position, int bannerType) {
        Logger.e("nnn", "type=" + bannerType);
        if (bannerType == 1) {
            WebNormalActivity.start(this.fragment.getContext(), banner.getUrl(), banner.getTitle());
        } else if (bannerType == 4) {
            if (banner.getUrl().contains("makeanew")) {
                if (AccountUtil.checkLoginState()) {
                    WebDaxinActivity.start(fragment.getContext(), banner.getUrl(), banner.getTitle(), false);
                }
            } else {
                WebNormalActivity.start(this.fragment.getContext(), banner.getUrl(), banner.getTitle());
            }
        } else if (bannerType == 5) {
            if (AccountUtil.checkLoginState()) {
                WebNormalActivity.start(this.fragment.getContext(), banner.getUrl(), true);
            }
        }
    }
}
