/*
 * Defers a theme refresh: when posted and run, it calls the fragment's applyTheme.
 */
package com.norralix.app.home;

class HomeFragmentRunnable implements Runnable {
    final HomeFragment2 fragment;

    HomeFragmentRunnable(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void run() {
        fragment.applyTheme();
    }
}
