package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.Comparator;

/**
 * 自定义stockBoardValue比较器
 */
class StockValueComparator implements Comparator {

    /**
     * selectedIndex is read on every compare, so it must not change while a sort is running.
     */
    final XiaoWoFragment2 sortState;
    final boolean ascending;

    StockValueComparator(XiaoWoFragment2 fragment, boolean isAscending2) {
        sortState = fragment;
        ascending = isAscending2;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((StockBoardValue) o1, (StockBoardValue) o2);
    }

    public int compareValues(StockBoardValue b2, StockBoardValue b1) {
        int b;
        String boardValue1 = StockBoardUtil.formatValue(b2, sortState.selectedIndex);
        String boardValue2 = StockBoardUtil.formatValue(b1, sortState.selectedIndex);
        // "--" or empty values go last in either direction, e.g. ascending gives 1.2, 3.5, --.
        if ((boardValue1.equals("--") || boardValue1.equals("")) && (boardValue2.equals("--") || boardValue2.equals(""))) {
            b = 0;
        } else if (boardValue1.equals("--") || boardValue1.equals("")) {
            b = 1;
        } else if (boardValue2.equals("--") || boardValue2.equals("")) {
            b = -1;
        } else {
            // Any other text must parse as a float, or parseFloat throws NumberFormatException and
            // the sort stops.
            Float b3 = Float.parseFloat(boardValue1);
            Float b4 = Float.parseFloat(boardValue2);
            if (ascending) {
                b = b3.compareTo(b4);
            } else {
                b = b4.compareTo(b3);
            }
        }
        return b;
    }
}
