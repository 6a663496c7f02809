/*
 * Pull-to-refresh handler for a CommentSearchPersonActivity frame that never permits a refresh.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentSearchPersonPullHandler implements PtrHandler {

    final CommentSearchPersonActivity activity;

    CommentSearchPersonPullHandler(CommentSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false stops the frame from starting a pull refresh, which is why
        // onRefreshBegin has no body.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
