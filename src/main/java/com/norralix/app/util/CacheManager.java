/*
 * Empties the app's internal and external cache directories through one shared instance.
 * clearALLCache walks each directory recursively and deletes the files and subdirectories inside
 * it, but leaves the two top directories in place.
 */
package com.norralix.app.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用的缓存目录（图片缓存、临时照片等）。
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearALLCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * A null dir, such as a missing external cache, or an unreadable one returns at once.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
