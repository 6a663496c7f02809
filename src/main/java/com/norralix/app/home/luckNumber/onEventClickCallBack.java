/*
 * Declares three no-argument hooks for first, second and third clicks.
 */
package com.norralix.app.home.luckNumber;

/**
 * View点击事件回调
 */
public interface onEventClickCallBack {
    void onFirstClick();

    void onSecondClick();

    void onThirdClick();
}
