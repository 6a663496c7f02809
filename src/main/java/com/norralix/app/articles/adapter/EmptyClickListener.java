/*
 * Click listener whose handler does nothing, so a view it is attached to takes clicks without any
 * action.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    EmptyClickListener(TopicAdapter topicAdapter) {
        this.adapter = topicAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
