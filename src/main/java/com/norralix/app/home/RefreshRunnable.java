package com.norralix.app.home;

/**
 * Runnable that reapplies the fragment's theme when it runs.
 */
class RefreshRunnable implements Runnable {
    final HomeFragment fragment;

    RefreshRunnable(HomeFragment paramHomeFragment) {
        this.fragment = paramHomeFragment;
    }

    @Override
    public void run() {
        fragment.applyTheme();
    }
}
