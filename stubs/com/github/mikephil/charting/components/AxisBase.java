// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the label colour of a chart axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private int textColor = Color.BLACK;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
