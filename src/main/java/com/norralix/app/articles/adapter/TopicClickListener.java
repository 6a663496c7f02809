/*
 * Reads the Topic stored as the clicked view's tag and asks the owning adapter to show its action
 * menu, only when that topic's isClick() is true.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;

class TopicClickListener implements View.OnClickListener {
    final TopicClickAdapter owner;

    TopicClickListener(TopicClickAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) v.getTag();
        if (topic.isClick()) {
            owner.showActionMenu(v, topic);
        }
    }
}
