package com.norralix.app.home.luckNumber;

class LimitUpScrollRunnable implements Runnable {

    final LimitUpNumberFragment fragment;

    /** Captures the fragment whose RecyclerView auto scroll should be started. */
    LimitUpScrollRunnable(LimitUpNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted 1.5 s after new data, and only when not already scrolling.
        fragment.rcView.startPolling();
    }
}
