/*
 * Draws a ProgressBar with its current percentage as text trailing the progress edge. setProgress
 * copies the accepted value into currentProgress, and onDraw places "N%" so it ends N percent
 * across the width.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norralix.app.util.Logger;

public class ProgressBarWode extends ProgressBar {
    /**
     * Near-white 24 px text; only the two-argument constructor turns on antialiasing.
     */
    private Paint textPaint = new Paint();
    private int currentProgress;

    public ProgressBarWode(Context context) {
        super(context);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#fcfcfc"));
        textPaint.setTextSize(24f);
    }

    public ProgressBarWode(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#fcfcfc"));
        textPaint.setTextSize(24f);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode, so the bar fills the space it is offered.
        int hlen = MeasureSpec.getSize(heightMeasureSpec);
        int wlen = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(wlen, hlen);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float strlen = textPaint.measureText(currentProgress + "%");
        // Integer maths treats progress as a percentage: 50 on a 300 px bar ends the text at x
        // 150.
        canvas.drawText(currentProgress + "%", currentProgress * getWidth() / 100 - strlen, getHeight() / 2 + 8, textPaint);
        Logger.e("绘制文字" + currentProgress + "%");
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Reading getProgress back stores the value after ProgressBar clamps it to its range.
        currentProgress = getProgress();
        Logger.e("进度更新---->" + progress);
    }

}
