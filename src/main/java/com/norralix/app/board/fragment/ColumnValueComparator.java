package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

/**
 * 自定义stockBoardValue比较器
 */
class ColumnValueComparator implements Comparator {
    final StockBoardFragment2 owner;
    final int column;

    ColumnValueComparator(StockBoardFragment2 fragment, int column2) {
        this.owner = fragment;
        this.column = column2;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }

    /**
     * Values come from the owner's day and type and this fixed column. The column's isSelectable
     * flag, read on each compare, gives the direction: true sorts ascending (1.5 before 2.0),
     * false descending.
     */
    public int compareValues(StockBoardValue b2, StockBoardValue b1) {
        int b;
        String boardValue1 = StockBoardUtil.formatBoardValue(owner.day, owner.type, b2, column);
        String boardValue2 = StockBoardUtil.formatBoardValue(owner.day, owner.type, b1, column);
        if ((boardValue1.equals("--") || boardValue1.equals("")) && (boardValue2.equals("--") || boardValue2.equals(""))) {
            b = 0;
        } else if (boardValue1.equals("--") || boardValue1.equals("")) {
            b = 1;
        } else if (boardValue2.equals("--") || boardValue2.equals("")) {
            b = -1;
        } else {
            Float b3 = Float.parseFloat(boardValue1);
            Float b4 = Float.parseFloat(boardValue2);
            if (owner.columns.get(column).isSelectable()) {
                b = b3.compareTo(b4);
            } else {
                b = b4.compareTo(b3);
            }
        }
        return b;
    }
}
