/*
 * Dispatches a tap on the shared action popup for one topic. It closes the popup and then acts on
 * the label currently at the tapped row: row 0 favorites or unfavorites, and row 1 deletes after
 * confirmation or opens the report dialog. The labels were written by TopicAdapter.showActionMenu
 * just before the popup was shown.
 */
package com.norralix.app.articles.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.network.mode.response.Topic;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final TopicAdapter adapter;
    final Topic topic;

    PopupItemClickListener(TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed before any action, so it closes even for rows beyond index 1.
        adapter.popupWindow.dismiss();
        if (position == 0) {

            // The label is compared rather than the topic flag, so the action always matches what
            // the user saw.
            if (adapter.menuItems.get(0).equals("收藏"))
                adapter.collectTopic(topic, true);
            else
                adapter.collectTopic(topic, false);

        } else if (position == 1) {

            // "删除" is written only when the topic's author id equals currentUserId; otherwise the
            // row reads "举报".
            if (adapter.menuItems.get(1).equals("删除"))
                adapter.confirmDelete(topic);
            else
                adapter.reportTopic(topic);

        }
    }
}
