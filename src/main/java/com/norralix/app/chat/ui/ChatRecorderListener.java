/*
 * Passes recorder timing events to ChatActivity: countdown text for the sending view, and the end
 * of an over-long recording.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.util.RecorderListener;

class ChatRecorderListener implements RecorderListener {
    final ChatActivity activity;

    ChatRecorderListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordTimeDown(String time) {
        // 0 is View.VISIBLE, so the countdown text is only written while the sending view is
        // shown.
        if (activity.voiceSendingView.getVisibility() == 0) {
            activity.voiceSendingView.setTimeText(time);
        }

    }

    @Override
    public void onRecordOverTime() {
        // An over-long recording ends and is sent.
        activity.endVoiceRecording(false);
    }
}
