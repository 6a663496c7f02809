// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the entries of one line with its width,
// point circles, highlight and fill settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int circleColor = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private int fillAlpha = 85;
    private int fillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Radius of the point circles, in dp. */
    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * This is only stored, and the stub's LineChart never draws a highlight, unlike
     * MPAndroidChart, which marks a touched value in this colour.
     */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }
}
