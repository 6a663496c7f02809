/*
 * Writes five counts from a data-change callback into the activity's buy, sell, hold, kongcang and
 * tingpai labels, appending a fixed suffix to each.
 */
package com.norralix.app.activity;

import java.util.List;

class MarketDirectSeedingDataRunnable implements Runnable {
    final List values;
    final MarketDirectSeedingListener listener;

    MarketDirectSeedingDataRunnable(MarketDirectSeedingListener marketDirectSeedingListener, List list) {
        this.listener = marketDirectSeedingListener;
        this.values = list;
    }

    @Override
    public void run() {
        // The list must hold at least five String entries in this order; a shorter list throws
        // IndexOutOfBoundsException, and a non-String entry throws ClassCastException.
        this.listener.activity.buy.setText(((String) this.values.get(0)) + "支");
        this.listener.activity.sell.setText(((String) this.values.get(1)) + "支");
        this.listener.activity.hold.setText(((String) this.values.get(2)) + "支");
        this.listener.activity.kongcang.setText(((String) this.values.get(3)) + "支");
        this.listener.activity.tingpai.setText(((String) this.values.get(4)) + "支");
    }
}
