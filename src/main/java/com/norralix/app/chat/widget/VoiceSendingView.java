/*
 * Inflates the recording overlay: a microphone animation, a tip line and a time line. It offers
 * calls to set those texts and to start, stop or reset the animation. The time line is hidden
 * whenever the animation starts or resets, and only setTimeText shows it again.
 */
package com.norralix.app.chat.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;

public class VoiceSendingView extends RelativeLayout {

    private TextView tipText, timeText;
    private AnimationDrawable animation;

    //<editor-fold desc="Constructor and Initialisation">

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.voice_sending, this);
        ImageView microphone = (ImageView) findViewById(R.id.microphone);
        microphone.setBackgroundResource(R.drawable.animation_voice);
        // The microphone's background must be an animation list; any other drawable makes this
        // cast fail.
        animation = (AnimationDrawable) microphone.getBackground();

        tipText = (TextView) findViewById(R.id.tvtext);
        timeText = (TextView) findViewById(R.id.tvtimetext);
    }

    //</editor-fold>

    public void setTipText(String text) {
        this.tipText.setText(text);
        // text must not be null. Only the exact chat_up_finger_up text gets the highlight colour;
        // every other tip is white.
        if (text.equals(getResources().getString(R.string.chat_up_finger_up))) {
            tipText.setTextColor(getResources().getColor(R.color.dynamic_no_message_bg));
        }else{
            tipText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void setTimeText(String text) {
        timeText.setVisibility(View.VISIBLE);
        this.timeText.setText(text);
    }

    public void startAnimation() {
        timeText.setVisibility(View.GONE);
        animation.start();
    }

    public void stopAnimation() {
        // Stops the frames but, unlike resetAnimation, leaves the time line as it is.
        animation.stop();
    }

    public void resetAnimation() {
        timeText.setVisibility(View.GONE);
        animation.stop();
    }
}
