// Stand-in for XCLCharts (org.xclcharts): the pointer of a dial chart, at a percentage of the dial's
// angle, drawn as a line or a triangle from a base circle.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XEnum;

public class Pointer {

    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.PointerStyle style = XEnum.PointerStyle.LINE;
    private float percentage;
    private float pointerLength = 0.9f;
    private float tailLength;
    private float baseRadius = 20f;

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getPercentage() {
        return percentage;
    }

    /** Pointer and tail length as shares of the radius. */
    public void setLength(float pointerLength, float tailLength) {
        this.pointerLength = pointerLength;
        this.tailLength = tailLength;
    }

    public void setPointerStyle(XEnum.PointerStyle style) {
        this.style = style;
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    public Paint getBaseCirclePaint() {
        return baseCirclePaint;
    }

    public void setBaseRadius(float radius) {
        baseRadius = radius;
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float angle) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float tipX = cx + radius * pointerLength * cos;
        float tipY = cy + radius * pointerLength * sin;
        float tailX = cx - radius * tailLength * cos;
        float tailY = cy - radius * tailLength * sin;
        if (style == XEnum.PointerStyle.TRIANGLE) {
            Path path = new Path();
            path.moveTo(tipX, tipY);
            path.lineTo(tailX - baseRadius * sin, tailY + baseRadius * cos);
            path.lineTo(tailX + baseRadius * sin, tailY - baseRadius * cos);
            path.close();
            canvas.drawPath(path, pointerPaint);
        } else {
            canvas.drawLine(tailX, tailY, tipX, tipY, pointerPaint);
        }
        canvas.drawCircle(cx, cy, baseRadius, baseCirclePaint);
    }
}
