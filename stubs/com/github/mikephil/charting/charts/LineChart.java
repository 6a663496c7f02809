// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): draws each data set as a line through its
// points over the x labels, with grid background, borders and the lowest and highest value on the axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * This stub stores dragEnabled, scaleEnabled and pinchZoom but never reads them, so none of
     * the three turns on a gesture, unlike MPAndroidChart, where they enable dragging and zooming.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    @Override
    protected List<String> getLegendLabels() {
        List<String> labels = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) labels.add(set.getLabel());
        return labels;
    }

    @Override
    protected List<Integer> getLegendColors() {
        List<Integer> colors = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) colors.add(set.getColor());
        return colors;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float min = mData.getYMin();
        float max = mData.getYMax();
        if (max <= min) {
            max = min + 1f;
        }
        String minText = formatValue(min);
        String maxText = formatValue(max);
        float labelWidth = Math.max(mPaint.measureText(minText), mPaint.measureText(maxText)) + 4 * density;
        RectF grid = new RectF(content.left + labelWidth, content.top, content.right - labelWidth,
                content.bottom - mPaint.getTextSize() - 4 * density);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(gridBackgroundColor);
        canvas.drawRect(grid, mPaint);
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(grid, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(axisLeft.getTextColor());
        canvas.drawText(maxText, grid.left - 2 * density, grid.top + mPaint.getTextSize(), mPaint);
        canvas.drawText(minText, grid.left - 2 * density, grid.bottom, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(axisRight.getTextColor());
        canvas.drawText(maxText, grid.right + 2 * density, grid.top + mPaint.getTextSize(), mPaint);
        canvas.drawText(minText, grid.right + 2 * density, grid.bottom, mPaint);
        List<String> xVals = mData.getXVals();
        int steps = Math.max(1, mData.getXValCount() - 1);
        mPaint.setColor(xAxis.getTextColor());
        // Only the first and last x labels are drawn here, unlike MPAndroidChart, which spaces
        // labels along the whole x axis.
        if (!xVals.isEmpty()) {
            canvas.drawText(xVals.get(0), grid.left, content.bottom, mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(xVals.get(xVals.size() - 1), grid.right, content.bottom, mPaint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                float x = grid.left + grid.width() * entries.get(i).getXIndex() / steps;
                float y = grid.bottom - grid.height() * (entries.get(i).getVal() - min) / (max - min);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = grid.left + grid.width() * e.getXIndex() / steps;
                float y = grid.bottom - grid.height() * (e.getVal() - min) / (max - min);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize() * density / 2, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getVal()), x, y - 4 * density, mPaint);
                }
            }
        }
    }

    static String formatValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
