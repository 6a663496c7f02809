/*
 * Clears Glide's in-memory image cache through a shared instance.
 */
package com.norralix.app.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide 的内存缓存。
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除图片的内存缓存，须在主线程调用
     */
    public void clearImageMemoryCache(Context context) {
        // Glide requires clearMemory on the main thread. On any other thread, or with a null
        // context, the call is skipped silently.
        if (context != null && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }
}
