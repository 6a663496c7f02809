/*
 * Callbacks that RecorderUtil posts from its main-looper timer while a recording runs.
 */
package com.norralix.app.util;

/**
 * 录音进度：临近最长时长时的倒计时，以及到达最长时长
 */
public interface RecorderListener {
    void onRecordTimeDown(String time);

    void onRecordOverTime();
}
