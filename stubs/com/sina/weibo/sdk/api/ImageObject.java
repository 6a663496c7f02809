// Stand-in for the Weibo SDK: an image to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public int width;
    public int height;

    /** The stand-in keeps the size only; the bitmap may be recycled after the share. */
    public void setImageObject(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
