package com.norralix.app.home.luckNumber;

class LimitUpNumberRefreshRunnable implements Runnable {

    final LimitUpNumberFragment fragment;

    /** Captures the fragment whose load request should run after the refresh delay. */
    LimitUpNumberRefreshRunnable(LimitUpNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each run sends a new request, and its callback posts the next run.
        fragment.loadData();
    }
}
