// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the x labels of a chart and its data sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets;

    /**
     * Unlike MPAndroidChart, this stub does not check that the data sets fit within the x labels.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getYMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
