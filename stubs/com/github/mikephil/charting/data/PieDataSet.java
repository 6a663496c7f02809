// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the slices of a pie, one entry each,
// with the space between slices and the shift of a selected slice.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Degrees left empty between slices. */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (Entry e : getYVals()) sum += e.getVal();
        return sum;
    }
}
