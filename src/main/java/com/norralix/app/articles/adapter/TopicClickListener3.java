/*
 * Row click listener that does nothing unless the login check passes; it then opens the Topic
 * stored in the tapped view's tag through the owning adapter.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.AccountUtil;

class TopicClickListener3 implements View.OnClickListener {
    final TopicAdapter2 owner;

    TopicClickListener3(TopicAdapter2 owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (AccountUtil.checkLoginState())
            this.owner.openTopic((Topic) view.getTag());
    }
}
