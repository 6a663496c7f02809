/*
 * Keeps a paint color and a pixel height, and fills a rectangle of that height between left and
 * right, ending at the given bottom edge.
 */
package com.norralix.app.widget.ViewPagerIndicatorMore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 选中页签下方的色条，高度为像素。
 */
public class ColorScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public ColorScrollBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    void draw(Canvas canvas, float left, float right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
