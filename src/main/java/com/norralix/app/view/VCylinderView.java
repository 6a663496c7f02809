/*
 * Draws a solid rectangle rising from the bottom edge to a fraction of the view's height, in a
 * colour set by setChange. setChange stores the fraction in shown, either at once or through a
 * float animation starting at 0, and each change invalidates so onDraw repaints.
 */
package com.norralix.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical bar filled from the bottom to a share (0 to 1) of its height.
 */
public class VCylinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill fraction read by onDraw; values outside 0 to 1 are clamped there, not here.
     */
    private float shown;

    public VCylinderView(Context context) {
        super(context);
    }

    public VCylinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VCylinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChange(int color, boolean animate, float percent) {
        paint.setColor(color);
        if (animate) {
            // The animation always starts at 0, not at the current fill, so each animated call
            // regrows the bar from empty.
            ValueAnimator animator = ValueAnimator.ofFloat(0, percent);
            animator.addUpdateListener(a -> {
                shown = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shown = percent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamp to 0..1, then invert because y grows downward: with height 200 and shown 0.25, top
        // is 200 * 0.75 = 150, so the bottom 50 pixels are filled.
        float top = getHeight() * (1 - Math.max(0, Math.min(shown, 1)));
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
