// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): a chart view that keeps the data and
// settings it is given and draws them plainly, with its legend and description; no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        // The flag is only stored, and this stub handles no touch at all, unlike MPAndroidChart,
        // where it turns the chart's gestures and highlighting on or off.
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The chart is drawn at once; the duration is not used. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * Both durations are ignored and the chart is only redrawn, unlike MPAndroidChart, which
     * animates along both axes.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    protected abstract void drawChart(Canvas canvas, RectF content);

    protected abstract List<String> getLegendLabels();

    protected abstract List<Integer> getLegendColors();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(10 * density);
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float pad = 8 * density;
        RectF content = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        List<String> labels = getLegendLabels();
        List<Integer> colors = getLegendColors();
        float form = mLegend.getFormSize() * density;
        float space = mLegend.getFormToTextSpace() * density;
        float row = Math.max(form, mPaint.getTextSize()) + mLegend.getYEntrySpace() * density + 2 * density;
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            float width = 0;
            for (String label : labels) width = Math.max(width, mPaint.measureText(label));
            content.right -= width + form + space + pad;
            float y = content.centerY() - row * labels.size() / 2f + mLegend.getYOffset() * density;
            for (int i = 0; i < labels.size(); i++, y += row) {
                drawLegendEntry(canvas, content.right + pad, y, form, space, labels.get(i), colors.get(i));
            }
        } else if (!labels.isEmpty()) {
            content.bottom -= row;
            float x = content.left;
            float y = getHeight() - pad - row + mLegend.getYOffset() * density;
            for (int i = 0; i < labels.size(); i++) {
                drawLegendEntry(canvas, x, y, form, space, labels.get(i), colors.get(i));
                x += form + space + mPaint.measureText(labels.get(i)) + pad;
            }
        }
        drawChart(canvas, content);
        if (description != null && !description.isEmpty()) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad, mPaint);
        }
    }

    private void drawLegendEntry(Canvas canvas, float x, float y, float form, float space, String label, int color) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        switch (mLegend.getForm()) {
            case CIRCLE:
                canvas.drawCircle(x + form / 2, y + form / 2, form / 2, mPaint);
                break;
            case LINE:
                canvas.drawRect(x, y + form / 2 - density, x + form, y + form / 2 + density, mPaint);
                break;
            default:
                canvas.drawRect(x, y, x + form, y + form, mPaint);
        }
        mPaint.setColor(mLegend.getTextColor());
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(label, x + form + space, y + form, mPaint);
    }
}
