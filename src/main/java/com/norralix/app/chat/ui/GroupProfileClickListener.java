/*
 * Opens GroupProfileActivity for the current chat, passing ChatActivity's conversation id under
 * the "identify" extra key.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;

class GroupProfileClickListener implements View.OnClickListener {
    final ChatActivity activity;

    GroupProfileClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GroupProfileActivity.class);
        // ProfileClickListener uses the same key when it opens ProfileActivity.
        intent.putExtra("identify", activity.conversationId);
        activity.startActivity(intent);
    }
}
