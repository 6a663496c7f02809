/*
 * GridLayoutManager whose span count comes from the constructor's int argument. It reports that it
 * cannot scroll vertically, so the grid lays out its rows without handling vertical drags itself.
 */
package com.norralix.app.articles.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollingGridLayoutManager extends GridLayoutManager {
    final TopicAdapter adapter;

    NonScrollingGridLayoutManager(TopicAdapter topicAdapter, Context context, int i) {
        super(context, i);
        this.adapter = topicAdapter;
    }

    // Vertical scrolling is left to the enclosing list.
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
