/*
 * Dialog click handler that deletes the topic currently shown by TopicDetailsActivity, whichever
 * button index was pressed.
 */
package com.norralix.app.articles.ui;

import android.content.DialogInterface;

class TopicDetailsConfirmClickListener implements DialogInterface.OnClickListener {

    final TopicDetailsActivity activity;

    TopicDetailsConfirmClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.deleteTopic(activity.topic);
    }
}
