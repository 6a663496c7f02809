/*
 * Orders StockBoardOptionalValue rows by the text formatOptionalValue gives for one column, parsed
 * as a float. Rows whose text is "--" or empty sort after all others in both directions, and two
 * such rows compare equal.
 */
package com.norralix.app.board;

import com.norralix.app.network.mode.response.StockBoardOptionalValue;

import java.util.Comparator;

final class StockBoardOptionalValueComparator implements Comparator {
    final int columnIndex;
    /**
     * Passed on as formatOptionalValue's show flag; false reads the next column, so index 0 reads
     * the close price.
     */
    final boolean shifted;
    final boolean ascending;

    StockBoardOptionalValueComparator(final int columnIndex, final boolean shifted, final boolean ascending) {
        this.columnIndex = columnIndex;
        this.shifted = shifted;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareValues((StockBoardOptionalValue) lhs, ((StockBoardOptionalValue) rhs));
    }

    public int compareValues(final StockBoardOptionalValue lhs, final StockBoardOptionalValue rhs) {
        final String lv = StockBoardUtil.formatOptionalValue(lhs, columnIndex, shifted);
        final String rv = StockBoardUtil.formatOptionalValue(rhs, columnIndex, shifted);

        //有些值全部都是--
        if ((lv.equals("--") || lv.equals("")) && (rv.equals("--") || rv.equals(""))) {
            return 0;
        }
        if (lv.equals("--") || lv.equals("")) {
            return 1;
        } else if (rv.equals("--") || rv.equals("")) {
            return -1;
        }
        // Any other non-numeric text reaching this point makes parseFloat throw
        // NumberFormatException.
        final Float lf = Float.parseFloat(lv);
        final Float rf = Float.parseFloat(rv);

        return ascending ? lf.compareTo(rf) : rf.compareTo(lf);
    }
}
