/*
 * Glide transformation that crops the source to its centred square and paints it as a circle, with
 * an optional light grey ring. transform hands the work to circleCrop, which reuses a pooled
 * bitmap when one is available. Only the two-argument constructor builds the ring Paint, and
 * whether it exists also changes the cache id.
 */
package com.norralix.app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBorderTransformation extends BitmapTransformation {

    /**
     * Ring stroke width in pixels; circleCrop also uses it to pull the ring's radius inward.
     */
    private float borderWidth = 4f;
    private Paint borderPaint;

    /**
     * hasBorder is a boxed Boolean that the if unboxes, so passing null throws.
     */
    public CircleBorderTransformation(Context context, Boolean hasBorder) {
        super(context);

        if (hasBorder) {
            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.parseColor("#e6e6e6"));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    public CircleBorderTransformation(Context context) {
        super(context);
    }

    public CircleBorderTransformation(BitmapPool pool) {
        super(pool);
    }

    /**
     * The output size comes from the source's shorter side; outWidth and outHeight are not used.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Centre crop: a 300x200 source gives size 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // pool.get may return null when no bitmap of this size is pooled, so a new one is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // A stroke is centred on its path, so radius r minus half the width keeps it inside: size
        // 200 and width 4 give radius 98, inked from 96 to 100.
        if (borderPaint != null)
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);

        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id as the cache key. It differs with and without a border.
        return borderPaint != null ? getClass().getName() + ".border" : getClass().getName();
    }
}
