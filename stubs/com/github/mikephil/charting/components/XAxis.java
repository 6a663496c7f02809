// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the x axis of a line chart, labelled with
// the data's x values.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
