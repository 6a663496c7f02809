/*
 * Orders OptionalFragment2 rows by one column. Each cell's text comes from
 * StockBoardUtil.formatStopValue, and the isSelectable flag of the matching titleItems entry sets
 * the direction (true ascending, false descending). Column 0 is compared as text, column 1 as text
 * with blank cells last, and every later column as floats with blank cells last.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

class LeftBoardComparator implements Comparator {
    final OptionalFragment2 fragment;
    final int columnIndex;

    LeftBoardComparator(OptionalFragment2 fragment, int columnIndex) {
        this.fragment = fragment;
        this.columnIndex = columnIndex;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so both arguments must be StockBoardValue instances.
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }
    public  int compareValues(StockBoardValue s1, StockBoardValue s2) {
        String num1 = StockBoardUtil.formatStopValue(s1, columnIndex);
        String num2 = StockBoardUtil.formatStopValue(s2, columnIndex);
        int result = 0;
        // There is no blank handling for this column: "--" and empty cells take part in the text
        // comparison like any other value.
        if (columnIndex == 0) {
            if (fragment.titleItems.get(columnIndex).isSelectable())
                result = num1.compareTo(num2);
            else
                result = num2.compareTo(num1);
        } else {
            if (columnIndex == 1) {
                // A cell is blank when it is "--" or empty. The early returns put blanks after
                // real values whether the order is ascending or descending.
                if ((num1.equals("--") || num1.equals("")) && (num2.equals("--") || num2.equals(""))) {
                    result = 0;
                } else if (num1.equals("--") || num1.equals("")) {
                    return 1;
                } else if (num2.equals("--") || num2.equals("")) {
                    return -1;
                } else {
                    if (fragment.titleItems.get(columnIndex).isSelectable())
                        result = num1.compareTo(num2);
                    else
                        result = num2.compareTo(num1);
                }
            } else {
                if ((num1.equals("--") || num1.equals("")) && (num2.equals("--") || num2.equals(""))) {
                    result = 0;
                } else if (num1.equals("--") || num1.equals("")) {
                    return 1;
                } else if (num2.equals("--") || num2.equals("")) {
                    return -1;
                } else {
                    // Example in ascending order: "0.8" against "10" gives -1, so "0.8" comes
                    // first, whereas a text comparison would put "10" first. Text that cannot be
                    // parsed throws NumberFormatException.
                    Float v = Float.parseFloat(num1);
                    Float v2 = Float.parseFloat(num2);
                    if (fragment.titleItems.get(columnIndex).isSelectable())
                        result = v.compareTo(v2);
                    else
                        result = v2.compareTo(v);
                }
            }
        }
        return result;
    }
}
