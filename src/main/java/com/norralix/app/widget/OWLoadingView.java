/*
 * Draws six dots on a circle around the centre, fading from faint to opaque and all rotated by a
 * shared angle. startAnimation starts one background thread running LoadingAnimRunnable.
 * stopAnimation clears the volatile running flag and interrupts that thread, and detaching from
 * the window does the same. updateFrame and redraw are package-visible and not called in this
 * class, and redraw posts an invalidate at most once until onDraw has run.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：六个圆点绕中心旋转，由 LoadingAnimRunnable 在后台线程推进帧。
 */
public class OWLoadingView extends View {

    volatile boolean running;
    private Thread animThread;
    private float angle;
    private volatile boolean framePending;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OWLoadingView(Context context) {
        this(context, null);
    }

    public OWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(232, 60, 60));
    }

    public void startAnimation() {
        // A second call while running does not start another thread.
        if (running) {
            return;
        }
        running = true;
        animThread = new Thread(new LoadingAnimRunnable(this));
        animThread.start();
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    public void stopAnimation() {
        running = false;
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
    }

    public void stopLoading() {
        stopAnimation();
        setVisibility(GONE);
    }

    public boolean isAnimating() {
        return running;
    }

    void updateFrame() {
        // Half a degree per frame, so a full turn takes 720 frames.
        angle = (angle + 0.5f) % 360;
    }

    void redraw() {
        // 上一帧画完前不再请求重绘
        if (!framePending) {
            framePending = true;
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared at the start of drawing, so the next redraw may post again.
        framePending = false;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.7f;
        float dot = Math.min(cx, cy) * 0.15f;
        for (int i = 0; i < 6; i++) {
            double a = Math.toRadians(angle + i * 60);
            // Alpha rises in steps of 35, from 80 for the first dot to 255 for the sixth.
            paint.setAlpha(80 + i * 35);
            canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), dot, paint);
        }
    }
}
