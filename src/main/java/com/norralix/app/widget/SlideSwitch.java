/*
 * Draws a pill-shaped on/off switch whose round thumb travels between offPosition and onPosition,
 * with a red layer fading in as the thumb nears the on end. A finished tap runs toggle, which
 * animates from the thumb's current spot toward the opposite end, while selectBig and selectSmall
 * set the state directly. The positions exist only after onSizeChanged, which recomputes them from
 * the view size and reapplies the current checked state.
 */
package com.norralix.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：点一下滑块移到另一端，动画结束时改状态并通知 SlideListener。
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void onOpened();

        void onClosed();
    }

    boolean checked;
    int thumbPosition;
    int onPosition;
    int offPosition;
    /**
     * progress is the thumb's drawn x offset in pixels, and onDraw reads it both to place the
     * thumb and to set the red layer's alpha.
     */
    int progress;
    int activeColor = Color.BLACK;
    int inactiveColor = Color.WHITE;
    SlideListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /** 直接置为打开（大字号），不播动画。 */
    public void selectBig() {
        setState(true);
    }

    /** 直接置为关闭（小字号），不播动画。 */
    public void selectSmall() {
        setState(false);
    }

    private void setState(boolean open) {
        checked = open;
        // Before the first layout onPosition is still 0, so the thumb lands at 0; onSizeChanged
        // later moves it to match checked.
        thumbPosition = open ? onPosition : offPosition;
        progress = thumbPosition;
        refreshView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offPosition = 0;
        // The thumb is a circle as wide as the view is tall, so it can travel w minus h pixels;
        // for w 100 and h 40, onPosition is 60.
        onPosition = Math.max(1, w - h);
        thumbPosition = checked ? onPosition : offPosition;
        progress = thumbPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture coming so that ACTION_UP arrives; only
        // that event toggles.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }
        return true;
    }

    private void toggle() {
        boolean showing = !checked;
        ValueAnimator animator = ValueAnimator.ofInt(thumbPosition, showing ? onPosition : offPosition);
        animator.setDuration(200);
        animator.addUpdateListener(new SlideSwitchColorUpdater(this));
        animator.addListener(new SlideSwitchAnimEndListener(this, showing));
        animator.start();
    }

    void refreshView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.rgb(232, 60, 60));
        // Alpha scales with progress: with onPosition 60 and progress 30 it is 255 * 30 / 60 =
        // 127.
        paint.setAlpha(onPosition == 0 ? 0 : 255 * progress / onPosition);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 滑块：白底，边框随进度由深到浅
        paint.setColor(Color.WHITE);
        canvas.drawCircle(progress + radius, radius, radius - 2, paint);
        paint.setColor(inactiveColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(progress + radius, radius, radius - 2, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
