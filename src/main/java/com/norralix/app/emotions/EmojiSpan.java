/*
 * Image span that draws an emoji inside a line of text and adjusts the line metrics so the image
 * sits centered on the text rather than on the baseline. getSize and draw both fetch the drawable
 * through a weakly held cache. The bounds set by whoever built the drawable decide its width and
 * height.
 */
package com.norralix.app.emotions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends ImageSpan {

    /**
     * Set only by the bitmap constructor.
     */
    private Context context;

    public EmojiSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public EmojiSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
        this.context = context;
    }

    public EmojiSpan(Drawable b) {
        super(b);
    }

    // Centers the drawable vertically against the surrounding text
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = resolveDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;

            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2 - fontHeight / 4;

            // With a 40 px drawable and a 48 px font height, ascent becomes -32 and descent 8: a
            // 40 px slot raised by a quarter of the font height.
            fontMetricsInt.ascent = -drHeight / 2 - fontHeight / 4;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = centerY;
            fontMetricsInt.descent = centerY;
        }
        // The right bound serves as the width because the drawables are given bounds starting at
        // 0.
        return rect.right;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = resolveDrawable();

        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the drawable between top and bottom, then lifts it by a third of the descent.
        // For top 0, bottom 50, drawable 38 and descent 9: 6 + 0 - 3 = 3.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top - fm.descent / 3;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

    private WeakReference<Drawable> drawableRef;

    /**
     * Reuses the drawable while it is still reachable, and fetches it from the span again once it
     * has been collected.
     */
    private Drawable resolveDrawable() {
        Drawable drawable = null;
        if (drawableRef != null) {
            drawable = drawableRef.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            drawableRef = new WeakReference<Drawable>(drawable);
        }
        return drawable;
    }
}
