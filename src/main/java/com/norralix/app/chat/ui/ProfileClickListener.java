/*
 * Opens ProfileActivity for the current chat, passing ChatActivity's conversation id under the
 * "identify" extra, the same key GroupProfileClickListener uses.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final ChatActivity activity;


    ProfileClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("identify", activity.conversationId);
        activity.startActivity(intent);
    }
}
