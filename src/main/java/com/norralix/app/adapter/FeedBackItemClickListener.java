/*
 * Opens the detail screen for a tapped feedback row, reading the post from the row's plain tag set
 * in convert. Posts whose isClick flag is false ignore the tap.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.FeedBack;

/**
 * 处理FeedBackAdapter中的Item click event
 * {@link FeedBackAdapter#convert(BaseViewHolder, FeedBack)}
 */

class FeedBackItemClickListener implements View.OnClickListener {
    final FeedBackAdapter adapter;

    FeedBackItemClickListener(FeedBackAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        FeedBack item = (FeedBack) v.getTag();
        if (item.isClick()) {
            adapter.openFeedBackDetail(item.getId());
        }
    }
}
