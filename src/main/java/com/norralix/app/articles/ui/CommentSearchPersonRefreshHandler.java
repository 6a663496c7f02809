/*
 * Pull-to-refresh handler attached to CommentSearchPersonActivity that always refuses to refresh.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentSearchPersonRefreshHandler implements PtrHandler {

    final CommentSearchPersonActivity activity;

    CommentSearchPersonRefreshHandler(CommentSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Because this is always false, the frame never begins a refresh, and onRefreshBegin has
        // nothing to do.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
