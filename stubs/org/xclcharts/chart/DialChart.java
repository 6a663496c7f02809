// Stand-in for XCLCharts (org.xclcharts): a dial chart: round axes drawn from the centre out over the
// start and total angle, a pointer at a percentage of that angle, and texts; on a plain background.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;

import java.util.ArrayList;
import java.util.List;

public class DialChart {

    private final List<RoundAxis> axes = new ArrayList<>();
    private final Pointer pointer = new Pointer();
    private final PlotAttrInfo plotAttrInfo = new PlotAttrInfo();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean applyBackgroundColor;
    private boolean roundBorder;
    private float startAngle;
    private float totalAngle = 180f;
    private float width;
    private float height;

    public DialChart() {
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Removes the axes and texts; the pointer keeps its settings. */
    public void clearAll() {
        axes.clear();
        plotAttrInfo.clear();
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void showRoundBorder() {
        roundBorder = true;
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
    }

    public void setTotalAngle(float angle) {
        totalAngle = angle;
    }

    public Pointer getPointer() {
        return pointer;
    }

    public PlotAttrInfo getPlotAttrInfo() {
        return plotAttrInfo;
    }

    public List<RoundAxis> getPlotAxis() {
        return axes;
    }

    public void addCircleAxis(float radiusPercentage, int color) {
        RoundAxis axis = new RoundAxis(RoundAxis.Type.CIRCLE, radiusPercentage, 0f, null, null, null);
        axis.getAxisPaint().setColor(color);
        axes.add(axis);
    }

    /** A ring from outer to inner radius share, cut into segments of the given shares of the angle. */
    public void addStrokeRingAxis(float outerRadiusPercentage, float innerRadiusPercentage,
                                  List<Float> percentages, List<Integer> colors) {
        axes.add(new RoundAxis(RoundAxis.Type.STROKE_RING, outerRadiusPercentage, innerRadiusPercentage,
                percentages, colors, null));
    }

    public void addInnerTicksAxis(float radiusPercentage, List<String> labels) {
        axes.add(new RoundAxis(RoundAxis.Type.INNER_TICKS, radiusPercentage, 0f, null, null, labels));
    }

    public void render(Canvas canvas) {
        float w = width > 0 ? width : canvas.getWidth();
        float h = height > 0 ? height : canvas.getHeight();
        if (applyBackgroundColor) {
            canvas.drawRect(0, 0, w, h, backgroundPaint);
        }
        if (roundBorder) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.BLACK);
            canvas.drawRoundRect(new RectF(1, 1, w - 1, h - 1), 15, 15, border);
        }
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f * 0.9f;
        for (RoundAxis axis : axes) {
            axis.render(canvas, cx, cy, radius, startAngle, totalAngle);
        }
        pointer.render(canvas, cx, cy, radius, startAngle + totalAngle * pointer.getPercentage());
        plotAttrInfo.render(canvas, cx, cy, radius);
    }
}
