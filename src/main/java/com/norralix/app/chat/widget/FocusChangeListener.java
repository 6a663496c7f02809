/*
 * Switches ChatInput to text mode whenever the input field gains focus; losing focus changes
 * nothing.
 */
package com.norralix.app.chat.widget;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final ChatInput chatInput;

    FocusChangeListener(ChatInput chatInput) {

        this.chatInput = chatInput;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            chatInput.setInputMode(ChatInput.InputMode.TEXT);
        }
    }
}
