package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.board.SimpleBroadActivity;

/** Opens the limit-up broad page. */
class LimitUpBroadClickListener implements View.OnClickListener {

    final LimitUpNumberFragment fragment;

    /** Captures the fragment because the navigation only needs its context. */
    LimitUpBroadClickListener(LimitUpNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // "zhangting" selects the page. getContext returns null once the fragment is detached.
        SimpleBroadActivity.start(fragment.getContext(), "zhangting");
    }
}
