/*
 * Click handler for CommentEditActivity that passes the activity to ControlUtil.GoHome. It keeps
 * no state of its own.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import com.norralix.app.util.ControlUtil;

class CommentEditHomeClickListener implements View.OnClickListener {
    final CommentEditActivity activity;

    CommentEditHomeClickListener(CommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ControlUtil.GoHome(activity);
    }
}
