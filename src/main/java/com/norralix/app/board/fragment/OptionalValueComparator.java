/*
 * Orders OptionalFragment's stocks by the string StockBoardUtil.getMarketTypeCode returns for
 * each, parsed as a float. The order is ascending when the fragment's sortType is 1 and descending
 * otherwise.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;

import java.util.Comparator;

class OptionalValueComparator implements Comparator {

    final OptionalFragment fragment;

    OptionalValueComparator(OptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByValue((StockBoardOptionalValue) o1, (StockBoardOptionalValue) o2);
    }

    public int compareByValue(StockBoardOptionalValue value1, StockBoardOptionalValue value2) {
        String marketCode1 = StockBoardUtil.getMarketTypeCode(value1);

        String marketCode2 = StockBoardUtil.getMarketTypeCode(value2);

        Float aFloat = Float.parseFloat(marketCode1);
        Float bFloat = Float.parseFloat(marketCode2);
        // sortType is read on every comparison, so it must not change during a sort; for values
        // 2.5 and 1.0 the result is positive when sortType is 1 and negative otherwise.
        return fragment.sortType == 1 ? aFloat.compareTo(bFloat) : bFloat.compareTo(aFloat);
    }

}
