// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the left or right value axis of a line
// chart, labelled with the lowest and highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
