/*
 * Runnable that writes the first five entries of items, each cast to String and followed by 支,
 * into labels of the activity reached through the IndexDirectSeedingListener host.
 */
package com.norralix.app.mvp.View.ViewImpl;

import java.util.List;

/**
 * Writes the five stock counts (buy, sell, hold, empty, suspended) into the activity's labels.
 */
class TradeButtonTextUpdater implements Runnable {
    final IndexDirectSeedingListener host;
    final List items;

    TradeButtonTextUpdater(IndexDirectSeedingListener host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void run() {
        // items needs at least five String entries in this order: fewer throws
        // IndexOutOfBoundsException, and a non-String throws ClassCastException.
        host.activity.buy.setText((String) items.get(0) + "支");
        host.activity.sell.setText((String) items.get(1) + "支");
        host.activity.hold.setText((String) items.get(2) + "支");
        host.activity.kongcang.setText((String) items.get(3) + "支");
        host.activity.tingpai.setText((String) items.get(4) + "支");
    }
}
