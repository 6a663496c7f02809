/*
 * A text span that draws a given Bitmap in place of the characters it covers.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

final class BitmapImageSpan extends DynamicDrawableSpan{
    final Context context;
    final Bitmap bitmap;

    BitmapImageSpan(int verticalAlignment, Context context, Bitmap bitmap) {
        super(verticalAlignment);
        this.context = context;
        this.bitmap = bitmap;
    }

    /**
     * Builds a new BitmapDrawable on each call, sized to its intrinsic dimensions, so the span
     * reserves the bitmap's full width and height.
     */
    @Override
    public Drawable getDrawable() {
        BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), this.bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
