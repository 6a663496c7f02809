/*
 * Implements the adapter's my-channel click interface for the activity; onItemClick receives the
 * tapped view and the myChannels index and does nothing with them.
 */
package com.norralix.app.home.information.newChannel;

import android.view.View;

class ChannelItemClickListener implements NewsChannelAdapter.OnMyChannelItemClickListener {
    final NewsChannelActivity activity;

    ChannelItemClickListener(NewsChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int pos) {
    }
}
