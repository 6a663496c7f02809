/*
 * Orders BigData rows by closing price, descending, for the alternate calls of sortByPrice, and
 * still keeps rows with "--" at the end.
 */
package com.norralix.app.optional.bigdata;

import com.norralix.app.network.mode.response.BigData;

import java.util.Comparator;

/**
 * 股价降序 比较器
 */

class PriceDescComparator implements Comparator {
    final BigDataListAdapter adapter;

    PriceDescComparator(BigDataListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        BigData bigData1 = (BigData) o1;
        BigData bigData2 = (BigData) o2;
        return comparePrice(bigData1, bigData2);
    }

    /**
     * The numbers are compared with operands swapped so "12.0" comes before "9.5". The "--"
     * branches keep their ascending signs, so missing prices stay last in this order too.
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
            result = last.compareTo(target);
        }
        return result;
    }
}
