/*
 * Orders BigData rows by percent change, descending, for the alternate calls of sortByPercent, and
 * still keeps rows with "--" at the end.
 */
package com.norralix.app.optional.bigdata;

import com.norralix.app.network.mode.response.BigData;

import java.util.Comparator;

/**
 * 涨跌幅降序 比较器
 */

class PercentDescComparator implements Comparator {
    final BigDataListAdapter adapter;

    PercentDescComparator(BigDataListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        BigData bigData1 = (BigData) o1;
        BigData bigData2 = (BigData) o2;
        return comparePercent(bigData1, bigData2);
    }

    /**
     * The numbers are compared with operands swapped (last against target) so larger values come
     * first, putting "3%" before "-1.2%". The "--" branches are not swapped, so missing values
     * stay at the end.
     */
    public int comparePercent(BigData bigData1, BigData bigData2) {
        String percent1 = bigData1.getData_percent();
        String percent2 = bigData2.getData_percent();
        int result = 0;

        if (percent1.equals("--") && percent2.equals("--")) {
            result = 0;
        } else if (percent1.equals("--")) {
            result = 1;
        } else if (percent2.equals("--")) {
            result = -1;
        } else {
            Float target = Float.parseFloat(percent1.replace("%", ""));
            Float last = Float.parseFloat(percent2.replace("%", ""));
            result = last.compareTo(target);
        }
        return result;
    }
}
