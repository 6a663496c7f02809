/*
 * Orders real-time stock rows by percent change, highest first. Rows with a missing percent still
 * go to the end, because those branches match the ascending comparator.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class PercentDescComparator implements Comparator {
    final StockBoardAdapter adapter;

    PercentDescComparator(StockBoardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        StockRealTime sr1 = (StockRealTime) o1;
        StockRealTime sr2 = (StockRealTime) o2;

        return comparePercent(sr1, sr2);

    }

    /**
     * Reads each row's percent text and compares it as a number once any "%" is removed.
     */
    public int comparePercent(StockRealTime sr1, StockRealTime sr2) {
        String sp1 = sr1.getData_percent();
        String sp2 = sr2.getData_percent();

        // Two missing values ("--" or empty) are equal; otherwise a missing first value sorts
        // after, a missing second before.
        if ((sp1.equals("--") || sp1.equals("")) && (sp2.equals("--") || sp2.equals(""))) {
            return 0;
        } else {
            if (sp1.equals("--") || sp1.equals("")) {
                return 1;
            } else if (sp2.equals("--") || sp2.equals("")) {
                return -1;
            } else {
                Float sfl1 = Float.parseFloat(sp1.replace("%", ""));
                Float sfl2 = Float.parseFloat(sp2.replace("%", ""));
                // Swapped operands put the larger change first, so "2.10%" comes before "-0.50%";
                // missing values stay last through the branches above.
                return sfl2.compareTo(sfl1);
            }
        }
    }
}
