/*
 * Pushes the buy-side gear list into the fragment's buy adapter, using the listener's offset and
 * the buy list view's measured height.
 */
package com.norralix.app.stockdetail;

class ChartHeightRunnable implements Runnable {
    final ChartLayoutListener owner;

    ChartHeightRunnable(ChartLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run () {
    owner.owner.buyAdapter.setData(owner.owner.buyGears, owner.offset, owner.owner.buyListView.getHeight());
    }
}
