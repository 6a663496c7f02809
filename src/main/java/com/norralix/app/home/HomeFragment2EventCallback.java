package com.norralix.app.home;

import com.norralix.app.home.luckNumber.onEventClickCallBack;

/**
 * The first click turns paging off and the third click turns it back on. The second click leaves
 * it unchanged.
 */
class HomeFragment2EventCallback implements onEventClickCallBack {
    final HomeFragment2 paramHomeFragment2;

    HomeFragment2EventCallback(HomeFragment2 paramHomeFragment2) {
        this.paramHomeFragment2 = paramHomeFragment2;
    }

    @Override
    public void onFirstClick() {
        this.paramHomeFragment2.isPageEnabled = false;
    }

    @Override
    public void onSecondClick() {
    }

    @Override
    public void onThirdClick() {
        this.paramHomeFragment2.isPageEnabled = true;
    }
}
