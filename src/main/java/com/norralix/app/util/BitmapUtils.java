package com.norralix.app.util;

import android.graphics.Bitmap;

/**
 * 位图处理。
 */
public class BitmapUtils {

    /**
     * 截取 (x, y) 起 width × height 的一块
     */
    public static Bitmap clip(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
