/*
 * Pull-to-refresh handler for the topic list that reloads page 1 with 15 items per page.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class TopicListRefreshHandler extends PtrDefaultHandler {

    final TopicListActivity activity;

    TopicListRefreshHandler(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadTopics(1, 15);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the default check passes and activity.isListEmpty is true. If
        // either one is false, the pull is blocked.
        return super.checkCanDoRefresh(frame, content, header) && activity.isListEmpty;
    }
}
