/*
 * Orders StockBoardValue rows for XiaoWoFragment2 by the column in that fragment's selectedIndex,
 * which is read on each comparison. The direction is fixed at construction. Values are formatted
 * with StockBoardUtil.formatValue; "--" or empty sorts after any number in both directions, and
 * other values are parsed as floats.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

/**
 * 自定义stockBoardValue比较器
 */
class StockValueComparator implements Comparator {

    final XiaoWoFragment2 sortState;
    /**
     * True gives ascending order: for "1.2" and "0.8", number1.compareTo(number2) returns 1, so
     * 0.8 comes first; false swaps the operands.
     */
    final boolean ascending;

    StockValueComparator(XiaoWoFragment2 fragment, boolean isAscending) {
        sortState = fragment;
        ascending = isAscending;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }

    public int compareValues(StockBoardValue first, StockBoardValue second) {
        int result;
        String boardValue1 = StockBoardUtil.formatValue(first, sortState.selectedIndex);
        String boardValue2 = StockBoardUtil.formatValue(second, sortState.selectedIndex);
        if ((boardValue1.equals("--") || boardValue1.equals("")) && (boardValue2.equals("--") || boardValue2.equals(""))) {
            result = 0;
        } else if (boardValue1.equals("--") || boardValue1.equals("")) {
            result = 1;
        } else if (boardValue2.equals("--") || boardValue2.equals("")) {
            result = -1;
        } else {
            // A non-blank value that parseFloat cannot read throws NumberFormatException out of
            // the sort.
            Float number1 = Float.parseFloat(boardValue1);
            Float number2 = Float.parseFloat(boardValue2);
            if (ascending) {
                result = number1.compareTo(number2);
            } else {
                result = number2.compareTo(number1);
            }
        }
        return result;
    }
}
