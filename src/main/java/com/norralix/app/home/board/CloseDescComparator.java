/*
 * Orders real-time stock rows by closing price, highest first. Rows with a missing close still go
 * to the end, because the missing-value branches match the ascending comparator.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class CloseDescComparator implements Comparator {
    final StockBoardAdapter adapter;

    CloseDescComparator(StockBoardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        StockRealTime sr1 = (StockRealTime) o1;
        StockRealTime sr2 = (StockRealTime) o2;

        return compareClose(sr1, sr2);

    }

    public int compareClose(StockRealTime sr1, StockRealTime sr2) {
        String sc1 = sr1.getData_close();
        String sc2 = sr2.getData_close();

        // Two missing values ("--" or empty) are equal; otherwise a missing first value sorts
        // after, a missing second before.
        if ((sc1.equals("--") || sc1.equals("")) && (sc2.equals("--") || sc2.equals(""))) {
            return 0;
        } else {
            if (sc1.equals("--") || sc1.equals("")) {
                return 1;
            } else if (sc2.equals("--") || sc2.equals("")) {
                return -1;
            } else {
                Float cfl1 = Float.parseFloat(sc1);
                Float sfl2 = Float.parseFloat(sc2);
                // Swapping the operands reverses only the numeric order, so 10.2 comes before 9.5,
                // while the branches above keep missing values last.
                return sfl2.compareTo(cfl1);
            }
        }
    }
}
