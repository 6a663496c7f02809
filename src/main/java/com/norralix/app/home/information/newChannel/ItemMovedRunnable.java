/*
 * Deferred adapter notification: when run, it reports the item at the stored position as moved to
 * position myChannels.size(), the last my-channel slot after one leading row.
 */
package com.norralix.app.home.information.newChannel;

class ItemMovedRunnable  implements Runnable {
    final NewsChannelAdapter adapter;
    final int position;

    ItemMovedRunnable(NewsChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.notifyItemMoved(position, adapter.myChannels.size() - 1 + 1);
    }

}
