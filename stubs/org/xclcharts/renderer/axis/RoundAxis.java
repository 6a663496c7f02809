// Stand-in for XCLCharts (org.xclcharts): one round axis of a dial chart: a circle, a ring of coloured
// segments, or a ring of ticks with labels; each with its paints.
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class RoundAxis {

    public enum Type { CIRCLE, STROKE_RING, INNER_TICKS }

    private final Type type;
    private final float outer;
    private final float inner;
    private final List<Float> percentages;
    private final List<Integer> colors;
    private final List<String> labels;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showAxisLine = true;
    private int detailModeSteps = 1;

    public RoundAxis(Type type, float outer, float inner, List<Float> percentages, List<Integer> colors,
                     List<String> labels) {
        this.type = type;
        this.outer = outer;
        this.inner = inner;
        this.percentages = percentages;
        this.colors = colors;
        this.labels = labels;
        fillAxisPaint.setColor(Color.TRANSPARENT);
        tickLabelPaint.setTextAlign(Paint.Align.CENTER);
        tickLabelPaint.setTextSize(20f);
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    /** Fills the inside of the axis; transparent until given a colour. */
    public Paint getFillAxisPaint() {
        return fillAxisPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public void hideAxisLine() {
        showAxisLine = false;
    }

    /** Minor ticks between two labelled ticks. */
    public void setDetailModeSteps(int steps) {
        detailModeSteps = steps;
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float totalAngle) {
        float r = radius * outer;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        switch (type) {
            case CIRCLE:
                canvas.drawCircle(cx, cy, r, axisPaint);
                break;
            case STROKE_RING:
                float ringWidth = radius * (outer - inner);
                float middle = r - ringWidth / 2;
                RectF ring = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
                Paint segment = new Paint(Paint.ANTI_ALIAS_FLAG);
                segment.setStyle(Paint.Style.STROKE);
                segment.setStrokeWidth(ringWidth);
                float angle = startAngle;
                for (int i = 0; i < percentages.size(); i++) {
                    float sweep = totalAngle * percentages.get(i);
                    segment.setColor(colors.get(i % colors.size()));
                    canvas.drawArc(ring, angle, sweep, false, segment);
                    angle += sweep;
                }
                canvas.drawCircle(cx, cy, radius * inner, fillAxisPaint);
                break;
            default:
                canvas.drawCircle(cx, cy, r, fillAxisPaint);
                if (showAxisLine) {
                    Paint line = new Paint(axisPaint);
                    line.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(oval, startAngle, totalAngle, false, line);
                }
                int ticks = Math.max(1, (labels.size() - 1) * detailModeSteps);
                for (int i = 0; i <= ticks; i++) {
                    double rad = Math.toRadians(startAngle + totalAngle * i / ticks);
                    float length = i % detailModeSteps == 0 ? r * 0.1f : r * 0.05f;
                    float cos = (float) Math.cos(rad);
                    float sin = (float) Math.sin(rad);
                    canvas.drawLine(cx + r * cos, cy + r * sin, cx + (r - length) * cos, cy + (r - length) * sin, tickMarksPaint);
                    if (i % detailModeSteps == 0 && i / detailModeSteps < labels.size()) {
                        float lr = r * 0.8f;
                        canvas.drawText(labels.get(i / detailModeSteps), cx + lr * cos, cy + lr * sin, tickLabelPaint);
                    }
                }
        }
    }
}
