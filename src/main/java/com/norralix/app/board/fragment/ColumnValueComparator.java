/*
 * Orders StockBoardValue rows by one board column for StockBoardFragment2's list sort. Each
 * comparison formats both rows with StockBoardUtil.formatBoardValue, using the fragment's current
 * day and type, so the compared text is what the table shows. Rows whose text is "--" or empty go
 * after rows with a number, whichever way the column sorts. Numbers are parsed as floats and
 * ordered ascending or descending by the column's isSelectable flag.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

/**
 * 自定义stockBoardValue比较器
 */
class ColumnValueComparator implements Comparator {
    /**
     * Read on every comparison, so day, type and columns must not change while a sort runs.
     */
    final StockBoardFragment2 owner;
    /**
     * Index into owner.columns and the column passed to the formatter; it is fixed for the
     * comparator's lifetime.
     */
    final int column;

    ColumnValueComparator(StockBoardFragment2 fragment, int column) {
        this.owner = fragment;
        this.column = column;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }

    public int compareValues(StockBoardValue first, StockBoardValue second) {
        int result;
        String boardValue1 = StockBoardUtil.formatBoardValue(owner.day, owner.type, first, column);
        String boardValue2 = StockBoardUtil.formatBoardValue(owner.day, owner.type, second, column);
        // Blank cells tie with each other and lose to any number: for "--" against "3.2" the
        // second branch returns 1, so the blank row goes later.
        if ((boardValue1.equals("--") || boardValue1.equals("")) && (boardValue2.equals("--") || boardValue2.equals(""))) {
            result = 0;
        } else if (boardValue1.equals("--") || boardValue1.equals("")) {
            result = 1;
        } else if (boardValue2.equals("--") || boardValue2.equals("")) {
            result = -1;
        } else {
            // A formatted value that is neither blank nor numeric makes parseFloat throw
            // NumberFormatException, which escapes Collections.sort.
            Float number1 = Float.parseFloat(boardValue1);
            Float number2 = Float.parseFloat(boardValue2);
            // Selectable columns sort ascending and the others descending: for 2 and 10, ascending
            // gives -1 and descending gives 1.
            if (owner.columns.get(column).isSelectable()) {
                result = number1.compareTo(number2);
            } else {
                result = number2.compareTo(number1);
            }
        }
        return result;
    }
}
