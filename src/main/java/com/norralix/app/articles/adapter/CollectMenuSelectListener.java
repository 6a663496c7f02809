/*
 * Item listener for the popup shown on another user's collected topic. It dismisses the popup,
 * then row 0 removes the topic from the collection and any other row reports it.
 */
package com.norralix.app.articles.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.network.mode.response.Topic;

class CollectMenuSelectListener implements AdapterView.OnItemClickListener {
    final CollectTopicAdapter owner;
    final Topic topic;

    CollectMenuSelectListener(CollectTopicAdapter collectTopicAdapter, Topic topic) {
        this.owner = collectTopicAdapter;
        this.topic = topic;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        this.owner.popupWindow.dismiss();
        // Row 0 is the entry that showMenu relabels for cancelling the collection, so this check
        // depends on that list's order.
        if (position == 0) {
            this.owner.deleteTopic(this.topic);
        } else {
            this.owner.reportTopic(this.topic);
        }
    }
}
