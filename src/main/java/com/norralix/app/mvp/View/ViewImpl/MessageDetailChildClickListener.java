package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;

/**
 * Shows the tapped message picture full size, unless the list is in edit mode.
 */
class MessageDetailChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final MessageDetailActivityImp activity;

    MessageDetailChildClickListener(MessageDetailActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the content picture react, and only outside edit mode; other child views
        // and taps in edit mode are ignored.
        if (view.getId() == R.id.iv_message_detail_content) {
            if (!activity.customerAdapter.editMode) {
                // Loads the tapped item's picture URL into mIvMax, with pictures_no passed to both
                // drawable calls.
                com.bumptech.glide.Glide.with(activity)
                        .load(activity.customerAdapter.getData().get(position).getPictureUrl())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.pictures_no)
                        .error(R.drawable.pictures_no)
                        .into(activity.mIvMax);

                // The full-size picture replaces the list and the top bar; all three visibilities
                // change together.
                activity.mIvMax.setVisibility(View.VISIBLE);
                activity.rvMessageDetail.setVisibility(View.GONE);
                activity.top.setVisibility(View.GONE);
            }

        }
    }
}
