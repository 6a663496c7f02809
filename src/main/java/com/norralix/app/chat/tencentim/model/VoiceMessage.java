/*
 * Voice message backed by a single sound element at index 0, either received or built from a
 * recorded file and its duration. showMessage writes the duration into the sender's or the peer's
 * bubble views and attaches one click listener. The listener plays the local file, or first
 * downloads the sound into the cache when no local file exists.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.view.View;

import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.norralix.app.util.FileUtil;
import com.norralix.app.util.MediaUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

/**
 * 语音消息，点击播放
 */
public class VoiceMessage extends MediaMessage {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param duration 时长（秒）
     */
    public VoiceMessage(long duration, String path) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    /**
     * Every accessor relies on element 0 being a sound element; any other element makes the cast
     * throw.
     */
    private TIMSoundElem getElem() {
        return (TIMSoundElem) message.getElement(0);
    }

    @Override
    String getFilePath() {
        return getElem().getPath();
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void showMessage(ChatMessageAdapter.MessageHolder holder, Context context) {
        getBubbleView(holder);
        // Duration in seconds followed by a double quote, so 12 is shown as 12".
        String duration = getElem().getDuration() + "\"";
        View.OnClickListener play = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFilePath() != null && new File(getFilePath()).exists()) {
                    MediaUtil.getInstance().play(getFilePath());
                    return;
                }
                // Without a local file, the sound is fetched to a cache file named from the
                // message's unique id, and playback starts only on success; a failed download
                // shows nothing.
                final String fetched = FileUtil.getCacheFilePath("voice_" + message.getMsgUniqueId());
                getElem().getSoundToFile(fetched, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                        MediaUtil.getInstance().play(fetched);
                    }
                });
            }
        };
        if (isSelf()) {
            holder.mySoundsText.setVisibility(View.VISIBLE);
            holder.mySoundsText.setText(duration);
            holder.mySoundsText.setOnClickListener(play);
        } else {
            holder.soundsLayout.setVisibility(View.VISIBLE);
            holder.soundsText.setText(duration);
            // The unread marker is shown only on the other side's messages that are not yet read.
            holder.unreadIcon.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
            holder.soundsLayout.setOnClickListener(play);
        }
    }
}
