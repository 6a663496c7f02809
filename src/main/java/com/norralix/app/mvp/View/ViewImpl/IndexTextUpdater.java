/*
 * Runs on the handler to write the first five entries of data, each followed by "支", into the buy,
 * sell, hold, kongcang and tingpai labels. With fewer than five entries it throws
 * IndexOutOfBoundsException.
 */
package com.norralix.app.mvp.View.ViewImpl;

import java.util.List;

class IndexTextUpdater implements Runnable {

    final IndexDirectSeedingListener listener;

    final List data;

    IndexTextUpdater(IndexDirectSeedingListener listener, List data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.activity.buy.setText(data.get(0) + "支");
        listener.activity.sell.setText(data.get(1) + "支");
        listener.activity.hold.setText(data.get(2) + "支");
        listener.activity.kongcang.setText(data.get(3) + "支");
        listener.activity.tingpai.setText(data.get(4) + "支");
    }
}
