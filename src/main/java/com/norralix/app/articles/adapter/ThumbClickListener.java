/*
 * Click handler for a row's like button. For a logged-in user it reads the Topic from the view tag
 * and toggles its like via TopicAdapter.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.AccountUtil;

class ThumbClickListener implements View.OnClickListener {

    final TopicAdapter adapter;

    ThumbClickListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (AccountUtil.checkLoginState()) {
            // bindHeader tags tv_thumb with its Topic.
            Topic topic = (Topic) v.getTag();
            // Topics whose isClick() is false are left untouched.
            if (topic.isClick())
                adapter.toggleLike(topic, v);
        }
    }
}
