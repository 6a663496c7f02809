/*
 * On long press, labels the copy dialog's first item 复制转发文章 so that a type-1 topic takes the
 * repost-text path, then shows the dialog and consumes the press.
 */
package com.norralix.app.articles.ui;

import android.view.View;

class TopicCopyRepostLongClickListener implements View.OnLongClickListener {

    final TopicDetailsActivity activity;

    TopicCopyRepostLongClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.copyItems[0] = "复制转发文章";
        activity.copyDialog.show();
        return true;
    }
}
