package com.norralix.app.home.luckNumber;

class RoseNumberRefreshRunnable implements Runnable {

    final RoseNumberFragment fragment;

    /** Captures the fragment whose retry request should run after the scheduled refresh delay. */
    RoseNumberRefreshRunnable(RoseNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each run sends a new request, and its callback posts the next run.
        fragment.loadData();
    }
}
