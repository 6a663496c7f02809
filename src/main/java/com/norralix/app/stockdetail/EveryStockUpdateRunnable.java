/*
 * Runs on the UI thread and redraws the fragment's chart and labels from the first summary in its
 * list.
 */
package com.norralix.app.stockdetail;

class EveryStockUpdateRunnable implements Runnable {
    final EveryStockFragment owner;

    EveryStockUpdateRunnable(EveryStockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showSummary(owner.summaries.get(0), owner.pieChart, owner.titleView, owner.timeView);
    }
}
