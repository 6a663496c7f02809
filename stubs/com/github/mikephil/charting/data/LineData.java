// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the x labels and lines of a LineChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
