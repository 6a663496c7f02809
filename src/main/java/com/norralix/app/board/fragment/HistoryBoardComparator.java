/*
 * Orders OptionalFragment2 history rows by one column. Each cell's text comes from
 * StockBoardUtil.formatValueByType with the fragment's type, and the column's isSelectable flag
 * sets the direction (true ascending, false descending). Column 4 of the "human" type is compared
 * as text; every other column puts blank cells ("--" or empty) last and compares the rest as
 * floats.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

class HistoryBoardComparator implements Comparator {
    final OptionalFragment2 fragment;
    final int columnIndex;

    HistoryBoardComparator(OptionalFragment2 fragment, int columnIndex) {
        this.fragment = fragment;
        this.columnIndex = columnIndex;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }

    public  int compareValues(StockBoardValue s1, StockBoardValue s2) {
        String num1 = StockBoardUtil.formatValueByType(fragment.type,s1, columnIndex);
        String num2 = StockBoardUtil.formatValueByType(fragment.type,s2, columnIndex);
        int result = 0;
        // This text branch is checked before the blank checks, so blank cells in this column are
        // sorted by their text like any other value.
        if (fragment.type.equals("human") && columnIndex == 4) {
            if (fragment.columns.get(columnIndex).isSelectable())
                result = num1.compareTo(num2);
            else
                result = num2.compareTo(num1);
        } else if ((num1.equals("--") || num1.equals("")) && (num2.equals("--") || num2.equals(""))) {
            result = 0;
        } else if (num1.equals("--") || num1.equals("")) {
            // Returning directly, instead of going through the direction check, keeps blanks at
            // the end in both directions.
            return 1;
        } else if (num2.equals("--") || num2.equals("")) {
            return -1;
        } else {
            Float v = Float.parseFloat(num1);
            Float v2 = Float.parseFloat(num2);
            if (fragment.columns.get(columnIndex).isSelectable())
                result = v.compareTo(v2);
            else
                result = v2.compareTo(v);
        }
        return result;
    }

}
