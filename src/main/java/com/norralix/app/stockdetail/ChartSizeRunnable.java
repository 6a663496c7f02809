/*
 * Fills the sell-side adapter with the fragment's sell gears, the listener's settle value and the
 * sell list view's measured height.
 */
package com.norralix.app.stockdetail;

class ChartSizeRunnable implements Runnable {
    final WudangLayoutListener owner;

    ChartSizeRunnable(WudangLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.wudangFragment.sellAdapter.setData(owner.wudangFragment.sellGears, owner.settle, owner.wudangFragment.sellListView.getHeight());
    }
}
