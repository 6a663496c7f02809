/*
 * Shows the copy dialog on long press without touching copyItems, so the first item keeps whatever
 * label it last had. The press is consumed.
 */
package com.norralix.app.articles.ui;

import android.view.View;

class TopicMenuLongClickListener implements View.OnLongClickListener {

    final TopicDetailsActivity activity;

    TopicMenuLongClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.copyDialog.show();
        return true;
    }
}
