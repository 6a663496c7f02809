/*
 * Encodes a bitmap as PNG bytes and can recycle the bitmap afterwards.
 */
package com.norralix.app.thirdplatform.pay.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图
 */
public class Util {

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, so the caller must not use the bitmap once needRecycle
        // is true.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
