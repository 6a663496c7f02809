/*
 * Reads the row position from the view's Integer tag and passes the topic at that position to
 * forwardTopic, but only when its isClick flag is set.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

class ThumbClickListener2 implements View.OnClickListener {
    final TopicAdapter adapter;

    ThumbClickListener2(TopicAdapter topicAdapter) {
        this.adapter = topicAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        if (this.adapter.datas.get(position).isClick()) {
            this.adapter.forwardTopic(this.adapter.datas.get(position));
        }
    }
}
