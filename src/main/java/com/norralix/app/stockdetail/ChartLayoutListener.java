/*
 * Waits for the buy list's first global layout and unregisters itself so it fires only once. It
 * then posts a ChartHeightRunnable to the UI thread, which fills the adapter using the height the
 * list now has.
 */
package com.norralix.app.stockdetail;

import android.view.ViewTreeObserver;

class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NineGearFragment owner;
    final float offset;

    ChartLayoutListener(NineGearFragment owner, float offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout() {
        owner.buyListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.getActivity().runOnUiThread(new ChartHeightRunnable(this));
    }
}
