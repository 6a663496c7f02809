/*
 * Handles taps on the more popup. It always closes the popup first. Then, only while a topic is
 * loaded, position 0 toggles the favorite and position 1 runs onMoreAction(). Other positions do
 * nothing.
 */
package com.norralix.app.articles.ui;

import android.view.View;
import android.widget.AdapterView;

class TopicMoreItemClickListener implements AdapterView.OnItemClickListener {

    final TopicDetailsActivity activity;

    TopicMoreItemClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.morePopup.dismiss();
        if (activity.topic != null) {
            if (position == 0) {
                activity.toggleFavorite();
            } else if (position == 1) {
                activity.onMoreAction();
            }
        }
    }
}
