/*
 * Handles a tap on "reply": reads the Topic from the view's plain tag and passes it to the
 * adapter's openReplyEditor, which opens the comment editor.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;

/**
 * 点击“回复”，打开评论编辑页
 */
class TopicReplyClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    TopicReplyClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) v.getTag();
        adapter.openReplyEditor(topic);
    }
}
