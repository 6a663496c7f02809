/*
 * Opens a topic from its item when its isClick flag is set: type 0 topics always open, type 1
 * topics only when they carry a retweet DTO, and other types do nothing.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;

class ReTweetClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    ReTweetClickListener(TopicAdapter topicAdapter) {
        this.adapter = topicAdapter;
    }

    @Override
    public void onClick(View view) {
        Topic topic = (Topic) view.getTag();
        if (topic.isClick()) {
            if (topic.getType() == 0) {
                this.adapter.openTopicFromItem(topic);
            } else if (topic.getType() == 1 && topic.getReTweetDTO() != null) {
                this.adapter.openTopicFromItem(topic);
            }
        }
    }
}
