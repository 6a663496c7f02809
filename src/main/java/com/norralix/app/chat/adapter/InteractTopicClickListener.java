/*
 * Handles a tap on a whole row: reads the Interact from the view's plain tag and opens its detail
 * page through the adapter's openTopicDetails.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Interact;

/**
 * 点击整行，进入该消息详情页
 */
class InteractTopicClickListener implements View.OnClickListener {

    final InteractAdapter adapter;

    InteractTopicClickListener(InteractAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Interact interact = (Interact) v.getTag();
        adapter.openTopicDetails(interact);
    }
}
