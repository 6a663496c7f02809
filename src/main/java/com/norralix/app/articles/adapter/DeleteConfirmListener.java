/*
 * Dialog button listener from TopicAdapter.confirmDelete that starts the topic's delete request
 * through adapter.deleteTopic when pressed.
 */
package com.norralix.app.articles.adapter;

import android.content.DialogInterface;

import com.norralix.app.network.mode.response.Topic;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TopicAdapter adapter;

    final Topic topic;

    DeleteConfirmListener(TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.deleteTopic(topic);
    }
}
