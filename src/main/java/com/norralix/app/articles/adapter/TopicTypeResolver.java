/*
 * Returns each Topic's getType() as its view type, which TopicAdapter maps to layouts 0, 1 and 2.
 */
package com.norralix.app.articles.adapter;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norralix.app.network.mode.response.Topic;

class TopicTypeResolver extends MultiTypeDelegate<Topic> {
    final TopicAdapter adapter;

    TopicTypeResolver(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getItemType(Topic t) {
        return t.getType();
    }
}
