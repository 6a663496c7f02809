/*
 * Sends a tap on a post's portrait to FeedBackAdapter.openAuthorProfile. It takes the post from
 * the view's R.id.image_tag, which convert sets before attaching this listener.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.FeedBack;

/**
 * 处理FeedBackAdapter中的Avatar click event
 * {@link FeedBackAdapter#convert(BaseViewHolder, FeedBack)}
 */
class FeedBackAvatarClickListener implements View.OnClickListener {
    final FeedBackAdapter adapter;

    FeedBackAvatarClickListener(FeedBackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FeedBack feedBack = (FeedBack) v.getTag(R.id.image_tag);
        adapter.openAuthorProfile(feedBack);
    }
}
