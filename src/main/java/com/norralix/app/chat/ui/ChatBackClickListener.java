/*
 * Closes the chat screen when the back view is tapped, by finishing the ChatActivity it was built
 * with.
 */
package com.norralix.app.chat.ui;

import android.view.View;

class ChatBackClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatBackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
