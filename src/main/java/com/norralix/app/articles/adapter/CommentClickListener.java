/*
 * Records a click event, then opens the detail page for the Topic stored as the clicked view's
 * tag, but only when that topic's isClick flag is set.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.storage.StorageManager;

class CommentClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    CommentClickListener(TopicAdapter topicAdapter) {
        this.adapter = topicAdapter;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs before the isClick check, so the event is recorded even when nothing
        // opens.
        StorageManager.getInstance().trackClick("gyh_ckpl");
        Topic topic = (Topic) view.getTag();
        if (topic.isClick()) {
            this.adapter.openTopicDetail(topic);
        }
    }
}
