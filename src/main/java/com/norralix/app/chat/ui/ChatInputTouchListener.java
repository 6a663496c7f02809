/*
 * Touch listener that switches ChatActivity's input panel to no input mode when a finger first
 * goes down on the watched view.
 */
package com.norralix.app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.chat.widget.ChatInput;

class ChatInputTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatInputTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.inputPanel.setInputMode(ChatInput.InputMode.NONE);
                break;
        }

        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling.
        return false;
    }
}
