// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): a labelled list of entries with the
// colours and value text they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private boolean drawValues = true;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public String getLabel() {
        return label;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : yVals) min = Math.min(min, e.getVal());
        return yVals.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : yVals) max = Math.max(max, e.getVal());
        return yVals.isEmpty() ? 0f : max;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of the i-th entry; the colours repeat when there are fewer than entries. */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public int getColor() {
        return getColor(0);
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
