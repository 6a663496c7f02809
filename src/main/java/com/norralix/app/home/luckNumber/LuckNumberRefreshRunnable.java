package com.norralix.app.home.luckNumber;

class LuckNumberRefreshRunnable implements Runnable {

    final LuckNumberFragment fragment;

    /** Captures the fragment whose data load should be retried after the timer fires. */
    LuckNumberRefreshRunnable(LuckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each run sends a new request, and its callback decides the next delay.
        fragment.loadData();
    }
}
