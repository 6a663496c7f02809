/*
 * Orders StockBoardFragment rows by one column, reading each cell as the text that
 * StockBoardUtil.formatStopColumn gives for the fragment's board type. The column's isSelectable
 * flag picks the direction: true sorts ascending, false descending. Column 1 is compared as plain
 * text, column 2 as text with blank cells last, and every other column as numbers with blank cells
 * last.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

class BoardSortComparator implements Comparator {
    final StockBoardFragment fragment;
    final int columnIndex;

    BoardSortComparator(StockBoardFragment fragment, int columnIndex) {
        this.fragment = fragment;
        this.columnIndex = columnIndex;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so each element must be a StockBoardValue or the cast throws
        // ClassCastException.
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }

    public  int compareValues(StockBoardValue s1, StockBoardValue s2) {
        String num1 = StockBoardUtil.formatStopColumn(fragment.boardType, s1, columnIndex);
        String num2 = StockBoardUtil.formatStopColumn(fragment.boardType, s2, columnIndex);
        int result = 0;
        // Text is compared character by character, so "12" sorts before "9" here.
        if (columnIndex == 1) {
            if (fragment.columns.get(columnIndex).isSelectable())
                result = num1.compareTo(num2);
            else
                result = num2.compareTo(num1);
        } else if (columnIndex == 2) {
            // A cell counts as blank when it is "--" or empty. Two blanks tie, and a single blank
            // goes after the other value in either direction, because these returns bypass the
            // direction check.
            if ((num1.equals("--") || num1.equals("")) && (num2.equals("--") || num2.equals(""))) {
                result = 0;
            } else if (num1.equals("--") || num1.equals("")) {
                return 1;
            } else if (num2.equals("--") || num2.equals("")) {
                return -1;
            } else {
                if (fragment.columns.get(columnIndex).isSelectable())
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
                // Cells that are not blank must parse as floats. Example: "3.2" against "-1.5" in
                // ascending order gives 1, so "-1.5" comes first. Text that cannot be parsed
                // throws NumberFormatException out of the sort.
                Float v = Float.parseFloat(num1);
                Float v2 = Float.parseFloat(num2);
                if (fragment.columns.get(columnIndex).isSelectable())
                    result = v.compareTo(v2);
                else
                    result = v2.compareTo(v);
            }
        }
        return result;
    }


}
