/*
 * Orders stocks for the fragment's list by the number that StockBoardUtil.getMarketTypeCode
 * returns as text. It reads the fragment's sortType on every comparison, so a list sorted with it
 * follows whatever direction is set at that moment.
 */
package com.norralix.app.optional;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;

import java.util.Comparator;

class StockSortComparator implements Comparator<StockBoardOptionalValue> {
    final PortfolioFragment fragment;

    StockSortComparator(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(StockBoardOptionalValue value1, StockBoardOptionalValue value2) {
        return this.compareStocks(value1, value2);
    }

    public int compareStocks(StockBoardOptionalValue value1, StockBoardOptionalValue value2) {
        String valueStr1 = StockBoardUtil.getMarketTypeCode(value1);
        String valueStr2 = StockBoardUtil.getMarketTypeCode(value2);

        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null, which aborts the whole sort.
        Float number1 = Float.parseFloat(valueStr1);
        Float number2 = Float.parseFloat(valueStr2);

        // Only sortType 1 is ascending, e.g. 1.5 before 2.0; every other value, -1 included, puts
        // 2.0 first.
        if(this.fragment.sortType == 1) {
            return number1.compareTo(number2);
        }

        return number2.compareTo(number1);
    }
}
