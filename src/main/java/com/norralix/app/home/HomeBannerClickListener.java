/*
 * Routes a banner tap by contentType. Type 1 opens a plain web page. Type 6 opens either the
 * subscription flow or a plain page, depending on the URL. Type 5 opens a page only after a login
 * check. Any other type does nothing.
 */
package com.norralix.app.home;

import com.norralix.app.activity.WebDaxinActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

class HomeBannerClickListener implements CycleViewPager.ImageCycleViewListener {
    final HomeFragment2 fragment;

    HomeBannerClickListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onBannerClick(ResponseHomeBanner.HomeBanner content, int position, int contentType) {
        if (contentType == 1) {
            StorageManager.getInstance().trackClickInfo("sy_banner", content.getUrl());
            WebNormalActivity.start(fragment.getContext(), content.getUrl(), content.getTitle());
        } else if (contentType == 6) {
            // Subscription banners open in WebDaxinActivity. pendingFlag, set by VipStatusConsumer
            // from a nonzero server value, picks the banner's own URL when true and the fixed list
            // page when false.
            if (content.getUrl().contains("makeanew/subscribe.html")) {
                StorageManager.getInstance().trackClickInfo("sy_zddx", "首页立即开通");
                // When checkLoginState returns false, nothing opens from this branch, though the
                // click has already been tracked.
                if (AccountUtil.checkLoginState()) {
                    if (fragment.pendingFlag) {
                        WebDaxinActivity.start(fragment.getContext(), content.getUrl(), content.getTitle(), false);
                    } else {
                        WebDaxinActivity.start(fragment.getContext(), "https://daxin.service.example/makeanew/list.html", "", false);
                    }
                }
            } else {
                WebNormalActivity.start(fragment.getContext(), content.getUrl(), content.getTitle());
            }
        } else if (contentType == 5) {

            if (AccountUtil.checkLoginState()) {
                // Opens with the boolean overload and no title, unlike the type 1 branch.
                WebNormalActivity.start(fragment.getContext(), content.getUrl(), true);
            }
        }
    }
}
