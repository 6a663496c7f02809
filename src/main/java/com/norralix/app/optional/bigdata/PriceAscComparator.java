/*
 * Orders BigData rows by closing price, ascending, for BigDataListAdapter.sortByPrice, and keeps
 * rows whose price is "--" at the end.
 */
package com.norralix.app.optional.bigdata;

import com.norralix.app.network.mode.response.BigData;

import java.util.Comparator;

/**
 * 股价升序 比较器
 */

class PriceAscComparator implements Comparator {
    final BigDataListAdapter adapter;

    PriceAscComparator(BigDataListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        BigData bigData1 = (BigData) o1;
        BigData bigData2 = (BigData) o2;
        return comparePrice(bigData1, bigData2);
    }

    /**
     * Prices parse directly, without stripping any symbol, so "9.5" comes before "12.0". A "--"
     * price goes last, and any other non-numeric text throws NumberFormatException during the
     * sort.
     */
    public int comparePrice(BigData bigData1, BigData bigData2) {
        String price1 = bigData1.getData_close();
        String price2 = bigData2.getData_close();
        int result = 0;

        if (price1.equals("--") && price2.equals("--")) {
            result = 0;
        } else if (price1.equals("--")) {
            result = 1;
        } else if (price2.equals("--")) {
            result = -1;
        } else {
            Float target = Float.parseFloat(price1);
            Float last = Float.parseFloat(price2);
            result = target.compareTo(last);
        }
        return result;
    }
}
