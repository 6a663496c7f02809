/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the RecyclerView using it lays
 * out every row without scrolling on its own. The span count is passed straight to the superclass.
 */
package com.norralix.app.articles.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class TopicTagGridLayoutManager extends GridLayoutManager {

    final TopicDetailsActivity activity;

    TopicTagGridLayoutManager(TopicDetailsActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
