/*
 * Reads the row position from the clicked view's Integer tag and opens the detail page for that
 * topic in the adapter's list when its isClick flag is set.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    ReplyClickListener(TopicAdapter topicAdapter) {
        this.adapter = topicAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must still index datas; after removals, a stale tag points at another topic or
        // out of range.
        int position = ((Integer) view.getTag()).intValue();
        if (this.adapter.datas.get(position).isClick()) {
            this.adapter.openTopicDetail(this.adapter.datas.get(position));
        }
    }
}
