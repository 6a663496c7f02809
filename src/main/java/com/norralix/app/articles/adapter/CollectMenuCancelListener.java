/*
 * Item listener for the single-entry popup shown on the user's own collected topic. Any row tapped
 * dismisses the popup and asks the adapter to remove the topic from the collection; the position
 * is ignored.
 */
package com.norralix.app.articles.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.network.mode.response.Topic;

class CollectMenuCancelListener implements AdapterView.OnItemClickListener {
    final CollectTopicAdapter owner;
    final Topic topic;

    CollectMenuCancelListener(CollectTopicAdapter collectTopicAdapter, Topic topic) {
        this.owner = collectTopicAdapter;
        this.topic = topic;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        this.owner.popupWindow.dismiss();
        this.owner.deleteTopic(this.topic);
    }
}
