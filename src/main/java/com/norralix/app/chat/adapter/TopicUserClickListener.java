/*
 * Handles a tap on an avatar: reads the Topic stored under the image_tag key, as convert stores
 * it, and passes it to openUserProfile, which checks the login state.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.Topic;

/**
 * 点击头像 --》跳转个人主页
 */

class TopicUserClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    TopicUserClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) v.getTag(R.id.image_tag);
        adapter.openUserProfile(topic);
    }
}
