/*
 * Orders StockBoardValue rows by the float value of formatValue's text for one column. Rows whose
 * text is "--" or empty go last whichever way the sort runs.
 */
package com.norralix.app.board;

import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

final class StockBoardValueComparator implements Comparator {
    final int columnIndex;
    final boolean ascending;

    StockBoardValueComparator(final int columnIndex, final boolean ascending) {
        this.columnIndex = columnIndex;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareValues((StockBoardValue) lhs, ((StockBoardValue) rhs));
    }

    /**
     * formatValue has no case for column 0, so every row gives "" or "--" there. All pairs then
     * compare 0, and the stable Collections.sort leaves the order unchanged.
     */
    public int compareValues(final StockBoardValue lhs, final StockBoardValue rhs) {
        final String lv = StockBoardUtil.formatValue(lhs, columnIndex);
        final String rv = StockBoardUtil.formatValue(rhs, columnIndex);
        //有些值全部都是--
        if ((lv.equals("--") || lv.equals("")) && (rv.equals("--") || rv.equals(""))) {
            return 0;
        }
        if (lv.equals("--") || lv.equals("")) {
            return 1;
        } else if (rv.equals("--") || rv.equals("")) {
            return -1;
        }
        final Float lf = Float.parseFloat(lv);
        final Float rf = Float.parseFloat(rv);

        return ascending ? lf.compareTo(rf) : rf.compareTo(lf);
    }
}
