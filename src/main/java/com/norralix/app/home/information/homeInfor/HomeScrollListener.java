/*
 * Scroll listener that keeps a reference to its InformationHomeFragment; both callbacks only
 * delegate to the base RecyclerView.OnScrollListener, so attaching it leaves scrolling unchanged.
 */
package com.norralix.app.home.information.homeInfor;

import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final InformationHomeFragment fragment;

    HomeScrollListener(InformationHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
