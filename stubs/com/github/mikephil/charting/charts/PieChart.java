// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): draws the data set as pie slices in
// proportion to their values from the rotation angle, with an optional hole and the slice values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawHole = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * The flag is only stored and this stub handles no touch, so the pie never turns under a
     * finger, unlike MPAndroidChart, where this enables turning it by touch.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Show each slice's share in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected List<String> getLegendLabels() {
        List<String> labels = new ArrayList<>();
        List<String> xVals = mData.getXVals();
        for (Entry e : mData.getDataSet().getYVals()) {
            labels.add(e.getXIndex() >= 0 && e.getXIndex() < xVals.size() ? xVals.get(e.getXIndex()) : "");
        }
        return labels;
    }

    @Override
    protected List<Integer> getLegendColors() {
        List<Integer> colors = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) colors.add(set.getColor(i));
        return colors;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            float value = entries.get(i).getVal();
            float sweep = 360f * value / sum;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);
            if (set.isDrawValuesEnabled() && value > 0) {
                double middle = Math.toRadians(angle + sweep / 2);
                float textRadius = radius * (drawHole ? (1 + holeRadiusPercent / 100f) / 2 : 0.65f);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize() * density);
                mPaint.setTextAlign(Paint.Align.CENTER);
                String text = usePercentValues ? LineChart.formatValue(100f * value / sum) + " %" : LineChart.formatValue(value);
                canvas.drawText(text, cx + (float) (textRadius * Math.cos(middle)), cy + (float) (textRadius * Math.sin(middle)), mPaint);
            }
            angle += sweep;
        }
        if (drawHole && holeRadiusPercent > 0) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, mPaint);
        }
    }
}
