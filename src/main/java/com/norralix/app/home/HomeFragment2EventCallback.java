/*
 * Lets a three-step click sequence lock HomeFragment2's paging: the first click sets isPageEnabled
 * false, the third sets it true, and the second changes nothing.
 */
package com.norralix.app.home;

import com.norralix.app.home.luckNumber.onEventClickCallBack;

class HomeFragment2EventCallback implements onEventClickCallBack {
    final HomeFragment2 fragment;

    HomeFragment2EventCallback(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstClick() {
        this.fragment.isPageEnabled = false;
    }

    @Override
    public void onSecondClick() {
    }

    @Override
    public void onThirdClick() {
        this.fragment.isPageEnabled = true;
    }
}
