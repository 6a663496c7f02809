/*
 * On click, launches TopicDetailsActivity with this activity's stock code, stock name and topic,
 * passing 0 as the last argument.
 */
package com.norralix.app.articles.ui;

import android.view.View;

class TopicShareClickListener implements View.OnClickListener {

    final TopicDetailsActivity activity;

    TopicShareClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TopicDetailsActivity.launch(activity, activity.stockCode, activity.stockName, activity.topic, 0);
    }
}
