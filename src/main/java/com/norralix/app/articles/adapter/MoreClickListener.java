/*
 * Opens the TopicListAdapter's action menu for the Topic stored as the clicked view's tag, but
 * only when that topic's isClick flag is set.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;

class MoreClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;

    MoreClickListener(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }

    @Override
    public void onClick(View view) {
        Topic topic = (Topic) view.getTag();
        if (topic.isClick()) {
            this.adapter.showActionMenu(view, topic);
        }
    }
}
