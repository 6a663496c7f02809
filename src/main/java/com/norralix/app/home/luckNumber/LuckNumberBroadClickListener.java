package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.board.SimpleBroadActivity;

/** Opens the lucky-number broad page. */
class LuckNumberBroadClickListener implements View.OnClickListener {

    final LuckNumberFragment fragment;

    /** Captures the fragment because broad navigation needs only its Context. */
    LuckNumberBroadClickListener(LuckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // "zhongqian" selects the page. getContext returns null once the fragment is detached.
        SimpleBroadActivity.start(fragment.getContext(), "zhongqian");
    }
}
