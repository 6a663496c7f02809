/*
 * Records microphone audio into a new timestamped AAC file in the cache directory. A once-a-second
 * timer on the main looper reports the last ten seconds and the sixty-second limit to a
 * RecorderListener. startRecording creates and starts the MediaRecorder and the timer.
 * stopRecording cancels the timer, stops and releases the recorder, and keeps the length in
 * seconds. getTimeInterval and getFilePath report the result of the last recording.
 */
package com.norralix.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.IOException;

/**
 * 语音录制：录到缓存目录的 AAC 文件，最长 60 秒，最后 10 秒倒计时
 */
public class RecorderUtil {

    private static final int MAX_SECONDS = 60;
    private static final int COUNTDOWN_SECONDS = 10;

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;
    private RecorderListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Counts whole seconds since the start. At 60 the listener is told once and the timer
            // is not posted again; stopping the recorder is left to the caller.
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            if (seconds >= MAX_SECONDS) {
                if (listener != null) {
                    listener.onRecordOverTime();
                }
                return;
            }
            // From 50 to 59 seconds the listener gets the seconds left as text, e.g. 53 elapsed
            // gives "7".
            if (seconds >= MAX_SECONDS - COUNTDOWN_SECONDS && listener != null) {
                listener.onRecordTimeDown(String.valueOf(MAX_SECONDS - seconds));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static boolean isHasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void SetRecorderListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void startRecording() {
        filePath = FileUtil.getCacheFilePath("voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.e("RecorderUtil", "录音失败：" + e);
            recorder.release();
            recorder = null;
            filePath = null;
            timeInterval = 0;
            return;
        }
        // startTime is taken only after start() succeeds, so neither the countdown nor the stored
        // length includes setup time.
        startTime = System.currentTimeMillis();
        handler.postDelayed(tick, 1000);
    }

    public void stopRecording() {
        // The timer is cancelled first, even when no recording is running.
        handler.removeCallbacks(tick);
        if (recorder == null) {
            return;
        }
        // The length is truncated to whole seconds, e.g. 2.9 seconds gives 2.
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 太短的录音没有数据，文件无效
            new File(filePath).delete();
        }
        recorder.release();
        recorder = null;
    }

    /**
     * 录音时长（秒）
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    public String getFilePath() {
        return filePath;
    }
}
