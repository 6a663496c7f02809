/*
 * On long press, sets the copy dialog's first item to 复制文章 and shows the dialog. For a type-1
 * topic, this label later makes TopicCopyItemClickListener copy the topic text. Returns true to
 * consume the press.
 */
package com.norralix.app.articles.ui;

import android.view.View;

class TopicCopyArticleLongClickListener implements View.OnLongClickListener {

    final TopicDetailsActivity activity;

    TopicCopyArticleLongClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.copyItems[0] = "复制文章";
        activity.copyDialog.show();
        return true;
    }
}
