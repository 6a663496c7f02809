/*
 * Drives pull-to-refresh on the comment list. Refresh is allowed only at the list top, and
 * starting it reloads the first page of comments and the latest message.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentListRefreshHandler implements PtrHandler {

    final InteractCommentListActivity activity;

    CommentListRefreshHandler(InteractCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // If the list can still scroll up, it is not at its top, so refresh is refused.
        return !activity.recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Requests page 1 with 15 items. loadLatestMessage is called as soon as loadComments returns.
        activity.loadComments(1, 15);
        activity.loadLatestMessage();
    }
}
