/*
 * Plays audio from a path through one shared instance that holds at most one MediaPlayer. Each
 * play releases the previous player before creating a new one.
 */
package com.norralix.app.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放：同一时间只播放一条
 */
public class MediaUtil {

    private static final MediaUtil instance = new MediaUtil();

    private MediaPlayer player;

    private MediaUtil() {
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous, so it blocks the calling thread until the source is ready.
            // Any failure releases the player and leaves player null.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Logger.e("MediaUtil", "播放失败：" + e);
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            // release frees the native player, and setting player to null makes later stop calls
            // do nothing.
            player.release();
            player = null;
        }
    }
}
