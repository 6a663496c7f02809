/*
 * Runnable whose run reapplies HomeFragment's theme through applyTheme, so that work can be
 * scheduled for later.
 */
package com.norralix.app.home;

class RefreshRunnable implements Runnable {
    final HomeFragment fragment;

    RefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.applyTheme();
    }
}
