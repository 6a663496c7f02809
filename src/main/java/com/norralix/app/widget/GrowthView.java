/*
 * Fills a bar from the left edge up to a pixel width set from outside, never wider than the view
 * itself.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 成长值进度条：setWidth 给出已填充的宽度（像素）。
 */
public class GrowthView extends View {

    private int filledWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GrowthView(Context context) {
        this(context, null);
    }

    public GrowthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 180, 0));
    }

    /**
     * Only changes what is drawn; the view's own size and layout are untouched.
     */
    public void setWidth(int width) {
        filledWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, Math.min(filledWidth, getWidth()), getHeight(), paint);
    }
}
