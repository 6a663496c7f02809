/*
 * Keeps three share values and an animation progress from 0 to 1. onDraw lays three rectangles
 * side by side from the left edge, each as wide as the view width times its share times progress.
 * During animation the whole bar therefore grows from the left.
 */
package com.norralix.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar split into three shares (each 0 to 1), drawn from left to right in red, grey
 * and green.
 */
public class HCylinderView extends View {

    private static final int[] COLORS = {Color.rgb(228, 62, 62), Color.rgb(150, 150, 150), Color.rgb(46, 160, 80)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] shares = new float[3];
    private float progress = 1;

    public HCylinderView(Context context) {
        super(context);
    }

    public HCylinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HCylinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChange(boolean animate, float first, float second, float third) {
        // Shares are used as given, e.g. 0.5, 0.3 and 0.2 at width 1000 give 500, 300 and 200
        // pixels. A negative share is drawn with zero width.
        shares = new float[]{first, second, third};
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            // Each frame stores the animated fraction and redraws, so all three segments grow
            // together.
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        for (int i = 0; i < shares.length; i++) {
            float width = getWidth() * Math.max(0, shares[i]) * progress;
            paint.setColor(COLORS[i]);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            left += width;
        }
    }
}
