/*
 * Turns presses on the hold-to-talk panel into recording calls on ChatInput. A press starts
 * recording if the recorder permission check passes, and moving outside the bounds arms a cancel
 * and swaps the tip. Lifting the finger ends recording with that cancel flag, while a system
 * cancel ends it as cancelled and restores the idle button. The listener returns true for every
 * event, so the panel receives the whole gesture.
 */
package com.norralix.app.chat.widget;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.util.RecorderUtil;
import com.norralix.app.util.ToastUtil;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatInput chatInput;

    VoiceTouchListener(ChatInput chatInput) {

        this.chatInput = chatInput;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without permission, only a short toast is shown and no recording state is set.
                boolean hasPermission = RecorderUtil.isHasPermission(chatInput.getContext());
                if (hasPermission) {
                    chatInput.isRecording = true;
                    chatInput.voiceCanceled = false;
                    chatInput.updateVoiceState();
                } else {
                    ToastUtil.showShort("录音权限已被禁用,请开启录音权限");
                }


                break;
            case MotionEvent.ACTION_UP:
                // voiceCanceled being set means the press was already ended elsewhere; the flag is
                // cleared for the next press and nothing else happens.
                if (!chatInput.voiceCanceled) {
                    chatInput.isRecording = false;
                    chatInput.updateVoiceState();
                } else {
                    chatInput.voiceCanceled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked on every move, so sliding back inside clears the cancel again before
                // release.
                if (chatInput.isOutsideBounds(x, y)) {
                    chatInput.cancelPending = true;
                    chatInput.chatView.setVoiceTip(chatInput.getResources().getString(R.string.chat_up_finger_up));
                } else {
                    chatInput.cancelPending = false;
                    chatInput.chatView.setVoiceTip(chatInput.getResources().getString(R.string.chat_up_finger));
                }
                break;
            // Resets the panel like resetVoiceButton does and also cancels the recording.
            case MotionEvent.ACTION_CANCEL:
                chatInput.voiceCanceled = true;
                chatInput.voicePanel.setText(chatInput.getResources().getString(R.string.chat_press_talk));
                chatInput.voicePanel.setBackground(chatInput.getResources().getDrawable(R.drawable.btn_voice_normal));
                chatInput.chatView.endVoiceRecording(true);
                break;
        }
        return true;
    }
}
