package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

import com.norralix.app.board.fragment.hangqingFragment;

class IndexRefreshClickListener implements View.OnClickListener {
    final IndexInfoActivity activity;

    IndexRefreshClickListener(IndexInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every entry in fragments must be a hangqingFragment and initialPosition a valid index,
        // or this throws.
        hangqingFragment hangqingFragment = (hangqingFragment) activity.fragments.get(activity.initialPosition);
        hangqingFragment.scrollToTop();
    }
}
