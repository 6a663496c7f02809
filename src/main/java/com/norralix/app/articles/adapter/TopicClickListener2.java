/*
 * Passes the Topic stored under R.id.image_tag on the clicked view to the list adapter's
 * onImageClick.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.Topic;

class TopicClickListener2 implements View.OnClickListener {
    final TopicListAdapter adapter;

    TopicClickListener2(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onImageClick((Topic) view.getTag(R.id.image_tag));
    }
}
