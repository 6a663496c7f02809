/*
 * Handles a tap on a whole row: reads the Topic from the view's plain tag and opens its detail
 * page through the adapter's openTopicDetails.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;

/**
 * 点击整行，进入详情页
 */

class TopicDetailClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    TopicDetailClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) v.getTag();
        adapter.openTopicDetails(topic);
    }
}
