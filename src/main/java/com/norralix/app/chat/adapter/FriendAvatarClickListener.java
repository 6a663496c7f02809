/*
 * Opens the person page for the FriendRequest that FriendRequestAdapter.getView stored on the
 * portrait under R.id.image_tag, by passing it to the adapter's openProfile.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.model.FriendRequest;

class FriendAvatarClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;

    FriendAvatarClickListener(FriendRequestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FriendRequest friendRequest = (FriendRequest) view.getTag(R.id.image_tag);
        adapter.openProfile(friendRequest);
    }

}
