/*
 * Handles a tap on an avatar: reads the Interact stored under the image_tag key, as convert stores
 * it, and passes it to openUserProfile, which also checks the login state.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.Interact;

/**
 * 点击头像事件  --》跳转个人主页
 */
class InteractUserClickListener implements View.OnClickListener {

    final InteractAdapter adapter;

    InteractUserClickListener(InteractAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Interact interact = (Interact) v.getTag(R.id.image_tag);
        adapter.openUserProfile(interact);
    }
}
